/*
 * Shows one tab's paged news list in a pull-to-refresh RecyclerView, filling it first from cached
 * JSON and then from the network. A refresh resets paging and starts the list request and a
 * share-title request; tab 0 also starts an ad request. The list and ad callbacks each set a flag,
 * and applyLoadResult binds only once both flags are set, then clears them. Scrolling near the end
 * calls loadData for the next page and posts EventBus events that show or hide the menu and the
 * back-to-top button. Incoming EventBus events set a filter, scroll to top, update counts or force
 * a reload, mostly only for the tab whose position matches.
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
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.InfoListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.InfoAd;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.InfoShare;
import com.zendeza.zhuyitai.bean.UserRecommend;
import com.zendeza.zhuyitai.bean.eventbus.InfoScreenIdEvent;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图文列表的fragment
 */
public class InfoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cache key prefix; the full key appends "tab类型" and tabValue, so each tab value keeps its own
     * cached first page.
     */
    public static String infoJsonKey = "info_json";
    /**
     * Ad cache key prefix, built the same way as the list key and read back in loadCachedData.
     */
    public static String adJsonKey = "ad_json";
    /**
     * Share cache key prefix; the full key appends tabId rather than tabValue.
     */
    public static String infoTabShareJsonKey = "info_tab_share_json";

    /**
     * Tag shared by the list and ad requests, so onDestroy cancels both; the share-title request
     * is tagged with this.toString() instead.
     */
    private static final String httpRequestTag = "Info_Http_Request";
    /**
     * Holds only the most recently parsed page and is replaced by every list response, including
     * with null, so on load-more it carries the new page rather than the whole list.
     */
    private InfoList infoList;
    /**
     * Built from the ad response with at most one entry per ad group, in fixed group order; it is
     * set to null when a fresh ad response does not parse.
     */
    private List<InfoList.BodyEntity.InfoListEntity> adList;//广告集合
    /**
     * Compared with the positions carried by events; position 0 is the only tab that requests ads.
     */
    private int tabPosition;//tab位置
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_info)
    FrameLayout layoutNoInfo;
    @BindView(R.id.text_no_info)
    TextView textNoInfo;
    private String tabName;//tab名字
    private String tabValue;//tab值
    private String tabId;//tab的id（用于分享的接口请求）
    private String screenId;//筛选分类的id值
    private InfoListRecyclerAdapter adapter;
    /**
     * Set once cached content has been bound; after that setNoNetworkVisible keeps the no-network
     * view hidden.
     */
    private boolean initialLoadDone = false;
    /**
     * Page to request next, starting at 1; each list response increments it, so after the first
     * page it is 2, the value that allows caching.
     */
    private int pageNumber = 1;
    /**
     * True while a scroll-triggered next page is in flight; it blocks duplicate triggers and makes
     * applyLoadResult append instead of replace.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when a load-more page comes back empty, which stops further scroll loads; onRefresh
     * sets it again.
     */
    private boolean hasMore = true;
    private String defaultScreenId = "";
    private boolean pendingLoad = true;
    /**
     * Share data for this tab, taken first from cache and then from the network; null until one
     * succeeds.
     */
    private InfoShare.BodyBean shareBody;

    //后台返回两个数据到这里，异步声明两个标志位，判断两个数据是否能绑定
    private boolean adLoaded;
    /**
     * Both flags go back to false after each network bind, so every round waits for both responses
     * again.
     */
    private boolean listLoaded;

    /**
     * Returns null unless the JSON parses, reports success and has at least one data group, so
     * callers can treat null as no ads.
     */
    @Nullable
    public InfoAd parseAd(String json) {
        InfoAd ad = JsonUtils.fromJson(json, InfoAd.class);
        if (ad == null || !ad.success || ad.data == null || ad.data.size() == 0) {
            return null;
        }
        return ad;
    }

    /**
     * Returns null and shows the no-info layout when the JSON does not parse or has no head, a
     * failed head (also toasting its message) or no body. An empty user_list becomes null, so
     * later code only has to check for null.
     */
    public InfoList parseInfoList(String json) {
        InfoList infoList = JsonUtils.fromJson(json, InfoList.class);
        if (infoList == null || infoList.head == null) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return null;
        }
        if (!infoList.head.success) {
            ToastUtils.showToast(infoList.head.msg);
            layoutNoInfo.setVisibility(View.VISIBLE);
            return null;
        }
        if (infoList.body == null) {
            layoutNoInfo.setVisibility(View.VISIBLE);
            return null;
        }
        //没有推荐客户列表就设置user_list为null
        List<UserRecommend.BodyEntity> userList = infoList.body.user_list;
        if (userList == null || userList.size() == 0) {
            infoList.body.user_list = null;
        }

        return infoList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    //创建view 获取传递过来的数据
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        tabPosition = bundle.getInt("info_position");
        tabName = bundle.getString("info_tab_name");
        tabValue = bundle.getString("info_tab_value");
        tabId = bundle.getString("info_tab_id");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag stops the pending list and ad callbacks from running after
        // destruction.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(httpRequestTag);
    }


    @Subscribe
    public void onMessageEvent(InfoScreenIdEvent event) {
        if (event.tabPosition == tabPosition) {
            screenId = event.screenId;
            onRefresh();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Restarts from page 1. Tabs other than 0 mark adLoaded at once, so the list response
        // alone completes the bind; on tab 0 the bind waits for the ad response as well.
        setLoadingVisible(true);
        pageNumber = 1;
        hasMore = true;
        mRecyclerView.scrollToPosition(0);
        // The list has just been scrolled to the top, so the back-to-top button for this tab is
        // hidden.
        EventBus.getDefault().post(new ShowTopEvent(tabPosition, false));
        onStart2();
        requestShareTitle();

        //只有第一个tab加载广告
        if (tabPosition == 0) {
            requestAds();
        } else {
            adLoaded = true;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化view
        onStop2();
        //加载缓存
        loadCachedData();
        //当前界面layout监听
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只在首次布局时刷新一次，随即移除监听
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onRefresh();
            }
        });
    }

    /**
     * Asks for three ad groups with a 5-second timeout. Success and error both set adLoaded and
     * call applyLoadResult(true); on error adList keeps its previous value.
     */
    private void requestAds() {

        DeviceUtils.buildPostParams().url("http://ad.newsapp.example/app/adver/getAdByGroupId.action")
                .addParams("groupId", "01574597046906650624,11574607738728611840,11574607848225112064")
                .tag(httpRequestTag)
                .build()
                .timeout(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed ad request still completes the ad side, so the list can be
                        // bound without fresh ads.
                        adLoaded = true;
                        applyLoadResult(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        adLoaded = true;
                        LogUtils.logLong("广告：" + response);
                        CacheManager cacheManager = CacheManager.getInstance(getContext());
                        // pageNumber is advanced by each list response, so this holds on a refresh
                        // (1 or 2) and on a page-2 load only if the ad response arrives before the
                        // list response (2, not 3). Responses containing the failure text are
                        // never cached.
                        if (pageNumber < 3 && !response.contains("失败")) {
                            cacheManager.putString(adJsonKey + "tab类型" + tabValue, response);
                        }
                        // Cleared first, so a response that does not parse leaves no ads from an
                        // earlier response.
                        adList = null;
                        InfoAd infoAd = parseAd(response);
                        if (infoAd != null && infoAd.success) {
                            adList = new ArrayList<>();
                            //第一个广告
                            for (InfoAd.DataBean data : infoAd.data) {
                                if ("01574597046906650624".equals(data.group_id) && !data.advertList.isEmpty()) {
                                    InfoAd.DataBean.AdvertListBean advertListBean = data.advertList.get(0);
                                    if (advertListBean.infoBean == null) {
                                        advertListBean.infoBean = new InfoList.BodyEntity.InfoListEntity();
                                    }
                                    //将广告转换成资讯
                                    InfoAd.copyAdToInfo(advertListBean, advertListBean.infoBean);
                                    adList.add(advertListBean.infoBean);
                                }
                            }
                            //第二个广告
                            for (InfoAd.DataBean data : infoAd.data) {
                                if ("11574607738728611840".equals(data.group_id) && !data.advertList.isEmpty()) {
                                    InfoAd.DataBean.AdvertListBean advertListBean = data.advertList.get(0);
                                    if (advertListBean.infoBean == null) {
                                        advertListBean.infoBean = new InfoList.BodyEntity.InfoListEntity();
                                    }
                                    //将广告转换成资讯
                                    InfoAd.copyAdToInfo(advertListBean, advertListBean.infoBean);
                                    adList.add(advertListBean.infoBean);
                                }
                            }
                            //第三个广告
                            for (InfoAd.DataBean data : infoAd.data) {
                                if ("11574607848225112064".equals(data.group_id) && !data.advertList.isEmpty()) {
                                    InfoAd.DataBean.AdvertListBean advertListBean = data.advertList.get(0);
                                    if (advertListBean.infoBean == null) {
                                        advertListBean.infoBean = new InfoList.BodyEntity.InfoListEntity();
                                    }
                                    //将广告转换成资讯
                                    InfoAd.copyAdToInfo(advertListBean, advertListBean.infoBean);
                                    adList.add(advertListBean.infoBean);
                                }
                            }
                        }
                        // Binds now only if the list response has already set listLoaded.
                        applyLoadResult(true);
                    }
                });
    }

    /**
     * 初始化RecyclerView及其滚动监听
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当前滚动状态
            private int scrollState = 0;

            //记录滚动状态
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            //监听滚动
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //只在拖动或惯性滑动时处理
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Is -1 when no item is fully visible.
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (dy > 0) {
                            if (!hasMore) {
                                if (adapter != null) {
                                    adapter.hideFooterLoading();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setHasMore(true);
                                }
                                // Prefetch rule: with 20 items the next page is requested once
                                // position 18 is fully visible (20 <= 18 + 2). loadingMore is set
                                // before loadData, so the scroll events that follow cannot start a
                                // second request.
                                if (recyclerView.getAdapter().getItemCount() <= lastVisibleItemPosition + 2 && !loadingMore) {
                                    loadingMore = true;
                                    loadData();
                                }
                            }
                            EventBus.getDefault().post(new ShowMenuEvent(false));//隐藏菜单
                        } else {
                            EventBus.getDefault().post(new ShowMenuEvent(true));
                        }

                        // The button shows from position 10 on; -1 matches neither branch, so a
                        // frame with no fully visible item leaves the button as it is.
                        if (lastVisibleItemPosition >= 10) {

                            EventBus.getDefault().post(new ShowTopEvent(tabPosition, true));//显示回到顶部
                        } else if (lastVisibleItemPosition != -1) {
                            EventBus.getDefault().post(new ShowTopEvent(tabPosition, false));//去掉回到顶部
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化下拉刷新布局
     */
    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);//listener回调
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * 获取分享的标题
     */
    private void requestShareTitle() {
        // shareBody is filled from cache only when still null, so a value already held is not
        // overwritten by an older cached copy.
        if (shareBody == null) {
            CacheManager cacheManager = CacheManager.getInstance(getContext());
            String infoShareJson = cacheManager.getString(infoTabShareJsonKey + tabId);
            if (!TextUtils.isEmpty(infoShareJson)) {
                InfoShare infoShare = JsonUtils.fromJson(infoShareJson, InfoShare.class);
                if (infoShare != null && infoShare.body != null && infoShare.head.success) {
                    shareBody = infoShare.body;
                }
            }
        }

        // A network type of 0 ends here, as in onStart2, leaving any cached share data in place.
        if (CommonUtils.getNetworkType(getContext()) == 0) return;
        DeviceUtils.buildPostParams().url("http://app2.newsapp.example/app/news/index/findShareTitle.action")
                .addParams("dictId", tabId)
                .tag(this.toString())
                .build()
                .timeout(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(tabName + " 分享   " + response);
                        CacheManager cacheManager = CacheManager.getInstance(getContext());
                        // Only responses without the failure text are cached for the next start.
                        if (!response.contains("失败")) {
                            cacheManager.putString(infoTabShareJsonKey + tabId, response);
                        }
                        InfoShare infoShare = JsonUtils.fromJson(response, InfoShare.class);
                        if (infoShare != null && infoShare.body != null && infoShare.head.success) {
                            shareBody = infoShare.body;
                        }
                    }
                });
    }

    //广告，列表填充数据
    private void applyLoadResult(boolean isNewData) {
        //只有new data情况下，会同时等待数据初始化
        if (isNewData && (!listLoaded || !adLoaded)) {
            // Network callbacks pass true and return here until both listLoaded and adLoaded are
            // set. The cache path passes false and binds at once, leaving the flags and the
            // spinner as they are.
            return;
        }

        // The bound view field is null when the view is not bound, so a late callback stops here.
        if (layoutNoInfo == null) {
            return;
        }
        // && binds tighter than ||, so an empty first page goes to the else branch, while an empty
        // load-more page still reaches the no-more-data handling below.
        if (loadingMore || infoList.body.info_list != null && infoList.body.info_list.size() != 0) {
            layoutNoInfo.setVisibility(View.GONE); //隐藏无资讯布局

            if (!loadingMore) {
                // The adapter is created on first use; later first pages replace its content
                // rather than building a new adapter.
                if (adapter == null) {
                    adapter = new InfoListRecyclerAdapter(this, tabName, infoList.body, adList);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.refreshData(infoList.body, adList);//刷新数据
                }
                //从第一页起，总数已经小于page_size，无需再请求
                if (infoList.body.info_list.size() < infoList.body.page_size) {
                    adapter.setHasMore(false);
                }
            } else {
                //加载更多
                if (infoList.body.info_list == null || infoList.body.info_list.size() == 0) {
                    pageNumber--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    adapter.stopLoadMore(mRecyclerView);
                    loadingMore = false;
                } else {
                    // Appends the new page together with the ads fetched in the same round.
                    adapter.appendItemsAndAds(infoList.body.info_list, adList);
                    loadingMore = false;
                }
            }
        } else {
            // An empty or missing first page shows the no-info layout and clears any rows still in
            // the adapter.
            layoutNoInfo.setVisibility(View.VISIBLE); //显示无资讯布局
            if (adapter != null) {
                adapter.replaceList(null);
            }
        }
        // Only network binds clear the flags and stop the spinner.
        if (isNewData) {
            //关闭等待
            listLoaded = false;
            adLoaded = false;
            setLoadingVisible(false);
        }
    }

    /**
     * 获取本地缓存数据
     */
    private void loadCachedData() {

        //获取资讯缓存数据
        CacheManager cacheManager = CacheManager.getInstance(getContext());
        // Binds the cached first page before the network answers; if it does not parse,
        // parseInfoList shows the no-info layout and nothing is bound.
        String infoJson = cacheManager.getString(infoJsonKey + "tab类型" + tabValue);

        //获取广告缓存 数据
        String adJson = cacheManager.getString(adJsonKey + "tab类型" + tabValue);

        if (!TextUtils.isEmpty(infoJson)) {
            //获取资讯信息列表
            InfoList cachedList = parseInfoList(infoJson);
            if (cachedList == null) {
                return;
            }
            this.infoList = cachedList;
            if (!TextUtils.isEmpty(adJson)) {
                InfoAd infoAd = parseAd(adJson);
                // On a tab with ads, the cached list is shown only when cached ad JSON also exists and parses.
                // Otherwise it waits for the network.
                if (infoAd == null) {
                    return;
                }
                // Always true here, because parseAd returns null for any unsuccessful response.
                if (infoAd.success) {
                    adList = new ArrayList<>();
                    //第一个广告
                    for (InfoAd.DataBean data : infoAd.data) {
                        if ("01574597046906650624".equals(data.group_id) && !data.advertList.isEmpty()) {
                            InfoAd.DataBean.AdvertListBean advertListBean = data.advertList.get(0);
                            if (advertListBean.infoBean == null) {
                                advertListBean.infoBean = new InfoList.BodyEntity.InfoListEntity();
                            }
                            //将广告转换成资讯
                            InfoAd.copyAdToInfo(advertListBean, advertListBean.infoBean);
                            adList.add(advertListBean.infoBean);
                        }
                    }
                    //第二个广告
                    for (InfoAd.DataBean data : infoAd.data) {
                        if ("11574607738728611840".equals(data.group_id) && !data.advertList.isEmpty()) {
                            InfoAd.DataBean.AdvertListBean advertListBean = data.advertList.get(0);
                            if (advertListBean.infoBean == null) {
                                advertListBean.infoBean = new InfoList.BodyEntity.InfoListEntity();
                            }
                            //将广告转换成资讯
                            InfoAd.copyAdToInfo(advertListBean, advertListBean.infoBean);
                            adList.add(advertListBean.infoBean);
                        }
                    }
                    //第三个广告
                    for (InfoAd.DataBean data : infoAd.data) {
                        if ("11574607848225112064".equals(data.group_id) && !data.advertList.isEmpty()) {
                            InfoAd.DataBean.AdvertListBean advertListBean = data.advertList.get(0);
                            if (advertListBean.infoBean == null) {
                                advertListBean.infoBean = new InfoList.BodyEntity.InfoListEntity();
                            }
                            //将广告转换成资讯
                            InfoAd.copyAdToInfo(advertListBean, advertListBean.infoBean);
                            adList.add(advertListBean.infoBean);
                        }
                    }
                }

                // Marking the cached content as shown keeps a later network failure from covering
                // it with the no-network view.
                initialLoadDone = true;
                applyLoadResult(false);
            } else if (tabPosition != 0) {
                initialLoadDone = true;
                applyLoadResult(false);
            }
        }
    }

    /**
     * May return null until a successful share response has come from cache or network.
     */
    public InfoShare.BodyBean getShareBody() {
        return shareBody;
    }

    /**
     * 加载下一页数据
     */
    public void loadData() {
        // Same pairing as onRefresh, but pageNumber is kept, since the previous list response
        // already advanced it to the next page.
        onStart2();
        if (tabPosition == 0) {
            requestAds();
        } else {
            adLoaded = true;
        }
    }

    //请求资讯列表
    @Override
    public void onStart2() {
        // Requests page pageNumber for this tab value and the stored user id. Without a network it
        // toasts, stops the spinner, may show the no-network view and ends any load-more so the
        // scroll trigger can fire again.
        super.onStart2();
        if (CommonUtils.getNetworkType(getContext()) == 0) {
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
        LogUtils.logLong("======= tab: " + tabValue);

        // Defaults to an empty string when no user id has been stored.
        String userId = PrefsUtils.getConfigString(getActivity(), "user_id", "");
        DeviceUtils.buildPostParams().url("http://app2.newsapp.example/app/news/index/newsList.action")
                .addParams("dictValue", tabValue)
                .addParams("loginId", userId)
                .addParams("page", String.valueOf(pageNumber))
                .tag(httpRequestTag)
                .build()
                .timeout(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Same cleanup as the no-network case; listLoaded stays false, so this
                        // round is never bound.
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
                        LogUtils.logLong("资讯：" + response);
                        // Incremented before parsing, so a first-page response leaves pageNumber
                        // at 2, which the cache check below tests.
                        pageNumber++;
                        CacheManager cacheManager = CacheManager.getInstance(getContext());
                        //当筛选的时候，不缓存数据
                        if (pageNumber == 2  && !response.contains("失败")
                                && TextUtils.isEmpty(screenId)) {
                            cacheManager.putString(infoJsonKey + "tab类型" + tabValue, response);
                        }

                        //解析数据
                        infoList = parseInfoList(response);
                        // On a failed parse during load-more, pageNumber is stepped back so the
                        // next scroll asks for the same page again.
                        if (infoList == null) {
                            setLoadingVisible(false);
                            if (loadingMore) {
                                pageNumber--;
                                loadingMore = false;
                                if (adapter != null) {
                                    adapter.hideFooterLoading();
                                }
                            }
                            return;
                        }
                        // Marks the list side done; on tab 0 the bind still waits for adLoaded.
                        listLoaded = true;
                        applyLoadResult(true);
                    }
                });
    }

    @Override
    public void onStop2() {
        super.onStop2();
        //初始化view
        setupRefreshLayout();//刷新布局
        setupRecyclerView();//recycleView布局
        showNoNetwork();
        setNoNetworkVisible(false);
        layoutNoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                if (layoutNoInfo != null) {
                    layoutNoInfo.setVisibility(View.GONE);
                }
                //重新加载方法
                onRefresh();
            }
        });
    }

    //设置刷新状态
    @Override
    public void setLoadingVisible(boolean visible) {
        // Null-checked because network callbacks can arrive when the view is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // Shown only when there is no cached content and no load-more in progress. Example: a
            // cached list is on screen and a refresh fails, so the view stays hidden and the
            // cached list remains.
            if (visible && !initialLoadDone && !loadingMore) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    //对应tab的列表回到顶部
    @Subscribe
    public void onMessageEvent(ScrollToTopEvent event) {
        // Only the tab whose position matches scrolls; other tab instances ignore the event.
        if (event.position == tabPosition) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onMessageEvent(InfoUpdateEvent event) {
        String infoId = event.infoId;
        int commentsNumber = event.commentsNumber;
        int likeNumber = event.likeNumber;
        int proLikeNumber = event.proLikeNumber;
        // Events whose whichList is "list" are ignored; the others update the counts of the item
        // with infoId, and only once an adapter exists.
        if (!"list".equals(event.whichList)) {
            if (adapter != null) {
                adapter.updateInfoCounts(infoId, commentsNumber, likeNumber, proLikeNumber);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(UpdateInfoListAttention event) {
        // No position check, so every registered tab instance reloads from page 1.
        onRefresh();
    }
}
