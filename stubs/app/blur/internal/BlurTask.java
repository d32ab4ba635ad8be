/*
 * Captures on the calling thread, blurs on a new thread, then posts to the listener on the main
 * looper.
 */
package app.blur.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Replacement of Blurry's BlurTask: captures the view now, blurs it on a background thread and hands the result back on the main thread. */
public class BlurTask {
    private final View view;
    private final BlurOptions options;
    private final BlurResultListener listener;

    public BlurTask(View view, BlurOptions options, BlurResultListener listener) {
        this.view = view;
        this.options = options;
        this.listener = listener;
    }

    public void execute() {
        final Bitmap captured = BlurEngine.capture(view, options);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = BlurEngine.blur(captured, options);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBlurred(new BitmapDrawable(view.getResources(), blurred));
                    }
                });
            }
        }).start();
    }

    public interface BlurResultListener {
        void onBlurred(BitmapDrawable bitmapDrawable);
    }
}
