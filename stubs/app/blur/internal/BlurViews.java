package app.blur.internal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;

/** Replacement of Blurry's view helpers: sets a background and fades a view in. */
public class BlurViews {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void fadeIn(View view, int duration) {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(duration);
        view.startAnimation(fade);
    }
}
