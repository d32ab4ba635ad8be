/*
 * Shows a paged list of phone consultations, first from the cached page-1 JSON and then from the
 * network. After the first layout pass it starts a pull-to-refresh, which resets paging and
 * requests page 1. Scrolling near the bottom requests the next page through the same onShow path.
 * The fields page, hasMore, loadingMore, firstLoad and hasCachedData are shared between refresh,
 * load-more and the response handler, and they decide whether a response replaces the list,
 * appends to it or is skipped.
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
import android.widget.LinearLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.adapter.PhoneListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.PhoneList;
import com.zendeza.zhuyitai.utils.HttpManager;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.common.ResultCallback;

import okhttp3.Call;

/**
 * 功能：电话请教列表
 */
public class PhoneListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * Holds the raw response of page 1 only, so a restart can show the list before any request
     * returns.
     */
    public static final String CACHE_KEY = "phone_list_json";
    /**
     * Created on the first non-empty first-page result and null until then, which is why most uses
     * check for null.
     */
    private PhoneListRecyclerAdapter adapter;

    // 当前页是否有更多数据 默认请求数据即为有更多
    private boolean hasMore = true;
    // 是否有缓存数据  默认为无
    private boolean hasCachedData = false;
     // 当前页码
    private int page = 1;
    // 是否正在加载（可以上拉加载或加载更多时使用）
    private boolean loadingMore = false;
    // 第一次加载标志
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event each time the screen is created.
        MobclickAgent.onEvent(context, "043");
        // Views must be set up before loadCache, because showListData sets the adapter and toggles
        // the no-data layout.
        onHide();
        // Setting hasCachedData here keeps setLoadingVisible from covering the cached list when a
        // later request fails.
        loadCache();
        // 当页面绘制完成后自动显示刷新动画
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the automatic refresh run once rather than on
                // every layout pass.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Calling onRefresh directly does not animate the SwipeRefreshLayout, so the
                // spinner is switched on by hand.
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_list;
    }

    /**
     * Despite its name, this does the one-time view setup and is called only from onCreate.
     */
    @Override
    public void onHide() {
        // 设置剧新控件
        setupRefresh();
        // 设置RecyclerView
        setupRecyclerView();
        // 初始化toolbar
        initToolbar();
        // 设置一进来没有正在加載
        setLoadingVisible(false);
    }

    /**
     * 加载缓存数据
     */
    private void loadCache() {

        // 读取缓存的数据
        String cachedJson = CacheManager.get(context).getString(CACHE_KEY);
        // 若有缓存数据, 显示缓存数据
        if (!TextUtils.isEmpty(cachedJson)) {
            // loadingMore is still false here, so cached JSON takes the same replace-the-list
            // branch as a fresh page 1.
            showListData(cachedJson);
            hasCachedData = true;
        }
    }

    @Override
    public void onShow() {
        // Sends the request for the current page; refresh (page 1) and load-more (next page) both
        // end up here.
        super.onShow();
        // 如果网络不可用
        if (CommonUtils.getNetworkType(context) == 0) {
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
            // 用三方框架请求网络 获得电话请教列表
            HttpManager.newRequest().url("http://app.example/app/ebConsult/findEbPhoneConsult.action")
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
                            // 下拉刷新成功
                            LogUtils.logLong(response);
                            setLoadingVisible(false);
                            setRefreshing(false);

                            // 将json写到缓存中
                            CacheManager cacheHelper = CacheManager.get(context);
                            // 获取旧的json数据作比较是否有更新
                            String oldJson = cacheHelper.getString(CACHE_KEY);
                            // 加载成功后 自增页码
                            page++;
                            // 如果是第一页数据 并且请求成功  更新缓存
                            if (page == 2 && !response.contains("失败")) {
                                cacheHelper.put(CACHE_KEY, response);
                            }
                            // 第一次加载并且数据和缓存一致则无需处理
                            if (firstLoad) {
                                firstLoad = false;
                                if (response.equals(oldJson)) {
                                    return;
                                }
                            }
                            // 加载网络请求到的数据
                            showListData(response);
                        }
                    });
        }
    }

    /**
     * 显示列表数据
     */
    private void showListData(String json) {
        // A null result or any missing head, body or rows leads to the empty state below.
        PhoneList phoneList = JsonUtils.fromJson(json, PhoneList.class);

        if (phoneList == null || phoneList.head == null
                || phoneList.body == null || phoneList.body.rows == null) {
            // 如果列表长度为0或者失败  显示没有约诊单Tip
            if (adapter != null) {
                // The cast selects the setData overload that takes a BodyEntity.
                adapter.setData((PhoneList.BodyEntity) null);
            }
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            // loadingMore decides between replacing the list (refresh or cache) and appending a
            // further page.
            if (!loadingMore) {
                // 如果列表长度为0  显示没有约诊单Tip
                if (phoneList.body.rows.size() == 0) {
                    if (adapter != null) {
                        adapter.setData((PhoneList.BodyEntity) null);
                    }
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    // 首次加载数据成功  新建一个适配器 并将第一页数据加载进去
                    if (adapter == null) {
                        adapter = new PhoneListRecyclerAdapter(activity, phoneList.body);
                    } else {
                        adapter.setData(phoneList.body);
                    }
                    // 已是最后一页 不再上拉加载更多
                    if (phoneList.body.pageNum > phoneList.body.total) {
                        adapter.setFooterLoading(false);
                        hasMore = false;
                    }
                    // The adapter is reattached on every first-page load, including when an
                    // existing one is reused.
                    mRecyclerView.setAdapter(adapter);
                }
            } else {
                // 上拉加载更多获得列表长度0
                if (phoneList.body.rows.size() == 0) {
                    // Undoes the increment from onResponse, so page again points at the page that
                    // came back empty. hasMore stays false until onRefresh resets it.
                    page--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    adapter.finishLoading(mRecyclerView);
                    loadingMore = false;
                } else {
                    adapter.appendData(phoneList.body.rows);
                    // Clearing the flag lets the next scroll start another load.
                    loadingMore = false;
                }
            }
        }
    }

    /**
     * 设置下拉刷新控件
     */
    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * 设置上拉加载更多控件
     */
    private void setupRecyclerView(){
        // 这个是用于控制Recycle的Item的分布方式，两列或者多列或者单列等
        // LinearLayoutManager 是一列模式的Manager;GridLayoutManager是两列或者多列Manager;
        // StaggeredGrid是另外一种模式
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置为竖型的ListView
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // 提高性能的设置，系统优化，若保证数据宽高不影响RecycleView的宽高则调用setHasFixedSize(true)
        mRecyclerView.setHasFixedSize(true);
        // 显示滚动条，这个不属于recyclerView的功能，而是View的原生属性
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // recyclerView的监听器，在recyclerView加载时会回调onSrollStateChanged和onSrolled函数
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracked so that onScrolled only acts while the user drags or the list settles after
            // a fling, not on scroll callbacks that happen while the list is idle.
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
                        scrollState  == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 判断Recycle的layoutManager的位置是一列模式还是两列或多列模式
                    if (layoutManager instanceof LinearLayoutManager) {
                        // 获取最后一个完全显示的Item的位置
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        // Only downward scrolling (dy > 0) can start a load.
                        if (dy > 0) {
                            // 上拉加载数据
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideFooter();
                                }
                                // With no more pages the footer is hidden and nothing is
                                // requested.
                                return;
                            } else {
                                if (adapter != null) {
                                    adapter.setFooterLoading(true);
                                }
                                // The count comes from the attached adapter and may include the
                                // footer row.
                                int totalItemCount = recyclerView.getAdapter().getItemCount();
                                // dy>0 表示向下滑动
                                if (totalItemCount <= lastVisibleItemPosition + 2) {
                                    // 这里调用获取数据的网络请求
                                    if (!loadingMore) {
                                        // The flag is set before the request, so further
                                        // onScrolled calls during the request cannot start
                                        // duplicates.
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

    protected boolean useToolbar() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests carrying this activity's tag that are still pending.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void setLoadingVisible(boolean loading) {
        if (loadingView != null) {
            // The full-screen loading/error view appears only when there is nothing else to show:
            // no cached list and not a load-more.
            if (loading && !hasCachedData && !loadingMore) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public void setRefreshing(boolean refreshing) {
        // Guards against a refresh layout that was never bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }

    }

    @Override
    public void onRefresh() {
        // Resetting these makes the next reply replace the list starting from page 1.
        page = 1;
        hasMore = true;
        loadingMore = false;
        onShow();
    }

    public void loadMore() {
        // Reuses onShow with the current page, which onResponse has already advanced past the last
        // loaded page.
        onShow();
    }
}
