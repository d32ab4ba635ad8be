/*
 * Covers the contact list reached from account settings. The list request carries the stored
 * token, a new contact's input is checked before it is sent, and edits, deletes and the empty case
 * all change the list. A @Before step logs in by writing a user id and token, taps the contacts
 * item, and keeps the opened list and its RecyclerView in fields the tests share. Robolectric
 * records started activities instead of running them to a result, so each test hands the edit
 * screen's result intent back to the list by hand before counting rows.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.next;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.tap;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage my contacts from account settings: list, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {
    /**
     * Set afresh before every test by openContacts.
     */
    private StandInServer server;
    private Activity contacts;
    private RecyclerView list;

    @Before
    public void openContacts() throws Exception {
        server = App.server();
        Context app = RuntimeEnvironment.getApplication();
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        Activity setting = App.open(AccountSettingActivity.class.getName());
        tap(setting, R.id.item_linkman);
        // next, tap and type come from PhoneOrCodeActivityTest; here next yields the opened
        // Activity itself.
        contacts = next();
        // Waiting on the list request proves the token read from preferences was sent. The idle
        // wait lets the reply fill the list before row is used.
        assertEquals("t0ken", server.await("contacts/getContactsList.action", 5000).fields.get("token"));
        Screens.idle(500);
        list = contacts.findViewById(R.id.recycler_view);
    }

    /**
     * Reads a view inside the row at the given adapter position. The row must be laid out;
     * otherwise the view holder is null and this throws.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Returns the message of the dialog currently on screen, used for the input checks on the edit
     * screen.
     */
    static String dialogText() {
        return ((TextView) Screens.find(R.id.dialog_content)).getText().toString();
    }

    @Test
    public void addContactChecksTheInputAndShowsTheNewContact() throws Exception {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王建国", ((TextView) row(0, R.id.text_contact_name)).getText().toString());
        // The first contact is the default one, so its default marker is shown.
        assertEquals(View.VISIBLE, row(0, R.id.text_default).getVisibility());
        tap(contacts, R.id.button_add);
        Activity edit = next();
        tap(edit, R.id.text_save);
        // Saving with nothing filled in is refused with a dialog asking for the contact details,
        // before any phone check.
        assertEquals("请输入联系人信息", dialogText());
        type(edit, R.id.edit_name, "张伟");
        // A ten-digit number is rejected as a wrong contact; the eleven-digit number below passes.
        type(edit, R.id.edit_phone, "1391111222");
        tap(edit, R.id.text_save);
        assertEquals("请输入正确的联系方式", dialogText());
        type(edit, R.id.edit_phone, "13955556666");
        tap(edit, R.id.text_save);
        StandInServer.Request add = server.await("contacts/addContacts.action", 5000);
        assertEquals("张伟", add.fields.get("contactsName"));
        assertEquals("13955556666", add.fields.get("phone"));
        // A contact added while others exist is sent with isDefault 0.
        assertEquals("0", add.fields.get("isDefault"));
        Screens.idle(500);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        ShadowActivity shadow = shadowOf(contacts);
        // The result goes back with code 1 and the edit screen's result intent. After that the
        // list holds the two loaded contacts plus the new one.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1, shadowOf(edit).getResultIntent());
        Screens.idle(300);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void editAsksBeforeLeavingUnsavedAndDeleteRemovesTheContact() throws Exception {
        // Row 1 is the second contact; its edit screen opens with the name already filled in.
        row(1, R.id.layout_edit).performClick();
        Activity edit = next();
        assertEquals("刘芳", ((TextView) edit.findViewById(R.id.edit_name)).getText().toString());
        type(edit, R.id.edit_phone, "13700001111");
        // Pressing back with an unsaved change raises the leave confirmation, and the test then
        // saves from the edit screen.
        edit.onBackPressed();
        assertEquals("确认要离开当前页面？", ((TextView) Screens.find(R.id.ptv_title)).getText().toString());
        tap(edit, R.id.text_save);
        StandInServer.Request update = server.await("contacts/updateContacts.action", 5000);
        // The update names the contact by its id c102 and carries the new phone.
        assertEquals("c102", update.fields.get("contactsId"));
        assertEquals("13700001111", update.fields.get("phone"));
        Screens.idle(500);
        Intent result = shadowOf(edit).getResultIntent();
        shadowOf(contacts).receiveResult(shadowOf(contacts).getNextStartedActivityForResult().intent, 1, result);
        Screens.idle(300);
        assertEquals("13700001111", ((TextView) row(1, R.id.text_contact_phone)).getText().toString());

        row(1, R.id.layout_delete).performClick();
        // Clicking fl_right in the dialog confirms the delete. The request must carry the same id
        // and leave one row.
        Screens.find(R.id.fl_right).performClick();
        StandInServer.Request delete = server.await("contacts/deleteContacts.action", 5000);
        assertEquals("c102", delete.fields.get("contactsId"));
        Screens.idle(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void withNoContactsYetTheFirstCanBeAdded() throws Exception {
        // The list reply has a head but no body, so the screen opens with no contacts.
        server = Data.server("app/contacts/getContactsList.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"查询成功\"}}");
        Activity empty = App.open(SelectContactActivity.class.getName());
        tap(empty, R.id.button_add);
        Activity edit = next();
        // With no contacts, the add screen is told through is_first_add_contact that this is the
        // first one.
        assertTrue(edit.getIntent().getBooleanExtra("is_first_add_contact", false));
        type(edit, R.id.edit_name, "张伟");
        type(edit, R.id.edit_phone, "13955556666");
        tap(edit, R.id.text_save);
        server.await("contacts/addContacts.action", 5000);
        Screens.idle(500);
        ShadowActivity shadow = shadowOf(empty);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1, shadowOf(edit).getResultIntent());
        Screens.idle(300);
        // After the result comes back, the list that started empty holds one row.
        assertEquals(1, ((RecyclerView) empty.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
