/*
 * Shows a paged service list with pull-to-refresh and load-more on scroll. onCreate first renders
 * any cached first-page JSON, then runs onRefresh after the first layout. onShow sends the request
 * for the current page, and each response increments page and goes to renderServiceList, which
 * replaces the adapter on a refresh and appends on a load-more. page, hasMore and loadingMore are
 * shared by the scroll listener, the request callbacks and the renderer. A failed or empty
 * load-more steps page back so the same page is retried.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ServiceListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ServiceList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class ServiceListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Becomes false once a load-more returns no items; only onRefresh sets it back.
     */
    private boolean hasMore = true;
    /**
     * Set once cached content has been shown; it keeps the no-network view from covering that
     * content.
     */
    private boolean loadedFromCache = false;
    /**
     * Page number to request next. Starts at 1 and is advanced on every response.
     */
    private int page = 1;
    /**
     * True while a next-page request is in flight; it also tells renderServiceList to append
     * rather than replace.
     */
    private boolean loadingMore = false;
    /**
     * Only the first response ever is compared with the cache, because onRefresh does not reset
     * this flag.
     */
    private boolean cacheCheckPending = true;
    public static final String CACHE_KEY = "service_list_json";
    private ServiceListRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Remembered so onScrolled can ignore offset changes that do not come from a user
                // drag or fling, such as those caused by layout.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING
                        && scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }

                // Only downward scrolls can reach the end of the list.
                if (dy <= 0) {
                    return;
                }

                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                if (!hasMore) {
                    if (adapter != null) {
                        adapter.hideFooterLoading();
                    }
                    return;
                } else {
                    if (adapter != null) {
                        adapter.setFooterVisible(true);
                    }
                }

                // Loads when the item count is within two of the last fully visible position: with
                // 20 items and position 18 visible, 20 <= 20 triggers a load. loadingMore prevents
                // repeat requests while one is in flight.
                if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2 && !loadingMore) {
                    loadingMore = true;
                    loadNextPage();
                }
            }
        });
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onShow() {
        super.onShow();
        // A network type of zero means offline; a pending load-more is cancelled so its footer
        // does not keep spinning.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.hideFooterLoading();
                }
            }
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/wisdom/findWisdom.action")
                .addParams("page", String.valueOf(page))
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            loadingMore = false;
                            if (adapter != null) {
                                adapter.hideFooterLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);

                        CacheManager instance = CacheManager.get(context);
                        String cacheServiceListJson = instance.getAsString(CACHE_KEY);
                        // Incremented even when the response matches the cache, so after a cached
                        // first page the next scroll requests page 2.
                        page++;
                        if (cacheCheckPending) {
                            cacheCheckPending = false;

                            // The cached list was already rendered in onCreate, so an identical
                            // first response needs no redraw.
                            if (response.equals(cacheServiceListJson)) {
                                // 与缓存内容相同，无需重新显示
                                return;
                            }
                        }

                        // page is 2 here only for the first page's response. Responses containing
                        // the literal failure text are not cached.
                        if (page == 2) {
                            // 第一页才做缓存
                            if (!response.contains("失败")) {
                                instance.put(CACHE_KEY, response);
                            }
                        }

                        renderServiceList(response);
                    }


                });
    }

    private void renderServiceList(String serviceListJson) {
        ServiceList followList = JsonUtils.fromJson(serviceListJson, ServiceList.class);
        if (followList != null
                && followList.head != null
                && followList.body != null
                && followList.body.wisdoms != null) {
            // A response that is not a load-more is a first page or a refresh, so the adapter is
            // rebuilt with the banner pictures. Fewer items than page_size, for example 7 of 10,
            // means no further pages, and the footer is hidden.
            if (!loadingMore) {
                adapter = null;
                adapter = new ServiceListRecyclerAdapter(activity, followList.body.wisdoms, followList.body.wisdomBannerPic);
                mRecyclerView.setAdapter(adapter);
                if (followList.body.wisdoms.size() < followList.body.page_size) {
                    adapter.setFooterVisible(false);
                }
            } else {
                // An empty load-more undoes the page increment and stops further loading.
                if (followList.body.wisdoms.size() == 0) {
                    page--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    adapter.stopLoadingMore(mRecyclerView);
                    loadingMore = false;
                } else {
                    adapter.appendData(followList.body.wisdoms);
                    loadingMore = false;
                }
            }
        } else if (loadingMore) {
            page--;
            loadingMore = false;
            if (adapter != null) {
                adapter.hideFooterLoading();
            }
        }
    }

    @Override
    public void onHide() {
        // Sets up refresh, scrolling and the no-network view; onCreate calls this before the cache
        // render and the first request use them.
        setupRefreshLayout();
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void onRefresh() {
        // Resetting state before onShow makes the next response be treated as page 1, with the
        // adapter rebuilt.
        page = 1;
        hasMore = true;
        loadingMore = false;
        onShow();
    }

    public void loadNextPage() {
        onShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
        loadCachedList();

        // Runs once: the listener removes itself on the first layout pass, then shows the refresh
        // spinner and starts the first load.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    private void loadCachedList() {
        String follow_json = CacheManager.get(context).getAsString(CACHE_KEY);
        if (!TextUtils.isEmpty(follow_json)) {
            renderServiceList(follow_json);
            loadedFromCache = true;
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still running that were tagged with this activity's toString.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView == null) {
            return;
        }

        // The no-network view appears only when nothing is on screen: there is no cached list and
        // no load-more over existing items.
        if (visible && !loadedFromCache && !loadingMore) {
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }
}
