/*
 * Inflates a layout with three rows, each with a label and an indicator image, and fills the
 * labels from statusLabels. A row click passes its label to the listener and dismisses the window.
 * show marks the row whose label matches the anchor's current text, so the anchor's text carries
 * the selection from one opening to the next.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.listener.StatusSelectListener;

/**
 * Drop-down of the three phone-order statuses under the title; the chosen label goes to the
 * listener.
 */
public class StatusPopup extends PopupWindow {
    /**
     * Index i lines up with layout_i, text_viewi and image_i in the id arrays below.
     */
    private final String[] statusLabels = new String[]{"待确认", "待请教", "全部订单"};
    private final View[] indicatorViews = new View[3];

    public StatusPopup(Activity activity, final StatusSelectListener listener) {
        // Full width with a height that wraps the inflated rows; the last argument makes the
        // window focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_order_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getContentView();
        int[] rows = {R.id.layout_1, R.id.layout_2, R.id.layout_3};
        int[] texts = {R.id.text_view1, R.id.text_view2, R.id.text_view3};
        int[] images = {R.id.image_1, R.id.image_2, R.id.image_3};
        for (int i = 0; i < rows.length; i++) {
            // Each listener captures its own label, so every row reports the label it displays.
            final String label = statusLabels[i];
            ((TextView) view.findViewById(texts[i])).setText(label);
            indicatorViews[i] = view.findViewById(images[i]);
            view.findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStatusSelected(label);
                    dismiss();
                }
            });
        }
    }

    /**
     * Marks the row whose label equals the anchor's text and drops the list below the anchor.
     */
    public void show(TextView anchor) {
        String currentText = anchor.getText().toString();
        for (int i = 0; i < indicatorViews.length; i++) {
            // If the anchor's text matches no label, all indicators stay hidden.
            indicatorViews[i].setVisibility(statusLabels[i].equals(currentText) ? View.VISIBLE : View.GONE);
        }
        showAsDropDown(anchor);
    }
}
