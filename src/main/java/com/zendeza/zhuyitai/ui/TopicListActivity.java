/*
 * Screen that groups topic lists into three tabs below a banner image fetched from the server.
 * onCreate first calls onHide, which shows the loading state, hides the no-network view and builds
 * the tabs. It then calls onShow, which checks connectivity and requests the banner. A response
 * clears both status views and passes the JSON to showTopicAd, which either sets an image with a
 * click handler or collapses the banner to zero height. The request is tagged with this activity's
 * toString() so onDestroy can cancel it.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdsInTopic;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.TopicListFragment;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 描述：专题聚合列表
 */

public class TopicListActivity extends BaseActivity {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager_tab)
    TouchViewPager viewpagerTab;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.image_top)
    SimpleDraweeView imageTop;
    /**
     * Titles match the fragments built in setupTabs by position, so both must keep the same count
     * and order.
     */
    private String[] tabTitles = {"全部", "项目报道", "精品栏目"};
    /**
     * Cleared and refilled on each setupTabs call, so repeated calls don't add duplicate tabs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * 显示专题聚合顶部的广告
     */
    private void showTopicAd(String result) {
        AdsInTopic adsInTopic = JsonUtils.fromJson(result, AdsInTopic.class);
        // A failed parse or a missing head or body collapses the banner: its height is set to 0
        // and requestLayout on the app bar makes it measure again without the image.
        if (adsInTopic == null || adsInTopic.head == null || adsInTopic.body == null) {
            imageTop.getLayoutParams().height = 0;
            appbar.requestLayout();
            return;
        }
        // Final so the click listener below can capture it.
        final AdsInTopic.BodyEntity body = adsInTopic.body;
        if (!TextUtils.isEmpty(body.pic_path)) {
            ImageLoader.loadImage(imageTop, body.pic_path);
            imageTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit is recorded before either kind of navigation.
                    AppActionUtils.recordAdVisit(body.ad_id);
                    // A non-empty jump URL takes priority over the other target fields; only this
                    // branch finishes the activity, while the openAdTarget branch leaves it on the
                    // back stack.
                    if (!TextUtils.isEmpty(body.ad_jump_url)) {
                        AppActionUtils.openH5Page(activity, body.ad_jump_url);
                        finish();
                    } else {
                        AppActionUtils.openAdTarget(activity, body.link_location, body.belong_pd, body.product_type, body.product_id);
                    }

                }
            });
        } else {
            // An ad with no picture path collapses the banner the same way as a missing ad.
            imageTop.getLayoutParams().height = 0;
            appbar.requestLayout();
        }
    }


    /**
     * Builds one TopicListFragment per tab, each given its list type through the topic_list_type
     * argument (an empty string for the first tab), then connects them to the pager through the
     * sliding tab layout and selects the first tab.
     */
    private void setupTabs() {
        fragments.clear();
        Bundle bundle0 = new Bundle();
        bundle0.putString("topic_list_type", "");
        Fragment fragment0 = new TopicListFragment();
        fragment0.setArguments(bundle0);
        fragments.add(fragment0);

        Bundle bundle1 = new Bundle();
        bundle1.putString("topic_list_type", "3");
        Fragment fragment1 = new TopicListFragment();
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);


        Bundle bundle2 = new Bundle();
        bundle2.putString("topic_list_type", "2");
        Fragment fragment2 = new TopicListFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        // If tabs is null, for example after the bindings are cleared, the fragments are built but
        // never attached to the pager.
        if (this.tabs != null) {
            this.tabs.setViewPager(viewpagerTab, tabTitles, getSupportFragmentManager(), fragments);
            this.tabs.setCurrentTab(0, true);
            this.tabs.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Does nothing when noNetworkView is absent; otherwise it switches only between VISIBLE and
     * GONE, so the hidden view takes no space.
     */
    @Override
    public void setNoNetworkVisible(boolean flag) {
        if (this.noNetworkView == null)
            return;
        if (flag)
            this.noNetworkView.setVisibility(View.VISIBLE);
        else
            this.noNetworkView.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        // A network type of 0 is handled as no connection: a toast and the no-network view are
        // shown, and the request is skipped.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // GET with a 5000 ms connect timeout, tagged with toString() so onDestroy can cancel it by
        // the same tag.
        DeviceUtils.buildGetParams()
                .url("http://app2.company.example/app/elastic/special/getAppAdvert.action").tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call skips the toast but still hides the loading view and
                        // shows the no-network view.
                        if (!call.isCanceled()) {
                            // The previous toast is cancelled first so repeated errors don't queue
                            // up.
                            ToastUtils.cancelToast();
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String s) {
                        LogUtils.logLong("专题聚合广告：" + s);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // The status views are reset before parsing, so a bad body only collapses
                        // the banner and leaves the tabs usable.
                        showTopicAd(s);
                    }
                });
    }

    @Override
    public void onHide() {
        // Puts the screen back into its loading state and rebuilds the tabs.
        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);
        setupTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHide runs first so the loading state and the tabs are in place before the banner
        // request starts.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any banner request still in flight, so its callbacks don't touch views after the
        // screen is gone.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
