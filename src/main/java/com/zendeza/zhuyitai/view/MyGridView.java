/*
 * GridView that measures itself at its full content height instead of scrolling, so all rows show
 * when it sits inside another scrolling container.
 */
package com.zendeza.zhuyitai.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 实现不带滑动的GridView
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 确定控件的大小
        int expandSpec = MeasureSpec.makeMeasureSpec(
            Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode; with AT_MOST the grid grows to fit every row.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
