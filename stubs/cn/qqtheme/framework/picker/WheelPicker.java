package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.popup.BasicPopup;

/** Replacement of AndroidPicker's WheelPicker: a cancel/confirm bar over the wheels makeCenterView() makes; confirming calls onSubmit(). */
public abstract class WheelPicker extends BasicPopup<View> {
    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected int lineColor = 0xFF83CDE6;
    protected boolean lineVisible = true;
    protected int offset = 2;
    protected String cancelText = "取消";
    protected String submitText = "确定";
    protected int cancelColor = Color.BLACK;
    protected int submitColor = Color.BLACK;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    @Override
    protected View makeContentView() {
        LinearLayout layout = new LinearLayout(a);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(a);
        // Cancel only closes the popup and the bar has no title; the library's ConfirmPopup, which
        // WheelPicker extends there, adds a title and calls onCancel() on cancel.
        bar.addView(button(cancelText, cancelColor, Gravity.START, false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(submitText, submitColor, Gravity.END, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(bar);
        layout.addView(makeCenterView());
        return layout;
    }

    private TextView button(String text, int color, int gravity, final boolean submit) {
        TextView button = new TextView(a);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) (a.getResources().getDisplayMetrics().density * 12);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submit) onSubmit();
            }
        });
        return button;
    }
}
