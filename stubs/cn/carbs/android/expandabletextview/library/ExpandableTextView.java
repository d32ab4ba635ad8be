package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** Replacement of ExpandableTextView: text cut to two lines until tapped; taps switch between the cut (state 0) and the full text (state 1). */
public class ExpandableTextView extends TextView {
    private static final int SHRINK_LINES = 2;
    private int state;
    private OnExpandListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                apply(1 - state);
                if (listener != null) {
                    if (state == 1) listener.onExpand(ExpandableTextView.this);
                    else listener.onShrink(ExpandableTextView.this);
                }
            }
        });
    }

    /**
     * futureWidth is ignored in this stub; the library uses it to work out the shrunk text before
     * the view has been measured.
     */
    public void updateForRecyclerView(CharSequence text, int futureWidth, Integer expandState) {
        setText(text);
        apply(expandState == null ? 0 : expandState);
    }

    private void apply(int state) {
        this.state = state;
        setMaxLines(state == 1 ? Integer.MAX_VALUE : SHRINK_LINES);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public interface OnExpandListener {
        void onShrink(ExpandableTextView view);

        void onExpand(ExpandableTextView view);
    }
}
