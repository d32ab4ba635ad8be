/*
 * Shows a paged list of supplier demands fetched by POST, with pull-to-refresh, scroll-triggered
 * loading of further pages, a no-data placeholder and a publish button that requires login.
 * onCreate wires the views through onHide and renders any cached JSON. On first layout it calls
 * onRefresh, which resets page and hasMore and calls onShow to send the request. Each response
 * increments page and goes to renderDemands, which either replaces the adapter or appends to it,
 * depending on isLoadingMore. Requests are tagged with this activity's toString so onRefresh and
 * onDestroy can cancel them.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierDemandListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.SupplierDemand;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 供需列表
 */

public class SupplierDemandListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Key under which the raw JSON of the page-1 response is stored, and read back at the next
     * creation so the list shows before the network answers.
     */
    public static final String CACHE_KEY = "supplier_demand_list_json";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;
    @BindView(R.id.image_publish)
    ImageView imagePublish;

    /**
     * Replaced by a new instance on each response that is not a load-more; load-more responses
     * append to it.
     */
    private SupplierDemandListRecyclerAdapter adapter;

    /**
     * Set only after a non-empty cache has been rendered; while true, setNoNetworkVisible keeps
     * the no-network view hidden over the cached list.
     */
    private boolean isFromCache = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_demand_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Number of the next page to request. onRefresh sets it to 1 and each response adds 1 before
     * parsing, while an empty or unusable load-more response takes 1 back off so the same page is
     * asked again. Example: a refresh asks for page 1 and its response makes page 2; a scroll asks
     * for page 2 and its response makes page 3.
     */
    private int page = 1;
    /**
     * Cleared when a load-more returns an empty list and reset by onRefresh; while false,
     * scrolling only hides the adapter's loading indicator.
     */
    private boolean hasMore = true;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    /**
     * 设置下拉刷新
     */
    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }
    /**
     * 设置列表
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        /*
            处于可见区域最后的Item是否是整个Data List的最后一条，即最底部Item，如果是则表明要加载更多数据
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 当前RecyclerView的滚动状态
             */
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Remembered so that onScrolled acts only while the user drags or the list settles
                // after a fling.
                scrollState = newState;
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView
                        .SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Only downward scrolling (positive dy) can move toward the end of the
                        // list.
                        if (dy > 0) {
                            int lastVisiblePosition = ((LinearLayoutManager) layoutManager)
                                    .findLastCompletelyVisibleItemPosition();
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideLoading();
                                }
                            } else if (recyclerView.getAdapter().getItemCount() <=
                                    lastVisiblePosition + 2) {
                                if (!isLoadingMore) {
                                    // Set before the request so the scroll events that keep
                                    // arriving during it don't start duplicates; the response and
                                    // error paths clear it.
                                    isLoadingMore = true;
                                    loadMore();
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * True from a scroll-triggered request until its outcome; it routes renderDemands to the
     * append branch and makes onRefresh cancel the pending request.
     */
    private boolean isLoadingMore = false;
    /**
     * Only the first response after creation is compared with the cache, since it is the one that
     * may repeat what loadCache already drew.
     */
    private boolean isFirstResponse = true;
    /**
     * 解析获取到的列表
     * @param supplierDemandJson
     */
    private void renderDemands(String supplierDemandJson) {
        // A parse result of null, or a missing head, body or list, falls through to the end, where
        // a pending load-more is rolled back and the no-data placeholder is shown.
        SupplierDemand supplierDemand = JsonUtils.fromJson(supplierDemandJson, SupplierDemand.class);
        if (supplierDemand != null) {
            SupplierDemand.HeadBean head = supplierDemand.head;
            SupplierDemand.BodyBean body = supplierDemand.body;
            if (head != null && body != null && body.list != null) {
                // A server-reported failure shows the server's message; finishFailedLoadMore acts
                // only on a load-more, so a failed refresh leaves the current list on screen.
                if (!head.success) {
                    ToastUtils.showToast(head.msg);
                    finishFailedLoadMore();
                    return;
                } else {
                    if (!isLoadingMore) {
                        adapter = null;
                        // A refresh, or the cached JSON, replaces the whole adapter rather than
                        // merging into it.
                        adapter = new SupplierDemandListRecyclerAdapter(activity, body.list);
                        mRecyclerView.setAdapter(adapter);
                        // The server's hasNextPage flag is passed on to the adapter only when it
                        // is false.
                        if (!supplierDemand.body.hasNextPage) {
                            adapter.setHasMore(false);
                        }
                        if (supplierDemand.body.list.size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }else{
                            layoutNoData.setVisibility(View.GONE);
                        }
                    } else {
                        if (body.list.size() == 0) {
                            // An empty load-more page ends paging: page is stepped back to the
                            // page just requested, hasMore stops further loads, and the adapter
                            // marks loading as finished.
                            page--;
                            ToastUtils.showToast("没有更多数据了");
                            hasMore = false;
                            adapter.setLoadingFinished(mRecyclerView);
                            isLoadingMore = false;
                        } else {
                            adapter.appendDemands(supplierDemand.body.list);
                            isLoadingMore = false;
                        }
                    }
                }
                // Both usable-response branches return here, so only unusable responses reach the
                // fallback below.
                return;
            }
        }
        finishFailedLoadMore();
        layoutNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Ends a load-more whose response could not be used, so page again points at that page and a
     * later scroll can retry it.
     */
    private void finishFailedLoadMore() {
        // Does nothing outside a load-more, so page is stepped back only after a load-more
        // response advanced it.
        if (isLoadingMore) {
            isLoadingMore = false;
            page--;
            if (adapter != null) {
                adapter.hideLoading();
            }
        }
    }


    /**
     * 加载本地缓存
     */
    private void loadCache() {
        String jsonString = CacheManager.getInstance(context).getString(CACHE_KEY);
        // Runs from onCreate before any request; an empty cache leaves isFromCache false so the
        // no-network view can still appear.
        if (!TextUtils.isEmpty(jsonString)) {
            renderDemands(jsonString);
            isFromCache = true;
        }
    }
    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // Shown only when nothing else fills the screen: not over cached content and not
            // during a load-more, whose failure paths hide the adapter's loading indicator
            // instead.
            if (visible && !isFromCache && !isLoadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Reuses onShow, which posts the current page number; the scroll listener has already set
        // isLoadingMore.
        onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
        // When getNetworkType returns 0, no request is sent and a pending load-more is ended
        // locally, leaving page unchanged so a later scroll retries it.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (isLoadingMore) {
                isLoadingMore = false;
                if (adapter != null) {
                    adapter.hideLoading();
                }
            }
        } else {
            String url = "http://app2.demo-company.example/app/supplier/xq/getXqList.action";
            // The page number goes in the body; the tag is the one onRefresh and onDestroy pass to
            // cancelTag, and the connect timeout is 5000 ms.
            DeviceUtils.buildPostParams()
                            .url(url)
                            .addParams("page", String.valueOf(page))
                            .tag(this.toString())
                            .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // Cancellations come from cancelTag in onRefresh or onDestroy, so such errors
                    // leave the screen untouched.
                    if (call.isCanceled()) {
                        return;
                    }
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                    // page is not incremented on error, so a later scroll requests the same page
                    // again.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        if (adapter != null) {
                            adapter.hideLoading();
                        }
                    }
                }
                @Override
                public void onResponse(String responseJson) {
                    setNoNetworkVisible(false);
                    setLoadingVisible(false);
                    CacheManager cacheManager = CacheManager.getInstance(context);
                    String cacheData = cacheManager.getString(CACHE_KEY);
                    // Incremented before parsing, so page already names the next page;
                    // renderDemands steps it back for an empty or unusable load-more.
                    page++;
                    //若网络返回的数据与缓存数据相同，就不需要重复解析展示，节约CPU
                    if (isFirstResponse) {
                        isFirstResponse = false;
                        // A first response equal to the cache was already drawn by loadCache, so
                        // parsing is skipped; page has still advanced.
                        if (responseJson.equals(cacheData)) {
                            return;
                        }
                    }
                    // page == 2 here means this response answered page 1, so only that page is
                    // cached, and a response containing 失败 is not written.
                    if (page == 2 && !responseJson.contains("失败")) {
                        cacheManager.putString(CACHE_KEY,
                                responseJson);
                    }
                    renderDemands(responseJson);
                }
            });
        }
    }
    @Override
    public void onHide() {
        // Wires the views once, from onCreate; setNoNetworkVisible(false) starts the no-network
        // view hidden until a request fails.
        setupRefreshLayout();

        setupRecyclerView();

        showNoNetwork();

        setNoNetworkVisible(false);

        imagePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen opens only when UserUtils.checkLogin returns true.
                if (UserUtils.checkLogin(activity)) {
                    Intent intent = new Intent(activity, SupplierDemandPublishActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onHide();

        loadCache();

        // The first refresh waits for the first global layout, and the listener removes itself so
        // later layouts don't refresh again.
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
        // Cancels outstanding tagged requests so a late response is not rendered into this
        // finished activity.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and re-enables loading more.
        page = 1;
        hasMore = true;
        if (isLoadingMore) {
            // A pending load-more is cancelled so its late response can't append to the list this
            // refresh replaces; its onError returns early because the call is cancelled.
            OkHttpUtils.getInstance().cancelTag(this.toString());
        }
        isLoadingMore = false;
        onShow();
    }

    /**
     * 是否正在下拉刷新
     * @param visible
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        // Guards calls made while mRefreshLayout is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

}
