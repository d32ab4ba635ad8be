/*
 * Shows a list of phone consultation orders in a RecyclerView, as one row per order followed by a
 * single loading footer row. For each row, order_status picks the status text and which of four
 * buttons are shown, and pay_status picks the payment text and its color. Taps either open another
 * activity or pass an action code to OrderActionHelper.handleOrderAction. The host replaces the
 * data with replaceOrders on refresh, adds pages with appendOrders, and drives the footer through
 * setFooterLoading, stopFooterLoading and hideFooterLoading. Those footer calls act on the footer
 * holder captured at bind time, and hasMore carries the footer state into later binds.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.PhoneOrderList;
import com.zendeza.zhuyitai.common.OrderActionHelper;
import com.zendeza.zhuyitai.ui.BuyPhoneInvoiceCouponActivity;
import com.zendeza.zhuyitai.ui.BuyPhoneOrderActivity;
import com.zendeza.zhuyitai.ui.OnlinePayActivity;
import com.zendeza.zhuyitai.ui.PhoneOrderDetailActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 我的电话请教订单列表Adapter
 */
public class MyPhoneOrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* define  view holder type */
    private final static int TYPE_ITEM = 1;
    /**
     * View type returned only for the last adapter position, which always holds the footer when
     * any orders exist.
     */
    private final static int TYPE_FOOTER = 2;
    private LayoutInflater inflater;
    /**
     * Every click handler calls activityRef.get() both to build its Intent or dialog and to start
     * the activity.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Stores the list reference it is given. replaceOrders clears it in place, and appendOrders
     * adds to it in place.
     */
    private List<PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity> orders;
    /**
     * The most recently bound footer holder. It stays null until the footer is first bound, and
     * until then the footer methods only change hasMore.
     */
    private FooterViewHolder footerHolder;
    /**
     * Footer state to apply on the next footer bind. It starts true, so the first footer shown
     * displays the loading view.
     */
    private boolean hasMore = true;

    public MyPhoneOrderRecyclerAdapter(Activity context,
                                       List<PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity> orders) {
        this.inflater = LayoutInflater.from(context);
        this.activityRef = new WeakReference<>(context);
        this.orders = orders;
    }

    /**
     * 在刷新修改条件时整体替换数据源
     */
    public void replaceOrders(List<PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity> orders) {
        // A non-empty list replaces the reference. A null or empty list clears the current one
        // instead, so getItemCount drops to 0 and the footer disappears too.
        if (orders != null && orders.size() > 0) {
            this.orders = orders;
        } else {
            this.orders.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 在加载时追加数据源
     */
    public void appendOrders(List<PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity> orders) {
        // The new rows go right after the existing ones: with 10 orders held and 5 appended,
        // positions 10 to 14 are reported as inserted, and the footer moves to 15.
        int positionStart = this.orders.size();
        this.orders.addAll(orders);
        notifyItemRangeInserted(positionStart, orders.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The footer always takes the final position, after every order row.
        if (isLastPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    private boolean isLastPosition(int position) {
        // With 3 orders getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // orders.
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two view types above exist, so one of the branches always assigns this.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_phone_order_list, parent, false);
            // Only order rows are passed to AutoUtils.auto; the footer layout is inflated without
            // it.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            viewHolder = new OrderViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Keeps the bound footer so later setFooterLoading or stopFooterLoading calls reach
            // its view, then reapplies the remembered hasMore state.
            footerHolder = (FooterViewHolder) holder;
            setFooterLoading(hasMore);
        } else {
            // Non-footer positions run from 0 to orders.size() - 1, so this index is in range.
            final PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity order = this.orders.get(position);

            if (holder instanceof OrderViewHolder) {
                OrderViewHolder orderHolder = (OrderViewHolder) holder;
                String orderStatus = "待专家确认";
                // Status codes handled: 1, 2 and 7, 3, 4, 5, 6. Each handled case sets the
                // visibility of all four buttons, because a recycled holder may still show buttons
                // from another order.
                switch (order.order_status) {
                    case 1:
                        orderStatus = "待专家确认";
                        // Status 1 shows the remind button when no reminder has been sent yet. It
                        // also shows when the last one is more than 60 old by
                        // DateUtils2.getTimeSince and fewer than 3 have been sent.
                        if (TextUtils.isEmpty(order.remind_verify_date)) {
                            // A null or empty remind_verify_date means no reminder has been
                            // recorded yet.
                            orderHolder.remindFlag = true;
                        } else {
                            // Example: if the helper returns 61 and remind_verify_num is 2, the
                            // button shows. If it returns 45, or the count is already 3, the "has
                            // reminded" label shows instead.
                            if (DateUtils2.minutesSinceString(order.remind_verify_date) > 60 && order.remind_verify_num < 3) {
                                orderHolder.remindFlag = true;
                            } else {
                                orderHolder.remindFlag = false;
                            }
                        }

                        // remindFlag is written on every bind of status 1 before it is read here,
                        // so a value left over from a recycled holder is never used.
                        if (orderHolder.remindFlag) {
                            orderHolder.textRemindPro.setVisibility(View.VISIBLE);
                            orderHolder.textRemindPro.setText("  提醒专家确认 ");
                            orderHolder.textRemindPro.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Action code 1 is passed for the confirm-reminder button; the
                                    // trailing 1 is the same in every handleOrderAction call in
                                    // this adapter.
                                    OrderActionHelper.handleOrderAction(activityRef.get(), order.order_master_id, order.expert_id, 1, 1);
                                }
                            });
                            orderHolder.textHasRemind.setVisibility(View.GONE);
                        } else {
                            orderHolder.textRemindPro.setVisibility(View.GONE);
                            orderHolder.textHasRemind.setVisibility(View.VISIBLE);
                        }

                        orderHolder.textCancelOrder.setVisibility(View.GONE);
                        orderHolder.textPayNow.setVisibility(View.GONE);
                        break;
                    case 2:
                    // Status 7 shares the status-2 layout; the two differ only in where "pay now"
                    // leads.
                    case 7:
                        orderStatus = "专家已接受";
                        orderHolder.textHasRemind.setVisibility(View.GONE);
                        orderHolder.textRemindPro.setVisibility(View.GONE);

                        orderHolder.textCancelOrder.setText("取消订单");
                        orderHolder.textCancelOrder.setVisibility(View.VISIBLE);
                        orderHolder.textPayNow.setVisibility(View.VISIBLE);

                        // Cancelling asks for confirmation first. The callback passed to the
                        // dialog dismisses it and then sends action code 3.
                        orderHolder.textCancelOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消订单
                                DialogUtils.showOptionalConfirmDialog(activityRef.get(),
                                        "取消订单",
                                        "专家已接单，确认取消吗？",
                                        "确认",
                                        "取消",
                                        new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                                dialog.dismiss();
                                                OrderActionHelper.handleOrderAction(activityRef.get(), order.order_master_id, order.expert_id, 3, 1);
                                            }
                                        });
                            }
                        });

                        // Captures the status at bind time so the pay listener can branch on it
                        // later.
                        final int order_status = order.order_status;

                        orderHolder.textPayNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The analytics event is recorded on every tap, even when the
                                // network check below then fails.
                                MobclickAgent.onEvent(activityRef.get(), "023");
                                int networkType = CommonUtils.getNetworkType(activityRef.get());
                                // A network type of 0 is treated as no network: the tap only shows
                                // a toast and opens nothing.
                                if (networkType == 0) {
                                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                                } else {
                                    // Status 7 goes straight to online payment with orderType "3"
                                    // and real_total. Status 2 opens BuyPhoneInvoiceCouponActivity
                                    // with total passed as a String.
                                    if (order_status == 7) {
                                        Intent payIntent = new Intent(activityRef.get(), OnlinePayActivity.class);
                                        payIntent.putExtra("orderId", order.order_master_id);
                                        payIntent.putExtra("order_no", order.order_master_no);
                                        payIntent.putExtra("orderType", "3");
                                        payIntent.putExtra("realTotal", order.real_total);
                                        activityRef.get().startActivity(payIntent);
                                    } else {
                                        Intent intent = new Intent(activityRef.get(), BuyPhoneInvoiceCouponActivity.class);
                                        intent.putExtra("order_id", order.order_master_id);
                                        intent.putExtra("phoneConsultId", order.product_id);
                                        intent.putExtra("phone_name", order.product_name);
                                        intent.putExtra("phone_price", String.valueOf(order.total));
                                        activityRef.get().startActivity(intent);
                                    }
                                }
                            }
                        });
                        break;
                    case 3:
                        orderStatus = "待专家联系";
                        orderHolder.textHasRemind.setVisibility(View.GONE);
                        orderHolder.textRemindPro.setVisibility(View.GONE);
                        orderHolder.textCancelOrder.setVisibility(View.GONE);
                        orderHolder.textPayNow.setVisibility(View.GONE);
                        break;
                    case 4:
                        orderStatus = "请教中";

                        // Same rule as the status-1 reminder, but against remind_link_date and
                        // remind_link_num with a 30 threshold. For example, 31 with 1 reminder
                        // sent shows the button. remindFlag is not touched here.
                        boolean showRemindPro = TextUtils.isEmpty(order.remind_link_date) || (DateUtils2.minutesSinceString(order.remind_link_date) > 30 && order.remind_link_num < 3);
                        if (showRemindPro) {
                            orderHolder.textRemindPro.setVisibility(View.VISIBLE);
                            orderHolder.textRemindPro.setText("提醒专家联系我");
                            orderHolder.textRemindPro.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OrderActionHelper.handleOrderAction(activityRef.get(), order.order_master_id, order.expert_id, 2, 1);
                                }
                            });
                            orderHolder.textHasRemind.setVisibility(View.GONE);
                        } else {
                            orderHolder.textRemindPro.setVisibility(View.GONE);
                            orderHolder.textHasRemind.setVisibility(View.VISIBLE);
                        }

                        orderHolder.textPayNow.setVisibility(View.GONE);

                        // In this status the cancel button is relabeled and confirmed through a
                        // dialog, and it sends action code 4.
                        orderHolder.textCancelOrder.setText("结束请教");
                        orderHolder.textCancelOrder.setVisibility(View.VISIBLE);
                        orderHolder.textCancelOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.showOptionalConfirmDialog(activityRef.get(),
                                        "结束请教",
                                        "确认要结束本次请教吗？",
                                        "确认",
                                        "取消",
                                        new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                                dialog.dismiss();
                                                OrderActionHelper.handleOrderAction(activityRef.get(), order.order_master_id, order.expert_id, 4, 1);
                                            }
                                        });
                            }
                        });
                        break;
                    case 5:
                        orderStatus = "订单完成";
                        // Completed and cancelled orders both get the rebook button in place of
                        // the other three.
                        showRebookButton(order, orderHolder);
                        break;
                    case 6:
                        orderStatus = "订单取消";
                        showRebookButton(order, orderHolder);
                        break;
                }
                orderHolder.textOrderStatus.setText(orderStatus);
                orderHolder.textOrderNum.setText(order.order_master_no);
                orderHolder.textOrderName.setText(order.product_name);
                // Shows real_total formatted to two decimals, not total.
                orderHolder.textOrderMoney.setText(CommonUtils.formatTwoDecimals(order.real_total));

                // Text used for any pay_status other than 2, 3 or 4.
                String payStatus = "专家确认后付款";
                switch (order.pay_status) {
                    case 2:
                        payStatus = "待支付";
                        break;
                    case 3:
                        payStatus = "已支付";
                        break;
                    case 4:
                        payStatus = "已退款";
                        break;
                }

                orderHolder.textPayStatus.setText(payStatus);

                // Red marks an unpaid order unless it was cancelled: pay_status 2 with
                // order_status 6 stays black. Both branches set the color, because a recycled
                // holder may still be red.
                if (order.pay_status == 2 && order.order_status != 6) {
                    orderHolder.textPayStatus.setTextColor(DisplayUtils.getColor(R.color.red2));
                } else {
                    orderHolder.textPayStatus.setTextColor(DisplayUtils.getColor(R.color.textBlack));
                }

                // Tapping anywhere on the row opens the order detail screen with is_professor set
                // to false.
                orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), PhoneOrderDetailActivity.class);
                        intent.putExtra("order_id", order.order_master_id);
                        intent.putExtra("is_professor", false);
                        activityRef.get().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Reuses the cancel button as "rebook", hides the other three buttons, and opens the phone
     * order screen for the same product_id.
     */
    private void showRebookButton(final PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity order, OrderViewHolder orderHolder) {
        orderHolder.textCancelOrder.setText("重新预约");
        orderHolder.textCancelOrder.setVisibility(View.VISIBLE);
        orderHolder.textHasRemind.setVisibility(View.GONE);
        orderHolder.textRemindPro.setVisibility(View.GONE);
        orderHolder.textPayNow.setVisibility(View.GONE);
        orderHolder.textCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityRef.get(), BuyPhoneOrderActivity.class);
                intent.putExtra("phoneConsultId", order.product_id);
                activityRef.get().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so no footer shows. Otherwise one row is added for
        // the footer: 10 orders give 11 rows.
        return orders == null || orders.size() == 0 ? 0 : orders.size() + 1;
    }

    /**
     * hasMore is stored even when no footer is bound yet, so the next footer bind applies it.
     * INVISIBLE keeps the footer's space, unlike GONE.
     */
    public void setFooterLoading(boolean show) {
        this.hasMore = show;
        if (footerHolder != null && footerHolder.loading != null) {
            if (show) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 隐藏footer布局并向上滚动footer的高度
     */
    public void stopFooterLoading(RecyclerView recyclerView) {
        // Sets hasMore to false so a later rebind of the footer keeps it hidden.
        this.hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the view's measured height, so getHeight still returns it here. A
            // negative dy scrolls back by that height: a 120px footer gives dy = -120.
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * 隐藏footer
     */
    public void hideFooterLoading() {
        // Collapses the footer without changing hasMore. A later bind of the footer row reapplies
        // hasMore and makes it VISIBLE or INVISIBLE again.
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Footer holder; ButterKnife fills in the loading layout from the footer view.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Order row holder; ButterKnife binds each annotated field from the row layout in the
     * constructor.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_order_num)
        PFLightTextView textOrderNum;
        @BindView(R.id.text_order_status)
        PFLightTextView textOrderStatus;
        @BindView(R.id.text_order_name)
        PFLightTextView textOrderName;
        @BindView(R.id.text_order_money)
        PFLightTextView textOrderMoney;
        @BindView(R.id.text_pay_status)
        PFLightTextView textPayStatus;
        @BindView(R.id.text_remind_pro)
        PFLightTextView textRemindPro;
        @BindView(R.id.text_has_remind)
        PFLightTextView textHasRemind;
        @BindView(R.id.text_cancel_order)
        PFLightTextView textCancelOrder;
        @BindView(R.id.text_pay_now)
        PFLightTextView textPayNow;
        @BindView(R.id.layout_button)
        LinearLayout layoutButton;

        /**
         * Set only while binding a status-1 order, and read right after in that same bind.
         */
        boolean remindFlag = false;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
