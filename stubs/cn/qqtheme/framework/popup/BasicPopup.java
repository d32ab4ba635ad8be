package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/** Replacement of AndroidPicker's BasicPopup: a dialog at the bottom of the screen holding the view makeContentView() makes. */
public abstract class BasicPopup<V extends View> {
    protected Activity a;
    private final Dialog dialog;
    private final FrameLayout root;
    private boolean made;

    public BasicPopup(Activity activity) {
        a = activity;
        root = new FrameLayout(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract V makeContentView();

    public FrameLayout getRootView() {
        return root;
    }

    public void setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void setAnimationStyle(int animationStyle) {
        dialog.getWindow().setWindowAnimations(animationStyle);
    }

    public void setHeight(int height) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (!made) {
            root.addView(makeContentView());
            made = true;
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
