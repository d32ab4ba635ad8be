/*
 * Popup showing a meeting title and its description in a scrollable layout, closed by a text
 * button. The constructor inflates the layout, binds the views through ButterKnife, fills them and
 * applies AutoLayout scaling; makeContentView then hands the framework that prebuilt view.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;

public class MeetingDetailMorePopup extends BasicPopup<View> {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ptv_close)
    PFLightTextView ptvClose;
    @BindView(R.id.ptv_meeting_title)
    PFLightTextView ptvMeetingTitle;
    @BindView(R.id.ptv_metting_info)
    PFLightTextView ptvMettingInfo;

    private String title;
    private String info;
    private final LinearLayout contentView;
    private final Activity activity;

    public MeetingDetailMorePopup(Activity activity, String title, String info) {
        super(activity);
        setGravity(16);
        this.activity = activity;
        this.title = title;
        this.info = info;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching and handed out through makeContentView(). Binding has to happen before
        // initViews, which uses the bound fields.
        contentView = (LinearLayout) inflater.inflate(R.layout.popup_meeting_detail_more, getRootView(), false);
        ButterKnife.bind(this, contentView);
        initViews();
        AutoUtils.auto(contentView);
    }

    private void initViews() {
        scrollView.setVerticalScrollBarEnabled(false);
        ptvMeetingTitle.setText(title);
        // The description follows a fixed label; a null info shows as the text null through string
        // concatenation.
        ptvMettingInfo.setText("简介：" + info);
        ptvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingDetailMorePopup.this.dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        // Returns the same instance on each call, built once in the constructor.
        return contentView;
    }
}
