/*
 * Confirms a paid membership order. onCreate reads the order id, total, member type and an
 * optional QR image URL from the intent, shows the amount with two decimals and displays the QR
 * image. Long-pressing the QR stores its URL in pendingQrUrl and opens a save-picture dialog; a
 * permission result with code 203 then saves that stored URL. The back key does nothing, so the
 * back-home button, which reopens MainActivity on the main tab, is the only exit shown.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MemberBuySuccessActivity extends BaseActivity {


    @BindView(R.id.title)
    PFLightTextView title;
    @BindView(R.id.text_order_money)
    PFLightTextView textOrderMoney;
    @BindView(R.id.image_qr_code)
    BGAImageView imageQrCode;
    /**
     * Default QR image, replaced in onCreate only when the intent carries a non-empty
     * member_qr_url.
     */
    private String qrUrl = "http://file.vendor.example/wechat/weixin.jpg";
    private String orderId;
    private String orderMoney;

    /**
     * Returns true without inflating anything.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Empty body, so the back key neither finishes this screen nor navigates.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onCreate(final Bundle Bundle) {
        super.onCreate(Bundle);
        Intent extraIntent = getIntent();
        orderId = extraIntent.getStringExtra("orderId");
        // Falls back to 0 when the extra is absent, so the formatted zero is shown.
        double totalPrice = extraIntent.getDoubleExtra("totalPrice", 0);
        String type = extraIntent.getStringExtra("member_type");
        String qr_url = extraIntent.getStringExtra("member_qr_url");
        if (!TextUtils.isEmpty(qr_url)) {
            qrUrl = qr_url;
        }
        // Only type "2" changes the title; any other value, including null, keeps the layout's own
        // text.
        if ("2".equals(type)) {
            title.setText("支付成功!\n欢迎加入云杉知识库会员");
        }

        orderMoney = CommonUtils.formatTwoDecimals(totalPrice);
        textOrderMoney.setText(orderMoney);
        setupQrCode(imageQrCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with this activity's toString.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_order_success;
    }

    @OnClick(R.id.text_back_home)
    public void onClick() {
        goHome();
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("main_activity_checked", R.id.tab_main);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * URL captured at long-press time, so the permission callback saves the same image the dialog
     * was opened for.
     */
    private String pendingQrUrl;

    private void setupQrCode(BGAImageView imageView) {
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                VibratorUtils.vibrate2(activity, 36L);
                pendingQrUrl = qrUrl;
                NickNameDialogs.showSavePictureDialog(activity, qrUrl);
                return true;
            }
        });
        // The same drawable serves as placeholder and as error image, so the default picture stays
        // if loading fails. The load is sized to the screen's width and height.
        BGAImage.displayImage(activity, imageView,
                qrUrl, R.drawable.member_qr_code, R.drawable.member_qr_code, BGAPhotoPickerUtil.getScreenWidth(activity), BGAPhotoPickerUtil.getScreenHeight(activity), null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201: {
                // An empty grantResults array shows no dialog here; Android returns empty arrays
                // when the permission request is interrupted.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示",
                            "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题",
                            "确定");
                }
                break;
            }
            case 203: {
                // A denial or an empty result both end in the toast, so nothing is saved without
                // an explicit grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.saveImage(pendingQrUrl);
                } else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                break;
            }
            default: {
                // Request codes other than 201 and 203 go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }

    }

}
