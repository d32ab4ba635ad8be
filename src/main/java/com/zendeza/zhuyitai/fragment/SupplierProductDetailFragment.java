/*
 * Lists one supplier's products in a two-column grid, fetched page by page from a POST endpoint
 * with the supplier id taken from the fragment arguments. onViewCreated runs onStop2 to wire up
 * the views, then on the first layout pass calls onRefresh, which resets paging and requests page
 * 1 through onStart2. Scrolling near the end sets isLoading and calls loadNextPage, which reissues
 * the same request for the current page. handleProductResponse reads isLoading to decide whether
 * to replace the adapter or append to it, and steps page back when a next page fails or is empty.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierDetailProductListAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.SupplierDetailProductList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 供应商——产品页面
 */

public class SupplierProductDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The three bound views are assigned when onCreateView calls ButterKnife.bind, so they are
     * null before that.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;

    /**
     * A new instance replaces this on every first-page response, and later pages are appended to
     * it; the span lookup reads this field on each call.
     */
    private SupplierDetailProductListAdapter productAdapter;
    /**
     * Created with two spans in initRecyclerView; getSpanSize returns 2 or 1 against that span
     * count.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Next page number to send; onRefresh sets it to 1, onResponse advances it, and the failure
     * paths move it back.
     */
    private int page = 1;
    private String supplierId;
    /**
     * True only while a next-page request started by the scroll listener is pending; it decides
     * whether a response replaces or extends the list.
     */
    private boolean isLoading = false;
    private boolean isAutoRefresh = true;
    /**
     * Cleared when a next page comes back empty, which stops the scroll listener from paging;
     * onRefresh sets it again.
     */
    private boolean hasMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {

        // Binds the @BindView fields against the root view from BaseFragment.onCreateView before
        // any of them is used.
        ButterKnife.bind(this, super.onCreateView(inflater, parent, savedInstance));
        return super.onCreateView(inflater, parent, savedInstance);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_product_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending product requests, which onStart2 tags with this.toString(); the two
        // strings must match for the cancel to find them.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        // getArguments() is dereferenced directly, so a bundle must be set; the id is sent
        // unchanged with every request.
        supplierId = args.getString("supplier_id");
        // Here onStop2 does view setup: it installs the refresh listener, the grid layout manager
        // and the paging scroll listener, and hides the no-network view.
        onStop2();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the first load runs on the first layout
                // pass only and not on every later pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 and re-enables paging, using the same onStart2 path
        // as next pages.
        page = 1;
        hasMore = true;
        onStart2();
    }

    @Override
    public void setNoNetworkVisible(boolean noNetworkVisible) {
        if (noNetworkView != null) {
            // The no-network view stays hidden while a next-page load is pending; the failure
            // paths call this before clearing isLoading, so a failed next page keeps the loaded
            // list on screen.
            if (noNetworkVisible && !isLoading) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(loadingVisible);
        }
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // Network type 0 is handled as no connection, as the toast says: no request is sent, page
        // is left as is, and isLoading is cleared so a later scroll can retry the same page.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (isLoading) {
                isLoading = false;

            }
            return;
        }
        // POSTs the supplier id and current page, tagged for cancellation in onDestroy, with a
        // 5000 ms connect timeout.
        DeviceUtils.buildPostParams().url("http://app.example/app/supplier/getProductList.action")
                .addParams("supplierId", supplierId)
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // page is only advanced in onResponse, so after an error a retry asks for
                        // the same page.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (isLoading) {
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // page holds the next page to fetch. It is advanced before parsing, and
                        // the handler steps it back when a next page comes back empty or fails.
                        page++;
                        handleProductResponse(response);
                    }
                });
    }

    private void handleProductResponse(String response) {
        // A null parse result or a missing head is handled the same way as an unsuccessful
        // response.
        SupplierDetailProductList productList = JsonUtils.fromJson(response, SupplierDetailProductList.class);
        if (productList != null && productList.head != null) {
            if (productList.head.success) {
                List<SupplierDetailProductList.BodyBean> body = productList.body;
                // A missing body shows the empty view; for a next-page load endFailedNextPage also
                // undoes the page advance.
                if (body == null) {
                    layoutNoInfo.setVisibility(View.VISIBLE);
                    endFailedNextPage();
                    return;
                }

                // First-page load: a fresh adapter replaces the old list, and the empty view shows
                // only when the list has no items.
                if (!isLoading) {
                    productAdapter = null;
                    productAdapter = new SupplierDetailProductListAdapter(getActivity(), productList.body);
                    mRecyclerView.setAdapter(productAdapter);

                    if (productList.body.size() == 0) {
                        layoutNoInfo.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoInfo.setVisibility(View.GONE);
                    }
                } else {
                    // An empty next page ends paging: a request for page 3 advanced page to 4, and
                    // it goes back to 3 while hasMore turns false.
                    if (body.size() == 0) {
                        page--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        isLoading = false;
                    } else {
                        productAdapter.addItems(productList.body);
                        isLoading = false;
                    }
                }
                // Runs only after a body has arrived, so productAdapter is set when the lookup
                // asks it for each position's view type.
                setupSpanSizeLookup();
            } else {
                ToastUtils.showToast(productList.head.msg);
                layoutNoInfo.setVisibility(View.VISIBLE);
                endFailedNextPage();
            }
        } else {
            layoutNoInfo.setVisibility(View.VISIBLE);
            endFailedNextPage();
        }

    }

    /**
     * Undoes the advance from onResponse only for a next-page load, and clears isLoading so
     * scrolling can retry; after a failed first load, page stays at 2 until onRefresh resets it.
     */
    private void endFailedNextPage() {
        if (isLoading) {
            page--;
            isLoading = false;
        }
    }

    private void setupSpanSizeLookup() {
        // With the two-span grid, a type-0 item spans both columns and every other type takes one,
        // so two non-zero items share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为 0 的条目占满一行
                int itemType = productAdapter.getItemViewType(position);
                switch (itemType) {
                    case 0:
                        return 2;
                    case 1:
                    default:
                        return 1;
                }
            }
        });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    private void initRecyclerView() {
        // Two spans, matching the span sizes returned in setupSpanSizeLookup.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                this.scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // States 1 and 2 are RecyclerView's dragging and settling states, so only a
                // downward scroll in motion (dy > 0) can trigger paging.
                if (scrollState == 1 || scrollState == 2) {
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // GridLayoutManager extends LinearLayoutManager, so this check passes for
                        // the grid set up above.
                        if (layoutManager instanceof LinearLayoutManager) {
                            final LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                            int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                            if (hasMore) {
                                int itemCount = recyclerView.getAdapter().getItemCount();
                                //真正的加支拉载的逻辑
                                if (itemCount <= lastCompletelyVisibleItemPosition + 2) {
                                    if (!isLoading) {
                                        // isLoading is set before the request so further scroll
                                        // events cannot start a second one, and so the response is
                                        // appended.
                                        isLoading = true;
                                        loadNextPage();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    public void loadNextPage() {
        // Reuses onStart2 with the current page; callers set isLoading first so the response is
        // appended instead of replacing the list.
        onStart2();
    }
}
