/*
 * Shows a list of orders in a RecyclerView followed by one footer row holding a loading indicator,
 * and opens an order's detail screen when a row is tapped. Callers replace the data with
 * setOrders, add pages with appendOrders, and drive the footer with setShowLoading,
 * removeFooterLoading or hideFooterLoadingAndScroll. The footer holder is captured only in
 * onBindViewHolder, so the wanted state lives in showLoading and is reapplied on each footer bind;
 * until then the footer methods only record the flag or do nothing. With no orders the adapter
 * reports zero rows, so the footer disappears too.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.OtherOrderList;
import com.zendeza.zhuyitai.ui.OrderDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyOtherOrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Holds the activity weakly so the adapter does not keep it reachable; row clicks read it back
     * through get() at click time.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;

    private List<OtherOrderList.BodyEntity.OrderListEntity> orders;

    /**
     * Last footer holder passed to onBindViewHolder; null until the footer is first bound.
     */
    private FooterViewHolder footerViewHolder;

    /**
     * Wanted footer state, kept so it can be applied whenever the footer is bound or rebound.
     */
    private boolean showLoading = true;

    public MyOtherOrderRecyclerAdapter(final Activity activity, List<OtherOrderList.BodyEntity.OrderListEntity> orders) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<Activity>(activity);
        this.orders = orders;
    }

    /**
     * With 3 orders getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
     * orders.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void setOrders(List<OtherOrderList.BodyEntity.OrderListEntity> orders) {
        // An empty list is stored as null, so getItemCount returns 0 and no footer row is shown
        // either.
        if (orders != null && orders.size() > 0) {
            this.orders = orders;
        } else {
            this.orders = null;
        }
        notifyDataSetChanged();
    }

    public void appendOrders(List<OtherOrderList.BodyEntity.OrderListEntity> list) {
        if (orders == null) {
            // Nothing is listed yet, so the new orders become the whole list, footer included.
            setOrders(list);
            return;
        }
        // Inserted rows start where the footer was. With 3 orders and 2 new ones, positions 3 and
        // 4 are inserted and the footer moves from 3 to 5. The new items are added to the stored
        // list object itself.
        int size = orders.size();
        orders.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // Before the footer is first bound there is no view to change; the flag is applied later
        // in onBindViewHolder.
        if (footerViewHolder != null && footerViewHolder.loading != null) {
            if (showLoading) {
                footerViewHolder.loading.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the footer's height, unlike the GONE used by
                // removeFooterLoading.
                footerViewHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (orders != null) {
            // One extra row for the footer.
            return orders.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder) {
            // Keeps the footer holder so later calls can change its indicator. The stored flag is
            // reapplied because a new or recycled footer view may show an outdated state.
            footerViewHolder = (FooterViewHolder) holder;
            setShowLoading(showLoading);
        } else {
            // Only non-footer positions reach here, so position is a valid index into orders.
            final OtherOrderList.BodyEntity.OrderListEntity entity = orders.get(position);

            if (holder instanceof OrderViewHolder) {
                OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
                orderViewHolder.textOrderNumber.setText(entity.order_no);
                orderViewHolder.textOrderStatus.setText(entity.order_status_name);
                orderViewHolder.textOrderName.setText(entity.product_name);
                // Only orders whose order_type is the string "5" show the expert line. Other
                // orders hide it with GONE, so a recycled row does not keep an earlier expert
                // name.
                if ("5".equals(entity.order_type)) {
                    orderViewHolder.textProfessor.setText("参与专家：" + entity.service_expert_name);
                    orderViewHolder.textProfessor.setVisibility(View.VISIBLE);
                } else {
                    orderViewHolder.textProfessor.setVisibility(View.GONE);
                }
                // Copied into a final local so the listener opens this row's order even after the
                // holder is rebound to another order.
                final String orderId = entity.order_id;
                orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), OrderDetailActivity.class);
                        intent.putExtra("order_id", orderId);
                        activityRef.get().startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, but getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder vh = null;
        View v;

        if (viewType == TYPE_FOOTER) {
            v = inflater.inflate(R.layout.foot_loading, parent, false);
            vh = new FooterViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            v = inflater.inflate(R.layout.item_other_order_list, parent, false);
            // Only item rows are passed to AutoUtils.auto before their holder binds its fields;
            // the footer view skips this call.
            AutoUtils.auto(v);
            vh = new OrderViewHolder(v);
        }
        return vh;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_order_number)
        PFLightTextView textOrderNumber;
        @BindView(R.id.text_order_status)
        PFLightTextView textOrderStatus;
        @BindView(R.id.text_order_name)
        PFLightTextView textOrderName;
        @BindView(R.id.text_professor)
        PFLightTextView textProfessor;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching _ViewBinding class, so they are
            // non-null once the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View footerView) {
            super(footerView);
            ButterKnife.bind(this, footerView);
        }
    }


    /**
     * Hides the indicator with GONE but leaves showLoading unchanged, so the next footer bind
     * restores whatever state showLoading holds.
     */
    public void removeFooterLoading() {
        if (footerViewHolder != null && footerViewHolder.loading != null) {
            footerViewHolder.loading.setVisibility(View.GONE);
        }
    }


    /**
     * Clears showLoading so later binds keep the footer hidden. It then scrolls the list back
     * toward the top by the indicator's height, the space the now invisible footer still takes.
     */
    public void hideFooterLoadingAndScroll(RecyclerView recyclerView) {
        showLoading = false;
        if (footerViewHolder != null && footerViewHolder.loading != null) {
            footerViewHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerViewHolder.loading.getHeight());
        }
    }
}
