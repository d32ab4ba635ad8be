/*
 * Shows the index screen: cached index JSON is rendered first, then a fresh request replaces it
 * when the server returns something different. onViewCreated wires the refresh layout, list and
 * no-network view through onStop2, calls loadCache, then calls onRefresh, which runs onStart2. A
 * changed response is stored under CACHE_KEY unless it contains the failure text 失败, and is passed
 * to handleConstruct, which builds a ConstructRecyclerAdapter from the whole body. The no-network
 * view appears only when nothing was rendered from cache, and tapping it retries; the banner stops
 * turning on pause.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConstructRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.Construct;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class ConstructFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.layout_no_network)
    FrameLayout layoutNoNetWork;

    /**
     * A single cache entry holds the last index JSON; loadCache reads it and onResponse overwrites
     * it.
     */
    private static final String CACHE_KEY = "construct_json";

    /**
     * Set once cached JSON was handled; while true, setNoNetworkVisible keeps the no-network view
     * hidden.
     */
    private boolean cacheLoaded = false;
    private ConstructRecyclerAdapter adapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_construct;
    }


    private void initRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Fixed size is off here, unlike the tab list, so the RecyclerView may re-measure itself
        // when its content changes.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void initRefreshLayout()
    {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Setup through onStop2 runs before loadCache so that a cached adapter has a layout
        // manager to lay out with; the request then starts at once, without waiting for layout.
        onStop2();
        //如果缓存里面有数据，则先显示缓存
        loadCache();
        //然后获取最新数据
        onRefresh();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Uses the same toString() value that the request in onStart2 passes to tag(), here in
        // onDestroy.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    private void handleConstruct(String constructJson)
    {
        Construct construct = JsonUtils.fromJson(constructJson, Construct.class);
        // A null banners list is treated as a broken response and checked before head.success, so
        // it shows the network error even when success is false.
        if (construct != null && construct.head != null && construct.body != null)
        {
            if (construct.body.banners == null) {
                setNoNetworkVisible(true);
                ToastUtils.showToast("网络异常，请稍后重试");
                return;
            }
            if (!construct.head.success) {
                ToastUtils.showToast(construct.head.msg);
                return;
            }
            // Each valid response replaces the adapter with one built from the whole body.
            adapter = new ConstructRecyclerAdapter(getActivity(), construct.body);
            mRecyclerView.setAdapter(adapter);
        } else
        {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查网络后重试");
        }
    }


    private void loadCache() {
        CacheManager cacheManager = CacheManager.getInstance(getActivity());
        String constructJson = cacheManager.getAsString
                (CACHE_KEY);

        // cacheLoaded is set even when the cached JSON fails to parse, which keeps the no-network
        // view hidden afterwards.
        if (!TextUtils.isEmpty(constructJson)) {
            handleConstruct(constructJson);
            cacheLoaded = true;
        }
    }

    @Override
    public void onStart2()
    {
        // A network type of 0 is handled as offline: no request is sent and the spinner stops.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/chccIndex/getChccIndexInfo.action")
                .addParams("testFlag", "android")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String data)
                    {
                        LogUtils.logLong("建设大会 " + data);
                        setLoadingVisible(false);

                        CacheManager
                                cacheManager = CacheManager.getInstance(getActivity
                                ());
                        String oldData = cacheManager.getAsString(CACHE_KEY);
                        // An unchanged response returns before setNoNetworkVisible(false) and
                        // handleConstruct, so the current render, including one from the cache,
                        // stays in place.
                        if (data.equals(oldData)) return;

                        // Responses containing 失败 are still rendered but not cached, so the
                        // previously stored copy stays for the next loadCache.
                        if (!data.contains("失败")) {
                            cacheManager.put(CACHE_KEY, data);
                        }
                        setNoNetworkVisible(false);
                        handleConstruct(data);
                    }
                });

    }


    @Override
    public void onStop2()
    {
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    @Override
    public void showNoNetwork() {
        // Tapping the no-network view hides it and runs onRefresh, which starts the spinner and a
        // new request.
        layoutNoNetWork.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean needVisible)
    {
        if (mSwipeRefresh != null) mSwipeRefresh.setRefreshing(needVisible);
    }


    @Override
    public void onRefresh()
    {
        setLoadingVisible(true);
        onStart2();
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        // layoutNoNetWork is null after the binding is cleared, so calls from a late callback
        // return here.
        if (layoutNoNetWork == null) return;

        if (visible && !cacheLoaded) {
            layoutNoNetWork.setVisibility(View.VISIBLE);
        } else {
            layoutNoNetWork.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Both the adapter and its banner may be absent, for example before any data was rendered,
        // so each is checked before the banner is stopped.
        if (adapter != null)
        {
            if (adapter.getBanner() != null)
            {
                adapter.getBanner().stopTurning();
            }
        }
    }
}
