/*
 * A drop-down menu for a detail screen that offers home, share and a collect-or-follow toggle, and
 * can hide everything but share. The constructor maps the type to a collect type and a label:
 * "pro" becomes "1" with the follow label, and anything else becomes "0". It then sets the icon
 * from whether collectId is empty. showPopupWindow sets the text the same way and places the
 * window under the anchor. A collect tap goes through toggleCollect, which checks login and
 * network, flips the icon and posts to the collect endpoint. The response callback updates
 * collectId and posts a CollectEvent on EventBus. collectId is the shared state: empty means not
 * collected.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Collect;
import com.zendeza.zhuyitai.bean.eventbus.CollectEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class CollectPopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {
    private Context context;
    private TextView collectButton;
    /**
     * Null or empty means not collected. Otherwise it holds the id from the server's response
     * body, and that id is sent with the next request.
     */
    private String collectId;
    private String contentId;
    /**
     * "1" for the pro type and "0" otherwise. It is sent as collectType, and it also picks the
     * icon set and the icon padding.
     */
    private String collectType;
    private String collectLabel;
    private boolean hideActions;
    private String shareTitle;
    private String shareDescription;
    private String shareImage;
    private String shareUrl;
    private int[] screenLocation;

    public CollectPopup(boolean hideActions, Activity context, String type, String contentId,
                        String collectId, String shareTitle, String shareDescription, String shareUrl, String shareImage) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.hideActions = hideActions;
        this.context = context;
        this.contentId = contentId;
        this.collectId = collectId;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        this.shareDescription = shareDescription;

        screenLocation = new int[2];

        mPopupView.findViewById(R.id.layout_home).setOnClickListener(this);
        mPopupView.findViewById(R.id.share).setOnClickListener(this);

        collectButton = (TextView) mPopupView.findViewById(R.id.collect);
        collectButton.setOnClickListener(this);

        // type is only compared with "pro", so null or any other value takes the star branch.
        if ("pro".equals(type)) {
            collectType = "1";
            collectLabel = "关注";
            setCollectIcon(collectButton, context, TextUtils.isEmpty(collectId) ? R.drawable
                    .collect_icon : R.drawable.collect_solid);
        } else {
            collectType = "0";
            collectLabel = "收藏";
            setCollectIcon(collectButton, context, TextUtils.isEmpty(collectId) ? R.drawable
                    .star2_icon : R.drawable.star2_solid);
        }
    }

    @Override
    public View onCreatePopupView() {
        View view = createPopupById(R.layout.popup_menu_detail);
        com.zhy.autolayout.utils.AutoUtils.auto(view);
        return view;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // Nothing in the shown code sets these views back to VISIBLE, so once hidden they stay
        // hidden. Share, the only item left, gets popup_selector as its background.
        if (hideActions) {
            mPopupView.findViewById(R.id.home).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.fl_line1).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.fl_line2).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.collect).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.share).setBackgroundResource(R.drawable.popup_selector);
        }

        // The text reflects collectId at show time, so a finished toggle shows up only on the next
        // show.
        if (TextUtils.isEmpty(collectId)) {
            collectButton.setText(collectLabel);
        } else {
            collectButton.setText("已" + collectLabel);
        }

        try {
            anchorView.getLocationOnScreen(screenLocation);
            int offset = 0;
            if (anchorView instanceof ImageView) {
                offset = DisplayUtils.dp2px(mContext, 3);
            }
            // The window's top sits at the anchor's bottom edge. For example, an anchor at y=200
            // with a height of 48 gives y=248.
            mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, offset, screenLocation[1] + anchorView.getHeight());
            if (initShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(initShowAnimation());
            }
            if (initShowAnimation() == null && initShowAnimator() != null && mAnimaView != null) {
                initShowAnimator().start();
            }
        } catch (Exception e) {
            Log.w("error", "error");
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_home:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("main_activity_checked", R.id.tab_main);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                break;
            case R.id.share:
                AppActionUtils.showShareBoard(mContext, shareTitle, shareImage, shareDescription,
                        shareUrl);
                break;
            case R.id.collect:
                toggleCollect();
                break;
            default:
                break;

        }
        // The menu closes right after toggleCollect sends the request, so the callback's toasts
        // and its collectId update arrive after the menu is gone.
        mPopupWindow.dismiss();
    }

    private void toggleCollect() {
        // If checkLogin returns false, the method ends here with the icon and collectId unchanged.
        if (!UserUtils.checkLogin(mContext)) {
            return;
        }

        // A network type of 0 stops the method here with a toast, before the icon changes.
        if (CommonUtils.getNetworkType(mContext) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // userId falls back to an empty string and token to a fixed placeholder string when
        // nothing is stored.
        String userId = PrefsUtils.getConfigString(mContext,
                "user_id", "");
        String token = PrefsUtils.getConfigString(mContext,
                "user_token", "暂无");
        String tip;
        // The icon flips before the request is sent. The text only changes on the next showPopupWindow call.
        if (TextUtils.isEmpty(collectId)) {
            tip = "正在" + collectLabel;
            setCollectIcon(collectButton, context, collectType.equals("1") ? R.drawable.collect_solid : R
                    .drawable.star2_solid);
        } else {
            tip = "正在取消" + collectLabel;
            setCollectIcon(collectButton, context, collectType.equals("1") ? R.drawable.collect_icon : R
                    .drawable.star2_icon);
        }
        ToastUtils.showToast(tip);

        // 发起请求
        com.zhy.http.okhttp.builder.PostFormBuilder p = DeviceUtils.buildPostParams().url("https://api.example/app/collect/saveCollect.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("collectType", collectType)
                .addParams("contentId", contentId);
        // collectId is sent only when one is held, which is the same case as the removing branch
        // above.
        if (!TextUtils.isEmpty(collectId)) {
            p.addParams("collectId", collectId);
        }
        p.build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {

                super.onResponse(response);

                // A null parse or a missing head takes the failure toast. In that case collectId
                // is unchanged and the icon keeps the state it was flipped to.
                Collect collect = JsonUtils.fromJson(response, Collect.class);
                if (collect != null && collect.head != null) {
                    // The branch reads collectId when the response arrives, so a setCollectId call
                    // between the send and the response changes which branch runs.
                    if (TextUtils.isEmpty(collectId)) {
                        collectId = collect.body;
                        ToastUtils.showToast(collectLabel + "成功");
                    } else {
                        collectId = "";
                        ToastUtils.showToast("已取消" + collectLabel);
                    }
                    // The event carries the new id after collecting, or an empty string after
                    // removing.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CollectEvent(collectId));
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    @Override
    public View initAnimaView() {
        return mPopupView.findViewById(R.id.popup_container);
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation
                .RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        animationSet.addAnimation(getDefaultAlphaAnimation());
        return animationSet;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    public void setCollectId(String collectId) {
        // This only stores the id. The text follows it on the next showPopupWindow and the icon on
        // the next toggle.
        this.collectId = collectId;
    }


    /**
     * 通过代码，给指定 TextView 添加左drawable，并指定大小
     */
    public void setCollectIcon(TextView tv, Context context, int drawable) {
        Drawable d;
        d = ContextCompat.getDrawable(context, drawable);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv.setCompoundDrawables(d, null, null, null);
        // Follow icons (collectType "1") get 10 dp of padding and star icons get 8 dp. The
        // constructor assigns collectType before its first call here, so follow icons get 10 dp
        // from the start.
        tv.setCompoundDrawablePadding(DisplayUtils.dp2px(context, "1".equals(collectType) ? 10 : 8));
    }
}
