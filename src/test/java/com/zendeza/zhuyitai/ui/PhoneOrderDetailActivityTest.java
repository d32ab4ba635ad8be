/*
 * Checks that a failed order lookup is reported and does not leave the pull-to-refresh spinner
 * running. The server is given a reply whose head has success false. The screen is opened with
 * order_id o1. After the request arrives and the looper idles, the head's msg must be the latest
 * toast and the SwipeRefreshLayout must no longer be refreshing.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A phone consultation order's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOrderDetailActivityTest {
    @Test
    public void aRefusedOrderStopsTheRefreshSpinner() throws Exception {
        StandInServer server = Data.server("app/phoneConsultOrder/getOrderPCById.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"订单不存在\"},\"body\":{}}");
        Activity activity = App.open(PhoneOrderDetailActivity.class.getName(), "order_id=o1");
        assertEquals("o1", server.await("getOrderPCById.action", 5000).fields.get("orderId"));
        Screens.idle(500);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
    }
}
