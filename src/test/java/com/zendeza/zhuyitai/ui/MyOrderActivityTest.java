/*
 * One run through MyOrderActivity under the 全部订单 title. The first load asks for two order lists
 * with an empty status filter, then paying, opening, cancelling and filtering are done in turn on
 * the same screen. The steps depend on order: the cancel hits order 9001, the row that carries
 * 立即支付 and 取消订单. The filter step clears the recorded requests so its awaits see only the new
 * loads.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zendeza.zhuyitai.App;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, filtered by status, paid for, opened and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @Test
    public void ordersArePaidOpenedFilteredAndCancelled() throws Exception {
        StandInServer server = App.server();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        Activity activity = App.open(MyOrderActivity.class.getName(), "toolbar_title=全部订单");
        StandInServer.Request list = server.await("activeOrder/listOrderActives.action", 5000);
        // An empty status means every order. Both the activity-order list and the other-orders
        // list are sent with it.
        assertEquals("", list.fields.get("status"));
        assertEquals("42", list.fields.get("userId"));
        assertEquals("", server.await("userOrder/findOtherOrders.action", 5000).fields.get("orderStatus"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("智慧医院建设研讨会"));

        Screens.tap("立即支付");
        // Paying first asks for the order's pay status, and only then starts OnlinePayActivity
        // with the order's realTotal of 1800.0.
        assertEquals("9001", server.await("pay/getPayStatus.action", 5000).fields.get("orderId"));
        Screens.idle(500);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1800.0, pay.getDoubleExtra("realTotal", 0), 0.001);

        Screens.tap("洁净手术部建设培训班");
        assertEquals("9002", shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));

        // The first tap hits the row's cancel button and the second hits the confirm in the dialog
        // it opens. The cancel request carries orderType 4 for this activity order.
        Screens.tap("取消订单");
        Screens.tap("取消订单");
        StandInServer.Request cancel = server.await("comm/order/cancaleOrder.action", 5000);
        assertEquals("9001", cancel.fields.get("orderId"));
        assertEquals("4", cancel.fields.get("orderType"));
        Screens.idle(500);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // The cancelled order stays in the list, now showing the status 报名取消.
        assertTrue(Screens.text().contains("报名取消"));

        server.clear();
        // Tapping the title opens the status filter. 待付款 maps to status 1, which is sent to both
        // getOrderType and the list, and it also becomes the title.
        Screens.click(activity.findViewById(R.id.toolbar_title));
        Screens.tap("待付款");
        assertEquals("1", server.await("order/getOrderType.action", 5000).fields.get("status"));
        assertEquals("1", server.await("activeOrder/listOrderActives.action", 5000).fields.get("status"));
        assertEquals("待付款", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
