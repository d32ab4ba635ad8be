/*
 * Feeds a RecyclerView of an expert's phone-consult orders followed by one loading footer and no
 * header, so order i sits at position i and the footer at position size. setOrders replaces the
 * list and appendOrders grows it. The bind step turns each order's status code into a label and
 * colour, picks a display time and opens the order detail screen on tap. The hasMore flag and the
 * last-bound footer holder are shared with the footer methods, which change the spinner at once
 * when a footer is on screen and through the flag when one is bound later.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.PhoneOrderList;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.ui.PhoneOrderDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProPhoneOrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Null means nothing to show: getItemCount then returns 0, so even the footer is dropped.
     */
    private List<PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity> orders;
    private LayoutInflater inflater;
    private WeakReference<Activity> activityRef;
    private boolean hasMore = true;
    private FooterViewHolder footerHolder;

    public ProPhoneOrderRecyclerAdapter(Activity context, List<PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity> orders) {
        inflater = LayoutInflater.from(context);
        activityRef = new WeakReference<Activity>(context);
        this.orders = orders;
    }

    /**
     * An empty list is stored as null, so an empty result hides the footer too; a non-empty list
     * is kept as given and later appends add to it.
     */
    public void setOrders(List<PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity> orders) {
        if (orders != null && orders.size() > 0)
            this.orders = orders;
        else this.orders = null;

        notifyDataSetChanged();
    }

    /**
     * With no current list this acts as setOrders, so appending an empty list keeps the adapter
     * empty. Otherwise new orders follow the old ones with no header offset: with 10 orders, they
     * fill positions 10 onward and the footer moves after them.
     */
    public void appendOrders(List<PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity> orders) {
        if (this.orders == null) {
            setOrders(orders);
            return;
        }
        int startPos = this.orders.size();
        this.orders.addAll(orders);
        notifyItemRangeInserted(startPos, orders.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer because getItemCount adds exactly one slot for it.
        return isLastPosition(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        if (viewType == TYPE_FOOTER) {
            v = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            v = inflater.inflate(R.layout.item_pro_phone_order_list, parent, false);
            // Only order rows go through AutoLayout's screen scaling; the footer layout is used as
            // inflated.
            com.zhy.autolayout.utils.AutoUtils.auto(v);
            holder = new OrderViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder) {
            // Remembers this footer for the spinner methods and reapplies hasMore, as a recycled
            // footer may hold a stale visibility.
            footerHolder = (FooterViewHolder) holder;
            setFooterLoading(hasMore);
        } else {
            // No header, so the position indexes the order list directly.
            final PhoneOrderList.BodyEntity.PhoneConsultOrdersEntity order = orders.get(position);
            if (holder instanceof OrderViewHolder) {
                OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
                orderViewHolder.textOrderNum.setText(order.order_master_no);
                String type;
                // Codes 2 and 7 share a label, and any code outside 1 to 7 falls back to the label
                // used for 1.
                switch (order.order_status) {
                    case 1:
                        type = "待确认";
                        break;
                    case 2:
                    case 7:
                        type = "待用户付款";
                        break;
                    case 3:
                        type = "待联系";
                        break;
                    case 4:
                        type = "请教中";
                        break;
                    case 5:
                        type = "订单完成";
                        break;
                    case 6:
                        type = "订单取消";
                        break;
                    default:
                        type = "待确认";
                        break;
                }
                orderViewHolder.textOrderStatus.setText(type);
                // Codes 5 and 6 are shown in black; every other code, unknown ones included, in
                // red.
                if (order.order_status == 5 || order.order_status == 6)
                    orderViewHolder.textOrderStatus.setTextColor(DisplayUtils.getColor(R.color.textBlack));
                else orderViewHolder.textOrderStatus.setTextColor(DisplayUtils.getColor(R.color.red2));
                // Joins contact name and consult text into one line, e.g. name N and content C
                // give 【N向您请教】C.
                orderViewHolder.textOrderName.setText("【" + order.link_name + "向您请教】" + order.consult_content);
                // prefer the expert's time, then the user's
                String time = DateUtils2.formatDateTimeString(order.expert_setup_time);
                // An empty formatted string counts as missing, so when neither time formats to
                // anything the fixed text is shown.
                if (TextUtils.isEmpty(time)) {
                    time = DateUtils2.formatDateTimeString(order.user_setup_time);
                    if (TextUtils.isEmpty(time))
                        time = "由专家确认";
                }
                orderViewHolder.textTime.setText(time);

                final String orderId = order.order_master_id;
                orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), PhoneOrderDetailActivity.class);
                        intent.putExtra("order_id", orderId);
                        // Tells the detail screen it was opened from the expert's side.
                        intent.putExtra("is_professor", true);
                        activityRef.get().startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer.
        return orders != null ? orders.size() + 1 : 0;
    }

    /**
     * Records hasMore first so a footer bound later shows the same state; INVISIBLE keeps the
     * footer's space.
     */
    public void setFooterLoading(boolean loading) {
        this.hasMore = loading;
        if (footerHolder != null && footerHolder.loading != null) {
            if (loading) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Ends paging: clears hasMore, hides the spinner and scrolls back by its height so the blank
     * footer area leaves the screen. Without a bound footer only the flag changes.
     */
    public void finishLoading(RecyclerView recyclerView) {
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * GONE removes the footer's space but leaves hasMore as is, so rebinding the footer restores
     * VISIBLE or INVISIBLE.
     */
    public void hideFooter() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one order row's four text views, filled by ButterKnife.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_order_num)
        PFLightTextView textOrderNum;
        @BindView(R.id.text_order_status)
        PFLightTextView textOrderStatus;
        @BindView(R.id.text_order_name)
        PFLightTextView textOrderName;
        @BindView(R.id.text_time)
        PFLightTextView textTime;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the spinner container that the footer methods toggle.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
