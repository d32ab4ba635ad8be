/*
 * An update prompt built on a plain Dialog. The constructor wraps an empty FrameLayout in the
 * dialog, inflates the prompt into it, binds the views, fills in version and description, and caps
 * the description's scroll area. forceUpdate decides whether the user can leave: when set, the
 * close icon is hidden and back or outside taps no longer cancel. The update button always
 * dismisses first, then calls the listener passed in. The remaining methods pass straight through
 * to the dialog, so the owner has to call show.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.DisplayUtils;

/**
 * APP版本更新提示
 */
public class UpdatePopup {
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.text_version)
    TextView textVersion;
    @BindView(R.id.text_describe)
    TextView textDescribe;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.image_update)
    ImageView imageUpdate;

    private String version, describe;
    /**
     * Chosen once in the constructor; only bindData reads it.
     */
    private boolean forceUpdate;
    private Activity activity;
    private Dialog dialog;
    private FrameLayout frameContainer;
    private RelativeLayout rootView;
    private View.OnClickListener updateListener;

    public UpdatePopup(Activity activity, String version, String describe,
                       boolean force, View.OnClickListener listener) {
        this.activity = activity;
        this.version = version;
        this.describe = describe;
        this.forceUpdate = force;
        this.updateListener = listener;

        // Has to run first, because frameContainer must exist before the layout is inflated into
        // it.
        setupDialog(activity);
        rootView = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.popup_update_version, frameContainer, false);
        frameContainer.addView(rootView);
        ButterKnife.bind(this, rootView);

        bindData();

        // Both specs of 0 mean unspecified with no size limit, so the measured height is the
        // text's full natural height.
        scrollView.measure(0, 0);
        //最大高度
        int maxMeasureHeight = DisplayUtils.getScreenHeight(this.activity) / 5 * 2;
        if (scrollView.getMeasuredHeight() > maxMeasureHeight) {
            scrollView.getLayoutParams().height = maxMeasureHeight;
        }
    }

    private void setupDialog(Activity activity) {
        frameContainer = new FrameLayout(activity);
        frameContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frameContainer.setFocusable(true);
        frameContainer.setFocusableInTouchMode(true);
        dialog = new Dialog(activity);
        // These defaults allow cancelling; bindData turns both off for a forced update.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // requestFeature has to come before setContentView, since the window rejects feature
            // requests once content is set.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setContentView(frameContainer);
        }
    }

    private void bindData() {
        textVersion.setText("V" + version);
        textDescribe.setText(describe);

        // In forced mode the close icon is gone and gets no listener, so the update button is the
        // only way out.
        if (forceUpdate) {
            imageClose.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        imageUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (updateListener != null) {
                    updateListener.onClick(v);
                }
            }
        });
    }

    @CallSuper
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setAnimations(@StyleRes int anim) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(anim);
        }
    }

    /**
     * Replaces the inflated prompt, but the bound fields still point at the removed views.
     */
    public void setContentView(View contentView) {
        frameContainer.removeAllViews();
        frameContainer.addView(contentView);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
    }

    @CallSuper
    public void show() {
        dialog.show();
    }
}
