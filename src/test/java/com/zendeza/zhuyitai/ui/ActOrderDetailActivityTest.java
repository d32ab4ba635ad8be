/*
 * Covers ActOrderDetailActivity for a bank-transfer order: it loads order 9001, checks attendees,
 * uploads an identity proof picked through a hand-built picker result, then follows the invoice,
 * remittance, cancel and re-apply links. The upload is awaited before the audit submit, whose
 * request carries the file id given for that upload.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An activity order's detail: attendees, proof upload, invoice edit, cancel and the way back to the activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActOrderDetailActivityTest {
    @Test
    public void detailUploadsProofEditsInvoiceAndCancels() throws Exception {
        StandInServer server = App.server();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        // Camera and storage permissions are granted up front so the proof picker can open without
        // a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = App.open(ActOrderDetailActivity.class.getName(), "orderId=9001");
        assertEquals("9001", server.await("activeOrder/getOrderActiveByOrderId.action", 5000).fields.get("orderId"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("付款方式:  线下转账"));
        assertTrue(text.contains("8866 2024"));
        assertTrue(text.contains("中国建设银行北京分行"));

        Screens.tap("查看");
        assertTrue(Screens.text().contains("北京朝阳医院"));
        // Submitting with no proof yet only shows a prompt; 确定 dismisses it before a picture is
        // added.
        Screens.tap("提交审核");
        assertTrue(Screens.text().contains("请先上传身份证明"));
        Screens.tap("确定");

        RecyclerView proofs = activity.findViewById(R.id.recycler_upload_img);
        // Tapping the first proof cell starts the picker whose intent is answered below.
        Screens.click(proofs.getChildAt(0));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Native graphics mode lets compress write a real 8 by 8 PNG into the temp file, which
            // the upload then sends.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is built by hand: EXTRA_SELECTED_IMAGES holds the one file path the
        // screen takes as proof.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Screens.tap("提交审核");
        StandInServer.Request upload = server.await("upload/uploadOneFile.action", 5000);
        // The file part is sent under files with the temp file's name, tagged bizType 25.
        assertEquals(photo.getName(), upload.files.get("files"));
        assertEquals("25", upload.fields.get("bizType"));
        StandInServer.Request submit = server.await("activeOrder/submitCertificateFileAudit.action", 5000);
        // Each uploaded id is followed by a comma, so one file gives file301 with a trailing
        // comma.
        assertEquals("file301,", submit.fields.get("certificateFileIds"));
        Screens.idle(500);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        Screens.tap("修改发票");
        Intent invoice = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceInfoActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals("88", invoice.getStringExtra("invoice_id"));
        assertTrue(invoice.getBooleanExtra("invoicePersonal", false));

        Screens.tap("上传汇款凭证");
        assertEquals("9001", shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));

        Screens.tap("取消订单");
        // The first tap opens a confirmation whose button has the same label; the second tap
        // confirms it.
        Screens.tap("取消订单");
        assertEquals("9001", server.await("comm/order/cancaleOrder.action", 5000).fields.get("orderId"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("报名取消"));
        Screens.tap("重新报名");
        // After cancelling, re-applying leads back to activity 101 by its activeId.
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("activeId"));
    }
}
