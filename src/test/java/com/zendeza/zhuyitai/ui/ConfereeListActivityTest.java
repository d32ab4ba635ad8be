/*
 * Covers the frequent-attendee screens in two Robolectric tests that share a StandInServer, plus
 * helpers imported from PhoneOrCodeActivityTest and SelectContactActivityTest. The first test
 * reaches the list from account settings and checks the first page request and the rows. It then
 * deletes a row through a confirm dialog and watches the adapter shrink. The second test opens the
 * edit screen with a title, an empty ActiveConfereesBean and the id-card flag, fills the form and
 * picks province then city from two dialog lists. It checks that a short phone blocks saving,
 * while a valid one sends the add request and returns the new id.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.bean.ActOrderInfo;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.list;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.next;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.tap;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.type;
import static com.zendeza.zhuyitai.ui.SelectContactActivityTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage frequent attendees: the paged list with delete, and adding one (as the order screens open it). */
@RunWith(RobolectricTestRunner.class)
public class ConfereeListActivityTest {
    @Test
    public void listShowsTheAttendeesAndDeleteRemovesOne() throws Exception {
        StandInServer server = App.server();
        Activity setting = App.open(AccountSettingActivity.class.getName());
        PrefsUtils.putConfigString(setting, "user_id", "42");
        PrefsUtils.putConfigString(setting, "user_token", "t0ken");
        tap(setting, R.id.item_common_conferee);
        // The tap in settings started the list screen, and next hands it back as an Activity.
        Activity conferees = next();
        // The first load asks for page 1 with the token stored above.
        StandInServer.Request page = server.await("commonConferee/findCommonConfereesByPage.action", 5000);
        assertEquals("1", page.fields.get("page"));
        assertEquals("t0ken", page.fields.get("token"));
        Screens.idle(500);
        RecyclerView rows = conferees.findViewById(R.id.recycler_view);
        // The first page gives three rows. Position 1 holds 赵敏, whose id cf102 the delete request
        // must carry.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("赵敏", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_name)).getText().toString());

        // Tapping the row's delete area opens a MaterialDialog; the delete is sent only once its
        // positive button is pressed.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("cf102", server.await("commonConferee/deleteCommonConferee.action", 5000).fields.get("id"));
        Screens.idle(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once the success toast shows, the row is gone from the adapter, leaving 2 of the 3.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void addAttendeeNeedsAValidPhoneAndARegion() throws Exception {
        StandInServer server = App.server();
        // Login values go into the application's prefs because no activity exists yet to write
        // through.
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        // The extras are a toolbar title, a fresh ActiveConfereesBean to fill, and
        // active_is_need_id_card set to 1. With that flag, the id card number typed below is sent
        // as idCardNum.
        Activity edit = App.open(new Intent(RuntimeEnvironment.getApplication(), EditConfereeActivity.class)
                .putExtra("toolbar_title", "添加参会人")
                .putExtra("active_conferee", new ActOrderInfo.ActiveConfereesBean())
                .putExtra("active_is_need_id_card", "1"));
        type(edit, R.id.edit_name, "孙丽");
        // The phone has only ten digits, so the first save below is refused; it is replaced with
        // eleven digits later.
        type(edit, R.id.edit_phone, "1356666777");
        type(edit, R.id.edit_dept, "护理部");
        type(edit, R.id.edit_job, "护士长");
        type(edit, R.id.edit_id_card, "110101199001011234");
        type(edit, R.id.edit_company, "北京协和医院");
        // Typing the company name sends a keyword lookup whose keyword field echoes the typed
        // text.
        assertEquals("北京协和医院", server.await("comm/order/findInvoiceInfoByKeyword.action", 5000).fields.get("keyword"));

        // The area picker loads provinces first, then cities for the chosen province. Each pick is
        // row 0 of the list in the latest dialog's decor view.
        tap(edit, R.id.layout_area);
        server.await("location/getProvince.action", 5000);
        Screens.idle(500);
        list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        // Picking province row 0 sends provinceId 110000 with the city query.
        assertEquals("110000", server.await("location/getCity.action", 5000).fields.get("provinceId"));
        Screens.idle(500);
        list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        // After the city pick, the area text joins province and city with a dash.
        assertEquals("北京市-市辖区", ((TextView) edit.findViewById(R.id.text_area)).getText().toString());

        tap(edit, R.id.text_save);
        // While the phone has ten digits, save is refused with the phone message, and no add
        // request is sent; dialogText reads that dialog.
        assertEquals("请输入正确的手机号码", dialogText());
        type(edit, R.id.edit_phone, "13566667777");
        tap(edit, R.id.text_save);
        StandInServer.Request add = server.await("commonConferee/addCommonConferee.action", 5000);
        assertEquals("42", add.fields.get("userId"));
        assertEquals("孙丽", add.fields.get("userName"));
        assertEquals("13566667777", add.fields.get("telephone"));
        // The region ids come from the two picks: 110000 for the province row and 110100 for the
        // city row.
        assertEquals("110000", add.fields.get("companyProvinceId"));
        assertEquals("110100", add.fields.get("companyCityId"));
        assertEquals("110101199001011234", add.fields.get("idCardNum"));
        Screens.idle(500);
        assertTrue(edit.isFinishing());
        // The screen finishes and returns the new attendee's id, cf201, in its result intent as
        // active_conferee_id.
        assertEquals("cf201", shadowOf(edit).getResultIntent().getStringExtra("active_conferee_id"));
    }
}
