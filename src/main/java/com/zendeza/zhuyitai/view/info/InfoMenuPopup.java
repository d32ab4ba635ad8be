/*
 * Shows a small drop-down menu for the info screen, placed under an anchor view; its items either
 * open the publish chooser or share the current column. The owning fragment gives a menu type at
 * construction and may later call setShareEntity, setColumn and showFirstLayout. The share item
 * reads the entity and column stored by those setters at click time. Type 2 fixes the menu on its
 * third layout, while other types switch between the first and second layouts. Every item click
 * dismisses the menu after its action, and publishing is gated by login and nickname checks before
 * a reused PublishPopup is shown.
 */
package com.zendeza.zhuyitai.view.info;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InfoScreen;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.InfoFragment;

public class InfoMenuPopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {
    /**
     * Created on the first publish click that passes the checks and reused for later ones, so it
     * lives as long as this menu.
     */
    private PublishPopup publishPopup;
    private InfoScreen.BodyEntity.ShareEntity shareEntity;
    private String columnId;
    private String columnName;
    /**
     * Indexed by type when a share title is built for a named column.
     */
    private String[] columnTypes = {"报道", "干货"};
    private InfoFragment fragment;
    private Activity activity;
    private int type;
    private int[] location;
    private View layoutFirst;
    private View layoutSecond;
    private View layoutThird;

    public InfoMenuPopup(InfoFragment fragment, int type) {
        super(fragment.getActivity(),ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.fragment=fragment;
        this.activity=fragment.getActivity();
        this.type=type;
        location = new int[2];

        // mPopupView already holds the inflated popup_menu_info_list here, because the base
        // constructor builds it through onCreatePopupView. All six items route to onClick below.
        mPopupView.findViewById(R.id.layout_filter).setOnClickListener(this);
        mPopupView.findViewById(R.id.publish).setOnClickListener(this);
        mPopupView.findViewById(R.id.layout_publish2).setOnClickListener(this);
        mPopupView.findViewById(R.id.layout_publish3).setOnClickListener(this);
        mPopupView.findViewById(R.id.share).setOnClickListener(this);
        mPopupView.findViewById(R.id.share2).setOnClickListener(this);
        layoutFirst = mPopupView.findViewById(R.id.layout_1);
        layoutSecond = mPopupView.findViewById(R.id.layout_2);
        layoutThird = mPopupView.findViewById(R.id.layout_3);
        // Type 2 is settled once here; showFirstLayout returns early for it, so these visibilities
        // do not change afterwards. Other types keep the XML visibilities until showFirstLayout is
        // called.
        if (type == 2) {
            layoutFirst.setVisibility(View.GONE);
            layoutSecond.setVisibility(View.GONE);
            layoutThird.setVisibility(View.VISIBLE);
        }
    }

    private void openPublish(){

        // Checks run in order: without login nothing happens here, and a logged-in user without a
        // nickname gets the set-name dialog instead of the publish popup.
        if(!UserUtils.checkLogin(activity)){
            return;
        }else{
            if (!UserUtils.hasNickName(activity)){
                NickNameDialogs.showSetNameDialog(activity,null);
                return;
            }
            if(publishPopup==null){
                publishPopup=new PublishPopup(activity);
            }
            publishPopup.show();
        }
    }

    @Override
    public void showPopupWindow(View anchorView) {
        try {
            // Only the anchor's screen Y drives the position; its X is not used because the menu
            // is right-aligned.
            anchorView.getLocationOnScreen(location);
            int offX=0;
            if(anchorView instanceof ImageView) {
                // Image anchors get 3 dp, converted to pixels, as an inset from the right screen
                // edge; other anchors sit flush.
                offX = DisplayUtils.dp2px(mContext, 3.0F);
            }

            // With TOP|RIGHT gravity the x offset counts from the right edge and y from the top,
            // so an anchor at screen y 120 with height 48 puts the menu's top at 168, just under
            // the anchor.
            mPopupWindow.showAtLocation(anchorView,
                    Gravity.TOP | Gravity.RIGHT,
                    offX,
                    location[1] + anchorView.getHeight()
            );

            // initShowAnimation builds a new set on every call, so a fresh instance is started.
            // Because this class's override returns a set, the animator branch below is skipped.
            if (initShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(initShowAnimation());
            }

            if (initShowAnimation() == null && initShowAnimator() != null && mAnimaView != null) {
                initShowAnimator().start();
            }
        }catch (Exception e ){
            // Any exception while positioning or animating is caught and only logged as a warning;
            // the caller sees no exception.
            Log.w("error","error");
        }
    }

    public void setShareEntity(InfoScreen.BodyEntity.ShareEntity shareEntity) {
        // A null entity is ignored, so a previously set entity stays in use for sharing.
        if (shareEntity == null) {
            return;
        }
        this.shareEntity = shareEntity;
    }

    public void setColumn(String columnId, String columnName) {
        this.columnId = columnId;
        this.columnName = columnName;
    }

    // Switches between the first and second menu layout; type 2 always keeps the third one
    public void showFirstLayout(boolean showFirst) {
        if (type == 2) {
            return;
        }
        if (showFirst) {
            layoutFirst.setVisibility(View.VISIBLE);
            layoutSecond.setVisibility(View.GONE);
            layoutThird.setVisibility(View.GONE);
        } else {
            layoutFirst.setVisibility(View.GONE);
            layoutSecond.setVisibility(View.VISIBLE);
            layoutThird.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreatePopupView() {
        // AutoUtils.auto rescales the inflated view's sizes for the current screen before it
        // becomes the popup content.
        View view = createPopupById(R.layout.popup_menu_info_list);
        com.zhy.autolayout.utils.AutoUtils.auto(view);
        return view;
    }

    @Override
    public View initAnimaView() {
        // This container is the view the show animation runs on in showPopupWindow.
        return mPopupView.findViewById(R.id.popup_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_publish2:
            case R.id.layout_publish3:
            case R.id.publish:
                openPublish();
                break;
            case R.id.share:
            case R.id.share2:
                if (shareEntity != null) {
                    // A non-empty columnId turns a base url "base" into "base/12/" for column 12;
                    // otherwise the entity url is shared unchanged.
                    String shareUrl = !TextUtils.isEmpty(columnId)
                            ? shareEntity.url + "/" + columnId + "/" : shareEntity.url;
                    // With a column name, the title is assembled from the column kind for this
                    // type and that name; without one, the entity's own title is used.
                    String shareTitle = !TextUtils.isEmpty(columnName)
                            ? "示例应用资讯-" + columnTypes[type] + "栏目(" + columnName + ")相关资讯"
                            : shareEntity.titel;
                    AppActionUtils.showShareBoard(mContext, shareUrl, "", shareTitle, shareEntity.description);
                } else {
                    // Without an entity no share board opens; a toast is shown instead.
                    ToastUtils.showToast("正在连接网络，请稍后再试");
                }
                break;
            default:
                break;
        }
        // Reached after every click, including unknown ids, so the menu always closes.
        // PublishPopup is a separate popup and stays open.
        mPopupWindow.dismiss();
    }

    @Override
    protected Animation initShowAnimation() {

        // Passing true makes the set's DecelerateInterpolator apply to both the scale and the
        // fade.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());

        // Scale in from the top right corner
        Animation scaleAnimation = getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(scaleAnimation);

        Animation alphaAnimation = getDefaultAlphaAnimation();
        set.addAnimation(alphaAnimation);

        return set;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

}
