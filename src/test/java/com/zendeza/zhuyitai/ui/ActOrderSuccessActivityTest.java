/*
 * Checks ActOrderSuccessActivity for order 9001: it fetches the save result, shows the order
 * number and transfer account, and links on to the order detail or home. Two tests swap the result
 * answer through Data.server, one adding an advert with no picture and one refusing the order.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order result, here a bank transfer order, leads to the order's detail or home. */
@RunWith(RobolectricTestRunner.class)
public class ActOrderSuccessActivityTest {
    @Test
    public void transferOrderShowsTheAccountAndLeadsOn() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(ActOrderSuccessActivity.class.getName(), "orderId=9001");
        StandInServer.Request request = server.await("comm/order/getSaveOrderResult.action", 5000);
        assertEquals("9001", request.fields.get("orderId"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("订单提交成功，请您及时付款，以便订单尽快处理！"));
        assertTrue(text.contains("HD202406100001"));
        assertTrue(text.contains("中国建设银行北京分行"));

        Screens.click(activity.findViewById(R.id.text_check_order));
        // The detail link passes the same orderId the screen was opened with.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("orderId"));
        Screens.click(activity.findViewById(R.id.text_back_home));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going home also finishes the result screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void advertWithoutAPictureIsLeftOut() throws Exception {
        String path = "app/comm/order/getSaveOrderResult.action.json";
        // The stored answer is read from stubs/data and an adInfo holding only an adUrl is spliced
        // in after product_type 4; if that exact text were absent, replace would change nothing
        // and the advert case would not run.
        String answer = new String(Files.readAllBytes(Paths.get("stubs/data", path)), StandardCharsets.UTF_8)
                .replace("\"product_type\":4", "\"product_type\":4,\"adInfo\":{\"adUrl\":\"https://m.example/ad\"}");
        StandInServer server = Data.server(path, answer);
        Activity activity = App.open(ActOrderSuccessActivity.class.getName(), "orderId=9001");
        server.await("comm/order/getSaveOrderResult.action", 5000);
        Screens.idle(500);
        assertTrue(Screens.text().contains("HD202406100001"));
        // With no picture the advert view stays GONE while the rest of the order still shows.
        assertEquals(View.GONE, activity.findViewById(R.id.image_book_ad).getVisibility());
    }

    @Test
    public void refusedResultShowsTheServerMessage() throws Exception {
        StandInServer server = Data.server("app/comm/order/getSaveOrderResult.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"订单不存在\"},\"body\":{}}");
        App.open(ActOrderSuccessActivity.class.getName(), "orderId=1");
        server.await("comm/order/getSaveOrderResult.action", 5000);
        Screens.idle(500);
        // A refusal shows the head's msg as a toast.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
