/*
 * Runs the voucher screen end to end under Robolectric. Opening it with an order id makes it look
 * up the order's picture on the StandInServer. Tapping the content area shows a permission
 * explanation, and a denied result gives a toast. Once the permissions are granted, the picker
 * result is fed back and the upload request is checked. Order matters: the denial is simulated by
 * calling onRequestPermissionsResult directly, and the picker Intent must be taken from the
 * started activities before receiveResult can answer it. Native graphics mode lets the test write
 * a real PNG for the picked image.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A bank transfer voucher is picked from the gallery, once the permissions are granted, and uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayVoucherActivityTest {
    @Test
    public void voucherIsPickedAndUploaded() throws Exception {
        StandInServer server = App.server();
        Application app = RuntimeEnvironment.getApplication();
        // The user id is stored before the screen opens, so the upload later carries "42" as
        // userId.
        PrefsUtils.putConfigString(app, "user_id", "42");
        Activity activity = App.open(PayVoucherActivity.class.getName(), "orderId=9001");
        assertEquals("9001", server.await("activeOrder/findOrderPic.action", 5000).fields.get("orderMasterId"));
        Screens.idle(300);

        Screens.click(activity.findViewById(R.id.fl_content));
        assertTrue(Screens.text().contains("相机、存储权限使用说明"));
        Screens.click(Screens.find(R.id.btn_confirm));
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only the first of the three results is a denial, yet the toast still appears, so one
        // refusal among the permissions is enough to block picking.
        activity.onRequestPermissionsResult(202, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals("您拒绝了图片选择的相关权限，无法添加图片", ShadowToast.getTextOfLatestToast());

        // Granting at the application shadow means the next upload tap is expected to start the
        // picker activity directly, which getNextStartedActivity then takes.
        shadowOf(app).grantPermissions(asked);
        Screens.click(activity.findViewById(R.id.pft_upload));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("voucher", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 PNG is enough to decode; the upload is still expected under the file name
            // payVoucher.jpg, whatever the picked file is called.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        StandInServer.Request upload = server.await("activeOrder/updateUserUploadOrderPic.action", 5000);
        assertEquals("payVoucher.jpg", upload.files.get("file"));
        assertEquals("9001", upload.fields.get("orderMasterId"));
        assertEquals("42", upload.fields.get("userId"));
        Screens.idle(500);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.text().contains("重新上传"));
    }
}
