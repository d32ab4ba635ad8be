/*
 * Shows the user's collected activities as a paged list, backed by CacheManager and a paged
 * network request. onViewCreated wires the views through onStop2, binds any cached first page, and
 * after the first layout calls onRefresh, which resets paging and calls onStart2. Scrolling down
 * near the end calls loadNextPage, which reuses onStart2 with loadingMore set. bindData then
 * either replaces the adapter for a first page or appends to it for a next page. pageIndex,
 * loadingMore and hasMore are shared by the scroll listener, the request callbacks and bindData,
 * and endFailedLoadMore rolls pageIndex back when a next-page load fails.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.CollectActiveRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.CollectActiveList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class ActiveCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cache key holding the JSON of the first response only.
     */
    public static String COLLECT_JSON_KEY = "collect_active_json";

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_stickynavlayout_innerscrollview) RecyclerView mRecyclerView;
    @BindView(R.id.text_no_info) TextView textNoInfo;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.layout_no_info) FrameLayout layoutNoInfo;

    private CollectActiveRecyclerAdapter adapter;

    /**
     * True once cached JSON was bound; keeps the no-network view hidden over cached content.
     */
    private boolean cacheLoaded = false;

    /**
     * Page number sent with the next request. It starts at 1, goes up on each response that passes
     * the login check, and goes back down when a next-page load fails or returns no items.
     */
    private int pageIndex = 1;
    /**
     * Set while a next-page request is pending. It makes bindData append instead of replace, and
     * stops the scroll listener from issuing a second request.
     */
    private boolean loadingMore = false;
    /**
     * True until the first response; only that response is compared with, and written to, the
     * cache.
     */
    private boolean firstResponse = true;
    /**
     * Cleared when a next page comes back empty; onRefresh restores it.
     */
    private boolean hasMore = true;
    private boolean pendingRefresh = false;

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only user-driven downward scrolls are considered.
                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING)
                        && dy > 0) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        int lastPosition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                        // After the last page, the footer is hidden instead of showing a loading
                        // state.
                        if (!hasMore) {
                            if (adapter != null) {
                                adapter.hideFooter();
                            }
                        }
                        else {
                            if (adapter != null) {
                                adapter.setFooterLoading(true);
                            }
                            // load the next page when the end of the list is near
                            if (recyclerView.getAdapter().getItemCount() <= lastPosition + 2) {
                                // For example, with 20 items and item 18 the last completely
                                // visible one, 20 <= 18 + 2 triggers the load. loadingMore blocks
                                // repeat requests from later scroll events until the response is
                                // handled.
                                if (!loadingMore) {
                                    loadingMore = true;
                                    loadNextPage();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Interprets a response according to loadingMore. Failures (unparsable JSON, null head,
     * unsuccessful head, null body) end a pending next-page load through endFailedLoadMore and
     * keep the list; otherwise they show the no-info layout. A first page with no items also shows
     * the no-info layout.
     */
    private void bindData(String collectListJson) {
        CollectActiveList collectActiveList = JsonUtils.fromJson(collectListJson, CollectActiveList.class);
        if (collectActiveList != null && collectActiveList.head != null) {
            if (!collectActiveList.head.success) {
                ToastUtils.showToast(collectActiveList.head.msg);
                if (!endFailedLoadMore()) {
                    layoutNoInfo.setVisibility(View.VISIBLE);
                }
                return;
            }
            else if (collectActiveList.body == null) {
                if (!endFailedLoadMore()) {
                    layoutNoInfo.setVisibility(View.VISIBLE);
                }
                return;
            }
            else if (!loadingMore && (collectActiveList.body.userActiveList == null
                    || collectActiveList.body.userActiveList.size() == 0)){
                layoutNoInfo.setVisibility(View.VISIBLE);
                return;
            }
            layoutNoInfo.setVisibility(View.GONE);
            // First page: replace the adapter. When it holds fewer items than body.pageSize, for
            // example 7 of 10, no later page exists, so the footer is switched off.
            if (!loadingMore) {
                adapter = new CollectActiveRecyclerAdapter(getActivity(), collectActiveList.body.userActiveList, layoutNoInfo);
                mRecyclerView.setAdapter(adapter);
                if (collectActiveList.body.userActiveList.size() < collectActiveList.body.pageSize) {
                    adapter.setFooterLoading(false);
                }
            }
            else {
                // Empty next page: undo the increment made in onResponse, mark the end of data and
                // stop further load-more.
                if (collectActiveList.body.userActiveList == null
                        || collectActiveList.body.userActiveList.size() == 0) {
                    pageIndex--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    adapter.stopLoadMore(mRecyclerView);
                    loadingMore = false;
                }
                else {
                    adapter.appendItems(collectActiveList.body.userActiveList);
                    loadingMore = false;
                }
            }
        }
        else if (!endFailedLoadMore()) {
            layoutNoInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when no next-page load is pending. Otherwise it undoes the page increment,
     * clears loadingMore and hides the footer. A failed page 2 (sent with pageIndex 2, then
     * incremented to 3) returns pageIndex to 2, and the next scroll retries it.
     */
    private boolean endFailedLoadMore() {
        if (!loadingMore) {
            return false;
        }
        pageIndex--;
        loadingMore = false;
        if (adapter != null) {
            adapter.hideFooter();
        }
        return true;
    }

    /**
     * Binds the cached first page while loadingMore is false, so a fresh adapter is built.
     */
    private void loadCachedData() {
        CacheManager mgr = CacheManager.get(getContext());
        String collectListJson = mgr.getAsString(COLLECT_JSON_KEY);
        if (!TextUtils.isEmpty(collectListJson)) {
            bindData(collectListJson);
            cacheLoaded = true;
        }
    }

    /**
     * Requests the page in pageIndex; the scroll listener sets loadingMore beforehand, so the
     * result is appended.
     */
    public void loadNextPage() {
        onStart2();
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // When offline, this clears any pending next-page state and hides the footer so a later
        // scroll can retry; pageIndex is untouched because it was never incremented.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooter();
                }
            }
            return;
        }
        // user_id defaults to an empty string when absent; both values are sent together with the
        // current page number.
        String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");
        DeviceUtils.buildPostParams()
                   .url("http://api.example/app/collect/getCollectActiveList.action")
                   .addParams("user_id", userId)
                   .addParams("token", token)
                   .addParams("page", String.valueOf(pageIndex))
                   .tag(this.toString())
                   .build()
                   .connTimeOut(5_000)
                   .execute(new LoginCheckCallback() {
                       @Override
                       public void onError(Call call, Exception e) {
                           super.onError(call, e);
                           setLoadingVisible(false);
                           setNoNetworkVisible(true);
                           // A failed request leaves pageIndex unchanged, since only onResponse
                           // increments it; clearing loadingMore lets the next scroll retry the
                           // same page.
                           if (loadingMore) {
                               loadingMore = false;
                               if (adapter != null) {
                                   adapter.hideFooter();
                               }
                           }
                       }

                       @Override
                       public void onResponse(String response) {
                           LogUtils.logLong("收藏活动列表：" + response);
                           setNoNetworkVisible(false);
                           setLoadingVisible(false);
                           // Responses for which checkLoginAndRedirect returns false stop here,
                           // before pageIndex moves.
                           if (!checkLoginAndRedirect(response)) {
                               return;
                           }
                           // Incremented before binding so the next request asks for the following
                           // page; bindData undoes it when that page is empty or failed.
                           pageIndex++;
                           CacheManager mgr = CacheManager.get(getContext());
                           String oldCollectJson = mgr.getAsString(COLLECT_JSON_KEY);
                           // only the first response is compared with and written to the cache
                           if (firstResponse) {
                               firstResponse = false;
                               // When the first page equals the cached JSON already bound by
                               // loadCachedData, binding is skipped; pageIndex has still advanced
                               // to 2, matching the displayed page 1.
                               if (response.equals(oldCollectJson)) {
                                   return;
                               }
                               // Responses containing 失败 are bound but never cached.
                               if (!response.contains("失败")) {
                                   mgr.put(COLLECT_JSON_KEY, response);
                               }
                           }
                           bindData(response);
                       }
                   });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        setupRefreshLayout();
        setupRecyclerView();
        fab.hide(false);
        textNoInfo.setText("您还没有收藏相关信息");
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging at page 1 with hasMore restored; the result replaces the
        // adapter only while loadingMore is false.
        pageIndex = 1;
        hasMore = true;
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onStop2();

        loadCachedData();

        // The listener removes itself, so the spinner and the first request run once after the
        // initial layout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // Stays hidden while cached content exists or a next-page load is pending; onError
            // calls this before clearing loadingMore, so a failed page load never covers the list
            // already shown.
            if (visible && !cacheLoaded && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            }
            else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }
}
