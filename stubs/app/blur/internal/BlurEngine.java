/*
 * Captures the view scaled down by downSampling into a bitmap of at least 1×1, then box-averages
 * it horizontally and vertically, clamping at the edges.
 */
package app.blur.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;

/** Replacement of Blurry's Blur engine: draws a view down-sampled into a bitmap and box-blurs it in Java (no RenderScript), then lays the overlay colour on top. */
public class BlurEngine {
    public static Bitmap blur(View view, BlurOptions options) {
        return blur(capture(view, options), options);
    }

    static Bitmap capture(View view, BlurOptions options) {
        int width = Math.max(1, options.width / options.downSampling);
        int height = Math.max(1, options.height / options.downSampling);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / options.downSampling, 1f / options.downSampling);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap blur(Bitmap bitmap, BlurOptions options) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < options.iterations; i++) {
            pass(pixels, temp, w, h, options.radius, 1, w);
            pass(temp, pixels, h, w, options.radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (options.color != 0) new Canvas(bitmap).drawColor(options.color, PorterDuff.Mode.SRC_ATOP);
        return bitmap;
    }

    private static void pass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = from; k <= to; k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                int n = to - from + 1;
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
