/*
 * Shows a popup with a centred title, an information text and a close control, sized from the
 * screen dimensions. The constructor inflates the layout, binds the three views into their fields,
 * fills them from the given strings and then shrinks the layout parameters. The popup base class
 * obtains this finished view through makeContentView.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.DisplayUtils;

public class BillCodePopup extends BasicPopup<View> {

    /**
     * Inflated once in the constructor and returned unchanged by every makeContentView call.
     */
    private final LinearLayout contentView;
    @BindView(R.id.text_title)
    PFLightTextView textTitle;
    @BindView(R.id.ptv_meeting_info)
    PFLightTextView textInfo;
    @BindView(R.id.ptv_close)
    PFLightTextView ptvClose;
    private Activity activity;
    private String title;
    private String info;

    public BillCodePopup(Activity activity, String title, String info) {
        super(activity);
        setGravity(16);
        this.activity = activity;
        this.title = title;
        this.info = info;
        // Inflated against the popup root without attaching it, so the layout parameters come from
        // that root; the FrameLayout.LayoutParams cast below relies on this.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_bill_code, getRootView(), false);
        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this, contentView);
        initViews();
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Height is the screen height less 160 dp, and width is the screen width less 30 dp. The
        // params object is edited in place, so the new size applies when the view is next laid
        // out.
        int i = DisplayUtils.dp2px(this.activity, 160.0F);
        layoutParams.height = DisplayUtils.getScreenHeight(this.activity) - i;
        layoutParams.width = DisplayUtils.getScreenWidth(this.activity) - DisplayUtils.dp2px(this.activity, 30.0F);
    }

    private void initViews() {
        textTitle.setGravity(Gravity.CENTER);
        textTitle.setText(title);
        textInfo.setText(info);
        ptvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the close text dismisses the popup; nothing is reported back to the
                // caller.
                dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

}
