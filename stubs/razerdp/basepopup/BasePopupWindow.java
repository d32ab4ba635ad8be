package razerdp.basepopup;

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

/** Replacement of BasePopup's BasePopupWindow: onCreatePopupView() makes the view, tapping initAnimaView() dismisses, getClickToDismissView() is the view that plays initShowAnimation() (or initShowAnimator()) when showPopupWindow shows it. */
public abstract class BasePopupWindow {
    protected PopupWindow mPopupWindow;
    protected View mPopupView;
    protected View mAnimaView;
    protected Activity mContext;

    public BasePopupWindow(Activity activity, int width, int height) {
        mContext = activity;
        mPopupView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mPopupView, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        // The roles are swapped from the library, where initAnimaView() gives the view that
        // animates and getClickToDismissView() the view whose tap dismisses. Here the first is
        // tapped to dismiss and the second plays the show animation.
        mAnimaView = getClickToDismissView();
        View dismissView = initAnimaView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    protected abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    public abstract Animator initShowAnimator();

    public void showPopupWindow(View anchor) {
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (initShowAnimation() != null && mAnimaView != null) {
            mAnimaView.startAnimation(initShowAnimation());
        } else if (initShowAnimator() != null) {
            initShowAnimator().start();
        }
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotX, int pivotYType, float pivotY) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotX, pivotYType, pivotY);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    protected Animation getDefaultAlphaAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        return animation;
    }

    protected Animation getTranslateAnimation(int fromY, int toY, int duration) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
