/*
 * Lists coupons, followed by one footer row. Each list holds only enabled coupons or only disabled
 * ones, as chosen by enabledList. In the enabled list, the footer opens a second MyCouponActivity
 * showing expired coupons; in the disabled list, the footer is hidden. When the list is both
 * enabled and selectable, tapping a coupon either returns it to the caller right away, or first
 * asks the server for the real price through CouponClickListener and RealPriceCallback, which end
 * in onSelectResponse.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActOrderSelectCoupon;
import com.zendeza.zhuyitai.bean.Coupon;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.MyCouponActivity;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class MyCouponRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOT = 0;
    private static final int TYPE_ENABLE = 1;
    private static final int TYPE_DISABLE = 2;
    /**
     * Package-visible so CouponClickListener and RealPriceCallback can reach the activity, the
     * price flag and the total.
     */
    WeakReference<MyCouponActivity> activityRef;
    boolean needRealPrice;
    String totalPrice;

    private List<Coupon.RowsEntity> coupons;
    private LayoutInflater inflater;
    private boolean selectable;
    private boolean enabledList;

    public MyCouponRecyclerAdapter(MyCouponActivity activity, List<Coupon.RowsEntity> coupons,
                                   boolean enabledList, boolean selectable, boolean needRealPrice, String orderId) {
        this.selectable = selectable;
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.coupons = coupons;
        this.enabledList = enabledList;
        this.needRealPrice = needRealPrice;
        // The constructor's last argument is stored as totalPrice, and that value is later sent as
        // the request's totalPrice parameter.
        this.totalPrice = orderId;
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        return coupons != null ? coupons.size() + 1 : 0;
    }

    /**
     * Only the last position is the footer. Every other row gets the same type, so one adapter
     * never mixes enabled and disabled layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOT : (enabledList ? TYPE_ENABLE : TYPE_DISABLE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            if (enabledList) {
                ((FootViewHolder) holder).seeDisableCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), MyCouponActivity.class);
                        intent.putExtra("toolbar_title", "已失效优惠券");
                        activityRef.get().startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE hides the footer in the disabled list while keeping its height as
                // space below the last coupon.
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        } else {
            CouponViewHolder holder1 = (CouponViewHolder) holder;
            Coupon.RowsEntity item = coupons.get(position);
            // "ZK" coupons are discounts, the others are fixed amounts
            if ("ZK".equals(item.coupon_type)) {
                // A ZK value is divided by ten and shown next to the cut sign: 85 displays as
                // "8.5". Fixed amounts are cast to int, which cuts off fractions, so 20.9 displays
                // as "20".
                holder1.textPrice.setText(String.valueOf(item.off_price / 10.0));
                holder1.rmbSign.setVisibility(View.GONE);
                holder1.cutSign.getPaint().setFakeBoldText(true);
                holder1.cutSign.setVisibility(View.VISIBLE);
            } else {
                holder1.textPrice.setText(String.valueOf((int) item.off_price));
                holder1.rmbSign.setVisibility(View.VISIBLE);
                holder1.cutSign.setVisibility(View.GONE);
            }
            holder1.textTitle.setText(item.coupon_name);
            holder1.textDescribe.setText(item.coupon_desc);
            String pre = DateUtils2.formatDotDateOfDate(new Date(item.valid_date_from));
            String post = DateUtils2.formatDotDateOfDate(new Date(item.valid_date_to));
            holder1.textDate.setText(pre + "-" + post);
            // use_status "2" shows "已使用" (used) and "3" shows "已过期" (expired). Any other value
            // sets an empty reason, which clears text left over from a recycled view.
            if ("2".equals(item.use_status)) {
                holder1.textReason.setText("已使用");
            } else if ("3".equals(item.use_status)) {
                holder1.textReason.setText("已过期");
            } else {
                holder1.textReason.setText("");
            }
            // Rows that are not clickable get no listener here. This is safe for recycling because
            // all rows in one adapter share the same enabledList and selectable values.
            if (enabledList && selectable) {
                holder1.itemView.setOnClickListener(new MyCouponRecyclerAdapter$CouponClickListener(this, item));
            }
        }
    }

    /**
     * Any view type other than TYPE_FOOT or TYPE_ENABLE falls through to the disabled layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.item_coupon_see, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new FootViewHolder(view);
        } else if (viewType == TYPE_ENABLE) {
            View view = inflater.inflate(R.layout.item_coupon_enable, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new CouponViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_coupon_disable, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new CouponViewHolder(view);
        }
    }

    /**
     * Called only from RealPriceCallback. A missing bean, head or body counts as a network error.
     * The single server message "优惠券选择有误" (wrong coupon selection) is shown as a toast and keeps
     * the list open. Any other response returns the coupon and body.real_price as realTotal, with
     * result code 1, and closes the activity.
     */
    final void onSelectResponse(String response, Coupon.RowsEntity coupon) {
        ActOrderSelectCoupon bean = JsonUtils.fromJson(response, ActOrderSelectCoupon.class);
        if (bean != null && bean.head != null && bean.body != null) {
            if ("优惠券选择有误".equals(bean.head.msg)) {
                ToastUtils.showToast(bean.head.msg);
            } else {
                Intent intent = new Intent();
                intent.putExtra("selected_coupon", coupon);
                intent.putExtra("realTotal", bean.body.real_price);
                activityRef.get().setResult(1, intent);
                activityRef.get().finish();
            }
        } else {
            ToastUtils.showToast("网络异常，请稍后再试");
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_price)
        TextView textPrice;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_describe)
        TextView textDescribe;
        @BindView(R.id.text_date)
        TextView textDate;
        @BindView(R.id.text_reason)
        TextView textReason;
        @BindView(R.id.rmb_sign)
        TextView rmbSign;
        @BindView(R.id.cut_sign)
        TextView cutSign;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.see_coupon)
        TextView seeDisableCoupon;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
