/*
 * Exercises MyCouponNewActivity in two modes. In the 我的优惠券 mode the user claims a coupon by code
 * and gives a member coupon away through CouponForwardActivity; in the can_click picker mode the
 * user chooses coupons for an order and gets back the discount. Helpers log in through prefs,
 * fetch a recycler row by adapter position after scrolling it into view, and poll until a dialog
 * view exists. Data.server path and body pairs replace single replies, so each test sets only the
 * answers it needs. The gift result is carried back to the coupon list as an activity result,
 * which the test replays by hand.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons: claim one by code, give a member coupon to a friend's phone, pick coupons for an order. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponNewActivityTest {
    /**
     * Phone lookup reply with success false and the message 该手机号已注册. Under the default reply the
     * gift stops at text_error; under this one giveUserCoupon is sent.
     */
    private static final String[] REGISTERED = {"app/user/findUserByTelphone.action.json", "{\"head\":{\"success\":false,\"msg\":\"该手机号已注册\"}}"};
    private final Application app = RuntimeEnvironment.getApplication();

    private void logIn() {
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
    }

    /**
     * A row that is off screen has no view holder, so findViewHolderForAdapterPosition would give
     * null and the itemView read would throw. The list is therefore scrolled to the position and
     * the looper idled first.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        Screens.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Dialogs are attached on a later looper pass, so this idles up to 25 times until a view with
     * the id exists. If the view never appears, the final cast of null and its getText call throw
     * NullPointerException.
     */
    private static String dialogText(int id) {
        for (int i = 0; i < 25 && Screens.find(id) == null; i++) {
            Screens.idle(0);
        }
        return ((TextView) Screens.find(id)).getText().toString();
    }

    /**
     * The toolbar_title extra selects the own-coupons mode, and the idle lets the first list load
     * render.
     */
    private Activity openMine() {
        Activity activity = App.open(new Intent(app, MyCouponNewActivity.class).putExtra("toolbar_title", "我的优惠券"));
        Screens.idle(500);
        return activity;
    }

    @Test
    public void claimByCodeAndGiveAMemberCouponAway() throws Exception {
        StandInServer server = App.server();
        logIn();
        Activity coupons = openMine();
        assertEquals("42", server.await("coupon/uc/myUsables.action", 5000).fields.get("userId"));
        assertTrue(Screens.text().contains("满200减50元"));

        // Row 0 holds the code input. Claiming while it is empty shows a dialog asking for a code
        // or coupon ID.
        row(coupons, 0).findViewById(R.id.text_receive).performClick();
        assertEquals("请先输入优惠码或优惠券ID", dialogText(R.id.dialog_content));
        ((EditText) row(coupons, 0).findViewById(R.id.edit_input)).setText("HY2024");
        // Clearing the recorded requests means the following awaits match only the claim and the
        // reload it causes, not the first load.
        server.clear();
        row(coupons, 0).findViewById(R.id.text_receive).performClick();
        assertEquals("HY2024", server.await("coupon/receive.action", 5000).fields.get("key"));
        Screens.idle(500);
        // A successful claim reloads the usable list and then toasts 领取成功.
        assertNotNull(server.await("coupon/uc/myUsables.action", 5000));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // Row 2 is the member coupon that has a share action. Its click starts
        // CouponForwardActivity, and forwardIntent is kept so the result can be replayed at the
        // end.
        row(coupons, 2).findViewById(R.id.layout_share).performClick();
        Intent forwardIntent = shadowOf(app).getNextStartedActivity();
        Activity forward = App.open(forwardIntent);
        ((EditText) forward.findViewById(R.id.edit_phone)).setText("1390013900");
        forward.findViewById(R.id.text_save).performClick();
        Screens.idle(100);
        // A 10-digit phone is refused on the device: no confirm dialog (ptv_tip) appears.
        assertNull(Screens.find(R.id.ptv_tip));
        ((EditText) forward.findViewById(R.id.edit_phone)).setText("13900139000");
        forward.findViewById(R.id.text_save).performClick();
        // With 11 digits the confirm dialog names the phone, and fl_right confirms it, which sends
        // the phone lookup.
        assertEquals("您要将会员优惠券赠送给手机号为13900139000的好友吗？", dialogText(R.id.ptv_tip));
        Screens.find(R.id.fl_right).performClick();
        assertEquals("13900139000", server.await("user/findUserByTelphone.action", 5000).fields.get("phone"));
        Screens.idle(500);
        assertEquals(View.VISIBLE, forward.findViewById(R.id.text_error).getVisibility());
        // Under the default lookup reply, text_error is shown and no giveUserCoupon arrives within
        // 300 ms.
        assertNull(server.await("coupon/giveUserCoupon.action", 300));

        // A new server answers the lookup with REGISTERED, and the same forward screen, phone
        // still filled in, is submitted again.
        server = Data.server(REGISTERED[0], REGISTERED[1]);
        logIn();
        forward.findViewById(R.id.text_save).performClick();
        Screens.idle(300);
        Screens.find(R.id.fl_right).performClick();
        // The success text begins with two spaces, and the tap below matches the same exact
        // string.
        assertEquals("  赠送成功！", dialogText(R.id.text_tip));
        StandInServer.Request give = server.await("coupon/giveUserCoupon.action", 5000);
        // 9128 is the couponUserId of the row-2 coupon, handed to the forward screen in its
        // intent; the phone goes along as telPhone.
        assertEquals("9128", give.fields.get("couponUserId"));
        assertEquals("13900139000", give.fields.get("telPhone"));
        Screens.tap("  赠送成功！");
        Screens.idle(100);
        // Tapping the success dialog finishes the forward screen with a result set.
        assertTrue(forward.isFinishing());

        server.clear();
        // Activities opened separately are not linked, so the forward result is fed to the coupon
        // list with request code 1, and the list answers by reloading myUsables.
        shadowOf(coupons).receiveResult(forwardIntent, 1, shadowOf(forward).getResultIntent());
        assertNotNull(server.await("coupon/uc/myUsables.action", 5000));
    }

    @Test
    public void leavingTheGiftScreenReportsNoGift() throws Exception {
        App.server();
        logIn();
        // Opened directly with couponUserId, as the share click does.
        Activity forward = App.open(new Intent(app, CouponForwardActivity.class).putExtra("couponUserId", "9128"));
        forward.onBackPressed();
        assertTrue(forward.isFinishing());
        // Backing out sets no result intent, so the list has nothing to reload.
        assertNull(shadowOf(forward).getResultIntent());
    }

    @Test
    public void orderPicksACouponAndGetsItsDiscount() throws Exception {
        // JSON template for one coupon. Its placeholders are couponUserId, the number in couponId,
        // the threshold in the description, and fullPrice; offPrice is fixed at 50.
        String coupon = "{\"couponUserId\":%d,\"couponId\":\"DM%d\",\"couponDesc\":\"满%d减50元\",\"offPrice\":50,"
                + "\"fullPrice\":%d,\"validStartDate\":1704038400000,\"validEndDate\":1893427200000,\"overlyingCouponIds\":[]}";
        // rows lists coupon 9127, usable at a threshold of 200. notCouponRows lists coupon 9130,
        // whose threshold of 1000 exceeds the total price of 300.
        StandInServer server = Data.server("app/coupon/order/myUsables.action.json", "{\"head\":{\"success\":true},\"body\":{\"couponNum\":1,\"rows\":["
                + String.format(coupon, 9127, 1, 200, 200) + "],\"notCouponRows\":[" + String.format(coupon, 9130, 2, 1000, 1000) + "]}}");
        logIn();
        // can_click together with the order extras turns on picker mode. productId travels with
        // the usable-coupons request, as checked below.
        Activity picker = App.open(new Intent(app, MyCouponNewActivity.class).putExtra("can_click", true)
                .putExtra("couponZone", "1").putExtra("ticketInfoString", "[{\"ticketId\":\"t1\",\"num\":1}]")
                .putExtra("productType", "4").putExtra("productId", "a1001").putExtra("totalPrice", 300.0));
        StandInServer.Request usable = server.await("coupon/order/myUsables.action", 5000);
        assertEquals("a1001", usable.fields.get("productId"));
        Screens.idle(500);
        // In this layout the usable coupon sits at position 2 and the title of the unusable
        // section at position 3.
        assertEquals("不可用优惠券", ((TextView) row(picker, 3).findViewById(R.id.text_title)).getText().toString());

        row(picker, 2).performClick();
        // Selecting a row asks the server for the discount, passing the selected couponUserIds as
        // a JSON array, here [9127].
        assertEquals("[9127]", server.await("coupon/order/calculateOffPrice.action", 5000).fields.get("couponUserIds"));
        Screens.idle(300);
        picker.findViewById(R.id.text_save).performClick();
        Screens.idle(800);
        // text_save returns offPrice 50.0 and the selected ids as a long array, then finishes the
        // picker.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(50.0, result.getDoubleExtra("offPrice", 0), 0.001);
        assertArrayEquals(new long[]{9127}, result.getLongArrayExtra("selected_coupon"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void refusedClaimAndGiftShowTheirFailure() throws Exception {
        // Both the claim and the gift fail with success false and a message. The lookup uses
        // REGISTERED so that the gift request is actually sent.
        Data.server(REGISTERED[0], REGISTERED[1], "app/coupon/receive.action.json", "{\"head\":{\"success\":false,\"code\":0,\"msg\":\"优惠码已失效\"}}",
                "app/coupon/giveUserCoupon.action.json", "{\"head\":{\"success\":false,\"code\":0,\"msg\":\"赠送失败\"}}");
        logIn();
        Activity coupons = openMine();
        ((EditText) row(coupons, 0).findViewById(R.id.edit_input)).setText("OLD2019");
        row(coupons, 0).findViewById(R.id.text_receive).performClick();
        // The server's msg for a failed claim shows in the same dialog that asks for an empty
        // code.
        assertEquals("优惠码已失效", dialogText(R.id.dialog_content));

        Activity forward = App.open(new Intent(app, CouponForwardActivity.class).putExtra("couponUserId", "9128"));
        ((EditText) forward.findViewById(R.id.edit_phone)).setText("13900139000");
        forward.findViewById(R.id.text_save).performClick();
        Screens.idle(200);
        Screens.find(R.id.fl_right).performClick();
        // A failed gift shows a fixed message rather than the server's 赠送失败. Even after idling 3.2
        // s the forward screen stays open.
        assertEquals("赠送失败！请稍后重试", dialogText(R.id.text_tip));
        Screens.idle(3200);
        assertFalse(forward.isFinishing());
    }
}
