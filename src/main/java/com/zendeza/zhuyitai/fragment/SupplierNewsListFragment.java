/*
 * Shows a supplier's news as a paged list in a RecyclerView, 15 rows per request. Three fields
 * carry the paging state: page is the next page to ask for, loadingMore marks a scroll-triggered
 * request in flight, and hasMore says whether scrolling may fetch further. onViewCreated calls
 * onStop2 to set up the list and placeholders, then waits for the first global layout to call
 * onRefresh. onRefresh resets paging and calls onStart2. The scroll listener calls loadMore, which
 * also goes through onStart2. handleNewsResponse either replaces the adapter, for a first page or
 * refresh, or appends rows during load-more, and rolls page back when a load-more reply is empty
 * or unusable.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierNewsListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.SupplierNewsList;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

/**
 * 供应商详情-资讯
 */

public class SupplierNewsListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;

    private SupplierNewsListRecyclerAdapter adapter;
    private String supplierId;

    /**
     * Incremented on every reply in onResponse, so after page 1 arrives it is 2; a failed or empty
     * load-more steps it back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Set by the scroll listener just before loadMore and cleared when that reply is handled or
     * fails; while true, a second trigger is ignored and the no-network view stays hidden.
     */
    private boolean loadingMore = false;
    /**
     * Cleared only when a load-more returns no rows; onRefresh sets it back to true.
     */
    private boolean hasMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the base onCreateView runs; arguments must be present, since getArguments()
        // is not null-checked.
        supplierId = getArguments().getString("supplier_id");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onStop2();

        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the initial refresh runs exactly
                        // once, after the root view has been laid out.
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setLoadingVisible(true);
                        onRefresh();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_case_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels by the same toString() tag that onStart2 sets on each request.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onStart2() {
        super.onStart2();

        // 0: no network available
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            // With no network during a load-more, the flag is cleared and the footer hidden so a
            // later scroll can retry; page is unchanged because no request was sent.
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
            }
            return;
        }

        // Sends supplierId, the current page and a row count of 15; the 15 here must match the
        // size checks in handleNewsResponse that decide whether more pages exist.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/supplier/getVipNews.action.action")
                .addParams("supplierId", supplierId)
                .addParams("page", String.valueOf(page))
                .addParams("rows", "15")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Cancelled calls, such as those stopped by cancelTag, show no toast;
                        // cancelToast first removes any toast already showing.
                        if (!call.isCanceled()) {
                            ToastUtils.cancelToast();
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }

                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        // page is not touched on error because only onResponse increments it.
                        if (loadingMore) {
                            loadingMore = false;
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("供应商资讯：" + response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // page is incremented before parsing for every reply, including failures.
                        // For example, a load-more for page 3 that returns no rows moves page to 4
                        // here and back to 3 in handleNewsResponse.
                        page += 1;
                        handleNewsResponse(response);
                    }
                });
    }

    @Override
    public void onStop2() {
        super.onStop2();

        // Sets up the list and the placeholder views before the first request; the empty-state
        // text is set here as well.
        initRecyclerView();
        showLoading();
        showNoNetwork();
        setNoNetworkVisible(false);
        textNoInfo.setText("暂无相关资讯");
    }

    private void handleNewsResponse(String response) {
        final SupplierNewsList result = JsonUtils.fromJson(response, SupplierNewsList.class);

        if (result != null && result.head != null) {
            // A server-side failure shows the empty-state layout and rolls back any pending
            // load-more via endLoadMore.
            if (!result.head.success) {
                ToastUtils.showToast(result.head.msg);
                layoutNoInfo.setVisibility(View.VISIBLE);
                endLoadMore();
                return;
            }

            // For a first page or refresh, no rows means the empty state; during load-more an
            // empty body falls through to the end-of-data branch below.
            if (!loadingMore && (result.body == null || result.body.size() == 0)) {
                layoutNoInfo.setVisibility(View.VISIBLE);
                return;
            }
            layoutNoInfo.setVisibility(View.GONE);

            // The first reply creates the adapter. Fewer than 15 rows means there is only one
            // page, so the adapter is told there is no more; for example, 8 rows gives
            // setHasMore(false).
            if (adapter == null) {
                adapter = new SupplierNewsListRecyclerAdapter(getActivity(), result.body, false);
                mRecyclerView.setAdapter(adapter);
                if (result.body.size() < 15) {
                    adapter.setHasMore(false);
                }
            } else if (!loadingMore) {
                adapter = null;
                adapter = new SupplierNewsListRecyclerAdapter(getActivity(), result.body, false);
                mRecyclerView.setAdapter(adapter);
                if (result.body.size() < 15) {
                    adapter.setHasMore(false);
                }
            } else if (result.body == null || result.body.size() == 0) {
                page -= 1;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.hideLoadingWithScroll(mRecyclerView);
                loadingMore = false;
            } else {
                // A non-empty load-more page is appended to the existing rows, and the flag is
                // released so the next scroll can load again.
                adapter.addItems(result.body);
                loadingMore = false;
            }
        } else {
            // A reply that cannot be parsed, or has no head, shows the empty state and rolls back
            // any pending load-more.
            layoutNoInfo.setVisibility(View.VISIBLE);
            endLoadMore();
        }
    }

    /**
     * Ends a pending load-more whose reply could not be used, so the same page is asked for next
     * time.
     */
    private void endLoadMore() {
        if (loadingMore) {
            page -= 1;
            loadingMore = false;
            if (adapter != null) {
                adapter.hideLoading();
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Tracks the last scroll state so only dragging or settling scrolls trigger loads;
            // scrolls reported while idle are ignored.
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Only downward scrolls count.
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                            int lastCompletelyVisibleItemPosition = llm.findLastCompletelyVisibleItemPosition();
                            // With hasMore false the footer is hidden and no request is made.
                            if (!hasMore) {
                                if (adapter != null) adapter.hideLoading();
                            } else {
                                if (adapter != null) {
                                    // While hasMore is true, the adapter's flag is set to true on
                                    // each qualifying scroll.
                                    adapter.setHasMore(true);
                                }

                                // Loads when the last fully visible index is within two of the
                                // end. For example, with 15 items, index 13 gives 15 <= 15 and
                                // loads, while index 12 gives 15 <= 14 and does not.
                                if (recyclerView.getAdapter().getItemCount() <= lastCompletelyVisibleItemPosition + 2
                                        && !loadingMore) {
                                    loadingMore = true;
                                    loadMore();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        // During a load-more the no-network view stays hidden, so the rows already shown stay
        // visible; only the adapter's footer is hidden.
        if (noNetworkView != null) {
            if (visible && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the current page through onStart2; the caller must set loadingMore first, since
     * that flag is what selects appending in handleNewsResponse.
     */
    public void loadMore() {
        onStart2();
    }

    @Override
    public void onRefresh() {
        // Resets page to 1 and hasMore to true before requesting; loadingMore is left as it is.
        page = 1;
        hasMore = true;
        onStart2();
    }

}
