/*
 * Shows the conference home page as a list built from one server JSON reply, with pull-to-refresh,
 * a cached copy for instant display and a red dot for unread messages. onCreate sets up the views
 * through onHide, renders any cached reply, then refreshes. onShow fetches the reply, stores new
 * successful replies under CACHE_KEY and renders them through renderData, which builds a new
 * adapter each time. Once cached content is on screen, cacheLoaded keeps the no-network overlay
 * hidden. Unread counts arrive as EventBus events, so the activity registers on create and
 * unregisters on destroy.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConstructRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Construct;
import com.zendeza.zhuyitai.bean.eventbus.UnReadMessageEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConstructActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.layout_no_network)
    FrameLayout layoutNoNetWork;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_message)
    ImageView imageMessage;
    @BindView(R.id.red_point)
    ImageView redPoint;

	private ConstructRecyclerAdapter adapter;

    /**
     * Key under which the last stored reply is saved and read back on the next launch.
     */
    private static final String CACHE_KEY = "construct_json";
    /**
     * Set only after cached JSON has been rendered; setNoNetworkVisible reads it.
     */
    private boolean cacheLoaded = false;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void initSwipeRefresh() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void renderData(String json){
		Construct data = JsonUtils.fromJson(json, Construct.class);
		// Any missing part of the reply counts as a network failure and shows the overlay, unless
		// cached content is already displayed.
		if (data == null || data.head == null || data.body == null) {
            setNoNetworkVisible(true);
			ToastUtils.showToast("网络异常，请检查网络后重试");
			return;
		}
		// A reply without banners is treated as a failure. With banners, head.success decides
		// between showing the server message and rendering. Rendering sets the toolbar title from
		// chccTitle and replaces the adapter.
		if (data.body.banners != null) {
            if (!data.head.success) {
				ToastUtils.showToast(data.head.msg);
                return;
            }

            setToolbarTitle(data.body.chccTitle);
            adapter = new ConstructRecyclerAdapter(this, data.body);
            mRecyclerView.setAdapter(adapter);
        } else {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请稍后重试");
        }
    }

    private void loadCachedData() {
        CacheManager cManager = CacheManager.get(this);
        String json = cManager.getAsString(CACHE_KEY);
        // An empty or missing cache leaves cacheLoaded false, so errors on the first fetch still
        // show the overlay.
        if(!TextUtils.isEmpty(json)){
            renderData(json);
            cacheLoaded = true;
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_construct;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(visible);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (layoutNoNetWork != null) {
            // The overlay is hidden whenever cached content is displayed, so a failed refresh
            // leaves the old data visible instead of covering it.
            if (visible && !cacheLoaded) {
                layoutNoNetWork.setVisibility(View.VISIBLE);
            } else {
                layoutNoNetWork.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // onHide performs the view setup here. It must run before loadCachedData so that the list
        // has its layout manager when an adapter is set.
        onHide();
        loadCachedData();
        onRefresh();
    }

    @Override
    public void onShow() {

        // Without a network, the request is not sent and the spinner stops.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        DeviceUtils.buildPostParams().url("http://app.example/app/chccIndex/getChccIndexInfo.action")
                .addParams("testFlag", "android")
                .tag(ConstructActivity.this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(final String s) {
                        LogUtils.logLong("建设大会 " + s);
                        setLoadingVisible(false);
                        CacheManager cManager = CacheManager.get(ConstructActivity.this);
                        String cachedJson = cManager.getAsString(CACHE_KEY);
                        // A reply identical to the stored one is not rendered again, since that
                        // text is already what the list shows. A reply containing the text 失败 is
                        // still rendered but never stored, so it cannot replace good cached data.
                        if (!s.equals(cachedJson)) {
                            if (!s.contains("失败")) {
                                cManager.put(CACHE_KEY, s);
                            }
                            setNoNetworkVisible(false);
                            renderData(s);
                        }
                    }
                });
    }

	@Override
	public void onResume() {
		super.onResume();
        // Asks for the unread count each time the screen returns to the foreground.
        UserUtils.fetchUnreadMessages();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the banner's automatic turning while paused. The adapter or banner may not exist
		// yet if nothing has been rendered.
		if (adapter!= null && adapter.getBanner()!=null) {
			adapter.getBanner().stopTurning();
		}
	}

	@Override
	public void onRefresh() {
        setLoadingVisible(true);
        onShow();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so no events reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        // Cancels any request still running under the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(ConstructActivity.this.toString());
    }

    @Subscribe
    public void onMessageEvent(UnReadMessageEvent event) {
        // An empty or "0" count hides the red dot; any other value shows it.
        if (TextUtils.isEmpty(event.unReadNum) || "0".equals(event.unReadNum)) {
            redPoint.setVisibility(View.GONE);
        } else {
            redPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide() {
        // Performs the setup of the swipe listener, list, overlay click and message button, and is
        // called from onCreate.
        initSwipeRefresh();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);

        // 点击消息中心 转向消息中心
        imageMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.startActivityWithTitle(ConstructActivity.this.activity, "消息中心", MyInfoActivity.class);
            }
        });
    }

    @Override
    public void showNoNetwork() {
        // Tapping the overlay hides it and starts a refresh with the spinner showing.
        layoutNoNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
