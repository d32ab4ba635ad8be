/*
 * Shows the signed-in user's profile page: a collapsing header with portrait, nickname and member
 * badges, above a pager that holds one page for ordinary users or two switchable tabs for experts.
 * Each time the page becomes visible or resumes while visible, two requests run. The member-status
 * request sets the badge images and isMember. The user-info request caches the raw JSON, parses it
 * and passes it to bindMeInfo. bindMeInfo does nothing until memberChecked is set, and the
 * member-status reply re-binds the last parsed meInfo, so the profile appears once both replies
 * exist. EventBus is registered from onCreateView to onDestroyView, which also cancels requests
 * tagged with this fragment's toString.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.MeInfo;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.bean.eventbus.IsExit;
import com.zendeza.zhuyitai.bean.eventbus.MeFragmentIsVisible;
import com.zendeza.zhuyitai.bean.eventbus.UnReadMessageEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.MemberCenterActivity;
import com.zendeza.zhuyitai.ui.MemberIntroActivity;
import com.zendeza.zhuyitai.ui.MyInfoActivity;
import com.zendeza.zhuyitai.ui.UserCenterActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MeFragment extends BaseFragment{
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_head)
    AppBarLayout layoutHead;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.portrait_me)
    SimpleDraweeView portraitMe;
    @BindView(R.id.bg_head)
    SimpleDraweeView mBgHead;
    @BindView(R.id.image_message)
    ImageView imageMessage;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.text_name)
    PFLightTextView textName;
    @BindView(R.id.toolbar_title)
    PFLightTextView toolbarTitle;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.ll_head)
    LinearLayout llHead;

    @BindView(R.id.fl_workbench)
    FrameLayout flWorkBench;
    @BindView(R.id.fl_personal_account)
    FrameLayout flPersonalAccount;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ll_expert_tab)
    LinearLayout mLlExpertTab;
    @BindView(R.id.image_base_member)
    ImageView imageBaseMember;
    @BindView(R.id.image_super_member)
    ImageView imageSuperMember;
    @BindView(R.id.image_member_buy)
    ImageView imageMemberBuy;
    @BindView(R.id.image_tip_bg)
    ImageView imageTipBg;
    @BindView(R.id.view_head_bg)
    View headBg;

    @BindView(R.id.layout_become_member)
    RelativeLayout layoutBecomeMember;
    private boolean userVisible = false;//fragment设置用户是否可见的方法的标志
    /**
     * Cleared after the first visible call, so the cached profile JSON is parsed only once per
     * fragment instance.
     */
    private boolean firstVisibleLoad = true;
    /**
     * Guards onStart2 so overlapping calls from onResume and setUserVisibleHint start one request;
     * it is reset on error, on response and in the offline branch.
     */
    private boolean userInfoRequesting = false;//是否正在请求用户信息
    private boolean infoLoaded = false;
    /**
     * Set once profile JSON has been cached or shown from cache and never cleared here; while
     * true, setNoNetworkVisible never shows the overlay.
     */
    private boolean cacheShown = false;
    /**
     * Becomes true on the first member-status response, even an unparseable one, and stays true;
     * bindMeInfo returns early until then.
     */
    private boolean memberChecked = false;
    /**
     * Read in setupAppBarListener; the scroll range used for the toolbar fade is headHeight minus
     * toolbarHeight.
     */
    private int headHeight;
    private int toolbarHeight;
    /**
     * Resource id of the chosen expert tab, or 0; it survives rebinds so page 1 can be restored,
     * and the IsExit event resets it.
     */
    private int selectedTabId;
    /**
     * Last parsed user-info response; may be null or carry a failed head, so readers check head
     * and body first.
     */
    private MeInfo meInfo;
    /**
     * Mirrors the overlay's visibility so the scroll listener keeps the expert title dark while
     * the overlay is up.
     */
    private boolean noNetworkShowing;
    /**
     * Filled from the member-status body; passed to the child pages and decides whether the
     * become-member layout is clickable.
     */
    private boolean isMember;

    /**
     * Requests the profile with the stored user id and token. A network type of 0 takes the
     * offline branch, which shows the overlay and a toast without sending anything.
     */
    @Override
    public void onStart2() {
        if (userInfoRequesting) return;
        userInfoRequesting = true;
        int networkStatus = CommonUtils.getNetworkType(getContext());
        if (networkStatus != 0) {
            String token = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");
            String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
            DeviceUtils.buildPostParams()
                    .url("https://api.example/app/user/getUserInfo.action")
                    .tag(this.toString())
                    .addParams("userId", userId)
                    .addParams("token", token)
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {

                        @Override
                        public void onError(Call call, Exception e) {
                            // The flag is cleared before anything else so a later visibility
                            // change or overlay click can retry.
                            userInfoRequesting = false;
                            super.onError(call, e);
                            setNoNetworkVisible(true);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logLong(response);
                            userInfoRequesting = false;
                            // isLoginValid comes from LoginCheckCallback. On an invalid login,
                            // MainActivity is brought forward with its main tab checked, clearing
                            // activities above it, and then the login screen is opened.
                            if (!isLoginValid(response)) {

                                Intent intent = new Intent(getContext(), MainActivity.class);
                                intent.putExtra("main_activity_checked", R.id.tab_main);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//在Activity对象前，用Flag标记一下，清楚指定Activity上面的所有Activity
                                startActivity(intent);

                                startLogInActivity(getContext(), 2);
                            } else {
                                // The unread count is refreshed on every valid response, even when
                                // the profile text is unchanged.
                                UserUtils.fetchUnreadMessages();
                                CacheManager cacheManager = CacheManager.get(getContext());
                                // Text identical to the cache is neither parsed nor bound again;
                                // the view then relies on meInfo parsed earlier.
                                if (response.equals(cacheManager.getString("me_json"))) {
                                    return;
                                }
                                // Responses containing 失败 are still handled below, but they are
                                // neither cached nor counted toward cacheShown.
                                if (!response.contains("失败")) {
                                    cacheManager.put("me_json", response);
                                    cacheShown = true;
                                }
                                handleMeJson(response);
                            }
                        }
                    });
        } else {
            userInfoRequesting = false;
            setNoNetworkVisible(true);
            ToastUtils.showToast( "网络不可用，请检查您的网络设置");
        }
    }

    /**
     * Parses cached profile JSON if any; an empty or missing entry does nothing. Binding still
     * waits for memberChecked.
     */
    private void loadCachedMeInfo() {
        String meJson = CacheManager.get(getContext()).getString("me_json");
        if (!TextUtils.isEmpty(meJson)) {
            cacheShown = true;
            handleMeJson(meJson);
        }
    }

    /**
     * Fetches membership tiers and updates the badges. With network type 0 it returns silently,
     * and errors are ignored; if no reply has ever arrived, memberChecked stays false and the
     * profile is never bound.
     */
    private void requestMemberStatus() {
        int networkStatus = CommonUtils.getNetworkType(getActivity());
        if (0 == networkStatus) {
            return;
        }
        String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/knowledgeMemberOrder/ifMember.action")
                .addParams("userId", userId)
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        // Set before parsing, so even an unparseable reply unlocks bindMeInfo.
                        memberChecked = true;
                        MemberInfo memberInfo = JsonUtils.fromJson(response, MemberInfo.class);
                        if (memberInfo != null && memberInfo.head != null && memberInfo.body != null) {
                            // Counts tiers whose memberStatus is 1. For example, super status 1
                            // with no base tier hides the base badge, gives a count of 1 and picks
                            // the benefits images.
                            int memberCount = 0;
                            //超级会员
                            if (memberInfo.body.superVip == null) {
                                imageSuperMember.setVisibility(View.GONE);
                            } else {
                                imageSuperMember.setVisibility(View.VISIBLE);
                                if (memberInfo.body.superVip.memberStatus == 1) {
                                    imageSuperMember.setImageResource(R.drawable.super_member);
                                    memberCount++;
                                } else {
                                    imageSuperMember.setImageResource(R.drawable.super_member_grey);
                                }
                            }
                            //基础会员
                            if (memberInfo.body.zskVip == null) {
                                imageBaseMember.setVisibility(View.GONE);
                            } else {
                                imageBaseMember.setVisibility(View.VISIBLE);
                                if (memberInfo.body.zskVip.memberStatus == 1) {
                                    imageBaseMember.setImageResource(R.drawable.base_member);
                                    memberCount++;
                                } else {
                                    imageBaseMember.setImageResource(R.drawable.base_member_grey);
                                }
                            }
                            // Any active tier shows the benefits images; a count of zero,
                            // including both tiers absent, shows the activate images.
                            if (memberCount > 0) {
                                imageTipBg.setImageResource(R.drawable.member_benefits_bg);
                                imageMemberBuy.setImageResource(R.drawable.member_benefits);
                            } else {
                                imageTipBg.setImageResource(R.drawable.member_activate_bg);
                                imageMemberBuy.setImageResource(R.drawable.member_activate);
                            }

                            // isMember is taken straight from the body, independently of
                            // memberCount.
                            isMember = memberInfo.body.isMember;

                            // Re-binds the last parsed profile so the new member state reaches the
                            // pages and the become-member click.
                            if (meInfo != null && meInfo.body != null) {
                                bindMeInfo(meInfo.body);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }
    /**
     * Parses a profile response. A successful head binds the body, a failed head toasts head.msg,
     * and unparseable JSON or a missing head or body shows the overlay (unless cacheShown) with a
     * toast.
     */
    private void handleMeJson(String response) {
        LogUtils.logLong(response);
        meInfo = JsonUtils.fromJson(response, MeInfo.class);
        if (meInfo != null && meInfo.head != null && meInfo.body != null) {
            if (meInfo.head.success) {
                bindMeInfo(meInfo.body);
            } else {
                ToastUtils.showToast( meInfo.head.msg);
            }
        } else {
            setNoNetworkVisible(true);
            ToastUtils.showToast( "网络异常，请稍后重试");
        }
    }
    /**
     * true gives white title, icons and arrow over the image header, as used for experts; false
     * gives dark text on a white header for ordinary users.
     */
    private void setHeadStyle(boolean isHighlight) {
        if (isHighlight) {
            toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            imageMessage.setImageResource(R.drawable.img_msg_white_mine);
            textName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            headBg.setBackgroundResource(R.drawable.bg_head_mine);
            ivHead.setImageResource(R.drawable.arrow_white_right_small);
        } else {
            toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
            imageMessage.setImageResource(R.drawable.img_msg_black_mine);
            textName.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
            headBg.setBackgroundResource(R.drawable.bg_white_head_mine);
            ivHead.setImageResource(R.drawable.arrow_right_black_small);
        }
    }

    /**
     * Wraps a fixed list of pages; bindMeInfo creates a new adapter each time, so every bind
     * replaces the pages with fresh instances.
     */
    private class MePagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public MePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
    /**
     * No-op until memberChecked. Otherwise it saves the user and expert info, fills the header,
     * wires the member clicks and rebuilds the pager from one bundle carrying the profile and
     * isMember.
     */
    public void bindMeInfo(MeInfo.BodyEntity me) {
        if (!memberChecked) {
            return;
        }
        UserUtils.saveUserInfo(getContext(), me);
        UserUtils.saveExpertInfo(getContext(),me);
        infoLoaded = true;
        // Header and toolbar heights are measured at bind time for the scroll ratio.
        setupAppBarListener();
        llHead.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(mBgHead, me.background_img);
        ImageLoader.loadImage(portraitMe, me.user_pic);
        if (!TextUtils.isEmpty(me.nick_name)) {
            textName.setText(me.nick_name);
        } else {
            textName.setText("请设置昵称");
        }

        imageMemberBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MemberIntroActivity.class));
            }
        });

        // Copied into a final local so the click listeners below can capture it.
        final String memberUrl = me.member_url;

        imageSuperMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("h5_url", memberUrl);
                intent.putExtra("has_share", "share");
                startActivity(intent);
            }
        });

        // Passing null for non-members also removes a listener left from an earlier bind where
        // isMember was true.
        if (isMember) {
            layoutBecomeMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MemberCenterActivity.class);
                    intent.putExtra("h5_url", memberUrl);
                    startActivity(intent);
                }
            });
        }else{
            layoutBecomeMember.setOnClickListener(null);
        }

        //内容初始化
        List<Fragment> fragments = new ArrayList<>();

        // Both expert pages receive this same bundle instance.
        Bundle bundle = new Bundle();
        bundle.putParcelable("me_info",me);
        bundle.putBoolean("is_member", isMember);

        // '1'专家 '0'普通用户
        if ("0".equals(me.is_expert)) {//普通用户
            setHeadStyle(false);

            Fragment mineNormalFragment = new MineCommonFragment();
            mineNormalFragment.setArguments(bundle);
            fragments.add(mineNormalFragment);
            mVp.setAdapter(new MePagerAdapter(getChildFragmentManager(), fragments));
            mLlExpertTab.setVisibility(View.GONE);
        } else {
            setHeadStyle(true);

            Fragment mineWorkBenchFragment = new MineWorkBenchFragment();
            mineWorkBenchFragment.setArguments(bundle);

            Fragment mineAccountFragment = new MineCommonFragment();
            mineAccountFragment.setArguments(bundle);

            fragments.add(mineWorkBenchFragment);
            fragments.add(mineAccountFragment);
            mVp.setAdapter(new MePagerAdapter(getChildFragmentManager(), fragments));

            mLlExpertTab.setVisibility(View.VISIBLE);
            // Gives the clicked tab the pressed colour, resets the other tab to the dark colour,
            // records selectedTabId and switches the page without animation.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_group_item_normal_pressed_state));
                    if (v.getId() == R.id.fl_workbench) {
                        selectedTabId = R.id.fl_workbench;
                        flPersonalAccount.setBackgroundColor(ContextCompat.getColor(getContext(), R.color._24283B));
                        mVp.setCurrentItem(0,false);
                    } else {
                        selectedTabId = R.id.fl_personal_account;
                        flWorkBench.setBackgroundColor(ContextCompat.getColor(getContext(), R.color._24283B));
                        mVp.setCurrentItem(1,false);
                    }
                }
            };
            flWorkBench.setOnClickListener(listener);
            flPersonalAccount.setOnClickListener(listener);
            // Restores the account page after a rebind; only the page changes here, and the tab
            // backgrounds are left as they are.
            if (selectedTabId == R.id.fl_personal_account) {
                mVp.setCurrentItem(1,false);
            }
            // When the stored default_tab flag is true, clicking the account tab runs the full
            // listener, colours included.
            if (PrefsUtils.getFirstBoolean(getContext(), "default_tab", false)) {
                flPersonalAccount.performClick();
            }
        }
    }

    /**
     * Wires the overlay click. The overlay is hidden before both requests rerun, so a failing
     * retry can show it again.
     */
    @Override
    public void showNoNetwork() {
        layoutNoNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNoNetworkVisible(false);
                requestMemberStatus();
                onStart2();
            }
        });
    }

    /**
     * The null check covers calls made before views are bound. The overlay only appears when no
     * cached profile has been shown; hiding it always works.
     */
    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (layoutNoNetWork != null) {
            if (visible && !cacheShown) {
                noNetworkShowing = true;
                layoutNoNetWork.setVisibility(View.VISIBLE);
                // The header colours are forced dark here so the title stays readable over the
                // overlay.
                toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
                imageMessage.setImageResource(R.drawable.img_msg_black_mine);
            } else {
                noNetworkShowing = false;
                layoutNoNetWork.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The fade ratio is |offset| / (headHeight - toolbarHeight). For example, with 600 and 150 the
     * range is 450: an offset of -225 gives 0.5, alpha 127 and a white expert title, while -450
     * gives 1, a solid white toolbar, the shadow and a dark title.
     */
    public void setupAppBarListener() {

        headHeight = layoutHead.getMeasuredHeight();
        toolbarHeight = toolbar.getMeasuredHeight();
        layoutHead.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                double scaleParent = Math.abs((double) verticalOffset / (headHeight - toolbarHeight));
                if (scaleParent >= 1) {
                    // Checking the shadow makes the toolbar turn white only on the first frame
                    // past full collapse.
                    if (shadow.getVisibility() == View.INVISIBLE) {
                        toolbar.setBackgroundColor(Color.WHITE);
                        shadow.setVisibility(View.VISIBLE);
                    }
                    // Only experts marked "1" are recoloured; ordinary users already have the dark
                    // style from setHeadStyle(false).
                    if (meInfo != null && meInfo.body != null && "1".equals(meInfo.body.is_expert)) {
                        toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
                        imageMessage.setImageResource(R.drawable.img_msg_black_mine);
                    }
                } else {
                    toolbar.setBackgroundColor(Color.argb((int) (255 * scaleParent), 255, 255, 255));
                    shadow.setVisibility(View.INVISIBLE);
                    if (meInfo != null && meInfo.body != null && "1".equals(meInfo.body.is_expert)) {
                        // From 60% collapse, or while the overlay shows, the expert title and icon
                        // turn dark for contrast with the whitening toolbar.
                        if (scaleParent >= 0.6 || noNetworkShowing) {
                            toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
                            imageMessage.setImageResource(R.drawable.img_msg_black_mine);
                        } else {
                            toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            imageMessage.setImageResource(R.drawable.img_msg_white_mine);
                        }
                    }
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_me;
    }

    /**
     * Tapping the header opens the user center, and the message icon opens the message screen with
     * its title.
     */
    @OnClick({R.id.image_message, R.id.layout_head})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_head:
                startActivity(new Intent(getActivity(),UserCenterActivity.class));
                break;
            case R.id.image_message:
                AppManager.startActivityWithTitle(getActivity(), "消息中心", MyInfoActivity.class);
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscribers below touch views
        // only while they exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels both pending requests, which share this fragment's toString as their tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    /**
     * An empty or "0" count hides the red point; any other string shows it without being parsed as
     * a number.
     */
    @Subscribe
    public void onMessageEvent(UnReadMessageEvent event) {
        if (TextUtils.isEmpty(event.unReadNum) || "0".equals(event.unReadNum)) {
            redPoint.setVisibility(View.GONE);
        } else {
            //新消息接收，有未读消息
            redPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only while the pager marks this page visible. It refreshes the name and portrait from
     * preferences, then reruns both requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logLong("Me Fragment onResume");
        if (userVisible) {
            String name = PrefsUtils.getConfigString(getContext(), "nick_name", "");
            if (!TextUtils.isEmpty(name)) {
                textName.setText(name);
            } else {
                textName.setText("请设置昵称");
            }
            String portrait = PrefsUtils.getConfigString(getContext(), "user_pic", "");
            ImageLoader.loadImage(portraitMe, portrait);
            LogUtils.logLong("Me Fragment onResume的网络请求");
            requestMemberStatus();
            onStart2();
        }
    }

    /**
     * Wires the overlay click and starts with the overlay hidden.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNoNetwork();
        setNoNetworkVisible(false);
    }
    /**
     * Pager-driven visibility, ignored until created is set. Each change posts
     * MeFragmentIsVisible, and the first visible call parses the cache before the requests run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!created) {
            return;
        }
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            EventBus.getDefault().post(new MeFragmentIsVisible(true));
            if (firstVisibleLoad) {
                loadCachedMeInfo();
                firstVisibleLoad = false;
            }
            LogUtils.logLong("Me Fragment 可见的网络请求");
            String name = PrefsUtils.getConfigString(getContext(), "nick_name", "");
            if (!TextUtils.isEmpty(name)) {
                textName.setText(name);
            } else {
                textName.setText("请设置昵称");
            }
            String portrait = PrefsUtils.getConfigString(getContext(), "user_pic", "");
            ImageLoader.loadImage(portraitMe, portrait);
            // Member status is requested first, but both calls are asynchronous; bindMeInfo waits
            // for memberChecked whichever reply arrives first.
            requestMemberStatus();
            onStart2();
        } else {
            EventBus.getDefault().post(new MeFragmentIsVisible(false));
        }
    }
    /**
     * Clears the saved tab and expands the header; when the pager holds two child views, as in the
     * expert layout, it clicks the workbench tab to restore page 0.
     */
    @Subscribe
    public void onMessageEvent(IsExit event) {
        selectedTabId = 0;
        layoutHead.setExpanded(true);
        if (mVp.getChildCount() == 2) {
            flWorkBench.performClick();
        }
    }
}
