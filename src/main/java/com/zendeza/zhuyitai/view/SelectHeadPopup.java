/*
 * A bottom sheet for choosing a new avatar from the gallery or the camera. The constructor
 * inflates the layout, applies the custom popup animation and makes the close icon dismiss the
 * sheet. The caller supplies the actions for the two choices through the two setters.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;

import cn.qqtheme.framework.popup.BasicPopup;

public class SelectHeadPopup extends BasicPopup<View> {
    private final LinearLayout contentLayout;
    private final ImageView closeButton;
    private final FrameLayout galleryLayout;
    private final FrameLayout cameraLayout;

    public SelectHeadPopup(Activity activity) {
        super(activity);
        contentLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_select_head, getRootView(), false);
        AutoUtils.auto(contentLayout);
        closeButton = (ImageView) contentLayout.findViewById(R.id.image_close);
        galleryLayout = (FrameLayout) contentLayout.findViewById(R.id.layout_gallery);
        cameraLayout = (FrameLayout) contentLayout.findViewById(R.id.layout_camera);

        setAnimationStyle(R.style.Animation_CustomPopup);

        // The close icon is the only control this class handles itself.
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectHeadPopup.this.dismiss();
            }

        });
    }

    @Override
    protected View makeContentView() {
        return contentLayout;
    }

    /**
     * Until this setter is called, the camera row has no listener. The listener the caller passes
     * in must close the sheet itself if that is wanted, because nothing here does.
     */
    public void setCameraClickListener(View.OnClickListener onClickListener) {
        cameraLayout.setOnClickListener(onClickListener);
    }

    /**
     * Works the same way as the camera setter, but for the gallery row.
     */
    public void setGalleryClickListener(View.OnClickListener onClickListener) {
        galleryLayout.setOnClickListener(onClickListener);
    }

}
