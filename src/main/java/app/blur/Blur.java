/*
 * Builds a blurred copy of a view and shows it either as an extra child laid over a ViewGroup or
 * inside an ImageView. Blur.create returns a BlurBuilder whose setters fill one BlurOptions
 * object. into(ViewGroup) blurs the group itself and adds a tagged placeholder child, while
 * prepare(View) hands the same options to a BlurRequest that blurs the given view into an
 * ImageView. Both paths copy the source's measured width and height into the options just before
 * blurring, so the source must already be measured. remove undoes into(ViewGroup) by finding the
 * placeholder through its tag.
 */
package app.blur;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.blur.internal.BlurEngine;
import app.blur.internal.BlurOptions;
import app.blur.internal.BlurTask;
import app.blur.internal.BlurViews;

public class Blur {

    /**
     * Tag put on every placeholder in BlurBuilder's constructor; remove finds the added view by
     * this tag alone.
     */
    private static final String TAG = "";

    /**
     * Blurryで適用されたViewを削除します。適用時に付けたタグでViewを探します。
     */
    public static void remove(ViewGroup targetView) {
        // findViewWithTag returns the first match among the target and its descendants, so one
        // call removes at most one placeholder.
        View blur = targetView.findViewWithTag(TAG);
        if (blur != null) {
            targetView.removeView(blur);
        }
    }

    /**
     * コンテキストからブラーのインスタンスを作成します
     */
    public static BlurBuilder create(Context context) {
        return new BlurBuilder(context);
    }

    /**
     * Setters return this for chaining and write straight into one options object, which prepare
     * later shares with the request.
     */
    public static class BlurBuilder {

        private Context context;
        private View placeholder;
        private BlurOptions options;
        private boolean animate;
        /**
         * Used only when animate is true; withAnimation keeps this default, while duration
         * replaces it and also turns animation on.
         */
        private int fadeDuration = 300;
        private boolean async;
        private BlurRequest.BlurCallback callback;

        public BlurBuilder(Context context) {
            this.context = context;
            // One placeholder per builder; tagging it here is what lets remove find it again.
            placeholder = new View(context);
            placeholder.setTag(TAG);
            options = new BlurOptions();
        }

        /**
         * Sets the blurred image as the placeholder's background and appends it as the target's
         * last child, so it draws above the earlier children; the fade-in runs only if animate was
         * set.
         */
        private void attachBlur(ViewGroup targetView, Drawable blurredImage) {
            BlurViews.setBackground(placeholder, blurredImage);
            targetView.addView(placeholder);

            if (animate) {
                BlurViews.fadeIn(placeholder, fadeDuration);
            }
        }

        /**
         * フェードインアニメーションを有効にします
         * (デフォルトは300ミリ秒)
         */
        public BlurBuilder withAnimation() {
            animate = true;
            return this;
        }

        /**
         * フェードインアニメーションを有効にし、その長さを設定します
         */
        public BlurBuilder duration(int duration) {
            animate = true;
            fadeDuration = duration;
            return this;
        }

        /**
         * ビューをバックグラウンドでぼかすように設定します。
         */
        public BlurBuilder async() {
            async = true;
            return this;
        }

        /**
         * バックグラウンドでぼかし、結果をコールバックで受け取ります。
         */
        public BlurBuilder asyncCallback(BlurRequest.BlurCallback callback) {
            async = true;
            this.callback = callback;
            return this;
        }

        /**
         * Setup preparation to perform blur.
         */
        public BlurRequest prepare(View view) {
            // The request gets this builder's options object itself, so later radius, color or
            // sampling calls still change it, while async and callback are copied as they are now.
            return new BlurRequest(context, view, options, async, callback);
        }

        /**
         * ぼかす時にビットマップを縮小することができます。
         */
        public BlurBuilder downSampling(int downSampling) {
            options.downSampling = downSampling;
            return this;
        }

        /**
         * ぼかされた画像で対象のViewGroupにブラリングします。
         */
        public void into(final ViewGroup target) {
            // Measured sizes come from the last measure pass and are zero before the target has
            // been measured.
            options.width = target.getMeasuredWidth();
            options.height = target.getMeasuredHeight();

            // In async mode the placeholder is attached only when the BlurTask listener fires;
            // otherwise BlurEngine.blur runs on the calling thread and the view is attached before
            // into returns.
            if (async) {
                new BlurTask(target, options, new BlurTask.BlurResultListener() {
                    @Override
                    public void onBlurred(BitmapDrawable bitmapDrawable) {
                        attachBlur(target, bitmapDrawable);
                    }
                }).execute();
            } else {
                attachBlur(target, new BitmapDrawable(context.getResources(), BlurEngine.blur(target, options)));
            }
        }

        /**
         * ぼかし半径を設定します。
         */
        public BlurBuilder radius(int radius) {
            options.radius = radius;
            return this;
        }

        public BlurBuilder color(int color) {
            options.color = color;
            return this;
        }

        /**
         * ぼかし処理の繰り返し回数を設定します。
         */
        public BlurBuilder iterations(int iterations) {
            options.iterations = iterations;
            return this;
        }

    }

    public static class BlurRequest {

        private Context context;
        private View view;
        private BlurOptions options;
        private boolean async;
        private BlurCallback callback;

        public BlurRequest(Context context, View view, BlurOptions options, boolean async, BlurRequest.BlurCallback callback) {
            this.context = context;
            this.view = view;
            this.options = options;
            this.async = async;
            this.callback = callback;
        }

        /**
         * Blurs the view given to prepare, not the ImageView, and sizes the output from that
         * source view's measured size.
         */
        public void into(final ImageView imageView) {
            options.width = view.getMeasuredWidth();
            options.height = view.getMeasuredHeight();
            if (async) {
                new BlurTask(view, options, new BlurTask.BlurResultListener() {
                    @Override
                    public void onBlurred(BitmapDrawable bitmapDrawable) {
                        // A callback replaces the default: when one was set the ImageView is left
                        // unchanged and the caller gets the drawable instead. In sync mode the
                        // callback is never used.
                        if (callback == null) {
                            imageView.setImageDrawable(bitmapDrawable);
                        } else {
                            callback.onBlurred(bitmapDrawable);
                        }
                    }
                }).execute();
            } else {
                imageView.setImageDrawable(new BitmapDrawable(context.getResources(), BlurEngine.blur(view, options)));
            }
        }

        public interface BlurCallback {
            void onBlurred(BitmapDrawable bitmapDrawable);
        }
    }
}
