/*
 * Lets the user add a contact or edit an existing one (name, phone and a default flag), then posts
 * it to the backend. onCreate reads the intent extras and calls onHide to fill the fields. The
 * save tap runs validateAndSave, which only calls saveContact once every check passes. A
 * successful response is copied into selectedContact, which finishWithResult hands back to the
 * caller. Every request carries REQUEST_TAG so that onDestroy can cancel a save that is still
 * pending.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ContactNew;
import com.zendeza.zhuyitai.bean.Contacts;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.WrongOrderDialog;
import com.zendeza.zhuyitai.view.ExitDialog;

import okhttp3.Call;

public class EditContactActivity extends BaseActivity {
    /**
     * saveContact tags each request with this value and onDestroy cancels by it, so both must use
     * the same constant.
     */
    private static final String REQUEST_TAG = "Contact_Http_Request";

    @BindView(R.id.text_save)
    PFLightTextView textSave;

    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.checkbox_contact)
    SmoothCheckBox checkboxContact;

    private String toolbarTitle;

    /**
     * Comes from the "is_first_add_contact" extra and defaults to false; when true, onHide checks
     * the default box.
     */
    private boolean isFirstAdd;

    private String userToken;

    /**
     * Null means add mode, non-null means edit mode. It holds the contact passed in as
     * "selected_contact", and after a successful save it holds the values that were saved.
     */
    private Contacts.BodyEntity selectedContact;

    private String userId;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown on this screen.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_edit;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * The caller gets the contact under "selected_contact" with result code 1, which is not
     * RESULT_OK (-1), so the caller must test for 1.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("selected_contact", selectedContact);
        setResult(1, intent);
        finish();
    }

    private void saveContact() {
        // A network type of 0 counts as offline, and the method returns before building any
        // request.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        ToastUtils.showToast("正在保存..");

        // The casts below assume this builder is a PostFormBuilder; addParams is only reached
        // through those casts.
        OkHttpRequestBuilder requestBuilder = DeviceUtils.buildPostParams();

        // A new contact is added, an existing one is updated by its id
        if (selectedContact == null) {
            requestBuilder.url("http://app2.backend.example/app/contacts/addContacts.action");
        } else {
            ((PostFormBuilder) requestBuilder.url("http://app2.backend.example/app/contacts/updateContacts.action"))
                    .addParams("contactsId", String.valueOf(selectedContact.contacts_id));
        }

        // Token and user id are read from preferences again on every save, not cached from
        // onCreate.
        userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
        userId = PrefsUtils.getConfigString(context, "user_id", "");

        ((PostFormBuilder) requestBuilder.tag(REQUEST_TAG)).addParams("token", userToken).addParams("userId", userId)
                .addParams("contactsName", editName.getText().toString()).addParams("phone", editPhone.getText().toString())
                .addParams("isDefault", checkboxContact.isChecked() ? "1" : "0")
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // head.success alone decides the outcome. Its msg is shown as a toast on success
                // and in a dialog on failure.
                ContactNew cn = JsonUtils.fromJson(response, ContactNew.class);
                if (cn.head.success) {
                    ToastUtils.showToast(cn.head.msg);

                    // For a new contact the id comes from the response body; an update keeps the
                    // id that was already sent as "contactsId".
                    if (selectedContact == null) {
                        selectedContact = new Contacts.BodyEntity();
                        selectedContact.contacts_id = cn.body.contacts_id;
                    }

                    selectedContact.contacts_name = editName.getText().toString();
                    selectedContact.phone = editPhone.getText().toString();
                    // The same "1"/"0" encoding as the request is used, so onBackPressed and
                    // onHide can compare against it later.
                    selectedContact.is_default = checkboxContact.isChecked() ? "1" : "0";

                    finishWithResult();
                } else {
                    // On failure the activity stays open and the fields keep their edits.
                    new WrongOrderDialog(activity, cn.head.msg).show();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, "+8613800000000"
     * gets the country-code dialog before the phone regex runs, and an 11-character name with a
     * valid phone fails only on the length check.
     */
    public void validateAndSave() {
        if (editName.getText().length() > 0 && editPhone.getText().length() > 0) {
            if (editPhone.getText().toString().startsWith("+")) {
                new WrongOrderDialog(activity, "抱歉，请不要输入国际电话区号，请您直接填写中国大陆手机号码").show();
            } else if (!RegexUtils.isPhoneNumber(editPhone.getText().toString())) {
                new WrongOrderDialog(activity, "请输入正确的联系方式").show();
            } else if (editName.length() > 10) {
                new WrongOrderDialog(activity, "联系人长度不能大于10位").show();
            } else {
                saveContact();
            }
        } else {
            new WrongOrderDialog(activity, "请输入联系人信息").show();
        }
    }

    /**
     * Called once from onCreate to fill the UI. It only ever checks the box, never unchecks it,
     * and isFirstAdd is applied last, so it overrides a contact whose is_default is not "1".
     */
    @Override
    public void onHide() {
        setToolbarTitle(toolbarTitle);
        TextViewUtils.bindEditText(editName);
        TextViewUtils.bindEditText(editPhone);

        if (selectedContact != null) {
            if (!TextUtils.isEmpty(selectedContact.contacts_name)) {
                editName.setText(selectedContact.contacts_name);
                editName.setSelection(editName.getText().length());
            }

            if (!TextUtils.isEmpty(selectedContact.phone)) {
                editPhone.setText(selectedContact.phone);
                editPhone.setSelection(editPhone.getText().length());
            }

            // Only the exact string "1" counts as default; any other value leaves the box as the
            // layout set it.
            if ("1".equals(selectedContact.is_default)) {
                checkboxContact.setChecked(true, true);
            }
        }

        if (isFirstAdd) {
            checkboxContact.setChecked(true, true);
        }
    }

    /**
     * In add mode the screen always closes without asking, even if text was typed. In edit mode,
     * any difference asks first: for example, changing only the default flag from "1" to "0" shows
     * the ExitDialog. A null name or phone on the contact never equals the field text, so that
     * case also shows the dialog.
     */
    @Override
    public void onBackPressed() {
        final String isDefault = checkboxContact.isChecked() ? "1" : "0";

        // Ask before leaving when an existing contact has unsaved changes
        if (selectedContact == null ||
                (editName.getText().toString().equals(selectedContact.contacts_name) &&
                editPhone.getText().toString().equals(selectedContact.phone) &&
                isDefault.equals(selectedContact.is_default))) {
            super.onBackPressed();
        } else {
            new ExitDialog(activity, "确认要离开当前页面？").show();
        }
    }

    /**
     * Both the save button and the checkbox row go to this method; tapping the row flips the
     * checkbox with its animation.
     */
    @OnClick({R.id.text_save, R.id.layout_check})
    public void onClick(View view) {
        if (view.getId() == R.id.text_save) {
            validateAndSave();
        }

        if (view.getId() == R.id.layout_check) {
            checkboxContact.setChecked(!checkboxContact.isChecked(), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null when the caller passes no title.
        toolbarTitle = getIntent().getStringExtra("toolbar_title");

        isFirstAdd = getIntent().getBooleanExtra("is_first_add_contact", false);
        // A missing extra gives null, which puts the screen in add mode. The extra must be the
        // Parcelable that finishWithResult also sends.
        selectedContact = getIntent().getParcelableExtra("selected_contact");

        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any save still pending under REQUEST_TAG when the activity is destroyed.
        OkHttpUtils.getInstance().cancelTag(REQUEST_TAG);
    }
}
