/*
 * Shows the user's collected services in a paged, pull-to-refresh list. After the view is created,
 * onStop2 sets up the list and refresh controls, and loadCache renders any cached JSON at once. On
 * the first global layout, onRefresh resets to page 1 and onStart2 posts the request. Each
 * response that passes the login check advances page and goes to handleResponse, which replaces or
 * appends to the adapter depending on loadingMore. Scrolling down near the end sets loadingMore
 * and requests the next page, and the failure paths clear that state so a later scroll can retry.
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
import com.zendeza.zhuyitai.adapter.CollectServiceRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.CollectServiceList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class ServiceCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private CollectServiceRecyclerAdapter adapter;
    /**
     * Set once cached JSON has been shown; while true the no-network view stays hidden, so the
     * cached list remains visible after a failed request.
     */
    private boolean hasCache = false;
    /**
     * Next page to request. onResponse increments it after each accepted response, and it steps
     * back when a load-more is empty or unusable. For example, page 2 is requested, the response
     * raises page to 3, and an empty list sets it back to 2, so a retry asks for page 2 again.
     */
    private int page = 1;
    /**
     * True from the scroll trigger until the next page is handled or fails. handleResponse reads
     * it to choose append over replace, and it blocks a second load-more while one is pending.
     */
    private boolean loadingMore = false;
    /**
     * 是否是首次访问
     */
    private boolean firstLoad = true;
    /**
     * Cleared when a load-more returns no items, which stops the scroll listener from requesting
     * pages until onRefresh sets it again.
     */
    private boolean hasMore = true;
    private boolean cancelAble = false;


    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;

    @BindView(R.id.text_no_info)
    TextView textNoInfo;

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only drags and the fling that follows count, so scroll callbacks that arrive
                // while idle do not start a page load.
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView
                            .getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

                        if (dy > 0) {
                            if (!hasMore) {
                                if (null != adapter) {
                                    adapter.hideFooter();
                                }
                                return;
                            }
                            if (null != adapter) {
                                adapter.setFooterLoading(true);
                            }
                            int totalItemCount = recyclerView.getAdapter().getItemCount();
                            // Loads when at most two positions remain after the last fully visible
                            // item; e.g. with 20 items and the last fully visible at position 18,
                            // 20 <= 20 triggers the request.
                            if (totalItemCount <= lastVisibleItem + 2) {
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

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        //设置刷新时动画的颜色，可以设置4个
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Used for both cached and network JSON. An unusable response (unparsable, missing head,
     * failed head or no body) ends a pending load-more and leaves the list as it is; on a first
     * page it shows the empty-info layout instead.
     */
    private void handleResponse(String response) {
        CollectServiceList collectServiceList = JsonUtils.fromJson(response, CollectServiceList.class);
        if (null == collectServiceList || null == collectServiceList.head) {
            if (!endFailedLoadMore()) {
                layoutNoInfo.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (!collectServiceList.head.success) {
            ToastUtils.showToast(collectServiceList.head.msg);
            if (!endFailedLoadMore()) {
                layoutNoInfo.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (null == collectServiceList.body) {
            if (!endFailedLoadMore()) {
                layoutNoInfo.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Only an empty first page shows the empty view; an empty next page is handled below as
        // the end of the data.
        if (!loadingMore && (null == collectServiceList.body.collect_list || collectServiceList.body.collect_list.size() == 0)) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return;
        }
        layoutNoInfo.setVisibility(View.GONE);
        //刷新
        if (!loadingMore) {
            adapter = new CollectServiceRecyclerAdapter(getActivity(), collectServiceList.body.collect_list, layoutNoInfo);
            mRecyclerView.setAdapter(adapter);
            //设置加载更多
            if (collectServiceList.body.collect_list.size() < collectServiceList.body.page_size) {
                adapter.setFooterLoading(false);
            }
        } else {
            if (null == collectServiceList.body.collect_list || collectServiceList.body.collect_list.size() == 0) {
                // Undoes the increment made in onResponse, so page again names the page that came
                // back empty.
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.stopLoadMore(mRecyclerView);
                loadingMore = false;
            } else {
                adapter.appendItems(collectServiceList.body.collect_list);
                loadingMore = false;
            }

        }
    }

    /**
     * Ends a load-more whose response could not be used: the loaded items stay and page steps
     * back so the same page is asked for again. Returns false for a first-page response.
     */
    private boolean endFailedLoadMore() {
        if (!loadingMore) {
            return false;
        }
        page--;
        loadingMore = false;
        if (null != adapter) {
            adapter.hideFooter();
        }
        return true;
    }

    /**
     * Runs before the first request so cached items appear while the network load is pending;
     * loadingMore is false here, so handleResponse builds a fresh adapter.
     */
    private void loadCache() {
        //读取缓存
        CacheManager cacheManager = CacheManager.getInstance(getContext());
        String cache_json = cacheManager.getString(CACHE_KEY);
        if (!TextUtils.isEmpty(cache_json)) {
            handleResponse(cache_json);
            hasCache = true;
        }
    }

    public static String CACHE_KEY = "collect_service_json";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 shows the offline state and sends no request, so page is unchanged;
        // any pending load-more is cleared so scrolling can try again.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (null != adapter) {
                    adapter.hideFooter();
                }
            }
            return;
        }

        final String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");

        // Tagged with this fragment's toString so onDestroy can cancel it; page is sent as it
        // stands, already advanced by the previous response.
        DeviceUtils.buildPostParams()
                .url("https://api.example/app/userCollect/findCollectList.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("collectType", "0")
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        // Called while loadingMore is still true, so an error during load-more
                        // keeps the no-network view hidden and the list visible. page was never
                        // advanced, so the next scroll retries the same page.
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            loadingMore = false;
                            if (null != adapter) {
                                adapter.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // When the login check fails nothing else runs, and page does not advance.
                        boolean pass = checkLoginAndRedirect(response);
                        if (!pass) {
                            return;
                        }
                        // Advanced before parsing; handleResponse or endFailedLoadMore step it
                        // back when a load-more yields nothing.
                        page++;
                        CacheManager cacheManager = CacheManager.getInstance(getContext());
                        String cache_json = cacheManager.getString(CACHE_KEY);
                        //解析json
                        if (!firstLoad) {
                            handleResponse(response);
                        } else {
                            // Only the first response after creation is compared with the cache.
                            // An identical body was already rendered by loadCache and is skipped.
                            // A body containing 失败 is shown but not stored. Later responses are
                            // parsed directly and never cached.
                            firstLoad = false;
                            //与缓存对比
                            if (response.equals(cache_json)) {
                                return;
                            } else if (!response.contains("失败")) {
                                //不同则保存缓存
                                cacheManager.putString(CACHE_KEY, response);
                            }
                            //刷新
                            handleResponse(response);
                        }


                    }
                });


    }

    @Override
    public void onStop2() {
        super.onStop2();
        // Called from onViewCreated to set up the views once: refresh listener, scroll paging,
        // hidden fab, empty-state text and a no-network view that starts hidden.
        setupRefresh();
        setupRecyclerView();
        fab.hide(false);
        textNoInfo.setText("您还没有收藏相关信息");
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Does nothing while mRefreshLayout is null.
        if (null != mRefreshLayout) {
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
        // Cancels any request sent by onStart2, which uses the same tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        // Resets paging so the first response takes the replace path in handleResponse and
        // scrolling may request pages again.
        page = 1;
        hasMore = true;
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        loadCache();
        // Starts the refresh after the first layout pass and removes itself first, so later
        // layouts do not refresh again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }


    public void loadNextPage() {
        // Requests the page currently stored in page; the scroll listener sets loadingMore before
        // calling, so the response is appended.
        onStart2();
    }

    @Override
    public void setNoNetworkVisible(boolean show) {
        if (null != noNetworkView) {
            // Shown only when asked for, with no cached list on screen and no load-more in
            // progress; otherwise hidden.
            if (show && !hasCache && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }
}
