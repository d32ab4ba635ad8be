/*
 * Shows a popup with a close button and a QR code image loaded from a URL the caller supplies. The
 * constructor inflates the layout, binds the views, sizes the popup to the screen height and then
 * wires the listeners. Views must therefore be bound before initListeners runs. Long-pressing the
 * image vibrates briefly and opens a dialog to save the picture at the same URL.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;

/**
 * 查看微信二维码的弹窗
 */
public class SeeWechatPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.image_qr_code)
    BGAImageView imageQrCode;
    /**
     * Inflated once in the constructor and returned by makeContentView.
     */
    private RelativeLayout contentView;
    private Activity activity;
    private String qrCodeUrl;

    public SeeWechatPopup(Activity context, String qrCodeUrl) {
        super(context);
        setGravity(16);
        activity = context;
        this.qrCodeUrl = qrCodeUrl;
        // Inflated with attachToRoot false, so the view gets layout params from the root but is
        // added by the popup base class through makeContentView.
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_supplier_wechat, getRootView(), false);
        ButterKnife.bind(this, contentView);
        // The popup takes the full screen height.
        setHeight(DisplayUtils.getScreenHeight(activity));
        initListeners();
    }

    private void initListeners() {
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeeWechatPopup.this.dismiss();
            }
        });
        loadQrCode(imageQrCode);
    }

    // 载入二维码
    private void loadQrCode(final BGAImageView imageQrCode) {
        imageQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A short vibration comes before the save dialog; returning true marks the long
                // press as handled, so no click follows it.
                VibratorUtils.vibrate2(activity, 36L);
                NickNameDialogs.showSavePictureDialog(activity, qrCodeUrl);
                return true;
            }
        });
        // Loads qrCodeUrl into the image view, passing the screen width and height as the size.
        cn.bingoogolapple.photopicker.imageloader.BGAImage.displayImage(activity, imageQrCode, qrCodeUrl, 0, 0,
                cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil.getScreenWidth(activity), cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil.getScreenHeight(activity), null);
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }
}
