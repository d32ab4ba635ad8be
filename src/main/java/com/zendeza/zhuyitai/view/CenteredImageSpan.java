/*
 * An ImageSpan that draws its drawable vertically centred on the line's ascent-to-descent box
 * instead of sitting it on the baseline.
 */
package com.zendeza.zhuyitai.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Takes the midpoint of ascent and descent around baseline y, then subtracts half the
        // drawable height. For example, with y=100, ascent -30 and descent 10, the midpoint is
        // (110+70)/2 = 90, and a 40 px tall drawable starts at 90-20 = 70.
        int translationY = (((y + fmPaint.descent) + y + fmPaint.ascent) / 2) - drawable.getBounds().bottom / 2;
        // save and restore keep the translate from shifting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, translationY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
