/*
 * Colors one character range of a string.
 */
package com.zendeza.zhuyitai.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * Colors the half-open range [spanStart, spanEnd), so ("Hello", 0, 2, c) colors He; indices
     * past the text throw.
     */
    public static SpannableStringBuilder applyColorSpan(String wholeText, int spanStart, int spanEnd, int spanColor) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(wholeText);
        ssb.setSpan(new ForegroundColorSpan(spanColor), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
