/*
 * Exercises the membership purchase screen with login prefs set. It loads the buy page and walks
 * the form's validation dialogs in order: name, email, then invoice. It picks a company from the
 * keyword suggestions, returns invoice data as an activity result and checks the submitted order.
 * The order response starts a payment screen with the order id and type 9; choosing Alipay
 * requests a sign for that id, and the screen stays open with an unpaid toast. A second test swaps
 * the buy-page and submit responses through Data.server to show a refused order's message with
 * nothing started.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy or renew a membership; the form's checks, the order, and a payment that never succeeds. */
@RunWith(RobolectricTestRunner.class)
public class BecomeMemberActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the user id and token that the screens read from prefs; it runs before App.open so
     * that the buy-page request already carries the token.
     */
    private void logIn() {
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
    }

    /**
     * Clicks confirm and returns the text of the dialog it raises, so each validation failure is
     * read from the dialog rather than from a toast.
     */
    private static String submit(Activity activity) {
        activity.findViewById(R.id.confirm).performClick();
        Screens.idle(200);
        return ((TextView) Screens.find(R.id.dialog_content)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void orderReachesPaymentWhichStaysUnpaid() throws Exception {
        StandInServer server = App.server();
        logIn();
        Activity activity = App.open(BecomeMemberActivity.class.getName());
        assertEquals("t0ken", server.await("knowledgeMemberOrder/buyPage.action", 5000).fields.get("token"));
        assertEquals("知识会员（年卡）", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());

        // An empty form fails on the name first; each later check is reached only after the fields
        // before it are filled.
        assertEquals("请输入您的姓名", submit(activity));
        type(activity, R.id.edit_name, "张工");
        type(activity, R.id.edit_company, "北京");
        // Typing into the company field triggers the invoice keyword lookup with the typed text;
        // tapping a suggestion then replaces the field with the suggestion's full text.
        assertEquals("北京", server.await("order/findInvoiceInfoByKeyword.action", 5000).fields.get("keyword"));
        Screens.idle(800);
        Screens.tap("北京朝阳医院");
        assertEquals("北京朝阳医院", ((EditText) activity.findViewById(R.id.edit_company)).getText().toString());
        type(activity, R.id.edit_job, "基建处处长");
        assertEquals("请输入正确的邮箱地址", submit(activity));
        type(activity, R.id.edit_email, "zhang@example.com");
        // With the personal fields valid but no invoice data returned, confirm still stops at the
        // invoice check.
        assertEquals("您还未完善发票信息", submit(activity));

        // The invoice screen's intent is read from the application's shadow, and its reply is
        // delivered with receiveResult under request code 1, carrying the invoice type, content,
        // head and code extras.
        activity.findViewById(R.id.layout_invoice).performClick();
        Intent invoice = shadowOf(app).getNextStartedActivity();
        assertEquals(InvoiceInfoActivity.class.getName(), invoice.getComponent().getClassName());
        shadowOf(activity).receiveResult(invoice, 1, new Intent().putExtra("invoiceTypeId", "1")
                .putExtra("invoiceContentId", "2").putExtra("invoiceHead", "北京朝阳医院").putExtra("invoiceCode", "12110000400687523X"));
        // Confirm is clicked directly so the order request can be awaited; invoiceStatus is 1 here
        // because invoice data was returned, while the refused-order test sends 0 without it.
        activity.findViewById(R.id.confirm).performClick();
        StandInServer.Request order = server.await("knowledgeMemberOrder/submitOrder.action", 5000);
        assertEquals("张工", order.fields.get("name"));
        assertEquals("北京朝阳医院", order.fields.get("workUnit"));
        assertEquals("1", order.fields.get("invoiceStatus"));
        assertEquals("12110000400687523X", order.fields.get("invoiceCode"));
        Screens.idle(500);

        // The payment intent is taken only after the order response has been handled, and
        // App.open(Intent) then launches it as its own activity.
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals("M20240701001", pay.getStringExtra("orderId"));
        assertEquals("9", pay.getStringExtra("orderType"));
        Activity payActivity = App.open(pay);
        payActivity.findViewById(R.id.layout_ali_pay).performClick();
        assertEquals("M20240701001", server.await("pay/getAliSign.action", 5000).fields.get("orderId"));
        Screens.idle(500);
        // The sign request returns, but payment never reports success: an unpaid toast appears,
        // the pay screen stays open and nothing else is started.
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(payActivity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedOrderShowsTheServerMessage() throws Exception {
        // Data.server serves each body for the path before it; here the buy page arrives
        // pre-filled with price 0 and a user profile, and submission fails with head.success false
        // and a message.
        StandInServer server = Data.server("app/knowledgeMemberOrder/buyPage.action.json",
                "{\"head\":{\"success\":true,\"code\":200},\"body\":{\"price\":\"0\",\"userMember\":{\"memberName\":\"张工\",\"workUnit\":\"北京朝阳医院\",\"post\":\"处长\",\"email\":\"z@example.com\"}}}",
                "app/knowledgeMemberOrder/submitOrder.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"您已是会员，无需重复购买\"},\"body\":{}}");
        logIn();
        Activity activity = App.open(BecomeMemberActivity.class.getName());
        // Confirm reaches submitOrder at once because the pre-filled profile passes every check,
        // and with no invoice returned invoiceStatus is 0.
        activity.findViewById(R.id.confirm).performClick();
        assertEquals("0", server.await("knowledgeMemberOrder/submitOrder.action", 5000).fields.get("invoiceStatus"));
        Screens.idle(500);
        assertEquals("您已是会员，无需重复购买", ShadowToast.getTextOfLatestToast());
        // A refused order shows head.msg as a toast and starts no payment screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
