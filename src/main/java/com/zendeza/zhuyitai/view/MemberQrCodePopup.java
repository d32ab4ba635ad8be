/*
 * Shows a string as a QR code in a popup. The constructor inflates the layout and, when the string
 * is non-empty, renders the code once into a bitmap. It then wires two gestures: tapping the close
 * icon dismisses the popup, and long-pressing the code vibrates and hands the string and that same
 * bitmap to a save dialog. makeContentView returns the view built in the constructor.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.BarcodeUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;

public class MemberQrCodePopup extends BasicPopup<View> {

    private ImageView codeImage, closeImage;
    private String content;
    private Activity activity;
    private LinearLayout root;
    /**
     * The single bitmap that is both shown and offered for saving; it stays null when content was
     * null or empty.
     */
    private Bitmap qrBitmap;

    public MemberQrCodePopup(Activity activity, String content) {
        super(activity);
        this.content = content;
        this.activity = activity;
        root = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.popup_member_qr_code, getRootView(), false);
        setGravity(16);

        closeImage = (ImageView) root.findViewById(R.id.image_close);
        codeImage = (ImageView) root.findViewById(R.id.image_code);

        setAnimationStyle(R.style.Animation_FastPopup);
        // The same pixel size is used for width and height, so the bitmap is square.
        int qrCodeSize = DisplayUtils.dp2px(this.activity, 200.0F);
        // With null or empty content no bitmap is made and the image view keeps what the layout
        // gives it. A long press still opens the save dialog, passing the null bitmap.
        if (!TextUtils.isEmpty(this.content)) {
            qrBitmap = BarcodeUtils.createQrCodeBitmap(this.content, qrCodeSize, qrCodeSize);
            codeImage.setImageBitmap(qrBitmap);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberQrCodePopup.this.dismiss();
            }
        });

        codeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                VibratorUtils.vibrate2(MemberQrCodePopup.this.activity, 36L);
                NickNameDialogs.showSaveBitmapDialog(MemberQrCodePopup.this.activity, MemberQrCodePopup.this.content, qrBitmap);
                return false;
            }
        });
    }

    @Override
    protected View makeContentView() {
        return root;
    }

    /**
     * Returns the string the code was built from, as given to the constructor.
     */
    public String getContent() {
        return content;
    }
}
