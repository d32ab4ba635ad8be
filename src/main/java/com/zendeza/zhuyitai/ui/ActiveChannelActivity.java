/*
 * Shows a scrolling list of channel content built from one JSON reply, first from a locally cached
 * copy and then from a network request. onCreate sets up the refresh layout and list, renders any
 * cached JSON, and after the first layout pass starts a refresh. onRefresh and onShow send the
 * request, cache successful replies under one key, and hand the text to showChannels, which
 * flattens the reply into typed rows for the adapter. The shared flags isCacheLoaded and
 * isFirstLoad decide whether the no-network view may appear and whether the first reply can be
 * skipped. Banner auto-scroll follows onPause and onResume, and onDestroy cancels pending requests
 * by tag.
 */
package com.zendeza.zhuyitai.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ActiveChannelRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActiveChannel;
import com.zendeza.zhuyitai.bean.ActiveChannelReceive;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActiveChannelActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key for the last stored reply; loadCachedData reads it at startup, and onResponse both
     * compares a new reply with it and overwrites it.
     */
    public static final String ACTIVE_CHANNEL_CACHE_KEY = "active_channel_json";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.text_screen)
    TextView textScreen;
    @BindView(R.id.layout_no_data)
    FrameLayout layoutNoData;

    /**
     * Null until showChannels has rendered a successful reply, and replaced with a new instance on
     * every render, so the banner reached in onPause and onResume belongs to the latest list.
     */
    private ActiveChannelRecyclerAdapter adapter;
    /**
     * Set once cached JSON has been rendered; while true, setNoNetworkVisible keeps the no-network
     * view hidden so it does not cover the cached list.
     */
    private boolean isCacheLoaded = false;
    /**
     * True until the first network reply arrives; only that reply is compared with the cache for
     * the early return in onResponse.
     */
    private boolean isFirstLoad = true;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            if (visible && !isCacheLoaded) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean loading) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(loading);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Every fetch enters here, since onRefresh delegates to this method. A network type of 0
        // is treated as offline: no request is sent, the spinner stops and the no-network view is
        // requested. Otherwise a GET is sent with a 5000 ms connect timeout, tagged with this
        // activity's string form so onDestroy can cancel it.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            DeviceUtils.buildGetParams().url("http://app.example/app/active/config/index.action")
                    .tag(this.toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // On failure the spinner stops and the no-network view is requested;
                            // if cached data is already showing, setNoNetworkVisible keeps it
                            // hidden.
                            super.onError(call, e);
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                        }

                        @Override
                        public void onResponse(String json) {
                            LogUtils.logLong(json);
                            setNoNetworkVisible(false);
                            setLoadingVisible(false);
                            final CacheManager cacheManager = CacheManager.getInstance(context);
                            String cachedJson = cacheManager.getString(ACTIVE_CHANNEL_CACHE_KEY);
                            // The first response equal to the cached data needs no redraw
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                if (json.equals(cachedJson)) {
                                    return;
                                }
                            }
                            // A reply containing the failure word is still rendered, so
                            // showChannels can toast its message, but it is not cached, which
                            // keeps the last good copy for the next start.
                            if (!json.contains("失败")) {
                                cacheManager.putString(ACTIVE_CHANNEL_CACHE_KEY, json);
                            }
                            showChannels(json);
                        }
                    });
        }
    }

    /**
     * Renders whatever JSON an earlier successful reply cached. An empty or missing value leaves
     * the screen untouched and isCacheLoaded false. The flag is set after showChannels returns,
     * even if that JSON did not parse.
     */
    private void loadCachedData() {
        CacheManager cacheManager = CacheManager.getInstance(context);
        String cachedJson = cacheManager.getString(ACTIVE_CHANNEL_CACHE_KEY);
        if (!TextUtils.isEmpty(cachedJson)) {
            showChannels(cachedJson);
            isCacheLoaded = true;
        }
    }

    /**
     * Parses the reply and rebuilds the whole list. Unparseable JSON, or a missing head or body,
     * shows the no-data layout. If head.success is false, only head.msg is toasted, and the
     * current list and no-data state stay as they were. Otherwise a new adapter gets a flat list
     * of rows whose data_type tells which payload field is set.
     */
    private void showChannels(String json) {
        boolean success = false;
        ActiveChannelReceive receive = JsonUtils.fromJson(json, ActiveChannelReceive.class);
        if (receive != null) {
            if (receive.head != null && receive.body != null) {
                success = receive.head.success;
                if (!success) {
                    ToastUtils.showToast(receive.head.msg);
                    return;
                } else {
                    final ArrayList<ActiveChannel> list = new ArrayList<>();
                    // The banner row (type 1) and hot-active row (type 2) always come first, even
                    // when their payload fields are null.
                    final ActiveChannel banner = new ActiveChannel();
                    banner.data_type = 1;
                    banner.banner = receive.body.banner;
                    list.add(banner);
                    final ActiveChannel hotActive = new ActiveChannel();
                    hotActive.data_type = 2;
                    hotActive.hot_actives = receive.body.hotActive;
                    list.add(hotActive);
                    // Section one is added only when its active list is non-empty. Its order is:
                    // an optional left advert (type 3), one type 5 row per item, then either the
                    // section advert (type 4) or a type 10 row with no payload. Each included
                    // section therefore ends with exactly one closing row.
                    if (receive.body.oneCustom != null && receive.body.oneCustom.active != null && !receive.body.oneCustom.active.isEmpty()) {
                        if (receive.body.oneCustom.left != null) {
                            ActiveChannel oneCustomLeft = new ActiveChannel();
                            oneCustomLeft.data_type = 3;
                            oneCustomLeft.advert = receive.body.oneCustom.left;
                            list.add(oneCustomLeft);
                        }
                        for (ActiveChannelReceive.BodyBean.ActiveBean activeBean : receive.body.oneCustom.active) {
                            ActiveChannel active = new ActiveChannel();
                            active.data_type = 5;
                            active.first_active = activeBean;
                            list.add(active);
                        }
                        if (receive.body.oneCustom.advert != null) {
                            final ActiveChannel oneCustomAdvert = new ActiveChannel();
                            oneCustomAdvert.data_type = 4;
                            oneCustomAdvert.advert = receive.body.oneCustom.advert;
                            list.add(oneCustomAdvert);
                        } else {
                            ActiveChannel fakeBottom = new ActiveChannel();
                            fakeBottom.data_type = 10;
                            list.add(fakeBottom);
                        }
                    }
                    // Sections two, three and four follow the same shape as section one but put
                    // two items in each type 6 row.
                    if (receive.body.twoCustom != null && receive.body.twoCustom.active != null && !receive.body.twoCustom.active.isEmpty()) {
                        if (receive.body.twoCustom.left != null) {
                            ActiveChannel twoCustomLeft = new ActiveChannel();
                            twoCustomLeft.data_type = 3;
                            twoCustomLeft.advert = receive.body.twoCustom.left;
                            list.add(twoCustomLeft);
                        }
                        final List<ActiveChannelReceive.BodyBean.ActiveBean> twoCustomActive = receive.body.twoCustom.active;
                        // Pairs items by stepping two at a time, so with an odd count the last row
                        // has no second_active. Example: 5 items give i = 0, 2, 4, so the rows are
                        // (0,1), (2,3) and (4 alone), three rows in all.
                        for (int i = 0; i < twoCustomActive.size(); i += 2) {
                            ActiveChannel active = new ActiveChannel();
                            active.data_type = 6;
                            active.first_active = twoCustomActive.get(i);
                            if (i + 1 < twoCustomActive.size()) {
                                active.second_active = twoCustomActive.get(i + 1);
                            }
                            list.add(active);
                        }
                        if (receive.body.twoCustom.advert != null) {
                            final ActiveChannel twoCustomAdvert = new ActiveChannel();
                            twoCustomAdvert.data_type = 4;
                            twoCustomAdvert.advert = receive.body.twoCustom.advert;
                            list.add(twoCustomAdvert);
                        } else {
                            ActiveChannel fakeBottom = new ActiveChannel();
                            fakeBottom.data_type = 10;
                            list.add(fakeBottom);
                        }
                    }
                    // Built exactly like section two, from threeCustom.
                    if (receive.body.threeCustom != null && receive.body.threeCustom.active != null && !receive.body.threeCustom.active.isEmpty()) {
                        if (receive.body.threeCustom.left != null) {
                            ActiveChannel twoCustomLeft = new ActiveChannel();
                            twoCustomLeft.data_type = 3;
                            twoCustomLeft.advert = receive.body.threeCustom.left;
                            list.add(twoCustomLeft);
                        }
                        final List<ActiveChannelReceive.BodyBean.ActiveBean> threeCustomActive = receive.body.threeCustom.active;
                        for (int i = 0; i < threeCustomActive.size(); i += 2) {
                            ActiveChannel active = new ActiveChannel();
                            active.data_type = 6;
                            active.first_active = threeCustomActive.get(i);
                            if (i + 1 < threeCustomActive.size()) {
                                active.second_active = threeCustomActive.get(i + 1);
                            }
                            list.add(active);
                        }
                        if (receive.body.threeCustom.advert != null) {
                            final ActiveChannel threeCustomAdvert = new ActiveChannel();
                            threeCustomAdvert.data_type = 4;
                            threeCustomAdvert.advert = receive.body.threeCustom.advert;
                            list.add(threeCustomAdvert);
                        } else {
                            ActiveChannel fakeBottom = new ActiveChannel();
                            fakeBottom.data_type = 10;
                            list.add(fakeBottom);
                        }
                    }
                    // Built exactly like section two, from fourCustom.
                    if (receive.body.fourCustom != null && receive.body.fourCustom.active != null && !receive.body.fourCustom.active.isEmpty()) {
                        if (receive.body.fourCustom.left != null) {
                            ActiveChannel fourCustomLeft = new ActiveChannel();
                            fourCustomLeft.data_type = 3;
                            fourCustomLeft.advert = receive.body.fourCustom.left;
                            list.add(fourCustomLeft);
                        }
                        final List<ActiveChannelReceive.BodyBean.ActiveBean> fourCustomActive = receive.body.fourCustom.active;
                        for (int i = 0; i < fourCustomActive.size(); i += 2) {
                            ActiveChannel active = new ActiveChannel();
                            active.data_type = 6;
                            active.first_active = fourCustomActive.get(i);
                            if (i + 1 < fourCustomActive.size()) {
                                active.second_active = fourCustomActive.get(i + 1);
                            }
                            list.add(active);
                        }
                        if (receive.body.fourCustom.advert != null) {
                            final ActiveChannel fourCustomAdvert = new ActiveChannel();
                            fourCustomAdvert.data_type = 4;
                            fourCustomAdvert.advert = receive.body.fourCustom.advert;
                            list.add(fourCustomAdvert);
                        } else {
                            ActiveChannel fakeBottom = new ActiveChannel();
                            fakeBottom.data_type = 10;
                            list.add(fakeBottom);
                        }
                    }
                    // A non-null news list adds a type 7 row with no payload before its items,
                    // even when the list is empty; each item then gets its own type 8 row.
                    if (receive.body.news != null) {
                        final ActiveChannel title = new ActiveChannel();
                        title.data_type = 7;
                        list.add(title);
                        for (ActiveChannelReceive.BodyBean.NewsBean news : receive.body.news) {
                            final ActiveChannel _news = new ActiveChannel();
                            _news.data_type = 8;
                            _news.news = news;
                            list.add(_news);
                        }
                    }
                    final List<ActiveChannelReceive.BodyBean.AdvertBean> footAdvertBeen = receive.body.footAdvert;

                    // Each footer advert becomes its own type 9 row at the very end of the list.
                    if (footAdvertBeen != null) {
                        for (ActiveChannelReceive.BodyBean.AdvertBean footerAdvert : footAdvertBeen) {
                            final ActiveChannel channel = new ActiveChannel();
                            channel.data_type = 9;
                            channel.advert = footerAdvert;
                            list.add(channel);
                        }
                    }

                    adapter = null;
                    // The adapter also receives the refresh layout. Each successful reply replaces
                    // the adapter rather than updating the old one, so the whole list is redrawn.
                    adapter = new ActiveChannelRecyclerAdapter(activity, list, mRefreshLayout);
                    mRecyclerView.setAdapter(adapter);
                    if (list.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                    return;
                }
            }
        }
        // Reached only when parsing failed or the head or body was missing.
        layoutNoData.setVisibility(View.VISIBLE);

    }

    @Override
    public void onHide() {
        textScreen.setVisibility(View.GONE);
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need not re-measure the list.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Views must be set up before loadCachedData renders into them, and
        // the cache is rendered before any request, so isCacheLoaded is already set when the first
        // reply or error arrives.
        onHide();
        loadCachedData();
        // The first fetch waits for the window's first layout pass; the listener removes itself so
        // later layouts do not start more requests.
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
        // Cancels any request still in flight under the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll stops while paused; before the first successful render there is no
        // adapter, so this is skipped.
        if (adapter != null && adapter.getBanner() != null) {
            adapter.getBanner().stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.getBanner() != null) {
            // Restarts banner auto-scroll at a 4000 ms interval.
            adapter.getBanner().startTurning(4000L);
        }
    }

    @Override
    public void onRefresh() {
        onShow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 201, an empty result (request interrupted) or a denial shows a dialog
        // warning that sharing may not work. For 203, only a granted first result saves the image
        // at the fixed URL; otherwise a toast says it could not be saved. Other codes go to the
        // superclass.
        switch (requestCode) {
            case 201:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            case 203:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    ImageLoader.saveImage("http://file.example/app/app_code.png");
                else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
