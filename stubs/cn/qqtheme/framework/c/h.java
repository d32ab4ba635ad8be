package cn.qqtheme.framework.c;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.d.a_2;

/** Replacement of AndroidPicker's WheelPicker: a cancel/confirm bar over the wheels s() makes; confirming calls w(). */
public abstract class h extends a_2<View> {
    protected int w = 16;
    protected int x = 0xFF999999;
    protected int y = 0xFF0288CE;
    protected int z = 0xFF83CDE6;
    protected boolean A = true;
    protected int B = 2;
    protected String cancelText = "取消";
    protected String submitText = "确定";
    protected int cancelColor = Color.BLACK;
    protected int submitColor = Color.BLACK;

    public h(Activity activity) {
        super(activity);
    }

    protected abstract View s();

    protected abstract void w();

    @Override
    protected View e() {
        LinearLayout layout = new LinearLayout(a);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(a);
        bar.addView(button(cancelText, cancelColor, Gravity.START, false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(submitText, submitColor, Gravity.END, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(bar);
        layout.addView(s());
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
                a();
                if (submit) w();
            }
        });
        return button;
    }
}
