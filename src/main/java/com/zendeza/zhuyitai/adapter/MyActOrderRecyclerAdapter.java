/*
 * Shows a user's activity orders in a RecyclerView as order rows followed by one loading footer
 * row, and lets a row open its detail, pay or cancel. The host sets or appends pages, drives the
 * footer through setLoadingVisible, hideLoading or finishLoading, and calls markCancelled after a
 * cancel so the row redraws. Footer calls work through the footerHolder stored when the footer is
 * bound. Pay Now first asks the server for the order's current pay status, then opens either the
 * payment screen or the success screen, and reports failures with toasts.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.ActOrderList;
import com.zendeza.zhuyitai.bean.ActivePayStatus;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ActOrderDetailActivity;
import com.zendeza.zhuyitai.ui.ActOrderSuccessActivity;
import com.zendeza.zhuyitai.ui.OnlinePayActivity;
import com.zendeza.zhuyitai.view.CancelOrderDialog;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class MyActOrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null means no rows at all, not even the footer; setOrders stores null for an empty page.
     */
    private List<ActOrderList.BodyEntity.ActOrderListEntity> orders;
    private LayoutInflater inflater;
    private WeakReference<Activity> activityRef;
    private static final int TYPE_ORDER = 1;
    private static final int TYPE_FOOTER = 2;
    private boolean hasMore = true;
    private FooterViewHolder footerHolder;

    public MyActOrderRecyclerAdapter(Activity activity, List<ActOrderList.BodyEntity.ActOrderListEntity> orders) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.orders = orders;
    }

    // The last position is always the loading footer.
    private boolean isLastItem(int position) {
        return (position == getItemCount() - 1);
    }

    // Asks the server whether the order still needs payment, then opens the payment or the success screen.
    private void checkPayStatus(final String orderId, final double realTotal) {
        // When getNetworkType reports 0, no request is sent and only a toast is shown.
        if (CommonUtils.getNetworkType(activityRef.get()) != 0) {
            // User id and token come from saved preferences, and missing values fall back to the
            // defaults given here.
            String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
            String userToken = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
            DeviceUtils.buildPostParams()
                    .url("http://app2.example/app/pay/getPayStatus.action")
                    .addParams("userId", userId)
                    .addParams("token", userToken)
                    .addParams("orderId", orderId)
                    .tag(this.toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.logLong("获取订单是否需要支付：" + response);
                            // A null parse result or a missing body ends in the same toast as
                            // onError.
                            ActivePayStatus payStatus = JsonUtils.fromJson(response, ActivePayStatus.class);
                            if (payStatus != null && payStatus.body != null) {
                                // A head with success false shows the server's message and opens
                                // nothing.
                                if (payStatus.head != null && !payStatus.head.success) {
                                    ToastUtils.showToast(payStatus.head.msg);
                                    return;
                                }
                                // A positive pay_status means payment is still due: pay_status 1
                                // opens OnlinePayActivity with orderId, orderType "4" and the
                                // amount, while 0 or less opens ActOrderSuccessActivity with only
                                // orderId.
                                if (payStatus.body.pay_status > 0) {
                                    Intent intent = new Intent(activityRef.get(), OnlinePayActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderType", "4");
                                    intent.putExtra("realTotal", realTotal);
                                    activityRef.get().startActivity(intent);
                                } else {
                                    activityRef.get().startActivity(new Intent(activityRef.get(), ActOrderSuccessActivity.class)
                                            .putExtra("orderId", orderId));
                                }
                            } else {
                                ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
                            }
                        }
                    });
        } else {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
        }
    }

    public void hideLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    public void finishLoading(RecyclerView recyclerView) {
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    public void setOrders(List<ActOrderList.BodyEntity.ActOrderListEntity> orders) {
        // Null and empty input both store null, so the adapter then reports zero rows and no
        // footer; notifyDataSetChanged redraws everything because every position may have changed.
        if (orders != null && orders.size() > 0) {
            this.orders = orders;
        } else {
            this.orders = null;
        }
        notifyDataSetChanged();
    }

    public void addOrders(List<ActOrderList.BodyEntity.ActOrderListEntity> list) {
        // Appends after existing rows and before the footer, so 8 orders plus 4 new inserts rows 8
        // to 11. orders must be non-null and mutable, so addOrders cannot follow a setOrders that
        // stored null.
        int positionStart = orders.size();
        orders.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    public void setLoadingVisible(boolean hasMore) {
        this.hasMore = hasMore;
        // Before the footer is bound only hasMore is stored, and the footer bind applies it.
        if (footerHolder != null && footerHolder.loading != null) {
            if (hasMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 orders give 6 rows, the last being the footer.
        return (orders != null) ? orders.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLastItem(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ORDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_ORDER) {
            View view = inflater.inflate(R.layout.item_active_order_list, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            holder = new OrderViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            // Keeping the bound footer lets the public loading methods reach it, and re-applying
            // hasMore resets a recycled footer.
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(hasMore);
        } else {
            final ActOrderList.BodyEntity.ActOrderListEntity order = orders.get(position);
            if (holder instanceof OrderViewHolder) {
                OrderViewHolder orderHolder = (OrderViewHolder) holder;
                orderHolder.textOrderNum.setText(order.order_master_no);
                orderHolder.textActName.setText(order.product_name);
                orderHolder.textOrderStatus.setText(order.order_status_name);
                orderHolder.textOrderMoney.setText("￥" + CommonUtils.formatTwoDecimals(order.real_total));
                orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position captured at bind time goes to the detail screen
                        // together with order_id.
                        activityRef.get().startActivity(new Intent(activityRef.get(), ActOrderDetailActivity.class)
                                .putExtra("orderId", order.order_id)
                                .putExtra("position", position));
                    }
                });
                // The pay-status label is red for one specific status name and grey for all
                // others.
                if ("待支付".equals(order.pay_status_name)) {
                    orderHolder.textPayStatus.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.textRed));
                } else {
                    orderHolder.textPayStatus.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.textGrey2));
                }
                orderHolder.textPayStatus.setText(order.pay_status_name);
                // The pay way is hidden when pay_status is "1"; otherwise it shows the pay type
                // name followed by a separator.
                if ("1".equals(order.pay_status)) {
                    orderHolder.textPayWay.setVisibility(View.GONE);
                } else {
                    orderHolder.textPayWay.setText(order.pay_type_name + " | ");
                    orderHolder.textPayWay.setVisibility(View.VISIBLE);
                }
                // Pay Now needs pay_type "1", pay_status "2" and order_status other than "3":
                // pay_type 1, pay_status 2 and order_status 1 show it, while order_status 3 hides
                // it.
                if ("1".equals(order.pay_type) && "2".equals(order.pay_status) && !"3".equals(order.order_status)) {
                    orderHolder.textPayNow.setVisibility(View.VISIBLE);
                    orderHolder.textPayNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPayStatus(order.order_id, order.real_total);
                        }
                    });
                } else {
                    orderHolder.textPayNow.setVisibility(View.GONE);
                }
                // Cancel shows when pay_status is "2" or pay_type is "4", unless order_status is
                // "3". markCancelled sets that status, so a cancelled row loses both buttons when
                // it is bound again.
                if (("2".equals(order.pay_status) || "4".equals(order.pay_type)) && !"3".equals(order.order_status)) {
                    orderHolder.textCancelOrder.setVisibility(View.VISIBLE);
                    orderHolder.textCancelOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog gets the row position, an order type of "4" and the order
                            // id.
                            new CancelOrderDialog(activityRef.get(), position, "4", order.order_id).show();
                        }
                    });
                } else {
                    orderHolder.textCancelOrder.setVisibility(View.GONE);
                }
                // This runs after both buttons are decided, so the button row hides when neither
                // is visible.
                if (orderHolder.textCancelOrder.getVisibility() == View.GONE
                        && orderHolder.textPayNow.getVisibility() == View.GONE) {
                    orderHolder.layoutButton.setVisibility(View.GONE);
                } else {
                    orderHolder.layoutButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void markCancelled(int position) {
        ActOrderList.BodyEntity.ActOrderListEntity order = orders.get(position);
        // Changes the row in place to status "3", which also hides Pay Now and Cancel, and redraws
        // only that row. position must be an order index, not the footer.
        order.order_status_name = "报名取消";
        order.order_status = "3";
        notifyItemChanged(position);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_act_name)
        PFLightTextView textActName;
        @BindView(R.id.text_order_num)
        PFLightTextView textOrderNum;
        @BindView(R.id.text_order_money)
        PFLightTextView textOrderMoney;
        @BindView(R.id.text_order_status)
        PFLightTextView textOrderStatus;
        @BindView(R.id.text_pay_status)
        PFLightTextView textPayStatus;
        @BindView(R.id.text_pay_way)
        PFLightTextView textPayWay;
        @BindView(R.id.text_pay_now)
        PFLightTextView textPayNow;
        @BindView(R.id.text_cancel_order)
        PFLightTextView textCancelOrder;
        @BindView(R.id.layout_button)
        LinearLayout layoutButton;

        boolean checked = false;

        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
