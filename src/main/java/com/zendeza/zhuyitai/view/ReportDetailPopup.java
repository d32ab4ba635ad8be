/*
 * Inflates the report layout and binds its two text views through ButterKnife. It puts the given
 * content text into one view and makes the other dismiss the popup. makeContentView returns the
 * same LinearLayout built in the constructor, after AutoUtils.auto has processed it.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;

/**
 * 显示报道详情的弹窗
 */
public class ReportDetailPopup extends BasicPopup<View> {

    @BindView(R.id.ptv_content)
    PFLightTextView ptvContent;
    @BindView(R.id.ptv_close)
    PFLightTextView ptvClose;
    private Activity    activity;
    private String      content;
    private final LinearLayout contentView;

    public ReportDetailPopup(Activity activity, String content) {
        super(activity);
        setGravity(16);
        this.activity = activity;
        this.content = content;
        // Inflated against getRootView() without attaching, so the root's layout params are built for that
        // parent.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_report_detail, getRootView(), false);
        // Binding must come before initViews, which writes to the bound views; a missing id throws
        // here.
        ButterKnife.bind(this, contentView);
        initViews();
        // Runs after binding and the text setup, on the same contentView later handed to
        // BasicPopup.
        AutoUtils.auto(contentView);
    }

    private void initViews() {
        // A null content shows as empty text, since TextView.setText treats null that way.
        ptvContent.setText(content);
        // The close view is wired here by hand rather than through @OnClick, so the binding class
        // only looks views up.
        ptvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }
}
