/*
 * Shows a paged list of supplier news, fetched by POST 15 rows at a time, with the first response
 * kept in a local cache. onCreate sets up the views through onHide, shows any cached JSON, and
 * after the first layout calls onRefresh, which resets paging and sends the request from onShow.
 * onResponse advances page and hands the JSON to handleResponse, which replaces the list or
 * appends to it depending on loadingMore. Scrolling near the end sets loadingMore and calls
 * loadMore for the next page. The fields page, hasMore, loadingMore, firstLoad and cacheLoaded
 * carry this paging state between the callbacks.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierNewsListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.SupplierNewsList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 供应商资讯列表
 */
public class SupplierInfoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key under which onResponse stores the first network response and from which loadCache reads
     * it back before any request.
     */
    public static final String CACHE_KEY = "supplier_info_list_json";

    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;

    /**
     * Holds the body of the latest replacing response; load-more pages go to adapter.addItems and
     * leave this field unchanged.
     */
    List<SupplierNewsList.BodyBean> dataList;
    private SupplierNewsListRecyclerAdapter adapter;
    /**
     * Set false when a first page has fewer than 15 rows or a load-more comes back empty; only
     * onRefresh sets it true again.
     */
    private boolean hasMore = true;
    /**
     * Set once cached JSON has been shown, so setNoNetworkVisible keeps the no-network view hidden
     * over that content.
     */
    private boolean cacheLoaded = false;

    /**
     * Next page to request; onResponse increments it before parsing, and handleResponse steps it
     * back for an empty or unparsable load-more.
     */
    private int page = 1;
    /**
     * True while a next-page request is pending; it blocks duplicate load-more requests and makes
     * handleResponse append instead of replace.
     */
    private boolean loadingMore = false;
    /**
     * Never reset, so only the first response this activity receives is compared with the cache
     * and written to it.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_info_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // 1 and 2 are RecyclerView's dragging and settling states, so paging starts only on
            // touch or fling scrolls, not on onScrolled calls made while idle, such as after a
            // layout.
            private int lastScrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (1 != lastScrollState && 2 != lastScrollState) {
                    return;
                }
                if (dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                        if (!hasMore) {
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.setHasMore(true);
                            }
                            int count = recyclerView.getAdapter().getItemCount();
                            // Fires when the last fully visible item is at count - 2 or later.
                            // With 15 items, position 13 gives 15 <= 15 and loads, while position
                            // 12 gives 15 <= 14 and does not.
                            if (count <= lastItemPosition + 2 && !loadingMore) {
                                loadingMore = true;
                                loadMore();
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

    /**
     * A head with success false shows its msg and the empty view, and releases any pending
     * load-more without changing page.
     */
    private void handleResponse(String json) {
        SupplierNewsList info = JsonUtils.fromJson(json, SupplierNewsList.class);
        if (info != null) {
            SupplierNewsList.HeadBean head = info.head;
            if (head != null) {
                if (!head.success) {
                    ToastUtils.showToast(head.msg);
                    layoutNoData.setVisibility(View.VISIBLE);
                    if (loadingMore) {
                        loadingMore = false;
                        if (adapter != null) {
                            adapter.hideLoading();
                        }
                    }
                    return;
                }
                if (!loadingMore) {
                    dataList = info.body;
                    if (dataList.size() == 0) {
                        if (adapter != null) {
                            adapter.setItems(null);
                        }
                        layoutNoData.setVisibility(View.VISIBLE);
                        fabTop.hide();
                    } else {
                        layoutNoData.setVisibility(View.GONE);

                        if (adapter == null) {
                            adapter = new SupplierNewsListRecyclerAdapter(activity, info.body);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setItems(info.body);
                        }
                        // A first page shorter than the 15 rows requested means there is no next
                        // page; for example, 9 rows stops paging at once.
                        if (info.body.size() < 15) {
                            adapter.setHasMore(false);
                            hasMore = false;
                        }
                    }
                } else {
                    // An empty next page undoes the increment from onResponse, so page again names
                    // the page that came back empty.
                    if (info.body.size() == 0) {
                        page--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        adapter.hideLoadingWithScroll(mRecyclerView);
                    } else {
                        adapter.addItems(info.body);
                    }
                    // Cleared only after the append, so the scroll listener cannot request the
                    // next page before this one has been added.
                    loadingMore = false;
                }
                return;
            }
        }
        // An unparsable response or a missing head is shown the same way as an empty list; for a
        // load-more the list is kept and paging is released.
        if (loadingMore) {
            page--;
            loadingMore = false;
            if (adapter != null) {
                adapter.hideLoading();
            }
            return;
        }
        if (adapter != null) {
            adapter.setItems(null);
        }
        layoutNoData.setVisibility(View.VISIBLE);
        fabTop.hide();
    }

    public void refreshWithIndicator() {
        setLoadingVisible(true);
        onRefresh();
    }

    /**
     * Shows the stored first page before the network answers; a null or empty entry leaves
     * cacheLoaded false.
     */
    private void loadCache() {
        String cachedValue = CacheManager.get(context).getAsString(CACHE_KEY);
        if (!TextUtils.isEmpty(cachedValue)) {
            handleResponse(cachedValue);
            cacheLoaded = true;
        }
    }

    /**
     * The no-network view stays hidden while cached content is shown or a load-more fails, so a
     * list already on screen is not covered.
     */
    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            if (visible && !cacheLoaded && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reuses onShow; loadingMore, which the scroll listener sets before calling this, is what
     * makes handleResponse append the result.
     */
    public void loadMore() {
        onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
        int networkType = CommonUtils.getNetworkType(context);
        // A network type of 0 is treated as offline: no request is sent, and a pending load-more
        // is released so a later scroll can try again.
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
            }
            return;
        }
        // The rows value of 15 must match the size check in handleResponse. The tag is this
        // activity's toString, which onRefresh and onDestroy use to cancel the call.
        DeviceUtils.buildPostParams().url("http://api.example/app/supplier/getVipNews.action.action").addParams("page", String.valueOf(page))
                .addParams("rows", "15").tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // Calls cancelled by onRefresh or onDestroy return here without touching
                        // the views.
                        if (call.isCanceled()) {
                            return;
                        }
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            loadingMore = false;
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        CacheManager cacheManager = CacheManager.get(context);
                        String lastTimeValue = cacheManager.getAsString(CACHE_KEY);
                        // Advances for every response, even one handleResponse will treat as a
                        // failure or one skipped below.
                        page++;
                        // 首次请求结果与缓存一致时不再刷新界面，否则更新缓存
                        if (firstLoad) {
                            firstLoad = false;
                            // When the first response matches the cached text, the cached list
                            // from loadCache stays on screen, although page has already moved on,
                            // e.g. from 1 to 2.
                            if (response.equals(lastTimeValue)) {
                                return;
                            }
                            // A response whose text contains 失败 is not cached, so it cannot
                            // replace the stored page.
                            if (!response.contains("失败")) {
                                cacheManager.put(CACHE_KEY, response);
                            }
                        }
                        handleResponse(response);
                    }
                });
    }

    /**
     * onCreate calls this before loadCache, so the layout manager is already set when a cached
     * page installs the adapter.
     */
    @Override
    public void onHide() {
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        fabTop.hide(false);
        fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabTop.hide();
                // Jumps to the first item without animation and expands the app bar so the header
                // shows again.
                mRecyclerView.scrollToPosition(0);
                if (null != appBar) {
                    appBar.setExpanded(true, true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
        loadCache();
        // The first network refresh waits for the first layout pass; the listener removes itself
        // so that later layouts do not refetch.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so its callback returns early
        // instead of updating views.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * Restarts from page 1 and allows paging again; a pending load-more is cancelled first.
     */
    @Override
    public void onRefresh() {
        fabTop.hide(false);
        if (loadingMore) {
            OkHttpUtils.getInstance().cancelTag(toString());
            loadingMore = false;
            if (adapter != null) {
                adapter.hideLoading();
            }
        }
        page = 1;
        hasMore = true;
        // Cleared even when no load-more was pending, so the new response replaces the list rather
        // than appending to it.
        loadingMore = false;
        onShow();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // The null check makes calls do nothing while the swipe layout is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }
}
