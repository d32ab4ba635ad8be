/*
 * Popup offering the year report: the receive image opens the stored URL in H5Activity, and the
 * close image only closes the popup. The constructor inflates the layout and wires both images,
 * and makeContentView() returns that view to BasicPopup.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.qqtheme.framework.popup.BasicPopup;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.H5Activity;

/**
 * 年度报告提示
 */

public class YearReportPopup extends BasicPopup<View> {
    private LinearLayout contentView;
    private Activity activity;
    /**
     * Passed unchanged as the h5_url extra, with no null or empty check before starting the
     * activity.
     */
    private String url;

    public YearReportPopup(Activity activity, String url) {
        super(activity);
        this.activity = activity;
        this.url = url;
        // Inflated with getRootView() as parent but not attached, so the root keeps the layout
        // params from the XML and is handed over later through makeContentView().
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_year_report,
                getRootView(), false);
        setGravity(16);
        setAnimationStyle(R.style.Animation_FastPopup);

        ImageView receiveImage = (ImageView) contentView.findViewById(R.id.image_receive);
        ImageView closeImage = (ImageView) contentView.findViewById(R.id.image_close);

        // The close image does nothing but dismiss(), so no activity is started.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Opens H5Activity with the stored url and has_share set to "yearReport", then calls dismiss(),
        // the same call the close icon makes.
        receiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent(YearReportPopup.this.activity, H5Activity.class);
                viewIntent.putExtra("h5_url", YearReportPopup.this.url);
                viewIntent.putExtra("has_share", "yearReport");
                YearReportPopup.this.activity.startActivity(viewIntent);
                dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }
}
