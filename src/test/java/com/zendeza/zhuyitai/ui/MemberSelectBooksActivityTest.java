/*
 * Covers claiming member gift books from the member centre. The select screen asks findBook with
 * the token and counts the copies chosen with each row's checkbox and plus button. It refuses to
 * go on until four are chosen, naming how many remain, and then starts MemberBooksAddressActivity
 * with the sum. The address screen checks the receiver's name and then the phone. It then posts
 * saveMemberBook with the books, phone and address, and starts MemberBookSuccessActivity only
 * after a successful reply. The second test opens the address screen directly with a prepared
 * selection and a refusing reply.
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
import com.zendeza.zhuyitai.bean.MemberBooks;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Claim the member gift books: exactly four copies, a receiver's address, then the claim. */
@RunWith(RobolectricTestRunner.class)
public class MemberSelectBooksActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void logIn() {
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
    }

    /**
     * Clicks, idles 100 ms so posted work such as a toast can run, and returns the latest toast
     * text; if the click shows no toast, that text is whatever an earlier step left.
     */
    private static String tap(View view) {
        view.performClick();
        Screens.idle(100);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the add-address form, fills its three fields and confirms; any toast for a missing
     * field is left as the latest toast for the caller to check.
     */
    private static void fillAddress(Activity activity, String name, String phone, String address) {
        activity.findViewById(R.id.layout_add_address).performClick();
        ((EditText) Screens.find(R.id.edit_name)).setText(name);
        ((EditText) Screens.find(R.id.edit_phone)).setText(phone);
        ((EditText) Screens.find(R.id.edit_address)).setText(address);
        tap(Screens.find(R.id.text_confirm));
    }

    @Test
    public void fourBooksAndAnAddressMakeTheClaim() throws Exception {
        StandInServer server = App.server();
        logIn();
        Activity centre = App.open(MemberCenterActivity.class.getName());
        centre.findViewById(R.id.layout_receive).performClick();
        Activity activity = App.open(shadowOf(app).getNextStartedActivity());
        assertEquals("t0ken", server.await("books/findBook.action", 5000).fields.get("token"));
        Screens.idle(300);
        // The row view is looked up again inside the loop below rather than reused from here.
        View book = ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("医院建筑设计指南", ((TextView) book.findViewById(R.id.text_name)).getText().toString());
        // With nothing chosen, the submit toast asks for 4 more books; one checkbox tick brings
        // that to 3, so a tick counts as one copy.
        assertEquals("您还需要再选择4本书", tap(activity.findViewById(R.id.text_submit)));
        tap(book.findViewById(R.id.checkbox_single));
        assertEquals("您还需要再选择3本书", tap(activity.findViewById(R.id.text_submit)));
        // One tick plus four adds would make five, but the claim below records 4 copies, so adds
        // past four are not counted.
        for (int i = 0; i < 4; i++) {
            tap(((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_add));
        }
        // The sum shown for the four copies must reach the address screen unchanged, with a ¥
        // prefix.
        assertEquals("512.00", ((TextView) activity.findViewById(R.id.text_sum_price)).getText().toString());
        activity.findViewById(R.id.text_submit).performClick();

        Activity address = App.open(shadowOf(app).getNextStartedActivity());
        assertEquals("¥512.00", ((TextView) address.findViewById(R.id.text_sum_price)).getText().toString());
        // Submitting with no address is refused for the name first; filling only the name then
        // gives the phone message, so the name is checked before the phone.
        assertEquals("请填写收货人姓名", tap(address.findViewById(R.id.text_submit)));
        fillAddress(address, "张工", "", "");
        assertEquals("请填写收货人手机号", ShadowToast.getTextOfLatestToast());
        fillAddress(address, "张工", "13800138000", "北京市海淀区学院路30号");
        address.findViewById(R.id.text_submit).performClick();
        StandInServer.Request claim = server.await("member/book/saveMemberBook.action", 5000);
        // books joins each chosen id and count as id-count followed by a comma: book b1 with 4
        // copies gives b1-4,.
        assertEquals("b1-4,", claim.fields.get("books"));
        assertEquals("13800138000", claim.fields.get("phone"));
        assertEquals("北京市海淀区学院路30号", claim.fields.get("address"));
        Screens.idle(300);
        assertEquals(MemberBookSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedClaimShowsTheServerMessage() throws Exception {
        Data.server("app/api/member/book/saveMemberBook.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"本期赠书已领取\"},\"body\":{}}");
        logIn();
        // Builds the list the select screen would pass, one book b1 with four copies, under the
        // member_selected_books extra, so this test starts at the address screen.
        MemberBooks.BodyBean book = new MemberBooks.BodyBean();
        book.bookId = "b1";
        book.selectCount = 4;
        ArrayList<MemberBooks.BodyBean> books = new ArrayList<>();
        books.add(book);
        Activity address = App.open(new Intent(app, MemberBooksAddressActivity.class).putParcelableArrayListExtra("member_selected_books", books));
        fillAddress(address, "张工", "13800138000", "北京市海淀区学院路30号");
        address.findViewById(R.id.text_submit).performClick();
        Screens.idle(800);
        assertEquals("本期赠书已领取", ShadowToast.getTextOfLatestToast());
        // A refused claim shows the server's message and must start no success screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
