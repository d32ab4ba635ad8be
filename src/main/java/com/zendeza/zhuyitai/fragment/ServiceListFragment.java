/*
 * Shows a paged, pull-to-refresh list of services, taken first from a cached copy of page one and
 * then from the network. onViewCreated wires the views, renders any cached JSON and, after the
 * first layout, runs onRefresh, which resets paging and calls onStart2 to POST the current page.
 * The response handler advances page, caches page one and hands the JSON to renderList. The scroll
 * listener and renderList share the loading flag: it is set before a next-page request so that
 * renderList appends instead of replacing the adapter, and every path that ends a request clears
 * it again.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ServiceListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ServiceList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class ServiceListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Key under which the raw JSON of page one is stored in CacheManager and read back from it.
     */
    public static final String SERVICE_LIST_CACHE_KEY = "service_list_json";
    /**
     * Cleared when a next-page response comes back empty. While it is false, scrolling down only
     * hides the footer and sends no request; onRefresh sets it again.
     */
    private boolean hasMore = true;
    /**
     * Set once cached JSON has been rendered. From then on setNoNetworkVisible keeps the
     * no-network view hidden, because the list already has content.
     */
    private boolean cacheLoaded = false;
    private int page = 1;//下次访问的页面数
    private boolean loading = false;//请求回来的数据会被认为是更多数据还是setData
    /**
     * True until the first network response arrives. That response is dropped if it equals the
     * cached JSON already on screen.
     */
    private boolean firstLoad = true;

    private ServiceListRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_list;
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Starts a next-page load when the user scrolls down near the end of the list. The last
        // scroll state is stored so that only drag or fling movement can start a load.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastScrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING || lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (dy > 0) {
                            //向下滚动
                            if (!hasMore) {
                                //全部加载完毕了
                                if (adapter != null) {
                                    //隐藏更多加载布局
                                    adapter.hideFooterLoading();
                                }
                                return;
                            }
                            if (adapter != null) {
                                //显示更多加载布局
                                adapter.setFooterVisible(true);
                            }
                            //获取全部条目数，判断全部条目数-2是否<=最后一个条目的position
                            int adapterItemCount = recyclerView.getAdapter().getItemCount();
                            // A load starts when at most two positions remain past the last fully
                            // visible one. With 20 items and position 18 fully visible, 20 <= 20
                            // starts a load; with position 17 it does not. loading is set first so
                            // a repeated scroll event cannot send a second request, and so
                            // renderList appends the result.
                            if (adapterItemCount <= lastVisiblePosition + 2 && !loading) {
                                loading = true;
                                loadNextPage();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Parses the response and either rebuilds the adapter or appends to it, depending on loading.
     * Nothing happens if parsing fails or if head, body or the wisdoms list is null.
     */
    private void renderList(String responseJson) {
        ServiceList serviceList = JsonUtils.fromJson(responseJson, ServiceList.class);
        if (serviceList != null && serviceList.head != null) {
            ServiceList.BodyEntity body = serviceList.body;
            if (body != null) {
                List<ServiceList.BodyEntity.WisdomsEntity> wisdoms = body.wisdoms;
                if (wisdoms != null) {
                    if (!loading) {//请求的数据被认为是页面数据
                        // A full page replaces the adapter outright, so a refresh discards any
                        // appended pages; the banner picture from the same body is passed to the
                        // new adapter.
                        adapter = null;
                        adapter = new ServiceListRecyclerAdapter(getActivity(), serviceList.body.wisdoms, serviceList.body.wisdomBannerPic);
                        mRecyclerView.setAdapter(adapter);

                        //如果当前显示的数据小于一页的数据量，说明没有更多数据了
                        if (serviceList.body.wisdoms.size() < serviceList.body.page_size) {
                            adapter.setFooterVisible(false);
                        }
                    } else {//请求的数据被认为是下一页的数据
                        if (wisdoms.size() == 0) {//说明已经没有更多
                            // onResponse already incremented page before calling here; stepping
                            // back keeps page pointing at the page that came back empty.
                            page -= 1;
                            ToastUtils.showToast("没有更多数据了");
                            hasMore = false;
                            adapter.stopLoadingMore(mRecyclerView);//已经加载所有的项目
                            loading = false;//如果没有更多数据则把loading置为false
                            return;
                        }
                        adapter.appendData(serviceList.body.wisdoms);
                        loading = false;//置为false，以便继续加载更多数据
                    }
                }
            }
        }
    }

    /**
     * Runs before any network request, so the cached page one appears at once. An empty or absent
     * cache string leaves the list blank and cacheLoaded false.
     */
    private void loadCachedList() {
        String ret = CacheManager.getInstance(getContext()).getString(SERVICE_LIST_CACHE_KEY);
        if (!TextUtils.isEmpty(ret)) {
            renderList(ret);
            cacheLoaded = true;
        }
    }

    /**
     * Next-page loads reuse onStart2 because the request always sends the current page; the caller
     * must set loading beforehand.
     */
    public void loadNextPage() {
        onStart2();
    }

    @Override
    public void onStart2() {
        super.onStart2();
        int networkType = CommonUtils.getNetworkType(getContext());
        // With no network the spinner stops, and any pending load-more is abandoned so the scroll
        // listener can try again later.
        if (networkType == 0) {//没有网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loading) {
                loading = false;
                if (adapter != null) {
                    adapter.hideFooterLoading();
                }
            }
            return;
        }
        // The request is tagged with this fragment's toString so that onRefresh and onDestroy can
        // cancel it; page is the number of the page to fetch.
        DeviceUtils.buildPostParams().url("http://app2.api.example/app/wisdom/findWisdom.action").
                addParams("page", String.valueOf(page))
                .tag(this.toString()).build().connTimeOut(5000).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
                if (loading) {
                    loading = false;
                    if (adapter != null) {
                        adapter.hideFooterLoading();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                CacheManager cacheManager = CacheManager.getInstance(ServiceListFragment.this.getContext());
                String cacheJson = cacheManager.getString(SERVICE_LIST_CACHE_KEY);
                // page now names the following page, so page == 2 below means this response was
                // page one.
                page++;
                // Only the first response is compared with the cache. If it matches what
                // loadCachedList already rendered, rendering is skipped, but page has already
                // advanced.
                if (firstLoad) {
                    firstLoad = false;
                    if (response.equals(cacheJson)) {
                        //首次请求的数据与缓存一致，无需重新显示
                        return;
                    }
                }
                // Only page one is cached, and a response containing the failure text is not, so
                // the cache keeps the last good first page.
                if (page == 2 && !response.contains("失败")) {
                    cacheManager.putString(SERVICE_LIST_CACHE_KEY, response);
                }
                renderList(response);
            }
        });
    }

    @Override
    public void onStop2() {
        // Does the one-time view setup. onViewCreated calls this before anything loads, so the
        // listeners exist before the first response arrives.
        setupRefreshLayout();
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);//控制加载图标
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any request still in flight under this fragment's tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        // Cancels in-flight requests and clears loading first, so a refresh made during a
        // load-more fetches page one and renderList treats it as a fresh page instead of appending
        // it.
        OkHttpUtils.getInstance().cancelTag(this.toString());
        loading = false;
        page = 1;
        hasMore = true;
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        loadCachedList();
        // Waits for the first layout pass before showing the spinner and refreshing. The listener
        // removes itself, so the refresh runs only once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // The no-network view appears only when it is requested, nothing cached was rendered
            // and no load-more is pending; in every other case it is hidden.
            if (visible && !cacheLoaded && !loading)
                noNetworkView.setVisibility(View.VISIBLE);
            else
                noNetworkView.setVisibility(View.GONE);
        }
    }
}
