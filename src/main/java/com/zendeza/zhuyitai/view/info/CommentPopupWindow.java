/*
 * Shows a small context menu beside a comment, where each entry either copies the comment text,
 * opens a reply box, or starts a report, and the menu then closes. The constructor decides which
 * entries are visible from the comment type and grade, and builds a CommentPopup used as the reply
 * box. createPopupView measures the menu once, and showPopupWindow uses that size to place the
 * menu to the left of the anchor, centred on it vertically. onClick routes each entry to
 * copyContent, the reply box, or the report dialog.
 */
package com.zendeza.zhuyitai.view.info;

import android.animation.Animator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InfoDetail;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import popup.core.AbstractPopup;

public class CommentPopupWindow extends AbstractPopup implements OnClickListener {
    /**
     * Natural size of the menu in pixels, measured in createPopupView; showPopupWindow subtracts
     * these values to position the menu.
     */
    private int popupWidth, popupHeight;
    private int[] anchorLocation = new int[2];

    private InfoDetail.BodyEntity.CommentsEntity comment;
    /**
     * Together with comment.grade, decides whether the first entry replies or copies.
     */
    private int commentType;

    /**
     * Reply input popup, opened from the first entry when replying is allowed.
     */
    private CommentPopup menu;

    public CommentPopupWindow(Activity activity, InfoDetail.BodyEntity.CommentsEntity comment, int type) {
        super(activity, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView first = popupView.findViewById(R.id.tx_1);
        first.setOnClickListener(this);
        View line = popupView.findViewById(R.id.line1);
        TextView second = popupView.findViewById(R.id.tx_2);
        second.setOnClickListener(this);
        TextView third = popupView.findViewById(R.id.tx_3);
        third.setOnClickListener(this);

        this.comment = comment;
        this.commentType = type;
        // For a comment that cannot be replied to, the divider and second entry are hidden and the
        // first entry becomes the copy action. The stored width shrinks to two thirds (for example
        // 300 becomes 200), so the left offset used in showPopupWindow matches the narrower menu.
        if (type != 1 || comment.grade >= 4) {// 只有普通评论才能被回复
            line.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
            first.setText("复制");
            popupWidth = popupWidth * 2 / 3;
        }

        menu = new CommentPopup(this.activity);
        // Both default listeners only close the reply box. setOnConfirmClickListener later passes
        // a caller's listener to the send setter.
        menu.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
            }
        });
        menu.setSendListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
            }
        });
    }

    @Override
    public void showPopupWindow(View anchor) {
        try {
            anchor.getLocationOnScreen(anchorLocation);
            // Puts the menu's right edge at the anchor's left edge and centres it on the anchor.
            // Example: anchor at (500, 800) with height 60, and a 200x100 menu, gives x = 300 and
            // y = 800 + 30 - 50 = 780.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorLocation[0] - popupWidth, anchorLocation[1] + anchor.getHeight() / 2 - popupHeight / 2);
            // Each call to createShowAnimation builds a new set, and it is never null here.
            // Because createAnimator returns null, the animator branch below does not run.
            if (createShowAnimation() != null && animationView != null) {
                animationView.clearAnimation();
                animationView.startAnimation(createShowAnimation());
            }

            if (createShowAnimation() == null && createAnimator() != null && animationView != null) {
                createAnimator().start();
            }
        } catch (Exception e) {
            Log.w("error", "error");
        }
    }

    @Override
    public View createPopupView() {
        View popupView = inflateLayout(R.layout.popup_comment);
        com.zhy.autolayout.utils.AutoUtils.auto(popupView);
        // A zero measure spec is UNSPECIFIED on both axes, so this yields the layout's natural
        // size even before it is attached to a window.
        popupView.measure(0, 0);
        popupHeight = popupView.getMeasuredHeight();
        popupWidth = popupView.getMeasuredWidth();
        return popupView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_1:
                // Only type 1 comments can be replied to; any other type copies the text.
                if (commentType == 1) {
                    if (comment.grade >= 4) {
                        copyContent();
                    } else {
                        // These early returns skip the dismiss at the end of the method, so the
                        // menu stays open when the login or nickname check fails.
                        if (!UserUtils.checkLogin(activity)) {
                            return;
                        }

                        if (!UserUtils.hasNickName(activity)) {
                            NickNameDialogs.showSetNameDialog(activity, null);
                            return;
                        } else {
                            if (menu != null) {
                                menu.show();
                                final EditText et = menu.getCommentEdit();
                                // Posting delays the keyboard request until the edit view's queue
                                // runs, after the reply box has been shown.
                                et.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonUtils.showKeyboard(activity, et);
                                    }
                                });
                            }
                        }
                    }
                } else {
                    copyContent();
                }
                break;
            case R.id.tx_2:
                copyContent();
                break;
            case R.id.tx_3:
                // Reports use category 3 together with the comment's id.
                AppActionUtils.showReportDialog(activity, 3, comment.commentId);
                break;
        }

        // Reached by every branch that does not return early, so each handled tap closes the menu.
        popupWindow.dismiss();
    }

    @Override
    public Animator createAnimator() {
        return null;
    }

    @Override
    protected Animation createShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(getDefaultAnimation());
        return animationSet;
    }

    @Override
    protected View getDismissView() {
        return null;
    }

    @Override
    public View getAnimationView() {
        return popupView.findViewById(R.id.popup_container);
    }

    /**
     * Places the comment text on the system clipboard as plain text labelled "text", then shows a
     * toast.
     */
    public void copyContent() {
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", comment.commentContent);
        //将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
        ToastUtils.showToast("文字已复制到剪切板");
    }

    public CommentPopup getCommentPopup() {
        return menu;
    }

    /**
     * Does nothing if the reply box was not created; otherwise hands the listener to the reply
     * box's send button.
     */
    public void setOnConfirmClickListener(OnClickListener listener) {
        if (menu != null) {
            menu.setSendListener(listener);
        }
    }
}
