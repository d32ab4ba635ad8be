/*
 * Shows the detail screen for one event, whose id comes from the "activeId" intent extra. Any
 * cached JSON is rendered first; the activity then posts to the detail endpoint and, when the
 * reply differs from the cache, stores it and parses it again. parseDetail is the single path from
 * JSON to screen: it fills the price bar and apply button, builds the more/share menu once per
 * data version, and rebuilds the tab pages, whose set depends on which fields the server filled. A
 * separate member-status request sets memberState and the member badge, and memberState is passed
 * on when the ticket list is opened. EventBus events from other screens update the collect state,
 * record which pages want the back-to-top button, and trigger a full reload.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.qqtheme.framework.popup.BasicPopup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.bean.eventbus.CollectStateEvent;
import com.zendeza.zhuyitai.bean.eventbus.GoTop;
import com.zendeza.zhuyitai.bean.eventbus.RefreshActEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowActTop;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.ActiveDetailFragment1;
import com.zendeza.zhuyitai.fragment.ActiveScheduleFragment;
import com.zendeza.zhuyitai.fragment.H5Fragment;
import com.zendeza.zhuyitai.view.ActiveDetailPopup;
import com.zendeza.zhuyitai.view.BuyActivePopup;
import com.zendeza.zhuyitai.view.MemberGuidePopup;
import com.zendeza.zhuyitai.view.OldBuyActivePopup;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 活动详情界面。
 */
public class ActiveDetailActivity extends BaseActivity {

    /**
     * The event id is appended to this prefix so each event has its own cache entry; for example,
     * id "42" gives the key "active_detail_json42".
     */
    private static final String CACHE_KEY_PREFIX = "active_detail_json";

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewpager_tab)
    TouchViewPager viewpagerTab;
    @BindView(R.id.sign_price)
    PFLightTextView signPrice;
    @BindView(R.id.text_price)
    PFLightTextView textPrice;
    @BindView(R.id.tip_price)
    PFLightTextView tipPrice;
    @BindView(R.id.button_apply)
    PFLightTextView buttonApply;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;
    @BindView(R.id.image_member)
    SimpleDraweeView imageMember;
    /**
     * setupShareMenu sets this to true once the menu is built. onShow resets it to false when it
     * caches a new reply, so the next parse rebuilds the menu from fresh share data.
     */
    private boolean menuInitialized = false;
    /**
     * While true, setNoNetworkVisible never shows the no-network view, so cached content stays
     * visible after a failed request.
     */
    private boolean hasCache = false;        // 是否有缓存
    private float offset;
    private String activeId;
    /**
     * This list is replaced in setupTabs and must stay aligned index by index with fragments,
     * because the two are handed to the tab layout together.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Entries are page indexes stored as strings. ShowActTop events add and remove them, and page
     * changes and the back-to-top click read them.
     */
    private List<String> topShownPages = new ArrayList<>(); //需要显示返回顶部按钮的页面集合

    /**
     * Holds the entity from the latest successful parse and is null before then. The price view,
     * the tab setup and the popups all read it, so they run only after parseDetail has set it.
     */
    private ActiveDetail.BodyEntity.ActiveEntity activeDetail;
    private ActiveDetailPopup sharePopup;
    /**
     * Created lazily in showBuyPopup and cleared on every parse and on every refresh event, so the
     * next showing is built from the newest entity.
     */
    private BasicPopup buyPopup;
    private MemberGuidePopup actionPopup;   //会员指引弹框
    /**
     * Starts from the parsed entity and is overwritten by CollectStateEvent. It is passed to the
     * share popup.
     */
    private String collectState;
    /**
     * The login token seen at creation, or the placeholder default when none is stored. onResume
     * compares it with the current token to detect login or account changes.
     */
    private String userToken;

    private boolean buyDirect = false;
    private boolean enabled = true;
    /**
     * 会员状态：0 未获取，1 status 为 "1" 且非会员，2 其他
     */
    private int memberState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onNavigationClick() {
        // Calls the superclass back handling directly, which skips this class's onBackPressed
        // override. Toolbar navigation therefore always leaves, even when an H5 tab would have
        // consumed a back press.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No options menu is inflated; the only action lives in actionMenuView, which
        // setupShareMenu builds.
        return false;
    }

    @Override
    public void onShow() {
        // When getNetworkType reports 0, the request is skipped and the unavailable-network toast
        // is shown. The no-network view stays hidden if cached content was already rendered.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // An empty user id is still sent when nobody is logged in.
        String userid = PrefsUtils.getConfigString(activity, "user_id", "");

        // Tagged with toString(), the same tag the member-status request uses, so onDestroy
        // cancels both with one call. The connect timeout is 5 seconds.
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/active/getActiveById.action")
                .addParams("activeId", activeId)
                .addParams("userId", userid)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // On failure the loading view goes away. The no-network view appears only
                        // when there is no cache, so cached content stays on screen.
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("活动详情：" + response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // The action menu is revealed on any reply, including one identical to the
                        // cache.
                        actionMenuView.setVisibility(View.VISIBLE);

                        CacheManager cacheManager = CacheManager.getInstance(context);
                        String cacheJson = cacheManager.getAsString(CACHE_KEY_PREFIX + activeId);
                        // A reply identical to the cache was already rendered by loadCache, so
                        // parsing stops here. When nothing is cached, cacheJson is null, equals is
                        // false, and parsing continues.
                        if (response.equals(cacheJson)) {
                            return;
                        }

                        // Replies containing the failure word are not cached, but they are still
                        // parsed below so the server's message is shown. Clearing menuInitialized
                        // and sharePopup makes parseDetail rebuild both from the new data.
                        if (!response.equals(cacheJson) && !response.contains("失败")) {
                            // 缓存及菜单处理
                            cacheManager.put(CACHE_KEY_PREFIX + activeId, response);
                            menuInitialized = false;
                            sharePopup = null;
                        }


                        parseDetail(response);
                    }
                });
    }

    /**
     * Turns a detail JSON string into screen state, for both cached JSON from loadCache and fresh
     * replies from onShow. A null result or a missing head is ignored silently. Head code 405
     * switches to the under-shelf view, and an unsuccessful head shows its message. Only a
     * successful reply with a body and an active entity updates the fields and views.
     */
    private void parseDetail(String json) {
        ActiveDetail activeJson = JsonUtils.fromJson(json, ActiveDetail.class);
        if (activeJson != null
                && activeJson.head != null) {
            if (405 == activeJson.head.code) {
                showUnderShelf();
                return;
            }

            if (!activeJson.head.success) {
                ToastUtils.showToast(activeJson.head.msg);
                return;
            }

            if (activeJson.body != null
                    && activeJson.body.active != null) {
                activeDetail = activeJson.body.active;
                collectState = activeDetail.collect_state;
                // Dropped so the next buy tap builds a popup around this entity rather than the
                // previous one.
                buyPopup = null;
                // 价格部分
                updatePriceView();
                // 菜单
                if (!menuInitialized)
                    setupShareMenu(activeDetail);
                // Tab
                setupTabs();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any loading so that events posted while the screen loads are received;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // 获取活动ID
        activeId = getIntent().getStringExtra("activeId");
        // activeId must be set before the steps below, because both the cache key and the request
        // depend on it. The order is: set up placeholder views, render any cached copy at once,
        // then fetch fresh data.
        LogUtils.logLong("活动ID：" + activeId);

        // 预设View(显示无网络、加载中等视图)
        onHide();
        // 加载本地缓存
        loadCache();
        // 加载数据
        onShow();

        loadMemberStatus();
        // Captured after the requests start; onResume compares later tokens against this value.
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding requests are cancelled by their shared tag. The share API is released and
        // EventBus unregistered so no callback reaches a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(toString());
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share API so that share flows started from the popup can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Tab indexes map straight onto fragments because both were built in the same order. If
        // the current page is an H5Fragment whose isLazyLoadEnabled returns true, the press is
        // swallowed and the activity stays open.
        if (null != fragments && !fragments.isEmpty()
                && null != tabs) {
            Fragment fragment = fragments.get(tabs.getCurrentTab());
            if (fragment instanceof H5Fragment) {
                H5Fragment h5Fragment = (H5Fragment) fragment;
                if (h5Fragment.isLazyLoadEnabled())
                    return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 201 and only its first result are checked. A denial shows a dialog
        // warning that sharing may fail; an empty result array, as from a cancelled request, shows
        // nothing.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showSimpleDialog(activity,
                        "提示",
                        "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题",
                        "确定");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果切换账号 则重新加载
        String newToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Any token change refreshes member status. A change from the placeholder to a real token
        // also stores the new token and reloads the detail. For example, going from the
        // placeholder to "abc" runs loadMemberStatus in both branches and then onShow.
        if (!userToken.equals(newToken)) {
            loadMemberStatus();
        }
        //如果从暂无到账号登录成功 则重新加载
        if ("暂无".equals(userToken)
                && !"暂无".equals(newToken)) {
            userToken = newToken;
            loadMemberStatus();
            onShow();
        }
    }

    @Override
    public void onHide() {
        // Creates the loading and no-network views and moves each 45dp down from the top. The
        // casts assume both views sit inside a LinearLayout.
        showLoading();
        showNoNetwork();
        LinearLayout.LayoutParams loadingParams = (LinearLayout.LayoutParams)
                ((FrameLayout) loadingView.findViewById(R.id.layout_loading)).getLayoutParams();
        loadingParams.topMargin = DisplayUtils.dp2px(context, 45.0F);
        LinearLayout.LayoutParams noNetworkParams = (LinearLayout.LayoutParams)
                ((FrameLayout) noNetworkView.findViewById(R.id.layout_no_network)).getLayoutParams();
        noNetworkParams.topMargin = DisplayUtils.dp2px(context, 45.0F);
        //点击跳转会员说明页面
        imageMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, MemberIntroActivity.class));
            }
        });
        // 显示加载信息
        setLoadingVisible(true);
        setNoNetworkVisible(false);
        // The back-to-top button stays hidden until a page reports through ShowActTop.
        fabTop.hide();
    }

    // 加载本地缓存
    private void loadCache() {
        // A missing or empty cache leaves hasCache false, so a later failure can show the
        // no-network view.
        CacheManager cacheManager = CacheManager.getInstance(context);
        String cacheJson = cacheManager.getAsString(CACHE_KEY_PREFIX + activeId);
        if (!TextUtils.isEmpty(cacheJson)) {
            parseDetail(cacheJson);
            hasCache = true;
        }
    }

    private void loadMemberStatus() {
        // The request is skipped when offline; it runs again only on a later onResume token
        // change.
        if (CommonUtils.getNetworkType(activity) == 0)
            return;
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/knowledgeMemberOrder/getStatus.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s) {
                        LogUtils.logLong(s);
                        MemberInfo memberInfo = JsonUtils.fromJson(s, MemberInfo.class);
                        // Both flags are consulted, and the second block decides the final badge
                        // visibility. For example, status "1" with isMember false gives
                        // memberState 1 and a visible badge. isMember true gives memberState 2 and
                        // a hidden badge, whatever the status.
                        if (null != memberInfo
                                && null != memberInfo.head
                                && null != memberInfo.body) {
                            if (memberInfo.body.isMember) {
                                imageMember.setVisibility(View.GONE);
                            } else {
                                imageMember.setVisibility(View.VISIBLE);
                            }
                            if ("1".equals(memberInfo.body.status)
                                    && !memberInfo.body.isMember) {
                                memberState = 1;
                                imageMember.setVisibility(View.VISIBLE);
                            } else {
                                memberState = 2;
                                imageMember.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Errors are ignored, so memberState keeps its earlier value, which is 0 if it
                    // was never fetched.
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }

    /**
     * Starts from the full list of nine titles. For each section it either adds a fragment or
     * removes that section's title, so titles and fragments stay aligned. The first three pages
     * are always present. Each H5 page receives its URL, its fixed index in the full nine-title
     * list and the whole entity.
     */
    private void setupTabs() {
        /** 设置标题 */
        tabTitles = new ArrayList<>(Arrays.asList("活动简介", "组织机构", "详情", "日程", "嘉宾", "参会指南", "资讯", "往期回顾", "精彩回放"));

        // Clearing the list makes a re-parse replace the pages instead of appending a second set.
        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putParcelable("active_data", activeDetail);
        Fragment activeIntroFragment = new ActiveDetailFragment1();
        activeIntroFragment.setArguments(bundle);
        fragments.add(activeIntroFragment);
        /** 组织机构 */
        bundle = new Bundle();
        bundle.putString("h5_url", activeDetail.active_organizer);
        bundle.putInt("position", 1);
        bundle.putString("h5_not_drag", "h5_not_drag");
        bundle.putParcelable("active_data", activeDetail);
        Fragment orgFragment = new H5Fragment();
        orgFragment.setArguments(bundle);
        fragments.add(orgFragment);
        /** 详情 */
        bundle = new Bundle();
        bundle.putString("h5_url", activeDetail.active_Info);
        bundle.putInt("position", 2);
        bundle.putString("h5_not_drag", "h5_not_drag");
        bundle.putParcelable("active_data", activeDetail);
        Fragment infoFragment = new H5Fragment();
        infoFragment.setArguments(bundle);
        fragments.add(infoFragment);
        // 日程
        int calendarType;
        // A null or non-numeric show_calendar_type falls back to 0, which hides the schedule tab.
        try {
            calendarType = Integer.parseInt(activeDetail.show_calendar_type);
        } catch (Exception e) {
            e.printStackTrace();
            calendarType = 0;
        }
        // When the type is above 1, the schedule source is chosen in this order: ri_cheng_url if
        // set, then provisional_agenda when the type is "2", then the native schedule page when
        // scale_type is "1", else calendar_small. For example, type "3" with an empty ri_cheng_url
        // and scale_type "1" gives ActiveScheduleFragment.
        if (calendarType <= 1) {
            tabTitles.remove("日程");
        } else {
            if (!TextUtils.isEmpty(activeDetail.ri_cheng_url)) {
                bundle = new Bundle();
                bundle.putString("h5_url", activeDetail.ri_cheng_url);
                bundle.putInt("position", 3);
                bundle.putString("h5_not_drag", "h5_not_drag");
                bundle.putParcelable("active_data", activeDetail);
                Fragment calendarFragment = new H5Fragment();
                calendarFragment.setArguments(bundle);
                fragments.add(calendarFragment);
            } else if ("2".equals(activeDetail.show_calendar_type)) {
                bundle = new Bundle();
                bundle.putString("h5_url", activeDetail.provisional_agenda);
                bundle.putInt("position", 3);
                bundle.putString("h5_not_drag", "h5_not_drag");
                bundle.putParcelable("active_data", activeDetail);
                Fragment calendarFragment = new H5Fragment();
                calendarFragment.setArguments(bundle);
                fragments.add(calendarFragment);
            } else if ("1".equals(activeDetail.scale_type)) {
                bundle = new Bundle();
                // The native schedule page gets the schedule list and the report window instead of
                // the whole entity.
                bundle.putString("activeId", activeDetail.active_id);
                bundle.putParcelableArrayList("active_schedule_list", activeDetail.calendars_schedule);
                bundle.putLong("report_start_time", activeDetail.report_start_time);
                bundle.putLong("report_end_time", activeDetail.report_end_time);
                bundle.putString("report_description", activeDetail.report_time_description);
                LogUtils.logLong("activity  des " + activeDetail.report_time_description);
                Fragment scheduleFragment = new ActiveScheduleFragment();
                scheduleFragment.setArguments(bundle);
                fragments.add(scheduleFragment);
            } else {
                bundle = new Bundle();
                bundle.putString("h5_url", activeDetail.calendar_small);
                bundle.putInt("position", 3);
                bundle.putString("h5_not_drag", "h5_not_drag");
                bundle.putParcelable("active_data", activeDetail);
                Fragment calendarFragment = new H5Fragment();
                calendarFragment.setArguments(bundle);
                fragments.add(calendarFragment);
            }
        }
        // 嘉宾
        if ("1".equals(activeDetail.show_guest)) {
            bundle = new Bundle();
            bundle.putString("h5_url", activeDetail.guest_hk_url);
            bundle.putInt("position", 4);
            bundle.putString("h5_not_drag", "h5_not_drag");
            bundle.putParcelable("active_data", activeDetail);
            Fragment guestFragment = new H5Fragment();
            guestFragment.setArguments(bundle);
            fragments.add(guestFragment);
        } else {
            tabTitles.remove("嘉宾");
        }
        // 参会指南
        if (!TextUtils.isEmpty(activeDetail.active_meeting_guide_url)) {
            bundle = new Bundle();
            bundle.putString("h5_url", activeDetail.active_meeting_guide_url);
            bundle.putInt("position", 5);
            bundle.putString("h5_not_drag", "h5_not_drag");
            bundle.putParcelable("active_data", activeDetail);
            Fragment guideFragment = new H5Fragment();
            guideFragment.setArguments(bundle);
            fragments.add(guideFragment);
        } else {
            tabTitles.remove("参会指南");
        }
        // 资讯
        if (!TextUtils.isEmpty(activeDetail.active_news_url)) {
            bundle = new Bundle();
            bundle.putString("h5_url", activeDetail.active_news_url);
            bundle.putInt("position", 6);
            bundle.putString("h5_not_drag", "h5_not_drag");
            bundle.putParcelable("active_data", activeDetail);
            Fragment newsFragment = new H5Fragment();
            newsFragment.setArguments(bundle);
            fragments.add(newsFragment);
        } else {
            tabTitles.remove("资讯");
        }
        // 往期回顾
        if (!TextUtils.isEmpty(activeDetail.activePastUrl)) {
            bundle = new Bundle();
            bundle.putString("h5_url", activeDetail.activePastUrl);
            bundle.putInt("position", 7);
            bundle.putString("h5_not_drag", "h5_not_drag");
            bundle.putParcelable("active_data", activeDetail);
            Fragment newsFragment = new H5Fragment();
            newsFragment.setArguments(bundle);
            fragments.add(newsFragment);
        } else {
            tabTitles.remove("往期回顾");
        }
        // 精彩回放
        if (!TextUtils.isEmpty(activeDetail.activePlaybackUrl)) {
            bundle = new Bundle();
            bundle.putString("h5_url", activeDetail.activePlaybackUrl);
            bundle.putInt("position", 8);
            bundle.putString("h5_not_drag", "h5_not_drag");
            bundle.putParcelable("active_data", activeDetail);
            Fragment newsFragment = new H5Fragment();
            newsFragment.setArguments(bundle);
            fragments.add(newsFragment);
        } else {
            tabTitles.remove("精彩回放");
        }

        if (tabs != null) {
            String[] titles = new String[tabTitles.size()];
            for (int i = 0; i < tabTitles.size(); i++) {
                titles[i] = tabTitles.get(i);
            }
            // With four or fewer tabs, the tabs share the width equally with no padding; longer
            // lists keep the default sizing. The smallest possible list has the three fixed tabs.
            if (tabTitles.size() <= 4) {
                tabs.setTabSpaceEqual(true);
                tabs.setTabPadding(0f);
            }
            tabs.setViewPager(viewpagerTab, titles, getSupportFragmentManager(), fragments);
            // Every rebuild returns to the first page.
            tabs.setCurrentTab(0, true);
            tabs.notifyDataSetChanged();
            viewpagerTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The button shows only on pages that have reported, through ShowActTop, that
                    // they are scrolled away.
                    if (topShownPages.contains(String.valueOf(position))) {
                        fabTop.show();
                    } else {
                        fabTop.hide();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // The click hides the button and forgets the current page, so the button stays hidden
        // until that page reports again. It then posts GoTop with the current tab index so that
        // page can scroll back, and expands the app bar.
        fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabTop.hide();
                topShownPages.remove(String.valueOf(tabs.getCurrentTab()));
                EventBus.getDefault().post(new GoTop(tabs.getCurrentTab()));
                if (null != appbar) {
                    appbar.setExpanded(true, true);
                }
            }
        });
    }


    /**
     * Builds one always-visible "more" item whose popup carries the share URL, a title made of a
     * fixed prefix plus the event name, and the profile as content. An existing popup is kept and
     * only its collect state is updated. Does nothing once menuInitialized is true.
     */
    private void setupShareMenu(ActiveDetail.BodyEntity.ActiveEntity aActiveDetail) {
        if (!menuInitialized && null != aActiveDetail) {
            actionMenuView.getMenu().clear();
            MenuItem moreItem = actionMenuView.getMenu().add(0, R.id.action_more, 0, "更多");
            moreItem.setIcon(R.drawable.dian);
            moreItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            // Captured as finals so the click listener can rebuild the popup with the same share
            // data.
            final String shareUrl = aActiveDetail.active_info_share_url;
            final String shareTitle = "【示例平台活动】-" + aActiveDetail.active_name;
            final String shareContent = aActiveDetail.active_profile;
            if (null == sharePopup) {
                sharePopup = new ActiveDetailPopup(activity,
                        shareUrl,
                        shareTitle,
                        shareContent,
                        "",
                        activeId,
                        collectState);
            } else {
                sharePopup.setCollectStatus(collectState);
            }
            moreItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem arg0) {
                    // sharePopup may have been cleared by a newly cached reply, so it is recreated
                    // here on demand.
                    if (null == sharePopup)
                        sharePopup = new ActiveDetailPopup(activity,
                                shareUrl,
                                shareTitle,
                                shareContent,
                                "",
                                activeId,
                                collectState);
                    sharePopup.showPopupWindow(actionMenuView);
                    return true;
                }
            });

            menuInitialized = true;
        }
    }

    private void updatePriceView() {
        // Whether the event is free is decided from max_ticket_price. When it is empty or formats
        // to "0.00", the sign is hidden and the free label is shown; otherwise min_ticket_price is
        // shown with a "from" suffix.
        String minPrice = CommonUtils.formatTwoDecimalsFromString(activeDetail.max_ticket_price);
        if (TextUtils.isEmpty(activeDetail.max_ticket_price)
                || "0.00".equals(minPrice)) {
            signPrice.setVisibility(View.GONE);
            minPrice = "免费";
            textPrice.setText(minPrice);
            tipPrice.setText("");
        } else {
            signPrice.setVisibility(View.VISIBLE);
            String price = CommonUtils.formatTwoDecimalsFromString(activeDetail.min_ticket_price);
            textPrice.setText(price);
            tipPrice.setText(" 起");
            // The decimal part is shrunk to 12dp. For example, "128.50" has its dot at index 3, so
            // the span covers "50". With no dot, or a dot at index 0, the text stays plain.
            int index = price.indexOf(".");
            if (index > 0) {
                SpannableStringBuilder priceBuilder = new SpannableStringBuilder(price);
                priceBuilder.setSpan(new AbsoluteSizeSpan(12, true), index + 1, price.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textPrice.setText(priceBuilder);
            }
        }
        // Colors are reset on every call because the ended state greys them below; without this, a
        // later parse would keep the grey.
        signPrice.setTextColor(DisplayUtils.getColor(R.color.yellow));
        textPrice.setTextColor(DisplayUtils.getColor(R.color.yellow));
        tipPrice.setTextColor(DisplayUtils.getColor(R.color.textBlack6));

        // Only enroll_status "2" enables the button. A tap needs a logged-in user, then opens the
        // ticket list with the entity and memberState.
        if ("2".equals(activeDetail.enroll_status)) {
            buttonApply.setText("立即报名");
            buttonApply.setBackgroundResource(R.drawable.button_buy_yellow_background_selector);
            buttonApply.setTextColor(DisplayUtils.getColor(R.color.white));
            buttonApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserUtils.checkLogin(activity)) {
                        return;
                    }
                    Intent intent = new Intent(activity,
                            ActiveTicketListActivity.class);
                    intent.putExtra("active_data", activeDetail);
                    intent.putExtra("member_state", memberState);
                    startActivity(intent);

                }
            });
        } else {
            // Every other status greys the button and removes its listener. "1" shows the upcoming
            // text, and "3" shows the ended text and greys the prices. Any other value leaves the
            // button text unchanged.
            buttonApply.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
            buttonApply.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
            buttonApply.setOnClickListener(null);
            if ("1".equals(activeDetail.enroll_status)) {
                buttonApply.setText("即将开始");
            } else if ("3".equals(activeDetail.enroll_status)) {
                signPrice.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                textPrice.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                tipPrice.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                buttonApply.setText("已结束");
            }
        }
    }


    @Override
    public void setNoNetworkVisible(boolean visible) {
        // 控制“无网络”界面显示
        if (noNetworkView != null) {
            // When cached content exists the view is always hidden.
            if (visible && !hasCache) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 弹出购票框
     */
    private void showBuyPopup() {
        // online_type "2" selects OldBuyActivePopup and anything else selects BuyActivePopup. The
        // popup is kept until parseDetail or a refresh event clears it.
        if (null == buyPopup) {
            if ("2".equals(activeDetail.online_type)) {
                buyPopup = new OldBuyActivePopup(this, activeDetail);
            } else {
                buyPopup = new BuyActivePopup(this, activeDetail);
            }
        }

        buyPopup.show();
    }

    /**
     * 弹出购票框或会员指引框
     */
    private void onBuyOrMemberClick() {
        // When buyDirect is true the buy popup opens straight away. Otherwise a member guide popup
        // is built once, with a buy action and an open-membership action; each action dismisses
        // the guide after it runs.
        if (buyDirect) {
            showBuyPopup();
        } else {
            if (null == actionPopup) {
                View.OnClickListener onBuyListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopup();
                        if (null != actionPopup)
                            actionPopup.dismiss();
                    }
                };
                View.OnClickListener onOpenListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, MemberIntroActivity.class));
                        if (null != actionPopup)
                            actionPopup.dismiss();
                    }
                };
                actionPopup = new MemberGuidePopup(activity, onBuyListener, onOpenListener);
            }

            actionPopup.show();
        }
    }

    @Subscribe
    public void onMessageEvent(CollectStateEvent event) {
        // The state is stored so that a popup built later starts with it, and any existing popup
        // is updated at once.
        collectState = event.collectState;
        if (sharePopup != null) {
            sharePopup.setCollectStatus(event.collectState);
        }
    }

    @Subscribe
    public void onMessageEvent(ShowActTop event) {
        // Records or drops the reporting page; the contains checks keep each index in the list at
        // most once. The button is shown or hidden immediately, whichever page is current.
        if (event.isShow) {
            fabTop.show();
            if (!topShownPages.contains(String.valueOf(event.position)))
                topShownPages.add(String.valueOf(event.position));
        } else {
            fabTop.hide();
            if (topShownPages.contains(String.valueOf(event.position)))
                topShownPages.remove(String.valueOf(event.position));
        }
    }

    @Subscribe
    public void onMessageEvent(RefreshActEvent event) {
        // Shows loading, drops the buy popup and fetches again. A reply identical to the cache
        // stops at the cache comparison in onShow, so the views are not rebuilt.
        setLoadingVisible(true);
        buyPopup = null;
        onShow();
    }
}
