package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a ticket, add an attendee and invoice, and submit the order, which goes on to payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ActOrderActivityTest {
    @Test
    public void ticketAttendeeAndInvoiceMakeAnOrder() throws Exception {
        StandInServer server = App.server();
        // orderWithAnAttendee returns the order screen ready to submit, with ticket t1, attendee
        // 刘洋 and a personal invoice already filled in.
        Activity order = orderWithAnAttendee(server);

        // Drops the requests recorded so far, so that the await below checks the save sent by this
        // tap rather than any earlier request.
        server.clear();
        Screens.click(order.findViewById(R.id.text_sign));
        StandInServer.Request request = server.await("activeOrder/saveActiveOrder.action", 5000);
        // orderInfo arrives as one JSON string field. productId 101 is the activeId the detail was
        // opened with, and payType 1 is sent when no payment method was picked (the transfer test
        // gets 2).
        JSONObject info = new JSONObject(request.fields.get("orderInfo"));
        assertEquals("101", info.getString("productId"));
        assertEquals("k1", info.getString("orderLinkerId"));
        assertEquals("1", info.getString("payType"));
        assertEquals("刘洋", info.getJSONObject("orderInvoice").getString("invoiceName"));
        assertEquals("t1", info.getJSONArray("tickets").getJSONObject(0).getString("ticketId"));
        assertEquals("北京朝阳医院", info.getJSONArray("activeConferees").getJSONObject(0).getString("companyName"));
        // Gives the save answer time to be handled before the started intent is read.
        Screens.idle(500);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(OnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets order id 9001 and order type 4, and the order screen finishes
        // behind it.
        assertEquals("9001", pay.getStringExtra("orderId"));
        assertEquals("4", pay.getStringExtra("orderType"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void transferOrderRefusedByTheServerShowsItsMessage() throws Exception {
        // Replaces the save answer with a failure whose msg is the text the test later expects on
        // screen.
        StandInServer server = Data.server("app/activeOrder/saveActiveOrder.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"该票种已售罄\"},\"body\":{}}");
        Activity order = orderWithAnAttendee(server);
        // Opens the payment method screen, picks 线下转账 there, and passes its result code and intent
        // back to the order screen.
        Screens.tap("支付方式");
        Intent methodIntent = shadowOf(order).getNextStartedActivity();
        Activity method = App.open(methodIntent);
        Screens.tap("线下转账");
        shadowOf(order).receiveResult(methodIntent, shadowOf(method).getResultCode(), shadowOf(method).getResultIntent());
        Screens.click(order.findViewById(R.id.text_sign));
        JSONObject info = new JSONObject(server.await("activeOrder/saveActiveOrder.action", 5000).fields.get("orderInfo"));
        // The offline transfer choice is sent as payType 2.
        assertEquals("2", info.getString("payType"));
        Screens.idle(500);
        // On refusal, the server's msg is shown, the order screen stays open and no payment screen
        // is started.
        assertTrue(Screens.text().contains("该票种已售罄"));
        assertFalse(order.isFinishing());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void aRecycledTicketRowPicksTheTicketItNowShows() throws Exception {
        Activity tickets = ticketList(App.server());
        // Selects t1, the ticket bound at adapter position 0.
        Screens.tap("普通票");
        // The 普通票 row is recycled for 贵宾票, as a scroll does, and then tapped.
        RecyclerView list = tickets.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Rebinds the position 0 holder to the data at position 1 without scrolling, so the row's
        // views now belong to t2.
        list.getAdapter().bindViewHolder(row, 1);
        // The click must act on the ticket bound last, t2, while t1, picked first, ends up
        // unselected.
        Screens.click(row.itemView.findViewById(R.id.layout_ticket));
        Screens.click(tickets.findViewById(R.id.button_apply));

        ArrayList<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> chosen =
                shadowOf(tickets).getNextStartedActivity().getParcelableArrayListExtra("ticketlist");
        assertEquals("t1", chosen.get(0).ticket_id);
        assertFalse(chosen.get(0).isSelected);
        assertEquals("t2", chosen.get(1).ticket_id);
        assertTrue(chosen.get(1).isSelected);
    }

    /** From the activity's detail through its ticket list to the order screen, with an attendee and an invoice added. */
    private static Activity orderWithAnAttendee(StandInServer server) throws Exception {
        Activity tickets = ticketList(server);
        // 早鸟票 is refused with a toast, and then 普通票, which is t1, is picked.
        Screens.tap("早鸟票");
        assertEquals("当前时间内该票种不可购买", ShadowToast.getTextOfLatestToast());
        Screens.tap("普通票");
        Screens.click(tickets.findViewById(R.id.button_apply));

        Activity order = App.open(shadowOf(tickets).getNextStartedActivity());
        // Opening the order screen requests the order form for product 101 and whether attendees
        // need an ID card number, and both requests are awaited before the first tap.
        assertEquals("101", server.await("comm/order/fillInOrder.action", 5000).fields.get("productId"));
        server.await("comm/order/checkActiveIsRequiredIdCardNum.action", 5000);
        Screens.idle(500);
        // Submitting with no attendee brings up a prompt, which 确定 dismisses.
        Screens.click(order.findViewById(R.id.text_sign));
        assertTrue(Screens.text().contains("您还未添加参会人"));
        Screens.tap("确定");

        // The attendee picker is told the chosen ticket t1 and loads the saved attendees of user
        // 42, the id stored in ticketList.
        Screens.tap("+ 添加参会人");
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals("t1", next.getStringExtra("active_conferee_ticket_id"));
        Activity select = App.open(next);
        assertEquals("42", server.await("commonConferee/findCommonConferees.action", 5000).fields.get("userId"));
        Screens.idle(500);
        Screens.tap("刘洋");
        Screens.click(select.findViewById(R.id.text_save));
        // Once 刘洋's result reaches the order screen, the attendee row shows the position 处长.
        shadowOf(order).receiveResult(next, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Screens.idle(300);
        assertTrue(Screens.text().contains("职务：处长"));

        // With an attendee present, the next gap a submit reports is the missing invoice.
        Screens.click(order.findViewById(R.id.text_sign));
        assertTrue(Screens.text().contains("您还未完善发票信息"));
        Screens.tap("确定");

        Screens.tap("发票信息");
        Intent invoiceIntent = shadowOf(order).getNextStartedActivity();
        Activity invoice = App.open(invoiceIntent);
        // Fills in a personal invoice with a name and an email; the name comes back as invoiceName
        // in the saved order.
        Screens.tap("个人");
        ((EditText) invoice.findViewById(R.id.edit_name)).setText("刘洋");
        ((EditText) invoice.findViewById(R.id.edit_email)).setText("liuyang@example.com");
        Screens.click(invoice.findViewById(R.id.text_define));
        shadowOf(order).receiveResult(invoiceIntent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        return order;
    }

    /** A logged-in user's ticket list, opened from the activity's detail. */
    private static Activity ticketList(StandInServer server) throws Exception {
        Activity detail = App.open(ActiveDetailActivity.class.getName(), "activeId=101");
        // The login is stored after the detail opens but before its apply button is clicked, and
        // user id 42 is what the attendee picker later sends.
        PrefsUtils.putConfigString(detail, "user_id", "42");
        PrefsUtils.putConfigString(detail, "user_token", "t0ken");
        server.await("active/getActiveById.action", 5000);
        Screens.idle(500);
        Screens.click(detail.findViewById(R.id.button_apply));
        return App.open(shadowOf(detail).getNextStartedActivity());
    }
}
