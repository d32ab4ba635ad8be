/*
 * A flag that toggle flips switches the max line count between one and unlimited. getTextLineCount
 * measures the full text apart from that cap, so a caller can tell whether there is anything
 * hidden to expand.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows one line of its text until toggle() expands it to all lines; toggle() again collapses it.
 */
public class ExpandableTextView extends AppCompatTextView {
    /**
     * False at start, matching the one-line cap set in the constructor.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
    }

    /**
     * Lines the whole text takes at the current width, or at the screen width before layout.
     */
    public int getTextLineCount() {
        // Before the first layout getWidth is 0, so the screen width is used instead. The compound
        // paddings are then subtracted, and Math.max below keeps the width passed to StaticLayout
        // from going negative.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        CharSequence text = getText();
        // Builds a separate layout with this view's paint and line spacing, so the count ignores
        // the max-lines limit.
        return new StaticLayout(text, getPaint(), Math.max(width, 0), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount();
    }

    public void toggle() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : 1);
    }
}
