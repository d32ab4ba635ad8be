/*
 * Shows and uploads the payment voucher image for the order whose id arrives in the "orderId"
 * intent extra. On creation it queries the server for an existing voucher image and displays it,
 * then wires the click handlers. Tapping the content area opens the picker when nothing is shown
 * yet, or opens a full-size view otherwise. Choosing an image checks the camera and storage
 * permissions first, then opens the picker, whose result is shown locally and uploaded at once.
 * The shared fields selectedImagePaths, orderPicUrl and voucherLoaded decide what a tap does and
 * which image the large view gets.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.QueryPayVoucher;
import com.zendeza.zhuyitai.bean.UpdatePayVoucher;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.PermissionDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 支付凭证主页
 **/
public class PayVoucherActivity extends BaseActivity {
    @BindView(R.id.iv_upload_voucher)
    ImageView mIvUploadVoucher;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.iv_voucher)
    ImageView mIvVoucher;
    @BindView(R.id.sdv_voucher)
    SimpleDraweeView mSdvVoucher;
    @BindView(R.id.pft_upload)
    PFLightTextView mPftUpload;
    /**
     * Order id sent as orderMasterId in both the query and the upload; it stays null if the extra
     * is absent.
     */
    private String orderId;
    /**
     * Holds at most one path, because the picker is opened with a limit of 1; the picker result
     * replaces this list rather than adding to it.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Server URL of the existing voucher; the large-image view uses it only while no local image
     * has been picked.
     */
    private String orderPicUrl;
    /**
     * Set once a server voucher is displayed, so a tap on the content area opens the large view
     * instead of the picker.
     */
    private boolean voucherLoaded;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_voucher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");

        // The loading and no-network views are shown and then hidden right away, so both start
        // hidden before onShow turns loading back on.
        showLoading();
        setLoadingVisible(false);

        showNoNetwork();
        setNoNetworkVisible(false);

        // onShow starts the voucher query and onHide only attaches the click listeners; both run
        // here once per creation.
        onShow();
        onHide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onShow() {
        setLoadingVisible(true);
        // A network type of 0 is treated as no connection, so no request is sent and the
        // no-network view is shown instead.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            String url = "http://api.example/app/activeOrder/findOrderPic.action";
            // The request is tagged with this activity's string form and uses a 5000 ms connect
            // timeout; both callbacks clear the loading view before anything else.
            DeviceUtils.buildPostParams().url(url).addParams("orderMasterId", orderId).tag(this.toString()).build().connTimeOut(5000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                        }

                        @Override
                        public void onResponse(String response) {
                            setLoadingVisible(false);
                            setNoNetworkVisible(false);
                            showVoucher(response);
                        }
                    });
        }
    }

    /**
     * Parses the query response and only changes the views when the head reports success and the
     * body has a non-empty orderPic. Then it swaps the upload placeholder for the remote image and
     * relabels the button. A missing head or body shows a generic network toast, while a failed
     * head shows the server's own msg.
     */
    private void showVoucher(String response) {
        QueryPayVoucher queryPayVoucher = JsonUtils.fromJson(response, QueryPayVoucher.class);
        if (queryPayVoucher != null && queryPayVoucher.head != null) {
            if (queryPayVoucher.head.success) {
                if (queryPayVoucher.body != null && !TextUtils.isEmpty(queryPayVoucher.body.orderPic)) {
                    orderPicUrl = queryPayVoucher.body.orderPic;
                    ImageLoader.loadImage(mSdvVoucher, orderPicUrl);
                    mSdvVoucher.setVisibility(View.VISIBLE);
                    mIvUploadVoucher.setVisibility(View.GONE);
                    voucherLoaded = true;
                    mPftUpload.setText("重新上传");
                } else {
                    ToastUtils.showToast("网络异常，请稍后重试");
                }
            } else {
                ToastUtils.showToast(queryPayVoucher.head.msg);
            }
        } else {
            ToastUtils.showToast("网络异常，请稍后重试");
        }
    }

    @Override
    public void onHide() {
        mFlContent.setOnClickListener(v -> {
            // A locally picked image takes priority over the server voucher when choosing what the
            // large view shows.
            if (selectedImagePaths.isEmpty() && !voucherLoaded) { //如果当前空列表且未加载凭证，打开选择框
                checkPermissions();
            } else {
                Intent i = new Intent(this, ImageActivity.class);
                if (!selectedImagePaths.isEmpty()) {
                    i.putExtra("info_large_image", selectedImagePaths.get(0));
                } else {
                    i.putExtra("info_large_image", orderPicUrl);
                }
                startActivity(i);
            }
        });

        // The upload button always goes through the permission check, even when a voucher is
        // already shown, which is how a voucher is replaced.
        mPftUpload.setOnClickListener(v->{
            checkPermissions();
        });
    }

    /**
     * On API 23 and later, collects the camera, write and read permissions that are not yet
     * granted, together with two display phrases for the explanation dialog. Read and write share
     * one phrase, so the read branch adds it only when the write branch has not. For example, with
     * camera and write both missing, permission1 becomes "相机、存储" and permission2 becomes
     * "拍摄或选择相册图片的功能". When everything is granted, or the API is older, the picker opens directly.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            String permission1 = "";
            String permission2 = "";
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
                permission1 += "相机";
                permission2 += "拍摄";
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) { //READ和WRITE权限的提示文字相同
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!TextUtils.isEmpty(permission1)) {
                    permission1 += "、";
                    permission2 += "或";
                }
                permission1 += "存储";
                permission2 += "选择相册";
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!permission1.contains("存储")) {
                    if (!TextUtils.isEmpty(permission1)) {
                        permission1 += "、";
                        permission2 += "或";
                    }
                    permission1 += "存储";
                    permission2 += "选择相册";
                }
            }
            if (!permissions.isEmpty()) {//需要获取权限
                permission2 += "图片的功能";
                // Permissions are requested only after the user confirms the dialog, with request
                // code 202, and the result comes back in onRequestPermissionsResult.
                new PermissionDialog(activity, permission1, permission2, v1 -> ActivityCompat
                        .requestPermissions(activity, permissions.toArray(new String[permissions.size()]),
                                202)).show(); //显示权限释义弹窗
            } else {
                openPicker();
            }
        } else {
            openPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 202:
                boolean success = true;
                // Any denied entry blocks the picker. An empty result array leaves success true,
                // so in that case the picker still opens.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        success = false;
                    }
                }
                if (success) {
                    openPicker();
                } else {
                    ToastUtils.showToast("您拒绝了图片选择的相关权限，无法添加图片");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void openPicker() {
        // Passes the public Pictures directory, a limit of 1 image and the current selection to
        // the picker; the result returns under request code 12.
        Intent photoPickerIntent = BGAPhotoPickerActivity
                .newIntent(activity,
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 1,
                        selectedImagePaths, false);
        activity.startActivityForResult(photoPickerIntent, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        switch (requestCode) {
            // Codes 12 and 21 run the same steps: show the first picked path locally, hide the
            // remote image and the placeholder, then upload. Each branch reads index 0, so it
            // relies on the result holding at least one path.
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    selectedImagePaths = BGAPhotoPickerActivity.getSelectedImages(returnedIntent);
                    ImageLoader.loadLocalImage(mIvVoucher, selectedImagePaths.get(0));
                    mSdvVoucher.setVisibility(View.GONE);
                    mIvUploadVoucher.setVisibility(View.GONE);
                    saveAndUpload();
                }
                break;
            case 21:
                if (resultCode == Activity.RESULT_OK) {
                    selectedImagePaths = BGAPhotoPickerPreviewActivity.getSelectedImages(returnedIntent);
                    ImageLoader.loadLocalImage(mIvVoucher, selectedImagePaths.get(0));
                    mSdvVoucher.setVisibility(View.GONE);
                    mIvUploadVoucher.setVisibility(View.GONE);
                    saveAndUpload();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, returnedIntent);
    }

    /**
     * If the picked path no longer exists on disk, the bitmap now displayed in mIvVoucher is
     * written back to that path as a JPEG at quality 100, so the upload always has a file to send.
     * Write errors are only printed, and the upload is still attempted.
     */
    private void saveAndUpload() {
        if (selectedImagePaths.isEmpty()) {
            ToastUtils.showToast("请先选择支付凭证");
        } else {
            //文件不存在时，将当前显示的图片保存到原路径
            File imageFile = new File(selectedImagePaths.get(0));
            if (!imageFile.exists()) {
                Bitmap bitmap;
                Drawable drawable = mIvVoucher.getDrawable();
                bitmap = ((BitmapDrawable) drawable).getBitmap();

                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            uploadVoucher(imageFile);
        }
    }

    /**
     * Sends the file as multipart field "file" named payVoucher.jpg, along with the stored user_id
     * and the order id. The user id is empty when none is stored. A successful head with body.flag
     * true relabels the button for re-upload; every other outcome only shows a toast.
     */
    private void uploadVoucher(File imageFile) {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        } else {
            ToastUtils.showToast("正在上传...");
            String userId = PrefsUtils.getConfigString(this, "user_id", "");
            String url = "http://api.example/app/activeOrder/updateUserUploadOrderPic.action";
            DeviceUtils.buildGetParams().url(url).addParams("userId", userId)
                    .addParams("orderMasterId", orderId)
                    .addFile("file", "payVoucher.jpg", imageFile).tag(this.toString()).build().connTimeOut(5000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            setLoadingVisible(false);
                            ToastUtils.showToast("网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response) {
                            setLoadingVisible(false);
                            setNoNetworkVisible(false);
                            UpdatePayVoucher rsp = JsonUtils.fromJson(response, UpdatePayVoucher.class);
                            if (rsp != null && rsp.head != null) {
                                if (rsp.head.success) {
                                    if (rsp.body != null) {
                                        if (rsp.body.flag) {
                                            ToastUtils.showToast("上传成功");
                                            mPftUpload.setText("重新上传");
                                        } else {
                                            ToastUtils.showToast("上传失败，请重新上传");
                                        }
                                    } else {
                                        ToastUtils.showToast("网络异常，请稍后重试");
                                    }
                                } else {
                                    ToastUtils.showToast(rsp.head.msg);
                                }
                            } else {
                                ToastUtils.showToast("网络异常，请稍后重试");
                            }
                        }
                    });
        }
    }
}
