/*
 * Shows an expert's phone-consultation orders filtered by one of three statuses, with
 * pull-to-refresh, scroll-triggered paging and a separate JSON cache for each status. Choosing a
 * status, from the intent at start or from the title popup, sets orderStatus and calls onRefresh.
 * onRefresh resets paging and calls onShow, which posts the request and hands a processed response
 * to showListData to create, replace or extend the adapter's rows. The fields page, loadingMore,
 * hasMore and firstLoad are shared by the scroll listener, the request callbacks and showListData,
 * and decide whether a response replaces the list or is appended. Requests are tagged with the
 * activity's toString() so onDestroy can cancel them.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.adapter.ProPhoneOrderRecyclerAdapter;
import com.zendeza.zhuyitai.listener.StatusSelectListener;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.PhoneOrderList;
import com.zendeza.zhuyitai.utils.HttpManager;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.common.ResultCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.StatusPopup;

import okhttp3.Call;

/**
 * 功能：专家电话请教订单页面
 */
public class ProfessorOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, StatusSelectListener {

    /**
     * Prefix of the cache key; the status code is appended, so each status has its own entry, e.g.
     * "professor_order_json2" for the 待请教 filter.
     */
    private static final String CACHE_KEY = "professor_order_json";
    @BindView(R.id.toolbar_title)
    PFLightTextView toolbarTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.text_no_data)
    PFLightTextView textNoData;

    /**
     * Created on the first title tap and reused afterwards.
     */
    private StatusPopup statusPopup;
    // 选中现在显示的状态的订单
    private String orderStatus;
    /**
     * Stays null until the first non-empty page arrives; the scroll listener and showListData
     * check for null before using it.
     */
    private ProPhoneOrderRecyclerAdapter adapter;
    // 是否有缓存数据
    private boolean hasCachedData = false;
    // 当前页码
    private int page = 1;
    // 是否正在加载（可以上拉加载或加载更多时使用）
    private boolean loadingMore = false;
    // 当前页是否有更多数据 默认请求数据即为有更多
    private boolean hasMore = true;
    // 第一次加载标志
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 如果用户未登录
        if (!UserUtils.checkLogin(this)) {
            // finish() only asks for the activity to close; the rest of onCreate still runs.
            finish();
        }
        // 根据intent传来的订单状态设置标题并加载
        onStatusSelected(getIntent().getStringExtra("toolbar_title"));
        // Runs after onStatusSelected, so loadCache reads the cache entry of the status just
        // chosen.
        onHide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_order;
    }

    @Override
    public void onHide() {
        // 设置下拉刷新控件
        setupRefresh();
        // 设置RecyclerView
        setupRecyclerView();
        // 初始化toolbar
        initToolbar();
        // 设置一进来没有正在加載
        setLoadingVisible(false);
        // 从本地中加载缓存数据
        loadCache();
        // 当页面绘制完成后自动显示刷新动画
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the refresh below fires once, after the first
                // layout pass, not on every later layout change.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Shows the spinner before the request starts; the offline branch and the
                // callbacks in onShow turn it off again.
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * 加载本地缓存
     */
    private void loadCache() {

        // 读取缓存的数据
        String cachedJson = CacheManager.get(context).getString(CACHE_KEY+orderStatus);
        // 若有缓存数据, 显示缓存数据
        if (!TextUtils.isEmpty(cachedJson)) {
            showListData(cachedJson);
            // Once true, it keeps setLoadingVisible from covering the cached rows with the
            // full-screen loading view.
            hasCachedData = true;
        }
    }

    @Override
    public void onShow() {
        // 如果网络不可用
        if (CommonUtils.getNetworkType(context) == 0) {
            // A network type of 0 is treated as offline: no request is sent, and the UI is reset
            // the same way as for a failed request.
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            // 下拉刷新失败
            setRefreshing(false);
            // 加载失败
            setLoadingVisible(true);
            // 上拉加载更多失败
            if (loadingMore) {
                loadingMore = false;
                // 隐藏增在加载的进度条
                if (adapter != null) {
                    adapter.hideFooter();
                }
            }
        } else {
            // Falls back to "暂无" when no token is stored, so the request is still sent, with that
            // value.
            String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
            String expertId = PrefsUtils.getConfigString(context, "expert_id", "");
            // Captures the page this request asks for, so the counter advanced in onResponse is
            // based on the request and not on whatever page holds when the reply arrives.
            final int requestPage = page;
            // 用三方框架请求网络 获得电话请教订单列表
            HttpManager.newRequest()
                    .url("https://app.example/app/phoneConsultOrder/listExpertOrderPC.action")
                    .addParams("token", userToken)
                    .addParams("expertId", expertId)
                    .addParams("orderType", "3")
                    .addParams("status", orderStatus)
                    .addParams("page", String.valueOf(page))
                    .tag(this.toString()).build().connTimeOut(5000L)
                    .execute(new ResultCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // 下拉刷新失败
                            setRefreshing(false);
                            // 加载失败
                            setLoadingVisible(true);
                            // 上拉加载更多失败
                            if (loadingMore) {
                                loadingMore = false;
                                // 隐藏增在加载的进度条
                                if (adapter != null) {
                                    adapter.hideFooter();
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            // The response is processed only when the base-class check returns
                            // true; otherwise the spinner and the list are left untouched here.
                            if (checkLoginAndRedirect(response)) {
                                // 下拉刷新成功
                                setRefreshing(false);
                                setLoadingVisible(false);
                                // 将json写到缓存中
                                CacheManager cacheHelper = CacheManager.get(context);
                                // 加载成功后 自增页码
                                page = requestPage + 1;
                                // 获取旧的json数据作比较是否有更新
                                String oldJson = cacheHelper.getString(CACHE_KEY+orderStatus);
                                // 第一次加载并且数据和缓存一致则无需处理
                                if (firstLoad) {
                                    // Only the first response after start is compared with and
                                    // written to the cache; later refreshes and pages are shown
                                    // but never stored.
                                    firstLoad = false;
                                    // The data matches what loadCache already rendered, so parsing
                                    // it again is skipped.
                                    if (response.equals(oldJson)) {
                                        return;
                                    }
                                    // 请求失败的数据不写入缓存
                                    if (!response.contains("失败")) {
                                        // A response containing "失败" is still shown below but not
                                        // stored, so it does not replace earlier cached data.
                                        cacheHelper.put(CACHE_KEY+orderStatus, response);
                                    }
                                }

                                // 加载网络请求到的数据
                                showListData(response);
                            }
                        }
                    });
        }
    }

    /**
     * Parses a response and picks one of these outcomes: error toast, empty tip, first page,
     * replacement or append. Whether rows are replaced or appended depends on loadingMore, which
     * the scroll listener sets before calling loadMore.
     */
    private void showListData(String json) {

        PhoneOrderList phoneOrderList = JsonUtils.fromJson(json, PhoneOrderList.class);

        if (phoneOrderList != null && phoneOrderList.head != null) {
            if (!phoneOrderList.head.success) {
                ToastUtils.showToast(phoneOrderList.head.msg);
                loadingMore = false;
            } else if (phoneOrderList.body == null) {
                LogUtils.logLong("bean 转换错误");
                loadingMore = false;
            } else if (!loadingMore && (phoneOrderList.body.phone_consult_orders == null
                    || phoneOrderList.body.phone_consult_orders.size() == 0)) {
                // 如果列表长度为0  显示没有订单Tip
                if (adapter != null) {
                    adapter.setOrders(null);
                }
                // Reached only when not loading more and the list is null or empty; an empty
                // load-more page goes on to the branch that handles it below.
                textNoData.setVisibility(View.VISIBLE);
            } else {
                textNoData.setVisibility(View.GONE);
                // 首次加载数据成功  新建一个适配器 并将第一页数据加载进去
                if (adapter == null) {
                    // The first page goes straight to the constructor; later first pages go
                    // through setOrders.
                    adapter = new ProPhoneOrderRecyclerAdapter(activity, phoneOrderList.body.phone_consult_orders);
                    mRecyclerView.setAdapter(adapter);
                    // 已是最后一页 不再上拉加载更多
                    if (phoneOrderList.body.page_num >= phoneOrderList.body.total) {
                        // A page_num at or above total marks the last page. Example: page_num 3
                        // with total 3 turns the footer spinner off.
                        adapter.setFooterLoading(false);
                    }
                } else {
                    // 首次加载 | 局部刷新  设置数据（加载第一页）
                    if (!loadingMore) {
                        // A refresh or status change replaces all rows with the new first page.
                        adapter.setOrders(phoneOrderList.body.phone_consult_orders);
                        if (phoneOrderList.body.page_num >= phoneOrderList.body.total) {
                            adapter.setFooterLoading(false);
                        }
                    } else {
                        // 上拉加载更多获得列表长度0
                        if (phoneOrderList.body.phone_consult_orders.size() == 0) {
                            // Undoes the increment made in onResponse, so page again points at the
                            // page that came back empty. Example: asking for page 4 set page to 5,
                            // and this brings it back to 4.
                            page--;
                            ToastUtils.showToast("没有更多数据了");
                            hasMore = false;
                            // With hasMore false, the scroll listener hides the footer and
                            // requests nothing until onRefresh sets hasMore back to true.
                            adapter.finishLoading(mRecyclerView);
                            loadingMore = false;
                        } else {
                            // 加载更多（加载第一页之后）
                            adapter.appendOrders(phoneOrderList.body.phone_consult_orders);
                            // Cleared after appending, so the next scroll to the end can request
                            // the following page.
                            loadingMore = false;
                        }
                    }
                }
            }
        } else {
            LogUtils.logLong("bean 转换错误");
            loadingMore = false;
        }
    }

    @OnClick(R.id.toolbar_title)
    public void onClick() {

        if (statusPopup == null) {
            // The activity is both context and selection listener, so a choice in the popup ends
            // in onStatusSelected.
            statusPopup = new StatusPopup(this, this);
        }
        statusPopup.show(toolbarTitle);
    }

    @Override
    public void onStatusSelected(String status) {
        String text = null;
        setToolbarTitle(status);
        // The default label shares the 全部订单 branch, so any unknown label is treated as all orders
        // with code "0".
        switch (status) {
            case "全部订单":
            default:
                orderStatus = "0";
                text = "您还没有电话请教订单";
                break;
            case "待确认":
                orderStatus = "1";
                text = "您还没有待确认的电话请教订单";
                break;
            case "待请教":
                orderStatus = "2";
                text = "您还没有待请教的电话请教订单";
                break;
        }
        // The tip is set for each status here but only becomes visible when showListData gets an
        // empty first page.
        textNoData.setText(text);
        // Reloads from page 1 with the new status code; the cache key follows orderStatus too.
        onRefresh();
    }

    /**
     * 设置上拉加载更多控件
     */
    private void setupRecyclerView() {
        // 这个是用于控制Recycle的Item的分布方式，两列或者多列或者单列等
        // LinearLayoutManager 是一列模式的Manager;GridLayoutManager是两列或者多列Manager;
        // StaggeredGrid是另外一种模式
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置为竖型的ListView
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The scroll listener below needs a LinearLayoutManager for
        // findLastCompletelyVisibleItemPosition; with any other manager its instanceof check skips
        // paging.
        mRecyclerView.setLayoutManager(layoutManager);

        // 提高性能的设置，系统优化，若保证数据宽高不影响RecycleView的宽高则调用setHasFixedSize(true)
        mRecyclerView.setHasFixedSize(true);
        // 显示滚动条，这个不属于recyclerView的功能，而是View的原生属性
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // recyclerView的监听器，在recyclerView加载时会回调onSrollStateChanged和onSrolled函数
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last state from onScrollStateChanged, so onScrolled calls while the state
            // is idle do not start paging.
            private int scrollState = 0;

            /**
             * RecyclerView.SCROLL_STATE_DRAGGING = 1  表示 用户拖拽RecyclerView滚动的状态 //SCROLL_STATE_IDLE = 0  这个是非滚动状态
             * RecyclerView.SCROLL_STATE_SETTLING = 2 //SCROLL_STATE_SETTLING 这个是自动滚动的状态 // 监听RecyclerView的滚动状态
             * @param recyclerView
             * @param newState
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 当滚动状态为拖动和自动滚动时
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 判断Recycle的layoutManager的位置是一列模式还是两列或多列模式
                    if (layoutManager instanceof LinearLayoutManager) {
                        // 获取最后一个完全显示的ItemPosition
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        // dy>0 表示向下滑动
                        if (dy > 0) {
                            // 上拉加载数据
                            if (!hasMore) {
                                // No more pages, so the footer is hidden on each downward scroll
                                // instead of showing a spinner.
                                if (adapter != null) {
                                    adapter.hideFooter();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setFooterLoading(true);
                                }
                                int totalItemCount = recyclerView.getAdapter().getItemCount();
                                // Loads when the last fully visible item is near the end. Example:
                                // with 20 items, position 18 gives 20 <= 20 and starts a load;
                                // position 17 gives 20 <= 19 and does not.
                                if (totalItemCount <= lastVisibleItemPosition + 2) {
                                    // 这里调用获取数据的网络请求
                                    if (!loadingMore) {
                                        // Set before loadMore so further scroll events during the
                                        // request do not start duplicates; showListData and the
                                        // failure paths in onShow clear it.
                                        loadingMore = true;
                                        loadMore();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置下拉刷新控件
     */
    private void setupRefresh() {
        // Swipe gestures call onRefresh on this activity.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void setLoadingVisible(boolean loading) {
        if (loadingView != null) {
            // The full-screen loading view is shown only when requested, nothing is cached and no
            // load-more is running; onShow requests it after a failure, so a failed first load
            // with no cache leaves it visible.
            if (loading && !hasCachedData && !loadingMore) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The null check covers calls made before the refresh layout is available.
     */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }

    }

    /**
     * Keeps the current page, which onResponse already advanced, so this request fetches the next
     * page.
     */
    public void loadMore() {
        onShow();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 with load-more state cleared, so the response replaces the list instead
        // of being appended.
        page = 1;
        hasMore = true;
        loadingMore = false;
        onShow();
    }

    protected boolean useToolbar() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this activity.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still running under the tag set in onShow, so their callbacks no longer
        // run against a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }
}
