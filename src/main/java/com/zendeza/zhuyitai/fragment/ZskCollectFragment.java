/*
 * Shows the signed-in user's collected knowledge entries in a pull-to-refresh RecyclerView with
 * paged loading. On view creation it wires the views, shows any cached JSON, then after the first
 * layout pass starts a refresh that posts the user id, token and page number to the server. Each
 * response passes a login check and advances the page counter. Only the first response is compared
 * with the cache and may be written to it, before parseCollectList either builds a new adapter or
 * appends items. The flags loadingMore, hasMore and fromCache are shared by the scroll listener,
 * the request callbacks and the visibility helpers, and decide whether a failure rolls back the
 * page or shows the empty and no-network views.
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
import com.zendeza.zhuyitai.adapter.CollectZskRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.CollectZskList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class ZskCollectFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;

    private CollectZskRecyclerAdapter adapter;//适配器

    /**
     * Set once cached JSON has been parsed; while true, setNoNetworkVisible keeps the no-network
     * view hidden so the cached list stays visible.
     */
    private boolean fromCache = false;//当前数据来自网络还是缓存
    /**
     * Page number sent with the next request; onResponse increments it after a response passes the
     * login check, and an empty or failed load-more decrements it so the same page is requested
     * again.
     */
    private int page = 1;//当前已加载第几页
    /**
     * Key under which CacheManager holds the raw JSON of the first network response, read back on
     * the next view creation.
     */
    public static String cacheKey = "collect_zsk_json";//缓存的键
    /**
     * Set by the scroll listener when a next-page request starts and cleared once it is handled or
     * fails; parseCollectList uses it to choose between replacing the adapter and appending.
     */
    private boolean loadingMore = false;//是否正在加载数据(用于上拉加载更多)
    /**
     * Cleared by the first response that passes the login check and never reset, so later
     * refreshes skip the cache comparison.
     */
    private boolean firstResponse = true;//是否是首次取到网络数据(用于决定是否与缓存比较)
    /**
     * Reset by onRefresh and cleared when a next page comes back empty; while false, scrolling
     * only hides the loading row.
     */
    private boolean hasMore = true;
    private boolean loadScheduled = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 attaches the refresh and scroll listeners and prepares the placeholder views, so
        // it has to run before cached data is parsed into mRecyclerView.
        onStop2();
        // Cached data fills the list before the network request returns.
        loadCachedData();
        //等到视图布局完成后处理
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只执行一次
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Calling onRefresh directly does not start the spinner, so it is switched on
                // here.
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    //配置RecyclerView的监听
    private void setupScrollListener() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        //设置fixed size提高性能
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts idle, so layout-driven scroll callbacks before any user gesture never trigger
            // loading.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //记录当前的滚动状态，只在拖拽或惯性滑动时触发加载更多
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Only downward scrolls, with positive dy, can load more.
                    if (dy > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        //目前只支持LinearLayoutManager
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            //当前可见的最后一项
                            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideLoading();
                                }
                            } else {
                                // The loading row is shown on every downward scroll while more
                                // pages may exist, before deciding whether to request one.
                                if (adapter != null) {
                                    adapter.setLoadingVisible(true);
                                }
                                //当前可见的最后一项加2不小于总数(一个item是要显示的加载图标)时开始加载更多数据
                                if (recyclerView.getAdapter().getItemCount() <= lastVisibleItemPosition + 2) {
                                    // Example: with 9 rows plus the loading row, itemCount is 10,
                                    // so loading starts once position 8 is completely visible (10
                                    // <= 8 + 2); the flag keeps further scroll events from sending
                                    // duplicate requests.
                                    if (!loadingMore) {
                                        loadingMore = true;
                                        loadNextPage();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    //初始化RefreshLayout
    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    //解析收藏知识库列表的数据集合
    private void parseCollectList(String collectJson) {
        //收藏知识库列表
        CollectZskList collectZskList = JsonUtils.fromJson(collectJson, CollectZskList.class);

        // A null parse result or a missing head goes down the failure path.
        if (collectZskList == null || collectZskList.head == null) {
            showLoadFailed();
            return;
        }

        // A failure reported by the server shows its message, then takes the same failure path.
        if (!collectZskList.head.success) {
            ToastUtils.showToast(collectZskList.head.msg);
            showLoadFailed();
            return;
        }

        //体内数据为空
        if (collectZskList.body == null) {
            showLoadFailed();
            return;
        }
        //首次加载时没有数据则显示提示框
        if (!loadingMore) {
            if ((collectZskList.body.list == null || collectZskList.body.list.size() == 0)) {
                layoutNoInfo.setVisibility(View.VISIBLE);
                // Returning here leaves any earlier adapter and its items in place.
                return;
            }
        }
        //隐藏没有数据的提示框
        layoutNoInfo.setVisibility(View.GONE);


        // A first-page load rebuilds the adapter, which also drops pages appended earlier.
        if (!loadingMore) {
            //为列表适配器配置数据
            adapter = new CollectZskRecyclerAdapter(getActivity(),
                    collectZskList.body.list, layoutNoInfo);
            mRecyclerView.setAdapter(adapter);

            //当前没有更多了就隐藏加载更多显示框
            if (!collectZskList.body.hasNextPage) {
                adapter.setLoadingVisible(false);
            }

        } else {
            //接下来的加载直接在后面添加内容
            if (collectZskList.body.list == null || collectZskList.body.list.size() == 0) {
                // Undoes the increment made in onResponse, so page again names the last page that
                // held items.
                page--;
                ToastUtils.showToast("没有更多数据了");
                // Stays false until the next onRefresh, so further scrolling only hides the
                // loading row.
                hasMore = false;
                adapter.stopLoadMore(mRecyclerView);
            } else {
                adapter.addItems(collectZskList.body.list);
            }

            // Cleared only after the result is applied, so the next scroll can schedule the
            // following page.
            loadingMore = false;
        }
    }


    //首次加载失败时显示提示框；加载更多失败时退回页码并结束加载，下次上拉重新加载该页
    private void showLoadFailed() {
        if (loadingMore) {
            page--;
            loadingMore = false;
            adapter.hideLoading();
        } else {
            layoutNoInfo.setVisibility(View.VISIBLE);
        }
    }

    //加载缓存数据
    private void loadCachedData() {
        //首先从缓存中获取
        CacheManager mCacheManager = CacheManager.get(getContext());
        String cache = mCacheManager.getString(cacheKey);
        // A missing or empty entry leaves fromCache false, so the no-network view can still
        // appear.
        if (!TextUtils.isEmpty(cache)) {
            parseCollectList(cache);
            fromCache = true;
        }
    }

    //刷新界面，加载收藏数据
    @Override
    public void onRefresh() {
        // Clearing loadingMore together with resetting page sends the next response through the
        // first-page branch of parseCollectList.
        page = 1;
        //刷新的时候重新初始化加载更多功能
        hasMore = true;
        loadingMore = false;
        onStart2();
    }

    /**
     * 上拉加载更多数据
     */
    public void loadNextPage() {
        // Sends the same request as a refresh; the current page and the loadingMore flag set by
        // the scroll listener decide what is fetched and how the result is merged.
        onStart2();
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 skips the request, and any pending load-more is cancelled so a later
        // scroll can retry.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loadingMore) {
                // loadingMore is cleared only after setNoNetworkVisible has run, so a load-more
                // without a network keeps the full-screen no-network view hidden.
                loadingMore = false;
                //网络未开启，取消加载更多动画
                if (adapter != null) {
                    adapter.hideLoading();
                }
            }
            return;
        }

        String user_id = PrefsUtils
                .getConfigString(getContext(), "user_id", "");
        // The fallback token is sent when no token is stored.
        String user_token = PrefsUtils
                .getConfigString(getContext(), "user_token", "暂无");

        DeviceUtils.buildPostParams()
                .url("https://app2.example/app/infoCollect/zkDataList.action")
                .addParams("userId", user_id)
                .addParams("token", user_token)
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception exception) {
                        super.onError(call, exception);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        if (loadingMore) {
                            // As in onStart2, clearing happens after setNoNetworkVisible, so a
                            // failed load-more does not show the no-network view.
                            loadingMore = false;
                            //请求失败，取消加载更多动画
                            if (adapter != null) {
                                adapter.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);

                        //校验返回结果，不通过则不再继续解析
                        if (!checkLoginAndRedirect(response)) {
                            return;
                        }

                        //页码加一
                        page++;

                        // page is advanced before parsing; showLoadFailed and the empty-next-page
                        // branch take it back when nothing was added.
                        CacheManager mCacheManager = CacheManager.get(getContext());
                        String mCacheJson = mCacheManager.getString(cacheKey);

                        if (firstResponse) {
                            //首次加载时给缓存一份同样的数据
                            //以后要使用缓存时就使用这份
                            firstResponse = false;

                            //网络数据与缓存一致，不解析
                            if (response.equals(mCacheJson)) {
                                // Parsing is skipped, so the list already built from the identical
                                // cached JSON stays on screen.
                                return;
                            } else {
                                //不相等则表示有新的数据，更新缓存即可
                                if (!response.contains("失败")) {
                                    mCacheManager.put(cacheKey, response);
                                }
                            }
                        }

                        // Later responses, and a first response that differs from the cache, are
                        // parsed; with loadingMore set the items are appended.
                        parseCollectList(response);

                    }
                });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        setupRefreshLayout();
        setupScrollListener();
        fab.hide(false);
        textNoInfo.setText("您还没有收藏相关信息");
        // The no-network view is prepared but starts hidden, because setNoNetworkVisible(false)
        // always hides it.
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isLoading);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean isVisible) {
        if (noNetworkView != null) {
            //只有没有缓存数据且不是加载更多时才显示无网络提示
            if (isVisible && !fromCache && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 取消网络请求
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still carrying the tag set in onStart2.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

}
