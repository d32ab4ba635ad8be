/*
 * Runs the activity order form. It takes the chosen tickets from the launching intent and collects
 * conferees, side tickets, questionnaire answers, proof images, contact, payment and invoice
 * choices. It then posts the order and opens a success screen or an online-payment screen.
 * onCreate must call onHide first, because onHide builds selectedTickets and the ticket views that
 * onShow, loadCoupons and the result handlers read. The conferees map, keyed by ticket id with
 * each list ordered like that ticket's child rows, and the price fields are shared by event
 * handlers, result handlers and refreshTotals. buildOrderJson validates the form and leaves the
 * first problem in errorMessage.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.refactor.library.SmoothCheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RadioButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.GridUploadProveAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.ActOrderInfo;
import com.zendeza.zhuyitai.bean.ActOrderPaywayCouponLinkman;
import com.zendeza.zhuyitai.bean.ActOrderSubmit;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.AreaFrom;
import com.zendeza.zhuyitai.bean.CommonConferee;
import com.zendeza.zhuyitai.bean.Contacts;
import com.zendeza.zhuyitai.bean.CouponNew;
import com.zendeza.zhuyitai.bean.CouponReceive;
import com.zendeza.zhuyitai.bean.InvoiceMatch;
import com.zendeza.zhuyitai.bean.NeedIdCard;
import com.zendeza.zhuyitai.bean.TicketInfo;
import com.zendeza.zhuyitai.bean.UploadProve;
import com.zendeza.zhuyitai.bean.eventbus.RefreshActEvent;
import com.zendeza.zhuyitai.bean.eventbus.SelectInspectEvent;
import com.zendeza.zhuyitai.bean.eventbus.SelectTrainingEvent;
import com.zendeza.zhuyitai.callback.InvoiceBodyListener;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AreaDataUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.AreaPickerDialog;
import com.zendeza.zhuyitai.view.ExitDialog;
import com.zendeza.zhuyitai.view.InvoiceMatchPopup;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.ProveUploadDialog;
import com.zendeza.zhuyitai.view.ReOrderDialog;
import com.zendeza.zhuyitai.view.SelectInspectPopup;
import com.zendeza.zhuyitai.view.SelectTrainingPopup;
import com.zendeza.zhuyitai.view.WrongOrderDialog;
import com.zendeza.zhuyitai.view.info.DashLineView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 活动订单界面
 */

public class ActOrderActivity extends BaseActivity implements InvoiceBodyListener {
    @BindView(R.id.text_act_name)
    PFLightTextView textActName;
    @BindView(R.id.text_linkman)
    PFLightTextView textLinkman;
    @BindView(R.id.text_linkman_phone)
    PFLightTextView textLinkmanPhone;
    @BindView(R.id.text_pay_way)
    PFLightTextView textPayWay;
    @BindView(R.id.text_invoice)
    PFLightTextView textInvoice;
    @BindView(R.id.text_coupon)
    PFLightTextView textCoupon;
    @BindView(R.id.text_order_price)
    PFLightTextView textOrderPrice;
    @BindView(R.id.text_coupon_price)
    PFLightTextView textCouponPrice;
    @BindView(R.id.tip_member_price)
    PFLightTextView tipMemberPrice;
    @BindView(R.id.text_member_price)
    PFLightTextView textMemberPrice;
    @BindView(R.id.text_total_price)
    PFLightTextView textTotalPrice;
    @BindView(R.id.text_price)
    PFLightTextView textPrice;
    @BindView(R.id.text_sign)
    PFLightTextView textSign;
    @BindView(R.id.text_coupon_status)
    PFLightTextView textCouponStatus;
    @BindView(R.id.line_invoice)
    View lineInvoice;
    @BindView(R.id.layout_active_info)
    LinearLayout layoutActiveInfo;
    @BindView(R.id.layout_link_info)
    RelativeLayout layoutLinkInfo;
    @BindView(R.id.layout_company_info)
    RelativeLayout layoutCompanyInfo;
    @BindView(R.id.layout_edit_company)
    LinearLayout layoutEditCompany;
    @BindView(R.id.layout_online_info)
    LinearLayout layoutOnlineInfo;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.layout_charge)
    LinearLayout layoutCharge;
    @BindView(R.id.layout_invoice)
    LinearLayout layoutInvoice;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.layout_upload_prove)
    RelativeLayout layoutUploadProve;
    @BindView(R.id.layout_offline)
    RelativeLayout layoutOffline;
    @BindView(R.id.layout_online)
    RelativeLayout layoutOnline;
    @BindView(R.id.layout_ticket)
    LinearLayout layoutTicket;
    @BindView(R.id.layout_ticket2)
    LinearLayout layoutTicket2;
    @BindView(R.id.layout_questionnaire)
    LinearLayout layoutQuestionnaire;
    @BindView(R.id.layout_question)
    RelativeLayout layoutQuestion;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.scrollview_actorder)
    ScrollView scrollviewActorder;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    @BindView(R.id.recycler_upload_img)
    RecyclerView recyclerUploadImg;
    @BindView(R.id.edit_rec_code)
    MaterialEditText editRecCode;
    @BindView(R.id.et_stay_num)
    EditText mEtStayNum;
    @BindView(R.id.et_stay_remark)
    EditText mEtStayRemark;
    @BindView(R.id.ll_self)
    LinearLayout mLlSelf;
    @BindView(R.id.rbn_self)
    SmoothCheckBox mRbnSelf;
    @BindView(R.id.ll_sponsor)
    LinearLayout mLlSponsor;
    @BindView(R.id.rbn_sponsor)
    SmoothCheckBox mRbnSponsor;
    @BindView(R.id.ll_stay)
    LinearLayout mLlStay;
    @BindView(R.id.ll_stay_info)
    RelativeLayout mLlStayInfo;
    @BindView(R.id.layout_area)
    RelativeLayout mLayoutArea;
    @BindView(R.id.text_area)
    PFLightTextView mTextArea;

    private String actName;
    /**
     * Rebuilt by updateTotalPrice as main ticket price times count, plus inspectPrice and
     * trainingPrice. Coupon and member discounts are never folded into it; they are subtracted
     * only when labels, payType, invoice visibility or realTotal are derived.
     */
    private double totalPrice;    // 订单总价格
    private String activeId;
    /**
     * Holds "1", "2" or "3" after the pay-method screen maps its label back. It is forced to "4"
     * by setupPayment(false) and by buildOrderJson whenever the net amount after discounts is zero
     * or less.
     */
    private String payType = "1"; // 支付方式
    /**
     * Is false only when the intent's isOnlineAct extra is exactly "1". When false, onHide shows
     * the per-ticket conferee section and buildOrderJson checks each conferee's company, area and
     * department. When true, one WeChat field per seat is shown instead.
     */
    private boolean offlineAct;
    private String onlineActFlag;
    private int invoiceStatus = 1;  // 1代表开发票 0代表不开发票
    /**
     * Every ticket handed over by the previous screen. showOfflineTickets keeps those with
     * isSelected, showOnlineTickets keeps those with ticket_num above zero, and a 409 submit
     * response rewrites their prices in place.
     */
    private ArrayList<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> ticketList;
    // 选中的所有门票
    private ArrayList<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> selectedTickets;
    /**
     * Each entry's ticket_num counts how many conferees chose it. A conferee's inspectPosition
     * indexes this list, and a position equal to the list size means the conferee takes no
     * inspection ticket, so the list must never be null.
     */
    private ArrayList<ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity> inspectTickets;
    /**
     * Mirrors inspectTickets for pre-conference training: trainingPosition indexes this list, and
     * the value size() marks no training ticket.
     */
    private ArrayList<ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity> trainingTickets;
    // 所有门票需要的参会人
    private HashMap<String, List<ActOrderInfo.ActiveConfereesBean>> conferees = new HashMap<>();
    // 与门票一一对应，存储每张门票下参会人的id
    private ArrayList<String> confereeIdsByTicket[];
    private boolean submitting = false;  // 是否正在提交中
    private String linkmanId;
    private String linkmanName;
    private String linkmanPhone;
    /**
     * Stays null until the invoice screen returns with status 1. buildOrderJson then sends an
     * empty bean in its place, and rejects the order if invoiceStatus is 1 while this is null or
     * has no type.
     */
    private ActOrderInfo.OrderInvoiceBean invoiceBean;
    /**
     * Top-level areas from loadAreas. The from-area selector serves its first tab from this list
     * and will not open while it is still null.
     */
    private List<AreaFrom.BodyBean> areaList;
    /**
     * Null or empty means no coupon is applied. It is filled by the automatic first-coupon
     * calculation or by the coupon screen, and sent back to that screen so the current choice is
     * preselected.
     */
    private long selectedCouponIds[];
    private double couponDiscount;  // 优惠券可以抵扣的费用
    private String provideLive;
    private String areaProvince = "";
    private String areaCity = "";
    private String areaDistrict = "";
    private ProveUploadDialog tipPopup;
    private GridUploadProveAdapter uploadAdapter;
    private boolean needRefresh;
    private int companyScrollOffset;  // 点击单位编辑之后的滑动值
    /**
     * Window y of the company field, recorded 200 ms after the first corrective scroll.
     * scrollToCompany only scrolls again when the field sits more than 20 dp away from this value.
     */
    private int companyFieldY;
    private boolean companySelected;  // 是否是 选择公司返回来，而不显示popup
    /**
     * One ticket id per WeChat seat row in layoutOnlineInfo, in the same order. collectConferees
     * pairs row i with entry i.
     */
    private ArrayList<String> onlineTicketIds;
    /**
     * Pay types from the order-info response. setupPayment(true) makes entry 0 the default, and
     * the pay-method screen receives the whole list.
     */
    private ArrayList<ActOrderPaywayCouponLinkman.BodyBean.PayTypesBean> payTypes;
    private InvoiceMatchPopup companyPopup;
    private ArrayList<ActOrderInfo.QuestionAswer> questionAnswers = new ArrayList<>();
    // 是否需要填写身份证号码
    private String idCardRequired = "";
    // 是否需要填写省市区
    private String fromAreaRequired = "";
    // 是否需要上传证明
    private boolean proofRequired = false;
    // 存储每个证明门票上传文件之后获取的id集合
    private HashMap<String, String> uploadedFileIds = new HashMap<>();
    private WrongOrderDialog errorDialog;
    private String errorMessage;
    /**
     * Member discount from the coupon calculation or the coupon screen. It is subtracted together
     * with couponDiscount everywhere the net amount is derived.
     */
    private double memberPrice;
    /**
     * Sent as knowledgeMemberTicketId with the order; it comes from the same response as
     * memberPrice.
     */
    private String memberTicketId;
    private String areaText;
    private SelectInspectPopup inspectPopup;
    /**
     * Running sum of the prices of the inspection tickets chosen across all conferees. The
     * SelectInspectEvent handler and deleteConferee add and subtract single prices, and a 409
     * response resets it to zero.
     */
    private double inspectPrice;
    private SelectTrainingPopup trainingPopup;
    /**
     * Training counterpart of inspectPrice, kept by the SelectTrainingEvent handler and
     * deleteConferee.
     */
    private double trainingPrice;
    /**
     * Created only by setupLiveOptions when provideLive is "1". buildOrderJson fills in its count
     * and remark only under the same condition.
     */
    private ActOrderInfo.OrderLive liveInfo;
    /**
     * The field that last took focus through the shared focus listener. The layout listener clears
     * its focus when the scroll view grows back by more than 200 px.
     */
    private View focusedView;
    private AreaPickerDialog areaPicker;
    private Selector addressBuilder;
    private chihane.jdaddressselector.BottomDialog addressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_order;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInst) {
        super.onCreate(savedInst);
        if (!UserUtils.checkLogin(activity)) {
            finish();
        }

        // Needed before any popup can post. Without it the SelectInspectEvent and
        // SelectTrainingEvent handlers never run; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        final Intent intent = getIntent();
        provideLive = intent.getStringExtra("provide_live");
        actName = intent.getStringExtra("actName");
        activeId = intent.getStringExtra("activeId");
        onlineActFlag = intent.getStringExtra("isOnlineAct");
        offlineAct = !"1".equals(onlineActFlag);

        ticketList = intent.getParcelableArrayListExtra("ticketlist");
        inspectTickets = intent.getParcelableArrayListExtra("inspect_ticket_list");
        trainingTickets = intent.getParcelableArrayListExtra("training_ticket_list");
        // Both side-ticket lists default to empty so that size() comparisons, which use the size
        // as the "none" position, work even when the intent carries no such list.
        if (inspectTickets == null) {
            inspectTickets = new ArrayList<>();
        }
        if (trainingTickets == null) {
            trainingTickets = new ArrayList<>();
        }
        showLoading();
        setLoadingVisible(false);
        showNoNetwork();
        setNoNetworkVisible(false);

        // totalPrice is still at its default of zero here, so every price label starts at zero
        // until refreshTotals or a coupon response overwrites it. For "0.00" the dot is at index
        // 1, so the 12 dp span covers indexes 2 to 4 and shrinks only the decimals.
        String priceStr = CommonUtils.formatTwoDecimals(totalPrice);
        int index = priceStr.indexOf(".");
        if (index > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
            final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            builder.setSpan(sizeSpan, index + 1, priceStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textPrice.setText(builder);
        }
        textOrderPrice.setText("￥" + priceStr);
        textCouponPrice.setText("-￥0.00");
        textMemberPrice.setText("-￥0.00");
        textTotalPrice.setText("￥" + priceStr);

        // Order matters: onHide fills selectedTickets and the ticket views, and loadCoupons
        // iterates selectedTickets right after onShow has started the order-info, ID-card and area
        // requests.
        onHide();
        onShow();
        loadCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request in this class is tagged with toString(), so this cancels all of them and
        // keeps late callbacks from touching a destroyed screen.
        EventBus.getDefault().unregister(this);
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * 选择考察门票以后，回调到这里，更新考察门票
     *
     * @param event
     */
    @Subscribe
    public void onMessageEvent(SelectInspectEvent event) {
        // whichTicket indexes both the child views of layoutTicket and selectedTickets, and
        // positionInTicket indexes both the conferee rows and that ticket's list in conferees. For
        // example, with inspection tickets priced 100 and 150, moving a conferee from 0 to 1
        // decrements count 0 and subtracts 100, then increments count 1 and adds 150. inspectPrice
        // rises by 50 before refreshTotals recomputes everything.
        try {
            LinearLayout ll = (LinearLayout) layoutTicket.getChildAt(event.whichTicket).findViewById(R.id.layout_conferee);
            View view1 = ll.getChildAt(event.positionInTicket);
            TextView textInspectName = (TextView) view1.findViewById(R.id.text_inspect_name);
            TextView textInspectPrice = (TextView) view1.findViewById(R.id.text_inspect_price);

            final List<ActOrderInfo.ActiveConfereesBean> confereesBeen = conferees.get(selectedTickets.get(event.whichTicket).ticket_id);
            int oldTicketPosition = confereesBeen.get(event.positionInTicket).inspectPosition;
            // Picking the current choice again returns early; otherwise the same ticket would be
            // decremented and incremented, but its price would still be recounted.
            if (oldTicketPosition == event.selectPosition) {
                return;
            }

            // selectPosition equal to the list size is the "not attending" entry, so only the old
            // ticket is released.
            if (event.selectPosition == inspectTickets.size()) {
                textInspectName.setText("不参加考察");
                textInspectPrice.setText("");

                // The old position may itself be the size marker, meaning no ticket was held, so
                // it is released only when it points at a real ticket.
                if (oldTicketPosition < inspectTickets.size()) {
                    inspectTickets.get(oldTicketPosition).ticket_num--;
                    inspectPrice -= CommonUtils.parseDoubleSafe(inspectTickets.get(oldTicketPosition).ticket_price);
                }
            } else {
                final ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity ticketsEntity = inspectTickets.get(event.selectPosition);
                textInspectName.setText(ticketsEntity.ticket_name);
                textInspectPrice.setText("¥" + ticketsEntity.ticket_price + "/人");

                if (oldTicketPosition < inspectTickets.size()) {
                    inspectTickets.get(oldTicketPosition).ticket_num--;
                    inspectPrice -= CommonUtils.parseDoubleSafe(inspectTickets.get(oldTicketPosition).ticket_price);
                }
                inspectTickets.get(event.selectPosition).ticket_num++;
                inspectPrice += CommonUtils.parseDoubleSafe(inspectTickets.get(event.selectPosition).ticket_price);
            }

            // The new position is stored only after the counts are adjusted, so a later change or
            // deletion releases the ticket actually held.
            confereesBeen.get(event.positionInTicket).inspectPosition = event.selectPosition;
            refreshTotals();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logLong("-------回调考察门票时 出错 -------");
        }
    }

    /**
     * 选择会前培训门票以后，回调到这里，更新培训门票
     *
     * @param event
     */
    @Subscribe
    public void onMessageEvent(SelectTrainingEvent event) {
        // Same bookkeeping as the inspection handler, applied to trainingTickets, trainingPosition
        // and trainingPrice; selectPosition equal to trainingTickets.size() means no training.
        try {
            LinearLayout ll = (LinearLayout) layoutTicket.getChildAt(event.whichTicket).findViewById(R.id.layout_conferee);
            View view1 = ll.getChildAt(event.positionInTicket);
            TextView textTrainingName = (TextView) view1.findViewById(R.id.text_training_name);
            TextView textTrainingPrice = (TextView) view1.findViewById(R.id.text_training_price);

            final List<ActOrderInfo.ActiveConfereesBean> confereeList = conferees.get(selectedTickets.get(event.whichTicket).ticket_id);
            int oldTicketPosition = confereeList.get(event.positionInTicket).trainingPosition;
            if (oldTicketPosition == event.selectPosition) {
                return;
            }
            if (event.selectPosition == trainingTickets.size()) {
                textTrainingName.setText("不参加会前培训");
                textTrainingPrice.setText("");

                if (oldTicketPosition < trainingTickets.size()) {
                    trainingTickets.get(oldTicketPosition).ticket_num--;
                    trainingPrice -= CommonUtils.parseDoubleSafe(trainingTickets.get(oldTicketPosition).ticket_price);
                }
            } else {
                final ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity ticketsEntity = trainingTickets.get(event.selectPosition);
                textTrainingName.setText(ticketsEntity.ticket_name);
                textTrainingPrice.setText("¥" + ticketsEntity.ticket_price + "/人");

                if (oldTicketPosition < trainingTickets.size()) {
                    trainingTickets.get(oldTicketPosition).ticket_num--;
                    trainingPrice -= CommonUtils.parseDoubleSafe(trainingTickets.get(oldTicketPosition).ticket_price);
                }
                trainingTickets.get(event.selectPosition).ticket_num++;
                trainingPrice += CommonUtils.parseDoubleSafe(trainingTickets.get(event.selectPosition).ticket_price);
            }

            confereeList.get(event.positionInTicket).trainingPosition = event.selectPosition;
            refreshTotals();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logLong("-------回调考察门票时 出错 -------");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.hideSoftInput(decorView);
        decorView.clearFocus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 202) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // The photo picker opens only when every requested permission was granted; a single
            // denial shows a toast and nothing opens.
            boolean success = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                }
            }
            if (success) {
                uploadAdapter.openPicker();
            } else {
                ToastUtils.showToast("您拒绝了图片选择的相关权限，无法添加图片");
            }
        }
    }

    @Override
    public void onShow() {
        // A network type of 0 is treated as offline. The screen then switches to the no-network
        // view and skips all three requests.
        setLoadingVisible(true);
        int netType = CommonUtils.getNetworkType(context);
        if (netType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // The three requests run in parallel. loadOrderInfo and checkIdCardRequirement each hide
        // the loading view when they answer, and loadAreas only fills areaList.
        loadOrderInfo();
        checkIdCardRequirement();
        loadAreas();
    }

    @Override
    public void onHide() {
        // When offlineAct is false, the per-ticket conferee section and the company field are
        // shown. Otherwise seat rows are built for WeChat ids.
        if (!offlineAct) {
            layoutOffline.setVisibility(View.VISIBLE);
            layoutOnline.setVisibility(View.GONE);
            layoutEditCompany.setVisibility(View.VISIBLE);
            showOfflineTickets();
        } else {
            layoutOffline.setVisibility(View.GONE);
            layoutOnline.setVisibility(View.VISIBLE);
            layoutEditCompany.setVisibility(View.GONE);
            showOnlineTickets();
        }
        // Must follow the ticket building above, because setupProofUpload reads selectedTickets to
        // decide whether proof images are required.
        setupProofUpload();
        setupLiveOptions();
        bindAreaClick();

        layoutCompanyInfo.setVisibility(View.GONE);
        TextViewUtils.bindEditText(editCompany);
        bindCompanyInput();
        // A bottom edge that drops by more than 200 px hides the bottom bar. One that rises by
        // more than 200 px shows it again after 10 ms and clears focus from the last focused
        // field; smaller changes are ignored.
        scrollviewActorder.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogUtils.logLong(bottom + "===" + oldBottom);
                if (oldBottom - bottom > 200) {
                    llBottom.setVisibility(View.GONE);
                } else if (bottom - oldBottom > 200) {
                    llBottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llBottom.setVisibility(View.VISIBLE);
                        }
                    }, 10);
                    if (focusedView != null) {
                        if (focusedView.isFocusable()) {
                            focusedView.clearFocus();
                        }
                    }
                }
            }
        });

        layoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every selected main ticket needs at least one conferee before the coupon screen
                // opens. Side tickets are added only when someone chose them, so the coupon screen
                // sees the same items the order will carry.
                final ArrayList<TicketInfo> ticketInfos = new ArrayList<>();
                for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity : selectedTickets) {
                    int ticketNum = ticketsEntity.ticket_num;
                    if (ticketNum == 0) {
                        ToastUtils.showToast("您还有门票未添加参会人，请添加后再进行优惠券的选择");
                        return;
                    }
                    ticketInfos.add(new TicketInfo(ticketsEntity.ticket_id, ticketNum));
                }

                for (ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity ticketsEntity : inspectTickets) {
                    int ticketNum = ticketsEntity.ticket_num;
                    if (ticketNum > 0) {
                        ticketInfos.add(new TicketInfo(ticketsEntity.ticket_id, ticketNum));
                    }
                }

                for (ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity ticketsEntity : trainingTickets) {
                    int ticketNum = ticketsEntity.ticket_num;
                    if (ticketNum > 0) {
                        ticketInfos.add(new TicketInfo(ticketsEntity.ticket_id, ticketNum));
                    }
                }

                final String ticketInfoString = JsonUtils.listToJson(ticketInfos);

                final Intent intent = new Intent(activity, MyCouponNewActivity.class)
                        .putExtra("can_click", true)
                        .putExtra("toolbar_title", "我的优惠券")
                        .putExtra("couponZone", "2")
                        .putExtra("selected_coupon", selectedCouponIds)
                        .putExtra("productType", "4")
                        .putExtra("productId", activeId)
                        .putExtra("ticketInfoString", ticketInfoString)
                        .putExtra("totalPrice", totalPrice);

                // Request code 25 is handled in onActivityResult, which applies the returned
                // coupon ids and discounts.
                activity.startActivityForResult(intent, 25);
            }
        });
    }

    @Override
    public void onBodySelected(InvoiceMatch.BodyBean bodyBean) {
        // Any open match popup is dismissed first so that it does not stay over the field after a
        // choice.
        if (companyPopup != null && companyPopup.isShowing()) {
            companyPopup.dismiss();
        }
        // companySelected is set before setText, so afterTextChanged treats this change as a
        // chosen company: it scrolls, resets the flag and does not start another search.
        if (bodyBean != null && !TextUtils.isEmpty(bodyBean.companyName)) {
            companySelected = true;
            editCompany.setText(bodyBean.companyName);
            editCompany.setSelection(editCompany.getText().length());
        } else {
            editCompany.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen that returns no data changes nothing here, whatever its request code.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, null);
            return;
        }

        switch (requestCode) {
            // Invoice screen result. invoiceStatus defaults to 1 when the extra is missing. A new
            // invoiceBean is built only for status 1, with personal mapped to "1" or "2" and the
            // form flag to "1" or "2". For status 0 an earlier bean is kept, but buildOrderJson
            // checks the bean only when the status is 1.
            case 2: {
                final String titleStr = data.getStringExtra("invoiceContent");
                String invoiceHead = data.getStringExtra("invoiceHead");
                final String invoiceCode = data.getStringExtra("invoiceCode");
                final String mailAddress = data.getStringExtra("mailAddress");
                final String invoiceContentID = data.getStringExtra("invoiceContentId");
                final String invoiceTypeId = data.getStringExtra("invoiceTypeId");
                // 1代表开发票， 0代表不开发票
                invoiceStatus = data.getIntExtra("invoiceStatus", 1);

                final boolean invoicePersonal = data.getBooleanExtra("invoicePersonal", true);
                final boolean invoiceForm = data.getBooleanExtra("invoiceForm", true);
                String invoiceEmail = data.getStringExtra("invoice_email");
                String remarks = data.getStringExtra("invoice_remarks");

                if (invoiceStatus == 1) {
                    textInvoice.setText(titleStr);

                    invoiceBean = new ActOrderInfo.OrderInvoiceBean();
                    invoiceBean.invoiceType = invoiceTypeId;
                    invoiceBean.invoiceContent = invoiceContentID;
                    invoiceBean.invoiceName = invoiceHead;
                    invoiceBean.mailAddress = mailAddress;
                    invoiceBean.invoiceCode = invoiceCode;

                    invoiceBean.invoiceNameType = invoicePersonal ? "1" : "2";
                    invoiceBean.invoiceForm = invoiceForm ? "1" : "2";
                    invoiceBean.emailAddress = invoiceEmail;
                    invoiceBean.invoiceRemark = remarks;
                } else {
                    textInvoice.setText("不开发票");
                }


                break;
            }
            case 24: {
                // Several common conferees picked at once. Each id is recorded in that ticket's id
                // list, and each entry is converted, stamped with the ticket id and added as a
                // row. Rows follow the HashMap's key iteration order, not the order of picking.
                final int whichTicket = data.getIntExtra("active_conferee_which_ticket", 0);
                HashMap<String, CommonConferee.BodyBean.CommonConfereeInfoBean> conferees =
                        (HashMap<String, CommonConferee.BodyBean.CommonConfereeInfoBean>)
                                data.getSerializableExtra("active_conferee_selected_map");
                for (String confereeId : conferees.keySet()) {
                    confereeIdsByTicket[whichTicket].add(confereeId);
                    ActOrderInfo.ActiveConfereesBean conferee = convertCommonConferee(conferees.get(confereeId));
                    conferee.ticketId = selectedTickets.get(whichTicket).ticket_id;
                    addConfereeView(whichTicket, conferee, confereeId);
                }
                break;
            }
            case 22: {
                // A single newly entered conferee. The id is recorded only when non-empty, but the
                // row is added either way.
                final int whichTicket = data.getIntExtra("active_conferee_which_ticket", 0);
                final ActOrderInfo.ActiveConfereesBean conferees =
                        (ActOrderInfo.ActiveConfereesBean) data.getParcelableExtra("active_conferee");
                final String confereeId = data.getStringExtra("active_conferee_id");
                if (!TextUtils.isEmpty(confereeId)) {
                    confereeIdsByTicket[whichTicket].add(confereeId);
                }
                addConfereeView(whichTicket, conferees, confereeId);
                break;
            }
            case 23: {
                // An edited conferee. The new id is added and the old one removed from the
                // ticket's id list, then the row at inTicket and the list entry at the same index
                // are replaced.
                final int whichTicket = data.getIntExtra("active_conferee_which_ticket", 0);
                final int inTicket = data.getIntExtra("active_conferee_in_ticket", 0);
                final ActOrderInfo.ActiveConfereesBean conferee =
                        (ActOrderInfo.ActiveConfereesBean) data.getParcelableExtra("active_conferee");
                final String confereeId = data.getStringExtra("active_conferee_id");
                confereeIdsByTicket[whichTicket].add(confereeId);

                final String oldConfereeId = data.getStringExtra("old_conferee_id");
                confereeIdsByTicket[whichTicket].remove(oldConfereeId);
                updateConfereeView(whichTicket, inTicket, conferee);
                break;
            }
            case 26: {
                // The returned label is mapped to a pay code. An unknown label still changes the
                // shown text but leaves payType as it was.
                final String payWay = data.getStringExtra("payway");
                textPayWay.setText(payWay);
                switch (payWay) {
                    case "线上支付":
                        payType = "1";
                        break;
                    case "线下转账":
                        payType = "2";
                        break;
                    case "现场支付":
                        payType = "3";
                        break;
                    default:
                        break;
                }
                break;
            }
            case 25: {
                // A count of zero hides the availability label. Any other count shows it, for
                // example "3张可用".
                int size = data.getIntExtra("available_coupon_count", 0);
                String noChange = data.getStringExtra("not_change_coupon");
                if (size == 0) {
                    textCoupon.setVisibility(View.GONE);
                } else {
                    textCoupon.setText(size + "张可用");
                    textCoupon.setVisibility(View.VISIBLE);
                }

                // A non-empty not_change_coupon extra means the user kept the current choice, so
                // discounts, labels and invoice visibility are left as they were.
                if (!TextUtils.isEmpty(noChange)) {
                    // 说明用户并未更改优惠券
                    return;
                }
                // 设置选择的优惠券id
                selectedCouponIds = data.getLongArrayExtra("selected_coupon");
                // 设置优惠券优惠的总价
                couponDiscount = data.getDoubleExtra("offPrice", 0);

                memberPrice = data.getDoubleExtra("member_price", 0);
                memberTicketId = data.getStringExtra("member_ticket_id");

                // Net amount = total − coupon − member. For example 300 − 50 − 20 gives "230.00".
                // A negative result is shown as "0.00", while the fields keep the raw values for
                // later sums.
                String valueStr = CommonUtils.formatTwoDecimals(totalPrice - couponDiscount - memberPrice);
                if (valueStr.startsWith("-")) {
                    valueStr = "0.00";
                }
                textPrice.setText(valueStr);
                final int index = valueStr.indexOf(".");
                if (index > 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(valueStr);
                    final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                    builder.setSpan(sizeSpan, index + 1, valueStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    textPrice.setText(builder);
                }
                textTotalPrice.setText("￥" + valueStr);
                textCouponPrice.setText("-¥" + CommonUtils.formatTwoDecimals(couponDiscount));
                if (memberPrice > 0) {
                    textMemberPrice.setText("-¥" + CommonUtils.formatTwoDecimals(memberPrice));
                } else {
                    textMemberPrice.setText("-¥0.00");
                }
                // The status label shows the combined discount, for example 50 + 20 as "-¥70.00",
                // whenever at least one coupon is chosen.
                if (selectedCouponIds == null || selectedCouponIds.length <= 0) {
                    textCouponStatus.setText("不使用优惠券");
                } else {
                    textCouponStatus.setText("-¥" + CommonUtils.formatTwoDecimals(couponDiscount + memberPrice));
                }

                updateInvoiceVisibility();
                break;
            }
            case 3: {
                // Contact picker result. A missing contact clears all three linkman fields, so
                // buildOrderJson will then report that no contact is set.
                final Contacts.BodyEntity entity = data.getParcelableExtra("selected_contact");
                if (entity != null) {
                    linkmanName = entity.contacts_name;
                    linkmanPhone = entity.phone;
                    linkmanId = entity.contacts_id;
                } else {
                    linkmanName = "";
                    linkmanPhone = "";
                    linkmanId = "";
                }
                textLinkman.setText(linkmanName);
                textLinkmanPhone.setText(linkmanPhone);
                break;
            }
            case 12:
                // Both picker paths replace the adapter's whole photo list, and only on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    uploadAdapter.setPhotoPaths(BGAPhotoPickerActivity.getSelectedImages(data));
                }
                break;
            case 21:
                if (resultCode == RESULT_OK) {
                    uploadAdapter.setPhotoPaths(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back press opens ExitDialog instead of the default finish.
        new ExitDialog(activity).show();
    }

    private void loadCoupons() {
        // Sends only the main tickets, including ones still at count zero. The response first
        // resets coupon and member discounts and their labels to zero, then applies the first
        // usable coupon through calculateCoupons. Because refreshTotals calls this method, every
        // conferee or side-ticket change discards a coupon picked by hand.
        final ArrayList<TicketInfo> ticketInfos = new ArrayList<>();
        for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity : selectedTickets) {
            ticketInfos.add(new TicketInfo(ticketsEntity.ticket_id, ticketsEntity.ticket_num));
        }
        String ticketInfoString = JsonUtils.listToJson(ticketInfos);
        String id = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");

        DeviceUtils.buildPostParams()
                .url("http://api.example/app/coupon/order/myUsables.action")
                .tag(toString())
                .addParams("userId", id)
                .addParams("token", token)
                .addParams("items", ticketInfoString)
                .addParams("productType", "4")
                .addParams("productId", activeId)
                .build()
                .connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String string) {
                if (!checkLoginAndRedirect(string)) {
                    finish();
                }
                LogUtils.logLong("请求优惠券： " + string);
                // A null parse result or missing head ends the callback silently, leaving the
                // labels as they were.
                CouponNew couponNew = JsonUtils.fromJson(string, CouponNew.class);
                if (couponNew == null || couponNew.head == null) {
                    return;
                }

                if (!couponNew.head.success) {
                    ToastUtils.showToast(couponNew.head.msg);
                    return;
                }

                // existsCoupon drives both the availability label and whether the automatic
                // calculation runs below.
                boolean existsCoupon = false;
                if (couponNew.body != null && couponNew.body.rows != null && couponNew.body.rows.size() != 0) {
                    existsCoupon = true;
                    textCoupon.setText(couponNew.body.rows.size() + "张可用");
                    textCoupon.setVisibility(View.VISIBLE);
                } else {
                    textCoupon.setVisibility(View.GONE);
                }
                // Resets happen before the automatic calculation, so if that request fails the
                // screen shows the undiscounted total.
                textCouponPrice.setText("-¥0.00");
                textCouponStatus.setText("不使用优惠券");
                couponDiscount = 0;
                selectedCouponIds = null;

                textMemberPrice.setText("-¥0.00");
                memberPrice = 0;
                String valueStr = CommonUtils.formatTwoDecimals(totalPrice - couponDiscount - memberPrice);
                textPrice.setText(valueStr);
                final int index = valueStr.indexOf(".");
                if (index > 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(valueStr);
                    final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                    builder.setSpan(sizeSpan, index + 1, valueStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    textPrice.setText(builder);
                }
                textTotalPrice.setText("￥" + valueStr);

                if (existsCoupon) {
                    calculateCoupons(couponNew.body.rows);
                }
            }

            private void calculateCoupons(List<CouponNew.BodyBean.RowsBean> coupons) {
                // 自动选择第一张优惠券并计算优惠
                if (coupons.size() <= 0) {
                    return;
                }
                // Stops when no ticket has a conferee yet, because the discount would be computed
                // for an empty order. Conferees from every ticket are pooled only to be counted.
                int totalCount = 0;
                List<ActOrderInfo.ActiveConfereesBean> list = new ArrayList<>();
                for (String key : conferees.keySet()) {
                    final List<ActOrderInfo.ActiveConfereesBean> beans = conferees.get(key);
                    if (beans != null) {
                        list.addAll(beans);
                    }
                }

                totalCount = list.size();
                if (totalCount <= 0) {
                    return;
                }

                // Always picks the first usable coupon. Its id is sent as a one-element JSON list,
                // while items, unlike in loadCoupons, include the chosen side tickets.
                final ArrayList<Long> selectedCoupons = new ArrayList<>();
                selectedCoupons.add(coupons.get(0).couponUserId);
                String couponUserIdArr = JsonUtils.listToJson(selectedCoupons);

                final ArrayList<TicketInfo> ticketInfos = new ArrayList<>();
                for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity : selectedTickets) {
                    ticketInfos.add(new TicketInfo(ticketsEntity.ticket_id, ticketsEntity.ticket_num));
                }

                for (ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity ticketsEntity : inspectTickets) {
                    if (ticketsEntity.ticket_num > 0) {
                        ticketInfos.add(new TicketInfo(ticketsEntity.ticket_id, ticketsEntity.ticket_num));
                    }
                }
                for (ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity ticketsEntity : trainingTickets) {
                    if (ticketsEntity.ticket_num > 0) {
                        ticketInfos.add(new TicketInfo(ticketsEntity.ticket_id, ticketsEntity.ticket_num));
                    }
                }

                final String itemsJson = JsonUtils.listToJson(ticketInfos);
                String id = PrefsUtils.getConfigString(context, "user_id", "");
                String token = PrefsUtils.getConfigString(context, "user_token", "暂无");

                DeviceUtils.buildPostParams()
                        .url("http://api.example/app/coupon/order/calculateOffPrice.action")
                        .addParams("token", token)
                        .addParams("userId", id)
                        .addParams("couponUserIds", couponUserIdArr)
                        .addParams("items", itemsJson)
                        .addParams("productType", "4")
                        .addParams("productId", activeId)
                        .tag(toString())
                        .build()
                        .connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtils.logLong(json);

                        final CouponReceive couponCalculate = JsonUtils.fromJson(json, CouponReceive.class);
                        if (couponCalculate == null || couponCalculate.head == null
                                || couponCalculate.body == null) {
                            return;
                        }
                        if (!couponCalculate.head.success) {
                            ToastUtils.showToast(couponCalculate.head.msg);
                            return;
                        }

                        final Intent data = new Intent();

                        // The ids are copied into a long array because that is the type passed to
                        // and read back from the coupon screen.
                        long[] couponIds = new long[selectedCoupons.size()];
                        for (int i = 0; i < selectedCoupons.size(); i++) {
                            couponIds[i] = selectedCoupons.get(i);
                        }
                        selectedCouponIds = couponIds;

                        // offPrice and memberPrice replace the earlier values outright, so
                        // discounts never accumulate across repeated calculations.
                        couponDiscount = couponCalculate.body.offPrice;

                        memberPrice = couponCalculate.body.memberPrice;

                        memberTicketId = couponCalculate.body.knowledgeMemberTicketId;
                        String valueStr = CommonUtils.formatTwoDecimals(totalPrice - couponDiscount - memberPrice);
                        if (valueStr.startsWith("-")) {
                            valueStr = "0.00";
                        }
                        textPrice.setText(valueStr);
                        final int index = valueStr.indexOf(".");
                        if (index > 0) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(valueStr);
                            final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                            builder.setSpan(sizeSpan, index + 1, valueStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            textPrice.setText(builder);
                        }
                        textTotalPrice.setText("￥" + valueStr);

                        textCouponPrice.setText("-¥" + CommonUtils.formatTwoDecimals(couponDiscount));
                        if (memberPrice > 0) {
                            textMemberPrice.setText("-¥" + CommonUtils.formatTwoDecimals(memberPrice));
                        } else {
                            textMemberPrice.setText("-¥0.00");
                        }

                        if (selectedCouponIds == null || selectedCouponIds.length <= 0) {
                            textCouponStatus.setText("不使用优惠券");
                        } else {
                            textCouponStatus.setText("-¥" + CommonUtils.formatTwoDecimals(couponDiscount + memberPrice));
                        }


                        updateInvoiceVisibility();
                    }
                });
            }
        });
    }

    private void updateInvoiceVisibility() {
        // A positive net amount shows the invoice row and takes the status from its label: "不开发票"
        // gives 0 and anything else gives 1. A net of zero or less, for example a 100 total with a
        // 100 coupon, hides the row and forces status 0.
        if (totalPrice - couponDiscount - memberPrice > 0) {
            layoutInvoice.setVisibility(View.VISIBLE);
            lineInvoice.setVisibility(View.VISIBLE);

            invoiceStatus = "不开发票".equals(textInvoice.getText().toString()) ? 0 : 1;
        } else {
            layoutInvoice.setVisibility(View.GONE);
            lineInvoice.setVisibility(View.GONE);

            invoiceStatus = 0;
        }
    }

    private void showQuestions(ActOrderPaywayCouponLinkman json) {
        final ActOrderPaywayCouponLinkman.BodyBean body = json.body;
        final List<ActOrderPaywayCouponLinkman.BodyBean.QuestionsEntity> questions =
                body.questions;
        // Answers are rebuilt on every call, one per question in order, so index i in
        // questionAnswers, in the click handlers and in OtherAnswerWatcher all name the same
        // question.
        questionAnswers.clear();
        layoutQuestionnaire.removeAllViews();
        // The section is hidden when show_question is not "1" or there are no questions.
        // questionAnswers then stays empty, so buildOrderJson has nothing to check.
        if (!"1".equals(body.show_question)
                || (questions == null || questions.size() <= 0)) {
            layoutQuestion.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < questions.size(); i++) {

            final ActOrderPaywayCouponLinkman.BodyBean.QuestionsEntity questionsEntity = questions.get(i);
            ActOrderInfo.QuestionAswer aswer = new ActOrderInfo.QuestionAswer();
            aswer.questionnaireId = questionsEntity.questionnaire_id;
            aswer.questionType = questionsEntity.question_type;
            aswer.qq_id = questionsEntity.qq_id;
            // qo_id starts empty, so an unanswered choice question makes buildOrderJson refuse the
            // order.
            aswer.qo_id = "";
            questionAnswers.add(aswer);

            final LinearLayout titleLayout = (LinearLayout) inflater.inflate(R.layout.item_active_question_title,
                    layoutQuestionnaire, false);
            TextView textTitle = (TextView) titleLayout.findViewById(R.id.text_title);
            textTitle.setText(questionsEntity.question_name);

            // Type "3" is free text. The first option's id is stored when one exists, and the
            // typed text goes to orherContent through OtherAnswerWatcher; a missing option list is
            // only logged.
            if ("3".equals(questionsEntity.question_type)) {
                try {
                    questionAnswers.get(i).qo_id = questionsEntity.options.get(0).qo_id;
                } catch (Exception e) {
                    LogUtils.logLong("填空题，保存选项id时出错");
                }
                final View view = inflater.inflate(R.layout.item_active_question_option_4,
                        titleLayout, false);
                final EditText editText = (EditText) view.findViewById(R.id.edit_text);
                TextViewUtils.bindEditText(editText);
                editText.addTextChangedListener(new OtherAnswerWatcher(i));
                titleLayout.addView(view);
            } else if (questionsEntity.options != null && questionsEntity.options.size() > 0) {
                // 处理选项
                List<ActOrderPaywayCouponLinkman.BodyBean.QuestionsEntity.OptionsEntity> options =
                        questionsEntity.options;
                // Type "1" is single choice. radioButtons holds the currently chosen button, at
                // most one.
                if ("1".equals(questionsEntity.question_type)) {
                    final List<RadioButton> radioButtons = new ArrayList<>();
                    for (int j = 0; j < options.size(); j++) {
                        ActOrderPaywayCouponLinkman.BodyBean.QuestionsEntity.OptionsEntity
                                optionsEntity = options.get(j);

                        RadioButton radioButton;
                        final View view;
                        // An option with other_flag "1" gets a text field. Focusing its radio
                        // button clicks it, and the check state switches the field between
                        // outlined and plain backgrounds.
                        if ("1".equals(optionsEntity.other_flag)) {
                            view = inflater.inflate(R.layout.item_active_question_option_3,
                                    titleLayout, false);
                            radioButton = (RadioButton) view.findViewById(R.id.radio_button);
                            view.findViewById(R.id.layout_multi_check).setVisibility(View.GONE);
                            final EditText editText = (EditText) view.findViewById(R.id.edit_text);
                            TextViewUtils.bindEditText(editText);
                            editText.addTextChangedListener(new OtherAnswerWatcher(i));
                            radioButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        focusedView = view;
                                        if (!radioButton.isChecked()) {
                                            radioButton.performClick();
                                        }
                                    }
                                }
                            });
                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b) {
                                        editText.setBackground(DisplayUtils.getDrawable(R.drawable.edit_text_stoke_grey_solid_rect));
                                    } else {
                                        editText.setBackground(DisplayUtils.getDrawable(R.drawable.edit_text_grey_solid_rect));
                                    }
                                }
                            });
                            // The "other" tag keeps setFocusListener from replacing these views'
                            // own listeners, and lets the click handler hide the keyboard when
                            // this option loses the choice.
                            editText.setTag("other");
                            radioButton.setTag("other");
                        } else {
                            view = inflater.inflate(R.layout.item_active_question_option_1,
                                    titleLayout, false);
                            radioButton = (RadioButton) view.findViewById(R.id.radio_button);
                            TextView textOption = (TextView) view.findViewById(R.id.text_option);
                            textOption.setText(optionsEntity.options_name);
                        }

                        final RadioButton choice = radioButton;
                        final String qoId = optionsEntity.qo_id;

                        final int index = i;
                        // Clicking the already chosen button returns early. Otherwise the previous
                        // choice is unchecked, the keyboard is hidden if that was the tagged
                        // option, and the new qo_id is stored.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!radioButtons.isEmpty()) {
                                    if (radioButtons.get(0) == choice) {
                                        return;
                                    }
                                    radioButtons.get(0).setChecked(false);
                                    if (radioButtons.get(0).getTag() != null) {
                                        CommonUtils.hideSoftInput(decorView);
                                    }
                                    radioButtons.clear();
                                }
                                choice.setChecked(true);
                                questionAnswers.get(index).qo_id = qoId;
                                radioButtons.add(choice);
                            }
                        };
                        choice.setOnClickListener(listener);
                        view.setOnClickListener(listener);

                        titleLayout.addView(view);
                    }
                } else if ("2".equals(questionsEntity.question_type)) {
                    // Type "2" is multiple choice. qo_id becomes a comma-terminated list: with
                    // option ids 11 and 12, checking both gives "11,12,", and unchecking 11
                    // deletes "11," to leave "12,".
                    final CheckBox[] checkBoxes = new CheckBox[questionsEntity.options.size()];
                    for (int j = 0; j < options.size(); j++) {
                        ActOrderPaywayCouponLinkman.BodyBean.QuestionsEntity.OptionsEntity
                                optionsEntity = options.get(j);

                        CheckBox checkBox;
                        EditText otherEditText;
                        final View view;
                        if ("1".equals(optionsEntity.other_flag)) {
                            view = inflater.inflate(R.layout.item_active_question_option_3,
                                    titleLayout, false);
                            ((FrameLayout) view.findViewById(R.id.layout_radio)).setVisibility(View.GONE);
                            checkBox = (CheckBox) view.findViewById(R.id.multi_check);
                            final EditText editText = (EditText) view.findViewById(R.id.edit_text);
                            TextViewUtils.bindEditText(editText);
                            editText.addTextChangedListener(new OtherAnswerWatcher(i));
                            // Focusing the "other" text checks its box, so typed text always comes
                            // with a checked option.
                            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        focusedView = view;
                                        if (!checkBox.isChecked()) {
                                            checkBox.performClick();
                                        }
                                    }
                                }
                            });
                            editText.setTag("other");
                            checkBox.setTag("other");
                            otherEditText = editText;
                        } else {
                            view = inflater.inflate(R.layout.item_active_question_option_2,
                                    titleLayout, false);
                            checkBox = (CheckBox) view.findViewById(R.id.check_box);
                            TextView textOption = (TextView) view.findViewById(R.id.text_option);
                            textOption.setText(optionsEntity.options_name);
                            otherEditText = null;
                        }
                        checkBoxes[j] = checkBox;
                        // The trailing comma is part of the token, both for the search in the list
                        // and for the deletion.
                        final String qoId = optionsEntity.qo_id + ",";

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkBox.setChecked(!checkBox.isChecked());
                            }
                        });
                        final int which = j;
                        final int questionIndex = i;
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // The answer string is re-derived from the box's actual state on
                                // each change, so appending happens only when the token is absent
                                // and deleting only when it is present.
                                CheckBox box = checkBoxes[which];
                                final String qo_id = questionAnswers.get(questionIndex).qo_id;
                                StringBuilder builder = new StringBuilder(qo_id);
                                int index = builder.indexOf(qoId);
                                if (index >= 0) {
                                    if (!box.isChecked()) {
                                        builder.delete(index, index + qoId.length());
                                    }
                                } else {
                                    if (box.isChecked()) {
                                        builder.append(qoId);
                                    }
                                }
                                questionAnswers.get(questionIndex).qo_id = builder.toString();

                                // Unchecking a tagged "other" box hides the keyboard.
                                if (!b) {
                                    if (checkBox.getTag() != null) {
                                        CommonUtils.hideSoftInput(decorView);
                                    }
                                }
                                if (otherEditText != null) {
                                    if (b) {
                                        otherEditText.setBackground(DisplayUtils.getDrawable(R.drawable.edit_text_stoke_grey_solid_rect));
                                    } else {
                                        otherEditText.setBackground(DisplayUtils.getDrawable(R.drawable.edit_text_grey_solid_rect));
                                    }
                                }
                            }
                        });

                        titleLayout.addView(view);
                    }
                }
            }
            layoutQuestionnaire.addView(titleLayout);
        }

        layoutQuestion.setVisibility(View.VISIBLE);
    }

    private void selectDefaultContact(List<Contacts.BodyEntity> contactss) {
        // A single contact is taken whether or not it is marked default.
        if (contactss.size() == 1) {
            linkmanName = contactss.get(0).contacts_name;
            linkmanPhone = contactss.get(0).phone;
            linkmanId = contactss.get(0).contacts_id;
            return;
        }
        // Otherwise the first contact with is_default "1" wins. Non-default entries clear the
        // fields as the loop passes them, so with no default all three end up empty.
        for (Contacts.BodyEntity contacts : contactss) {
            if ("1".equals(contacts.is_default)) {
                linkmanName = contacts.contacts_name;
                linkmanPhone = contacts.phone;
                linkmanId = contacts.contacts_id;
                return;
            } else {
                linkmanName = "";
                linkmanPhone = "";
                linkmanId = "";
            }
        }
    }

    /**
     * <p>
     * 创建订单提交的json字符串
     * </p>
     * <p>要求：
     * （1）门票数量不为0等，须符合提交服务器端接口的要求
     * （2）如果错误，提示信息存入errorMessage
     * </p>
     *
     * @return 提交订单的json， 如果返回为null，则指明缺少的东西存储于errorMessage
     */
    public String buildOrderJson() {
        // Checks run in a fixed order and stop at the first failure: conferees present, each main
        // ticket non-zero and at its minimum, per-conferee company, area and department, proof
        // ids, contact, stay count, questionnaire, then invoice. For example, a ticket with
        // min_buyers 2 and one conferee fails with its name and the minimum 2.
        ActOrderInfo bean = new ActOrderInfo();
        // 参会门票
        bean.tickets = buildTicketInfos();
        // 参会人
        bean.activeConferees = collectConferees();

        if (bean.activeConferees == null || bean.activeConferees.isEmpty()) {
            errorMessage = "您还未添加参会人";
            return null;
        } else {
            LogUtils.logLong("单位：" + bean.activeConferees.get(0).companyName);
        }

        // Side tickets reach this loop only with counts above zero, so in practice the zero check
        // concerns main tickets.
        for (ActOrderInfo.TicketsBean tickets : bean.tickets) {
            if (tickets.tictetNum == 0) {
                errorMessage = "您还未添加参会人";
                return null;
            }
            if (tickets.tictetNum < tickets.minNum) {
                errorMessage = "门票【" + tickets.tictetName
                        + "】的最小购买数量为" + tickets.minNum;
                return null;
            }
        }

        List<ActOrderInfo.ActiveConfereesBean> beans = bean.activeConferees;
        // The loop condition is false from the start when offlineAct is true, so seat-based orders
        // skip these checks.
        for (int i = 0; !offlineAct && i < beans.size(); i++) {
            ActOrderInfo.ActiveConfereesBean conferee = beans.get(i);
            if (TextUtils.isEmpty(conferee.companyName.trim())) {
                errorMessage = "您还未填写第" + (i + 1) + "位参会人的单位名称";
                return null;
            }
            if (TextUtils.isEmpty(conferee.companyProvinceId)
                    || TextUtils.isEmpty(conferee.companyCityId)) {
                errorMessage = "您还未设置第" + (i + 1) + "位参会人的单位所属地区";
                return null;
            }

            if (TextUtils.isEmpty(conferee.dept.trim())) {
                errorMessage = "您还未填写第" + (i + 1) + "位参会人的部门名称";
                return null;
            }
        }

        // Joins the uploaded ids in the adapter's photo order and drops the final comma; paths
        // with ids 7 and 9 give "7,9". onClick reaches this point only after at least one photo
        // exists and every path has an id.
        if (proofRequired && uploadAdapter != null) {
            final ArrayList<String> photoPaths = uploadAdapter.getPhotoPaths();
            final StringBuilder builder = new StringBuilder();
            for (String s : photoPaths) {
                builder.append(uploadedFileIds.get(s)).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            bean.certificateFileIds = builder.toString();
        }

        bean.orderLinkerId = linkmanId;
        if (TextUtils.isEmpty(bean.orderLinkerId)) {
            errorMessage = "您还未设置联系人";
            return null;
        }
        // With liveType "1" (sponsor arranges the stay) the expected number of guests is required;
        // with "2" it may be empty.
        if ("1".equals(provideLive)) {
            liveInfo.liveNum = mEtStayNum.getText().toString();
            liveInfo.remarks = mEtStayRemark.getText().toString();
            bean.orderLive = liveInfo;
            if ("1".equals(bean.orderLive.liveType) && TextUtils.isEmpty(bean.orderLive.liveNum)) {
                errorMessage = "您还未设置预计住宿人数";
                return null;
            }
        }

        // Free-text questions need text. The others need a qo_id, and a multiple-choice question
        // whose boxes were all unchecked is back to "" and fails here.
        for (ActOrderInfo.QuestionAswer aswer : questionAnswers) {
            if ("3".equals(aswer.questionType)) {
                if (TextUtils.isEmpty(aswer.orherContent)) {
                    errorMessage = "您还未完善活动意向信息";
                    return null;
                }
            } else if (TextUtils.isEmpty(aswer.qo_id)) {
                errorMessage = "您还未完善活动意向中的信息";
                return null;
            }
        }
        bean.questionAswer = questionAnswers;

        // A net amount of zero or less is sent as pay type "4" whatever the user picked.
        if (totalPrice - couponDiscount - memberPrice > 0) {
            bean.payType = payType;
        } else {
            bean.payType = "4";
        }
        if (invoiceStatus == 1 && (invoiceBean == null || TextUtils.isEmpty(invoiceBean.invoiceType))) {
            errorMessage = "您还未完善发票信息";
            return null;
        }
        bean.invoiceStatus = invoiceStatus;

        // total carries the gross amount and realTotal the net one. For example a 300 total with
        // 50 coupon and 20 member discount gives realTotal 230.0.
        bean.total = String.valueOf(totalPrice);

        if (selectedCouponIds != null) {
            String[] couponIds = new String[selectedCouponIds.length];
            for (int i = 0; i < selectedCouponIds.length; i++) {
                couponIds[i] = String.valueOf(selectedCouponIds[i]);
            }
            bean.couponUserIds = couponIds;
        }
        bean.knowledgeMemberTicketId = memberTicketId;

        bean.orderInvoice = invoiceBean == null ? new ActOrderInfo.OrderInvoiceBean() : invoiceBean;

        bean.productId = activeId;
        bean.productType = "4";
        bean.realTotal = totalPrice - couponDiscount - memberPrice;

        return JsonUtils.toJson(bean);
    }

    /**
     * Main tickets are always listed, even at count zero, so buildOrderJson can reject an empty
     * one. Inspection and training tickets are listed only when at least one conferee chose them.
     */
    public List<ActOrderInfo.TicketsBean> buildTicketInfos() {
        final List<ActOrderInfo.TicketsBean> tickets = new ArrayList<>();
        for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity : selectedTickets) {
            ActOrderInfo.TicketsBean bean = new ActOrderInfo.TicketsBean();
            bean.ticketId = ticketsEntity.ticket_id;
            bean.tictetName = ticketsEntity.ticket_name;
            bean.tictetNum = ticketsEntity.ticket_num;
            bean.tictetPrice = ticketsEntity.ticket_price;
            bean.minNum = ticketsEntity.min_buyers;
            tickets.add(bean);
        }

        for (ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity inspectTicket : inspectTickets) {
            if (inspectTicket.ticket_num > 0) {
                ActOrderInfo.TicketsBean bean = new ActOrderInfo.TicketsBean();
                bean.ticketId = inspectTicket.ticket_id;
                bean.tictetName = inspectTicket.ticket_name;
                bean.tictetNum = inspectTicket.ticket_num;
                bean.tictetPrice = inspectTicket.ticket_price;
                bean.minNum = inspectTicket.min_buyers;
                tickets.add(bean);
            }
        }

        for (ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity trainingTicket : trainingTickets) {
            if (trainingTicket.ticket_num > 0) {
                ActOrderInfo.TicketsBean bean = new ActOrderInfo.TicketsBean();
                bean.ticketId = trainingTicket.ticket_id;
                bean.tictetName = trainingTicket.ticket_name;
                bean.tictetNum = trainingTicket.ticket_num;
                bean.tictetPrice = trainingTicket.ticket_price;
                bean.minNum = trainingTicket.min_buyers;
                tickets.add(bean);
            }
        }

        return tickets;
    }

    @OnClick(R.id.text_sign)
    public void onClick() {
        // submitting blocks a second tap while a save request is in flight. Every outcome of the
        // callback resets it.
        if (submitting) {
            ToastUtils.showToast("正在提交中...");
            return;
        }
        int netType = CommonUtils.getNetworkType(activity);
        if (netType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // 判断是否要先上传证明
        if (proofRequired && uploadAdapter != null) {
            // No photo at all stops with an error. When nothing is uploaded yet, all photos are
            // uploaded; otherwise only paths without an id are. Each upload path returns here, and
            // the upload completion taps textSign again to resume this method.
            final ArrayList<String> photoPaths = uploadAdapter.getPhotoPaths();
            if (photoPaths.size() == 0) {
                showErrorMessage("请先上传身份证明");
                return;
            } else if (uploadedFileIds.size() == 0) {
                uploadCertificates(photoPaths);
                return;
            } else {
                // 判断是否所有证明已经上传
                ArrayList<String> uploads = new ArrayList<>();
                for (String photoPath : photoPaths) {
                    final String fileId = uploadedFileIds.get(photoPath);
                    if (TextUtils.isEmpty(fileId)) {
                        uploads.add(photoPath);
                    }
                }
                if (uploads.size() > 0) {
                    uploadCertificates(uploads);
                    return;
                }
            }
        }


        String id = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Reads the user fields and builds the JSON only after the proof step, so
        // certificateFileIds can include every uploaded id.
        final String orderInfoJson = buildOrderJson();
        if (orderInfoJson == null) {
            showErrorTip();
            return;
        }
        LogUtils.logLong("提交订单" + orderInfoJson);

        // Set only once validation has passed; the validation failures above leave it false.
        submitting = true;
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/activeOrder/saveActiveOrder.action")
                .addParams("userId", id)
                .addParams("token", token)
                .addParams("orderInfo", orderInfoJson)
                .tag(toString())
                .build()
                .connTimeOut(5000).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                submitting = false;
            }

            @Override
            public void onResponse(String s) {
                LogUtils.logLong(s);
                super.onResponse(s);

                // The order is saved only when head and body both parse and head.success is true.
                // A missing head or body is reported as a network problem.
                final ActOrderSubmit bean = JsonUtils.fromJson(s, ActOrderSubmit.class);
                // 提交订单 显示服务器端错误提示
                if (bean != null && bean.head != null && bean.body != null) {
                    if (!bean.head.success) {
                        // Code 409 makes the form reload: ticket prices are rewritten from
                        // order_tickets, counts and side-ticket sums are reset, conferees are
                        // cleared, and the ticket views, order info and coupons are rebuilt.
                        if (409 == bean.head.code) {
                            EventBus.getDefault().post(new RefreshActEvent());
                            // 更新门票价格
                            for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket : ticketList) {
                                // In seat mode the main ticket counts came from the previous
                                // screen and are kept; only the per-ticket mode starts again from
                                // zero.
                                if (!offlineAct) {
                                    ticket.ticket_num = 0;
                                }

                                for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity
                                        : bean.body.order_tickets) {
                                    if (ticket.ticket_id.equals(ticketsEntity.ticket_id)) {
                                        ticket.ticket_price =
                                                ticketsEntity.ticket_price;
                                    }
                                }
                            }

                            // 重置考察门票数，更新价格
                            for (ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity ticketsEntity : inspectTickets) {
                                // Side-ticket counts are always zeroed because every conferee that
                                // held them is cleared below.
                                ticketsEntity.ticket_num = 0;

                                for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity visitTicket : bean.body.order_tickets) {
                                    if (ticketsEntity.ticket_id.equals(visitTicket.ticket_id)) {
                                        ticketsEntity.ticket_price =
                                                visitTicket.ticket_price;
                                    }
                                }
                            }

                            // 重置培训门票数，更新价格
                            for (ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity ticketsEntity : trainingTickets) {
                                ticketsEntity.ticket_num = 0;

                                for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity visitTicket
                                        : bean.body.order_tickets) {
                                    if (ticketsEntity.ticket_id.equals(visitTicket.ticket_id)) {
                                        ticketsEntity.ticket_price =
                                                visitTicket.ticket_price;
                                    }
                                }
                            }

                            // showOfflineTickets also recreates confereeIdsByTicket, so the id
                            // lists and the row views start empty together.
                            conferees.clear();
                            inspectPrice = 0;
                            trainingPrice = 0;
                            showOfflineTickets();

                            // 重新请求订单信息，请求联系人信息
                            onShow();
                            // Runs after the view rebuild so the new, empty ticket counts are what
                            // the coupon request sends.
                            loadCoupons();

                            updateTotalPrice();
                            String valueStr = CommonUtils.formatTwoDecimals(totalPrice
                                    - couponDiscount - memberPrice);
                            textPrice.setText(valueStr);
                            final int index = valueStr.indexOf(".");
                            if (index > 0) {
                                SpannableStringBuilder builder = new SpannableStringBuilder(valueStr);
                                final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                                builder.setSpan(sizeSpan, index + 1, valueStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                textPrice.setText(builder);
                            }
                            textTotalPrice.setText("￥" + valueStr);

                            new ReOrderDialog(activity).show();
                        } else {
                            // 显示失败信息
                            new WrongOrderDialog(activity, bean.head.msg).show();
                        }

                        submitting = false;
                        return;
                    }
                } else {
                    // Unparsable responses leave the form intact so the user can submit again.
                    ToastUtils.showToast("网络异常，请稍后再试");
                    submitting = false;
                    return;
                }


                // 跳转到在线支付界面或下单成功界面
                if (totalPrice - couponDiscount - memberPrice <= 0 || !"1".
                        equals(payType)) {
                    // A net amount of zero or less, or any pay type other than "1", ends at the
                    // success screen. Otherwise the online-pay screen receives the order id and
                    // the net amount; both paths finish this screen.
                    activity.startActivity(new Intent(activity, ActOrderSuccessActivity.class)
                            .putExtra("orderId", bean.body.order_id));
                    activity.finish();
                } else {
                    final Intent intent = new Intent(activity, OnlinePayActivity.class);
                    intent.putExtra("orderId", bean.body.order_id);
                    intent.putExtra("orderType", "4");
                    intent.putExtra("realTotal", totalPrice - couponDiscount - memberPrice);
                    activity.startActivity(intent);
                    activity.finish();
                }

                submitting = false;
            }
        });
    }

    private void loadOrderInfo() {
        String id = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");

        // totalPrice is sent as it stands when the request starts, which on the first load is
        // still zero.
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/comm/order/fillInOrder.action")
                .tag(toString())
                .addParams("userId", id)
                .addParams("token", token)
                .addParams("useStatus", "1")
                .addParams("totalPrice", totalPrice + "")
                .addParams("couponZone", "2")
                .addParams("productId", activeId)
                .addParams("orderType", "4")
                .build()
                .connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast("网络异常，请稍后重试");
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String key) {
                // Returning from this check does not stop the callback; the response is still
                // parsed below.
                if (!checkLoginAndRedirect(key)) {
                    finish();
                }
                LogUtils.logLong("订单界面数据请求： " + key);

                // The loading view is hidden first so that every exit path below leaves it off.
                setLoadingVisible(false);
                if (key == null) {
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                    ToastUtils.showToast("网络异常，请稍后重试");
                    return;
                }

                handleLinkmanResponse(key);
            }
        });
    }

    private void handleLinkmanResponse(String key) {
        // Parse failure, missing parts and server errors all show the no-network view with a
        // toast, and nothing below is set up.
        ActOrderPaywayCouponLinkman json = JsonUtils.fromJson(key,
                ActOrderPaywayCouponLinkman.class);

        if (json == null || json.head == null || json.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请稍后重试");
            return;
        }

        if (!json.head.success) {
            setNoNetworkVisible(true);
            ToastUtils.showToast(json.head.msg);
            return;
        }

        // A non-empty contact list picks a default contact. An empty one opens the no-contact
        // dialog and leaves the labels as they are.
        List<Contacts.BodyEntity> contactsList = json.body.contacts;
        if (contactsList != null && contactsList.size() > 0) {
            selectDefaultContact(json.body.contacts);
            if (TextUtils.isEmpty(linkmanName)) {
                // The placeholder is only a label; linkmanId stays empty, so buildOrderJson still
                // reports the missing contact.
                linkmanName = "请选择联系人";
            }
            textLinkman.setText(linkmanName);
            textLinkmanPhone.setText(linkmanPhone);
        } else {
            NickNameDialogs.showNoContactDialog(activity);
        }
        // The contact picker gets the current id so it can mark it; request code 3 is handled in
        // onActivityResult.
        layoutLinkInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(activity, SelectContactActivity.class)
                        .putExtra("can_click", true).putExtra("contactsId", linkmanId);
                activity.startActivityForResult(intent, 3);
            }
        });

        payTypes = json.body.pay_types;

        // Hides the charge section and sets payType "4" and invoiceStatus 0. A later refreshTotals
        // call with a positive total shows the section again.
        setupPayment(false);

        /**
         * 处理调查问卷
         */
        showQuestions(json);

        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    focusedView = view;
                }
            }
        };
        // Runs after showQuestions so that the questionnaire's untagged text fields also report
        // focus.
        setFocusListener((ViewGroup) decorView, onFocusChangeListener);
    }

    private void setFocusListener(ViewGroup decorView, View.OnFocusChangeListener onFocusChangeListener) {
        // Recursive walk over the whole view tree. EditTexts that carry a tag are skipped because
        // they already have their own focus listener.
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View child = decorView.getChildAt(i);
            if (child instanceof EditText && child.getTag() == null) {
                child.setOnFocusChangeListener(onFocusChangeListener);
            } else if (child instanceof ViewGroup) {
                setFocusListener(((ViewGroup) child), onFocusChangeListener);
            }
        }
    }

    private void updateTotalPrice() {
        // A price that does not parse counts as 0. For example 99.5 × 2 plus 200 × 1 plus an
        // inspectPrice of 150 gives 549.0.
        totalPrice = 0;
        for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity : selectedTickets) {
            double price = 0;
            try {
                price = Double.parseDouble(ticketsEntity.ticket_price);
            } catch (Exception e) {
            }
            int ticketNum = ticketsEntity.ticket_num;
            final double acc = price * ticketNum;
            totalPrice += acc;
        }

        totalPrice += inspectPrice;
        totalPrice += trainingPrice;
        textOrderPrice.setText("￥" + CommonUtils.formatTwoDecimals(totalPrice));
    }

    private void showOfflineTickets() {
        // selectedTickets is rebuilt from isSelected, and confereeIdsByTicket gets one empty list
        // per selected ticket at the same index.
        textActName.setText(actName);
        selectedTickets = new ArrayList<>();
        layoutTicket.removeAllViews();
        for (int i = 0; i < ticketList.size(); i++) {
            if (ticketList.get(i).isSelected) {
                selectedTickets.add(ticketList.get(i));
            }
        }
        confereeIdsByTicket = new ArrayList[selectedTickets.size()];
        for (int i = 0; i < selectedTickets.size(); i++) {
            confereeIdsByTicket[i] = new ArrayList<>();
        }
        for (int i = 0; i < selectedTickets.size(); i++) {
            View itemTicket = inflater.inflate(R.layout.item_active_order_ticket, layoutTicket, false);
            TextView textTicketName = (TextView) itemTicket.findViewById(R.id.ticket_name);
            TextView textPrice = (TextView) itemTicket.findViewById(R.id.text_price);
            LinearLayout confereeLayout = (LinearLayout) itemTicket.findViewById(R.id.layout_conferee);
            TextView textAddConferee = (TextView) itemTicket.findViewById(R.id.text_add_conferee);
            LinearLayout firstAdd = (LinearLayout) itemTicket.findViewById(R.id.layout_first_add);
            textTicketName.setText(selectedTickets.get(i).ticket_name);
            textPrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(selectedTickets.get(i).ticket_price));
            final int whichTicket = i;
            // Both add buttons of a ticket open the conferee picker with the ticket's index, which
            // comes back as active_conferee_which_ticket. While idCardRequired is still "", the
            // tap only starts the ID-card request and the user has to tap again.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 尚未获取是否需要身份证时先请求
                    if ("".equals(idCardRequired)) {
                        checkIdCardRequirement();
                        return;
                    }
                    String ticketId = selectedTickets.get(whichTicket).ticket_id;
                    Intent intent = new Intent(context, SelectConfereeActivity.class);
                    intent.putExtra("active_conferee_ticket_id", ticketId);
                    intent.putExtra("active_conferee_which_ticket", whichTicket);
                    intent.putExtra("active_is_need_id_card", idCardRequired);
                    startActivityForResult(intent, 24);
                }
            };
            textAddConferee.setOnClickListener(listener);
            firstAdd.setOnClickListener(listener);
            layoutTicket.addView(itemTicket);
        }
    }

    private void showOnlineTickets() {
        textActName.setText(actName);
        // Seat mode keeps the tickets the user gave a count. Each gets a header row, and the
        // separator is hidden on the last one.
        selectedTickets = new ArrayList<>();
        layoutTicket2.removeAllViews();
        for (int i = 0; i < ticketList.size(); i++) {
            if (ticketList.get(i).ticket_num > 0) {
                selectedTickets.add(ticketList.get(i));
            }
        }
        for (int i = 0; i < selectedTickets.size(); i++) {
            View itemTicket = inflater.inflate(R.layout.item_actorder_head
                    , layoutTicket2, false);
            TextView textActCategory = (TextView) itemTicket.findViewById(R.id.text_act_category);
            TextView textPrice = (TextView) itemTicket.findViewById(R.id.text_price);
            TextView textNum = (TextView) itemTicket.findViewById(R.id.text_num);
            textActCategory.setText("[" + selectedTickets.get(i).ticket_name + "]");
            textPrice.setText("￥" + CommonUtils.formatTwoDecimalsFromString(
                    selectedTickets.get(i).ticket_price));
            textNum.setText(selectedTickets.get(i).ticket_num + "");
            if (i == selectedTickets.size() - 1) {
                itemTicket.findViewById(R.id.line).setVisibility(View.GONE);
            }
            layoutTicket2.addView(itemTicket);
        }

        // 显示参会人信息
        onlineTicketIds = new ArrayList<>();
        // One WeChat row per purchased seat. Tickets A with count 2 and B with count 1 give rows
        // "[A] - 1", "[A] - 2", "[B] - 1" and ids [A, A, B]. The last row of each ticket swaps its
        // dashed line for a solid one.
        layoutOnlineInfo.removeAllViews();
        for (int i = 0; i < selectedTickets.size(); i++) {
            for (int j = 0; j < selectedTickets.get(i).ticket_num; j++) {
                View itemView = inflater.inflate(R.layout.item_actorder_wxinfo, layoutOnlineInfo
                        , false);
                TextView textActOrderTicket = (TextView) itemView.findViewById(R.id.text_actorder_ticket);
                textActOrderTicket.setText("[" + selectedTickets.get(i).ticket_name + "] - " + (j + 1));

                onlineTicketIds.add(selectedTickets.get(i).ticket_id);
                if (j == selectedTickets.get(i).ticket_num - 1) {
                    DashLineView dashLine = (DashLineView) itemView.findViewById(R.id.dashline_actorder);
                    dashLine.setVisibility(View.GONE);

                    itemView.findViewById(R.id.line_actorder).setVisibility(View.VISIBLE);
                }
                EditText editText = (EditText) itemView.findViewById(R.id.edit_actorder_name);
                TextViewUtils.bindMaterialEditText((MaterialEditText) editText);
                layoutOnlineInfo.addView(itemView);
            }
        }
        // Computes the seat-mode price at once, since every count is already known here.
        refreshTotals();
    }

    private void setupLiveOptions() {
        // 是否住宿
        if ("1".equals(provideLive)) {
            // The stay section exists only when provideLive is "1"; without it liveInfo stays null
            // and no stay data is sent.
            mLlStayInfo.setVisibility(View.VISIBLE);
            TextViewUtils.bindEditText(mEtStayNum);
            TextViewUtils.bindEditText(mEtStayRemark);

            // The sponsor-arranged stay ("1") is the default choice.
            liveInfo = new ActOrderInfo.OrderLive();
            mRbnSponsor.setChecked(true, true);
            liveInfo.liveType = "1";
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each option does something only when it is not already checked. Choosing "2"
                    // hides the guest-count row, which buildOrderJson then no longer requires.
                    if (!mRbnSponsor.isChecked()) {
                        mRbnSponsor.setChecked(true, true);
                        mRbnSelf.setChecked(false, true);

                        liveInfo.liveType = "1";
                        mLlStay.setVisibility(View.VISIBLE);
                    }
                }
            };

            mLlSponsor.setOnClickListener(listener);
            mRbnSponsor.setOnClickListener(listener);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mRbnSelf.isChecked()) {
                        mRbnSelf.setChecked(true, true);
                        mRbnSponsor.setChecked(false, true);

                        liveInfo.liveType = "2";
                        mLlStay.setVisibility(View.GONE);
                    }
                }
            };

            mLlSelf.setOnClickListener(onClickListener);
            mRbnSelf.setOnClickListener(onClickListener);
        }
    }

    private void setupProofUpload() {
        if (selectedTickets != null && selectedTickets.size() > 0) {
            String noteStr = null;
            for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity : selectedTickets) {
                // Any selected ticket with is_required_site_audit "1" makes proofs required, and
                // the tip text comes from the first such ticket.
                if ("1".equals(ticketsEntity.is_required_site_audit)) {
                    proofRequired = true;
                    noteStr = ticketsEntity.ticket_note;
                    break;
                }
            }
            if (proofRequired) {
                layoutUploadProve.setVisibility(View.VISIBLE);
                final String note = noteStr;
                if (!TextUtils.isEmpty(note)) {
                    imgTip.setVisibility(View.VISIBLE);
                    imgTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tip dialog is created on first tap and reused after that.
                            if (tipPopup == null) {
                                tipPopup = new ProveUploadDialog(activity, note);
                            }
                            tipPopup.show();
                        }
                    });
                } else {
                    imgTip.setVisibility(View.GONE);
                }

                recyclerUploadImg.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerUploadImg.setHasFixedSize(true);
                recyclerUploadImg.setVerticalScrollBarEnabled(false);
                recyclerUploadImg.setHorizontalScrollBarEnabled(false);
                recyclerUploadImg.setNestedScrollingEnabled(false);
                // The adapter exists only when proofs are required. That is why onClick and
                // buildOrderJson check uploadAdapter for null.
                uploadAdapter = new GridUploadProveAdapter(activity);
                recyclerUploadImg.setAdapter(uploadAdapter);
            } else {
                layoutUploadProve.setVisibility(View.GONE);
            }
        } else {
            layoutUploadProve.setVisibility(View.GONE);
        }
    }

    private void bindAreaClick() {
        mLayoutArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaPicker();
            }
        });
    }

    private void searchCompany(String keyword) {
        // Unlike the other requests this search sends no user id or token, only the keyword.
        int netType = CommonUtils.getNetworkType(context);
        if (netType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/comm/order/findInvoiceInfoByKeyword.action")
                .addParams("keyword", keyword)
                .tag(toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String string) {
                        LogUtils.logLong("匹配公司：" + string);
                        InvoiceMatch invoiceMatch = JsonUtils.fromJson(string, InvoiceMatch.class);
                        if (invoiceMatch == null || invoiceMatch.head == null) {
                            LogUtils.logLong("接口返回空，或者json to bean 转换错误");
                            return;
                        }
                        if (!invoiceMatch.head.success) {
                            ToastUtils.showToast(invoiceMatch.head.msg);
                            return;
                        }
                        // The popup is created once, with this activity as its
                        // InvoiceBodyListener, so a choice arrives in onBodySelected.
                        if (companyPopup == null) {
                            companyPopup = new InvoiceMatchPopup(ActOrderActivity.this, ActOrderActivity.this);
                        }
                        companyPopup.setCompanies(invoiceMatch.body);
                        // The popup is shown only when there are matches, after a scroll that
                        // brings the field into its expected place.
                        if (invoiceMatch.body != null && !invoiceMatch.body.isEmpty()) {
                            scrollToCompany();
                            showCompanySearchDelayed();
                        }
                    }
                });
    }

    private void showCompanySearchDelayed() {
        // Nothing is shown for an empty field.
        if (TextUtils.isEmpty(editCompany.getText())) {
            return;
        }

        // The 200 ms delay lets the scroll settle. The text is checked again because the field may
        // have been cleared in the meantime.
        scrollviewActorder.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(editCompany.getText())) {
                    return;
                }
                if (companyPopup == null) {
                    companyPopup = new InvoiceMatchPopup(ActOrderActivity.this, ActOrderActivity.this);
                }
                companyPopup.showPopupWindow(editCompany);
                editCompany.requestFocus();
            }
        }, 200);
    }

    private void scrollToCompany() {
        // Compares the field's current window y with companyFieldY and scrolls only when they
        // differ by more than 20 dp.
        final int[] coordinates = new int[2];
        editCompany.getLocationInWindow(coordinates);
        LogUtils.logLong("预期：" + companyFieldY + "    当前：" + coordinates[1]);
        final int abs = Math.abs(companyFieldY - coordinates[1]);
        if (abs > DisplayUtils.dp2px(context, 20)) {
            // The target adds the current ticket-list height back to the offset saved in
            // bindCompanyInput. For example, with the field at 900 px, 100 dp as 300 px and a 400
            // px list, the offset is 200. If the list later grows to 600 px, the view scrolls to
            // 800.
            scrollviewActorder.smoothScrollTo(0, companyScrollOffset + layoutTicket.getHeight());
            // The y position is recorded only once, after the first scroll has had 200 ms to move
            // the field.
            if (companyFieldY == 0) {
                scrollviewActorder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final int[] loc = new int[2];
                        editCompany.getLocationInWindow(loc);
                        companyFieldY = loc[1];
                    }
                }, 200);
            }
        }
    }

    private void showErrorTip() {
        // A single error dialog is reused; later errors only replace its text.
        if (errorDialog == null) {
            errorDialog = new WrongOrderDialog(activity, errorMessage);
        } else {
            errorDialog.setContent(errorMessage);
        }
        errorDialog.show();
    }

    private void showErrorMessage(String message) {
        errorMessage = message;
        showErrorTip();
    }

    private void checkIdCardRequirement() {
        // Sends only the token and the activity id.
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/comm/order/checkActiveIsRequiredIdCardNum.action")
                .tag(toString())
                .addParams("token", token)
                .addParams("activeId", activeId)
                .build()
                .connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast("网络异常，请稍后重试");
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String key) {
                LogUtils.logLong("是否要求身份证数据请求： " + key);
                setLoadingVisible(false);
                if (key == null) {
                    setNoNetworkVisible(true);
                    ToastUtils.showToast("网络异常，请稍后重试");
                    return;
                }
                NeedIdCard json = JsonUtils.fromJson(key, NeedIdCard.class);

                if (json == null || json.head == null || json.body == null) {
                    setNoNetworkVisible(true);
                    ToastUtils.showToast("网络异常，请稍后重试");
                    return;
                }

                // Empty answers become "0", so "" always means the request has not answered yet.
                // The add-conferee buttons rely on that.
                idCardRequired = json.body.isRequiredIdCardNum;
                if (TextUtils.isEmpty(idCardRequired)) {
                    idCardRequired = "0";
                }
                // addConfereeView shows the from-area row only for "1", so rows added before this
                // answer arrives have no such row.
                fromAreaRequired = json.body.isRequiredFromArea;
                if (TextUtils.isEmpty(fromAreaRequired)) {
                    fromAreaRequired = "0";
                }
            }
        });
    }

    private void loadAreas() {
        // parentCode "0" asks for the top level. Any failure leaves areaList null, and the
        // from-area button then retries this request.
        DeviceUtils.buildPostParams()
                .url("http://api.example/api/area/list.action")
                .tag(toString())
                .addParams("parentCode", "0")
                .build()
                .connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String order) {
                LogUtils.logLong("地址： " + order);
                if (order == null) {
                    return;
                }

                final AreaFrom areaFrom = JsonUtils.fromJson(order, AreaFrom.class);
                if (areaFrom == null || areaFrom.head == null || areaFrom.body == null) {
                    return;
                }
                // Only the list is stored; nothing is shown until a from-area picker opens.
                areaList = areaFrom.body;
            }
        });
    }

    private void loadChildAreas(final chihane.jdaddressselector.DataProvider.DataReceiver receiver, String mParentCode) {
        // Serves the deeper tabs of the address selector under the given parent code.
        DeviceUtils.buildPostParams()
                .url("http://api.example/api/area/list.action")
                .tag(toString())
                .addParams("parentCode", mParentCode)
                .build()
                .connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String order) {
                LogUtils.logLong("地址： " + order);
                if (order == null) {
                    // Empty or unparsable responses still call the receiver, with null. On a
                    // request error the receiver is not called.
                    receiver.send(null);
                    return;
                }

                final AreaFrom areaFrom = JsonUtils.fromJson(order, AreaFrom.class);
                if (areaFrom == null || areaFrom.head == null || areaFrom.body == null) {
                    receiver.send(null);
                    return;
                }
                List<AreaFrom.BodyBean> response = areaFrom.body;
                receiver.send(response);
            }
        });
    }

    private ActOrderInfo.ActiveConfereesBean convertCommonConferee(CommonConferee.BodyBean.CommonConfereeInfoBean info) {
        // post is copied into both post and duty. ticketId is left for the caller to set.
        ActOrderInfo.ActiveConfereesBean conferee = new ActOrderInfo.ActiveConfereesBean();
        conferee.confereeName = info.userName;
        conferee.confereePhone = info.telephone;
        conferee.dept = info.dept;
        conferee.post = conferee.duty = info.post;
        conferee.email = info.email;
        conferee.idCardNum = info.idCardNum;
        conferee.companyName = info.companyName;
        conferee.companyProvinceName = info.companyProvinceName;
        conferee.companyProvinceId = info.companyProvinceId;
        conferee.companyCityName = info.companyCityName;
        conferee.companyCityId = info.companyCityId;
        return conferee;
    }

    /**
     * 将参会人添加到对应门票下面
     */
    private void addConfereeView(int whichTicket, ActOrderInfo.ActiveConfereesBean bean, String confereeId) {
        // A new conferee starts with no side tickets: both positions equal their list sizes. If
        // whichTicket has no view, nothing is shown, stored in the map or counted.
        bean.inspectPosition = inspectTickets.size();
        bean.trainingPosition = trainingTickets.size();
        bean.confereeId = confereeId;

        if (layoutTicket != null && whichTicket < layoutTicket.getChildCount()) {
            final View view = layoutTicket.getChildAt(whichTicket);
            final LinearLayout confereeLayout = (LinearLayout) view.findViewById(R.id.layout_conferee);
            final RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.layout_bottom);
            final TextView textNum = (TextView) view.findViewById(R.id.text_num);
            final LinearLayout first_add = (LinearLayout) view.findViewById(R.id.layout_first_add);

            final View item = inflater.inflate(R.layout.item_active_order_conferee, confereeLayout, false);
            TextView textConferee = (TextView) item.findViewById(R.id.text_conferee_name);
            TextView textConfereePhone = (TextView) item.findViewById(R.id.text_conferee_phone);
            TextView textConfereeJob = (TextView) item.findViewById(R.id.text_conferee_job);
            TextView ticketConfereeEmail = (TextView) item.findViewById(R.id.text_conferee_email);
            ImageView imageEdit = (ImageView) item.findViewById(R.id.image_edit);
            ImageView imageDelete = (ImageView) item.findViewById(R.id.image_delete);

            final View pointLine = item.findViewById(R.id.point_line);
            final TextView tipInspect = (TextView) item.findViewById(R.id.tip_inspect);
            final RelativeLayout layoutInspect = (RelativeLayout) item.findViewById(R.id.layout_inspect);
            final TextView textInspectName = (TextView) item.findViewById(R.id.text_inspect_name);
            final TextView textInspectPrice = (TextView) item.findViewById(R.id.text_inspect_price);
            final TextView tipTraining = (TextView) item.findViewById(R.id.tip_training);
            final RelativeLayout layoutTraining = (RelativeLayout) item.findViewById(R.id.layout_training);
            final TextView textTrainingName = (TextView) item.findViewById(R.id.text_training_name);
            final TextView textTrainingPrice = (TextView) item.findViewById(R.id.text_training_price);
            final TextView tipAddFrom = (TextView) item.findViewById(R.id.tip_add_from);
            final RelativeLayout layoutAddFrom = (RelativeLayout) item.findViewById(R.id.layout_add_from);
            final TextView textAddFrom = (TextView) item.findViewById(R.id.text_add_from);

            textConferee.setText(bean.confereeName);
            textConfereePhone.setText(bean.confereePhone);
            // Both a null post and the literal text "null" become "" before the job label is set.
            if ("null".equals(bean.post) || bean.post == null) {
                bean.post = "";
            }
            textConfereeJob.setText("职务：" + bean.post);

            if (TextUtils.isEmpty(bean.email)) {
                bean.email = "";
            }
            ticketConfereeEmail.setText("邮箱：" + bean.email);

            imageEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is looked up at tap time because deleting earlier rows shifts it.
                    // Request code 23 returns the edited conferee to the same ticket and index.
                    final int position = confereeLayout.indexOfChild(item);
                    final ActOrderInfo.ActiveConfereesBean bean1 = conferees.get(
                            bean.ticketId).get(position);
                    final Intent intent = new Intent(context, EditConfereeActivity.class)
                            .putExtra("toolbar_title", "编辑参会人")
                            .putExtra("active_conferee", bean1)
                            .putExtra("active_conferee_which_ticket", whichTicket)
                            .putExtra("active_conferee_in_ticket", position)
                            .putExtra("active_is_need_id_card", idCardRequired);
                    startActivityForResult(intent, 23);
                }
            });

            // The delete button gets the row view, the ticket index and the conferee id.
            imageDelete.setOnClickListener(new ConfereeDeleteListener(this,
                    confereeLayout, item, whichTicket, confereeId));

            // 处理考察门票
            final ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticketsEntity = selectedTickets.get(whichTicket);
            // The dotted separator is hidden only when inspection, training and the from-area row
            // are all off; either kind of side ticket turns it back on.
            if ("0".equals(ticketsEntity.is_allow_visit) && "0".equals(ticketsEntity.is_allow_training)
                    && "0".equals(fromAreaRequired)) {
                pointLine.setVisibility(View.GONE);
            }

            // The conferee is looked up at tap time by the row's current index.
            if ("1".equals(ticketsEntity.is_allow_visit)) {
                pointLine.setVisibility(View.VISIBLE);

                tipInspect.setVisibility(View.VISIBLE);
                layoutInspect.setVisibility(View.VISIBLE);
                layoutInspect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int indexOfChild = confereeLayout.indexOfChild(item);
                        final List<ActOrderInfo.ActiveConfereesBean> confereList = conferees.get(bean.ticketId);
                        final ActOrderInfo.ActiveConfereesBean confereesBean = confereList.get(indexOfChild);
                        // One popup serves all rows. refresh points it at this conferee's current
                        // choice and location, which come back in SelectInspectEvent.
                        if (inspectPopup == null) {
                            inspectPopup = new SelectInspectPopup(ActOrderActivity.this, inspectTickets,
                                    confereesBean.inspectPosition, whichTicket, indexOfChild);
                        } else {
                            inspectPopup.refresh(confereesBean.inspectPosition, whichTicket, indexOfChild);
                        }
                        inspectPopup.show();
                    }
                });
            } else {
                tipInspect.setVisibility(View.GONE);
                layoutInspect.setVisibility(View.GONE);
            }

            // 处理会前培训门票
            if ("1".equals(ticketsEntity.is_allow_training)) {
                // Same pattern as inspection, with SelectTrainingPopup and updateSelection; the
                // choice comes back in SelectTrainingEvent.
                pointLine.setVisibility(View.VISIBLE);
                tipTraining.setVisibility(View.VISIBLE);
                layoutTraining.setVisibility(View.VISIBLE);
                layoutTraining.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int indexOfChild = confereeLayout.indexOfChild(item);
                        final List<ActOrderInfo.ActiveConfereesBean> confereList = conferees.get(bean.ticketId);
                        final ActOrderInfo.ActiveConfereesBean confereesBean = confereList.get(indexOfChild);
                        if (trainingPopup == null) {
                            trainingPopup = new SelectTrainingPopup(ActOrderActivity.this,
                                    trainingTickets, confereesBean.trainingPosition, whichTicket, indexOfChild);
                        } else {
                            trainingPopup.updateSelection(confereesBean.trainingPosition, whichTicket, indexOfChild);
                        }
                        trainingPopup.show();
                    }
                });
            } else {
                tipTraining.setVisibility(View.GONE);
                layoutTraining.setVisibility(View.GONE);
            }

            // 是否显示 来源
            if ("1".equals(this.fromAreaRequired)) {
                // Shown only when fromAreaRequired is "1".
                layoutAddFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Until the top-level areas have loaded, a tap only restarts loadAreas, so
                        // the user has to tap again.
                        if (areaList == null) {
                            loadAreas();
                            return;
                        }
                        final int position = confereeLayout.indexOfChild(item);
                        final ActOrderInfo.ActiveConfereesBean bean1 = conferees.get(
                                bean.ticketId).get(position);

                        // The selector is built once. Its first tab is served from areaList and
                        // deeper tabs from loadChildAreas.
                        if (addressBuilder == null) {
                            addressBuilder = new Selector(activity, 4);
                            addressBuilder.setDataProvider(new chihane.jdaddressselector.DataProvider() {
                                @Override
                                public void provideData(int currentTabPosition, String parentCode, chihane.jdaddressselector.DataProvider.DataReceiver receiver) {
                                    if (currentTabPosition == 0) {
                                        List<AreaFrom.BodyBean> response = areaList;
                                        receiver.send(response);
                                    } else {
                                        loadChildAreas(receiver, parentCode);
                                    }
                                }
                            });
                        }
                        // The listener is replaced on every tap so the result goes into the
                        // conferee of the row just tapped.
                        addressBuilder.setSelectedListener(new SelectedListener() {
                            @Override
                            public void onAddressSelected(ArrayList<ISelectAble> selectedTabs) {
                                // Tab names are joined with "-", for example three tabs give
                                // "A-B-C". Up to four tab ids go into fromAreaLevel0 to
                                // fromAreaLevel3.
                                String result = "";
                                for (int i = 0; i < selectedTabs.size(); i++) {
                                    result += selectedTabs.get(i).getName();
                                    if (i < selectedTabs.size() - 1) {
                                        result += "-";
                                    }
                                    textAddFrom.setText(result);
                                }
                                if (selectedTabs.size() > 0) {
                                    bean1.fromAreaLevel0 = selectedTabs.get(0).getId();
                                }
                                if (selectedTabs.size() > 1) {
                                    bean1.fromAreaLevel1 = selectedTabs.get(1).getId();
                                }
                                if (selectedTabs.size() > 2) {
                                    bean1.fromAreaLevel2 = selectedTabs.get(2).getId();
                                }
                                if (selectedTabs.size() > 3) {
                                    bean1.fromAreaLevel3 = selectedTabs.get(3).getId();
                                }
                                addressDialog.dismiss();
                            }
                        });

                        // The dialog is created once around the shared selector and reused.
                        if (addressDialog == null) {
                            addressDialog = new chihane.jdaddressselector.BottomDialog(activity);
                            addressDialog.init(activity, addressBuilder);
                        }
                        addressDialog.show();
                    }
                });
            } else {
                tipAddFrom.setVisibility(View.GONE);
                layoutAddFrom.setVisibility(View.GONE);
            }

            // The first conferee reveals the conferee list and the count bar and hides the
            // first-add prompt.
            confereeLayout.addView(item);
            confereeLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            first_add.setVisibility(View.GONE);

            // The map entry is created on first use. Appending keeps list order equal to row
            // order, which the edit, delete and popup handlers depend on.
            List<ActOrderInfo.ActiveConfereesBean> list = this.conferees.get(bean.ticketId);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(bean);
            conferees.put(bean.ticketId, list);

            // The main ticket count equals the number of conferees on that ticket; deleteConferee
            // keeps that in step.
            selectedTickets.get(whichTicket).ticket_num++;
            textNum.setText(String.valueOf(selectedTickets.get(whichTicket).ticket_num));

            refreshTotals();
        }
    }

    private void refreshTotals() {
        // Recomputes the gross total, reloads coupons (which resets and reapplies the discounts),
        // shows the charge section when the gross total is positive, and sets invoice visibility
        // from the current net amount.
        needRefresh = true;
        updateTotalPrice();
        loadCoupons();
        setupPayment(totalPrice > 0);
        updateInvoiceVisibility();
    }

    /**
     * 删除某张门票下的参会人
     */
    final void deleteConferee(int whichTicket, String confereeId, int position) {
        // Frees the conferee's side tickets first, while its positions can still be read, then
        // removes the list entry and the row at the same index and decrements the ticket count. At
        // zero the first-add prompt returns. Failures are only logged.
        try {
            final View view = layoutTicket.getChildAt(whichTicket);
            final LinearLayout confereeLayout = (LinearLayout) view.findViewById(R.id.layout_conferee);
            final RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.layout_bottom);
            final TextView textNum = (TextView) view.findViewById(R.id.text_num);
            final LinearLayout first_add = (LinearLayout) view.findViewById(R.id.layout_first_add);

            final ActOrderInfo.ActiveConfereesBean bean = conferees.get(selectedTickets.get(whichTicket).ticket_id).get(position);
            // A position equal to the list size holds no ticket, so nothing is freed for it.
            if (bean.inspectPosition < inspectTickets.size()) {
                inspectTickets.get(bean.inspectPosition).ticket_num--;
                inspectPrice -= CommonUtils.parseDoubleSafe(inspectTickets.get(bean.inspectPosition).ticket_price);
            }
            if (bean.trainingPosition < trainingTickets.size()) {
                trainingTickets.get(bean.trainingPosition).ticket_num--;
                trainingPrice -= CommonUtils.parseDoubleSafe(trainingTickets.get(bean.trainingPosition).ticket_price);
            }
            // The list and the row are removed at the same index, so the two orders stay matched.
            conferees.get(selectedTickets.get(whichTicket).ticket_id).remove(position);
            confereeLayout.removeView(confereeLayout.getChildAt(position));
            selectedTickets.get(whichTicket).ticket_num--;
            textNum.setText(String.valueOf(selectedTickets.get(whichTicket).ticket_num));
            confereeIdsByTicket[whichTicket].remove(confereeId);
            if (selectedTickets.get(whichTicket).ticket_num <= 0) {
                confereeLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                first_add.setVisibility(View.VISIBLE);
            }
            refreshTotals();
        } catch (Exception e) {
            // On any failure the counts and views may stay as they were.
            LogUtils.logLong("删除参会人时出错");
        }
    }

    private void updateConfereeView(int whichTicket, int inTicket, ActOrderInfo.ActiveConfereesBean bean) {
        // Relabels the row and replaces the list entry at inTicket. The list is found through the
        // returned conferee's ticketId.
        try {
            final LinearLayout confereeLayout = (LinearLayout) layoutTicket.getChildAt(whichTicket)
                    .findViewById(R.id.layout_conferee);
            View view = confereeLayout.getChildAt(inTicket);
            TextView textConferee = (TextView) view.findViewById(R.id.text_conferee_name);
            TextView textConfereePhone = (TextView) view.findViewById(R.id.text_conferee_phone);
            TextView textConfereeJob = (TextView) view.findViewById(R.id.text_conferee_job);
            TextView ticketConfereeEmail = (TextView) view.findViewById(R.id.text_conferee_email);

            textConferee.setText(bean.confereeName);
            textConfereePhone.setText(bean.confereePhone);
            textConfereeJob.setText("职务：" + bean.post);
            if (TextUtils.isEmpty(bean.email)) {
                bean.email = "";
            }
            ticketConfereeEmail.setText("邮箱：" + bean.email);

            final List<ActOrderInfo.ActiveConfereesBean> confereesBeen = conferees.get(bean.ticketId);
            confereesBeen.remove(inTicket);
            confereesBeen.add(inTicket, bean);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logLong("-------修改参会人时 出错 -------");
        }
    }

    private List<ActOrderInfo.ActiveConfereesBean> collectConferees() {
        // Builds the conferee list that buildOrderJson sends.
        final List<ActOrderInfo.ActiveConfereesBean> confereeList = new ArrayList<>();
        // In per-ticket mode each conferee is listed once for its main ticket and again, as a
        // copy, for each side ticket it holds. One conferee with an inspection ticket gives two
        // entries. Tickets come in HashMap key order.
        if (!offlineAct) {
            for (String key : conferees.keySet()) {
                confereeList.addAll(conferees.get(key));
                // 增加上 考察门票和 培训门票
                final List<ActOrderInfo.ActiveConfereesBean> confereesBeen = conferees.get(key);
                final List<ActOrderInfo.ActiveConfereesBean> addConference = new ArrayList<>();
                for (ActOrderInfo.ActiveConfereesBean conferee : confereesBeen) {
                    if (conferee.inspectPosition < inspectTickets.size()) {
                        ActOrderInfo.ActiveConfereesBean inspect = new ActOrderInfo.ActiveConfereesBean(conferee);
                        inspect.ticketId = inspectTickets.get(
                                conferee.inspectPosition).ticket_id;
                        addConference.add(inspect);
                    }
                    if (conferee.trainingPosition < trainingTickets.size()) {
                        ActOrderInfo.ActiveConfereesBean training = new ActOrderInfo.ActiveConfereesBean(conferee);
                        training.ticketId = trainingTickets.get(
                                conferee.trainingPosition).ticket_id;
                        addConference.add(training);
                    }
                }
                confereeList.addAll(addConference);
            }
        } else {
            // In seat mode each row becomes a conferee with only a WeChat id and the ticket id at
            // the same index. An empty field sets errorMessage and returns null.
            if (layoutOnlineInfo.getChildCount() > 0) {
                for (int i = 0; i < layoutOnlineInfo.getChildCount(); i++) {
                    ActOrderInfo.ActiveConfereesBean bean = new ActOrderInfo.ActiveConfereesBean();
                    MaterialEditText editText = (MaterialEditText) layoutOnlineInfo.getChildAt(i)
                            .findViewById(R.id.edit_actorder_name);
                    String value = editText.getText().toString();
                    bean.confereeWechat = value;
                    bean.ticketId = onlineTicketIds.get(i);
                    if (TextUtils.isEmpty(value)) {
                        errorMessage = "微信号不能为空";
                        return null;
                    }
                    confereeList.add(bean);
                }
            }
        }

        return confereeList;
    }

    private void bindCompanyInput() {
        // Measured after layout, when the field has a real position. The offset is the field's y
        // minus 100 dp minus the ticket-list height at that time.
        editCompany.post(new Runnable() {
            @Override
            public void run() {
                int[] coords = new int[2];
                editCompany.getLocationInWindow(coords);
                companyScrollOffset = coords[1] - DisplayUtils.dp2px(context, 100)
                        - layoutTicket.getHeight();
            }
        });
        // Focus and click do the same thing: search when there is text, otherwise just scroll the
        // field into place.
        editCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (editCompany.getText().length() != 0) {
                        searchCompany(editCompany.getText().toString());
                    } else {
                        scrollToCompany();
                    }
                }
            }
        });
        editCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editCompany.getText().length() != 0) {
                    searchCompany(editCompany.getText().toString());
                } else {
                    scrollToCompany();
                }
            }
        });
        editCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or text set by choosing a match, scrolls and closes the popup
                // without searching. Any other change searches with the full text.
                if (s.length() == 0 || companySelected) {
                    scrollToCompany();
                    companySelected = false;
                    if (companyPopup != null) {
                        companyPopup.dismiss();
                    }
                } else {
                    searchCompany(editCompany.getText().toString());
                }
            }
        });
    }

    /**
     * Writes the full text of a free-text or "other" field into the orherContent of the question
     * at index.
     */
    class OtherAnswerWatcher implements TextWatcher {

        private int index;

        public OtherAnswerWatcher(int i) {
            index = i;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The bounds check covers text events that arrive after showQuestions has cleared and
            // rebuilt the answers.
            if (questionAnswers.size() > index && questionAnswers.get(index) != null) {
                questionAnswers.get(index).orherContent = editable.toString();
            }
        }
    }

    /**
     * 提交所选中的文件
     *
     * @param photoPaths 文件
     */
    private void uploadCertificates(ArrayList<String> photoPaths) {
        // current starts at the number already uploaded. With 3 photos and 1 pending it starts at
        // 2, and one successful upload reaches 3.
        final int total = uploadAdapter.getPhotoPaths().size();
        final MaterialDialog dialog;
        final int[] current = {total - photoPaths.size()};
        dialog = DialogUtils.showTitledWaitDialogWithMessage(activity,
                "正在上传", "身份证明 " + current[0] + "/" + total);
        for (int i = 0; i < photoPaths.size(); i++) {
            final String path = photoPaths.get(i);
            final File file = new File(path);
            // Each file is checked just before its own request starts. A missing file stops the
            // loop, but requests started for earlier files keep running.
            if (!file.exists()) {
                dialog.dismiss();
                showErrorMessage("图片\"" + file.getName() + "\"不存在，请重新选择");
                return;
            }
            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes.
            if (file.length() > 5 * 1024 * 1024) {
                dialog.dismiss();
                showErrorMessage("图片\"" + file.getName() + "\"大小超过了5MB，请重新选择");
                return;
            }
            final String id = PrefsUtils.getConfigString(activity, "user_id", "");
            final String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
            // One request per file, tagged like every other request so onDestroy cancels it.
            DeviceUtils.buildGetParams()
                    .url("http://api.example/app/upload/uploadOneFile.action")
                    .addParams("userId", id)
                    .addParams("token", token)
                    .addParams("basePath", "/active/order/certificate")
                    .addParams("bizType", "25")
                    .addFile("files", file.getName(), file)
                    .tag(toString())
                    .build()
                    .connTimeOut(5 * 1000).execute(new LoginCheckCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    dialog.dismiss();
                    showErrorMessage("图片\"" + file.getName() + "\"上传失败，请重试");
                }

                @Override
                public void onResponse(String s) {
                    LogUtils.logLong(s);
                    super.onResponse(s);
                    UploadProve bean = JsonUtils.fromJson(s, UploadProve.class);
                    // A failed or unparsable upload closes the progress dialog. Ids already stored
                    // are kept, so the next submit uploads only the remaining paths.
                    if (bean == null || bean.head == null || bean.body == null || !bean.head.success) {
                        dialog.dismiss();
                        ToastUtils.showToast("网络异常，请稍后再试");
                        return;
                    }
                    // The id is stored under the local path, which is the key that onClick and
                    // buildOrderJson look up.
                    uploadedFileIds.put(path, bean.body.fileId);
                    current[0]++;
                    dialog.setContent("身份证明 " + current[0] + "/" + total);
                    // When the last file arrives, tapping textSign runs onClick again; it now
                    // finds an id for every path and submits.
                    if (current[0] == total) {
                        dialog.dismiss();
                        textSign.performClick();
                    }
                }
            });
        }
    }

    public void showAreaPicker() {
        // The picker is built once from AreaDataUtils. The extra province is appended to the first
        // country's list, and the previous selection is preselected.
        if (areaPicker == null) {
            ArrayList<AreaPickerDialog.Country> countries = AreaDataUtils.getCountries(activity);
            List<AreaPickerDialog.Province> provinces = countries.get(0).getProvinces();
            provinces.add(new AreaPickerDialog.Province("海外", "84"));
            areaPicker = new AreaPickerDialog(activity, countries);
            areaPicker.setSelectedArea(areaProvince, areaCity, areaDistrict);
            areaPicker.setAreaSelectListener(new AreaPickerDialog.AreaSelectListener() {
                @Override
                public void onAreaSelected(String province, String city, String area) {
                    areaProvince = province;
                    areaCity = city;
                    areaDistrict = area;
                    applyAreaText();
                }
            });
            areaPicker.setShowIndicator(true);
            areaPicker.setShowTitle(true);
        }
        areaPicker.show();
    }

    private void applyAreaText() {
        // Only the city is shown; an empty city leaves the label unchanged.
        if (!TextUtils.isEmpty(areaCity)) {
            mTextArea.setText(areaText = areaCity);
        }
    }

    private void setupPayment(boolean needInvoice) {
        // true shows the charge section, defaults to the first pay type and resets invoiceStatus
        // to 1. refreshTotals then corrects it through updateInvoiceVisibility.
        if (needInvoice) {
            layoutCharge.setVisibility(View.VISIBLE);
            if (payTypes != null && payTypes.size() > 0) {
                textPayWay.setText(payTypes.get(0).pay_type_name);
                payType = payTypes.get(0).pay_type;
            }
            // The pay-method screen opens only after pay types have loaded; its result arrives
            // under request code 26.
            layoutPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (payTypes != null && payTypes.size() > 0) {
                        Intent intent = new Intent(activity, PayMethodActivity.class)
                                .putExtra("payway", textPayWay.getText().toString())
                                .putParcelableArrayListExtra("paywayList", payTypes);
                        activity.startActivityForResult(intent, 26);
                    }
                }
            });
            invoiceStatus = 1;
            layoutInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, InvoiceInfoActivity.class)
                            .putExtra("orderType", "4")
                            .putExtra("productId", activeId)
                            .putExtra("invoiceStatus", invoiceStatus);
                    // A previous invoice choice is sent back so the invoice screen opens
                    // prefilled. Request code 2 brings the result back.
                    if (invoiceBean != null) {
                        intent.putExtra("invoiceContentId", invoiceBean.invoiceContent)
                                .putExtra("invoiceTypeId", invoiceBean.invoiceType)
                                .putExtra("invoiceHead", invoiceBean.invoiceName)
                                .putExtra("invoiceCode", invoiceBean.invoiceCode)
                                .putExtra("mailAddress", invoiceBean.mailAddress)
                                .putExtra("invoicePersonal", "1".equals(invoiceBean.invoiceNameType))
                                .putExtra("invoiceForm", !"2".equals(invoiceBean.invoiceForm))
                                .putExtra("invoice_email", invoiceBean.emailAddress)
                                .putExtra("invoice_remarks", invoiceBean.invoiceRemark);
                    }
                    activity.startActivityForResult(intent, 2);
                }
            });

        } else {
            // No charge: payType "4", the charge section hidden, and invoiceStatus 0 so
            // buildOrderJson does not ask for invoice details.
            payType = "4";
            layoutCharge.setVisibility(View.GONE);
            invoiceStatus = 0;
        }
    }
}
