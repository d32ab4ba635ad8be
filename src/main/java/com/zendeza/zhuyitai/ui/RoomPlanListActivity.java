/*
 * Shows a two-column grid of room plans fetched page by page with a POST request, with
 * pull-to-refresh, endless scrolling and a filter dialog. On creation it wires the views, shows
 * any cached first page, then refreshes from the network. onRefresh resets paging and calls
 * onShow, which sends the request for the current page; the reply goes through handleResponse,
 * which either builds a new adapter or appends rows. The flags page, loadingMore, hasMore and
 * firstLoad are shared by the scroll listener, the network callback and the response handler, and
 * keep at most one load-more request in flight.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.blur.Blur;

import butterknife.BindView;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RoomPlanListAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.RoomPlanList;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.fragment.RoomPlanScreenFragment;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

public class RoomPlanListActivity extends BaseActivity implements SwipeRefreshLayout
        .OnRefreshListener {
    @BindView(R.id.toolbar_title)
    PFLightTextView mToolbarTitle;
    @BindView(R.id.ptv_no_data)
    PFLightTextView ptvNoData;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.fab_top)
    FloatingActionButton mFabTop;
    @BindView(R.id.fab_filter)
    FloatingActionButton mFabFilter;

    /**
     * Kept so initSpanSize can install a span lookup on the same manager set on the RecyclerView.
     */
    private GridLayoutManager layoutManager;

    /**
     * Cache slot holding the raw JSON of the unfiltered first page.
     */
    private final String cacheKey = "room_Plan_Json";
    /**
     * Set once cached data is shown; while true, setNoNetworkVisible keeps the no-network view
     * hidden so the cached list stays usable.
     */
    private boolean cacheLoaded = false;
    /**
     * Number of the next page to request; onRefresh resets it to 1 and each accepted response adds
     * one.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending; it also tells handleResponse to append rather
     * than replace the adapter.
     */
    private boolean loadingMore = false;
    /**
     * Only the first network reply is compared with and written to the cache.
     */
    private boolean firstLoad = true;
    private boolean hasMore = true;

    private RoomPlanListAdapter adapter;
    /**
     * Sent as the class filter; an empty string means no filter.
     */
    private String filterId = "";//筛选的id
    private String filterName = "";
    private int filterParam1 = 0;
    private int filterParam2 = 0;
    /**
     * The three filter params only restore the dialog's selected positions when it reopens.
     */
    private int filterParam3 = -1;
    private RoomPlanScreenFragment screenFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_list;
    }

    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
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
                // Acts only while the user drags or the list settles, so layout passes or
                // programmatic scrolls do not trigger a load.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState ==
                        RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        int lastCompleteVisibilityItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        // Only downward scrolling can ask for the next page.
                        if (dy > 0) {
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideFooterLoading();
                                }
                            } else {
                                if (adapter != null) adapter.setFooterLoadingVisible(true);
                                int itemCount = recyclerView.getAdapter().getItemCount();
                                // Loads when the last fully visible item is within two of the end;
                                // e.g. 20 items with position 18 visible gives 20 <= 20, so
                                // loading starts, and the loadingMore flag blocks a second request
                                // until the reply arrives.
                                if (itemCount <= lastCompleteVisibilityItemPosition + 2 &&
                                        !loadingMore) {
                                    loadingMore = true;
                                    loadMore();    //调用上拉加载更多函数
                                }
                            }
                        }

                        // The back-to-top button appears once position 31 or beyond is fully
                        // visible; -1, meaning no item is fully visible, leaves it unchanged.
                        if (lastCompleteVisibilityItemPosition >= 31) {
                            mFabTop.setVisibility(View.VISIBLE);
                        } else if (lastCompleteVisibilityItemPosition != -1) {
                            mFabTop.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R
                        .color.holo_green_light, android.R.color.holo_orange_light, android.R
                        .color.holo_red_light
        );
    }

    @Override

    public void setLoadingVisible(boolean visible) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(visible);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (visible && !cacheLoaded)
            noNetworkView.setVisibility(View.VISIBLE);
        else
            noNetworkView.setVisibility(View.GONE);
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Does all one-time view setup; onCreate calls it before loading anything.
     */
    @Override
    protected void onHide() {
        super.onHide();
        mToolbar.setNavigationIcon(R.drawable.arrow_left_white);
        mToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RoomPlanListActivity.this, RoomPlanSearchActivity
                        .class));
            }
        });
        mFabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecyclerView != null)
                    mRecyclerView.smoothScrollToPosition(0);
            }
        });
        mFabFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog fragment is created once and reused, and the isAdded check stops it
                // being shown twice.
                if (screenFragment == null) {
                    screenFragment = new RoomPlanScreenFragment();
                }
                if (!screenFragment.isAdded()) {
                    // Blurs the whole window behind the dialog; applyFilter removes this blur.
                    Blur.create(context)
                            .radius(12)
                            .downSampling(3)
                            .color(Color.argb(0x42, 0x21, 0x21, 0x21))
                            .async()
                            .duration(0)
                            .into((ViewGroup) decorView);
                    screenFragment.setSelectedPosition(filterParam1, filterParam2, filterParam3);
                    screenFragment.show(getSupportFragmentManager(), "dialog");
                }
            }
        });
        // The no-network view is prepared here and then hidden until a request fails.
        initRecyclerView();
        initSwipeLayout();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    /**
     * Shows the cached first page, if any, before the network reply arrives; an empty or missing
     * string leaves the list empty.
     */
    private void loadCache() {
        CacheManager cacheManager = CacheManager.get(this);
        String roomPlanJson = cacheManager.getString(cacheKey);
        if (!TextUtils.isEmpty(roomPlanJson)) {
            handleResponse(roomPlanJson);
            cacheLoaded = true;
        }
    }

    private void initSpanSize() {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // View types 0 and 4 span both columns, every other type fills one cell.
                if (adapter.getItemViewType(i) == 0 || adapter.getItemViewType(i) == 4)
                    return 2;
                else
                    return 1;
            }
        });
    }

    /**
     * Parses one page reply; a null result or a missing head or body is treated as a network
     * failure.
     */
    private void handleResponse(String response) {
        RoomPlanList roomPlanList = JsonUtils.fromJson(response, RoomPlanList.class);
        if (roomPlanList != null && roomPlanList.head != null && roomPlanList.body != null) {
            RoomPlanList.HeadBean head = roomPlanList.head;
            if (head.success) {
                // Not loading more means a first page, so the list is rebuilt with a new adapter.
                if (!loadingMore) {
                    // The no-data label appears only for a filtered list with no rows, and is
                    // hidden otherwise.
                    if (!TextUtils.isEmpty(filterId)) {
                        List<RoomPlanList.BodyBean.RowsBean> rows = roomPlanList.body.rows;
                        if (rows == null || rows.isEmpty()) {
                            ptvNoData.setVisibility(View.VISIBLE);
                        } else {
                            ptvNoData.setVisibility(View.GONE);
                        }
                    } else {
                        ptvNoData.setVisibility(View.GONE);
                    }
                    adapter = null;
                    adapter = new RoomPlanListAdapter(this, roomPlanList.body.rows, !TextUtils
                            .isEmpty(filterId), filterName, false, 0);
                    //已是最后一页，不再加载更多
                    if ((roomPlanList.body.rows != null) && (roomPlanList.body.pageNum >= roomPlanList.body.total)) {
                        adapter.setFooterLoadingVisible(false);
                        hasMore = false;
                    }
                    mRecyclerView.setAdapter(adapter);
                } else {
                    // An empty extra page undoes the increment made in onResponse so page again
                    // points past the last page that held rows.
                    if (roomPlanList.body.rows == null || roomPlanList.body.rows.size() == 0) {
                        page--;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        adapter.stopLoadMore(mRecyclerView);
                        loadingMore = false;
                    } else {
                        adapter.appendRows(roomPlanList.body.rows);
                        loadingMore = false;
                    }
                }
                // Reinstalled after every reply because the adapter may have been replaced.
                initSpanSize();
            } else {
                ToastUtils.showToast(head.msg);
                // A failed head still clears loadingMore so later scrolls can retry.
                loadingMore = false;
            }
        } else {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
        }
    }

    public void applyFilter(String id, String name, int param1, int param2, int param3) {
        // The blur is removed after a 100 ms delay on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Blur.remove((ViewGroup) decorView);
            }
        }, 100);
        // An empty id leaves the current filter and list as they are.
        if (!TextUtils.isEmpty(id)) {
            filterId = id;
            filterName = name;
            onRefresh();
            filterParam1 = param1;
            filterParam2 = param2;
            filterParam3 = param3;
        }
    }

    /**
     * Requests the page held in page, which onResponse has already advanced past the last loaded
     * page.
     */
    public void loadMore() {
        onShow();
    }

    /**
     * Clears the class filter and reloads from page 1; the stored dialog positions are left as
     * they are.
     */
    public void resetFilter() {
        filterId = "";
        filterName = "";
        onRefresh();
    }

    @Override
    public void onShow() {
        super.onShow();
        int networkType = CommonUtils.getNetworkType(this);
        // Network type 0 aborts before sending, clearing the loading flag and spinner so a later
        // scroll or refresh can try again.
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            loadingMore = false;
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        //加载房案数据
        String code = PrefsUtils.getConfigString(this, "user_id", "");
        // A missing token is sent as a fixed default text instead of an empty value.
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        DeviceUtils.buildPostParams().url("https://app2.designtool.example/app/designtool/house/list.action").addParams("page", page + "")
                .addParams("userId", code).addParams("token", token)
                .addParams("classId", filterId)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        loadingMore = false;
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // A reply that fails the login check stops here, leaving page unchanged.
                        if (!checkLoginAndRedirect(response)) return;
                        page++;
                        CacheManager cacheManager = CacheManager.get(RoomPlanListActivity.this);
                        String roomPlanJson = cacheManager.getString(cacheKey);
                        // Only the first reply after creation touches the cache; if it matches the
                        // cached JSON the list already shows it, so handling is skipped.
                        if (firstLoad) {
                            firstLoad = false;
                            if (response.equals(roomPlanJson)) return;
                            // page is 2 here when page 1 was just loaded, so only a first page
                            // without the failure text is cached.
                            if (!response.contains("失败") && (page == 2)) {
                                cacheManager.put(cacheKey,
                                        response);
                            }
                        }
                        handleResponse(response);
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor2(this, 0xff1e88e5);
        // Order matters: views are wired first, then cached data fills the list, then onRefresh
        // requests fresh data.
        onHide();
        loadCache();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by tag so callbacks do not touch views after destruction.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onRefresh() {
        // Resets paging state and jumps to the top before requesting page 1, so the reply rebuilds
        // the adapter instead of appending.
        ptvNoData.setVisibility(View.GONE);
        setLoadingVisible(true);
        page = 1;
        hasMore = true;
        loadingMore = false;
        mRecyclerView.scrollToPosition(0);
        mFabTop.setVisibility(View.GONE);
        onShow();
    }
}
