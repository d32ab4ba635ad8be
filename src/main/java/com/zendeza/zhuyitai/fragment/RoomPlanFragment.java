/*
 * Shows the room plan home list in a RecyclerView under a pull-to-refresh layout, first from a
 * cached JSON response and then from a request that carries the stored user id and token.
 * onViewCreated runs onStop2 to set up the list and the swipe layout, renders the cache, and then
 * calls onRefresh. onRefresh shows the spinner and calls onStart2 to fetch. The swipe spinner
 * doubles as the loading indicator. The adapter's loop banners and marquee are stopped in onPause
 * and restarted in onResume.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RoomPlanAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.RoomPlan;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 房间模块
 */
public class RoomPlanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Key for the last response in CacheManager; each reply is compared against it and rewritten
     * only when it differs.
     */
    private final String CACHE_KEY = "Room_plan_Json";
    /**
     * Set once cached content has been rendered; from then on setNoNetworkVisible keeps the
     * overlay hidden.
     */
    private boolean cacheLoaded = false;

    private RoomPlanAdapter adapter;

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void initSwipeLayout() {
        // Pull gestures go to this fragment's onRefresh, the same path the initial load takes.
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * 解析数据并对其进行渲染
     */
    private void renderPlan(String json) {
        RoomPlan plan = JsonUtils.fromJson(json, RoomPlan.class);
        // A reply with missing structure shows a toast and requests the overlay, which cacheLoaded
        // may still keep hidden.
        if (plan == null || plan.head == null || plan.body == null) {
            ToastUtils.showToast("网络异常，请稍后再试");
            setNoNetworkVisible(true);
            return;
        }

        // A reply marked unsuccessful shows the server message and leaves the current adapter, and
        // so the cached list, on screen.
        if (!plan.head.success) {
            ToastUtils.showToast(plan.head.msg);
            return;
        }

        // Each successful render builds a new adapter, so pause and resume act only on the banners
        // of the latest one.
        adapter = new RoomPlanAdapter(getActivity(), plan.body);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadCachedPlan() {
        String cachePlan = CacheManager.getInstance(getContext()).getAsString(CACHE_KEY);
        if (!TextUtils.isEmpty(cachePlan)) {
            renderPlan(cachePlan);
            cacheLoaded = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_plan;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // When the preferences are missing, an empty user id and a placeholder token are sent
        // instead of skipping the request.
        String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
        String userToken = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");

        DeviceUtils.buildPostParams()
                .url("http://app2.company.example/app/designtool/index.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .tag(toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String json) {
                // The spinner and overlay are cleared before any check, so every reply ends the
                // refresh, even one that is later rejected.
                setNoNetworkVisible(false);
                setLoadingVisible(false);

                // A false result from checkLoginAndRedirect stops here, before the cache is read
                // or written.
                if (!checkLoginAndRedirect(json)) {
                    return;
                }

                CacheManager cacheManager = CacheManager.getInstance(getContext());
                String cache = cacheManager.getAsString(CACHE_KEY);
                // An unchanged reply keeps whatever the cache render already put on screen.
                if (json.equals(cache)) {
                    //缓存和新数据相同,不再请求数据
                    return;
                }

                //获取数据成功
                if (!json.contains("失败")) {
                    // Replies containing the failure text are rendered but never cached, so the
                    // last good copy survives.
                    cacheManager.put(CACHE_KEY, json);
                }
                renderPlan(json);
            }
        });
    }

    @Override
    public void onStop2() {
        // Called from onViewCreated as the one-time view setup: configure the list and the swipe
        // layout, then clear both indicators.
        super.onStop2();
        initRecyclerView();
        initSwipeLayout();

        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Loading is shown only through the swipe spinner; the call is ignored while the views are
        // not bound.
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setRefreshing(visible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every banner from turning while paused; onResume restarts each one at its own
        // interval.
        if (adapter != null && !adapter.getLoopBanners().isEmpty()) {
            List<RoomPlanAdapter.LoopBanner> list = adapter.getLoopBanners();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).banner.stopTurning();
            }
        }


        // The marquee is optional in the adapter, so both pause and resume check it for null.
        if (adapter != null && adapter.getMarqueeView() != null) {
            adapter.getMarqueeView().stopAutoScroll(); //停止轮播
        }
    }

    @Override
    public void onRefresh() {
        // Shows the spinner first, so a refresh started from code looks the same as one started by
        // a pull.
        setLoadingVisible(true);
        onStart2();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && !adapter.getLoopBanners().isEmpty()) {
            List<RoomPlanAdapter.LoopBanner> list = adapter.getLoopBanners();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).banner.startTurning(list.get(i).intervalMillis); //开始轮播
            }
        }

        if (adapter != null && adapter.getMarqueeView() != null) {
            adapter.getMarqueeView().startAutoScroll(); //开始轮播
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStop2();
        loadCachedPlan();
        // The network refresh is issued right after the cache render, without waiting for a layout
        // pass.
        onRefresh();
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView == null) {
            return;
        }
        // The overlay appears only when asked for and nothing cached has been rendered; otherwise
        // it stays gone.
        if (visible && !cacheLoaded) {
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }
}
