package cn.qqtheme.framework.d;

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

/** Replacement of AndroidPicker's BasicPopup: a dialog at the bottom of the screen holding the view e() makes. */
public abstract class a_2<V extends View> {
    protected Activity a;
    private final Dialog dialog;
    private final FrameLayout root;
    private boolean made;

    public a_2(Activity activity) {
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

    protected abstract V e();

    public FrameLayout b() {
        return root;
    }

    public void l(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void h(int animationStyle) {
        dialog.getWindow().setWindowAnimations(animationStyle);
    }

    public void n(int height) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public void o(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public boolean h() {
        return dialog.isShowing();
    }

    public void show() {
        if (!made) {
            root.addView(e());
            made = true;
        }
        dialog.show();
    }

    public void a() {
        dialog.dismiss();
    }
}
