/*
 * Shows the current user's published supply demands as a paged list with pull-to-refresh and
 * loading of more pages on scroll. When the view is created, it sets up the list and refresh
 * layout, renders any cached first-page JSON, and then starts a refresh after the first layout.
 * onStart2 posts the user id, token and page number. A response that passes the login check
 * advances page and goes to renderDemands, which either builds a new adapter or appends rows,
 * depending on loadingMore. The scroll listener, the network callbacks and the renderer all share
 * the page, loadingMore, hasMore and loadedFromCache flags. The failure paths clear loadingMore so
 * that a later scroll can try again.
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
import com.zendeza.zhuyitai.adapter.SupplierDemandListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.SupplierDemand;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class SupplierDemandPublishFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    //初始化控件
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;
    private SupplierDemandListRecyclerAdapter adapter;//显示采购列表
    /**
     * Set once cached JSON has been rendered; setNoNetworkVisible then keeps the no-network view
     * hidden because the cached list is already on screen.
     */
    private boolean loadedFromCache = false;
    /**
     * Next page number to request: it goes up on each response that passes the login check, goes
     * back down when a load-more page is empty or fails, and onRefresh resets it to 1.
     */
    private int page = 1;
    private boolean loadingMore = false;//是否正在加载...
    /**
     * Only the first response after creation is compared with and written to the cache; onRefresh
     * does not reset this flag, so later refreshes and pages are only rendered.
     */
    private boolean firstLoad = true;
    private boolean hasMore = true;//是否有更多数据
    private boolean pendingRefresh = false;
    /**
     * Cache key for the raw first-page response JSON, read in loadCachedDemands and written in
     * onStart2.
     */
    public static String DEMAND_CACHE_KEY = "demand_publish_json";

    /**
     * 初始化采购列表
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        /**告知RecyclerView以怎样的方式布局,默认vertical*/
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // onScrolled does not report the scroll state, so the listener keeps the last one from
        // onScrollStateChanged and only loads more on a downward drag or fling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) && dy > 0) {//只有在手指滑动或是惯性滚动的情况下才触发加载更多
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (hasMore) {
                            if (adapter != null)
                                adapter.setHasMore(true);//这里一定要重新设置
                            // With 10 items and the last fully visible position at 8, 10 <= 8 + 2
                            // triggers the load; the loadingMore check stops a second request
                            // while one is still running.
                            if (recyclerView.getAdapter().getItemCount() <= (lastVisibleItem + 2) && !loadingMore) {
                                loadingMore = true;
                                loadNextPage();
                            }
                        } else {
                            if (adapter != null)
                                adapter.hideLoading();
                        }
                    }
                }
            }
        });
    }

    /**
     * 绑定刷新事件
     */
    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * 更新显示
     */
    private void renderDemands(String supplierDemandStr) {
        // JSON that fails to parse, a missing head or a head without success goes to the last
        // branch, which shows the head message if there is one and the empty layout.
        SupplierDemand demand = JsonUtils.fromJson(supplierDemandStr, SupplierDemand.class);
        if (demand != null && demand.head != null && demand.head.success) {
            if (demand.body != null && demand.body.list != null) {
                // When no load-more is running, the response is a fresh first page, so a new
                // adapter replaces the old list completely.
                if (!loadingMore) {//首次加载，不考虑加载更多相关逻辑
                    adapter = null;
                    adapter = new SupplierDemandListRecyclerAdapter(getActivity(), demand.body.list, true);
                    mRecyclerView.setAdapter(adapter);

                    // Only the adapter's footer is told there is no next page; the hasMore field
                    // stays as it was until an empty load-more page arrives.
                    if (!demand.body.hasNextPage) {
                        adapter.setHasMore(false);
                    }
                    if (demand.body.list.size() == 0) {
                        layoutNoInfo.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoInfo.setVisibility(View.GONE);
                    }
                } else {
                    if (demand.body.list.size() == 0) {
                        // page was already raised in onResponse, so rolling it back makes the next
                        // attempt ask for the same page again.
                        --page;
                        ToastUtils.showToast("没有更多数据了");
                        hasMore = false;
                        adapter.setLoadingFinished(mRecyclerView);
                        loadingMore = false;
                    } else {
                        adapter.appendDemands(demand.body.list);
                        loadingMore = false;
                    }

                }
            } else {
                // A successful head with no list during load-more also rolls back page, so the
                // failed page can be requested again.
                if (loadingMore) {
                    --page;
                    loadingMore = false;
                    if (adapter != null)
                        adapter.hideLoading();
                }
                layoutNoInfo.setVisibility(View.VISIBLE);
            }
        } else {
            if (loadingMore) {
                --page;
                loadingMore = false;
                if (adapter != null)
                    adapter.hideLoading();
            }
            if (demand != null && demand.head != null) ToastUtils.showToast(demand.head.msg);
            layoutNoInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载缓存中的数据
     */
    private void loadCachedDemands() {
        CacheManager manager = CacheManager.getInstance(getContext());
        String demandJson = manager.getString(DEMAND_CACHE_KEY);
        // Nothing is rendered for an empty cache; loadingMore is still false here, so cached data
        // always goes down the fresh-list path.
        if (!TextUtils.isEmpty(demandJson)) {
            renderDemands(demandJson);
            loadedFromCache = true;
        }
    }

    /**
     * Reuses the refresh request with the current page; the scroll listener has already set
     * loadingMore, so renderDemands appends the rows instead of replacing them.
     */
    public void loadNextPage() {
        onStart2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        //当前没有可用的网络时提示用户，有的话就加载数据
        if (CommonUtils.getNetworkType(getContext()) == 0) {//0 表示无网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);

            if (loadingMore) {
                loadingMore = false;
                if (adapter != null)
                    adapter.hideLoading();
            }
            return;
        } else {
            String user_id = PrefsUtils.getConfigString(getContext(), "user_id", "");
            String user_token = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");
            // The request is tagged with this fragment's string so that onDestroy and onRefresh
            // can cancel it with cancelTag.
            DeviceUtils.buildPostParams().url("https://api.example/app/supplier/xq/getMyXq.action")
                    .addParams("userId", user_id)
                    .addParams("token", user_token)
                    .addParams("page", String.valueOf(page))
                    .tag(this.toString())
                    .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // A call cancelled by onRefresh or onDestroy returns early, so it cannot reset
                    // state that the new refresh now owns.
                    if (call.isCanceled()) {
                        return;
                    }
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                    //这里要将正在加载的地方也改变过来，不然会一直在那里加载
                    if (loadingMore) {
                        loadingMore = false;
                        if (adapter != null)
                            adapter.hideLoading();
                    }

                }

                @Override
                public void onResponse(String response) {
                    setNoNetworkVisible(false);
                    setLoadingVisible(false);
                    // When the login check fails, the method returns before page++, so the page
                    // counter stays where it was.
                    if (!checkLoginAndRedirect(response)) {
                        return;
                    }
                    page++;
                    CacheManager manager = CacheManager.getInstance(getContext());
                    String demandJson = manager.getString(DEMAND_CACHE_KEY);
                    if (firstLoad) {
                        firstLoad = false;
                        // A first response identical to the cached JSON is not rendered again,
                        // because loadCachedDemands has already shown it.
                        if (response.equals(demandJson)) {
                        } else {
                            // A response containing the failure text is still rendered, so its
                            // message is shown, but it is not cached.
                            if (!response.contains("失败")) {
                                manager.put(DEMAND_CACHE_KEY, response);
                                renderDemands(response);
                            } else
                                renderDemands(response);
                        }
                    } else {
                        renderDemands(response);
                    }
                }
            });
        }
    }

    @Override
    public void onStop2() {
        super.onStop2();
        // Acts as one-time view setup, called from onViewCreated; showNoNetwork is followed at
        // once by hiding the view, so it starts hidden.
        setupRefreshLayout();
        setupRecyclerView();
        fab.hide(false);
        textNoInfo.setText("您还没有发布需求");
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // May be called before the view is bound or after it is gone, so the null check avoids a
        // crash.
        if (mRefreshLayout != null) {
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
        // Cancels any request still running so its callbacks do not touch a destroyed fragment.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        page = 1;
        hasMore = true;
        // A load-more request still running would append stale rows after the reset to page 1, so
        // it is cancelled first.
        if (loadingMore) {
            OkHttpUtils.getInstance().cancelTag(this.toString());
            loadingMore = false;
        }
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        loadCachedDemands();
        // Waits for the first layout pass before showing the spinner and refreshing; the listener
        // removes itself so this happens only once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                SupplierDemandPublishFragment.this.onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // The no-network view appears only when it is asked for, no cached list is shown and
            // no load-more is running; in every other case it is hidden.
            if (visible && !loadedFromCache && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }
}
