/*
 * Shows a centred popup with a QR code image loaded from a URL and a close button. A long press on
 * the image vibrates and opens a save-picture dialog for the stored URL. Both the long press and
 * getImageUrl read the imageUrl field.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.VibratorUtils;

import cn.qqtheme.framework.popup.BasicPopup;

/**
 * 活动、渠道商的二维码
 */
public class QrCodeDialog extends BasicPopup<View> {

    private Activity activity;

    private LinearLayout rootLayout;

    private ImageView closeButton;

    private SimpleDraweeView codeImage;

    private String imageUrl;

    /**
     * @param activity 上下文
     */
    public QrCodeDialog(final Activity activity, String imageUrl) {
        super(activity);

        this.imageUrl = imageUrl;
        this.activity = activity;

        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_active_channel_qr_code, getRootView(), false);

        setGravity(Gravity.CENTER_VERTICAL);

        closeButton = (ImageView) rootLayout.findViewById(R.id.image_close);
        codeImage = (SimpleDraweeView) rootLayout.findViewById(R.id.image_code);

        setAnimationStyle(R.style.Animation_FastPopup);

        // Only a non-empty URL is loaded into the image view. For null or empty input the view is
        // left unloaded, and the field takes the fixed fallback address, which is what then
        // reaches the save dialog and getImageUrl.
        if (!TextUtils.isEmpty(this.imageUrl)){
            ImageLoader.loadImage(codeImage, this.imageUrl);
        } else {
            this.imageUrl = "http://file.example/images/qr_code.png";
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        codeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                VibratorUtils.vibrate2(activity, 36L);
                NickNameDialogs.showSavePictureDialog(activity, QrCodeDialog.this.imageUrl);
                // Returning false reports the long click to the framework as not consumed.
                return false;
            }
        });

    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
