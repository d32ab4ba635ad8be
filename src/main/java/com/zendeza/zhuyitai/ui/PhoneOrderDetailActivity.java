/*
 * Loads one phone-consultation order from the server and renders it either for the expert or for
 * the asking user, chosen by the "is_professor" intent extra. A load runs onRefresh, then onShow
 * (network check and HTTP request), then parseOrderDetail, then showOrderDetail. showOrderDetail
 * fills the shared fields, then the role-specific sections, then the countdown, tips and bottom
 * buttons for the order_status value. The fields lastOrderStatus, hasLoadedOrder,
 * needsRefreshOnResume, selectedCancelReason and setupTimeType carry state between loads, dialogs,
 * the time picker and the accept button. Reloads come from swipe-to-refresh, from returning after
 * the payment buttons, or from a PhoneOrderRefreshEvent posted on EventBus.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.PopupListAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.PhoneOrderDetail;
import com.zendeza.zhuyitai.bean.eventbus.PhoneOrderRefreshEvent;
import com.zendeza.zhuyitai.common.ConsultActionHelper;
import com.zendeza.zhuyitai.common.OrderActionHelper;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.utils.HttpManager;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ColorClickableSpan;
import com.zendeza.zhuyitai.view.PFLightTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;

import okhttp3.Call;

/**
 * 请教电话的订单详情界面
 */

public class PhoneOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;  //刷新控件
    @BindView(R.id.order_progress) ImageView orderProgress;   //请教电话的进度图标
    @BindView(R.id.text_order_type) PFLightTextView textOrderType;  //请教电话的进度文字描述
    @BindView(R.id.please_wait) PFLightTextView pleaseWait;  //等待或订单状态的提示语

    @BindView(R.id.remain_time) PFLightTextView remainTime;  //剩余时间
    @BindView(R.id.tip_time) PFLightTextView tipTime;   //提示语的后半部分
    @BindView(R.id.layout_remain) LinearLayout layoutRemain;  //放剩余时间的布局

    @BindView(R.id.text_phone_title) PFLightTextView textPhoneTitle;  //请教电话的名称

    @BindView(R.id.image_head) SimpleDraweeView imageHead;   //专家的头像
    @BindView(R.id.text_pro_name) PFLightTextView textProName;  //专家的名字
    @BindView(R.id.text_pro_job) PFLightTextView textProJob;  //专家的工作职位
    @BindView(R.id.layout_pro_info) FrameLayout layoutProInfo;  //如果是用户登录就有专家信息那一项，专家登录时就没有这一项了

    @BindView(R.id.text_product) PFLightTextView textProduct;  //我的产品 其实就是请教电话的名称
    @BindView(R.id.layout_my_product) RelativeLayout layoutMyProduct;  //专家登录时显示的产品信息项

    @BindView(R.id.tip_question) PFLightTextView tipQuestion;  //专家登录时候就是“请教的问题”；用户登录时候就是“我的问题”
    @BindView(R.id.text_question) PFLightTextView textQuestion;  //请教电话的课题 问题
    @BindView(R.id.layout_question) FrameLayout layoutQuestion;   //问题描述的那个布局

    @BindView(R.id.text_user_time) PFLightTextView textUserTime;  //用户登录时的时间显示项
    @BindView(R.id.layout_user_time) RelativeLayout layoutUserTime;  //用户登录时的整个时间布局

    @BindView(R.id.text_contact) PFLightTextView textContact;  //联系人

    @BindView(R.id.text_pro_time) PFLightTextView textProTime;  //专家登录时显示的时间或时间的确认方式
    @BindView(R.id.text_set_time) PFLightTextView textSetTime;  //专家设置的请教时间
    @BindView(R.id.layout_set_time) FrameLayout layoutSetTime;  //用来显示时间
    @BindView(R.id.layout_pro_time) LinearLayout layoutProTime;  //用来显示时间

    @BindView(R.id.layout_coupon_invoice) LinearLayout layoutCouponInvoice;  //优惠券 折扣显示

    @BindView(R.id.tip_money) PFLightTextView tipMoney; //提示语  实付金额（用户登录时）； 我的收入（专家登录时）
    @BindView(R.id.text_total_money) PFLightTextView textTotalMoney;  //根据提示语，来显示 实付款数字或者我的收入金额
    @BindView(R.id.text_order_price) PFLightTextView textOrderPrice;  //订单价格

    @BindView(R.id.tip_cut_price) PFLightTextView tipCutPrice; //优惠金额(用户登录时）或者平台服务费（专家登录时）
    @BindView(R.id.text_cut_price) PFLightTextView textCutPrice;  //优惠或者平台服务费的金额

    @BindView(R.id.text_invoice) PFLightTextView textInvoice;  //是否需要发票
    /**
     * Divider under the invoice row; it is INVISIBLE when an invoice was requested and VISIBLE
     * when the row shows "不开发票".
     */
    @BindView(R.id.line_invoice) View lineInvoice;
    /**
     * Whole invoice row; hidden for the expert, whose view shows income and the platform fee
     * instead.
     */
    @BindView(R.id.layout_invoice) RelativeLayout layoutInvoice;

    @BindView(R.id.text_invoice_type) PFLightTextView textInvoiceType; //发票类型
    @BindView(R.id.text_invoice_title) PFLightTextView textInvoiceTitle;  //发票抬头
    @BindView(R.id.text_invoice_code) PFLightTextView textInvoiceCode;  //发票税号
    @BindView(R.id.layout_invoice_code) LinearLayout layoutInvoiceCode; //税号栏
    @BindView(R.id.text_invoice_content) PFLightTextView textInvoiceContent;  //发票内容
    @BindView(R.id.text_invoice_place) PFLightTextView textInvoicePlace; //发票寄送地址
    @BindView(R.id.layout_invoice_info) LinearLayout layoutInvoiceInfo; //发票信息栏

    @BindView(R.id.layout_product_price) LinearLayout layoutProductPrice;  //显示价格
    @BindView(R.id.text_product_price) PFLightTextView textProductPrice;  //请教电话的价格

    @BindView(R.id.text_order_number) PFLightTextView textOrderNumber;  //订单编号
    @BindView(R.id.text_order_time) PFLightTextView textOrderTime;  //下单时间

    @BindView(R.id.tips) PFLightTextView tips;   //小贴士栏
    /**
     * Spacer that each status branch shows together with layoutButton, so the bottom button bar
     * does not cover the content.
     */
    @BindView(R.id.space) Space space;

    @BindView(R.id.button_cancel) TextView buttonCancel;  //取消按钮
    @BindView(R.id.button_make_order) TextView buttonMakeOrder;  //支付按钮

    /**
     * Container of the bottom buttons; it stays GONE for statuses whose branch never makes it
     * visible.
     */
    @BindView(R.id.layout_button) LinearLayout layoutButton;

    @BindView(R.id.button_remind) TextView buttonRemind;  //提醒和再次预约按钮
    @BindView(R.id.button_finish) TextView buttonFinish;  //结束请教按钮

    /**
     * Comes from the "order_id" intent extra; it is sent as the orderId request parameter and
     * passed to every order action helper.
     */
    private String orderId;   //订单id
    /**
     * Read once from the "is_professor" extra, defaulting to false; every role branch in
     * showOrderDetail depends on it.
     */
    private boolean isProfessor;  //判断是否是专家登录

    /**
     * Set on the first successful render and never reset, so later failed refreshes keep the shown
     * order instead of the error view.
     */
    private boolean hasLoadedOrder;   //是否已经加载过订单了

    /**
     * Indexed directly by order_status, 1 to 7; index 0 is a filler so no offset is needed, and
     * statuses 2 and 7 share one text.
     */
    private String[] expertStatusTexts = {"", "待专家确认", "专家已接受", "待专家联系", "请教中", "订单完成", "订单取消", "专家已接受"};
    /**
     * Same indexing as the array above, with user-facing wording; statuses 2 and 7 both read
     * "待用户付款".
     */
    private String[] userStatusTexts = {"", "待确认", "待用户付款", "待联系", "请教中", "订单完成", "订单取消", "待用户付款"};
    /**
     * Progress image per order_status; 6 reuses step 3 and 7 reuses step 2, and the cancelled case
     * may later replace the image according to deal_type.
     */
    private int[] progressDrawables = {0, R.drawable.phone_process_1, R.drawable.phone_process_2, R.drawable.phone_process_3, R.drawable.phone_process_4
        , R.drawable.phone_process_5, R.drawable.phone_process_3, R.drawable.phone_process_2};

    /**
     * -1 means no reason picked. The list item click sets it, the dialog dismiss handler reads it
     * and then resets it to -1.
     */
    private int selectedCancelReason = -1;
    /**
     * -1 until the first render. Comparing it with the new status decides whether the
     * status-dependent views are reset, and the payment button reads it at click time.
     */
    private int lastOrderStatus = -1;

    /**
     * Built lazily on the first tap of the set-time row and reused afterwards, so its initial
     * selection is fixed at that first build.
     */
    private DateTimePicker timePicker;
    /**
     * Month is stored 1-based as the picker shows it; a selectedMinute of 0 makes showTimePicker
     * seed these fields from a Calendar when it builds the picker.
     */
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    /**
     * Sent with acceptOrder; it starts as "1" and becomes "2" once the expert picks a time whose
     * text differs from what the set-time field showed.
     */
    private String setupTimeType = "1";

    /**
     * Set when the pay button opens a payment screen; onResume then reloads once so the new status
     * is shown.
     */
    private boolean needsRefreshOnResume = false;

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity, whose view ids the @BindView fields above refer to.
        return R.layout.activity_phone_order_detail;
    }

    protected boolean hasToolbar() {
        // Makes BaseActivity provide a toolbar for this screen.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras and the bound views are used right after this call, so it must come
        // first.
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; without it PhoneOrderRefreshEvent posts
        // would not reach onMessageEvent.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("order_id");
        isProfessor = getIntent().getBooleanExtra("is_professor",false);
        initRefreshLayout();
        initToolbar();
        onHide();
        // Hide the error view and show the loading view until the first response arrives.
        setNoNetworkVisible(false);
        setLoadingVisible(true);
        // Waits for the first layout pass so the swipe spinner and views exist with their sizes
        // before the first request starts.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so later layout passes (for example text changes) do not
                // trigger more requests.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onRefresh();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // Only reloads after the pay button has been pressed; ordinary resumes keep the current
        // data.
        if(needsRefreshOnResume){
            onRefresh();
            // Cleared after the reload starts, so one trip to the payment screen causes exactly
            // one extra load.
            needsRefreshOnResume = false;
        }
    }

    //设置刷新控件样式
    private void initRefreshLayout(){
        // Swipe gestures call onRefresh on this activity, which is the same entry point used by
        // the first load and the refresh event.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void onRefresh() {
        // Programmatic refreshes also show the spinner; showOrderDetail or the failure paths in
        // onShow turn it off again.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        // onShow does the network check and the request; onRefresh only adds the spinner around
        // it.
        onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Type 0 means no connection. The request is skipped, and the error view appears only if
        // no order has been shown yet (see setNoNetworkVisible).
        if(CommonUtils.getNetworkType(context) == 0){
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if(mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // Falls back to the literal "暂无" when no token is stored, and sends that value as the
        // token parameter.
        final String token = PrefsUtils.getConfigString(context, "user_token","暂无");
        // Tagged with this activity's toString() so onDestroy can cancel it with the same tag; the
        // connect timeout is 5000 ms.
        HttpManager.newRequest().url("http://app2.example/app/phoneConsultOrder/getOrderPCById.action").addParams("token",token).addParams("orderId",orderId).tag(toString()).build().connTimeOut(5000L).execute(new StringCallback(){
            @Override
            public void onError(Call call, Exception e) {
                // A call cancelled through the tag skips the toast, but the spinner, error and
                // loading views are still updated.
                if(!call.isCanceled()) ToastUtils.showToast("网络异常，请稍后再试");
                if(mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
                // setNoNetworkVisible only shows the error view if no order has been rendered yet.
                setNoNetworkVisible(true);
                setLoadingVisible(false);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong(response);
                // Returns null for unparsable JSON, a missing head or an unsuccessful head; a null
                // body is handled as a failure too.
                PhoneOrderDetail detailInfo = parseOrderDetail(response);
                if(detailInfo!=null && detailInfo.body!=null){
                    // showOrderDetail stops the spinner and hides the loading and error views when
                    // it finishes.
                    showOrderDetail(detailInfo.body);
                } else {
                    // Same clean-up as the error callback, for responses that parsed badly or
                    // carried no body.
                    if(mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
                    setNoNetworkVisible(true);
                    setLoadingVisible(false);
                }
            }
        });
    }

    /**
     * Returns the parsed response only when head.success is true. When the server reports failure
     * its msg is shown as a toast, and in every failure case null is returned so onShow takes the
     * error path.
     */
    private PhoneOrderDetail parseOrderDetail(String jsonResponse){
        LogUtils.logLong(jsonResponse);
        PhoneOrderDetail info = JsonUtils.fromJson(jsonResponse,PhoneOrderDetail.class);
        if(info==null || info.head == null){
            LogUtils.logLong("bean  转换错误 ------- ");
            return null;
        }else if(!info.head.success){
            ToastUtils.showToast(info.head.msg);
            return null;
        }
        return info;
    }

    public void showOrderDetail(PhoneOrderDetail.BodyEntity detail){
        // A null body is ignored; the caller has already checked for it, so this only guards
        // direct calls.
        if(detail==null) return;
        // Set before any view is filled, so a later failed refresh leaves this data on screen.
        hasLoadedOrder = true;
        // Status values outside 1 to 7 would be out of the arrays' range, so they leave the
        // progress image and title unchanged.
        if(detail.order_status>0 && detail.order_status<=7){
            orderProgress.setBackgroundResource(progressDrawables[detail.order_status]);
            if(isProfessor){
                textOrderType.setText(userStatusTexts[detail.order_status]);
            } else {
                textOrderType.setText(expertStatusTexts[detail.order_status]);
            }
        }
        textOrderNumber.setText(detail.order_master_no);
        textOrderTime.setText(DateUtils2.formatDateTimeString(detail.order_time));
        // Captured as final for the click listener; each load replaces the listener, so it always
        // opens the latest question text.
        final String consultContent = detail.consult_content;
        textQuestion.setText(consultContent);
        layoutQuestion.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,OrderDetailDemandActivity.class);
                intent.putExtra("toolbar_title","请教的问题");
                intent.putExtra("demand",consultContent);
                startActivity(intent);
            }
        });

        // setup_time_type "1" yields the user-confirmed label; any other value, including null,
        // yields the expert-confirmed label.
        String setupTimeText = "由用户确认时间";
        if(!"1".equals(detail.setup_time_type)){
            setupTimeText = "由专家确认时间";
        }
        // Fallback chain: expert time, then user time, then "" for the expert or a placeholder for
        // the user; the empty text for the expert makes the accept button ask for a time.
        String expertTime = DateUtils2.formatDateTimeString(detail.expert_setup_time);
        if(TextUtils.isEmpty(expertTime)){
            expertTime = DateUtils2.formatDateTimeString(detail.user_setup_time);
            if(TextUtils.isEmpty(expertTime)){
                if(isProfessor){
                    expertTime = "";
                } else {
                    expertTime = "由专家确认时间";
                }
            }
        }

        // Users always see name and phone. For the expert, statuses 1, 2, 5, 6 and 7 overwrite
        // this with the name only, so only statuses 3 and 4 show the phone to the expert.
        textContact.setText(detail.link_name + " " + detail.phone);
        // Full order price before discounts, formatted to two decimals.
        textOrderPrice.setText("¥" + CommonUtils.formatTwoDecimals(detail.total));
        if(isProfessor){
            layoutProInfo.setVisibility(View.GONE);
            layoutMyProduct.setVisibility(View.VISIBLE);
            textProduct.setText(detail.product_name);
            tipQuestion.setText("请教的问题");
            layoutUserTime.setVisibility(View.GONE);
            layoutProTime.setVisibility(View.VISIBLE);
            // Only a pending order (status 1) lets the expert set the time; other statuses show
            // the time as read-only text.
            if(detail.order_status == 1){
                //待确认时专家可以设置请教时间
                textProTime.setText(setupTimeText);
                textSetTime.setText(expertTime);
                layoutSetTime.setVisibility(View.VISIBLE);
                // Copied into a final local for the listener; an unparsable or null value leaves
                // setupTime at 0, and showTimePicker then starts one hour from now.
                final String user_setup_time = detail.user_setup_time;
                layoutSetTime.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // Closes a picker that is already showing before it is shown again, so one
                        // picker is not stacked on itself.
                        dismissTimePicker();
                        long setupTime = 0;
                        try{
                            setupTime = Long.parseLong(user_setup_time);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        // Only the first call builds the picker; later calls leave the existing
                        // one untouched, so later loads do not change its initial selection.
                        showTimePicker(setupTime);
                        if(timePicker != null){
                            timePicker.show();
                        }
                    }
                });
            } else {
                textProTime.setText(expertTime);
                layoutSetTime.setVisibility(View.GONE);
            }

            tipMoney.setText("我的收入");
            textTotalMoney.setText("¥" + CommonUtils.formatTwoDecimals(detail.expert_income));
            // The platform fee is whatever the total exceeds the expert income by, e.g. total 100
            // and income 80 show "-¥20.00".
            double cutPrice = detail.total - detail.expert_income;
            // The percentage is rounded to a whole number, so a toPercent result of 19.6 is shown
            // as "(20%)".
            long discount = Math.round(CommonUtils.toPercent(detail.discount_rate));
            tipCutPrice.setText("平台服务费" + " (" + discount + "%)");
            textCutPrice.setText("-¥" + CommonUtils.formatTwoDecimals(cutPrice));

            // The plain price row and both invoice sections are user-only and stay hidden for the
            // expert.
            layoutProductPrice.setVisibility(View.GONE);
            layoutInvoice.setVisibility(View.GONE);
            layoutInvoiceInfo.setVisibility(View.GONE);
        } else {
            layoutProInfo.setVisibility(View.VISIBLE);
            textPhoneTitle.setText(detail.product_name);
            ImageLoader.loadImage(imageHead,detail.expert_pic);
            textProName.setText(detail.expert_name);
            textProJob.setText(detail.post);
            // Captured for the expert card's click, which opens the consultation product page for
            // this id.
            final String product_id = detail.product_id;
            layoutProInfo.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,PhoneDetailActivity.class);
                    intent.putExtra("phoneConsultId",product_id);
                    activity.startActivity(intent);
                }
            });
            layoutMyProduct.setVisibility(View.GONE);
            tipQuestion.setText("我的问题");
            layoutUserTime.setVisibility(View.VISIBLE);
            textUserTime.setText(expertTime);
            layoutProTime.setVisibility(View.GONE);

            tipMoney.setText("实付金额");
            textTotalMoney.setText("¥" + CommonUtils.formatTwoDecimals(detail.real_total));
            tipCutPrice.setText("优惠金额");
            // The discount is total minus the amount paid, e.g. total 100 and real_total 85 show
            // "-¥15.00".
            textCutPrice.setText("-¥" + CommonUtils.formatTwoDecimals(detail.total - detail.real_total));
            // Shrinks the decimal digits: for "199.00" the dot is at index 3, so the span covers
            // positions 4 to 6 ("00") at 12 dp.
            String s = CommonUtils.formatTwoDecimals(detail.total);
            int index = s.indexOf(".");
            // When the text has no dot or starts with one, the price view is not updated and keeps
            // its previous text.
            if(index>0){
                SpannableStringBuilder builder = new SpannableStringBuilder(s);
                AbsoluteSizeSpan sp = new AbsoluteSizeSpan(12, true);
                int pos = index + 1;
                builder.setSpan(sp, pos, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textProductPrice.setText(builder);
            }

            // invoice_status "1" shows the invoice details; any other value, including null, shows
            // "不开发票" and hides them.
            if("1".equals(detail.invoice_status)){
                textInvoice.setText("");
                lineInvoice.setVisibility(View.INVISIBLE);
                layoutInvoiceInfo.setVisibility(View.VISIBLE);
                textInvoiceType.setText(detail.invoice_type_name);
                textInvoiceTitle.setText(detail.invoice_name);
                // Only invoice_name_type "2" shows the tax-number row; an empty code leaves that
                // row's previous text in place.
                if("2".equals(detail.invoice_name_type)){
                    if(!TextUtils.isEmpty(detail.invoice_code)){
                        textInvoiceCode.setText(detail.invoice_code);
                    }
                    layoutInvoiceCode.setVisibility(View.VISIBLE);
                }else{
                    layoutInvoiceCode.setVisibility(View.GONE);
                }
                textInvoiceContent.setText(detail.invoice_content);
                textInvoicePlace.setText(detail.mail_address);
            } else {
                textInvoice.setText("不开发票");
                lineInvoice.setVisibility(View.VISIBLE);
                layoutInvoiceInfo.setVisibility(View.GONE);
            }
        }

        // Runs only when a previously shown status changes. The first render relies on the layout
        // defaults, and a reload with the same status lets the case below reapply its own
        // settings.
        if(lastOrderStatus != -1 && lastOrderStatus != detail.order_status){
            //订单状态变化时先重置和状态有关的控件
            layoutRemain.setVisibility(View.GONE);
            pleaseWait.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
            buttonCancel.setVisibility(View.GONE);
            // Restores the default backgrounds, because the reminder branches switch buttonRemind
            // to a grey background once reminders are used up.
            buttonCancel.setBackgroundColor(DisplayUtils.getColor(R.color.transWhite));
            buttonMakeOrder.setVisibility(View.GONE);
            buttonRemind.setVisibility(View.GONE);
            buttonRemind.setBackgroundResource(R.drawable.button_cyan_click_selector);
            buttonFinish.setVisibility(View.GONE);
            layoutButton.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        }

        // Captured for the reminder and cancel listeners, which pass it to
        // OrderActionHelper.handleOrderAction.
        final String expert_id = detail.expert_id;
        // Updated before the switch; the payment button's listener reads this field at click time,
        // not the value at render time.
        lastOrderStatus = detail.order_status;
        //获取时间戳
        long orderTimeLong = 0;
        long userTime = 0;   //用户定义的时间
        long expertTimeLong = 0;  //专家定义的时间
        try{
            orderTimeLong = Long.parseLong(detail.order_time);
        }catch (Exception e){
            LogUtils.logLong("下单时间转换成long类型 错误");
        }
        try{
            userTime = Long.parseLong(detail.user_setup_time);
        }catch (Exception e){
            LogUtils.logLong("用户时间转换成long类型 错误");
        }
        try{
            expertTimeLong = Long.parseLong(detail.expert_setup_time);
        }catch (Exception e){
            LogUtils.logLong("专家时间转换成long类型 错误");
        }
        // When the user fixed the time, the user's time is treated as the agreed consultation time
        // for the countdowns in statuses 2, 7 and 4.
        if("1".equals(detail.setup_time_type)){
            expertTimeLong = userTime;
        }

        switch(lastOrderStatus){
            case 1:   //待专家确认状态
                if(isProfessor){
                    textContact.setText(detail.link_name);
                    //设置剩余时间
                    long remain;
                    // Type "2" counts from the order time: remain is 60 minus the minutes past 23
                    // hours, e.g. 23 h 30 min after ordering gives 1410, so remain is 30.
                    if("2".equals(detail.setup_time_type)){
                        long waitingServerTime = DateUtils2.minutesSinceString(detail.order_time);
                        long startTime = 23*60;
                        remain = 60 - (waitingServerTime - startTime);
                    } else{
                        // Whole hours between the order and the user's requested time; integer
                        // division truncates, so 23 h 59 min still counts as 23.
                        long diffTime = (userTime - orderTimeLong) / 1000 / 60 / 60;
                        if(diffTime < 24){//待专家确认   小于一天
                            //计算距离请教时间不到一小时时的提示时间
                            remain = DateUtils2.minutesUntil(userTime) - 60;
                        } else { //待专家确认 大于一天
                            //计算距离下单满24小时的剩余时间
                            long waitingServerTime = DateUtils2.minutesSince(orderTimeLong);
                            long startTime = 23*60;
                            remain = 60 - (waitingServerTime - startTime);
                        }
                    }
                    LogUtils.logLong("remain    " + remain);
                    // Zero becomes 1 so the final minute shows "1分钟" instead of the row
                    // disappearing; only values 1 to 60 show the countdown, anything else leaves
                    // the row as it was.
                    if(remain==0) remain = 1;
                    if (remain > 0 && remain<=60){
                        remainTime.setText(remain+"分钟");
                        tipTime.setText("后再不处理，将关闭接受通道哦！");
                        layoutRemain.setVisibility(View.VISIBLE);
                    }

                    tips.setVisibility(View.VISIBLE);
                    tips.setText("温馨提示：\n1.若24小时内未处理本次请教，订单将关闭\n2.若请教时间为“用户定义的时间”，在距离请教时间1小时前将关闭接受入口");
                    space.setVisibility(View.VISIBLE);
                    layoutButton.setVisibility(View.VISIBLE);
                    buttonCancel.setVisibility(View.VISIBLE);
                    buttonCancel.setText("拒绝");
                    // Item positions 0 to 2 map to the reason codes 1 to 3 sent by the dismiss
                    // handler.
                    final String[] strings = {"所提问题不在专业范围内", "没有合适的时间", "问题描述不清楚"};
                    buttonCancel.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            DialogPlus.newDialog(activity)
                                    .setContentHolder(new ListHolder())
                                    .setHeader(R.layout.popup_list)
                                    .setGravity(Gravity.BOTTOM)
                                    .setAdapter(new PopupListAdapter(activity,strings))
                                    .setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                            // Only records the choice; the reject request is sent
                                            // by the dismiss listener, which also runs after this
                                            // dismiss.
                                            selectedCancelReason = position;
                                            dialog.dismiss();
                                        }
                                    })
                                    .setOnDismissListener(
                                            new OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogPlus dialog) {
                                                    // Dismissing without picking leaves -1, so no
                                                    // request is sent; the range check also ignores a
                                                    // header position outside the three reasons.
                                                    if (selectedCancelReason < 3 && selectedCancelReason >= 0) {
                                                        OrderActionHelper.rejectOrder(activity, orderId, String.valueOf(selectedCancelReason + 1));
                                                    }
                                                    // Reset after each dismissal, so an old choice
                                                    // cannot trigger a reject when the dialog is closed
                                                    // the next time.
                                                    selectedCancelReason = -1;
                                                }
                                            })
                                    .setCancelable(true)
                                    .create().show();
                        }
                    });
                    buttonRemind.setVisibility(View.VISIBLE);
                    buttonRemind.setText("接受请教");
                    buttonRemind.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The field is empty when neither the server nor the picker supplied a
                            // time, so acceptance waits until a time is chosen.
                            if(TextUtils.isEmpty(textSetTime.getText())){
                                ToastUtils.showToast("请设置请教时间");
                            } else {
                                String serupTimeText = textSetTime.getText().toString();
                                // Sends the displayed text as it is: either the formatted server
                                // time or the picker's "year-month-day HH:mm" text, along with the
                                // current setupTimeType.
                                ConsultActionHelper.acceptOrder(activity,orderId,serupTimeText,setupTimeType);
                            }
                        }
                    });
                }else{  //待专家确认
                    pleaseWait.setVisibility(View.VISIBLE);
                    pleaseWait.setText("预约已提交，请耐心等待哦！");
                    space.setVisibility(View.VISIBLE);
                    layoutButton.setVisibility(View.VISIBLE);
                    buttonRemind.setVisibility(View.VISIBLE);
                    layoutCouponInvoice.setVisibility(View.GONE);
                    layoutProductPrice.setVisibility(View.VISIBLE);

                    boolean canRemind;
                    // Reminding is allowed if never reminded before, or if the last reminder was
                    // over 60 minutes ago and fewer than 3 were sent; e.g. 2 reminders with the
                    // last 90 minutes ago is allowed, 3 reminders is not.
                    if(TextUtils.isEmpty(detail.remind_verify_date)){
                        canRemind = true;
                    }else if(DateUtils2.minutesSinceString(detail.remind_verify_date)>60 && detail.remind_verify_num<3) {
                        canRemind = true;
                    }else{
                        canRemind = false;
                    }
                    if(canRemind) {
                        buttonRemind.setText("提醒专家确认");
                        buttonRemind.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same helper as the cancel and contact-reminder buttons, called
                                // here with the action values 1 and 2.
                                OrderActionHelper.handleOrderAction(activity, orderId, expert_id, 1 ,2);
                            }
                        });
                    }else{
                        // Grey background and a null listener mark the button as used; the
                        // status-change reset restores the default background.
                        buttonRemind.setBackgroundResource(R.color.E0E0E0);
                        buttonRemind.setText("已提醒专家");
                        buttonRemind.setOnClickListener(null);
                    }

                }
                break;
            case 2:    //专家已接受，待支付
            case 7:
                if(isProfessor){
                    textContact.setText(detail.link_name);
                }else {
                    // Shows the rescheduling note only when a user time exists and the time type
                    // is "2"; a countdown shown below hides it again.
                    if(!TextUtils.isEmpty(detail.user_setup_time) && "2".equals(detail.setup_time_type) ){
                        pleaseWait.setText("重新设置请教时间了哦！");
                        pleaseWait.setVisibility(View.VISIBLE);
                    }
                    // Status 2 shows the plain product price, while status 7 shows the coupon and
                    // invoice breakdown instead.
                    if(lastOrderStatus == 2){
                        layoutCouponInvoice.setVisibility(View.GONE);
                        layoutProductPrice.setVisibility(View.VISIBLE);
                    }else{
                        layoutCouponInvoice.setVisibility(View.VISIBLE);
                        layoutProductPrice.setVisibility(View.GONE);
                    }
                    // Hours from the order to the agreed time decide the deadline: under 24 counts
                    // down to 30 minutes before the consultation, otherwise to 24 hours after the
                    // order.
                    long diffTime = (expertTimeLong- orderTimeLong) / 1000 / 60 / 60;
                    if(diffTime<24){ //请教时间在下单后24小时内
                        //计算距离请教时间不到半小时时的提示时间

                        long remaing = DateUtils2.minutesUntil(expertTimeLong) - 30;
                        if(remaing==0) remaing = 1;
                        if(remaing>0 && remaing<=30){
                            pleaseWait.setVisibility(View.GONE);

                            remainTime.setText(remaing+"分钟");
                            tipTime.setText("后未付款，将关闭支付订单哦！");
                            layoutRemain.setVisibility(View.VISIBLE);
                        }
                    }else {  //下单时间 + 24小时
                        // Counts down to the order time plus 86,400,000 ms (24 hours); only the
                        // last 60 minutes are shown.
                        long remaing = DateUtils2.minutesUntil(orderTimeLong + 24*60*60*1000) ;
                        if(remaing==0) remaing = 1;
                        if(remaing>0 && remaing<=60){
                            pleaseWait.setVisibility(View.GONE);

                            remainTime.setText(remaing+"分钟");
                            tipTime.setText("后未付款，将关闭支付订单哦！");
                            layoutRemain.setVisibility(View.VISIBLE);
                        }
                    }
                    tips.setVisibility(View.VISIBLE);
                    tips.setText("温馨提示：请教时间内，离请教时间前0.5小时或专家接受后24小时内未支付，将关闭支付订单入口");
                    space.setVisibility(View.VISIBLE);
                    layoutButton.setVisibility(View.VISIBLE);
                    buttonCancel.setVisibility(View.VISIBLE);
                    buttonMakeOrder.setVisibility(View.VISIBLE);

                    buttonCancel.setText("取消订单");
                    buttonCancel.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showOptionalConfirmDialog(activity,"提示","专家已接单，确认取消订单吗？","确认","取消", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    OrderActionHelper.handleOrderAction(activity,orderId,expert_id,3,2);
                                }
                            });
                        }
                    });
                    buttonMakeOrder.setText("支付订单");
                    final String order_master_id = detail.order_master_id;
                    final String orderNo = detail.order_master_no;
                    final String product_id = detail.product_id;
                    final String product_name = detail.product_name;
                    // String.valueOf on a double always includes a decimal part, e.g. 100 becomes
                    // "100.0", and that string goes to the purchase screen.
                    final String productPrice = String.valueOf(detail.total);
                    final double realTotal = detail.real_total;
                    buttonMakeOrder.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if(CommonUtils.getNetworkType(activity) == 0){
                                ToastUtils.showToast("网络不可用，请检查您的网络设置");
                                return;
                            }
                            // Status 7 goes straight to online payment with the amount due; status
                            // 2 first opens the coupon and invoice screen.
                            if(lastOrderStatus == 7){
                                Intent intent = new Intent(activity,OnlinePayActivity.class);
                                intent.putExtra("orderId",order_master_id);
                                intent.putExtra("order_no",orderNo);
                                intent.putExtra("orderType","3");
                                intent.putExtra("realTotal",realTotal);
                                activity.startActivity(intent);
                            }else {
                                Intent intent = new Intent(activity, (BuyPhoneInvoiceCouponActivity.class));
                                intent.putExtra("order_id", order_master_id);
                                intent.putExtra("phoneConsultId", product_id);
                                intent.putExtra("phone_name", product_name);
                                intent.putExtra("phone_price", productPrice);
                                activity.startActivity(intent);
                            }
                            // Makes onResume reload the order when the user comes back from either
                            // payment screen.
                            needsRefreshOnResume = true;
                        }
                    });
                }
                break;
            case 3:   //待联系
                if(isProfessor){
                    space.setVisibility(View.VISIBLE);
                    layoutButton.setVisibility(View.VISIBLE);
                    buttonRemind.setVisibility(View.VISIBLE);
                    buttonRemind.setText("联系TA");
                    // Captured per render so the dial dialog always uses the phone of the order
                    // currently shown.
                    final String phone = detail.phone;
                    buttonRemind.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Asks for confirmation first; CallConfirmListener then opens the
                            // dialer with the number filled in.
                            DialogUtils.showOptionalConfirmDialog(context,"提示","是否跳转到拨号界面？","确定","取消",new CallConfirmListener(phone));
                        }
                    });
                    tips.setVisibility(View.VISIBLE);
                    tips.setText("温馨提示：\n1、请您在约定时间拨打请教用户电话。\n2、若暂时无法拨通用户的电话，请您稍后尝试。\n3、请教完毕后请您点击结束请教。\n4、若在请教时间后6小时后依然无法联系用户，系统将自动结束订单。");
                }else{
                    // The user has nothing to do while waiting for contact, so only the
                    // paid-amount breakdown is switched on.
                    layoutCouponInvoice.setVisibility(View.VISIBLE);
                    layoutProductPrice.setVisibility(View.GONE);
                }
                break;
            case 4:   //请教中
                String tip;

                if(isProfessor){
                    tips.setVisibility(View.VISIBLE);
                    tips.setText("温馨提示：\n1、请您在约定时间拨打请教用户电话。\n2、若暂时无法拨通用户的电话，请您稍后尝试。\n3、请教完毕后请您点击结束请教。\n4、若在请教时间后6小时后依然无法联系用户，系统将自动结束订单。");
                    space.setVisibility(View.VISIBLE);
                    layoutButton.setVisibility(View.VISIBLE);
                    buttonRemind.setVisibility(View.VISIBLE);
                    buttonRemind.setText("联系TA");
                    final String phone = detail.phone;
                    buttonRemind.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showOptionalConfirmDialog(context,"提示","是否跳转到拨号界面？","确定","取消",new CallConfirmListener(phone));
                        }
                    });
                    buttonFinish.setVisibility(View.VISIBLE);
                    buttonFinish.setText("结束请教");
                    buttonFinish.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The true flag marks the expert as the one finishing; the user's
                            // finish button passes false.
                            ConsultActionHelper.finishConsult(activity,orderId,true);
                        }
                    });
                } else {
                    //请教时间5小时后开始显示距离订单关闭的剩余时间
                    tip = null;
                    // Minutes since the agreed time; the remaining-time row covers the sixth hour,
                    // e.g. 5 h 20 min gives remaing 20 and shows "40分钟".
                    long diffTime = DateUtils2.minutesSince(expertTimeLong);
                    long remaing = diffTime - 5*60;
                    // Exactly 60 minutes past the five hours becomes 59, so that moment shows
                    // "1分钟" instead of hiding the row.
                    if(remaing==60) remaing = 59;
                    if(remaing>=0 && remaing<60){
                        remainTime.setText((60 - remaing)+"分钟");
                        tip = "后，系统将关闭订单，付款给专家。";
                        tipTime.setText(tip);
                        layoutRemain.setVisibility(View.VISIBLE);
                    }

                    layoutCouponInvoice.setVisibility(View.VISIBLE);
                    layoutProductPrice.setVisibility(View.GONE);

                    // The clickable range below is fixed character offsets into this text, so
                    // editing the wording means recomputing them.
                    SpannableStringBuilder builder = new SpannableStringBuilder("温馨提示：\n1.请教时间6个小时后将关闭订单。\n" +
                            "2.若专家请教时间6小时后没有联系我，可联系客服 400-123-4567，申请退款事宜");
                    ColorClickableSpan clickableSpan = new ColorClickableSpan(-13397027, new ColorClickableSpan.OnSpanClickListener<ColorClickableSpan>() {
                        @Override
                        public void onSpanClick(View widget, ColorClickableSpan span) {
                            DialogUtils.showOptionalConfirmDialog(context,"提示","是否跳转到拨号界面？","确定","取消", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent mIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4001234567"));
                                    startActivity(mIntent);
                                }
                            });
                        }
                    });
                    //客服电话号码所在的位置可以点击
                    builder.setSpan(clickableSpan, 49, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tips.setText(builder);
                    // Spans only receive clicks when the TextView uses LinkMovementMethod.
                    tips.setMovementMethod(LinkMovementMethod.getInstance());
                    tips.setHighlightColor(0xff64d8ef);
                    tips.setVisibility(View.VISIBLE);

                    space.setVisibility(View.VISIBLE);
                    layoutButton.setVisibility(View.VISIBLE);
                    buttonRemind.setVisibility(View.VISIBLE);
                    buttonRemind.setText("提醒专家联系我");

                    boolean canRemind;
                    if(TextUtils.isEmpty(detail.remind_link_date)){
                        canRemind = true;
                    }else if(DateUtils2.minutesSinceString(detail.remind_link_date)>30 && detail.remind_link_num<3) {
                        canRemind = true;
                    }else{
                        canRemind = false;
                    }
                    if(canRemind){
                        buttonRemind.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                OrderActionHelper.handleOrderAction(activity,orderId,expert_id,2,2);
                            }
                        });
                    } else {
                        buttonRemind.setBackgroundResource(R.color.E0E0E0);
                        buttonRemind.setText("已提醒专家");
                        buttonRemind.setOnClickListener(null);
                    }

                    buttonFinish.setVisibility(View.VISIBLE);
                    buttonFinish.setText("结束请教");
                    buttonFinish.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Same helper as the expert's finish button, with false for the user
                            // side.
                            ConsultActionHelper.finishConsult(activity,orderId,false);
                        }
                    });
                }
                break;
            case 5:   //订单完成
                if(isProfessor){
                    textContact.setText(detail.link_name);
                }else{

                    // Completed and cancelled orders give the user a rebook button for the same
                    // product.
                    showRebookButton(detail.product_id);
                    layoutCouponInvoice.setVisibility(View.VISIBLE);
                    layoutProductPrice.setVisibility(View.GONE);
                }
                break;
            case 6:  //订单取消
                String middleTip = null;
                if(isProfessor){
                    textContact.setText(detail.link_name);
                } else {
                    showRebookButton(detail.product_id);
                    layoutCouponInvoice.setVisibility(View.VISIBLE);
                    layoutProductPrice.setVisibility(View.GONE);
                }
                //显示订单取消的原因
                switch (detail.deal_type){
                    case "1":
                        // A rejection without a stored reason shows no text, but the progress
                        // image is still set back to step 1.
                        if(!TextUtils.isEmpty(detail.cancel_reason)){
                            if(isProfessor){
                                middleTip = "拒绝原因【"+ detail.cancel_reason+"】";
                            }else {
                                middleTip = "专家因为" + detail.cancel_reason + " 拒绝本次邀请";
                            }
                        }
                        // Replaces the status-6 image: rejection or timeout before acceptance
                        // shows step 1, a payment timeout shows step 2.
                        orderProgress.setBackgroundResource(progressDrawables[1]);
                        break;
                    case "3":
                        if(isProfessor){
                            middleTip = "超过咨询时间，未确认。";
                        }else{
                            middleTip = "超过咨询时间，专家未确认。";
                        }
                        orderProgress.setBackgroundResource(progressDrawables[1]);
                        break;
                    case "4":
                        if(isProfessor){
                            middleTip = "超过咨询时间，用户未支付。";
                        }else{
                            middleTip = "超过咨询时间未付款，订单取消。";
                        }
                        orderProgress.setBackgroundResource(progressDrawables[2]);
                        break;
                }
                // pleaseWait is only shown when one of the handled deal types produced a text.
                if(!TextUtils.isEmpty(middleTip)){
                    pleaseWait.setText(middleTip);
                    pleaseWait.setVisibility(View.VISIBLE);
                }
                break;

        }
        // Runs after every status branch, so the loading, error and spinner views end hidden on
        // each successful render.
        setNoNetworkVisible(false);
        setLoadingVisible(false);
        if(mRefreshLayout!=null) mRefreshLayout.setRefreshing(false);
    }

    /**
     * 显示重新预约按钮
     */
    private void showRebookButton(final String productId) {
        // The spacer and button bar have to be shown too, because the status-change reset hides
        // them.
        space.setVisibility(View.VISIBLE);
        layoutButton.setVisibility(View.VISIBLE);
        buttonRemind.setVisibility(View.VISIBLE);
        buttonRemind.setText("重新预约");
        buttonRemind.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens the order page for the same product id, so the user starts a new order
                // rather than reopening this one.
                Intent intent = new Intent(activity,BuyPhoneOrderActivity.class);
                intent.putExtra("phoneConsultId",productId);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 创建请教时间的选择器，初始时间是用户希望请教的时间
     */
    private void showTimePicker(long timeInLong){
        // Builds at most once; later calls only reach the show() done by the caller.
        if(timePicker==null){
            // Seeds the selection from the given epoch-millisecond time, or one hour from now when
            // the time is 0 or negative.
            if(selectedMinute==0){
                Calendar c;
                if(timeInLong<=0){
                    c = Calendar.getInstance();
                    //指定时间暂时为一小时之后
                    c.add(Calendar.HOUR, 1);
                }else {
                    c = Calendar.getInstance();
                    c.setTimeInMillis(timeInLong);
                }
                selectedYear = c.get(Calendar.YEAR);
                // Calendar months are 0-based, while the picker and the stored fields are 1-based.
                selectedMonth = c.get(Calendar.MONTH) + 1;
                selectedDay = c.get(Calendar.DAY_OF_MONTH);
                selectedHour = c.get(Calendar.HOUR_OF_DAY);
                selectedMinute = c.get(Calendar.MINUTE);
            }
            timePicker = new DateTimePicker(this, 0);
            timePicker.setSubmitTextColor(DisplayUtils.getColor(R.color.textCyan));
            timePicker.setCancelTextColor(DisplayUtils.getColor(R.color.textCyan));
            timePicker.setSubmitText("确定");
            timePicker.setCancelText("取消");
            // The year range starts at the seeded year, so a choice in the following year is still
            // possible near year end.
            timePicker.setRange(selectedYear, selectedYear+1);
            timePicker.setSelectedItem(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
            timePicker.setOnDateTimePickListener(new DateTimePicker.OnDateTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    // Pads single digits so the shown text reads e.g. "9:5" as "09:05".
                    if (minute.length() == 1) {
                        minute = "0" + minute;
                    }
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    Calendar c = Calendar.getInstance();
                    // Month goes back to 0-based for Calendar; the five-field set keeps the
                    // current seconds, which only affects the comparisons below.
                    c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute));
                    Calendar nowTime = Calendar.getInstance();
                    nowTime.add(Calendar.HOUR, 1);
                    Calendar limitedNowDate = Calendar.getInstance();
                    limitedNowDate.add(Calendar.DAY_OF_MONTH, 3);

                    // Rejects times earlier than now plus one hour or later than now plus three
                    // days, and keeps the old text in both cases.
                    if(c.compareTo(nowTime)<0){
                        ToastUtils.showToast("仅能选择在未来1小时之后的时间点");
                        return;
                    }else if (c.compareTo(limitedNowDate) > 0) {
                        ToastUtils.showToast("仅能选择在未来3天之内的时间点");
                        return;
                    }
                    String oldTimeText =  textSetTime.getText().toString();
                    String newTimeText = String.format("%s-%s-%s %s:%s", year, month, day, hour, minute);
                    textSetTime.setText(newTimeText);
                    // Only an actual change switches the type to "2"; picking the same text again
                    // leaves setupTimeType as it was.
                    if(!oldTimeText.equals(newTimeText)){
                        setupTimeType = "2";
                    }
                    selectedYear = Integer.parseInt(year);
                    selectedMonth = Integer.parseInt(month);
                    selectedDay = Integer.parseInt(day);
                    selectedHour = Integer.parseInt(hour);
                    selectedMinute = Integer.parseInt(minute);
                }
            });
            timePicker.setAnimationStyle(R.style.Animation_CustomPopup);
        }
    }

    private void dismissTimePicker(){
        // Only dismisses a picker that exists and is showing, so it is harmless before the first
        // build.
        if(timePicker!=null && timePicker.isShowing()){
            timePicker.dismiss();
        }
    }

    /**
     * Holds the phone captured at render time and opens the dialer when the dialog's confirm
     * action fires.
     */
    class CallConfirmListener implements MaterialDialog.SingleButtonCallback {
        private String phone;
        public CallConfirmListener(String phone){
            this.phone = phone;
        }
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // ACTION_DIAL only fills the number into the dialer; the call is not placed until the
            // user confirms there.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }

    //收到刷新事件时重新加载订单
    @Subscribe
    public void onMessageEvent(PhoneOrderRefreshEvent event){
        // Goes through onRefresh, so an event-driven reload shows the spinner like a manual swipe.
        onRefresh();
    }

    @Override
    public void setNoNetworkVisible(boolean isProgress){
        if(noNetworkView!=null){
            if(isProgress && !hasLoadedOrder){
                noNetworkView.setVisibility(View.VISIBLE);
            }else{
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu for this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Releases the EventBus registration from onCreate and passes the same toString() tag used
        // by the request in onShow to OkHttpUtils.
        super.onDestroy();
        // Without this the default EventBus would keep a reference to the destroyed activity and
        // still deliver refresh events to it.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(toString());
    }

}
