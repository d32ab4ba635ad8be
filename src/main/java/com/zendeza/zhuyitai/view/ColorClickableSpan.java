/*
 * A ClickableSpan that sends taps to a listener and draws its text in a chosen colour, or in the
 * paint's link colour when none was given, with no underline and a transparent background.
 */
package com.zendeza.zhuyitai.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zendeza.zhuyitai.util.LogUtils;

public class ColorClickableSpan extends ClickableSpan {

    private static final String TAG = "ClickableSpan";
    private int color;
    private OnSpanClickListener listener;
    /**
     * Marks "no colour chosen" for the one-argument constructor. An explicit color equal to this
     * value is treated as unset too.
     */
    private static final int NO_COLOR = -206;

    /**
     * The type parameter lets a listener receive a subclass of the span. The listener field is a
     * raw type, so the call passes the span through unchecked.
     */
    public interface OnSpanClickListener<T extends ColorClickableSpan> {
        void onSpanClick(View widget, T span);
    }

    public ColorClickableSpan(OnSpanClickListener listener) {
        this(NO_COLOR, listener);
    }

    public ColorClickableSpan(int color, OnSpanClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a tap only writes a log line.
        if (listener != null) {
            listener.onSpanClick(widget, this);
        } else {
            LogUtils.logLong("listener was null");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super sets the link colour and an underline first, and the lines below override both.
        super.updateDrawState(ds);
        //设置链接的颜色
        if (color == NO_COLOR) {
            ds.setColor(ds.linkColor);
        } else {
            ds.setColor(color);
        }
        //去除连接底部的下划线
        ds.clearShadowLayer();
        ds.setUnderlineText(false);
        //设置选中链接的背景色
        ds.bgColor = 0;
    }
}
