/*
 * Builds the supplier channel screen from seven independent network loads that all feed one
 * RecyclerView adapter. onCreate sets up the views through onHide and, after the first layout,
 * calls onRefresh. onRefresh clears the seven loaded flags and starts every request; each callback
 * stores its result (or null), sets its flag and calls tryBindAdapter, which creates or updates
 * the adapter only once all seven flags are true. Area and classify data load separately for the
 * filter popup and dialog. Classify events and text changes open SupplierListActivity with the
 * collected filters, while VIP video pages are fetched and cached for load-more, and banner and
 * pager auto-scroll follow the pause and resume lifecycle.
 */
package com.zendeza.zhuyitai.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.blur.Blur;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SupplierChannelRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.SupplierAd;
import com.zendeza.zhuyitai.bean.SupplierArea;
import com.zendeza.zhuyitai.bean.SupplierChannel;
import com.zendeza.zhuyitai.bean.SupplierClassify;
import com.zendeza.zhuyitai.bean.SupplierDemand;
import com.zendeza.zhuyitai.bean.SupplierNewIn;
import com.zendeza.zhuyitai.bean.SupplierNewsList;
import com.zendeza.zhuyitai.bean.SupplierVideo;
import com.zendeza.zhuyitai.bean.SupplierVipVideo;
import com.zendeza.zhuyitai.bean.eventbus.SupplierAllClassifyIdEvent;
import com.zendeza.zhuyitai.callback.RefreshCallback;
import com.zendeza.zhuyitai.callback.TextCallback;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.fragment.SupplierClassifyDialogFragment;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ScreenSupplierAreaPopup;
import com.zendeza.zhuyitai.view.SupplierChannelPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @className：供应商频道
 */
public class SupplierChannelActivity extends BaseActivity implements TextCallback, RefreshCallback, SwipeRefreshLayout.OnRefreshListener {
    public static final String CHANNEL_JSON_KEY = "supplier_channel_json";
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;
    @BindView(R.id.fab_filter)
    ImageView fabFilter;
    /**
     * Results of the parallel loads, each set by its own callback. Each is null when its request
     * gives nothing usable, and tryBindAdapter hands all of them to the adapter together.
     */
    private List<SupplierChannel.BodyBean> channelList;
    private List<SupplierAd.DataBean> topAds;
    private List<SupplierAd.DataBean> bottomAds;
    private List<SupplierNewsList.BodyBean> newsList;
    private List<SupplierNewIn.BodyBean> newInList;
    private SupplierVideo.BodyBean introVideo;
    private List<SupplierDemand.BodyBean.ListBean> demandList;
    /**
     * Allocated on the first staggered-grid scroll with that span count, then reused on every
     * later scroll to avoid a new array each time.
     */
    private int[] lastVisiblePositions;
    private SupplierChannelRecyclerAdapter adapter;
    private String keyword;

    /**
     * Vertical linear list whose scroll listener shows the back-to-top button once the user is
     * deep enough in the list.
     */
    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks the latest scroll state so onScrolled can tell user drags and flings apart
            // from layout passes, which report a scroll while the state is idle.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only non-idle scrolls change the button, so relayouts after data updates never
                // show or hide it.
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The manager installed above is a LinearLayoutManager, so this branch applies
                    // only if a staggered grid manager replaces it.
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        final int spanCount = staggeredGridLayoutManager.getSpanCount();
                        if (lastVisiblePositions == null) {
                            lastVisiblePositions = new int[spanCount];
                        }
                        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                        int lastPos = findMaxPosition(lastVisiblePositions);//最后一个可见项
                        // Example: a last fully visible position of 12 shows the button and 4
                        // hides it. A value of -1, when no item is fully visible, leaves the
                        // button as it is.
                        if (lastPos >= 10) {
                            fabTop.show();
                        } else if (lastPos != -1) {
                            fabTop.hide();
                        }
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        // LinearLayoutManager reports a single position, so no max search is
                        // needed here.
                        int lastPos = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();//最后一个可见项
                        if (lastPos >= 10) {
                            fabTop.show();
                        } else if (lastPos != -1) {
                            fabTop.hide();
                        }
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        // Pulling down runs onRefresh, which reloads every section, not only the channel list.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Handles the channel list from onShow. A non-empty body also starts the area and classify
     * loads, builds the menu once, marks the channel as loaded and tries to bind. Any other
     * response stops the spinner and shows the no-data view.
     */
    private void handleChannelResponse(String response) {
        LogUtils.logLong("===== " + response);
        final SupplierChannel channel = JsonUtils.fromJson(response, SupplierChannel.class);
        if (channel != null && channel.head != null && channel.body != null && channel.body.size() != 0) {
            // Runs on every successful channel response, but the area and classify callbacks keep
            // only their first result, so repeated loads do not replace data already shown.
            loadFilterData();
            // The menu is built only for the first good response, so refreshes don't rebuild the
            // item or its listener.
            if (!menuInitialized) {
                initMenu();
                menuInitialized = true;
            }
            channelList = channel.body;
            channelLoaded = true;
            if (channelList.size() == 0) {
                if (adapter != null) {
                    adapter.setChannels(null);
                }
                layoutNoData.setVisibility(View.VISIBLE);
                fabTop.hide();
            } else {
                layoutNoData.setVisibility(View.GONE);
                tryBindAdapter();
            }
        } else {
            setLoadingVisible(false);
            if (adapter != null) {
                adapter.setChannels(null);
            }
            layoutNoData.setVisibility(View.VISIBLE);
            fabTop.hide();
        }
    }

    private SupplierChannelPopup morePopup;
    private boolean menuInitialized;

    /**
     * Replaces the action menu view's items with one always-visible "more" item that opens
     * SupplierChannelPopup anchored to the menu view.
     */
    private void initMenu() {
        actionMenuView.getMenu().clear();
        actionMenuView.setVisibility(View.VISIBLE);
        MenuItem menuItem = actionMenuView.getMenu().add(Menu.NONE, R.id.action_more, 0, "更多");
        menuItem.setIcon(R.drawable.dian);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The popup is created here and again inside the click handler if still null, so a click
        // always has one to show.
        if (morePopup == null) {
            morePopup = new SupplierChannelPopup(this);
        }
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (morePopup == null) {
                    morePopup = new SupplierChannelPopup(SupplierChannelActivity.this);
                }
                morePopup.showAtAnchor(actionMenuView);
                return true;
            }
        });
    }

    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * One list per fetched VIP page. Page number N is stored at index N - 1, so pageIndex - 1
     * always addresses the newest page.
     */
    private List<List<SupplierVipVideo.BodyBean.ListBean>> vipPages = new ArrayList<>();

    /**
     * All seven flags are cleared together in onRefresh and set by their callbacks on both success
     * and error, so a failed section never blocks the others.
     */
    private boolean channelLoaded = false, adsLoaded = false, newsLoaded = false, vipLoaded = false;
    private boolean newInLoaded = false, videoLoaded = false, demandLoaded = false;

    /**
     * Every load callback calls this, but it acts only when all seven sections have reported. The
     * first complete round creates the adapter, and later rounds push new data through updateAll.
     */
    private void tryBindAdapter() {
        if (channelLoaded && adsLoaded && newsLoaded && vipLoaded && newInLoaded && videoLoaded && demandLoaded) {
            setLoadingVisible(false);
            List<SupplierVipVideo.BodyBean.ListBean> vips = null;
            if (vipPages.size() > 0) {
                // After the first VIP page succeeds, pageIndex is 1 and this reads index 0. If
                // that load failed, pageIndex was rolled back to 0, the cache is empty and vips
                // stays null.
                vips = vipPages.get(pageIndex - 1);
            }
            if (adapter == null) {
                adapter = new SupplierChannelRecyclerAdapter(this, channelList, topAds, bottomAds, newsList,
                        vips, newInList, introVideo, demandList, mRefreshLayout);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.updateAll(channelList, topAds, bottomAds, newsList, vips, newInList, introVideo, demandList);
            }

        }
    }


    /**
     * @param array The array to find the maximum.
     * @return The maximum element.
     */
    private int findMaxPosition(int[] array) {
        // Expects a non-empty array, as filled from findLastCompletelyVisibleItemPositions.
        // Example: {3, -1} gives 3, and {-1, -1} gives -1.
        int max = array[0];
        for (int i : array) {
            max = i > max ? i : max;
        }
        return max;
    }

    /**
     * Fetches ads for five group ids in one request and sorts the returned items into top and
     * bottom lists by their group_id.
     */
    private void loadAds() {
        // With no network this returns without setting adsLoaded; onShow shows the no-network
        // state for the same condition.
        if (CommonUtils.getNetworkType(context) == 0) {
            return;
        }
        DeviceUtils.buildPostParams().url("http://ad.supplier-app.example/app/adver/getAdByGroupId.action")
                .addParams("groupId", "10548019269826783657,10548019269826783658,10548019269826783659,10548019269826783660,10548019269826783661")
                .tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                adsLoaded = true;
                tryBindAdapter();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("ad----- " + response);
                SupplierAd supplierAd = JsonUtils.fromJson(response, SupplierAd.class);
                if (supplierAd != null && supplierAd.success && supplierAd.data != null && supplierAd.data.size() != 0) {
                    topAds = new ArrayList<>();
                    bottomAds = new ArrayList<>();
                    // Items whose group_id is one of the first two requested ids go to topAds and
                    // the other three to bottomAds. Items with any other group_id are dropped.
                    for (SupplierAd.DataBean bean : supplierAd.data) {
                        if ("10548019269826783657".equals(bean.group_id)) {
                            topAds.add(bean);
                        }
                        if ("10548019269826783658".equals(bean.group_id)) {
                            topAds.add(bean);
                        }
                        if ("10548019269826783659".equals(bean.group_id)) {
                            bottomAds.add(bean);
                        }
                        if ("10548019269826783660".equals(bean.group_id)) {
                            bottomAds.add(bean);
                        }
                        if ("10548019269826783661".equals(bean.group_id)) {
                            bottomAds.add(bean);
                        }
                    }
                } else {
                    // A failed, empty or unparsable response leaves both ad lists null rather than
                    // empty, and the adapter receives them as null.
                    topAds = null;
                    bottomAds = null;
                }
                adsLoaded = true;
                tryBindAdapter();
            }
        });
    }

    private ScreenSupplierAreaPopup areaPopup;
    private SupplierArea.BodyEntity areaBody;

    /**
     * Fetches area data for the filter popup. Errors are ignored, and only the first good result
     * is kept.
     */
    private void loadArea() {
        DeviceUtils.buildPostParams().url("http://app2.supplier-app.example/app/supplier/findArea.action").tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                SupplierArea area = JsonUtils.fromJson(response, SupplierArea.class);
                if (area != null && area.head != null && area.body != null) {
                    // A parsed response whose head reports failure shows the server message and
                    // stores nothing, so a later refresh retries because areaBody is still null.
                    if (!area.head.success) {
                        ToastUtils.showToast(area.head.msg);
                        return;
                    }
                    if (areaBody == null) {
                        areaBody = area.body;
                        // If the popup was opened before the data arrived, it is filled here;
                        // otherwise showAreaPopup fills it on creation.
                        if (areaPopup != null) {
                            areaPopup.showCities(areaBody);
                        }
                    }
                }
            }
        });
    }

    private SupplierClassifyDialogFragment classifyDialog;
    private SupplierClassify.BodyEntity classifyBody;

    /**
     * Fetches classify data for the filter dialog. Each recommended entry is run through dealData
     * before storing, and the filter button appears only after this succeeds.
     */
    private void loadClassify() {
        DeviceUtils.buildPostParams().url("http://app2.supplier-app.example/app/supplier/getSupplierClassify.action").tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("筛选： " + response);
                SupplierClassify classify = JsonUtils.fromJson(response, SupplierClassify.class);
                if (classify != null && classify.head != null && classify.body != null) {
                    if (!classify.head.success) {
                        ToastUtils.showToast(classify.head.msg);
                        return;
                    }
                    List<SupplierClassify.BodyEntity.ClassifyEntity> entities = classify.body.recomends_classify;
                    for (SupplierClassify.BodyEntity.ClassifyEntity entity : entities) {
                        entity.dealData();
                    }
                    // Only the first good result is stored. The dialog, if it already exists, gets
                    // it with the classify ids remembered from the last selection event.
                    if (classifyBody == null) {
                        classifyBody = classify.body;
                        if (classifyDialog != null) {
                            classifyDialog.setDataWithIds(classifyBody, 0, 0, firstClassifyId, secondClassifyId, thirdClassifyId);
                        }
                        // The filter button is hidden in onHide and shown here, so it is never
                        // tappable before there is data to filter by.
                        fabFilter.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Loads the demand list. Any missing level in the response yields null, and both paths mark
     * the section loaded so binding can go on.
     */
    private void loadDemand() {
        if (CommonUtils.getNetworkType(context) == 0) {
            return;
        }
        DeviceUtils.buildPostParams().url("http://app2.supplier-app.example/app/supplier/xq/getIndexXqList.action").tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                demandLoaded = true;
                tryBindAdapter();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("需求广场----- " + response);
                SupplierDemand demand = JsonUtils.fromJson(response, SupplierDemand.class);
                if (demand == null || demand.head == null || demand.body == null || demand.body.list == null) {
                    demandList = null;
                } else {
                    demandList = demand.body.list;
                }
                demandLoaded = true;
                tryBindAdapter();
            }
        });
    }

    /**
     * Loads newly joined suppliers. An empty body is treated like a failure and stored as null.
     */
    private void loadNewIn() {
        if (CommonUtils.getNetworkType(context) == 0) {
            return;
        }
        DeviceUtils.buildPostParams().url("http://app2.supplier-app.example/app/supplier/getNewSupplier.action").tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                newInLoaded = true;
                tryBindAdapter();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("new----- " + response);
                SupplierNewIn in = JsonUtils.fromJson(response, SupplierNewIn.class);
                if (in != null && in.head != null && in.body != null && in.body.size() != 0) {
                    newInList = in.body;
                } else {
                    newInList = null;
                }
                newInLoaded = true;
                tryBindAdapter();
            }
        });
    }

    /**
     * Loads the latest news. An empty or malformed body stores null, and a network error still
     * marks the section loaded.
     */
    private void loadNews() {
        if (CommonUtils.getNetworkType(context) == 0) {
            return;
        }
        DeviceUtils.buildPostParams().url("http://app2.supplier-app.example/app/supplier/getLatestNews.action").tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                newsLoaded = true;
                tryBindAdapter();
            }

            @Override
            public void onResponse(String response) {
                SupplierNewsList news = JsonUtils.fromJson(response, SupplierNewsList.class);
                if (news == null || news.head == null || news.body == null || news.body.size() == 0) {
                    newsList = null;
                } else {
                    newsList = news.body;
                }
                newsLoaded = true;
                tryBindAdapter();
            }
        });
    }

    /**
     * Number of the last VIP page requested, counted from 1; 0 means none yet. lastPage holds the
     * final page number once the server reports no next page.
     */
    private int pageIndex = 0;
    private boolean hasNextPage = true;
    private int lastPage = 1;

    /**
     * Fetches the next VIP page. With decision true (the refresh path) the result waits for
     * tryBindAdapter; with false (load-more) the new page is shown directly through showVipPage.
     */
    private void loadVipVideo(final boolean decision) {
        if (CommonUtils.getNetworkType(context) == 0) {
            // Clears the load-more guard and the spinner so a later loadMore can try again;
            // vipLoaded is left unchanged.
            loadingMore = false;
            setLoadingVisible(false);
            return;
        }
        // The page number is raised before the request and lowered again on error or an empty
        // page, so the next attempt asks for the same page.
        ++pageIndex;
        DeviceUtils.buildPostParams().url("http://app2.supplier-app.example/app/supplier/getVipVideo.action").addParams("page", String.valueOf(pageIndex)).tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                --pageIndex;
                vipLoaded = true;
                loadingMore = false;
                if (decision) {
                    tryBindAdapter();
                } else {
                    setLoadingVisible(false);
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("recommend----- " + response);
                SupplierVipVideo recommend = JsonUtils.fromJson(response, SupplierVipVideo.class);
                if (recommend == null || recommend.head == null || recommend.body == null || recommend.body.list == null || recommend.body.list.size() == 0) {
                    --pageIndex;
                } else {
                    hasNextPage = recommend.body.hasNextPage;
                    vipPages.add(recommend.body.list);
                    if (!hasNextPage) {
                        // Example: page 3 arrives with hasNextPage false, so lastPage becomes 3
                        // and loadMore cycles through the three cached pages from then on.
                        lastPage = pageIndex;
                    }
                }
                vipLoaded = true;
                if (decision) {
                    tryBindAdapter();
                } else {
                    // On success the page just added sits at pageIndex - 1.
                    showVipPage(pageIndex - 1);
                }
                loadingMore = false;
            }
        });
    }

    private void loadFilterData() {
        loadArea();
        loadClassify();
    }

    private void loadIntroVideo() {
        if (CommonUtils.getNetworkType(context) == 0) {
            return;
        }
        DeviceUtils.buildPostParams().url("http://app2.supplier-app.example/app/supplier/getOurIntroductionVideo.action").tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                videoLoaded = true;
                tryBindAdapter();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("video----- " + response);
                SupplierVideo video = JsonUtils.fromJson(response, SupplierVideo.class);
                if (video != null && video.head != null && video.body != null) {
                    introVideo = video.body;
                } else {
                    introVideo = null;
                }
                videoLoaded = true;
                tryBindAdapter();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the activity's own options menu hidden; the menu is built on the
        // ActionMenuView in initMenu instead.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_channel;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void setNoNetworkVisible(boolean isVisible) {
        // Null-checked because the base class supplies this view and it may not exist in every
        // layout.
        if (noNetworkView != null) {
            if (isVisible) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-requests only the channel list through onShow; the other sections keep their current
     * data.
     */
    public void reload() {
        onShow();
    }

    /**
     * Fetches the channel list. With no network it shows a toast and the no-network view without
     * sending a request.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        DeviceUtils.buildPostParams().url("http://app2.supplier-app.example/app/supplier/getIncSupplier.action").tag(this.toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The base callback's error handling runs first, then the spinner stops and the
                // no-network view is shown.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                setNoNetworkVisible(false);
                handleChannelResponse(response);
            }
        });
    }

    /**
     * One-time view setup that onCreate calls before the first refresh: refresh layout, list,
     * no-network view and both floating buttons.
     */
    @Override
    public void onHide() {
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
        // Hidden without animation so the button never flashes in on the first layout.
        fabTop.hide(false);
        fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the top and re-expands the app bar so the header is visible again,
                // not just the first list row.
                fabTop.hide();
                mRecyclerView.scrollToPosition(0);
                if (appBar != null) {
                    appBar.setExpanded(true, true);
                }
            }
        });
        fabFilter.setVisibility(View.GONE);
        fabFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassifyDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so classify events reach only a live
        // activity.
        EventBus.getDefault().register(this);
        onHide();
        // Waits for the first global layout so the refresh spinner can be drawn, and removes
        // itself at once so the initial refresh runs only once.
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
        // Every request here uses this.toString() as its tag, so this cancels all of this
        // activity's pending requests.
        OkHttpUtils.getInstance().cancelTag(this.toString());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Classify ids and position from the latest SupplierAllClassifyIdEvent. They preselect the
     * classify dialog and are passed to the supplier list.
     */
    private String firstClassifyId;
    private String secondClassifyId;
    private String thirdClassifyId;
    private int classifyPosition;

    @Subscribe
    public void onMessageEvent(SupplierAllClassifyIdEvent event) {
        // Every registered instance receives the event, but only the activity in front acts on it.
        if (AppManager.getInstance().currentActivity() != this) {
            return;
        }
        firstClassifyId = event.firstId;
        secondClassifyId = event.secondId;
        thirdClassifyId = event.thirdId;
        classifyPosition = event.position;
        LogUtils.logLong("first: " + firstClassifyId + " , second: " + secondClassifyId + " , third: " + thirdClassifyId);
        if (classifyDialog != null) {
            // Dismissal and blur removal are delayed by 100 ms. The supplier list is opened right
            // away below, whether or not a dialog exists.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    classifyDialog.dismiss();
                    onRefresh2();
                }
            }, 100L);
        }
        openSupplierList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner and clears the auto-scroll flag; onResume restarts both.
        if (adapter != null && adapter.getBanner() != null) {
            adapter.getBanner().stopTurning();
        }
        pauseAutoScroll();
    }

    @Override
    public void onRefresh() {
        setLoadingVisible(true);
        fabTop.hide(false);
        pageIndex = 0;
        hasNextPage = true;
        vipPages.clear();
        channelLoaded = false;
        adsLoaded = false;
        newsLoaded = false;
        vipLoaded = false;
        newInLoaded = false;
        videoLoaded = false;
        demandLoaded = false;
        onShow();
        loadAds();
        loadNews();
        loadVipVideo(true);
        loadNewIn();
        loadIntroVideo();
        loadDemand();
        // Filter data is fetched again only while it is still missing, because its callbacks keep
        // only the first result.
        if (areaBody == null) {
            loadArea();
        }
        if (classifyBody == null) {
            loadClassify();
        }
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isVisible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (adapter.getBanner() != null) {
                adapter.getBanner().startTurning(3000L);
            }
            resumeAutoScroll();
        }
    }

    /**
     * autoScrollActive is the on/off switch checked by the runnable. autoScrollScheduled counts
     * scroll chains started by resumeAutoScroll, so resuming cannot start a second, faster chain.
     */
    public boolean autoScrollActive = true;
    private int autoScrollScheduled = 0;
    /**
     * Moves the adapter's ViewPager one page forward every 3000 ms, wrapping to the first page,
     * and re-posts itself on the pager. When auto-scroll has been paused, the chain ends and its
     * count drops.
     */
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!autoScrollActive) {
                --autoScrollScheduled;
                return;
            }
            if (adapter == null) return;
            ViewPager demo = adapter.getViewPager();
            if (demo == null || demo.getAdapter() == null) return;
            int next = demo.getCurrentItem();
            int count = demo.getAdapter().getCount();
            if (count <= 1)
                return;
            // Example: with 4 pages and current item 3, next becomes 4, which wraps to 0.
            if (++next >= count)
                next = 0;
            if (autoScrollActive) {
                demo.setCurrentItem(next, true);
                demo.postDelayed(autoScrollRunnable, 3000L);
            } else {
                --autoScrollScheduled;
            }
        }
    };

    public void resumeAutoScroll() {
        autoScrollActive = true;
        // If a chain is still counted, setting the flag alone lets it continue, and no second
        // runnable is posted.
        if (decorView == null || autoScrollScheduled >= 1) {
            return;
        }
        ++autoScrollScheduled;
        decorView.postDelayed(autoScrollRunnable, 3000L);
    }

    private boolean loadingMore = false;

    /**
     * Load-more from the adapter. While the server still has pages it fetches the next one; after
     * the last page it cycles through the cached pages.
     */
    public void loadMore() {
        // The spinner is shown before the guard, so a repeated call during a load still keeps it
        // on.
        setLoadingVisible(true);
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        if (hasNextPage) {
            loadVipVideo(false);
        } else {
            // Example: lastPage 3 and pageIndex 3 show index 0, then pageIndex 4 shows index 1,
            // and so on around the three cached pages.
            showVipPage(pageIndex % lastPage);
            ++pageIndex;
        }
    }

    /**
     * Replaces the adapter's VIP section with the cached page at the given index and clears the
     * spinner and load-more guard.
     */
    public void showVipPage(int index) {
        setLoadingVisible(false);
        loadingMore = false;
        if (adapter != null) {
            adapter.updateVipVideos(vipPages.get(index));
        }
    }

    public void showAreaPopup() {
        // The popup is created lazily and filled at once if the area data has already arrived;
        // otherwise loadArea fills it later.
        if (areaPopup == null) {
            areaPopup = new ScreenSupplierAreaPopup(this);
            if (areaBody != null) {
                areaPopup.showCities(areaBody);
            }
        }
        areaPopup.show();
    }

    public void showClassifyDialog() {
        // The dialog is created lazily and preloaded with classify data and the last selected ids
        // when these are available.
        if (classifyDialog == null) {
            classifyDialog = new SupplierClassifyDialogFragment();
            if (classifyBody != null) {
                classifyDialog.setDataWithIds(classifyBody, 0, 0, firstClassifyId, secondClassifyId, thirdClassifyId);
            }
        }
        // The isAdded check stops a double tap from adding the dialog twice. The decor view is
        // blurred and tinted behind it, and onRefresh2 removes the blur.
        if (!classifyDialog.isAdded()) {
            Blur.create(context).radius(12).downSampling(3).color(Color.argb(50, 33, 33, 33)).async().duration(0).into((ViewGroup) decorView);
            classifyDialog.show(getSupportFragmentManager(), "supplierDialog");
        }
    }

    public void pauseAutoScroll() {
        autoScrollActive = false;
    }

    @Override
    public void onRefresh2() {
        Blur.remove(((ViewGroup) decorView));
    }

    @Override
    public void onTextChange(String text) {
        keyword = text;
        openSupplierList();
    }

    /**
     * Gathers the keyword, classify ids, the dialog's selection and the popup's city, then
     * launches SupplierListActivity with them.
     */
    public void openSupplierList() {
        ArrayList<String> selectedIds = new ArrayList<>();
        int selectedFirstPosition = 0;
        // Without a dialog the selection falls back to an empty list and position 0, and without
        // an area popup the city stays null.
        if (classifyDialog != null) {
            selectedIds = classifyDialog.selectedIds;
            selectedFirstPosition = classifyDialog.firstPosition;
        }
        String cityName = null;
        if (areaPopup != null) {
            cityName = areaPopup.selectedCityName;
        }
        SupplierListActivity.launchWithFilters(activity, firstClassifyId, secondClassifyId, thirdClassifyId, keyword, selectedIds, selectedFirstPosition, classifyPosition, cityName);
    }

}
