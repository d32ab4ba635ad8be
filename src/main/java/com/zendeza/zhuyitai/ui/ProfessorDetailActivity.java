/*
 * Loads one expert's profile, using the expertId from the launching Intent, by posting a form
 * request and turning the JSON reply into four pager tabs plus a share/collect popup behind the
 * menu icon. onCreate runs onHide to prepare the loading and no-network views, and then onShow to
 * send the first request, whose reply reaches handleResponse as a first load and builds the tabs.
 * fetchExpertInfo repeats the request as a refresh, and onResume triggers it when the stored token
 * changes from the "暂无" default to a real one. collectId is shared state: each reply sets it, each
 * CollectEvent overwrites it, and every menu tap reads it.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ProfessorDetail;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.H5Fragment;
import com.zendeza.zhuyitai.fragment.ProfessorInfoFragment;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.CollectPopup;
import com.zendeza.zhuyitai.bean.eventbus.CollectEvent;

import java.util.ArrayList;

import okhttp3.Call;

public class ProfessorDetailActivity extends BaseActivity {


    /**
     * Titles are paired with pager pages by position, so their order must match the order in which
     * setupTabs adds fragments.
     */
    private static final String TAB_TITLES[] = new String[]{
            "基本信息", "我的简介", "项目经历", "其他信息"
    };
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.action_menu_view)
    ActionMenuView mActionMenuView;
    @BindView(R.id.tab_info)
    SlidingTabLayout mTabInfo;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.color_line)
    ImageView mColorLine;
    /**
     * Built lazily on the first menu tap, and reset to null on each refresh so that the next tap
     * rebuilds it from the new reply.
     */
    private CollectPopup sharePopupWindow;
    /**
     * Pixel value of 45dp, used as the divisor for the app bar collapse ratio; it stays 0 until
     * setupTabs runs.
     */
    private int toolbarHeight;
    /**
     * Token seen at creation or at the last login, where "暂无" means no token is stored; onResume
     * compares the current token against it.
     */
    private String userToken;
    private String expertId;
    /**
     * Current collect id; bindShareMenu and onMessageEvent write it, and each menu tap reads it.
     */
    private String collectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professor_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false stops the activity from showing an options menu; the share action goes
        // through ivMenu instead.
        return false;
    }


    /**
     * 解析专家详细信息
     *
     * @param isRefresh 是否为重新加载
     */
    private void handleResponse(String responseStr, boolean isRefresh) {

        LogUtils.logLong("专家 " + responseStr);
        ProfessorDetail professorDetail = JsonUtils.fromJson(responseStr, ProfessorDetail.class);
        if (professorDetail != null) {
            ProfessorDetail.HeadEntity headData = professorDetail.head;

            if (headData != null) {
                //已下架
                if (405 == headData.code) {
                    // Code 405 is checked before success, so it takes priority over the success
                    // flag.
                    showUnderShelf();
                } else if (headData.success) {
                    ProfessorDetail.BodyEntity bodyData = professorDetail.body;

                    // When the body or the expert is missing, nothing changes and no toast is
                    // shown.
                    if (bodyData != null && bodyData.expert != null) {
                        // 只有首次加载的时候才初始化滑动切换Tab
                        if (isRefresh) {
                            // On refresh the tabs already exist, so they are kept; dropping the
                            // popup makes the next tap build a fresh one with the refreshed
                            // collect state and share data.
                            sharePopupWindow = null;
                        } else {
                            // On first load the whole raw JSON is passed on, so the info tab can
                            // parse it itself.
                            setupTabs(responseStr, bodyData);
                        }

                        // Runs on both paths, so the click listener and collectId are rebound to
                        // the latest reply.
                        bindShareMenu(professorDetail.body);
                    }
                } else {
                    // A failed reply with any code other than 405 only shows the server message.
                    ToastUtils.showToast(headData.msg);
                }
            }
        }
    }

    /**
     * Creates one info fragment and three H5Fragment pages, hands them to the tab layout with
     * TAB_TITLES, and installs the collapse listener; it runs only on first load, and each further
     * call would add another listener.
     */
    private void setupTabs(String result, ProfessorDetail.BodyEntity bodyData) {
        //显示专家基础信息的Fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle professorInfoBundle = new Bundle();
        // The info fragment receives the unparsed reply under "data" rather than the parsed bean.
        professorInfoBundle.putString("data", result);
        Fragment professorInfoFragment = new ProfessorInfoFragment();
        professorInfoFragment.setArguments(professorInfoBundle);
        fragments.add(professorInfoFragment);

        //显示专家简介的Fragment
        Bundle professorBriefIntroBundle = new Bundle();
        professorBriefIntroBundle.putString("h5_url", bodyData.expert_profile);
        // The same "h5_not_drag" flag is set on all three web pages; its effect is decided inside
        // H5Fragment.
        professorBriefIntroBundle.putString("h5_not_drag", "h5_not_drag");
        Fragment professorBriefIntroFragment = new H5Fragment();
        professorBriefIntroFragment.setArguments(professorBriefIntroBundle);
        fragments.add(professorBriefIntroFragment);

        //项目经历
        Bundle projectExperienceBundle = new Bundle();
        projectExperienceBundle.putString("h5_url", bodyData.expert_project);
        projectExperienceBundle.putString("h5_not_drag", "h5_not_drag");
        Fragment projectExperienceFragment = new H5Fragment();
        projectExperienceFragment.setArguments(projectExperienceBundle);
        fragments.add(projectExperienceFragment);

        //其他信息
        Bundle otherBundle = new Bundle();
        otherBundle.putString("h5_url", bodyData.expert_others_information);
        otherBundle.putString("h5_not_drag", "h5_not_drag");
        Fragment otherFragment = new H5Fragment();
        otherFragment.setArguments(otherBundle);
        fragments.add(otherFragment);

        mTabInfo.setViewPager(mVp, TAB_TITLES, getSupportFragmentManager(), fragments);

        toolbarHeight = DisplayUtils.dp2px(this, 45.0F);
        // 根据折叠比例调整标签栏下方的色条
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when expanded and negative while
                // collapsing. On a 3x screen toolbarHeight is 135px, so i = -120 gives about 0.89
                // and takes the 0.8 branch, while i = -20 gives about 0.15 and takes the 1f
                // branch.
                double progress = Math.abs((float) i / toolbarHeight);
                // Between 0.2 and 0.8 neither call runs, so the colour line keeps whichever state
                // it was last given.
                if (progress >= 0.8) {
                    mTabInfo.updateColorLine(0.8f, mColorLine);
                } else if (progress <= 0.2) {
                    mTabInfo.updateColorLine(1f, mColorLine);
                }
            }
        });
    }

    /**
     * Captures share data from the reply, builds the title and a tag summary, sets the menu icon's
     * click listener, and then makes the icon visible.
     */
    private void bindShareMenu(ProfessorDetail.BodyEntity bodyData) {

        if (bodyData != null) {
            // Dereferences expert without a check, relying on handleResponse having already tested
            // it for null.
            final String id = bodyData.expert.expert_id;
            collectId = bodyData.collectId;
            final String shareUrl = bodyData.expert.expert_info_share_url;
            final String picUrl = bodyData.expert.expert_pic;
            // The title joins the fixed prefix, the expert name and the post with hyphens.
            final String shareTitle = "【示例站专家】" + "-" + bodyData.expert.expert_name + "-" + bodyData.expert.post;

            StringBuilder sbOfTags = new StringBuilder();
            sbOfTags.append("擅长：");
            String[] tagGroupNames = bodyData.expert.tag_group_names;
            if (tagGroupNames != null) {
                for (String tagGroupName : tagGroupNames) {
                    sbOfTags.append(tagGroupName).append("、");
                }
            }

            final String tags;
            if (sbOfTags.length() > 0) {
                // Removes the last character: for tags {"A","B"} the builder holds "擅长：A、B、",
                // which becomes "擅长：A、B".
                sbOfTags.deleteCharAt(sbOfTags.length() - 1);
                tags = sbOfTags.toString();
            } else {
                tags = " ";
            }

            // True when the shown expert's id equals the expert_id saved in preferences; the value
            // is passed to the popup as its first argument.
            final boolean isSelf = id.equals(PrefsUtils.getConfigString(context,
                    "expert_id", ""));


            // Replaces any earlier listener, so after a refresh the captured id, share fields and
            // isSelf come from the newest reply.
            ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is built once with the values captured at bind time. Later taps
                    // only update collectId (as CollectPopup last posted it), unless a refresh
                    // has set the popup back to null.
                    if (sharePopupWindow == null) {
                        sharePopupWindow = new CollectPopup(isSelf, activity, "pro", id,
                                collectId, shareUrl, shareTitle, tags, picUrl);
                    } else {
                        sharePopupWindow.setCollectId(collectId);
                    }

                    sharePopupWindow.showPopupWindow(ivMenu);
                }
            });

            ivMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求获取专家详细信息
     */
    public void fetchExpertInfo() {
        // A network type of 0 is treated as no connection.
        int networkType = CommonUtils.getNetworkType(ProfessorDetailActivity.this);

        if (0 == networkType) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
        } else {
            String userId = PrefsUtils.getConfigString(ProfessorDetailActivity.this,
                    "user_id", "");

            // Uses the same endpoint and parameters as onShow, and adds userId only when a user id
            // is stored.
            PostFormBuilder builder = DeviceUtils.buildPostParams()
                    .url("http://app2.example/app/expert/geExpertInfo.action")
                    .addParams("expertId", expertId);

            if (!TextUtils.isEmpty(userId)) {
                builder.addParams("userId", userId);
            }

            // Unlike onShow, this path never touches the loading or no-network views, so a failed
            // refresh leaves the current page as it is.
            builder.tag(toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            // Passing true marks this reply as a refresh, so the existing tabs are
                            // kept.
                            handleResponse(response, true);
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before onShow runs below, because every request sends it.
        expertId = getIntent().getStringExtra("expertId");
        // Paired with the unregister in onDestroy; without this registration, CollectEvent would
        // never reach onMessageEvent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // onHide must run first, because it prepares and hides the loading and no-network views
        // that onShow then toggles.
        onHide();
        onShow();
        // Saved after the first request has started, so onResume refetches only if the token
        // changes later.
        userToken = PrefsUtils.getConfigString(activity,
                "user_token", "暂无");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }


    /**
     * CollectPopup posts the new collectId after a follow, and "" after a cancel.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(CollectEvent event) {
        // Only the stored id changes here; an existing popup picks up the new id on the next menu
        // tap through setCollectId.
        collectId = event.collectId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 201 is the request code used for the storage permission; results for any other code are
        // ignored.
        if (requestCode == 201//读写权限
                ) {
            // Only the first result is checked, and an empty result array shows nothing.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {//没有授予权限
                //提示当前未开启
                DialogUtils.showSimpleDialog(activity, "提示",
                        "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题",
                        "确定");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        String newToken = PrefsUtils.getConfigString(activity,
                "user_token", "暂无");
        // 从未登录变为已登录时重新获取
        if ("暂无".equals(userToken) && !"暂无".equals(newToken)) {
            // Updated before the fetch, so later resumes do not repeat it.
            userToken = newToken;
            fetchExpertInfo();
        }

    }

    @Override
    public void onShow() {
        // Loading is shown first, and every branch below hides it again, either right away or in
        // the callback.
        setLoadingVisible(true);
        int networkType = CommonUtils.getNetworkType(ProfessorDetailActivity.this);

        if (0 == networkType) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            String userId = PrefsUtils.getConfigString(ProfessorDetailActivity.this,
                    "user_id", "");

            PostFormBuilder builder = DeviceUtils.buildPostParams()
                    .url("http://app2.example/app/expert/geExpertInfo.action")
                    .addParams("expertId", expertId);

            if (!TextUtils.isEmpty(userId)) {
                builder.addParams("userId", userId);
            }

            builder.tag(toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            setLoadingVisible(false);
                            // On failure the no-network view takes the place of the loading view.
                            setNoNetworkVisible(true);
                        }

                        @Override
                        public void onResponse(String response) {
                            setNoNetworkVisible(false);
                            setLoadingVisible(false);
                            // Passing false marks the first load, so the tabs get built.
                            handleResponse(response, false);
                        }
                    });
        }
    }

    @Override
    public void onHide() {
        // Each view is prepared and then hidden, so both exist before onShow toggles them.
        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);

        // 加载与无网络布局下移一个标题栏高度
        LinearLayout.LayoutParams layoutParamsOfLoading = (LinearLayout.LayoutParams) ((FrameLayout) loadingView.findViewById(R.id.layout_loading)).getLayoutParams();
        // The cast assumes layout_loading sits inside a LinearLayout; the 45dp margin matches the
        // height used for the collapse ratio.
        layoutParamsOfLoading.topMargin = DisplayUtils.dp2px(context, 45.0F);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((FrameLayout) noNetworkView.findViewById(R.id.layout_no_network)).getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dp2px(context, 45.0F);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the default handling, the same result is handed to the share SDK.
        super.onActivityResult(requestCode, resultCode, data);

        // 分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
