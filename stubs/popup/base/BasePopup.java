package popup.base;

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

/** Replacement of a PopupWindow base: createContentView makes the view, tapping getPopupContainer dismisses, createAnchorView is the view that plays the show animation. */
public abstract class BasePopup {
    protected Activity context;
    protected PopupWindow popupWindow;
    protected View contentView;
    protected View anchorView;

    public BasePopup(Activity context, int width, int height) {
        this.context = context;
        contentView = createContentView();
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        anchorView = createAnchorView();
        View container = getPopupContainer();
        if (container != null) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public abstract View createContentView();

    public abstract View getPopupContainer();

    protected abstract View createAnchorView();

    protected abstract Animation createShowAnimation();

    public abstract Animator createAnimator();

    public void showAtAnchor(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (createShowAnimation() != null && anchorView != null) {
            anchorView.startAnimation(createShowAnimation());
        } else if (createAnimator() != null) {
            createAnimator().start();
        }
    }

    public View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    protected Animation createScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotX, int pivotYType, float pivotY) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotX, pivotYType, pivotY);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    protected Animation createAlphaAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        return animation;
    }

    protected Animation createSlideAnimation(int fromY, int toY, int duration) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }
}
