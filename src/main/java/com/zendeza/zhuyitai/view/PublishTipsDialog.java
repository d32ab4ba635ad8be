/*
 * A publish tips dialog whose confirm button does nothing during a 3-second countdown. After that,
 * a tap calls submitArticle on the owning PublishNewActivity and closes the dialog. The countdown
 * is a Runnable that posts itself again on confirmButton every 1000 ms, lowering countdownSeconds
 * and updating the label. The dismiss listener clears countdownActive so the chain stops. The
 * first post happens in the constructor, so counting starts when the dialog is built, not when it
 * is shown.
 */
package com.zendeza.zhuyitai.view;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.PublishNewActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;

/**
 * 发布帖子的提示框
 */
public class PublishTipsDialog extends cn.qqtheme.framework.popup.BasicPopup<View> {

    private PublishNewActivity activity;
    private PFLightTextView confirmButton;
    private final LinearLayout dialogView;
    /**
     * Seconds left in the countdown. Confirm acts only once this reaches 0 or below.
     */
    private int countdownSeconds = 3;
    private Runnable countdownTask;
    private boolean countdownActive = true;

    public PublishTipsDialog(PublishNewActivity activity) {
        super(activity);
        this.activity = activity;

        setGravity(Gravity.CENTER_VERTICAL);

        dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_publish_tips, getRootView(), false);
        // The dialog is 60 dp narrower than the screen. For example, a 1080 px screen at 3x
        // density gives 1080-180 = 900 px.
        dialogView.getLayoutParams().width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 60);
        confirmButton = (PFLightTextView) dialogView.findViewById(R.id.confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownSeconds <= 0) {
                    activity.submitArticle();
                    PublishTipsDialog.this.dismiss();
                }
            }
        });

        setAnimationStyle(R.style.Animation_FastPopup);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countdownActive = false;
            }
        });

        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Trace from 3: the runs at 1 s and 2 s show 2 and 1 and post again. The run at 3
                // s reaches 0, shows the plain label and switches the background.
                countdownSeconds--;
                if (confirmButton != null) {
                    confirmButton.setText("我知道了（" + countdownSeconds + "s）");
                    // After a dismissal, the else branch still runs once and the chain ends.
                    if (countdownSeconds > 0 && countdownActive) {
                        confirmButton.postDelayed(countdownTask, 1000);
                    } else {
                        confirmButton.setText("我知道了");
                        confirmButton.setBackgroundResource(R.drawable.button_cyan_background_high_radius_selector);
                    }
                }
            }
        };

        confirmButton.setText("我知道了（" + countdownSeconds + "s）");
        confirmButton.postDelayed(countdownTask, 1000);
    }

    @Override
    protected View makeContentView() {
        return dialogView;
    }
}
