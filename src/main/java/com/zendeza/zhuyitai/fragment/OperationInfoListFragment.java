/*
 * Shows one paged tab of news items with an in-list ad. The tab's position, taken from the
 * "info_position" argument, picks both the list endpoint and the ad slot. After the first layout,
 * onRefresh resets paging and starts two parallel requests: onStart2 for the page and loadAd for
 * the ad. Each callback sets its own flag and calls updateContent, which renders only once both
 * flags are set and then clears them. Scrolling down near the end sets loadingMore and repeats the
 * same pair of requests, and updateContent then appends instead of replacing. EventBus events
 * scroll the list, update item counts or force a refresh, and ShowTopEvent and ShowMenuEvent
 * report the scroll state outward.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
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
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.OperationInfoRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AdsInList;
import com.zendeza.zhuyitai.bean.OperationInfoList;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.bean.eventbus.ScrollToTopEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowMenuEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowTopEvent;
import com.zendeza.zhuyitai.bean.eventbus.UpdateInfoListAttention;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OperationInfoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;
    /**
     * Tab index. It indexes urls, selects the ad place_module, and is compared with the positions
     * carried by incoming events.
     */
    private int position;
    private OperationInfoList infoList;
    /**
     * The next page to request, starting at 1. It is incremented on every response and stepped
     * back when a load-more page fails to parse or comes back empty.
     */
    private int page = 1;
    private OperationInfoRecyclerAdapter adapter;
    /**
     * True while a next-page request is pending. It makes updateContent append rather than
     * replace, and it stops the scroll listener from starting a second load.
     */
    private boolean loadingMore = false;
    /**
     * Turned false when a load-more page comes back empty. After that, scrolling down hides the
     * footer instead of requesting more.
     */
    private boolean hasMore = true;
    /**
     * Each flag is set by its own request callback. updateContent proceeds only when both are true
     * and resets both afterwards, so the list and the ad for one round render together.
     */
    private boolean infoLoaded,adLoaded;
    /**
     * The first ad of the last successful ad response, or null. It reaches the adapter only when
     * the list is replaced, not when items are appended.
     */
    private AdsInList.BodyEntity adInfo;

    /**
     * Indexed by position, so position must stay within 0 to 2.
     */
    private String[] urls = new String[]{
            "http://app.example/app/news/operationRoom/bdList.action",
            "http://app.example/app/news/operationRoom/alList.action",
            "http://app.example/app/news/operationRoom/qtList.action"
    };



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments containing "info_position".
        position = bundle.getInt("info_position");
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both the list and the ad requests use toString() as their tag, so this cancels whichever
        // is still pending.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Subscribe
    public void onMessageEvent(ScrollToTopEvent event) {
        // Every tab receives the event, and only the tab whose position matches scrolls.
        if (event.position == position) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1. Clearing loadingMore makes updateContent replace the adapter data
        // instead of appending.
        setLoadingVisible(true);
        page = 1;
        hasMore = true;
        loadingMore = false;
        mRecyclerView.scrollToPosition(0);
        // The list was just scrolled to the top, so this tab reports that its back-to-top control
        // is not needed.
        EventBus.getDefault().post(new ShowTopEvent(position, false));
        onStart2();
        loadAd();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 wires up the refresh layout, the recycler view and the empty-view click handler
        // before the first load.
        onStop2();
        // The first load waits until the view has been laid out once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听器，避免触发多次
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean noNetworkVisible) {
        if (noNetworkView != null) {
            // While loading more, the no-network view stays hidden so the list already shown
            // remains visible.
            if (noNetworkVisible && !loadingMore)
                noNetworkView.setVisibility(View.VISIBLE);
            else
                noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * 资讯列表中某一项内容有更新，更新
     */
    @Subscribe
    public void onMessageEvent(InfoUpdateEvent event) {
        String infoId = event.infoId;
        int commentsNumber = event.commentsNumber;
        int likeNumber = event.likeNumber;
        int proLikeNumber = event.proLikeNumber;
        // Events tagged "list" are ignored. Any other source updates the counters of the matching
        // item, once the adapter exists.
        if (!"list".equals(event.whichList) && adapter != null)
            adapter.updateItemCounts(infoId, commentsNumber, likeNumber, proLikeNumber);
    }

    /**
     * 关注状态有更新，刷新全部
     */
    @Subscribe
    public void onMessageEvent(UpdateInfoListAttention event) {
        onRefresh();
    }

    private void loadAd(){
        PostFormBuilder builder = DeviceUtils.buildPostParams()
                .url("http://ads.example/app/adver/getAppInfoListAdInfo.action");
        // Positions 0 and 1 each have their own slot, and any other position uses the third.
        if (position == 0)
            builder.addParams("place_module", "200200201");
        else if (position == 1)
            builder.addParams("place_module", "200200202");
        else
            builder.addParams("place_module", "200200203");
        builder.tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed ad request still counts as loaded so that rendering is not
                        // blocked. adInfo keeps whatever value it had before.
                        adLoaded = true;
                        updateContent();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("手术室资讯列表广告：" + response);
                        adLoaded = true;
                        // Reset first, so a failed or empty ad response renders without an ad.
                        adInfo = null;
                        AdsInList ads = parseAds(response);
                        if (ads != null && ads.head.success)
                            adInfo = ads.body.get(0);
                        updateContent();
                    }
                });
    }

    /**
     * 加载数据
     */
    @Override
    public void onStart2() {
        super.onStart2();
        // When getNetworkType returns 0, no request is sent. The refresh indicator stops and the
        // no-network view is shown.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            // A pending load-more is cancelled so that its flag does not block later scrolls.
            if (loadingMore) {
                loadingMore = false;
                if (adapter != null)
                    adapter.hideFooter();
            }
            return;
        }
        String userId = PrefsUtils.getConfigString(getActivity(), "user_id", "");
        DeviceUtils.buildPostParams()
                .url(urls[position])
                .addParams("loginId", userId)
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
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
                            if (adapter != null)
                                adapter.hideFooter();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // The page is advanced before parsing. If this was a load-more and the
                        // response is unusable, the step is undone below.
                        page++;
                        infoList = parseInfoList(response);
                        // parseInfoList has already shown the empty view. infoLoaded stays false,
                        // so the ad callback's updateContent call renders nothing this round.
                        if (infoList == null) {
                            if (loadingMore) {
                                page--;
                                loadingMore = false;
                                if (adapter != null)
                                    adapter.hideFooter();
                            }
                            return;
                        }
                        infoLoaded = true;
                        updateContent();
                    }
                });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void updateContent() {
        // Waits for both responses. It also skips rendering when the views are not bound.
        if (!infoLoaded || !adLoaded || layoutNoInfo == null)
            return;
        // A refreshed page with zero items shows the empty view and clears the adapter. A
        // zero-item page during load-more is treated further down as the end of the data.
        if (!loadingMore && infoList.body.newsList.list.size() == 0) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            if (adapter != null)
                adapter.replaceItems(null);
        } else {
            layoutNoInfo.setVisibility(View.GONE);
            if (!loadingMore) {
                if (adapter == null) {
                    adapter = new OperationInfoRecyclerAdapter(this, infoList.body.newsList.list, infoList.body.hotNews, adInfo);
                    mRecyclerView.setAdapter(adapter);
                } else
                    adapter.setAllData(infoList.body.newsList.list, infoList.body.hotNews, adInfo);
                // A first page shorter than pageSize, for example 7 items with a pageSize of 10,
                // turns off the footer's loading state.
                if (infoList.body.newsList.list.size() < infoList.body.newsList.pageSize)
                    adapter.setFooterLoading(false);
            } else {
                if (infoList.body.newsList.list.size() == 0) {
                    //加载更多时返回空页，没有更多数据
                    page--;
                    ToastUtils.showToast("没有更多数据了");
                    // With hasMore false, later downward scrolls hide the footer instead of
                    // sending requests.
                    hasMore = false;
                    adapter.hideLoadingFooter(mRecyclerView);
                    loadingMore = false;
                } else {
                    adapter.appendItems(infoList.body.newsList.list);
                    loadingMore = false;
                }
            }
        }
        // Both flags are reset so that the next round renders only after both of its responses
        // have arrived.
        infoLoaded = false;
        adLoaded = false;
        setLoadingVisible(false);
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the last scroll state, so the checks below run only during a drag or a
            // fling and not while the list is idle.
            private int state = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                state = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (state == RecyclerView.SCROLL_STATE_DRAGGING
                        || state == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        int currentPosition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                        if (dy > 0) {
                            if (!hasMore) {
                                if (adapter != null)
                                    adapter.hideFooter();
                            } else {
                                if (adapter != null)
                                    adapter.setFooterLoading(true);
                                // Loads more when the last fully visible item is within two of the
                                // end. For example, with 20 items counted by the adapter, loading
                                // fires once position 18 is fully visible, since 20 <= 18 + 2.
                                if ((recyclerView.getAdapter().getItemCount() <= (currentPosition + 2)) && !loadingMore) {
                                    loadingMore = true;
                                    loadMore();
                                }
                            }
                            // Scrolling down hides the menu, and scrolling up or a zero dy shows
                            // it.
                            EventBus.getDefault().post(new ShowMenuEvent(false));
                        } else
                            EventBus.getDefault().post(new ShowMenuEvent(true));

                        // The back-to-top control is shown once item 10 or later is fully visible.
                        // When no item is fully visible (NO_POSITION), nothing is posted.
                        if (currentPosition >= 10)
                            EventBus.getDefault().post(new ShowTopEvent(position, true));
                        else if (currentPosition != RecyclerView.NO_POSITION)
                            EventBus.getDefault().post(new ShowTopEvent(position, false));
                    }
                }
            }
        });
    }

    /**
     * Sends the same pair of requests as onRefresh. By this time page has already been advanced
     * and loadingMore has been set by the scroll listener.
     */
    public void loadMore() {
        onStart2();
        loadAd();
    }

    /**
     * Returns data only if the head reports success and body.newsList.list is non-null, which
     * updateContent relies on. Every other case shows the empty view and returns null, and a
     * failed head also shows its msg as a toast.
     */
    public OperationInfoList parseInfoList(String response) {
        OperationInfoList data = JsonUtils.fromJson(response, OperationInfoList.class);
        if (data == null || data.head == null) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return null;
        }
        if (!data.head.success) {
            ToastUtils.showToast(data.head.msg);
            layoutNoInfo.setVisibility(View.VISIBLE);
            return null;
        }
        if (data.body == null || data.body.newsList == null || data.body.newsList.list == null) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return null;
        }
        return data;
    }

    @Nullable
    public AdsInList parseAds(String response) {
        AdsInList ads = JsonUtils.fromJson(response, AdsInList.class);
        // Returns null unless the response succeeded with at least one entry, so the caller can
        // safely take body.get(0).
        if (ads == null || ads.head == null || !ads.head.success || ads.body == null || ads.body.size() == 0)
            return null;
        return ads;
    }

    @Override
    public void onStop2() {
        super.onStop2();
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        // Tapping the empty view hides it and the no-network view, then reloads from page 1.
        layoutNoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                if (layoutNoInfo != null)
                    layoutNoInfo.setVisibility(View.GONE);
                onRefresh();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Does nothing when the refresh layout is not bound.
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(visible);
    }
}
