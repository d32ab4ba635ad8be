/*
 * Drives an invoice form for an order. onCreate reads the starting values from the launching
 * Intent. onShow fetches the order's invoice types, contents and paper or electronic setting from
 * the server, and onHide fills the fields and attaches their listeners. Typing a company name runs
 * a keyword search and shows the matches in a popup; picking a match or a history entry calls
 * onBodySelected or applyHistoryTitle, which fill the name and tax code. The confirm button
 * validates the form, then either returns the values to the caller as result extras or, when an
 * invoice id was supplied, posts them to the server.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Invoice;
import com.zendeza.zhuyitai.bean.InvoiceHistory;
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
import com.zendeza.zhuyitai.view.BillCodePopup;
import com.zendeza.zhuyitai.view.InvoiceHistoryPopup;
import com.zendeza.zhuyitai.view.InvoiceMatchPopup;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.WrongOrderDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：发票信息填写界面
 */

public class InvoiceInfoActivity extends BaseActivity implements InvoiceBodyListener {
    /**
     * orderType and productId are sent with the load request. A non-empty invoiceId switches the
     * screen to edit mode and is sent as orderInvoiceId on submit.
     */
    private String orderType;
    private String productId;
    private String invoiceId;

    /**
     * Both popups are created on first use and then reused. companyMatchPopup can be created
     * either by the search response or by showCompanySuggestions, whichever runs first.
     */
    private InvoiceMatchPopup companyMatchPopup;
    private InvoiceHistoryPopup historyPopup;

    @BindView(R.id.cb_invoicing)
    CheckBox cbInvoicing;
    @BindView(R.id.layout_invoicing)
    RelativeLayout layoutInvoicing;
    @BindView(R.id.layout_invoice_all)
    LinearLayout layoutInvoiceAll;
    @BindView(R.id.layout_invoice_content)
    LinearLayout layoutInvoiceContent;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.layout_edit_company)
    RelativeLayout layoutEditCompany;
    @BindView(R.id.layout_edit_email)
    LinearLayout layoutEditEmail;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.checkbox_paper)
    SmoothCheckBox checkboxPaper;
    @BindView(R.id.layout_paper)
    LinearLayout layoutPaper;
    @BindView(R.id.checkbox_electronic)
    SmoothCheckBox checkboxElectronic;
    @BindView(R.id.layout_electronic)
    LinearLayout layoutElectronic;
    @BindView(R.id.layout_edit_place)
    LinearLayout layoutEditPlace;
    @BindView(R.id.edit_remarks)
    MaterialEditText editRemarks;
    @BindView(R.id.image_blue_mark)
    ImageView imageBlueMark;
    @BindView(R.id.text_personal)
    TextView textPersonal;
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.text_history)
    TextView textHistory;
    @BindView(R.id.text_title_company)
    TextView textTitleCompany;
    @BindView(R.id.text_remain_count)
    PFLightTextView textRemainCount;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.text_notice)
    PFLightTextView textNotice;
    @BindView(R.id.text_invoice_type)
    PFLightTextView textInvoiceType;
    @BindView(R.id.text_invoice_content)
    PFLightTextView textInvoiceContent;
    @BindView(R.id.text_define)
    PFLightTextView textDefine;

    private boolean isEditMode;     // 是否编辑模式
    private BillCodePopup billCodePopup;
    /**
     * Window y of the company field, measured 200 ms after the first corrective scroll. It stays 0
     * until then, and scrollToCompanyField compares the field's current position against it to
     * decide whether to scroll.
     */
    private int companyExpectedY;
    /**
     * Values passed in by the caller and copied into the fields in onHide. The head goes into the
     * name field or the company field depending on personalInvoice.
     */
    private String initialInvoiceHead;
    private String initialInvoiceCode;
    private String initialMailAddress;
    private String initialInvoiceEmail;
    private String initialRemarks;

    // 发票内容id
    private String invoiceContentId = "";
    // 发票类型id
    private String invoiceTypeId = "1";

    // 发票内容名称
    private String invoiceContent = "";
    // 发票类型名称
    private ArrayList<PFLightTextView> invoiceTypeViews;
    // 发票内容名称
    private List<PFLightTextView> contentViews;
    // 上次选中的发票类型
    private int selectedTypeIndex = -1;
    // 上次选中的发票内容
    private int selectedContentIndex;

    /**
     * Mirrors invoiceStatus: 0 means off, any other value means on. When false, confirm returns
     * only the status and taps on content tabs are ignored.
     */
    private boolean invoicingEnabled;
    // 是否个人发票，默认是企业
    private boolean personalInvoice;
    // 是否电子发票
    private boolean electronicInvoice;
    /**
     * Scroll offset that puts the company field 100dp below the window top. It is computed once,
     * after layout, in onHide.
     */
    private int scrollTargetY;
    /**
     * Set just before the company field is filled from a chosen match, so the resulting text
     * change does not start another search; the text watcher clears it again.
     */
    private boolean suppressCompanyMatch;
    /**
     * 1 means invoicing is on and 0 means off. It defaults to 1 when the caller passes nothing,
     * and it is returned in every result.
     */
    private int invoiceStatus;

    @OnClick({R.id.checkbox_electronic, R.id.layout_electronic, R.id.checkbox_paper, R.id.layout_paper,
            R.id.image_blue_mark, R.id.text_personal, R.id.text_company, R.id.text_define})
    public void onClick(View view) {
        // One handler for all the bound clicks. Each branch only changes a state flag, then
        // redraws the views that depend on it.
        switch (view.getId()) {
            // 电子发票
            case R.id.checkbox_electronic:
            case R.id.layout_electronic:
                // The checkbox and its whole row both select electronic. updateFormCheckboxes then
                // ticks one box, unticks the other and swaps the email and address rows.
                electronicInvoice = true;
                updateFormCheckboxes();
                break;
            // 纸质发票
            case R.id.checkbox_paper:
            case R.id.layout_paper:
                electronicInvoice = false;
                updateFormCheckboxes();
                break;
            // 蓝色问号
            case R.id.image_blue_mark:
                // Built once with the fixed explanatory text and reused on later taps of the
                // question mark.
                if (billCodePopup == null) {
                    billCodePopup = new BillCodePopup(activity, "纳税识别码说明", "1、\u00a0 什么是纳税人识别号/统一社会信用代码？\n" +
                            "纳税人识别号，通常简称为“税号”，就是税务登记证上的号，每个企业的识别号都是唯一的，相当于税务局颁发给企业的“身份证”号。\n" +
                            "统一社会信用代码，是一组长度为18位的用于法人和其他组织身份识别的代码。统一社会信用代码由国家标准委发布。2015年10月1日起，国家启动将企业依次申请的工商营业执照、组织机构代码证和税务登记证合为一证，并将三证号码合并为统一社会信用代码。目前大部分企业均已完成合并，另有少部分企业其纳税人识别号仍然有效。\n" +
                            "2、\u00a0 如何获取/知晓纳税人识别号/统一社会信用代码？\n" +
                            "您可向贵单位的财务部门索取；另外也可以根据单位名称在国家企业信用信息公式系统（https://www.gsxt.gov.cn/index.html）查询统一社会信用代码。\n" +
                            "3、为什么要填写纳税人识别码/统一社会信用代码？\n" +
                            "根据国家税务总局2017年16号公告，从7月1日起企业（包括公司、非公司制企业法人、企业分支机构、个人独资企业、合伙企业和其他企业）索取票面带有“购买方纳税识别号”栏目的发票时，应向销售方提供纳税人识别号或统一社会信用代码。因此，当您选择开具企业抬头增值税普通发票时，请根据提示准确填写贵单位号码，以免影响您的发票报销。\n" +
                            "\n" +
                            "请注意：\n" +
                            "此公告并不适用于政府机构及事业单位中的非企业单位，因此，如贵单位属于这类型，可无需填写纳税人识别号/统一社会信用代码，谨慎起见，请您与贵单位财务部门联系确认。");
                }
                billCodePopup.show();
                break;
            // 个人
            case R.id.text_personal:
                // Only the flag changes here. updateNameTypeTabs shows the name field for personal
                // or the company row for company, and confirmInvoice validates whichever one is
                // selected.
                personalInvoice = true;
                updateNameTypeTabs();
                break;
            // 公司
            case R.id.text_company:
                personalInvoice = false;
                updateNameTypeTabs();
                break;
            // 提交
            case R.id.text_define:
                // Validation, then either returning the result or uploading it, happens in
                // confirmInvoice.
                confirmInvoice();
                break;

        }
    }

    /**
     * 显示公司匹配弹窗
     */
    private void showCompanySuggestions() {
        // There is nothing to match against an empty field.
        if (TextUtils.isEmpty(editCompany.getText())) {
            return;
        }
        // Shows the popup 200 ms later, after the scroll that matchCompany starts just before this
        // call. The text is checked again because the field may have been cleared in that time.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(editCompany.getText())) {
                    return;
                }
                if (companyMatchPopup == null) {
                    companyMatchPopup = new InvoiceMatchPopup(InvoiceInfoActivity.this, InvoiceInfoActivity.this);
                }
                companyMatchPopup.showPopupWindow(editCompany);
                // Gives focus back to the company field once the popup is showing.
                editCompany.requestFocus();
            }
        }, 200);
    }

    /**
     * 更新个人和公司的选中状态
     */
    private void updateNameTypeTabs() {
        // The selected tab gets the pink background and the other gets the white one. Only one of
        // the two input fields is visible at a time.
        if (personalInvoice) {
            textPersonal.setBackground(DisplayUtils.getDrawable(R.drawable.bg_pink_solid_red_stroke_high_radius));
            textCompany.setBackground(DisplayUtils.getDrawable(R.drawable.bg_white_solid_grey_stroke_high_radius));
            layoutEditCompany.setVisibility(View.GONE);
            editName.setVisibility(View.VISIBLE);
        } else {
            textCompany.setBackground(DisplayUtils.getDrawable(R.drawable.bg_pink_solid_red_stroke_high_radius));
            textPersonal.setBackground(DisplayUtils.getDrawable(R.drawable.bg_white_solid_grey_stroke_high_radius));
            layoutEditCompany.setVisibility(View.VISIBLE);
            editName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // The loading view is shown and the request is started even when offline. The toast only
        // warns; a failed request then shows the no-network view.
        setLoadingVisible(true);
        // 没网的情况
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
        }
        // Asks for the invoice options for this order type and product. The tag lets onDestroy
        // cancel the request.
        DeviceUtils.buildPostParams()
                .url("http://api.shop.example/app/comm/order/fillInOrderInvoice.action")
                .addParams("orderType", orderType)
                .addParams("productId", productId)
                .tag(toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.logLong(e.toString());
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                        ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        setLoadingVisible(false);
                        // A null body is handled the same way as a network failure.
                        if (response == null) {
                            setNoNetworkVisible(true);
                            ToastUtils.showToast("网络异常，请稍后重试");
                        } else {
                            loadInvoiceInfo(response);
                        }
                    }
                });

    }

    /**
     * 加载发票信息
     *
     * @param response
     */
    private void loadInvoiceInfo(String response) {
        // A failed parse returns null, which is reported as a network error just below.
        Invoice invoice = JsonUtils.fromJson(response, Invoice.class);
        // 网络异常
        if (invoice == null || invoice.head == null || invoice.body == null || invoice.body.invoice_contents.size() < 1) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请稍后重试");
            return;
        }
        // 接口返回错误
        if (!invoice.head.success) {
            // The server reported a failure: its message is shown and the form is left unbuilt.
            ToastUtils.showToast(invoice.head.msg);
            return;
        }
        // 设置电子或纸质发票
        if ("0".equals(invoice.body.no_paper_invoice)) {
            electronicInvoice = true;
        } else {
            electronicInvoice = false;
        }
        // refreshFormLayout decides which rows exist, then updateFormCheckboxes ticks the right
        // box and swaps the rows. In the paper case this hides the email row that
        // refreshFormLayout just showed.
        refreshFormLayout();
        updateFormCheckboxes();
        // 发票须知
        if (!TextUtils.isEmpty(invoice.body.invoiceNoticeContent)) {
            textNotice.setText(invoice.body.invoiceNoticeContent);
        }
        // 设置发票类型名称
        invoiceTypeViews = new ArrayList<>();
        int select = 0;
        for (int i = 0; i < invoice.body.invoice_types.size(); i++) {
            Invoice.BodyBean.InvoiceTypesBean typeEntity = invoice.body.invoice_types.get(i);
            PFLightTextView typeView = (PFLightTextView) inflater.inflate(R.layout.item_invoice, layoutType, false);
            typeView.setText(typeEntity.invoice_type_name);
            // 防止匿名内部类引用不到final变量问题
            String typeName = typeEntity.invoice_type_name;
            String typeId = typeEntity.invoice_type_id;
            if (invoiceTypeId.equals(typeId)) {
                select = i;
            }
            // Captured separately in each iteration so each listener knows its own position.
            int index = i;
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current tab again does nothing. selectedTypeIndex starts at -1,
                    // so the first click, the programmatic one below, always gets through.
                    if (index == selectedTypeIndex) {
                        return;
                    }
                    invoiceTypeViews.get(index).setBackground(DisplayUtils.getDrawable(R.drawable.bg_pink_solid_red_stroke_high_radius));
                    // Skipped on the first selection, when there is no earlier tab to reset.
                    if (selectedTypeIndex >= 0) {
                        invoiceTypeViews.get(selectedTypeIndex).setBackground(DisplayUtils.getDrawable(R.drawable.bg_white_solid_grey_stroke_high_radius));
                    }
                    invoiceTypeId = typeId;
                    selectedTypeIndex = index;
                    // 普通发票
                    if ("普通发票".equals(typeName)) {
                        // The type named "普通发票" offers both the personal and company tabs. Any
                        // other type shows only the company title and forces company mode.
                        textTitleCompany.setVisibility(View.GONE);
                        textPersonal.setVisibility(View.VISIBLE);
                        textCompany.setVisibility(View.VISIBLE);
                        // 其他发票类型
                    } else {
                        textTitleCompany.setVisibility(View.VISIBLE);
                        textPersonal.setVisibility(View.GONE);
                        textCompany.setVisibility(View.GONE);
                        // performClick runs the bound onClick for text_company, which sets
                        // personalInvoice to false and redraws the tabs. These types therefore
                        // always need a company name and a tax code.
                        textCompany.performClick();
                    }
                }
            });
            invoiceTypeViews.add(typeView);
            layoutType.addView(typeView);
        }
        // Copied into a final local so the Runnable can use it.
        final int selectedIndex = select;
        // Posted so the click runs after the views are attached. For example, with type ids "1"
        // and "2" and invoiceTypeId "2", tab 1 is clicked and becomes the selected type.
        invoiceTypeViews.get(select).post(new Runnable() {
            @Override
            public void run() {
                invoiceTypeViews.get(selectedIndex).performClick();
            }
        });

        // 发票内容分为单项、多项
        List<Invoice.BodyBean.InvoiceContentsBean> list = invoice.body.invoice_contents;
        // 只有一种内容时相当于无选择
        if (list.size() == 1) {
            // With a single content there is no choice: it is shown as plain text, taken as the
            // selection, and no tabs are built.
            textInvoiceContent.setText(list.get(0).content_name);
            invoiceContent = list.get(0).content_name;
            invoiceContentId = list.get(0).content_id;
            // 存在多种发票内容
        } else {
            // With several contents the plain text is hidden and a row of tabs is built in its
            // place.
            textInvoiceContent.setVisibility(View.GONE);
            contentViews = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PFLightTextView contentView = (PFLightTextView) inflater.inflate(R.layout.item_invoice, layoutInvoiceContent, false);
                contentView.setText(list.get(i).content_name);
                contentViews.add(contentView);
                // 刚进来，初始化数据
                if ((i == 0 && TextUtils.isEmpty(invoiceContentId)) || list.get(i).content_id.equals(invoiceContentId)) {
                    // The initial selection is the entry whose id equals invoiceContentId, or
                    // entry 0 when no id was passed. For example, with ids "a" and "b", no id
                    // selects "a" and a passed "b" selects "b".
                    contentViews.get(i).setBackground(DisplayUtils.getDrawable(R.drawable.bg_pink_solid_red_stroke_high_radius));
                    invoiceContent = list.get(i).content_name;
                    invoiceContentId = list.get(i).content_id;
                    selectedContentIndex = i;
                }
                int index = i;
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while invoicing is off, matching the grey styling that
                        // updateContentSelection applies.
                        if (index == selectedContentIndex || !invoicingEnabled) {
                            return;
                        }
                        contentViews.get(index).setBackground(DisplayUtils.getDrawable(R.drawable.bg_pink_solid_red_stroke_high_radius));
                        contentViews.get(selectedContentIndex).setBackground(DisplayUtils.getDrawable(R.drawable.bg_white_solid_grey_stroke_high_radius));
                        invoiceContent = list.get(index).content_name;
                        invoiceContentId = list.get(index).content_id;
                        selectedContentIndex = index;
                    }
                });
                layoutInvoiceContent.addView(contentView);
                // Called after each tab is added. It only acts once more than one child exists,
                // and it applies the enabled or disabled styling.
                updateContentSelection();
            }
        }

    }

    /**
     * 电子发票还是纸质发票
     */
    private void refreshFormLayout() {
        // In electronic mode the paper row and the electronic checkbox are hidden, leaving the
        // email row. In paper mode both choices are offered.
        if (electronicInvoice) {
            checkboxElectronic.setVisibility(View.GONE);
            layoutPaper.setVisibility(View.GONE);
            layoutEditEmail.setVisibility(View.VISIBLE);
            layoutEditPlace.setVisibility(View.GONE);
        } else {
            checkboxElectronic.setVisibility(View.VISIBLE);
            layoutPaper.setVisibility(View.VISIBLE);
            layoutEditEmail.setVisibility(View.VISIBLE);
            layoutEditPlace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新发票类型
     */
    private void updateFormCheckboxes() {
        if (electronicInvoice) {
            // The second argument animates the SmoothCheckBox. The other box is unticked only if
            // it is currently ticked.
            checkboxElectronic.setChecked(true, true);
            if (checkboxPaper.isChecked()) {
                checkboxPaper.setChecked(false, true);
            }
            layoutEditEmail.setVisibility(View.VISIBLE);
            layoutEditPlace.setVisibility(View.GONE);
        } else {
            checkboxPaper.setChecked(true, true);
            if (checkboxElectronic.isChecked()) {
                checkboxElectronic.setChecked(false, true);
            }
            layoutEditEmail.setVisibility(View.GONE);
            layoutEditPlace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开票信息
     *
     * @param query 查询条件
     */
    private void matchCompany(final String query) {
        // 没网的情况
        if (CommonUtils.getNetworkType(context) == 0) {
            // Offline: warn the user and skip the search.
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Searches companies by keyword with a 5000 ms connection timeout. Each response replaces
        // the popup's list.
        DeviceUtils.buildPostParams()
                .url("http://api.shop.example/app/comm/order/findInvoiceInfoByKeyword.action")
                .addParams("keyword", query)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Errors are left to LoginCheckCallback's own handling.
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("匹配公司：" + response);
                        InvoiceMatch invoiceMatch = JsonUtils.fromJson(response, InvoiceMatch.class);
                        // An empty or unparsable response is only logged; the user sees nothing.
                        if (invoiceMatch == null || invoiceMatch.head == null) {
                            LogUtils.logLong("接口返回空，或者json to bean 转换错误");
                            return;
                        }
                        if (!invoiceMatch.head.success) {
                            ToastUtils.showToast(invoiceMatch.head.msg);
                            return;
                        }
                        if (companyMatchPopup == null) {
                            companyMatchPopup = new InvoiceMatchPopup(InvoiceInfoActivity.this, InvoiceInfoActivity.this);
                        }
                        // The list is set even when it is empty or null, so old matches are
                        // replaced. The popup is only opened when there is at least one match.
                        companyMatchPopup.setCompanies(invoiceMatch.body);
                        // 有匹配结果时滚动并显示弹窗
                        if (invoiceMatch.body != null && !invoiceMatch.body.isEmpty()) {
                            // Scrolls first, so showCompanySuggestions anchors the popup after the
                            // field has moved.
                            scrollToCompanyField();
                            showCompanySuggestions();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the soft keyboard through the window's decor view.
        CommonUtils.hideSoftInput(decorView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request on this screen is tagged with toString(), so this cancels any
        // still-pending load, search or submit started by this instance.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything shows an empty options menu.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 发票信息Id
        invoiceId = intent.getStringExtra("invoice_id");
        // 编辑模式
        if (!TextUtils.isEmpty(invoiceId)) {
            // A non-empty invoice_id means editing an existing invoice. The button reads "提交", the
            // invoicing checkbox cannot be toggled, and confirm submits to the server.
            isEditMode = true;
            textDefine.setText("提交");
            cbInvoicing.setClickable(false);
        }
        orderType = intent.getStringExtra("orderType");
        productId = intent.getStringExtra("productId");
        invoiceContentId = intent.getStringExtra("invoiceContentId");
        // invoiceTypeId keeps its default "1" unless the caller passes a non-empty id.
        String invoiceTypeIdTemp = intent.getStringExtra("invoiceTypeId");
        if (!TextUtils.isEmpty(invoiceTypeIdTemp)) {
            invoiceTypeId = invoiceTypeIdTemp;
        }
        // 是否开票
        invoiceStatus = intent.getIntExtra("invoiceStatus", 1);
        // 个人还是企业发票
        personalInvoice = intent.getBooleanExtra("invoicePersonal", false);
        // 电子还是纸质发票
        electronicInvoice = intent.getBooleanExtra("invoiceForm", true);
        // 抬头
        initialInvoiceHead = intent.getStringExtra("invoiceHead");
        // 纳税识别码
        initialInvoiceCode = intent.getStringExtra("invoiceCode");
        // 邮寄地址
        initialMailAddress = intent.getStringExtra("mailAddress");
        // 邮箱
        initialInvoiceEmail = intent.getStringExtra("invoice_email");
        // 备注信息
        initialRemarks = intent.getStringExtra("invoice_remarks");

        // productId is sent as a request parameter, so a missing value becomes "".
        if (TextUtils.isEmpty(productId)) {
            productId = "";
        }
        // Only status 0 turns invoicing off.
        if (invoiceStatus == 0) {
            invoicingEnabled = false;
        } else {
            invoicingEnabled = true;
        }
        // Creates the loading and no-network views and hides both. onShow then starts the load,
        // and onHide fills the fields and attaches the listeners.
        showLoading();
        setLoadingVisible(false);

        showNoNetwork();
        setNoNetworkVisible(false);
        onShow();
        onHide();
    }

    @Override
    public void onHide() {
        // 处理定位偏移
        editCompany.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout so the window position is real. For example, with the field at
                // y=900 px and 100dp equal to 200 px, scrollTargetY becomes 700.
                int[] position = new int[2];
                editCompany.getLocationInWindow(position);
                scrollTargetY = position[1] - DisplayUtils.dp2px(context, 100);
            }
        });

        TextViewUtils.bindEditText(editCompany);
        TextViewUtils.bindEditText(editCode);
        TextViewUtils.bindEditText(editAddress);
        TextViewUtils.bindEditText(editEmail);
        TextViewUtils.bindMaterialEditText(editRemarks);
        // Empty head, code or address values leave their fields untouched. Email and remarks are
        // set directly.
        if (!TextUtils.isEmpty(initialInvoiceHead)) {
            if (personalInvoice) {
                editName.setText(initialInvoiceHead);
            } else {
                editCompany.setText(initialInvoiceHead);
            }
        }
        if (!TextUtils.isEmpty(initialInvoiceCode)) {
            editCode.setText(initialInvoiceCode);
        }
        if (!TextUtils.isEmpty(initialMailAddress)) {
            editAddress.setText(initialMailAddress);
        }
        editEmail.setText(initialInvoiceEmail);
        editRemarks.setText(initialRemarks);
        // Order types "4" and "9" hide the invoicing toggle row and always show the form. Other
        // types let the user switch invoicing on and off.
        if ("4".equals(orderType) || "9".equals(orderType)) {
            layoutInvoicing.setVisibility(View.GONE);
            layoutInvoiceAll.setVisibility(View.VISIBLE);
        } else {
            cbInvoicing.setChecked(invoicingEnabled);
            if (invoicingEnabled) {
                layoutInvoiceAll.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the form but keeps its space in the layout.
                layoutInvoiceAll.setVisibility(View.INVISIBLE);
            }
            layoutInvoicing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Invoicing cannot be toggled in edit mode.
                    if (isEditMode) {
                        return;
                    }
                    invoicingEnabled = !invoicingEnabled;
                    // Keeps invoiceStatus in step with the flag, because confirm returns
                    // invoiceStatus.
                    invoiceStatus = invoicingEnabled ? 1 : 0;
                    cbInvoicing.setChecked(invoicingEnabled);
                    if (invoicingEnabled) {
                        layoutInvoiceAll.setVisibility(View.VISIBLE);
                    } else {
                        layoutInvoiceAll.setVisibility(View.INVISIBLE);
                    }
                    // Restyles the content tabs black or grey to match the new state.
                    updateContentSelection();
                }
            });
        }

        // Focusing or tapping the company field searches with its current text, or only scrolls
        // when the field is empty.
        editCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (editCompany.getText().length() != 0) {
                        matchCompany(editCompany.getText().toString());
                    } else {
                        scrollToCompanyField();
                    }
                }
            }
        });

        editCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editCompany.getText().length() != 0) {
                    matchCompany(editCompany.getText().toString());
                } else {
                    scrollToCompanyField();
                }
            }
        });

        // 输入公司名称监听
        editCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty edit starts a search unless it came from onBodySelected. Otherwise,
                // when the text is empty or the search is suppressed, the field scrolls, the
                // suppress flag is cleared for the next edit and the match popup closes.
                if (s.length() != 0 && !suppressCompanyMatch) {
                    matchCompany(editCompany.getText().toString());
                } else {
                    scrollToCompanyField();
                    suppressCompanyMatch = false;
                    if (companyMatchPopup != null) {
                        companyMatchPopup.dismiss();
                    }
                }
            }
        });

        // 历史点击事件
        textHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created once and reused on later taps.
                if (historyPopup == null) {
                    historyPopup = new InvoiceHistoryPopup(InvoiceInfoActivity.this);
                }
                historyPopup.show();
            }
        });

        // Applies the personal or company state from the Intent and starts the remark counter.
        updateNameTypeTabs();
        bindRemarkCounter();
    }

    /**
     * 更新内容布局，是否显示
     */
    private void updateContentSelection() {
        // Only acts when a row of content tabs exists. When enabled, all tabs are black and the
        // selected one is visible; when disabled, all are grey and the selected one is hidden.
        if (layoutInvoiceContent.getChildCount() > 1) {
            if (invoicingEnabled) {
                for (int i = 0; i < layoutInvoiceContent.getChildCount(); i++) {
                    if (selectedContentIndex == i) {
                        contentViews.get(i).setVisibility(View.VISIBLE);
                    }
                    contentViews.get(i).setTextColor(DisplayUtils.getColor(R.color.textBlack));
                }
            } else {
                for (int i = 0; i < layoutInvoiceContent.getChildCount(); i++) {
                    if (selectedContentIndex == i) {
                        contentViews.get(i).setVisibility(View.GONE);
                    }
                    contentViews.get(i).setTextColor(DisplayUtils.getColor(R.color.textGrey));
                }
            }
        }

    }

    /**
     * 点击确认
     */
    public void confirmInvoice() {
        // With invoicing off, only the status is returned and all validation is skipped.
        if (!invoicingEnabled) {
            Intent intent = new Intent();
            intent.putExtra("invoiceStatus", invoiceStatus);
            setResult(1, intent);
            finish();
            return;
        }
        // 个人、公司的判断
        if (!personalInvoice) {
            if (TextUtils.isEmpty(editCompany.getText().toString().trim())) {
                new WrongOrderDialog(activity, "请输入单位名称").show();
                return;
            }
            // The tax code must be non-empty and pass RegexUtils.isAlphanumeric.
            if (TextUtils.isEmpty(editCode.getText()) || !RegexUtils.isAlphanumeric(editCode.getText().toString())) {
                new WrongOrderDialog(activity, "请输入正确的纳税识别码").show();
                return;
            }
            // Its length must then be 15, 17, 18 or 20, unless it is exactly "0". For example, an
            // 18-character code passes, a 16-character one fails, and "0" passes both checks.
            if (editCode.length() != 15 && editCode.length() != 17 && editCode.length() != 18 && editCode.length() != 20 && !"0".equals(editCode.getText().toString())) {
                new WrongOrderDialog(activity, "请输入正确的纳税识别码").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                new WrongOrderDialog(activity, "请输入个人姓名").show();
                return;
            }
        }
        // 电子还是邮寄发票
        if (electronicInvoice) {
            // Electronic invoices need an email of at most 100 characters, and paper ones need a
            // non-empty mail address. The field for the other mode is not checked.
            if (TextUtils.isEmpty(editEmail.getText().toString().trim())) {
                new WrongOrderDialog(activity, "请输入电子邮箱地址").show();
                return;
            }
            if (editEmail.getText().toString().length() > 100) {
                new WrongOrderDialog(activity, "邮箱地址不能超过100个字符").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(editAddress.getText().toString().trim())) {
                new WrongOrderDialog(activity, "请输入邮寄地址").show();
                return;
            }
        }
        // New invoices go back to the caller; in edit mode they are sent to the server.
        if (!isEditMode) {
            returnResultToCaller();
        } else {
            // 请求提交接口
            submitInvoiceInfo();
        }
    }

    /**
     * 提交发票，返回结果给调用方
     */
    private void returnResultToCaller() {
        String invoiceHead;
        if (personalInvoice) {
            // For personal invoices the tax code field is cleared before it is read, so
            // invoiceCode is returned as "".
            invoiceHead = editName.getText().toString();
            // 个人发票不需要纳税识别码
            editCode.setText("");
        } else {
            invoiceHead = editCompany.getText().toString();
        }
        Intent intent = new Intent();
        // The keys match the ones onCreate reads, plus the content name, so the caller can pass
        // the same extras back in and reopen the form with these values.
        intent.putExtra("invoiceContent", invoiceContent);
        intent.putExtra("invoiceContentId", invoiceContentId);
        intent.putExtra("invoiceTypeId", invoiceTypeId);
        intent.putExtra("invoiceHead", invoiceHead);
        intent.putExtra("invoiceCode", editCode.getText().toString());
        intent.putExtra("mailAddress", editAddress.getText().toString());
        intent.putExtra("invoicePersonal", personalInvoice);
        intent.putExtra("invoiceForm", electronicInvoice);
        intent.putExtra("invoiceStatus", invoiceStatus);
        // 邮件地址
        intent.putExtra("invoice_email", editEmail.getText().toString());
        intent.putExtra("invoice_remarks", editRemarks.getText().toString());
        // Result code 1 is used for every result this screen sets.
        setResult(1, intent);
        finish();
    }

    /**
     * 提交发票信息
     */
    private void submitInvoiceInfo() {
        // Offline: warn the user and stay on the screen without submitting.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // The loading view stays up until one of the callbacks hides it.
        setLoadingVisible(true);
        String invoiceHead;
        if (personalInvoice) {
            invoiceHead = editName.getText().toString();
            // 个人发票不需要纳税识别码
            editCode.setText("");
        } else {
            invoiceHead = editCompany.getText().toString();
        }
        // Falls back to "" when no user id is stored.
        final String uid = PrefsUtils.getConfigString(this, "user_id", "");
        // invoiceNameType is "1" for personal and "2" for company. invoiceContent and invoiceType
        // carry ids, not display names.
        DeviceUtils.buildPostParams()
                .url("http://api.shop.example/app/activeOrder/saveInvoiceInfo.action")
                .addParams("userId", uid)
                .addParams("orderInvoiceId", invoiceId)
                .addParams("emailAddress", editEmail.getText().toString())
                .addParams("mailAddress", editAddress.getText().toString())
                .addParams("invoiceContent", invoiceContentId)
                .addParams("invoiceType", invoiceTypeId)
                .addParams("invoiceNameType", personalInvoice ? "1" : "2")
                .addParams("invoiceName", invoiceHead)
                .addParams("invoiceCode", editCode.getText().toString())
                .addParams("invoiceRemark", editRemarks.getText().toString())
                .tag(toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.logLong(e.toString());
                        setLoadingVisible(false);
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        setLoadingVisible(false);
                        Invoice invoice = JsonUtils.fromJson(response, Invoice.class);
                        // A missing or unparsable response keeps the form open behind a toast.
                        if (invoice == null || invoice.head == null) {
                            ToastUtils.showToast("网络异常，请稍后重试");
                        } else {
                            // A server rejection shows its message in a dialog and keeps the form
                            // open. On success the message is toasted and the screen closes with
                            // result 1 and no data.
                            if (!invoice.head.success) {
                                new WrongOrderDialog(activity, invoice.head.msg).show();
                                return;
                            }
                            ToastUtils.showToast(invoice.head.msg);
                            setResult(1);
                            finish();
                        }
                    }
                });
    }

    /**
     * 备注字数统计
     */
    private void bindRemarkCounter() {
        editRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 1000; for example, 12 typed characters display
                // as "12/1000".
                textRemainCount.setText(s.length() + "/1000");
            }
        });
    }

    @Override
    public void onBodySelected(InvoiceMatch.BodyBean body) {
        // Closes the match popup, then fills the company name and credit code. A null or nameless
        // entry clears both fields.
        if (companyMatchPopup != null && companyMatchPopup.isShowing()) {
            companyMatchPopup.dismiss();
        }
        if (body == null || TextUtils.isEmpty(body.companyName)) {
            editCompany.setText("");
            editCode.setText("");
            return;
        }
        // Set before setText because setText triggers afterTextChanged at once. The watcher sees
        // the flag, skips the search and resets the flag.
        suppressCompanyMatch = true;
        editCompany.setText(body.companyName);
        // Puts the cursor at the end of the filled-in name.
        editCompany.setSelection(editCompany.getText().length());
        editCode.setText(body.creditCode);
    }

    // 点击历史的事件
    public void applyHistoryTitle(InvoiceHistory.BodyEntity.InvoiceTitleEntity body) {
        // Works like onBodySelected but without the suppress flag. The setText below therefore
        // triggers afterTextChanged and a new search for the chosen name.
        if (historyPopup != null && historyPopup.isShowing()) {
            historyPopup.dismiss();
        }
        if (body == null || TextUtils.isEmpty(body.invoice_name)) {
            editCompany.setText("");
            editCode.setText("");
            return;
        }
        editCompany.setText(body.invoice_name);
        editCompany.setSelection(editCompany.getText().length());
        editCode.setText(body.invoice_code);
    }

    /**
     * 滚动到公司输入框位置
     */
    private void scrollToCompanyField() {
        // Scrolls to scrollTargetY only when the field is more than 20dp from companyExpectedY. On
        // the first call the expected value is 0, so almost any position scrolls; 200 ms later the
        // settled position is stored. Later calls then scroll only if the field has moved away
        // from that spot.
        int[] currentPosition = new int[2];
        editCompany.getLocationInWindow(currentPosition);
        LogUtils.logLong("预期：" + companyExpectedY + "    当前：" + currentPosition[1]);
        // 偏离预期位置时才滚动
        if (Math.abs(companyExpectedY - currentPosition[1]) > DisplayUtils.dp2px(context, 20)) {
            scrollView.smoothScrollTo(0, scrollTargetY);
            if (companyExpectedY == 0) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] position = new int[2];
                        editCompany.getLocationInWindow(position);
                        companyExpectedY = position[1];
                    }
                }, 200);
            }
        }
    }
}
