/*
 * Lets the user fill in or edit one conference attendee, then posts the record to the server and
 * hands the saved attendee back to the calling screen. onCreate reads the intent extras, then
 * onHide fills the form and wires every listener, so the extras must be read first. The company
 * field searches the server as the user types and shows matches in a popup, whose choice comes
 * back through onBodySelected. The area row opens a two-level province/city picker fed from server
 * lists. provinceId and cityId are written by the prefill and the picker, and read by the
 * completeness check, the back-press comparison and the save request.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActOrderInfo;
import com.zendeza.zhuyitai.bean.AreaCompany;
import com.zendeza.zhuyitai.bean.CommonConferee;
import com.zendeza.zhuyitai.bean.InvoiceMatch;
import com.zendeza.zhuyitai.callback.InvoiceBodyListener;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ExitDialog;
import com.zendeza.zhuyitai.view.InvoiceMatchPopup;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.WrongOrderDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Reports its company pick through InvoiceBodyListener, so it passes itself as the listener when
 * it builds the InvoiceMatchPopup.
 */
public class EditConfereeActivity extends BaseActivity implements InvoiceBodyListener {

    @BindView(R.id.text_save)
    PFLightTextView textSave;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.text_area)
    PFLightTextView textArea;
    @BindView(R.id.edit_dept)
    EditText editDept;
    @BindView(R.id.edit_job)
    EditText editJob;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.tip_id_card)
    TextView tipIdCard;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.spot_2)
    TextView spot_2;
    @BindView(R.id.tips_2)
    TextView tips_2;
    @BindView(R.id.layout_area)
    RelativeLayout layoutArea;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Built lazily on the first successful company search and reused afterwards; null until then.
     */
    private InvoiceMatchPopup companyPopup;
    /**
     * Province list cached from getProvince.action by either loadSavedRegion or loadProvinces;
     * while it is null, tapping the area row fetches it instead of opening the picker.
     */
    private List<AreaCompany.BodyBean> provinces;
    private String userToken;
    private String userId;
    private String toolbarTitle;
    private ActOrderInfo.ActiveConfereesBean activeConferee;
    /**
     * whichTicket and inTicket are never read here; they are only carried from the incoming intent
     * into the result intent.
     */
    private int whichTicket;
    private int inTicket;
    /**
     * Scroll target for the ScrollView, taken once after the first layout as the company field's
     * window y minus 100dp.
     */
    private int scrollOffset;
    /**
     * Window y of the company field recorded 200ms after the first scroll; 0 until then.
     * scrollToCompany skips scrolling when the field is already within 20dp of it.
     */
    private int expectedCompanyY;
    /**
     * "1" shows the ID-card field and makes it required; isFormComplete also accepts "0" for the
     * not-required case.
     */
    private String needIdCard;
    /**
     * Start as empty strings and may become null when copied from the attendee; every check uses
     * TextUtils.isEmpty, which treats both the same way.
     */
    private String provinceId = "";
    private String cityId = "";
    /**
     * provinceName and cityName are set only by loadSavedRegion or the picker, and they are the
     * names sent on save and copied into the result.
     */
    private String provinceName;
    private String cityName;

    // set when a matched company fills the field, so that this change starts no new search
    private boolean suppressSearch;

    /**
     * The bottom dialog and the selector are each created on the first tap of the area row and
     * reused, so the picker keeps its levels between openings.
     */
    private chihane.jdaddressselector.BottomDialog addressDialog;
    private Selector addressSelector;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_conferee;
    }

    /**
     * Returning false keeps the activity's options menu from being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All values come from the intent; the two ints default to 0 and needIdCard stays null
        // when the caller omits it.
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        activeConferee = getIntent().getParcelableExtra("active_conferee");
        whichTicket = getIntent().getIntExtra("active_conferee_which_ticket", 0);
        inTicket = getIntent().getIntExtra("active_conferee_in_ticket", 0);
        needIdCard = getIntent().getStringExtra("active_is_need_id_card");
        // onHide is the method that fills the form and sets up listeners, so it runs once here
        // after the extras are stored.
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests that were tagged with this activity's string, so their
        // callbacks do not touch views after destroy.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onHide() {
        setToolbarTitle(toolbarTitle);
        // With no attendee the fields stay blank and the ids stay "", which keeps the save button
        // grey until the user picks an area.
        if (activeConferee != null) {
            if (!TextUtils.isEmpty(activeConferee.confereeName)) {
                editName.setText(activeConferee.confereeName);
                // Puts the cursor at the end of the prefilled text, and does the same for each
                // field below.
                editName.setSelection(editName.getText().length());
            }
            if (!TextUtils.isEmpty(activeConferee.confereePhone)) {
                editPhone.setText(activeConferee.confereePhone);
                editPhone.setSelection(editPhone.getText().length());
            }
            if (!TextUtils.isEmpty(activeConferee.dept)) {
                editDept.setText(activeConferee.dept);
                editDept.setSelection(editDept.getText().length());
            }
            // The job field shows post and falls back to duty, which is why onBackPressed accepts
            // a match with either one.
            if (!TextUtils.isEmpty(activeConferee.post)) {
                editJob.setText(activeConferee.post);
                editJob.setSelection(editJob.getText().length());
            } else {
                if (!TextUtils.isEmpty(activeConferee.duty)) {
                    editJob.setText(activeConferee.duty);
                    editJob.setSelection(editJob.getText().length());
                }
            }
            if (!TextUtils.isEmpty(activeConferee.email)) {
                editEmail.setText(activeConferee.email);
                editEmail.setSelection(editEmail.getText().length());
            }
            if ("1".equals(needIdCard)) {
                if (!TextUtils.isEmpty(activeConferee.idCardNum)) {
                    editIdCard.setText(activeConferee.idCardNum);
                    editIdCard.setSelection(editIdCard.getText().length());
                }
            }
            if (!TextUtils.isEmpty(activeConferee.companyName)) {
                editCompany.setText(activeConferee.companyName);
                editCompany.setSelection(editCompany.getText().length());
            }
            // Builds "Province-City" and adds the hyphen only when both parts exist. Province "P"
            // with city "C" gives "P-C", and city "C" alone gives "C".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(activeConferee.companyProvinceName)) {
                sb.append(activeConferee.companyProvinceName);
            }
            if (!TextUtils.isEmpty(activeConferee.companyCityName)) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append("-");
                }
                sb.append(activeConferee.companyCityName);
            }
            textArea.setText(sb.toString());
            // The ids are copied without the names; loadSavedRegion then fetches the names that go
            // with these ids.
            provinceId = activeConferee.companyProvinceId;
            cityId = activeConferee.companyCityId;
        }

        // One shared watcher, so any edit in these fields, or a new area text, re-evaluates the
        // save button's look.
        SaveButtonWatcher textWatch = new SaveButtonWatcher();
        editName.addTextChangedListener(textWatch);
        editPhone.addTextChangedListener(textWatch);
        editDept.addTextChangedListener(textWatch);
        editJob.addTextChangedListener(textWatch);
        editCompany.addTextChangedListener(textWatch);
        textArea.addTextChangedListener(textWatch);

        TextViewUtils.bindEditText(editName);
        TextViewUtils.bindEditText(editPhone);
        TextViewUtils.bindEditText(editDept);
        TextViewUtils.bindEditText(editJob);
        TextViewUtils.bindEditText(editCompany);
        TextViewUtils.bindEditText(editEmail);

        // The ID-card field gets the watcher only when it is required, because only then does it
        // take part in isFormComplete.
        if ("1".equals(needIdCard)) {
            tipIdCard.setVisibility(View.VISIBLE);
            editIdCard.setVisibility(View.VISIBLE);
            spot_2.setVisibility(View.VISIBLE);
            tips_2.setVisibility(View.VISIBLE);
            editIdCard.addTextChangedListener(textWatch);
            TextViewUtils.bindEditText(editIdCard);
        } else {
            tipIdCard.setVisibility(View.GONE);
            editIdCard.setVisibility(View.GONE);
            spot_2.setVisibility(View.GONE);
            tips_2.setVisibility(View.GONE);
        }

        // These calls must come after the prefill. setupCompanyInput's text watcher is added after
        // the prefill's setText, so loading a company name does not start a search, and
        // updateSaveButton sees the filled values.
        setupCompanyInput();
        loadSavedRegion();
        setupAreaPicker();
        updateSaveButton();
    }

    /**
     * A tap does nothing while the form is incomplete; once it is complete, validateAndSave runs
     * the stricter checks.
     */
    @OnClick(R.id.text_save)
    public void onClick() {
        if (isFormComplete()) {
            validateAndSave();
        }
    }

    /**
     * Called by InvoiceMatchPopup when a match is chosen. A choice with no name clears the field;
     * otherwise the flag makes the company watcher skip the search this setText would trigger.
     */
    @Override
    public void onBodySelected(InvoiceMatch.BodyBean body) {
        if (companyPopup != null && companyPopup.isShowing()) {
            companyPopup.dismiss();
        }
        if (null == body || TextUtils.isEmpty(body.companyName)) {
            editCompany.setText("");
        } else {
            suppressSearch = true;
            editCompany.setText(body.companyName);
            editCompany.setSelection(editCompany.getText().length());
        }
    }

    /**
     * Only afterTextChanged does any work: it restyles the save button after each edit.
     */
    class SaveButtonWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSaveButton();
        }
    }

    /**
     * Completeness needs name, phone, department, job, company, both area ids and, when needIdCard
     * is "1", an ID-card number. Email never counts. Lengths are only checked for non-zero; format
     * is checked later in validateAndSave.
     */
    public boolean isFormComplete() {
        return editName.getText().length() != 0
                && editPhone.getText().length() != 0
                && editDept.getText().length() != 0
                && editJob.getText().length() != 0
                && ("0".equals(needIdCard)
                || ("1".equals(needIdCard)
                && editIdCard.getText().length() > 0))
                && editCompany.getText().length() != 0
                && !TextUtils.isEmpty(provinceId)
                && !TextUtils.isEmpty(cityId);
    }

    /**
     * Uses a blue selector background with white text when complete, and a flat grey background
     * with grey text otherwise; it does not disable clicks.
     */
    public void updateSaveButton() {
        if (isFormComplete()) {
            textSave.setBackground(DisplayUtils.getDrawable(R.drawable.button_blue_selector));
            textSave.setTextColor(DisplayUtils.getColor(R.color.white));
        } else {
            textSave.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
            textSave.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
        }
    }

    /**
     * Checks run in form order and stop at the first failure, which is shown in a
     * WrongOrderDialog. The phone must pass RegexUtils.isPhoneNumber, not just be non-empty. The
     * ID card is only checked for presence.
     */
    public void validateAndSave() {
        if (editName.getText().length() == 0) {
            new WrongOrderDialog(activity, "请输入参会人的姓名").show();
            return;
        }
        if (!RegexUtils.isPhoneNumber(editPhone.getText().toString())) {
            new WrongOrderDialog(activity, "请输入正确的手机号码").show();
            return;
        }
        if (editCompany.getText().length() == 0) {
            new WrongOrderDialog(activity, "请输入参会人的单位").show();
            return;
        }
        if (editDept.getText().length() == 0) {
            new WrongOrderDialog(activity, "请输入参会人的部门").show();
            return;
        }
        if (editJob.getText().length() == 0) {
            new WrongOrderDialog(activity, "请输入参会人的职务").show();
            return;
        }
        if ("1".equals(needIdCard)) {
            if (editIdCard.getText().length() == 0) {
                new WrongOrderDialog(activity, "请输入正确的身份证号码").show();
                return;
            }
        }
        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {
            new WrongOrderDialog(activity, "请选择参会单位所属地区").show();
            return;
        }
        saveConferee();
    }

    /**
     * Leaves at once when the five main text fields are empty. Company, email and area are not
     * considered in that first test.
     */
    @Override
    public void onBackPressed() {
        if (editName.getText().length() == 0
                && editPhone.getText().length() == 0
                && editDept.getText().length() == 0
                && editJob.getText().length() == 0
                && editIdCard.getText().length() == 0) {
            super.onBackPressed();
            return;
        }
        // Also leaves when every field still equals the loaded attendee. The job may match post or
        // duty. An area id that is empty or unchanged counts as a match. Any other state asks for
        // confirmation in an ExitDialog.
        if (activeConferee != null
                && editName.getText().toString().equals(activeConferee.confereeName)
                && editPhone.getText().toString().equals(activeConferee.confereePhone)
                && editDept.getText().toString().equals(activeConferee.dept)
                && (editJob.getText().toString().equals(activeConferee.post)
                || editJob.getText().toString().equals(activeConferee.duty))
                && editEmail.getText().toString().equals(activeConferee.email)
                && ("0".equals(needIdCard)
                || ("1".equals(needIdCard) && editIdCard.getText().toString().equals(activeConferee.idCardNum)))
                && editCompany.getText().toString().equals(activeConferee.companyName)
                && (TextUtils.isEmpty(provinceId) || provinceId.equals(activeConferee.companyProvinceId))
                && (TextUtils.isEmpty(cityId) || cityId.equals(activeConferee.companyCityId))) {
            super.onBackPressed();
            return;
        }
        new ExitDialog(activity, "确认要离开当前页面？").show();
    }

    /**
     * Runs only when both ids were prefilled. It fetches the provinces, then that province's
     * cities, to turn the ids into names for the area text.
     */
    private void loadSavedRegion() {
        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) return;
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/location/getProvince.action")
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("地址： " + response);
                        if (response == null) return;
                        AreaCompany areaCompany = JsonUtils.fromJson(response, AreaCompany.class);
                        if (areaCompany == null || areaCompany.head == null || areaCompany.body == null)
                            return;
                        // Caching the list here lets a later tap on the area row open the picker
                        // without fetching provinces again.
                        provinces = areaCompany.body;
                        for (AreaCompany.BodyBean prov : provinces) {
                            // If no entry matches, provinceName keeps its previous value and only
                            // the city part may appear in the text.
                            if (provinceId.equals(prov.id)) {
                                provinceName = prov.name;
                                break;
                            }
                        }
                        // The city request is chained inside the province callback, so it starts
                        // only after provinceName has been resolved, and the text built below can
                        // hold both names.
                        DeviceUtils.buildPostParams()
                                .url("http://app2.service.example/app/location/getCity.action")
                                .tag(this.toString())
                                .addParams("provinceId", provinceId)
                                .build().connTimeOut(5000L)
                                .execute(new LoginCheckCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        super.onError(call, e);
                                        ToastUtils.showToast("网络异常，请稍后重试");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        if (response == null) return;
                                        AreaCompany city = JsonUtils.fromJson(response, AreaCompany.class);
                                        if (city == null || city.head == null || city.body == null)
                                            return;
                                        for (AreaCompany.BodyBean cityAdd : city.body) {
                                            if (cityId.equals(cityAdd.id)) {
                                                cityName = cityAdd.name;
                                                break;
                                            }
                                        }
                                        StringBuilder sb = new StringBuilder();
                                        if (!TextUtils.isEmpty(provinceName)) {
                                            sb.append(provinceName);
                                        }
                                        if (!TextUtils.isEmpty(cityName)) {
                                            if (!TextUtils.isEmpty(sb.toString())) {
                                                sb.append("-");
                                            }
                                            sb.append(cityName);
                                        }
                                        textArea.setText(sb.toString());
                                    }
                                });
                    }
                });
    }

    /**
     * Each tap either fetches the province list or opens the picker. The selected listener is
     * replaced on every tap, while the selector and the dialog are built once.
     */
    private void setupAreaPicker() {
        layoutArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (provinces == null) {
                    // loadProvinces calls performClick when it succeeds, so this same listener
                    // runs again and takes the picker path. After a failed fetch, the next tap
                    // retries.
                    loadProvinces();
                    return;
                }
                if (addressSelector == null) {
                    // The second argument gives two levels. Level 0 gets the cached provinces, and
                    // any deeper level gets the cities of the id chosen above it.
                    addressSelector = new Selector(activity, 2);
                    addressSelector.setDataProvider(new DataProvider() {
                        @Override
                        public void provideData(int level, String selectedId, final DataProvider.DataReceiver selector) {
                            if (level == 0) {
                                selector.send(provinces);
                            } else {
                                loadCities(selector, selectedId);
                            }
                        }
                    });
                }
                addressSelector.setSelectedListener(new SelectedListener() {
                    @Override
                    public void onAddressSelected(ArrayList<chihane.jdaddressselector.ISelectAble> selectedAddresses) {
                        // Joins the chosen names with hyphens, for example "P" and "C" give "P-C".
                        // The text is rewritten on each pass, so the last pass leaves the full
                        // string.
                        String str = "";
                        for (int i = 0; i < selectedAddresses.size(); i++) {
                            str += selectedAddresses.get(i).getName();
                            if (i < selectedAddresses.size() - 1) {
                                str += "-";
                            }
                            textArea.setText(str);
                        }

                        // Index 0 is the province and index 1 the city. A level that was not
                        // returned leaves its old id and name in place.
                        if (selectedAddresses.size() > 0) {
                            provinceName = selectedAddresses.get(0).getName();
                            provinceId = selectedAddresses.get(0).getId();
                        }

                        if (selectedAddresses.size() > 1) {
                            cityName = selectedAddresses.get(1).getName();
                            cityId = selectedAddresses.get(1).getId();
                        }
                        addressDialog.dismiss();
                        // Called directly because provinceId and cityId are not watched; the text
                        // change alone fires the watcher before the ids are updated.
                        updateSaveButton();
                    }
                });
                if (addressDialog == null) {
                    addressDialog = new chihane.jdaddressselector.BottomDialog(activity);
                    addressDialog.init(activity, addressSelector);
                }
                addressDialog.show();
            }
        });
    }

    /**
     * Fetches the province list for the picker and then reopens it through performClick. On error
     * it only shows a toast and leaves provinces null.
     */
    private void loadProvinces() {
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/location/getProvince.action")
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("地址： " + response);
                        if (response == null) return;
                        AreaCompany areaCompany = JsonUtils.fromJson(response, AreaCompany.class);
                        if (areaCompany == null || areaCompany.head == null || areaCompany.body == null)
                            return;
                        provinces = areaCompany.body;
                        layoutArea.performClick();
                    }
                });
    }

    /**
     * Always answers the picker's receiver: the city list on success, or null when the response is
     * missing or cannot be parsed. A network error shows a toast and sends nothing.
     */
    private void loadCities(final DataProvider.DataReceiver selector, String provinceId) {
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/location/getCity.action")
                .tag(this.toString())
                .addParams("provinceId", provinceId)
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("地址： " + response);
                        if (response == null) {
                            selector.send(null);
                            return;
                        }
                        AreaCompany areaCompany = JsonUtils.fromJson(response, AreaCompany.class);
                        if (areaCompany == null || areaCompany.head == null || areaCompany.body == null)
                            selector.send(null);
                        else selector.send(areaCompany.body);
                    }
                });
    }

    private void setupCompanyInput() {
        // Posted so it runs after layout, when getLocationInWindow gives real coordinates. For a
        // field at y = 900px with a density of 3, 100dp is 300px and the offset is 600.
        editCompany.post(new Runnable() {
            @Override
            public void run() {
                int[] loc = new int[2];
                editCompany.getLocationInWindow(loc);
                scrollOffset = loc[1] - DisplayUtils.dp2px(context, 100.0F);
            }
        });
        // Focusing or tapping the company field searches for its current text. An empty field is
        // only scrolled into place.
        editCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (editCompany.getText().length() != 0) {
                        searchCompanies(editCompany.getText().toString());
                    } else {
                        scrollToCompany();
                    }
                }
            }
        });
        editCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editCompany.getText().length() != 0) {
                    searchCompanies(editCompany.getText().toString());
                } else {
                    scrollToCompany();
                }
            }
        });
        editCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // New non-empty text starts a search. An empty field, or a change made by
            // onBodySelected, instead scrolls, clears the one-shot flag and hides the popup, so
            // the next real edit searches again.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0 && !suppressSearch) {
                    searchCompanies(editCompany.getText().toString());
                } else {
                    scrollToCompany();
                    suppressSearch = false;
                    if (companyPopup != null) companyPopup.dismiss();
                }
            }
        });
    }

    /**
     * Skips the scroll when the field is already within 20dp of the recorded position. For
     * example, with expected 300px, current 310px and 20dp = 60px, nothing moves.
     */
    private void scrollToCompany() {
        int[] loc = new int[2];
        editCompany.getLocationInWindow(loc);
        LogUtils.logLong("预期：" + expectedCompanyY + "    当前：" + loc[1]);
        if (Math.abs(expectedCompanyY - loc[1]) <= DisplayUtils.dp2px(context, 20.0F)) return;
        scrollView.smoothScrollTo(0, scrollOffset);
        // The first time, the position the scroll settles at is stored after 200ms and becomes the
        // reference for later calls.
        if (expectedCompanyY == 0) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] loc = new int[2];
                    editCompany.getLocationInWindow(loc);
                    expectedCompanyY = loc[1];
                }
            }, 200L);
        }
    }

    /**
     * With no network, shows a toast and sends nothing. Otherwise it posts the text as the
     * keyword, and each keystroke can send its own request.
     */
    private void searchCompanies(String companyName) {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
        } else {
            DeviceUtils.buildPostParams()
                    .url("http://app2.service.example/app/comm/order/findInvoiceInfoByKeyword.action")
                    .addParams("keyword", companyName)
                    .tag(this.toString())
                    .build().connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logLong("匹配公司：" + response);
                            // No null check on response before parsing; any result without a head
                            // is only logged.
                            InvoiceMatch companyAdd = JsonUtils.fromJson(response, InvoiceMatch.class);
                            if (companyAdd == null || companyAdd.head == null) {
                                LogUtils.logLong("接口返回空，或者json to bean 转换错误");
                                return;
                            }
                            if (!companyAdd.head.success) {
                                ToastUtils.showToast(companyAdd.head.msg);
                                return;
                            }
                            if (companyPopup == null) {
                                companyPopup = new InvoiceMatchPopup(EditConfereeActivity.this, EditConfereeActivity.this);
                            }
                            // The list is handed to the popup even when it is empty, but the popup
                            // is only shown when there is at least one match.
                            companyPopup.setCompanies(companyAdd.body);
                            if (companyAdd.body != null && !companyAdd.body.isEmpty()) {
                                scrollToCompany();
                                showCompanyPopup();
                            }
                        }
                    });
        }
    }

    /**
     * Checks the field before and after the 200ms delay, because the user may have cleared it
     * while the scroll was running; the popup is then anchored under the field.
     */
    private void showCompanyPopup() {
        if (TextUtils.isEmpty(editCompany.getText())) return;
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(editCompany.getText())) return;
                if (companyPopup == null) {
                    companyPopup = new InvoiceMatchPopup(EditConfereeActivity.this, EditConfereeActivity.this);
                }
                companyPopup.showPopupWindow(editCompany);
                // Focus is requested again after the popup is shown, so the field keeps taking
                // input.
                editCompany.requestFocus();
            }
        }, 200L);
    }

    /**
     * With no network, shows a toast and sends nothing. Otherwise it chooses the endpoint from the
     * toolbar title: the add endpoint when it is "添加参会人", the update endpoint for any other title.
     */
    private void saveConferee() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
        } else {
            ToastUtils.showToast("正在保存..");
            OkHttpRequestBuilder postRequest = DeviceUtils.buildPostParams();
            if ("添加参会人".equals(toolbarTitle)) {
                postRequest.url("http://app2.service.example/app/commonConferee/addCommonConferee.action");
            } else {
                postRequest.url("http://app2.service.example/app/commonConferee/updateCommonConferee.action");
            }
            // Read at save time rather than in onCreate, so the current stored token and user id
            // are sent. The defaults apply when nothing is stored.
            userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
            userId = PrefsUtils.getConfigString(context, "user_id", "");
            postRequest.tag(this.toString())
                    .addParams("token", userToken)
                    .addParams("userId", userId)
                    .addParams("userName", editName.getText().toString())
                    .addParams("telephone", editPhone.getText().toString())
                    .addParams("dept", editDept.getText().toString())
                    .addParams("post", editJob.getText().toString())
                    .addParams("email", editEmail.getText().toString())
                    .addParams("idCardNum", editIdCard.getText().toString())
                    .addParams("companyName", editCompany.getText().toString())
                    .addParams("companyProvinceId", provinceId)
                    .addParams("companyCityId", cityId)
                    .addParams("companyProvinceName", provinceName)
                    .addParams("companyCityName", cityName)
                    .build().connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        // Only this success path is handled here. Request errors go to
                        // LoginCheckCallback's own onError.
                        @Override
                        public void onResponse(String response) {
                            super.onResponse(response);
                            LogUtils.logLong(response);
                            CommonConferee conferee = JsonUtils.fromJson(response, CommonConferee.class);
                            if (conferee == null || conferee.head == null) {
                                ToastUtils.showToast("网络异常，请稍后再试");
                                LogUtils.logLong("------json转换有错误-------\n" + response);
                                return;
                            }

                            if (!conferee.head.success) {
                                ToastUtils.showToast(conferee.head.msg);
                                return;
                            }

                            // A success without an attendee body returns silently and leaves the
                            // screen open.
                            if (conferee.body == null || conferee.body.commonConfereeInfo == null)
                                return;
                            activeConferee.confereeName = conferee.body.commonConfereeInfo.userName;
                            activeConferee.confereePhone = conferee.body.commonConfereeInfo.telephone;
                            activeConferee.dept = conferee.body.commonConfereeInfo.dept;
                            // The returned post is written to both duty and post, so the job
                            // comparisons in onHide and onBackPressed see the same value
                            // afterwards.
                            activeConferee.duty = conferee.body.commonConfereeInfo.post;
                            activeConferee.post = conferee.body.commonConfereeInfo.post;
                            activeConferee.email = conferee.body.commonConfereeInfo.email;
                            activeConferee.idCardNum = conferee.body.commonConfereeInfo.idCardNum;
                            activeConferee.companyName = conferee.body.commonConfereeInfo.companyName;
                            activeConferee.companyProvinceId = conferee.body.commonConfereeInfo.companyProvinceId;
                            activeConferee.companyCityId = conferee.body.commonConfereeInfo.companyCityId;
                            // The names come from this screen's fields, not from the response,
                            // since only the ids are read back.
                            activeConferee.companyProvinceName = provinceName;
                            activeConferee.companyCityName = cityName;
                            Intent intent = new Intent();
                            intent.putExtra("active_conferee", activeConferee);
                            // Stored before confereeId is overwritten on the next line, so the
                            // caller gets both the previous id and the new one.
                            intent.putExtra("old_conferee_id", activeConferee.confereeId);
                            activeConferee.confereeId = conferee.body.commonConfereeInfo.id;
                            // When editing, an addStatus of "0" blanks the id sent back as
                            // active_conferee_id. Adding always returns the server id.
                            if ("0".equals(conferee.body.commonConfereeInfo.addStatus) && !"添加参会人".equals(toolbarTitle)) {
                                conferee.body.commonConfereeInfo.id = "";
                            }
                            intent.putExtra("active_conferee_id", conferee.body.commonConfereeInfo.id);
                            intent.putExtra("active_conferee_which_ticket", whichTicket);
                            intent.putExtra("active_conferee_in_ticket", inTicket);
                            // Result code 1 carries the saved attendee, both ids and the two
                            // ticket indexes back to the caller.
                            setResult(1, intent);
                            finish();
                        }
                    });
        }
    }
}
