/*
 * Shows one of four list tabs, picked by the "tab" argument: two tabs render info items through
 * InfoListRecyclerAdapter and two render guests through ConstructListAdapter. On view creation it
 * wires the refresh layout and list, renders any cached JSON for the tab, and after the first
 * layout runs onRefresh, which requests page 1. Scrolling down near the end calls loadMore for the
 * next page. Each response goes through handleInfoList or handleGuestList, which either rebuild
 * the adapter or append to it. The fields page, loadingMore and hasMore are shared by the scroll
 * listener, the request callback and the handlers, and only the first page's response is written
 * back to the cache.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConstructListAdapter;
import com.zendeza.zhuyitai.adapter.InfoListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.GuestList;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * Acts as its own pull-to-refresh listener, so a swipe runs onRefresh and restarts from page 1.
 */
public class Construct2TabListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ptv_no_start)
    PFLightTextView ptvNoStart;
    @BindView(R.id.ptv_no_data)
    PFLightTextView mPtvNoData;

    /**
     * Only one of these two adapters is set for a given tab; each is rebuilt on a refresh and kept
     * while further pages are appended.
     */
    private InfoListRecyclerAdapter infoListAdapter;
    private ConstructListAdapter guestListAdapter;
    /**
     * Set once cached JSON was handled; while true, setNoNetworkVisible keeps the no-network view
     * hidden so the cached list stays in view.
     */
    private boolean dataLoaded = false;

    private String tabName;
    /**
     * Chosen from tabName in loadCache and reused by the request callback; it stays null when the
     * tab name matches none of the four.
     */
    private String cacheKey;
    private final String chccReportCacheKey = "chcc_list_json1";
    private final String chccNoticeCacheKey = "chcc_list_json2";
    private final String guestTodayCacheKey = "guest_list_json1";
    private final String guestTomorrowCacheKey = "guest_list_json2";
    /**
     * Next page to request. onResponse increments it before handling, so after the first page
     * arrives it is 2; the handlers subtract one when a load-more response fails or is empty, so
     * the same page is asked for again.
     */
    private int page = 1;
    /**
     * True while a load-more request is running; it makes the handlers append instead of replacing
     * the adapter, and it stops the scroll listener from starting a second request.
     */
    private boolean loadingMore = false;
    private boolean hasMore = true;
    /**
     * Cleared by the first response; that response is dropped when it equals the cached JSON
     * already rendered.
     */
    private boolean firstLoad = true;


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_construct_tab_list;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // getArguments() must be non-null and hold the tab name under "tab", otherwise this throws
        // or leaves tabName null so that no tab branch matches.
        tabName = getArguments().getString("tab");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Passes the same toString() value that each request in onStart2 is given through tag().
        OkHttpUtils.getInstance().cancelTag(toString());
    }


    @Override
    public void onRefresh()
    {
        // Resets paging so the next request asks for page 1 and the handlers build a new adapter
        // instead of appending.
        page = 1;
        hasMore = true;
        loadingMore = false;
        setLoadingVisible(true);
        onStart2();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        // 添加滚动监听器
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the latest scroll state so onScrolled ignores scroll events that arrive
            // while the list is idle.
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // 只在拖拽或惯性滑动时检查
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 只在向下滚动时加载更多
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // Position of the last fully shown row; with 20 items and this at 18,
                            // 20 <= 18 + 2 holds and the next page is requested.
                            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

                            // With nothing left to load, whichever adapter is set hides its
                            // loading footer on each downward scroll.
                            if (!hasMore) {
                                if (infoListAdapter != null) {
                                    infoListAdapter.hideFooterLoading();
                                }
                                if (guestListAdapter != null) {
                                    guestListAdapter.hideLoading();
                                }
                            } else {
                                if (infoListAdapter != null) {
                                    infoListAdapter.setHasMore(true);
                                }
                                if (guestListAdapter != null) {
                                    guestListAdapter.setLoading(true);
                                }
                                // 检查是否滚动到底部，并且数据还没加载完
                                if (recyclerView.getAdapter().getItemCount() <= lastVisibleItemPosition + 2 &&
                                        !mRefreshLayout.isRefreshing() && !loadingMore) {
                                    // Set before loadMore so further onScrolled calls during the
                                    // same fling fail the !loadingMore check.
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

    private void initRefreshLayout()
    {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 serves as setup here: it wires the refresh listener and the list's layout
        // manager and scroll listener, and hides the no-network view before any data arrives.
        onStop2();
        //先加载缓存
        loadCache();

        // The first refresh waits for the first global layout; the listener removes itself so that
        // later layouts do not start another request.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //然后加载网络层
                onRefresh();
            }
        });
    }

    private void handleInfoList(String data) {
        InfoList infoList = JsonUtils.fromJson(data, InfoList.class);
        // On unparseable or incomplete JSON, a load-more page is rolled back, and the no-network
        // view is shown unless cached data was rendered.
        if (infoList == null || infoList.head == null || infoList.body == null) {
            if (loadingMore) {
                page = page - 1;
                loadingMore = false;
            }
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            return;
        }
        if (!infoList.head.success) {
            if (loadingMore) {
                page = page - 1;
                loadingMore = false;
            }
            ToastUtils.showToast(infoList.head.msg);
            return;
        }
        // With page below 3, only a first-page result gets here: page starts at 1 and onResponse
        // makes it 2, whereas a load-more response makes it 3 or more. An empty first page shows
        // the not-started text and keeps the current adapter.
        if (page < 3 && (infoList.body.info_list == null || infoList.body.info_list.isEmpty())) {
            ptvNoStart.setVisibility(View.VISIBLE);
            return;
        }
        ptvNoStart.setVisibility(View.GONE);
        // A refresh or a cache render replaces the adapter. A page shorter than page_size, for
        // example 7 items with page_size 10, marks the list as complete.
        if (!loadingMore) {
            infoListAdapter = null;
            infoListAdapter = new InfoListRecyclerAdapter(this, infoList.body.info_list);
            //刷新时如果没有更多了就显示已经没有更多了
            if (infoList.body.info_list != null && infoList.body.info_list.size() < infoList.body.page_size) {
                infoListAdapter.setHasMore(false);
                hasMore = false;
            }
            mRecyclerView.setAdapter(infoListAdapter);
        } else {
            // On an empty load-more page, the page increment is undone, the user is told that
            // nothing is left, and further loading stops.
            if (infoList.body.info_list == null || infoList.body.info_list.size() == 0) {
                page = page - 1;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                infoListAdapter.stopLoadMore(mRecyclerView);
                loadingMore = false;
            } else {
                infoListAdapter.appendItems(infoList.body.info_list);
                loadingMore = false;
            }
        }
    }

    /**
     * Follows the same flow as handleInfoList for guest JSON, using mPtvNoData as the
     * empty-first-page text and pageSize as the page length.
     */
    private void handleGuestList(String guestListJson) {
        GuestList guestList = JsonUtils.fromJson(guestListJson, GuestList.class);
        if (guestList == null || guestList.head == null || guestList.body == null) {
            if (loadingMore) {
                page = page - 1;
                loadingMore = false;
            }
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查网络后重试");
            return;
        }
        if (!guestList.head.success) {
            if (loadingMore) {
                page = page - 1;
                loadingMore = false;
            }
            ToastUtils.showToast(guestList.head.msg);
            return;
        }
        if ((guestList.body.guests == null || guestList.body.guests.isEmpty()) && page < 3) {
            mPtvNoData.setVisibility(View.VISIBLE);
            return;
        }
        mPtvNoData.setVisibility(View.GONE);
        if (!loadingMore) {
            guestListAdapter = null;
            guestListAdapter = new ConstructListAdapter(getActivity(), guestList.body.guests);
            //刷新的时候如果没有更多数据了，直接显示没有更多了
            if (guestList.body.guests != null && guestList.body.guests.size() < guestList.body.pageSize) {
                guestListAdapter.setLoading(false);
                hasMore = false;
            }
            mRecyclerView.setAdapter(guestListAdapter);
        } else {
            if (guestList.body.guests != null && guestList.body.guests.size() == 0) {
                page = page - 1;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                guestListAdapter.finishLoading(mRecyclerView);
                loadingMore = false;
            } else {
                guestListAdapter.addItems(guestList.body.guests);
                loadingMore = false;
            }
        }

    }

    private void loadCache() {
        CacheManager cacheManager = CacheManager.getInstance(getActivity());
        // Maps each of the four tab names to its own cache key, so each tab caches only its own
        // first page.
        if ("会场报道".equals(tabName)) {
            cacheKey = chccReportCacheKey;
        } else if ("会场公告".equals(tabName)) {
            cacheKey = chccNoticeCacheKey;
        } else if ("今日演讲嘉宾".equals(tabName)) {
            cacheKey = guestTodayCacheKey;
        } else if ("明日大牛预告".equals(tabName)) {
            cacheKey = guestTomorrowCacheKey;
        }

        String infoListCache = cacheManager.getAsString(cacheKey);

        // Cached JSON is rendered while page is still 1, so it rebuilds the adapter like a first
        // page would. dataLoaded is set even when the cached JSON does not parse.
        if (!TextUtils.isEmpty(infoListCache)) {
            if ("会场报道".equals(tabName) || "会场公告".equals(tabName)) {
                handleInfoList(infoListCache);
            } else if ("今日演讲嘉宾".equals(tabName) || "明日大牛预告".equals(tabName)) {
                handleGuestList(infoListCache);
            }
            dataLoaded = true;
        }
    }

    public void loadMore()
    {
        // Reuses onStart2 with the current page; the scroll listener has already set loadingMore.
        onStart2();
    }

    @Override
    public void onStart2()
    {
        // A network type of 0 is handled as offline: no request is sent, the spinner stops, and
        // loadingMore is cleared so a later scroll can try the same page again.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (infoListAdapter != null) {
                    infoListAdapter.hideFooterLoading();
                }
            }
            return;
        }

        // The casts below need buildPostParams to return a PostFormBuilder, otherwise they throw
        // ClassCastException. Each tab adds its page number, and the two guest tabs share one
        // endpoint, told apart by dayType 1 or 2.
        OkHttpRequestBuilder requestBuilder = DeviceUtils.buildPostParams();

        if ("会场报道".equals(tabName)) {
            ((PostFormBuilder) requestBuilder
                    .url("http://app2.service.example/app/chcc/dhbdList.action"))
                    .addParams("page", page + "");
        } else if ("会场公告".equals(tabName)) {
            ((PostFormBuilder) requestBuilder
                    .url("http://app2.service.example/app/chcc/hcggList.action"))
                    .addParams("page", page + "");
        } else if ("今日演讲嘉宾".equals(tabName)) {
            ((PostFormBuilder) requestBuilder
                    .url("http://app2.service.example/app/chccForum/getTodayGuest.action"))
                    .addParams("page", page + "").addParams("dayType", "1");
        } else if ("明日大牛预告".equals(tabName)) {
            ((PostFormBuilder) requestBuilder
                    .url("http://app2.service.example/app/chccForum/getTodayGuest.action"))
                    .addParams("page", page + "").addParams("dayType", "2");
        }

        // connTimeOut is in milliseconds, so connecting gives up after 5 seconds and onError runs.
        requestBuilder
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        super.onError(call, e);
                        // Clears loadingMore so that scrolling can retry; page was not incremented
                        // on this path, so nothing is rolled back.
                        loadingMore = false;
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String data2)
                    {
                        setLoadingVisible(false);
                        // Incremented before the handlers run, and they rely on that: the first
                        // page's response leaves page at 2.
                        page++;
                        CacheManager cacheManager = CacheManager.getInstance(getActivity());
                        String oldData2 = cacheManager.getAsString(cacheKey);
                        // Only the first response is compared with the cache; when they are equal,
                        // the render from loadCache is kept and the handlers are skipped.
                        if (firstLoad) {
                            firstLoad = false;
                            //一样则返回
                            if (data2.equals(oldData2)) {
                                return;
                            }
                        }

                        //数据发生变化了
                        if (!data2.equals(oldData2) && page == 2 && !data2.contains("失败")) {
                            cacheManager.put(cacheKey, data2);
                        }

                        if ("会场报道".equals(tabName) || "会场公告".equals(tabName)) {
                            handleInfoList(data2);
                        } else if ("今日演讲嘉宾".equals(tabName) || "明日大牛预告".equals(tabName)) {
                            handleGuestList(data2);
                        }
                    }
                });
    }

    @Override
    public void onStop2()
    {
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible)
    {
        // mRefreshLayout is set to null when the view binding is cleared, so late callbacks skip
        // it.
        if (mRefreshLayout != null)
        {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean visible)
    {
        // The view is shown only when no cached data was handled; every other call hides it.
        if (visible && !dataLoaded)
        {
            noNetworkView.setVisibility(View.VISIBLE);
        } else
        {
            noNetworkView.setVisibility(View.GONE);
        }
    }
}
