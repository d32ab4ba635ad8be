/*
 * Shows a purchase popup for one activity's tickets and hands the chosen order to
 * ActOrderActivity. The constructor inflates the layout, binds the views through ButterKnife,
 * sizes the popup and calls initViews. initViews wires the ticket adapter, which is also given
 * this popup, and seeds the totals with updateTotal(0, 0). Order state lives in totalAmount and
 * ticketCount, and only updateTotal writes them. The buy button reads that state, checks the
 * 50-ticket cap and login, then starts the order screen and dismisses. A layout listener on the
 * root view calls the adapter's commitPendingInput when the popup moves down on screen.
 */
package com.zendeza.zhuyitai.view;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.OldActiveTicketBuyRecyclerAdapter;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.ActOrderActivity;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

public class OldBuyActivePopup extends BasicPopup<View> {

    @BindView(R.id.active_name)
    PFLightTextView activeName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.total_price)
    PFLightTextView totalPrice;
    @BindView(R.id.scroll_view)
    ScrollView     scrollView;
    @BindView(R.id.text_buy)
    TextView       textBuy;
    private final LinearLayout                           contentView;
    private       ActiveDetailActivity                   activity;
    private       ActiveDetail.BodyEntity.ActiveEntity   activeDetail;
    private       OldActiveTicketBuyRecyclerAdapter      ticketAdapter;
    // 订单总金额
    private       double                                 totalAmount;
    //门票总数量
    private       int    ticketCount;
    private       String label;
    /**
     * Smallest non-zero on-screen Y of the root seen so far; 0 means no reading yet. A later,
     * larger Y means the popup has moved down.
     */
    private       int    lastScreenY = 0;

    public OldBuyActivePopup(ActiveDetailActivity activity, ActiveDetail.BodyEntity.ActiveEntity activeDetail) {
        super(activity);
        this.activity = activity;
        this.activeDetail = activeDetail;
        // Inflated against getRootView() without attaching, so the root gets layout params; the cast below
        // needs them to be FrameLayout params or it throws ClassCastException.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.old_popup_buy_active, getRootView(), false);
        // Must run before initViews, which reads the fields bound here.
        ButterKnife.bind(this, contentView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        int height = DisplayUtils.dp2px(this.activity, 115f);
        // Popup height is the screen height minus the status bar minus 115dp; e.g. a 1920px
        // screen, a 60px status bar and 115dp = 345px at 3x density give 1515px.
        layoutParams.height = DisplayUtils.getScreenHeight(this.activity) -
                StatusBarUtils.getStatusBarHeight(this.activity) - height;
        setAnimationStyle(R.style.Animation_CustomPopup);
        initViews();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Fixed size lets the list skip re-measuring itself when items change; its size comes from
        // the layout, not from the adapter's contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void initViews() {
        initRecyclerView();
        activeName.setText(activeDetail.active_name);
        // The same active_tickets list is later sent whole in the order intent.
        ticketAdapter = new OldActiveTicketBuyRecyclerAdapter(activity, activeDetail.active_tickets, this);
        mRecyclerView.setAdapter(ticketAdapter);
        // Starts from a zero count, so the buy button begins grey and the total shows zero.
        updateTotal(0, 0);
        textBuy.setBackgroundColor(DisplayUtils.getColor(R.color.BDBDBD));
        getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] contentViewLocalRect = new int[2];
                v.getLocationOnScreen(contentViewLocalRect);
                // A Y of 0 is skipped, so it never becomes the baseline.
                if (contentViewLocalRect[1] != 0) {
                    // Trace: a first reading of 800 sets the baseline; a reading of 400 (moved up)
                    // lowers it to 400; 800 again is larger, so pending input is committed and the
                    // baseline stays at 400, meaning each later layout below 400 commits again.
                    if (lastScreenY == 0) {
                        lastScreenY = contentViewLocalRect[1];
                    } else if (contentViewLocalRect[1] > lastScreenY) {
                        // 弹窗位置下移（如软键盘收起）时提交输入
                        ticketAdapter.commitPendingInput();
                    } else {
                        lastScreenY = contentViewLocalRect[1];
                    }
                }
            }
        });
    }

    @OnClick({R.id.image_close,
            R.id.text_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                // Runs dismiss() after 200 ms on the looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
            case R.id.text_buy:
                // With no tickets chosen the tap is ignored silently; the button is grey in that
                // state.
                if (ticketCount == 0) {
                    return;
                }
                LogUtils.logLong("门票  " + ticketCount);
                // At most 50 tickets per order: 51 stops here with a toast asking the user to
                // check the count and order again, while 50 passes.
                if (ticketCount > 50) {
                    ToastUtils.showToast("单笔订单最多可订购50张门票，请核实门票数量后，重新下单。");
                    return;
                }
                // 验证登录
                if (!UserUtils.checkLogin(activity)) {
                    // Stops here whenever UserUtils.checkLogin returns false.
                    return;
                }
                // 跳转到填写订单界面
                textBuy.setBackgroundResource(R.drawable.button_buy_yellow_background_selector);
                // The order screen gets the count and the total kept by updateTotal, plus the
                // activity's id, name, online type and live flag.
                Intent intent = new Intent(activity, ActOrderActivity.class);
                intent.putExtra("activeId", activeDetail.active_id);
                intent.putExtra("actName", activeDetail.active_name);
                intent.putExtra("isOnlineAct", activeDetail.online_type);
                intent.putExtra("ticketTotalNum", ticketCount);
                intent.putExtra("totalPrice", totalAmount);
                intent.putExtra("provide_live", activeDetail.provide_live);
                intent.putParcelableArrayListExtra("ticketlist", activeDetail.active_tickets);
                activity.startActivity(intent);
                // Here dismiss() runs at once, unlike the delayed call on close.
                dismiss();
                break;
        }
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    public void adjustScrollHeight(int height) {
        // The height argument is one row's height in pixels, multiplied by the ticket count. The
        // scroll area is capped at two fifths of the screen using integer division: a 1920px
        // screen gives 1920/5*2 = 768px, so 10 rows of 100px (1000px) are capped to 768, while 7
        // rows (700px) leave the height unchanged.
        if (activeDetail.active_tickets.size() * height > DisplayUtils.getScreenHeight(activity) / 5 * 2) {
            scrollView.getLayoutParams().height = DisplayUtils.getScreenHeight(activity) / 5 * 2;
        }
    }

    /**
     * 更新总计金额和门票购买总数量
     */
    public void updateTotal(double price, int number) {
        // Price is added to the running total, so callers pass a change in amount, while number
        // replaces the count, so callers pass the new full count. E.g. from zero, updateTotal(30,
        // 1) then updateTotal(30, 2) leaves a total of 60 and a count of 2.
        totalAmount += price;
        ticketCount = number;
        if (number == 0) {
            textBuy.setBackgroundColor(DisplayUtils.getColor(R.color.BDBDBD));
        } else {
            textBuy.setBackgroundResource(R.drawable.button_buy_yellow_background_selector);
        }
        //计算金额
        String formatPrice = CommonUtils.formatTwoDecimals(totalAmount);
        totalPrice.setText(formatPrice);
        // Only when the dot sits past index 0 are the digits after it shrunk to 12dp (the true
        // flag means dip units). For "128.50" the dot is at 3, so the span covers indices 4 to 6,
        // the "50". Text without a dot keeps the plain text set above.
        int decimalLength = formatPrice.indexOf(".");
        if (decimalLength > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(formatPrice);
            builder.setSpan(new AbsoluteSizeSpan(12, true), decimalLength + 1, formatPrice.length(), Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);
            totalPrice.setText(builder);
        }
    }

}
