/*
 * Checks the two order flows of RoomPlanOrderActivity: membership, started by
 * RoomPlanMemberActivity with type 1, and a single plan, started with type 2 and a roomId.
 * Membership submits only while the agreement box is checked, then hands the order id with
 * orderType "6" to OnlinePayActivity, whose Alipay request ends in an "未支付" toast and no further
 * screen. A plan covered by a download coupon submits price "0", finishes the order screen and
 * opens RoomPlanSuccessActivity, while a failed submit only toasts the reply's msg. logIn() is
 * called after each Data.server(...) so that the orders carry user_id "42" and token "t0ken".
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Room-plan membership goes to payment, which does not succeed here; a plan bought with a coupon needs none. */
@RunWith(RobolectricTestRunner.class)
public class RoomPlanOrderActivityTest {
    /**
     * Pops the next intent started on the application's shadow, or null if none was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Writes the user id and token that the asserts later expect in request fields.
     */
    private static void logIn() {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
    }

    @Test
    public void membershipNeedsTheAgreementAndItsPaymentStaysUnpaid() throws Exception {
        StandInServer server = Data.server();
        logIn();
        Activity member = App.open(RoomPlanMemberActivity.class.getName(), "id=r1");
        member.findViewById(R.id.ptv_member).performClick();
        Intent intent = next();
        // Type 1 marks a membership order.
        assertEquals(1, intent.getIntExtra("type", 0));
        Activity order = App.open(intent);
        assertEquals("t0ken", server.await("memberOrder/buyPage.action", 5000).fields.get("token"));
        Screens.idle(500);
        String text = Screens.text();
        // List price 398.00 minus the 100.00 offer gives 298.00 to pay, which the submit sends as
        // "298", without decimals.
        assertTrue(text.contains("[房型图会员]\n￥398.00"));
        assertTrue(text.contains("限时优惠\n-￥100.00"));
        assertTrue(text.contains("实付金额\n￥298.00"));
        assertTrue(text.contains("每月赠送5张下载券"));

        ((CheckBox) order.findViewById(R.id.cb_agreement)).setChecked(false);
        // With the agreement unchecked, text_sign sends no submit, which the null from the 300 ms
        // await confirms.
        order.findViewById(R.id.text_sign).performClick();
        assertNull(server.await("memberOrder/submitOrder.action", 300));
        ((CheckBox) order.findViewById(R.id.cb_agreement)).setChecked(true);
        order.findViewById(R.id.text_sign).performClick();
        StandInServer.Request submit = server.await("memberOrder/submitOrder.action", 5000);
        assertEquals("298", submit.fields.get("price"));
        assertEquals("42", submit.fields.get("userId"));
        Screens.idle(500);
        // The payment intent carries the order id from the submit reply, mo1, and orderType "6".
        Intent pay = next();
        assertEquals(OnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("mo1", pay.getStringExtra("orderId"));
        assertEquals("6", pay.getStringExtra("orderType"));

        Activity payment = App.open(pay);
        // The Alipay row asks for a sign with the same orderType; the expected outcome is the
        // "未支付" toast and no started activity.
        payment.findViewById(R.id.layout_ali_pay).performClick();
        assertEquals("6", server.await("pay/getAliSign.action", 5000).fields.get("orderType"));
        Screens.idle(500);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void aPlanPaidWithACouponIsBoughtAtOnceAndAFailureShowsTheServerMessage() throws Exception {
        StandInServer server = Data.server();
        logIn();
        // The intent is built directly: type 2 with roomId r1 is a single-plan order, and the info
        // request sends roomId as houseId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomPlanOrderActivity.class)
                .putExtra("type", 2).putExtra("roomId", "r1");
        Activity order = App.open(intent);
        StandInServer.Request info = server.await("houseOrder/getOrderInfo.action", 5000);
        assertEquals("r1", info.fields.get("houseId"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("[洁净手术室（Ⅰ级）]"));
        // One selected coupon covers the whole 98.00, so the submit sends price "0".
        assertTrue(text.contains("下载劵 已选1张\n-￥98.00"));
        order.findViewById(R.id.text_sign).performClick();
        StandInServer.Request submit = server.await("houseOrder/submitOrder.action", 5000);
        assertEquals("r1", submit.fields.get("houseId"));
        assertEquals("0", submit.fields.get("price"));
        Screens.idle(500);
        Intent success = next();
        assertEquals(RoomPlanSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(2, success.getIntExtra("type", 0));
        // The order screen finishes once it has started the success screen, which gets the same
        // type, 2.
        assertTrue(order.isFinishing());
        Activity done = App.open(success);
        assertTrue(Screens.text().contains("房型图已购买成功，可在“我的房型图”中查看"));
        // 查看房型图 finishes the success screen.
        Screens.tap("查看房型图");
        assertTrue(done.isFinishing());

        // A new server replaces only the submitOrder reply with a failure, and the same intent is
        // reopened, so only the submit outcome changes.
        server = Data.server("app/designtool/houseOrder/submitOrder.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"下载券不足\"},\"body\":{}}");
        logIn();
        order = App.open(intent);
        assertNotNull(server.await("houseOrder/getOrderInfo.action", 5000));
        Screens.idle(500);
        order.findViewById(R.id.text_sign).performClick();
        assertNotNull(server.await("houseOrder/submitOrder.action", 5000));
        Screens.idle(500);
        // The reply's msg is toasted and nothing is started.
        assertEquals("下载券不足", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }
}
