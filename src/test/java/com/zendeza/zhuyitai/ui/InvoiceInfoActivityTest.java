/*
 * Fills in invoice details and checks them before they go back to the order. A keyword match or a
 * past title can fill the company and tax code. Each rule failure shows in a dialog when the
 * confirm button is pressed. With no saved invoice id, the form returns its fields as the activity
 * result. With invoice_id set, it instead submits them to the server and shows a success toast.
 * confirmShows presses confirm, checks the dialog text and closes the dialog so the next step can
 * go on.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoice details, checked before they go back to the order; a past title or a company match fills them. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceInfoActivityTest {
    @Test
    public void invoiceIsCheckedFilledFromMatchesAndHistoryAndReturned() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(InvoiceInfoActivity.class.getName(), "orderType=4", "productId=101");
        // The session is written after open, but before the history tap that sends userId 42.
        PrefsUtils.putConfigString(activity, "user_id", "42");
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        assertEquals("101", server.await("comm/order/fillInOrderInvoice.action", 5000).fields.get("productId"));
        Screens.idle(500);
        EditText company = activity.findViewById(R.id.edit_company);
        EditText code = activity.findViewById(R.id.edit_code);

        confirmShows(activity, "请输入单位名称");
        // Typing into the company field sends a keyword search. Tapping a match fills both the
        // company name and its tax code.
        company.setText("北京朝阳");
        assertEquals("北京朝阳", server.await("comm/order/findInvoiceInfoByKeyword.action", 5000).fields.get("keyword"));
        Screens.idle(800);
        Screens.tap("北京朝阳医院");
        assertEquals("北京朝阳医院", company.getText().toString());
        assertEquals("12110000400687523X", code.getText().toString());

        // A four-character tax code fails the format check.
        code.setText("1234");
        confirmShows(activity, "请输入正确的纳税识别码");
        Screens.tap("历史抬头");
        assertEquals("42", server.await("comm/order/listInvoiceTitle.action", 5000).fields.get("userId"));
        Screens.idle(500);
        Screens.tap("北京市建筑设计研究院有限公司");
        // A picked past title takes effect only after 确定, which also replaces the tax code.
        Screens.tap("确定");
        assertEquals("91110000101127538K", code.getText().toString());

        confirmShows(activity, "请输入电子邮箱地址");
        ((EditText) activity.findViewById(R.id.edit_email)).setText("fp@example.com");
        // Choosing 增值税专用发票 is what makes invoiceTypeId come back as 2.
        Screens.tap("增值税专用发票");
        Screens.click(activity.findViewById(R.id.text_define));
        assertTrue(activity.isFinishing());
        // With every field valid and no invoice_id, confirm puts the fields into the result intent
        // and finishes.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("北京市建筑设计研究院有限公司", result.getStringExtra("invoiceHead"));
        assertEquals("2", result.getStringExtra("invoiceTypeId"));
        assertEquals("ic1", result.getStringExtra("invoiceContentId"));
        assertEquals("fp@example.com", result.getStringExtra("invoice_email"));
    }

    @Test
    public void editingASavedInvoiceSubmitsIt() throws Exception {
        StandInServer server = App.server();
        // The invoice_id extra makes confirm send saveInvoiceInfo with orderInvoiceId 88 instead
        // of returning a result.
        Activity activity = App.open(InvoiceInfoActivity.class.getName(), "invoice_id=88", "orderType=4");
        server.await("comm/order/fillInOrderInvoice.action", 5000);
        Screens.idle(500);
        // Switching to 个人 makes a personal name required and makes the submission carry
        // invoiceNameType 1.
        Screens.tap("个人");
        confirmShows(activity, "请输入个人姓名");
        ((EditText) activity.findViewById(R.id.edit_name)).setText("张伟");
        ((EditText) activity.findViewById(R.id.edit_email)).setText("zw@example.com");
        Screens.click(activity.findViewById(R.id.text_define));
        StandInServer.Request request = server.await("activeOrder/saveInvoiceInfo.action", 5000);
        assertEquals("88", request.fields.get("orderInvoiceId"));
        assertEquals("张伟", request.fields.get("invoiceName"));
        assertEquals("1", request.fields.get("invoiceNameType"));
        Screens.idle(500);
        assertEquals("发票信息修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Presses confirm, checks the dialog shows the message, then dismisses it with 确定 so the form
     * can be edited again.
     */
    private static void confirmShows(Activity activity, String message) {
        Screens.click(activity.findViewById(R.id.text_define));
        assertTrue(Screens.text().contains(message));
        Screens.tap("确定");
    }
}
