/*
 * Builds the home screen: a row of column tabs, each backed by a child fragment chosen by column
 * code, plus a message icon with an unread dot, an optional skin, and a year-report popup or
 * banner for members. Tab JSON is read from the cache when the view is created, so tabs appear at
 * once. The top-column request runs after the first layout; a response equal to the cached text
 * skips rebuilding, and anything else is cached and parsed. The year-report check and the
 * membership check run side by side, and whichever answers last decides whether the report shows.
 * All requests carry this.toString() as their tag, so they are cancelled together when the view is
 * destroyed.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.GetYearReport;
import com.zendeza.zhuyitai.bean.HomeTab;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.bean.Skin;
import com.zendeza.zhuyitai.bean.eventbus.ChangeSkinEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowMenuEvent;
import com.zendeza.zhuyitai.bean.eventbus.UnReadMessageEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.MyInfoActivity;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.YearReportPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
首页fragment
 */
public class HomeNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.image_logo)
    SimpleDraweeView imageLogo;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.image_message)
    SimpleDraweeView imageMessage;
    @BindView(R.id.tab_home)
    SlidingTabLayout tabHome;
    @BindView(R.id.view_pager_home)
    ViewPager viewPagerHome;
    @BindView(R.id.layout_no_network)
    FrameLayout layoutNoNetWork;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;

    @BindView(R.id.layout_year_report)
    FrameLayout layoutYearReport;
    @BindView(R.id.image_report)
    ImageView imageReport;
    @BindView(R.id.image_close)
    ImageView imageClose;

    /**
     * Parallel lists rebuilt together in buildTabs: title i names page i, and onPageSelected
     * relies on that to find the selected title.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private static final String HOME_TAB_JSON_KEY = "home_tab_json";
    /**
     * Columns from the latest successfully parsed tab JSON. It is null until then, which is why
     * applySkin checks it before reading hot flags.
     */
    private List<HomeTab.BodyBean> tabBodies;
    /**
     * Set once cached tab JSON is found; after that, setNoNetworkVisible keeps the no-network
     * layout hidden.
     */
    private boolean hasCachedTabs = false;
    /**
     * Compared with the stored token in setUserVisibleHint to decide whether user-dependent data
     * must be reloaded.
     */
    private String lastUserToken;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run
        // between those two points, while bound views exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels every request sent with this.toString() as tag, so late answers do not touch a
        // destroyed view.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Subscribe
    public void onMessageEvent(final UnReadMessageEvent event) {
        // Example: unReadNum "3" shows the dot; "0", an empty string or null hides it.
        if (!TextUtils.isEmpty(event.unReadNum) && !"0".equals(event.unReadNum))
            redPoint.setVisibility(View.VISIBLE);
        else
            redPoint.setVisibility(View.GONE);
    }

    @Subscribe
    public void onMessageEvent(final ChangeSkinEvent event) {//切换主题换肤
        applySkin();
    }

    /**
     * Applies or reverts the cached skin. When skin_change_flag is "1" and the skin JSON parses
     * with a successful head, it loads the skin's logo, message image and tab colours and removes
     * hot icons. Any other flag restores the defaults and the hot icon. A flag of "1" with
     * unparsable JSON or a failed head changes nothing, including skinApplied.
     */
    private void applySkin() {
        CacheManager cacheManager = CacheManager.get(getContext());
        String skinFlagStr = cacheManager.getString("skin_change_flag");
        if ("1".equals(skinFlagStr)) {
            String skinJsonStr = cacheManager.getString("skin_json");
            Skin bean = JsonUtils.fromJson(skinJsonStr, Skin.class);
            if (bean != null && bean.head != null && bean.body != null) {
                Skin.HeadBean headBean = bean.head;
                if (headBean != null && headBean.success) {
                    // Set here so a later buildTabs does not put hot icons back on skinned tabs.
                    skinApplied = true;
                    //logo
                    ImageLoader.loadImage(imageLogo, bean.body.content.zhuyitai_img);
                    //消息图标
                    ImageLoader.loadImage(imageMessage, bean.body.content.msg_img);
                    //指示器颜色
                    tabHome.setIndicatorColor(DisplayUtils.getColor(android.R.color.transparent));
                    //选中的颜色
                    tabHome.setTextSelectColor(Color.parseColor(bean.body.content.column_checked_color));
                    //未选中颜色
                    tabHome.setTextUnselectColor(Color.parseColor(bean.body.content.column_no_checked_color));
                    //顶部导航栏hot图标
                    if (tabBodies != null && tabBodies.size() > 0) {
                        // Relies on title view i matching tabBodies entry i; positions without a
                        // title view are skipped.
                        for (int i = 0; i < tabBodies.size(); i++) {
                            //判断tab是否为HOT
                            if (tabHome.getTitleView(i) != null && "1".equals(tabBodies.get(i).isHot)) {
                                // Resource 0 makes setHotIcon clear the left drawable, so skinned
                                // tabs show no hot mark.
                                setHotIcon(tabHome.getTitleView(i), getContext(), 0);
                            }
                        }
                    }
                }
            }
        } else {
            // Any flag value other than "1" lands here.
            skinApplied = false;
            //logo 恢复默认
            ImageLoader.loadImage(imageLogo, "");
            //消息图标恢复默认
            ImageLoader.loadImage(imageMessage, "");
            //指示器颜色
            tabHome.setIndicatorColor(DisplayUtils.getColor(R.color.white));
            //选中的颜色
            tabHome.setTextSelectColor(DisplayUtils.getColor(R.color.textBlack5));
            //未选中颜色
            tabHome.setTextUnselectColor(DisplayUtils.getColor(R.color.textGrey8));
            //顶部导航栏hot图标
            if (tabBodies != null && tabBodies.size() > 0) {
                for (int i = 0; i < tabBodies.size(); i++) {
                    //判断tab是否为HOT
                    if (tabHome.getTitleView(i) != null && "1".equals(tabBodies.get(i).isHot)) {
                        // Restores the hot_tab icon that the skinned branch removed.
                        setHotIcon(tabHome.getTitleView(i), getContext(), R.drawable.hot_tab);
                    }
                }
            }
        }
    }

    /**
     * Read by buildTabs and set only by applySkin; true while a skin is in effect.
     */
    private boolean skinApplied = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the retry and message-icon click listeners and hides the no-network layout
        // before any request can show it.
        onStop2();
        // Cached tabs are built before applySkin so the skin pass can reach their title views.
        loadCachedTabs();
        applySkin();
        // Delays the network work until the first layout pass; the listener removes itself, so
        // later layout passes do not send the requests again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Loading is shown before the request, and every outcome of onStart2 hides it
                // again.
                setLoadingVisible(true);
                onRefresh();
                refreshUserData();
            }
        });

    }

    /**
     * Builds tabs from cached JSON so the screen has content before the network answers.
     * hasCachedTabs is set whenever the cached text is non-empty, even if it then fails to parse.
     */
    private void loadCachedTabs() {
        CacheManager cacheManager = CacheManager.get(getContext());
        String json = cacheManager.getString(HOME_TAB_JSON_KEY);
        if (!TextUtils.isEmpty(json)) {
            loadTabs(json);
            hasCachedTabs = true;
        }
    }

    //加载tab
    private void loadTabs(String homeTabJsonStr) {
        // There are three outcomes. A successful head replaces tabBodies and rebuilds the pages. A
        // failed head only toasts its message and keeps the current tabs. Unparsable text, or a
        // missing head or body, toasts and asks for the no-network layout, which stays hidden when
        // cached tabs exist.
        HomeTab bean = JsonUtils.fromJson(homeTabJsonStr, HomeTab.class);
        if (bean != null && bean.head != null && bean.body != null) {
            HomeTab.HeadBean head = bean.head;
            if (head.success) {
                tabBodies = bean.body;
                buildTabs();
                setLoadingVisible(false);
                setNoNetworkVisible(false);
            } else {
                ToastUtils.showToast(head.msg);
                setLoadingVisible(false);
            }
        } else {
            ToastUtils.showToast("网络异常，请稍后再试");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        }
    }


    /**
     * Rebuilds both lists from tabBodies and hands them, with the pager, to tabHome; tabBodies
     * must be non-null here.
     */
    private void buildTabs() {
        tabTitles.clear();
        tabFragments.clear();
        for (int i = 0; i < tabBodies.size(); i++) {
            HomeTab.BodyBean itemBean = tabBodies.get(i);
            //code为空时switch会报错
            if (TextUtils.isEmpty(itemBean.code)) {
                // Example: a null code becomes "" and falls through to the default, giving an
                // H5Fragment.
                itemBean.code = "";
            }
            tabTitles.add(itemBean.title);
            Fragment fragment;
            //按栏目code选择页面，其余为H5页面
            switch (itemBean.code) {
                case "1":
                    fragment = new ConstructFragment();
                    break;
                case "2000000":
                    fragment = new HomeRecFragment();
                    break;
                case "2002002":
                    fragment = new OperationFragment();
                    break;
                case "10":
                    fragment = new DesignToolHomeFragment();
                    break;
                case "7":
                    fragment = new ReportProcessFragment();
                    break;
                case "2009101":
                    fragment = new MemberIntroFragment();
                    break;
                case "2002003":
                    fragment = new StandardListFragment();
                    break;
                case "4":
                    fragment = new ServiceListFragment();
                    break;
                case "9":
                    fragment = new RoomPlanFragment();
                    break;
                case "5":
                    fragment = new ActiveChannelFragment();
                    break;
                default:
                    fragment = new H5Fragment();
                    break;
            }
            // Every page receives the same three arguments whatever its type, so h5_url is set
            // even for pages that are not H5Fragment.
            Bundle bundle = new Bundle();
            bundle.putInt("home_position", i);
            bundle.putString("home_tab_name", itemBean.title);
            bundle.putString("h5_url", itemBean.url);
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
        }
        // Keeps two pages on each side of the current one alive, so nearby tabs keep their state
        // when the user swipes between them.
        viewPagerHome.setOffscreenPageLimit(2);
        //简单封装了ViewPager和Indicator
        tabHome.setViewPager(viewPagerHome, tabTitles.toArray(new String[tabTitles.size()]), getActivity(), tabFragments);
        // Hot icons are added only when no skin is in effect; with a skin, applySkin has chosen no
        // icon, and adding one here would undo that.
        if (!skinApplied) {
            for (int i = 0; i < tabBodies.size(); i++) {
                //判断tab是否为HOT
                if ("1".equals(tabBodies.get(i).isHot)) {
                    setHotIcon(tabHome.getTitleView(i), getContext(), R.drawable.hot_tab);
                }
            }
        }
        // On each selection, the title at that index is sent as an analytics event and
        // ShowMenuEvent(true) is posted.
        viewPagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int arg0) {
                HashMap countMap = new HashMap();
                countMap.put("columnName", "首页tab-" + tabTitles.get(arg0));
                MobclickAgent.onEvent(getContext(), "056", countMap);
                EventBus.getDefault().post(new ShowMenuEvent(true));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    /**
     * billUrl and showBillDialog come from the year-report answer, and memberChecked and isMember
     * from the membership answer; showYearReport needs both.
     */
    private String billUrl;
    private String showBillDialog;
    private boolean memberChecked = false;
    private boolean isMember = false;

    //获取年度报告地址
    private void checkYearReport() {
        // With no network, no request is sent, billUrl stays "" from refreshUserData and the
        // report cannot show.
        if (CommonUtils.getNetworkType(getActivity()) == 0)
            return;
        DeviceUtils
                .buildPostParams()
                .url("http://api.example/app/index/getBillUrl.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception response) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        GetYearReport bodyBean = JsonUtils.fromJson(response,
                                GetYearReport.class);
                        // Only an answer with a non-empty bill_H5_Url records the report; any
                        // other answer, like onError, leaves billUrl empty.
                        if (bodyBean != null && bodyBean.head != null
                                && bodyBean.body != null && !TextUtils.isEmpty(bodyBean.body.bill_H5_Url)) {
                            billUrl = bodyBean.body.bill_H5_Url;
                            showBillDialog = bodyBean.body.show_bill_dialog;
                            // Example: if the membership answer came first, it set memberChecked,
                            // found billUrl "" and returned, so this callback shows the report. If
                            // this answer comes first, the membership callback shows it later.
                            if (memberChecked)
                                showYearReport();
                        }
                    }
                });
    }

    /**
     * Needs a non-empty billUrl, showBillDialog "1" and isMember true; if any is missing, it
     * returns without changing the screen.
     */
    private void showYearReport() {
        if (TextUtils.isEmpty(billUrl))
            return;
        if (!"1".equals(showBillDialog))
            return;
        if (isMember) {
            //是否第一次展示年度报告  是则弹窗展示  默认true
            if (PrefsUtils.getFirstBoolean(getActivity(), "is_first_show_year_report", true)) {
                new YearReportPopup(getActivity(), billUrl).show();
                PrefsUtils.putFirstBoolean(getActivity(), "is_first_show_year_report", false);
            } else {
                // Banner path: the listeners are set each time. Close only hides the banner, and
                // tapping the image opens billUrl in H5Activity with share type yearReport.
                layoutYearReport.setVisibility(View.VISIBLE);
                imageClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutYearReport.setVisibility(View.GONE);
                    }
                });
                imageReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("h5_url", billUrl);
                        intent.putExtra("has_share", "yearReport");
                        getActivity().startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * Hides the banner and clears billUrl and memberChecked before sending both checks, so report
     * state from an earlier run does not carry over.
     */
    public void refreshUserData() {
        layoutYearReport.setVisibility(View.GONE);
        memberChecked = false;
        billUrl = "";
        checkYearReport();
        checkMembership();
    }

    private void checkMembership() {
        if (CommonUtils.getNetworkType(getActivity()) == 0)
            return;
        // Sends the check only when a user_token is stored ('暂无' is the default for none).
        // Otherwise memberChecked stays false and the report does not show in this run.
        if (!"暂无".equals(PrefsUtils.getConfigString(getActivity(), "user_token", "暂无"))) {
            final String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
            DeviceUtils
                    .buildPostParams()
                    .url("http://api.example/app/knowledgeMemberOrder/ifMember.action")
                    .addParams("userId", userId)
                    .tag(this.toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception response) {
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logLong(response);
                            // Set before parsing, so even an unparsable answer lets a later
                            // year-report answer call showYearReport, which then uses the current
                            // isMember value.
                            memberChecked = true;
                            MemberInfo memberInfo = JsonUtils.fromJson(response,
                                    MemberInfo.class);
                            if (memberInfo != null && memberInfo.head != null
                                    && memberInfo.body != null) {
                                isMember = memberInfo.body.isMember;
                                showYearReport();
                            }
                        }
                    });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserUtils.fetchUnreadMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only once created is true; before that, the hint is just passed to super.
        if (!created)
            return;
        if (isVisibleToUser) {
            String userToken = PrefsUtils.getConfigString(getActivity(), "user_token", "暂无");
            // Reloads the user data whenever the stored token differs from lastUserToken.
            if (!userToken.equals(lastUserToken))
                refreshUserData();
            // A change from the '暂无' placeholder to a real token also records the token and
            // refreshes once more.
            if ("暂无".equals(lastUserToken) && !"暂无".equals(userToken)) {
                lastUserToken = userToken;
                refreshUserData();
            }
        }
    }

    /**
     * Only installs the retry listener: a tap hides the no-network layout, shows loading and
     * repeats the tab request.
     */
    @Override
    public void showNoNetwork() {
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
    public void setNoNetworkVisible(boolean visible) {
        // The null check covers calls made while the layout field is unbound.
        if (layoutNoNetWork != null) {
            if (visible) {//已有缓存tab时不展示无网络布局
                if (hasCachedTabs) {
                    layoutNoNetWork.setVisibility(View.GONE);
                } else {
                    layoutNoNetWork.setVisibility(View.VISIBLE);
                }
            } else {
                layoutNoNetWork.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // INVISIBLE keeps the loading layout's space, unlike GONE.
        if (layoutLoading != null)
            layoutLoading.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStart2() {
        super.onStart2();
        //没有网络 直接返回
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        DeviceUtils
                .buildPostParams()
                .url("http://api.example/app/indexV2/getTopColumn.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception response) {
                        super.onError(call, response);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        CacheManager cacheManager = CacheManager.get(getContext());
                        String homeTabJsonStr = cacheManager.getString(HOME_TAB_JSON_KEY);
                        // An answer identical to the cached text means the tabs built from the
                        // cache are current, so only the unread count is refreshed.
                        if (response.equals(homeTabJsonStr)) {
                            //读取未读消息条数
                            UserUtils.fetchUnreadMessages();
                        } else {
                            // An answer containing "失败" is not cached, so the old cache survives
                            // it, but it still goes to loadTabs so its message is shown.
                            if (!response.contains("失败")) {
                                cacheManager.put(HOME_TAB_JSON_KEY, response);
                            }
                            loadTabs(response);
                        }

                    }
                });
    }

    @Override
    public void onStop2() {
        // Also called from onViewCreated; it wires the retry and message-center clicks and hides
        // the no-network layout.
        showNoNetwork();
        setNoNetworkVisible(false);
        imageMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.startActivityWithTitle(getActivity(), "消息中心",
                        MyInfoActivity.class);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh requests, including the retry and the first layout pass, all reuse onStart2.
        onStart2();
    }


    public void setHotIcon(TextView textView, Context context, int imgRes) {
        Drawable hotIcon = null;
        // Resource 0 leaves hotIcon null, which clears the left drawable; this is how applySkin
        // removes the hot mark.
        if (imgRes != 0)
            hotIcon = ContextCompat.getDrawable(context, imgRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first.
        if (hotIcon != null)
            hotIcon.setBounds(0, 0, hotIcon.getMinimumWidth(), hotIcon.getMinimumHeight());
        textView.setCompoundDrawables(hotIcon, null, null, null);
        // The 3dp padding is applied even when the icon is cleared.
        textView.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 3.0F));
    }
}
