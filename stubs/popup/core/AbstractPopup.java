package popup.core;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/** Replacement of a PopupWindow base: createPopupView makes the view, tapping getDismissView dismisses, getAnimationView is the view that plays the show animation. */
public abstract class AbstractPopup {
    protected Activity activity;
    protected PopupWindow popupWindow;
    protected View popupView;
    protected View animationView;

    public AbstractPopup(Activity activity, int width, int height) {
        this.activity = activity;
        popupView = createPopupView();
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        animationView = getAnimationView();
        View dismissView = getDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public abstract View createPopupView();

    protected abstract View getDismissView();

    public abstract View getAnimationView();

    protected abstract Animation createShowAnimation();

    public abstract Animator createAnimator();

    public void showPopupWindow(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (createShowAnimation() != null && animationView != null) {
            animationView.startAnimation(createShowAnimation());
        } else if (createAnimator() != null) {
            createAnimator().start();
        }
    }

    public View inflateLayout(int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    protected Animation getDefaultAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        return animation;
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotX, int pivotYType, float pivotY) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotX, pivotYType, pivotY);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }
}
