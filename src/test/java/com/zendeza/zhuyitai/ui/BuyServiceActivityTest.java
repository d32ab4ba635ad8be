/*
 * Tests the service order screen in two entry modes. From a service's detail page, place and
 * description are required and the order goes out as orderType 1 with the service id and a
 * contact. From an expert's page, service_type 5 adds an expert-name field and a contact must be
 * chosen. A placed order leads to a success screen, then to the order detail and its demand text.
 * Each step reads the next started intent through started(), so screens are opened in the order
 * the app starts them.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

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

/** Order a service from its page or customise one from an expert's page; the order and its detail. */
@RunWith(RobolectricTestRunner.class)
public class BuyServiceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void logIn() {
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
    }

    /**
     * Clicks buy and returns the latest toast, which is how this screen reports a missing field.
     */
    private static String buy(Activity activity) {
        activity.findViewById(R.id.button_buy).performClick();
        Screens.idle(100);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles first so a pending start gets recorded, then takes the next started intent, or null
     * when nothing was started.
     */
    private Intent started() {
        Screens.idle(300);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void serviceOrderIsPlacedAndItsDetailShown() throws Exception {
        StandInServer server = App.server();
        logIn();
        Activity service = App.open(ServiceDetailActivity.class.getName(), "service_id=w201");

        server.await("wisdom/findWisdomInfo.action", 5000);
        Screens.idle(500);
        service.findViewById(R.id.button_edit_demand).performClick();
        Activity buy = App.open(started());
        // The buy screen loads the contact list for the logged-in user id.
        assertEquals("42", server.await("contacts/getContactsList.action", 5000).fields.get("userId"));
        Screens.idle(300);
        assertEquals("请先输入服务地点", buy(buy));
        type(buy, R.id.edit_place, "北京市海淀区");
        assertEquals("请先输入服务描述", buy(buy));
        type(buy, R.id.edit_describe, "门诊楼改扩建总体规划咨询");
        buy.findViewById(R.id.button_buy).performClick();
        StandInServer.Request order = server.await("order/saveFreeOrder.action", 5000);
        assertEquals("1", order.fields.get("orderType"));
        assertEquals("w201", order.fields.get("productId"));
        // linkerId is only checked as present, not compared with any value.
        assertNotNull(order.fields.get("linkerId"));
        assertEquals("北京市海淀区", order.fields.get("serviceAddrName"));

        // The success screen shows the order number from the order response; its check-order link
        // opens the detail, which requests order o7001.
        Activity success = App.open(started());
        assertTrue(Screens.text().contains("ZK20240701001"));
        success.findViewById(R.id.text_check_order).performClick();
        Activity detail = App.open(started());
        assertEquals("o7001", server.await("userOrder/findOtherOrderInfo.action", 5000).fields.get("orderId"));
        Screens.idle(300);
        assertTrue(Screens.text().contains("待受理"));
        detail.findViewById(R.id.layout_demand).performClick();
        assertEquals("门诊楼改扩建总体规划咨询", started().getStringExtra("demand"));
    }

    @Test
    public void customisingNeedsAnExpertAndAContactButNotOneself() throws Exception {
        // An empty contact list leaves nothing to choose, so once the other fields are filled,
        // validation stops at the contact check.
        StandInServer server = Data.server("app/contacts/getContactsList.action.json", "{\"head\":{\"success\":true},\"body\":[]}");
        logIn();
        App.open(ProfessorDetailActivity.class.getName(), "expertId=e101");
        Screens.idle(500);
        Screens.tap("联系TA >");
        Intent custom = started();
        assertEquals("5", custom.getStringExtra("service_type"));
        Activity buy = App.open(custom);
        server.await("contacts/getContactsList.action", 5000);
        Screens.idle(300);
        // In the customise mode the screen shows a button_confirm, which Screens.find locates.
        assertNotNull(Screens.find(R.id.button_confirm));
        type(buy, R.id.edit_place, "上海");
        type(buy, R.id.edit_describe, "手术部改造方案评审");
        // The expert-name field is cleared before the first buy, so its check is reached once
        // place and description pass.
        type(buy, R.id.edit_pro, "");
        assertEquals("请先输入专家姓名", buy(buy));
        type(buy, R.id.edit_pro, "王建华");
        assertEquals("请先选择一个联系人", buy(buy));
        // After both refusals, a short await returning null shows that no order request was sent.
        assertNull(server.await("order/saveFreeOrder.action", 300));

        // With expert_id in prefs equal to the page's expertId, opening the same expert page again
        // toasts that one cannot customise one's own service.
        PrefsUtils.putConfigString(app, "expert_id", "e101");
        App.open(ProfessorDetailActivity.class.getName(), "expertId=e101");
        Screens.idle(500);
        assertEquals("您不能定制自己的服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOrderShowsTheServerMessage() throws Exception {
        // Only the order response is replaced; a refused order shows the server's message and
        // starts nothing.
        Data.server("app/order/saveFreeOrder.action.json", "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"该服务已下架\"},\"body\":{}}");
        logIn();
        Activity buy = App.open(BuyServiceActivity.class.getName(), "service_id=w201", "service_type=1");
        Screens.idle(300);
        type(buy, R.id.edit_place, "北京");
        type(buy, R.id.edit_describe, "总体规划");
        buy.findViewById(R.id.button_buy).performClick();
        Screens.idle(800);
        assertEquals("该服务已下架", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
