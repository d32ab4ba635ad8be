/*
 * Shows an image and a phone number loaded from the server, laid out over a background that scales
 * a 750×1334 design to the screen width. onCreate calls onHide first, which positions the views,
 * then onShow, which posts the request; showExpertInfo fills the views and enables the tap area. A
 * tap saves the image to storage. On Android M and later it first asks for WRITE_EXTERNAL_STORAGE
 * under request code 203, and onRequestPermissionsResult then finishes the save. Requests are
 * tagged with this.toString() so that onDestroy can cancel them.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.BecomeProImage;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.PermissionDialog;

import java.io.File;

import okhttp3.Call;

/**
 * @describe : 成为专家的图片界面
 */
public class BecomeProImageActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.layout_no_wifi) FrameLayout layoutNoWifi;
    @BindView(R.id.layout_loading) FrameLayout layoutLoading;
    @BindView(R.id.image) SimpleDraweeView image;
    @BindView(R.id.text_phone) PFLightTextView textPhone;
    @BindView(R.id.view_click) View viewClick;
    @BindView(R.id.img_bg) ImageView imgBg;
    /**
     * Set only by a successful response, and read by the tap handler and the permission callback
     * when saving. It stays null until then.
     */
    private String adminWechatFileUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that the value is already in place while the base
        // class sets up the activity.
        statusBarTint = false;
        super.onCreate(savedInstanceState);
        //状态栏颜色
        StatusBarUtils.setStatusBarColor2(this, 0xff041235);
        //初始化actionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        //点击无网络布局
        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // onHide only sizes and positions the views here. It runs before the request, so the
        // geometry is fixed before any content arrives.
        onHide();
        onShow();
    }


    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_become_pro_image;
    }


    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }


    @Override
    public void onShow() {
        // The null checks let this code, and the callbacks below, run even after the views have
        // been unbound.
        if (layoutLoading != null) layoutLoading.setVisibility(View.VISIBLE);

        // A network type of 0 counts as no connection: the no-network overlay is shown and no
        // request is sent.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (layoutNoWifi != null) layoutNoWifi.setVisibility(View.VISIBLE);
            if (layoutLoading != null) layoutLoading.setVisibility(View.GONE);
            return;
        }

        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String url = "http://app.example/app/userExpert/getExpertApplyAdmin";
        // The tag matches the cancelTag call in onDestroy. The connection timeout is 5000 ms.
        DeviceUtils.buildPostParams().url(url)
                .addParams("userId", userId)
                .addParams("token", token)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback(){
                    @Override
                    public void onError(Call call, Exception e) {
                        if (layoutNoWifi != null) layoutNoWifi.setVisibility(View.VISIBLE);
                        if (layoutLoading != null) layoutLoading.setVisibility(View.GONE);
                        super.onError(call, e);
                    }


                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("成为专家:  "+response);
                        if (layoutNoWifi != null) layoutNoWifi.setVisibility(View.GONE);
                        if (layoutLoading != null) layoutLoading.setVisibility(View.GONE);
                        // Both overlays are hidden before parsing, so a response that cannot be
                        // parsed leaves a blank screen rather than the loading view.
                        showExpertInfo(response);
                    }
                });
    }

    private void showExpertInfo(String response) {
        BecomeProImage becomeProImage = JsonUtils.fromJson(response, BecomeProImage.class);
        // Nothing changes when the JSON cannot be parsed or has no body.
        if (becomeProImage == null || becomeProImage.body == null) return;
        if (!becomeProImage.head.success) {
            ToastUtils.showToast(becomeProImage.head.msg);
            return;
        }
        adminWechatFileUrl = becomeProImage.body.adminWechatFileUrl;
        ImageLoader.loadImage(image, adminWechatFileUrl);
        textPhone.setText("联系电话：" + becomeProImage.body.phone);

        // The tap handler is installed only after a successful response, so adminWechatFileUrl is
        // set by the time it runs.
        viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the public DCIM folder is missing, it is created directly before Android M.
                // On M and later it is created only when write permission is already granted;
                // otherwise the permission dialog is shown and this tap ends.
                File dCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                if (!dCIM.exists()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        dCIM.mkdirs();
                    } else {
                        if (ContextCompat.checkSelfPermission(BecomeProImageActivity.this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            new PermissionDialog(BecomeProImageActivity.this.activity, "存储", "保存图片到本地的功能", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityCompat.requestPermissions(BecomeProImageActivity.this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 203);
                                }
                            }).show();
                            return;
                        }
                        dCIM.mkdirs();
                    }
                }
                // Before M, storage permission is granted at install time, so the image is saved
                // at once. On M and later, a missing permission shows the dialog, whose button
                // requests code 203 and leaves the save to onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ImageLoader.saveImage(adminWechatFileUrl);
                } else {
                    if (ContextCompat.checkSelfPermission(BecomeProImageActivity.this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        new PermissionDialog(BecomeProImageActivity.this.activity, "存储", "保存图片到本地的功能", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(BecomeProImageActivity.this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 203);
                            }
                        }).show();
                    } else {
                        ImageLoader.saveImage(adminWechatFileUrl);
                    }
                }
            }
        });
    }

    @Override
    public void onHide() {
        imgBg.measure(0, 0);
        // The background's height follows the 750×1334 aspect ratio at full screen width. For
        // example, a width of 1080 gives 1080 × 1334 / 750 = 1920.96, truncated to 1920.
        int bgHeight = (int) (DisplayUtils.getScreenWidth(context) * 1334 / 750d);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        int windowHeight = DisplayUtils.getScreenHeight(context);
        // Half of the vertical space left after the background and the status bar. For example,
        // (2160 − 1920 − 72) / 2 = 84. The value turns negative when the scaled background is
        // taller than the window.
        int marginHeight = (windowHeight - bgHeight - statusBarHeight) / 2;
        LogUtils.logLong("-----宽度：" + DisplayUtils.getScreenWidth(context) + ", 高度：" + bgHeight + ", 屏幕高度：" + windowHeight);

        RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) viewClick.getLayoutParams();
        // Each bottom margin is a position in the 1334-unit design height, scaled to the
        // background, plus the centering margin. For example, 1920 × 55 / 1334 = 79.16, giving 79
        // + 84 = 163.
        params0.bottomMargin = (int) (bgHeight * 55 / 1334d) + marginHeight;
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) textPhone.getLayoutParams();
        params1.bottomMargin = (int) (bgHeight * 170 / 1334d) + marginHeight;

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) image.getLayoutParams();
        params2.bottomMargin = (int) (bgHeight * 242 / 1334d) + marginHeight;
        // The image is square, with a side of 208 design units out of 750. For example, 1080 / 750
        // × 208 = 299.52, giving 299.
        int dp = (int) (DisplayUtils.getScreenWidth(context) / 750d * 208);
        image.getLayoutParams().width = dp;
        image.getLayoutParams().height = dp;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu for this screen.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged from onShow, so its callbacks do not touch this
        // destroyed activity.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 203 is the request code passed by both permission dialogs in the tap handler.
            case 203:
                // an interrupted request delivers an empty result array
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.saveImage(adminWechatFileUrl);
                } else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                break;
            default:
                // Other request codes are passed on to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
