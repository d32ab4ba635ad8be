package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Replacement of AutoLayout's AutoLinearLayout: a LinearLayout whose children's XML px sizes are scaled to the screen. */
public class AutoLinearLayout extends LinearLayout {
    private final com.zhy.autolayout.utils.AutoLayoutHelper helper = new com.zhy.autolayout.utils.AutoLayoutHelper(this);

    /**
     * Only this two-argument constructor exists here, while the library's AutoLinearLayout also
     * offers others, such as one taking just a Context.
     */
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new Params(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) helper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    static class Params extends LayoutParams implements com.zhy.autolayout.utils.AutoLayoutHelper.AutoLayoutParams {
        private final AutoLayoutInfo info;

        Params(Context context, AttributeSet attrs) {
            super(context, attrs);
            info = AutoLayoutInfo.read(context, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return info;
        }
    }
}
