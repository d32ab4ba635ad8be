/*
 * Shows another user's profile page. On each onShow it checks connectivity, posts userId and the
 * stored login id to a user-info endpoint, and binds the reply into the header views, share menu
 * and tabs; only then does it request follow and fan counts. onCreate reads userId, a fallback
 * title, the source tag and a list position from the Intent, then calls onHide, which resets the
 * title and loading states before calling onShow. Both requests carry this activity's toString as
 * their tag, so onDestroy can cancel any that are still running.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.StickyNavLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AttentionNum;
import com.zendeza.zhuyitai.bean.UserCheck;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.InfoUserListFragment;
import com.zendeza.zhuyitai.fragment.ProfessorServiceFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;

public class CheckUserActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ptv_look_more)
    PFLightTextView ptvLookMore;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.user_pic)
    SimpleDraweeView userPic;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.is_professor)
    ImageView isProfessor;
    @BindView(R.id.label_phone)
    ImageView labelPhone;
    @BindView(R.id.image_certify)
    ImageView imageCertify;
    @BindView(R.id.professor_info)
    TextView professorInfo;
    @BindView(R.id.stick_layout)
    StickyNavLayout stickLayout;

    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout topView;

    @BindView(R.id.id_stickynavlayout_indicator)
    SlidingTabLayout tabInfo;

    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewpagerTab;

    @BindView(R.id.ptv_attention)
    PFLightTextView mPtvAttention;
    @BindView(R.id.ptv_fans)
    PFLightTextView mPtvFans;
    @BindView(R.id.iv_attention)
    ImageView mIvAttention;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_info_attention)
    LinearLayout llInfoAttention;

    /**
     * Profile whose page is shown, read from the "userId" extra in onCreate. It is sent to both
     * endpoints and passed to every tab and to the follow and fan screens.
     */
    private String userId;

    /**
     * Title from the "toolbar_title" extra. onHide shows it until bindUserInfo replaces it with
     * the nickname.
     */
    private String pageTitle;

    /**
     * Tab labels in the order setupTabs adds fragments. Only the first fragments.size() labels are
     * used, so a non-expert profile shows just the first label.
     */
    private String[] tabTitles = new String[]{"发布", "还能帮助您"};

    /**
     * Pages for the ViewPager. The user's list fragment is always first, and the service fragment
     * is added second only for experts.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Set once the share item has been added, so setupShareMenu builds the item at most once per
     * activity even if the profile is bound again.
     */
    private boolean shareMenuBound;

    /**
     * Last parsed profile response. The follow button's click listener reads the user id from it
     * when the click happens, not when the listener is created.
     */
    private UserCheck userInfo;

    /**
     * The "from" extra. It is passed through to toggleConcern and also decides one of its boolean
     * flags.
     */
    private String fromSource;

    /**
     * The "itemPosition" extra, 0 when absent. It is passed through unchanged to toggleConcern.
     */
    private int itemPosition;

    /**
     * Fetches follow and fan counts for userId. Only called from onShow's success callback after
     * bindUserInfo.
     */
    private void loadFollowCount() {
        // Uses the same tag as the profile request, so onDestroy cancels both. The connect timeout
        // is 5000 ms.
        DeviceUtils
                .buildPostParams()
                .url("http://api.example/app/news/getConcernNum.action")
                .tag(this.toString())
                .addParams("user_id", userId)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure hides the loading state and shows the no-network view, then
                        // hands the error to the base callback.
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("个人主页数量：====" + response);
                        // Success clears both overlays first; parsing and binding the counts
                        // happen in bindFollowCount.
                        setLoadingVisible(false);
                        setNoNetworkVisible(false);
                        bindFollowCount(response);
                    }
                });
    }
    /**
     * Builds the tab pages. The list fragment gets userId and the is_expert flag. When
     * is_check_user is true, which bindUserInfo sets only for experts, a service fragment is added
     * with the expert id and name, the custom-service flag, the phone and service values, and a
     * literal "true".
     */
    private void setupTabs(boolean is_check_user, UserCheck.BodyEntity info) {
        Bundle bundle = new Bundle();
        bundle.putString("get_info_by_id", userId);
        bundle.putString("is_expert", info.is_expert);
        Fragment fragment01 = new InfoUserListFragment();
        fragment01.setArguments(bundle);
        fragments.add(fragment01);

        if (is_check_user) {
            Bundle args = new Bundle();
            args.putString("expertId", userId);
            args.putString("expertName", info.expert_name);
            args.putString("is_pro_can_custom", info.custom_service);
            args.putString("phone_number", info.phone_call);
            args.putString("service_number", info.wisdom_service);
            args.putString("is_check_user", "true");
            Fragment fragment02 = new ProfessorServiceFragment();
            fragment02.setArguments(args);
            fragments.add(fragment02);
        }

        // Arrays.copyOf trims the titles to the number of pages so the two stay the same length.
        // For example, one fragment gives a one-element array holding only the first label.
        tabInfo.setViewPager(viewpagerTab, Arrays.copyOf(tabTitles, fragments.size()),
                CheckUserActivity.this, fragments);
    }

    /**
     * Parses the count response and fills in the follow and fan numbers. A null parse or a null
     * body does nothing. A failed head shows its message and leaves the views and click listeners
     * untouched.
     */
    private void bindFollowCount(final String followJson) {
        final AttentionNum followNum = JsonUtils.fromJson(followJson, AttentionNum.class);
        if (followNum != null) {
            AttentionNum.BodyEntity body = followNum.body;
            if (body != null) {
                if (!followNum.head.success) {
                    ToastUtils.showToast(followNum.head.msg);
                    return;
                }
                // The follow count shown is the sum of label follows and user follows: lableNum 3
                // plus userNum 5 displays 8. The fan count is concernNum alone.
                mPtvAttention.setText(String.valueOf(body.lableNum + body.userNum));
                mPtvFans.setText(String.valueOf(followNum.body.concernNum));
                // Both listeners open the same screen with the same two counts and userId; they
                // differ only in the label passed as the second argument.
                llAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = TheirAttentionActivity.createIntent(CheckUserActivity.this,
                                "关注", followNum.body.lableNum, followNum.body.userNum,
                                userId);
                        startActivity(intent);
                    }
                });
                llFans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = TheirAttentionActivity.createIntent(CheckUserActivity.this,
                                "粉丝", followNum.body.lableNum, followNum.body.userNum,
                                userId);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Parses the profile into userInfo and fills the header in this order: share menu, name and
     * title, avatar, certification badge, phone label, expert or suggestion text, follow button,
     * and finally the tabs. A null result or null body exits silently. The success flag is checked
     * only after the body, so a failed reply with no body shows no toast.
     */
    private void bindUserInfo(String userJson) {
        userInfo = JsonUtils.fromJson(userJson, UserCheck.class);
        if (userInfo != null) {
            UserCheck.BodyEntity body = userInfo.body;
            if (body != null) {
                if (!userInfo.head.success) {
                    ToastUtils.showToast(userInfo.head.msg);
                    return;
                }
                // Runs before any view is filled, so the share item exists as soon as a valid
                // profile arrives. Later calls do nothing because of shareMenuBound.
                setupShareMenu(body);

                textName.setText(userInfo.body.nick_name);
                setToolbarTitle(userInfo.body.nick_name);
                ImageLoader.loadImage(userPic, userInfo.body.user_pic);
                // An empty authen_name hides the badge. A non-empty one shows it and picks the
                // drawable by exact string match, and any value not listed is hidden again in the
                // default branch.
                if (!TextUtils.isEmpty(userInfo.body.authen_name)) {
                    imageCertify.setVisibility(View.VISIBLE);
                    String name = userInfo.body.authen_name;
                    switch (name) {
                        case "个人认证":
                            imageCertify.setBackgroundResource(R.drawable.certify_self);
                            break;
                        case "媒体认证":
                            imageCertify.setBackgroundResource(R.drawable.certify_media);
                            break;
                        case "企业认证":
                            imageCertify.setBackgroundResource(R.drawable.certify_company);
                            break;
                        case "医院认证":
                            imageCertify.setBackgroundResource(R.drawable.certify_hospital);
                            break;
                        default:
                            imageCertify.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    imageCertify.setVisibility(View.GONE);
                }
                // The header's new bottom edge is passed to setTopHeight on every layout change,
                // so the sticky layout follows height changes caused by the texts set below.
                topView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        stickLayout.setTopHeight(bottom);
                    }
                });

                // Only a phone_call value of "1" shows the phone label; any other value, including
                // null, hides it.
                if ("1".equals(userInfo.body.phone_call)) {
                    labelPhone.setVisibility(View.VISIBLE);
                } else {
                    labelPhone.setVisibility(View.GONE);
                }
                boolean is_check_user;
                // An is_expert value of "1" shows the expert badge and the "look more" link and
                // uses sketch as the intro text. Otherwise word_suggest is used. In both cases
                // professorInfo is changed only when that text is non-empty, and this method never
                // hides it.
                if ("1".equals(userInfo.body.is_expert)) {
                    isProfessor.setVisibility(View.VISIBLE);
                    ptvLookMore.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.body.sketch)) {
                        professorInfo.setText(userInfo.body.sketch);
                        professorInfo.setVisibility(View.VISIBLE);
                    }
                    ptvLookMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ProfessorDetailActivity.class);
                            intent.putExtra("expertId", userId);
                            startActivity(intent);
                        }
                    });
                    // setupTabs reads this flag to decide whether to add the service tab.
                    is_check_user = true;
                } else {
                    isProfessor.setVisibility(View.GONE);
                    ptvLookMore.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(userInfo.body.word_suggest)) {
                        professorInfo.setText(userInfo.body.word_suggest);
                        professorInfo.setVisibility(View.VISIBLE);
                    }
                    is_check_user = false;
                }

                // When the stored login id equals the profile's id, the page is the viewer's own,
                // so the follow button is hidden and gets no listener.
                if (PrefsUtils.getConfigString(context, "user_id", "").equals(userInfo.body.user_id)) {
                    mIvAttention.setVisibility(View.GONE);

                } else {
                    // A concernState of "0" or "1" picks the icon and also stores that drawable id
                    // as the view's tag. Any other value leaves the icon and tag as they were.
                    if ("0".equals(userInfo.body.concernState)) {
                        mIvAttention.setImageResource(R.drawable.attention4);
                        mIvAttention.setTag(R.drawable.attention4);
                    } else if ("1".equals(userInfo.body.concernState)) {
                        mIvAttention.setImageResource(R.drawable.followed4);
                        mIvAttention.setTag(R.drawable.followed4);
                    }
                    mIvAttention.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The seventh argument is true only when fromSource is non-null and
                            // differs from the literal compared here. A null or matching source
                            // passes false; all other arguments are the same in both calls.
                            if (!"我的关注作者".equals(fromSource) && fromSource != null) {
                                AppActionUtils
                                        .toggleConcern(CheckUserActivity.this, "4", "0", userInfo.body.user_id, mIvAttention
                                                , false, true, itemPosition, fromSource);
                            } else {
                                AppActionUtils
                                        .toggleConcern(CheckUserActivity.this, "4", "0", userInfo.body.user_id, mIvAttention
                                                , false, false, itemPosition, fromSource);
                            }
                        }
                    });
                }

                // The info row is hidden only when both the follow button and the intro text are
                // gone. This method never makes it visible again.
                if (mIvAttention.getVisibility() == View.GONE && professorInfo.getVisibility() == View.GONE) {
                    llInfoAttention.setVisibility(View.GONE);
                }

                setupTabs(is_check_user, userInfo.body);
            }
        }
    }

    /**
     * Clears the toolbar's ActionMenuView and adds one always-shown share action. The shared text
     * prefers an expert's non-empty sketch, then word_suggest, then a fallback sentence built from
     * publish_nums. The title is the nickname followed by a fixed suffix. All values are captured
     * as finals here, so later profile loads do not change what is shared.
     */
    private void setupShareMenu(final UserCheck.BodyEntity userInfo) {
        if (!shareMenuBound) {
            android.view.Menu menu = actionMenuView.getMenu();
            menu.clear();
            final MenuItem shareItem = actionMenuView.getMenu().add(0, R.id.action_share, 0, "分享");
            shareItem.setIcon(R.drawable.info_share);
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            final String title = userInfo.nick_name + "的个人主页-云知汇资讯";
            String content = "";
            if ("1".equals(userInfo.is_expert) && !TextUtils.isEmpty(userInfo.sketch)) {
                content = userInfo.sketch;
            } else if (!TextUtils.isEmpty(userInfo.word_suggest)) {
                content = userInfo.word_suggest;
            }
            if (TextUtils.isEmpty(content)) {
                content = "他在云知汇发布了" + userInfo.publish_nums + "篇文章，点击查看>>";
            }
            final String shareContent = content;
            final String shareIcon = "";
            final String sharePath = userInfo.share_path;
            shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    AppActionUtils.showShareBoard(activity, sharePath, shareIcon, title, shareContent);
                    return true;
                }
            });
            shareMenuBound = true;
        }
    }
    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }
    /**
     * Returns false so no standard options menu is shown; the share action lives in actionMenuView
     * instead.
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_user;
    }
    @Override
    public void onShow() {
        super.onShow();
        int networkType = CommonUtils.getNetworkType(context);
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            String loginId = PrefsUtils.getConfigString(this, "user_id", "");
            DeviceUtils
                    .buildPostParams()
                    .url("http://api.example/app/comm/getUserInfo.action")
                    .tag(this.toString())
                    .addParams("userId", userId)
                    .addParams("loginId", loginId)
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Errors show the no-network view, and the base LoginCheckCallback
                            // still receives the error afterwards.
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                            super.onError(call, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logLong("个人主页：====" + response);
                            setLoadingVisible(false);
                            setNoNetworkVisible(false);
                            // The profile is bound before the counts are requested.
                            bindUserInfo(response);
                            loadFollowCount();
                        }
                    });
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        setToolbarTitle(pageTitle);
        this.showLoading();
        this.showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);
        this.onShow();
    }

    /**
     * The extras must be read before onHide, because the onShow it triggers sends userId straight
     * away. A missing itemPosition defaults to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        pageTitle = getIntent().getStringExtra("toolbar_title");
        fromSource = getIntent().getStringExtra("from");
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
        LogUtils.logLong("userid:===" + userId);
        this.onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity's toString, which is the tag both
        // requests set.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
