/*
 * Runs OnlinePayActivity for order 9001 through every way to pay: Alipay, WeChat without the
 * client installed, the WeChat callback activity, and backing out. None of them ends paid. Alipay
 * ends in a 未支付 toast, WeChat stops at the install check, and even a successful callback leads to
 * a status query that still reports unpaid. The pay screen stays open throughout until the user
 * confirms leaving.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying never succeeds here; each way in shows the refusal, failure or cancel that the code has. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePayActivityTest {
    @Test
    public void alipayAndWechatPaymentsAreRefused() throws Exception {
        StandInServer server = App.server();
        Activity pay = App.open(new Intent(RuntimeEnvironment.getApplication(), OnlinePayActivity.class)
                .putExtra("orderId", "9001").putExtra("orderType", "4").putExtra("realTotal", 1800.0));
        // The login prefs are written after the open but before any payment button is pressed.
        PrefsUtils.putConfigString(pay, "user_id", "42");
        PrefsUtils.putConfigString(pay, "user_token", "t0ken");
        // The supported pay types are asked for this order as soon as the screen opens.
        assertEquals("9001", server.await("pay/getSupportPayType.action", 5000).fields.get("orderId"));
        Screens.idle(300);
        String text = Screens.text();
        // The amount is shown with two decimals followed by 元.
        assertTrue(text.contains("1800.00元"));
        assertTrue(text.contains("支付宝支付"));

        Screens.tap("支付宝支付");
        // The Alipay sign is fetched with the order id, the order type and the token, and the
        // result ends in the 未支付 toast.
        StandInServer.Request sign = server.await("pay/getAliSign.action", 5000);
        assertEquals("9001", sign.fields.get("orderId"));
        assertEquals("4", sign.fields.get("orderType"));
        assertEquals("t0ken", sign.fields.get("token"));
        Screens.idle(500);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());

        Screens.tap("微信支付");
        // Without the WeChat client the screen toasts and never asks for a prepay order within the
        // 300 ms wait.
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertNull(server.await("pay/getWxPayPreOrder.action", 300));

        // WXPayEntryActivity is built on its own, with no extras. A response with errCode -2 sends
        // no result query; one with 0 finishes the entry and asks getWxPayResult.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        assertNull(server.await("pay/getWxPayResult.action", 300));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        assertTrue(entry.isFinishing());
        assertNotNull(server.await("pay/getWxPayResult.action", 5000));
        Screens.idle(300);
        // The result query must carry orderId 9001 even though the entry activity got no intent,
        // so the id comes from state the pay screen left. Every recorded request is scanned and |=
        // keeps any match.
        boolean asked = false;
        for (StandInServer.Request request : server.requests()) {
            asked |= request.path.endsWith("pay/getWxPayResult.action") && "9001".equals(request.fields.get("orderId"));
        }
        assertTrue(asked);
        Screens.idle(500);
        // The query still reports unpaid, so the pay screen neither finishes nor starts another
        // screen.
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Back opens a confirm first; only 放弃支付 finishes the screen.
        pay.onBackPressed();
        Screens.tap("放弃支付");
        assertTrue(pay.isFinishing());
    }
}
