package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/** Replacement of AutoLayout's AutoNestedScrollView: a NestedScrollView whose child's XML px sizes are scaled to the screen. */
public class AutoNestedScrollView extends NestedScrollView {
    private final com.zhy.autolayout.utils.AutoLayoutHelper helper = new com.zhy.autolayout.utils.AutoLayoutHelper(this);

    public AutoNestedScrollView(Context context) {
        super(context);
    }

    public AutoNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new Params(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) helper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    static class Params extends FrameLayout.LayoutParams implements com.zhy.autolayout.utils.AutoLayoutHelper.AutoLayoutParams {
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
