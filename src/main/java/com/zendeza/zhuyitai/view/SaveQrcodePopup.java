/*
 * A bottom sheet that offers to save a QR code image to the device. The constructor inflates the
 * sheet and attaches this class as the click handler for both the save row and the cancel row.
 * Saving loads the bitmap from imageUri, passes it through ImageLoader.processBitmap and writes it
 * as a .jpg named after fileName. A toast reports success or failure, and the sheet then closes.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.io.IOException;

import cn.qqtheme.framework.popup.BasicPopup;

public class SaveQrcodePopup extends BasicPopup<View> implements View.OnClickListener {
    private final LinearLayout contentLayout;
    private final FrameLayout saveLayout;
    private final FrameLayout cancelLayout;
    private final String imageUri;
    private final Activity activity;
    private String fileName;

    public SaveQrcodePopup(Activity activity, String fileName, String uri) {
        super(activity);
        this.fileName = fileName;
        this.imageUri = uri;
        this.activity = activity;
        // The layout is inflated against the popup's root so its layout params resolve, but it is
        // not attached there. makeContentView hands it to the base class later.
        contentLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_save_qrcode, getRootView(), false);
        AutoUtils.auto(contentLayout);
        saveLayout = (FrameLayout) contentLayout.findViewById(R.id.layout_save);
        cancelLayout = (FrameLayout) contentLayout.findViewById(R.id.layout_cancel);

        setAnimationStyle(R.style.Animation_CustomPopup);

        saveLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    protected View makeContentView() {
        return contentLayout;
    }

    @Override
    public void onClick(View v) {
        // With fileName "shop", the file is written to external storage root + "/shop.jpg", and
        // the toast shows that relative path.
        if (v.getId() == R.id.layout_save) {
            Bitmap bitmap = ImageLoader.loadBitmap(activity, Uri.parse(imageUri));
            bitmap = ImageLoader.processBitmap(bitmap);
            try {
                ImageLoader.saveBitmap(activity, Environment.getExternalStorageDirectory() + "/" + fileName + ".jpg", bitmap, 100);
                ToastUtils.showToast("二维码保存成功,保存路径:SD卡根目录/" + fileName + ".jpg");
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showToast("获取不到图片路径，请重试，或尝试截屏");
            }
        }
        // Both rows end up here, so cancel simply closes the sheet.
        dismiss();
    }
}
