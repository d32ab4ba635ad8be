/*
 * Shows a room-plan page that RoomPlanAdapter builds from one server reply: a cached copy appears
 * at once and is then replaced by fresh data. onCreate sets up the views, renders any cached JSON,
 * then starts a network request. The reply is cached and rendered only when it differs from the
 * cache and does not contain the failure text "失败". A flag set when content comes from cache keeps
 * the no-network view hidden, so cached content stays visible offline. The adapter's looping
 * banners and marquee stop on pause and restart on resume.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RoomPlanAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.RoomPlan;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

public class RoomPlanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.toolbar_title)
    PFLightTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    private RoomPlanAdapter adapter;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置为垂直布局，这也是默认的
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        mRecyclerView.setHasFixedSize(false);
        //设置是否启用垂直方向上滚动条
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void initRefreshLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * CacheManager key for the stored reply: loadCache reads it and onResponse writes it.
     */
    private final String cacheKey = "Room_plan_Json";

    /**
     * A parsed reply with head and body replaces the adapter. If the head reports failure, the
     * server's message is shown and the current list stays.
     */
    private void handleResult(String result) {
        RoomPlan roomPlan = JsonUtils.fromJson(result, RoomPlan.class);
        if (roomPlan != null && roomPlan.head != null && roomPlan.body != null) {
            if (!roomPlan.head.success) {
                ToastUtils.showToast(roomPlan.head.msg);
                return;
            }
            adapter = new RoomPlanAdapter(this, roomPlan.body);
            mRecyclerView.setAdapter(adapter);

        } else {
            // An unparseable reply is reported as a network problem, though the no-network view
            // stays hidden if cached data is on screen.
            ToastUtils.showToast("网络异常，请稍后再试");
            setNoNetworkVisible(true);
        }
    }

    private void loadCache() {
        String cacheJson = CacheManager.getInstance(this).getAsString(cacheKey);
        if (!TextUtils.isEmpty(cacheJson)) {
            handleResult(cacheJson);
            // Set only after the cached JSON has been handed to handleResult, and from then on
            // setNoNetworkVisible keeps the view hidden.
            isLoadedFromCache = true;
        }
    }

    private boolean isLoadedFromCache = false;

    @Override
    public void setNoNetworkVisible(boolean isNoNetwork) {
        if (noNetworkView != null) {
            // Example: on an offline start with a cached page, isNoNetwork is true and
            // isLoadedFromCache is true, so the view stays hidden and the cached list remains
            // usable.
            if (isNoNetwork && !isLoadedFromCache) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // A network type of 0 is taken as no connection, so no request is sent.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        String userId = PrefsUtils.getConfigString(this, "user_id", "");
        // The user id defaults to empty and the token to the text "暂无" when nothing is stored.
        String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");


        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/designtool/index.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .tag(toString()).build().connTimeOut(5 * 1000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // If the login check fails, the reply is dropped and nothing is cached or
                        // drawn.
                        if (!checkLoginAndRedirect(response)) {
                            return;
                        }
                        CacheManager cacheManager = CacheManager.getInstance(RoomPlanActivity.this);

                        // 与缓存内容相同时不再刷新界面
                        String cacheJson = cacheManager.getAsString(cacheKey);
                        // A reply equal to the cache is already on screen from loadCache or an
                        // earlier render, so no new adapter is built.
                        if (response.equals(cacheJson)) {
                            return;
                        }

                        // Replies containing "失败" are still rendered but never cached, so they
                        // cannot overwrite the last stored reply.
                        if (!response.contains("失败")) {
                            cacheManager.put(cacheKey, response);
                        }
                        handleResult(response);

                    }
                });
    }

    @Override
    public void onHide() {
        super.onHide();
        initRecyclerView();
        initRefreshLayout();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are set up first, then cached content is shown, then onRefresh
        // shows the spinner and starts the request.
        onHide();
        loadCache();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止OkHttp HTTP请求
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops every looping banner and the marquee while the screen is hidden, and onResume
        // restarts each banner with its own interval.
        if (adapter != null && !adapter.getLoopBanners().isEmpty()) {
            List<RoomPlanAdapter.LoopBanner> loopBanners = adapter.getLoopBanners();
            for (int j = 0; j < loopBanners.size(); j++) {
                loopBanners.get(j).banner.stopTurning();
            }
        }
        if (adapter != null && adapter.getMarqueeView() != null) {
            adapter.getMarqueeView().stopAutoScroll();
        }
    }

    @Override
    public void onRefresh() {
        setLoadingVisible(true);
        onShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && !adapter.getLoopBanners().isEmpty()) {
            List<RoomPlanAdapter.LoopBanner> loopBanners = adapter.getLoopBanners();
            for (int j = 0; j < loopBanners.size(); j++) {
                loopBanners.get(j).banner.startTurning(loopBanners.get(j).intervalMillis);
            }
        }
        if (adapter != null&&adapter.getMarqueeView()!=null) {
            adapter.getMarqueeView().startAutoScroll();
        }
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(isLoading);
        }
    }
}
