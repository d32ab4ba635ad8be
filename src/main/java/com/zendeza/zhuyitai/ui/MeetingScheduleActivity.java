/*
 * Shows the meeting agenda as one swipeable page per day. onCreate runs onHide, which wires the
 * search button and the page cache, then onShow, which checks connectivity and posts a request
 * tagged with this activity's toString so that onDestroy can cancel it. A successful response goes
 * to bindScheduleData. It shows or hides the ad banner and builds one MeetingScheduleFragment per
 * returned date. It attaches those pages to the pager and tab strip, labels each tab through
 * createTabView, and opens the page whose date equals the server's current date.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Construct;
import com.zendeza.zhuyitai.bean.MeetingInfo;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.MeetingScheduleFragment;
import com.zendeza.zhuyitai.view.NoScrollViewPager;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 会议日程页面
 */

public class MeetingScheduleActivity extends BaseActivity {

    // 搜索按钮
    @BindView(R.id.text_search)
    TextView textSearch;

    // 每一天的Fragment
    @BindView(R.id.vp)
    NoScrollViewPager vp;

    // 选择日期时间的TabLayout
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    // 广告图
    @BindView(R.id.image_ad)
    SimpleDraweeView imageAd;

    /**
     * 创建自定义Tab，标题为去掉年份及月、日前导零后的日期
     */
    private View createTabView(String date) {
        View view = View.inflate(activity, R.layout.item_tab, null);
        PFLightTextView textTime = (PFLightTextView) view.findViewById(R.id.ptv_tab_title);
        // Drops the first five characters, then strips a leading zero from month and day, assuming
        // both have two digits. For 'YYYY-05-08' the rest is '05-08'. The month zero gives time2
        // '5-08', where index 2 is now the day's first digit, so the result is '5-8'. For '12-05'
        // only the index-3 check applies and gives '12-5'. With no zeros, as in '10-15', time
        // stays null and the unchanged rest is shown.
        date = date.substring(5);
        String time = null;
        if ('0' == date.charAt(0)) {
            String time2 = date.substring(1);
            time = new String(time2);
            if ('0' == time2.charAt(2)) {
                time = time2.substring(0, 2) + time2.substring(3);
            }
        } else if ('0' == date.charAt(3)) {
            time = date.substring(0, 3) + date.substring(4);
        }

        textTime.setText(!TextUtils.isEmpty(time) ? time : date);
        return view;
    }

    @Override
    public void onShow() {
        setLoadingVisible(true);
        // A network type of 0 means no connection, so no request is sent and the no-network view
        // replaces the loading view.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // The tag must match the one passed to cancelTag in onDestroy so a pending call is dropped
        // when the screen closes. The connect timeout is 5000 ms.
        DeviceUtils.buildPostParams().url("http://api.example/app/agenda/getAgendaQueryConditions.action").tag(this.toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // The base callback's handling runs first, then loading is hidden and the
                // no-network view is shown.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
                LogUtils.logLong("会议日程请求失败");
            }

            @Override
            public void onResponse(String response) {
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                LogUtils.logLong("会议日程成功：" + response);
                bindScheduleData(response);
            }
        });
    }

    /**
     * 填充会议日期时间，每天的日程
     */
    private void bindScheduleData(String response) {
        MeetingInfo meetingInfo = JsonUtils.fromJson(response, MeetingInfo.class);
        // Any missing layer of the parsed response is treated like a network failure.
        if (meetingInfo == null || meetingInfo.head == null || meetingInfo.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请稍后再试");
            return;
        }
        // When the server reports failure, its own message is shown and the pager is left empty.
        if (meetingInfo.head.success) {
            // 广告图
            Construct.BodyBean.AdsBean adsBean = meetingInfo.body.ad;
            if (adsBean != null && !TextUtils.isEmpty(adsBean.picPath)) {
                // 设置广告图
                imageAd.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageAd, adsBean.picPath);
                // The click handler is attached only when the ad has a target URL, which opens in
                // H5Activity with sharing enabled.
                if (!TextUtils.isEmpty(adsBean.adUrl)) {
                    imageAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, H5Activity.class);
                            intent.putExtra("h5_url", adsBean.adUrl);
                            intent.putExtra("has_share", "share");
                            activity.startActivity(intent);
                        }
                    });
                }
            } else {
                imageAd.setVisibility(View.GONE);
            }
            // 参会日期列表
            final List<String> dateList = meetingInfo.body.dateList;
            // Without dates there are no pages to build, so the same failure state is shown as for
            // an unreadable response.
            if (dateList == null || dateList.isEmpty()) {
                setNoNetworkVisible(true);
                ToastUtils.showToast("网络异常，请稍后再试");
                return;
            }

            // 设置ViewPager
            final List<Fragment> fragments = new ArrayList<Fragment>();
            // Each page gets its own date and index, and every page shares the same forum plate
            // list from the response.
            for (int i = 0; i < dateList.size(); i++) {
                // 批量初始对应日期的日程详情
                MeetingScheduleFragment scheduleFragment = new MeetingScheduleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("date", dateList.get(i)); // 日期
                bundle.putParcelableArrayList("plateInfo", meetingInfo.body.forumPlateList);
                bundle.putInt("position", i);

                scheduleFragment.setArguments(bundle);
                fragments.add(scheduleFragment);
            }

            // The adapter serves the prebuilt fragments by position. getPageTitle returns null
            // because the tab labels come from custom views set after setupWithViewPager.
            vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return null;
                }
            });

            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Switching days clears the newly selected page's filters, so each day opens
                    // unfiltered.
                    MeetingScheduleFragment fragment = (MeetingScheduleFragment) fragments.get(position);
                    fragment.resetFilters();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // 将TabLayout应用到ViewPager
            if (dateList.size() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            // setupWithViewPager creates one tab per adapter page, so the custom views below can
            // only be set after this call. The adapter count equals the size of dateList, so every
            // tab index has a date.
            tabLayout.setupWithViewPager(vp);

            // 设置每个Tab的标题为每天的时间
            for (int i = 0; i < vp.getAdapter().getCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(createTabView(dateList.get(i)));
            }

            // 选中当前日期对应的日程，找不到时为第0个位置
            int currentPosition = 0;
            // Picks the index whose date equals the server's current date; if none matches, the
            // first day stays selected.
            for (int i = 0; i < dateList.size(); i++) {
                String date = dateList.get(i);
                if (date != null && date.equals(meetingInfo.body.currentDate)) {
                    currentPosition = i;
                    break;
                }
            }
            vp.setCurrentItem(currentPosition);
        } else {
            ToastUtils.showToast(meetingInfo.head.msg);
        }
    }

    @Override
    public void onHide() {
        // Both overlay views are prepared but hidden here; onShow turns loading on right after.
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "053");
                startActivity(new Intent(activity, MeetingSearchActivity.class));
            }
        });
        // Keeps up to ten pages on each side of the current one alive, so switching days does not
        // rebuild their fragments.
        vp.setOffscreenPageLimit(10);
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHide must run first so the views and listeners are set up before onShow shows loading
        // and starts the request.
        onHide();
        onShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
