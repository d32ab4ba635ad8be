package cn.refactor.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/** Replacement of SmoothCheckBox: a round check box drawn as a ring, or a filled circle with a tick when checked; a tap toggles it. */
public class SmoothCheckBox extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setCheckedNoListener(checked);
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    /**
     * animate is ignored, so the state switches at once. The library animates the change when
     * animate is true.
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }

    public void setCheckedNoListener(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (getResources().getDisplayMetrics().density * 25);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = r / 8;
        paint.setStrokeWidth(stroke);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? 0xFF1E88E5 : 0xFFDFDFDF);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke, paint);
        if (checked) {
            tick.reset();
            tick.moveTo(getWidth() / 2f - r * 0.45f, getHeight() / 2f);
            tick.lineTo(getWidth() / 2f - r * 0.1f, getHeight() / 2f + r * 0.35f);
            tick.lineTo(getWidth() / 2f + r * 0.45f, getHeight() / 2f - r * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(tick, paint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
