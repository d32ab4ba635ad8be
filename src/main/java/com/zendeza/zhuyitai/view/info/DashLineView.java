/*
 * Draws one dashed straight line through the centre of the view, either horizontal or vertical.
 * The dash length, gap, stroke width, colour and orientation come from XML attributes, or from
 * defaults when the view is built in code. initPaint sets up the single Paint once, and onDraw
 * only reads it.
 */
package com.zendeza.zhuyitai.view.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.DisplayUtils;

public class DashLineView extends View {
    private Paint paint;

    /**
     * Orientation values compared in onDraw; any orientation other than HORIZONTAL draws a
     * vertical line.
     */
    public static int HORIZONTAL = 0;
    public static int VERTICAL = 1;

    private int orientation;

    public DashLineView(Context context) {
        super(context);
        this.initPaint(context, null);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initPaint(context, attrs);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == HORIZONTAL) {
            // The line runs along the vertical centre, so the stroke is centred there. It stops 2
            // px short of the right edge.
            float middleY = getHeight() * 0.5f;
            canvas.drawLine(0, middleY, getWidth() - 2, middleY, paint);
        } else {
            float middleX = getWidth() * 0.5f;
            canvas.drawLine(middleX, 0, middleX, getHeight() - 2, paint);
        }
    }

    private void initPaint(Context context, AttributeSet attrs) {
        // The default dash and gap are each 1.5 dp, truncated to whole pixels. Example: if dp2px
        // returns 3, then 3 * 1.5 = 4.5, which becomes 4 px.
        int length = (int) (DisplayUtils.dp2px(context, 1.0F) * 1.5);
        int space = length;
        int lineWidth = DisplayUtils.dp2px(context, 2.0F);
        int color = Color.BLACK;

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashLineView, 0, 0);
            try {
                // indices within R.styleable.DashLineView
                length = typedArray.getDimensionPixelSize(1, length);
                space = typedArray.getDimensionPixelSize(0, space);
                lineWidth = typedArray.getDimensionPixelSize(2, lineWidth);
                // If the colour attribute is missing it falls back to black. If orientation is
                // missing it falls back to HORIZONTAL.
                color = typedArray.getColor(4, Color.BLACK);
                orientation = typedArray.getInt(3, HORIZONTAL);
            } finally {
                typedArray.recycle();
            }
        } else {
            orientation = HORIZONTAL;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);

        // The dash pattern alternates one dash of length px and one gap of space px, starting at
        // phase 0.
        PathEffect pathEffect = new DashPathEffect(new float[]{length, space}, 0);
        paint.setPathEffect(pathEffect);
    }
}
