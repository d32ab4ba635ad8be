/*
 * Shows the active-channel page as one RecyclerView filled from a single JSON response, which is
 * first read from CacheManager and then refreshed over the network. onViewCreated calls onStop2 to
 * wire the views, binds any cached JSON, and after the first layout pass starts a refresh through
 * onRefresh and onStart2. onResponse caches the new JSON and hands it to bindData, which builds a
 * new adapter. The visibleToUser flag, set by setUserVisibleHint, decides whether the adapter's
 * banners and marquee auto-scroll. stopScrolling and startScrolling are paired around every
 * adapter replacement and around onPause and onResume.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ActiveChannelListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ActiveChannelList;
import com.zendeza.zhuyitai.bean.ActiveChannelReceive;
import com.zendeza.zhuyitai.bean.eventbus.ShowMenuEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ActiveChannelFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cache key under which the last accepted response JSON is stored and later read back by
     * loadCachedData.
     */
    public static final String CHANNEL_JSON_KEY = "active_channel_json";

    @BindView(R.id.coordinator_active) CoordinatorLayout coordinator_active;
    @BindView(R.id.appbar_active) AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view_active) RecyclerView mRecyclerViewActive;
    @BindView(R.id.swipe_refresh_active) SwipeRefreshLayout mRefreshLayoutActive;
    @BindView(R.id.text_screen) TextView textScreen;
    @BindView(R.id.layout_no_data) FrameLayout layoutNoData;

    private ActiveChannelListRecyclerAdapter adapter;

    /**
     * Set once cached JSON has been bound; setNoNetworkVisible then keeps the no-network view
     * hidden, so cached content stays on screen after a failed refresh.
     */
    private boolean cacheLoaded = false;

    /**
     * True until the first network response arrives; only that response is compared with the cache
     * to avoid rebinding identical data.
     */
    private boolean firstResponse = true;

    /**
     * Last value passed to setUserVisibleHint; false by default, so nothing auto-scrolls until the
     * fragment has been marked visible.
     */
    private boolean visibleToUser;

    /**
     * Stops every banner and the marquee held by the current adapter, and does nothing while no
     * adapter exists. It reaches those views only through adapter, so it must run before adapter
     * is replaced.
     */
    private void stopScrolling() {
        if (adapter != null) {
            List<ConvenientBanner> banners = adapter.getBanners();
            if (banners != null && !banners.isEmpty()) {
                for (ConvenientBanner banner : banners) {
                    if (banner != null) {
                        banner.stopTurning();
                    }
                }
            }

            MarqueeView marqueeView = adapter.getMarqueeView();
            if (marqueeView != null) {
                marqueeView.stopAutoScroll();
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewActive.setLayoutManager(layoutManager);
        mRecyclerViewActive.setHasFixedSize(false);
        mRecyclerViewActive.setVerticalScrollBarEnabled(true);
        // Posts ShowMenuEvent on the default EventBus so the menu follows the scroll direction.
        mRecyclerViewActive.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only react while the user drags or a fling settles; onScrolled calls that arrive
                // in the idle state, such as those after a layout change, post nothing. A dy of 0
                // during a drag falls through to the show branch.
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING && scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // hide the menu while scrolling down, show it while scrolling up
                    if (dy > 0) {
                        EventBus.getDefault().post(new ShowMenuEvent(false));
                    }
                    else {
                        EventBus.getDefault().post(new ShowMenuEvent(true));
                    }
                }
            }
        });
    }

    private void setupRefreshLayout() {
        // Pull-to-refresh calls onRefresh on this fragment, which reruns the network request.
        mRefreshLayoutActive.setOnRefreshListener(this);
        mRefreshLayoutActive.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Parses the response and rebuilds the whole list. If parsing fails or head or body is null,
     * the no-data layout is shown. If head.success is false, only the server message is toasted,
     * and the current list and no-data state stay as they are.
     */
    private void bindData(String activeChannelListJson) {
        ActiveChannelReceive activeChannelReceive = JsonUtils.fromJson(activeChannelListJson, ActiveChannelReceive.class);
        if (activeChannelReceive != null && activeChannelReceive.head != null && activeChannelReceive.body != null) {
            if (!activeChannelReceive.head.success) {
                ToastUtils.showToast(activeChannelReceive.head.msg);
                return;
            }

            layoutNoData.setVisibility(View.GONE);

            // Up to four custom columns are collected in fixed order, one to four. A column is
            // skipped when its active list is null or empty, so a response with only threeCustom
            // filled yields a one-element list.
            ArrayList<ActiveChannelList> channelLists = new ArrayList<>();
            ActiveChannelReceive.BodyBean.OneCustomBean oneCustom = activeChannelReceive.body.oneCustom;
            if (oneCustom != null && oneCustom.active != null && !oneCustom.active.isEmpty()) {
                channelLists.add(new ActiveChannelList(activeChannelReceive.body.oneCustom.column_name, activeChannelReceive.body.oneCustom.active, activeChannelReceive.body.oneCustom.advertList));
            }

            ActiveChannelReceive.BodyBean.TwoCustomBean twoCustom = activeChannelReceive.body.twoCustom;
            if (twoCustom != null && twoCustom.active != null && !twoCustom.active.isEmpty()) {
                channelLists.add(new ActiveChannelList(activeChannelReceive.body.twoCustom.column_name, activeChannelReceive.body.twoCustom.active, activeChannelReceive.body.twoCustom.advertList));
            }

            ActiveChannelReceive.BodyBean.ThreeCustomBean threeCustom = activeChannelReceive.body.threeCustom;
            if (threeCustom != null && threeCustom.active != null && !threeCustom.active.isEmpty()) {
                channelLists.add(new ActiveChannelList(activeChannelReceive.body.threeCustom.column_name, activeChannelReceive.body.threeCustom.active, activeChannelReceive.body.threeCustom.advertList));
            }

            ActiveChannelReceive.BodyBean.FourCustomBean fourCustom = activeChannelReceive.body.fourCustom;
            if (fourCustom != null && fourCustom.active != null && !fourCustom.active.isEmpty()) {
                channelLists.add(new ActiveChannelList(activeChannelReceive.body.fourCustom.column_name, activeChannelReceive.body.fourCustom.active, activeChannelReceive.body.fourCustom.advertList));
            }

            // Stop the outgoing adapter's banners while they are still reachable; once adapter is
            // reassigned, stopScrolling can no longer find them.
            if (visibleToUser) {
                stopScrolling();
            }

            adapter = null;
            // A new adapter is built on every successful bind instead of updating the old one, so
            // a refresh replaces all sections at once.
            adapter = new ActiveChannelListRecyclerAdapter(getActivity(), activeChannelReceive.body.banner, activeChannelReceive.body.hotActive,
                    activeChannelReceive.body.footAdvert, activeChannelReceive.body.news, channelLists,
                    activeChannelReceive.body.playbackColumn, activeChannelReceive.body.evaluateColumn, activeChannelReceive.body.hzmtColumn,
                    mRefreshLayoutActive);
            mRecyclerViewActive.setAdapter(adapter);

            // Restarts auto-scrolling 500 ms later, after the new adapter has been attached, and
            // only while the page is visible.
            if (visibleToUser) {
                mRecyclerViewActive.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScrolling();
                    }
                }, 500);
            }
        }
        else {
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds JSON cached by an earlier response so the page has content before the network answers;
     * an absent or empty entry leaves cacheLoaded false.
     */
    private void loadCachedData() {
        CacheManager mgr = CacheManager.get(getContext());
        String channelListJson = mgr.getAsString(CHANNEL_JSON_KEY);
        if (!TextUtils.isEmpty(channelListJson)) {
            bindData(channelListJson);
            cacheLoaded = true;
        }
    }

    /**
     * Starts each banner turning with a 4000 ms interval and starts the marquee. It is a no-op
     * while adapter is null, for example when setUserVisibleHint runs before any data is bound.
     */
    private void startScrolling() {
        if (adapter != null) {
            List<ConvenientBanner> banners = adapter.getBanners();
            if (banners != null && !banners.isEmpty()) {
                for (ConvenientBanner banner : banners) {
                    if (banner != null) {
                        banner.startTurning(4000);
                    }
                }
            }

            MarqueeView marqueeView = adapter.getMarqueeView();
            if (marqueeView != null) {
                marqueeView.startAutoScroll();
            }
        }
    }

    /**
     * Issues the page request. When getNetworkType reports 0, it shows the offline state and
     * returns without sending anything. Requests are tagged with this.toString() so that onDestroy
     * can cancel them.
     */
    @Override
    public void onStart2() {
        super.onStart2();

        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        DeviceUtils.buildPostParams()
                   .url("http://api.example/app/active/config/index.action")
                   .tag(this.toString())
                   .build()
                   .connTimeOut(5_000)
                   .execute(new LoginCheckCallback() {
                       @Override
                       public void onError(Call call, Exception e) {
                           super.onError(call, e);
                           // On failure the spinner is cleared; the no-network view appears only
                           // if no cached data was bound.
                           setLoadingVisible(false);
                           setNoNetworkVisible(true);
                       }

                       @Override
                       public void onResponse(String response) {
                           LogUtils.logLong(response);
                           setNoNetworkVisible(false);
                           setLoadingVisible(false);
                           CacheManager mgr = CacheManager.get(getContext());
                           String oldChannelJson = mgr.getAsString(CHANNEL_JSON_KEY);
                           // the first response needs no rebinding when it equals the cached data already shown
                           if (firstResponse) {
                               firstResponse = false;
                               if (response.equals(oldChannelJson)) {
                                   return;
                               }
                           }
                           // Responses containing 失败 are still bound but are not written to the
                           // cache, so they never replace the cached page.
                           if (!response.contains("失败")) {
                               mgr.put(CHANNEL_JSON_KEY, response);
                           }
                           bindData(response);
                       }
                   });
    }

    /**
     * Sets up the views once from onViewCreated: hides textScreen, configures the refresh layout
     * and list, installs the no-network view through showNoNetwork and then hides it.
     */
    @Override
    public void onStop2() {
        textScreen.setVisibility(View.GONE);
        setupRefreshLayout();
        setupRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_list;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayoutActive != null) {
            mRefreshLayoutActive.setRefreshing(visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request still tagged with this fragment's toString().
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scrolling pauses with the fragment and resumes in onResume, but only on the visible
        // page.
        if (visibleToUser) {
            stopScrolling();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the initial load both go through here; this page has no paging state
        // to reset.
        onStart2();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 203 saves a fixed image when the first permission is granted, and toasts
        // otherwise, including when grantResults is empty. Code 201 shows a dialog only on an
        // explicit denial. Other codes go to the superclass.
        switch (requestCode) {
            case 203:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.saveImage("http://files.example/images/qr_code.png");
                }
                else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                break;
            case 201:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(getActivity(), "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visibleToUser) {
            startScrolling();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be configured before cached data is bound into the RecyclerView; the network
        // refresh is deferred until after the first layout.
        onStop2();

        loadCachedData();

        // The listener removes itself on its first call, so the spinner and the refresh run once
        // per view creation instead of on every layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // Shown only when there is no cached content; offline with cacheLoaded true leaves the
            // cached list visible and this view gone.
            if (visible && !cacheLoaded) {
                noNetworkView.setVisibility(View.VISIBLE);
            }
            else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.logLong("setUserVisibleHint========");
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            startScrolling();
        }
        else {
            stopScrolling();
        }
    }
}
