/*
 * Builds the main screen's tab flow. onCreate connects a five-page pager to five tappable bars and
 * shows tab 0. It then handles the launch intent once the pager has run its first posted pass, and
 * onNewIntent does the same for intents that arrive later. Taps, intent extras and startup all go
 * through selectTab, the one method that moves the pager and recolours the bar labels. The
 * fragments array is shared state: its index is the tab index, and handleIntent reaches into entry
 * 1 directly.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.roughike.bottombar.BottomBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AdsInList;
import com.zendeza.zhuyitai.bean.eventbus.ShowMenuEvent;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.AppUpdater;
import com.zendeza.zhuyitai.fragment.ActiveChannelFragment;
import com.zendeza.zhuyitai.fragment.HomeNewFragment;
import com.zendeza.zhuyitai.fragment.InfoFragment;
import com.zendeza.zhuyitai.fragment.MeFragment;
import com.zendeza.zhuyitai.fragment.VideoChannelFragment;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.NoScrollViewPager;
import com.zendeza.zhuyitai.view.PFLightTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.Call;

/**
 * The main screen: five tabs (home, news, activities, video, me) in a pager that does not swipe,
 * picked with the bars at the bottom. Other screens send the user back to a tab with the extra
 * main_activity_checked; push and link extras open their target over it. It shows the first-run
 * cover once, else the start advert when one is cached, stores the start advert for the next
 * start, and checks for an update.
 */
public class MainActivity extends BaseActivity {
    /**
     * These view fields are first read in onCreate after super.onCreate returns, so they must be
     * set by then; nothing in this class assigns them.
     */
    NoScrollViewPager mainViewPager;
    BottomBar bottomBar;
    SimpleDraweeView imageAd;
    SimpleDraweeView imageAd2;
    RelativeLayout layoutMain;
    View statusBar;
    SimpleDraweeView imageSkin;
    RelativeLayout layoutBottom;
    SimpleDraweeView imageBottom;
    LinearLayout bar1;
    SimpleDraweeView imageBar1;
    PFLightTextView textBar1;
    LinearLayout bar2;
    SimpleDraweeView imageBar2;
    PFLightTextView textBar2;
    LinearLayout bar3;
    SimpleDraweeView imageBar3;
    PFLightTextView textBar3;
    LinearLayout bar4;
    SimpleDraweeView imageBar4;
    PFLightTextView textBar4;
    LinearLayout bar5;
    SimpleDraweeView imageBar5;
    PFLightTextView textBar5;

    /** The start page's advert slot. The code names none for it, so this one is chosen here. */
    private static final String START_AD_PLACE_MODULE = "2001001";

    /**
     * Index order is tab order: bar1 to bar5 map to indexes 0 to 4, and handleIntent casts index 1
     * to InfoFragment, so reordering this array means updating both.
     */
    private final BaseFragment[] fragments = {new HomeNewFragment(), new InfoFragment(),
            new ActiveChannelFragment(), new VideoChannelFragment(), new MeFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A limit equal to the page count keeps every one of the five pages attached off screen,
        // so switching tabs does not rebuild a page's views.
        mainViewPager.setOffscreenPageLimit(fragments.length);
        mainViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        LinearLayout[] bars = {bar1, bar2, bar3, bar4, bar5};
        for (int i = 0; i < bars.length; i++) {
            final int position = i;
            bars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }
        EventBus.getDefault().register(this);
        selectTab(0);
        // The pages exist once the pager has laid out; a tab extra may reach into them.
        mainViewPager.post(new Runnable() {
            @Override
            public void run() {
                handleIntent(getIntent());
            }
        });
        // The first-run cover takes priority. The advert screen opens only when the cover does
        // not, and only if an earlier start cached a non-empty start_ad_image. Either screen opens
        // over this activity, which stays underneath.
        if (PrefsUtils.getFirstBoolean(this, "is_first_start_2", true)) {
            startActivity(new Intent(this, FirstActivity.class));
        } else if (!TextUtils.isEmpty(CacheManager.get(this).getAsString("start_ad_image"))) {
            startActivity(new Intent(this, ADActivity.class));
        }
        // Runs whether or not a screen opened above, so the image just checked came from an
        // earlier run, not from this request.
        loadStartAd();
        AppUpdater.checkUpdate(this, false);
    }

    /**
     * Stores the start advert under the keys ADActivity reads, so the next start shows it. A
     * failed or empty answer drops the stored one; a request that fails keeps it.
     */
    private void loadStartAd() {
        DeviceUtils.buildPostParams()
                .url("http://ads.example/app/adver/getAppInfoListAdInfo.action")
                .addParams("place_module", START_AD_PLACE_MODULE)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        AdsInList ads = JsonUtils.fromJson(response, AdsInList.class);
                        // Only the first body entry is used. For example, success with two entries
                        // stores entry 0. Success false, a null head or body, or an empty list
                        // falls back to a new BodyEntity.
                        AdsInList.BodyEntity ad = ads != null && ads.head != null && ads.head.success
                                && ads.body != null && !ads.body.isEmpty() ? ads.body.get(0) : new AdsInList.BodyEntity();
                        // All eleven keys are written from one entity, so after any answer the
                        // cached fields never mix two adverts.
                        CacheManager cache = CacheManager.get(MainActivity.this);
                        cache.put("start_ad_image", ad.preImg);
                        cache.put("start_ad_background", ad.bgImg);
                        cache.put("start_ad_animate_time", ad.playSeconds);
                        cache.put("start_ad_start_scale", ad.bgImgStartPoint);
                        cache.put("start_ad_end_scale", ad.bgImgEndPoint);
                        cache.put("ad_id", ad.ad_id);
                        cache.put("ad_jump_url", ad.ad_jump_url);
                        cache.put("ad_link_location", ad.link_location);
                        cache.put("ad_belong_pd", ad.belong_pd);
                        cache.put("ad_product_type", ad.product_type);
                        cache.put("ad_product_id", ad.product_id);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The extra holds a bar view id, not an index. With no extra, the default 0 matches no
        // branch and the current tab stays. No branch maps to index 3, the video page.
        int checked = intent.getIntExtra("main_activity_checked", 0);
        if (checked == R.id.tab_main) {
            selectTab(0);
        } else if (checked == R.id.tab_info) {
            selectTab(1);
            ((InfoFragment) fragments[1]).selectTab(intent.getIntExtra("info_checked", 0));
        } else if (checked == R.id.tab_active) {
            selectTab(2);
        } else if (checked == R.id.tab_me) {
            selectTab(4);
        }
        // The typeId and infoId pair is tried first; the product_type and product_id pair is tried
        // only when that call returns false.
        if (!AppActionUtils.openInfoTarget(this, intent.getStringExtra("typeId"), intent.getStringExtra("infoId"))) {
            AppActionUtils.openInfoTarget(this, intent.getStringExtra("product_type"), intent.getStringExtra("product_id"));
        }
        // With the type extras removed, handling the same intent again passes a null type instead
        // of the stored one, so the target is not opened twice from one intent.
        intent.removeExtra("typeId");
        intent.removeExtra("product_type");
    }

    private void selectTab(int position) {
        mainViewPager.setCurrentItem(position, false);
        PFLightTextView[] texts = {textBar1, textBar2, textBar3, textBar4, textBar5};
        // Only the labels change: for position 2, textBar3 is selected and theme_primary while the
        // other four are textGrey; the bar images are left as they are.
        for (int i = 0; i < texts.length; i++) {
            texts[i].setSelected(i == position);
            texts[i].setTextColor(DisplayUtils.getColor(i == position ? R.color.theme_primary : R.color.textGrey));
        }
    }

    /** A page asks to show or hide the bottom bars. */
    @Subscribe
    public void onMessageEvent(ShowMenuEvent event) {
        // GONE also frees the bar's space in its parent. With no thread mode given, EventBus calls
        // this on the posting thread, so the event must be posted from the main thread because it
        // touches a view.
        layoutBottom.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back reaches the default handling only when the visible page's isLazyLoadEnabled returns
        // false; otherwise the press is consumed here.
        if (!fragments[mainViewPager.getCurrentItem()].isLazyLoadEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
