package f.a;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/** Replacement of a PopupWindow base: a() makes the view, tapping b() dismisses, h() is the view that plays s() (or t()) when G shows it. */
public abstract class b_2 {
    protected PopupWindow a;
    protected View b;
    protected View c;
    protected Activity e;

    public b_2(Activity activity, int width, int height) {
        e = activity;
        b = a();
        a = new PopupWindow(b, width, height, true);
        a.setBackgroundDrawable(new ColorDrawable(0));
        a.setOutsideTouchable(true);
        c = h();
        View dismissView = b();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    e();
                }
            });
        }
    }

    public abstract View a();

    public abstract View b();

    protected abstract View h();

    protected abstract Animation s();

    public abstract Animator t();

    public void G(View anchor) {
        a.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (s() != null && c != null) {
            c.startAnimation(s());
        } else if (t() != null) {
            t().start();
        }
    }

    public View q(int layoutId) {
        return LayoutInflater.from(e).inflate(layoutId, null);
    }

    protected Animation r(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotX, int pivotYType, float pivotY) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotX, pivotYType, pivotY);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    protected Animation i() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        return animation;
    }

    protected Animation u(int fromY, int toY, int duration) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    public boolean w() {
        return a.isShowing();
    }

    public void e() {
        a.dismiss();
    }
}
