/*
 * Renders a coupon list in a RecyclerView and, in selection mode, lets the user pick a set of
 * coupons that can be combined while the server recalculates the order price. Rows run in this
 * order: a head row (a code-entry box in receive mode, a spacer otherwise), optional section
 * titles, the usable coupons, the unusable coupons and a footer. getItemCount, getItemViewType and
 * onBindViewHolder each turn adapter positions into list indexes with the same offsets, so they
 * must change together. The selection is kept in three parallel structures: the chosen
 * couponUserIds, the chosen rows, and the intersection of those rows' overlyingCouponIds. Each
 * change to the selection calls refreshPrice, and its response resets currentPrice and rebinds
 * every row so the enabled styling follows the new price and intersection.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.CouponNew;
import com.zendeza.zhuyitai.bean.CouponReceive;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.CouponForwardActivity;
import com.zendeza.zhuyitai.ui.MyCouponNewActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.WrongOrderDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Holds the activity only through a weak reference. The network callbacks look it up again and
 * stop once it has been collected.
 */
public class MyCouponNewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the activity passed to the constructor and reused for every row inflated
     * in onCreateViewHolder.
     */
    private LayoutInflater inflater;
    /**
     * Weak so that a pending network callback does not keep the activity alive. onError and
     * onResponse check get() for null before using it.
     */
    private WeakReference<MyCouponNewActivity> activityRef;
    /**
     * Never null after construction, because the constructor swaps a null argument for an empty
     * list. Its rows come right after the head row and the optional usable title.
     */
    private List<CouponNew.BodyBean.RowsBean> usableCoupons;
    /**
     * Never null after construction. A null or empty argument both leave a fresh empty list here.
     */
    private List<CouponNew.BodyBean.RowsBean> unusableCoupons;
    /**
     * Starts at originalPrice and is replaced by each successful refreshPrice response. Binding
     * and the select handler compare it with a DM coupon's fullPrice.
     */
    private double currentPrice;
    /**
     * The price before any coupon. refreshPrice subtracts the server's offPrice and memberPrice
     * from it and never changes it.
     */
    private double originalPrice;
    /**
     * Decides whether position 0 is the code-entry head or a spacer, and whether usable rows get
     * the usable view types at all.
     */
    private boolean receiveMode;
    /**
     * Together with receiveMode, enables section titles, selection styling and the tap-to-select
     * handlers on usable rows.
     */
    private boolean selectMode;
    /**
     * Selected couponUserIds in the order they were tapped. When the caller passes a list, this
     * field is that same list, so toggles edit the caller's list directly.
     */
    private ArrayList<Long> selectedCouponUserIds = new ArrayList<>();
    /**
     * Rows matching selectedCouponUserIds. It is kept so the intersection below can be rebuilt
     * from scratch after a coupon is removed.
     */
    private ArrayList<CouponNew.BodyBean.RowsBean> selectedCoupons = new ArrayList<>();
    /**
     * The couponIds that can be combined with every selected coupon. It is the intersection of the
     * selected rows' overlyingCouponIds, and it is meaningless while nothing is selected.
     */
    private ArrayList<String> selectedOverlyingIds = new ArrayList<>();
    /**
     * Sent with both the price request and the code-redeem request. The redeem request sends it
     * only when productId is also non-empty.
     */
    private String productType;
    private String productId;
    /**
     * Passed to the price request as is, and to the redeem request only when non-empty.
     */
    private String items;
    /**
     * Set only by the constructor. These two flags add up to two title rows to getItemCount and
     * shift every coupon index.
     */
    private boolean showUsableTitle = false;
    private boolean showUnusableTitle = false;
    /**
     * Created on first need and then reused by the price and redeem callbacks and the empty-key
     * check, which swap in new text via setContent.
     */
    private WrongOrderDialog messageDialog;

    /**
     * When selectedIds is non-null this restores that selection and immediately fires a price
     * request, so the activity's showLoading must already work at construction time.
     */
    public MyCouponNewRecyclerAdapter(MyCouponNewActivity activity, List<CouponNew.BodyBean.RowsBean> usableCoupons,
                                      List<CouponNew.BodyBean.RowsBean> unusableCoupons, boolean receiveMode, boolean selectMode,
                                      ArrayList<Long> selectedIds, String productType, String productId, String items, double originalPrice) {
        this.selectMode = selectMode;
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.usableCoupons = usableCoupons;
        if (usableCoupons == null) {
            this.usableCoupons = new ArrayList<>();
        }
        // An empty list is not stored here, so it reaches the next check and is replaced by a new
        // empty list just like null.
        if (!(unusableCoupons == null || unusableCoupons.size() <= 0)) {
            this.unusableCoupons = unusableCoupons;
        }
        if (this.unusableCoupons == null) {
            this.unusableCoupons = new ArrayList<>();
        }
        this.receiveMode = receiveMode;
        this.productType = productType;
        this.productId = productId;
        this.items = items;
        this.originalPrice = originalPrice;
        currentPrice = originalPrice;
        // Titles appear only in select mode. Both lists non-empty gives two titles, only unusable
        // coupons gives one unusable title, and only usable coupons gives none.
        if (selectMode) {
            if (this.usableCoupons.size() > 0 && this.unusableCoupons.size() > 0) {
                showUsableTitle = true;
                showUnusableTitle = true;
            }
            if (this.usableCoupons.size() == 0 && this.unusableCoupons.size() > 0) {
                showUnusableTitle = true;
            }
        }
        // Selected rows are looked up only among usable coupons. An id with no matching usable row
        // stays in selectedCouponUserIds but adds nothing to selectedCoupons or the intersection.
        if (selectedIds != null) {
            selectedCouponUserIds = selectedIds;
            for (CouponNew.BodyBean.RowsBean row : this.usableCoupons) {
                if (selectedIds.contains(row.couponUserId)) {
                    selectedCoupons.add(row);
                    // The first match seeds the intersection and each later match narrows it. For
                    // example, [X,Y,Z] then [Y,Z,W] leaves [Y,Z].
                    if (selectedCoupons.size() == 1) {
                        selectedOverlyingIds.addAll(row.overlyingCouponIds);
                    } else {
                        selectedOverlyingIds.retainAll(row.overlyingCouponIds);
                    }
                }
            }
            // Runs even when selectedIds is empty. The server is then asked about an empty list
            // and the price falls back to originalPrice minus any memberPrice.
            refreshPrice();
        }

    }

    private void prependCoupon(CouponNew.BodyBean.RowsBean row){
        usableCoupons.add(0, row);
        notifyItemInserted(0);
    }

    // Asks the server for the discount of the selected coupons and updates the current total.
    private void refreshPrice() {
        // Network type 0 means no connection. The method shows a toast and returns without a
        // request, so currentPrice and the rows keep their old state.
        if (CommonUtils.getNetworkType(activityRef.get()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Copies the ids so the JSON is built from a snapshot of the selection at call time.
        ArrayList<Long> userIds = new ArrayList<>(getSelectedCouponUserIds());
        activityRef.get().showLoading(true);
        String json = JsonUtils.listToJson(userIds);
        // A missing user id is sent as an empty string, and a missing token as the stored default
        // text.
        String userId = PrefsUtils.getConfigString(activityRef.get(), "user_id", "");
        String token = PrefsUtils.getConfigString(activityRef.get(), "user_token", "暂无");
        // The request is tagged with this adapter's toString() and uses a 5000 ms connect timeout.
        // The JSON list of couponUserIds travels in the couponUserIds form field.
        DeviceUtils.buildPostParams().url("https://app2.coupon-shop.example/app/coupon/order/calculateOffPrice.action")
                .addParams("token", token).addParams("userId", userId).addParams("couponUserIds", json)
                .addParams("items", items).addParams("productType", productType)
                .addParams("productId", productId).tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // LoginCheckCallback does its own error handling first. The loading state is then
                // cleared only if the activity still exists.
                super.onError(call, e);
                if (activityRef.get() != null) {
                    activityRef.get().showLoading(false);
                }
            }

            @Override
            public void onResponse(String result) {
                // If the activity has been collected, the response is dropped and no state
                // changes.
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().showLoading(false);
                LogUtils.logLong(result);
                CouponReceive couponReceived = JsonUtils.fromJson(result, CouponReceive.class);
                // Any of result, head or body missing counts as a network failure. The toast is
                // shown and the price stays as it was.
                if (couponReceived == null || couponReceived.head == null || couponReceived.body == null) {
                    ToastUtils.showToast("网络异常，请稍后重试");
                } else {
                    // A refusal shows head.msg in the shared dialog and returns before the price
                    // is touched, so the previous currentPrice stays in effect.
                    if (!couponReceived.head.success) {
                        if (messageDialog == null) {
                            messageDialog = new WrongOrderDialog(activityRef.get(), couponReceived.head.msg);
                        } else {
                            messageDialog.setContent(couponReceived.head.msg);
                        }
                        messageDialog.show();
                        return;
                    }
                    // For example, with originalPrice 100, offPrice 15 and memberPrice 5, the
                    // price becomes 100 − 15 − 5 = 80. With nothing selected it becomes 100 − 5 =
                    // 95.
                    if (selectedCouponUserIds.size() == 0) {
                        currentPrice = originalPrice;
                    } else {
                        currentPrice = originalPrice - couponReceived.body.offPrice;
                    }
                    if (couponReceived.body.memberPrice != 0){
                        currentPrice -= couponReceived.body.memberPrice;
                    }
                    // Rebinds every row so the selected marks and the DM fullPrice checks use the
                    // new currentPrice.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Enabled rows get the coupon_enable background, white amount text and indigo title and date.
     * Disabled rows get the coupon_disable background with every text in A8A8A8.
     */
    private void applyCouponStyle(CouponViewHolder holder, boolean enable) {
        if (enable) {
            holder.layoutAll.setBackground(DisplayUtils.getDrawable(R.drawable.coupon_enable));
            holder.reduceSign.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.textPrice.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.cutSign.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.textCode.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.textTitle.setTextColor(DisplayUtils.getColor(R.color.indigo));
            holder.textDate.setTextColor(DisplayUtils.getColor(R.color.indigo));
        } else {
            holder.layoutAll.setBackground(DisplayUtils.getDrawable(R.drawable.coupon_disable));
            holder.reduceSign.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
            holder.textPrice.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
            holder.cutSign.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
            holder.textCode.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
            holder.textTitle.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
            holder.textDate.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
        }
    }

    /**
     * The member layout has no price, code or cut views, so only the background, reduceSign, title
     * and date change.
     */
    private void applyMemberCouponStyle(MemberCouponViewHolder holder, boolean enable) {
        if (enable) {
            holder.layoutAll.setBackground(DisplayUtils.getDrawable(R.drawable.coupon_member));
            holder.reduceSign.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.textTitle.setTextColor(DisplayUtils.getColor(R.color.textBlack));
            holder.textDate.setTextColor(DisplayUtils.getColor(R.color.textBlack));
        } else {
            holder.layoutAll.setBackground(DisplayUtils.getDrawable(R.drawable.coupon_member_disabled));
            holder.reduceSign.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
            holder.textTitle.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
            holder.textDate.setTextColor(DisplayUtils.getColor(R.color.A8A8A8));
        }
    }

    /**
     * Returns the live list, not a copy. refreshPrice copies it before serializing, and callers
     * that keep it will see later toggles.
     */
    public ArrayList<Long> getSelectedCouponUserIds() {
        return selectedCouponUserIds;
    }

    @Override
    public int getItemCount() {
        // The 2 is the head row and the footer. For example, 3 usable and 2 unusable coupons in
        // select mode give 3+2+2+1+1 = 9 rows: head 0, title 1, usable 2–4, title 5, unusable 6–7,
        // footer 8.
        return usableCoupons.size() + 2 + unusableCoupons.size() + (showUsableTitle ? 1 : 0) + (showUnusableTitle ? 1 : 0);
    }

    /**
     * View type ids. Each value returned by getItemViewType has a matching branch in
     * onCreateViewHolder.
     */
    private static final int TYPE_FOOT = 0;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_COUPON_USABLE = 2;
    private static final int TYPE_COUPON_UNUSABLE = 3;
    private static final int TYPE_FOOT_SPACE = 4;
    private static final int TYPE_MEMBER_USABLE = 5;
    private static final int TYPE_MEMBER_UNUSABLE = 6;
    private static final int TYPE_TITLE = 7;

    @Override
    public int getItemViewType(int position) {
        // Position 0 always exists, because getItemCount counts it even when both lists are empty.
        if (position == 0) {
            return receiveMode ? TYPE_HEAD : TYPE_FOOT_SPACE;
        }
        // Position 1 is a title whenever any title is shown. It is the usable title when
        // showUsableTitle is set, otherwise the unusable one.
        if (position == 1 && (showUsableTitle || showUnusableTitle)) {
            return TYPE_TITLE;
        }
        if (usableCoupons.size() > 0) {
            // The unusable title follows the usable rows. With 3 usable coupons it sits at 3+2 =
            // 5, after the head, the usable title and positions 2–4.
            if (position == usableCoupons.size() + 2 && showUnusableTitle) {
                return TYPE_TITLE;
            }
        }
        // Checked after the title slots but before any list lookup, so the footer never reaches
        // the index arithmetic below.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        // Removes the head row and, if present, the usable title. With the 9-row example, position
        // 2 maps to usable index 0.
        int position2 = position - 1 - (showUsableTitle ? 1 : 0);
        if (position2 < usableCoupons.size()) {
            // Usable rows get usable view types only in receive mode. Otherwise they use the
            // unusable types, whose views are greyed out when created.
            if (receiveMode) {
                String couponId = usableCoupons.get(position2).couponId;
                // A couponId starting with ZSHYZ selects the member layout, and any other id,
                // including an empty one, selects the regular coupon layout.
                if (!TextUtils.isEmpty(couponId) && couponId.startsWith("ZSHYZ")) {
                    return TYPE_MEMBER_USABLE;
                }
                return TYPE_COUPON_USABLE;
            }
            String couponId = usableCoupons.get(position2).couponId;
            if (!TextUtils.isEmpty(couponId) && couponId.startsWith("ZSHYZ")) {
                return TYPE_MEMBER_UNUSABLE;
            }
            return TYPE_COUPON_UNUSABLE;
        }
        // Also removes the unusable title slot. In the 9-row example, position 6 gives position2 4
        // and 4−3−1 = 0, the first unusable coupon.
        int position3 = position2 - usableCoupons.size() - 1;
        String couponId = unusableCoupons.get(position3).couponId;
        if (!TextUtils.isEmpty(couponId) && couponId.startsWith("ZSHYZ")) {
            return TYPE_MEMBER_UNUSABLE;
        }
        return TYPE_COUPON_UNUSABLE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        if (holder2 instanceof FootSpaceViewHolder) {
            return;
        }
        if (holder2 instanceof HeadViewHolder) {
            HeadViewHolder holder = (HeadViewHolder) holder2;
            // Runs on every bind of the head row, as does the click listener below, which replaces
            // any earlier one.
            TextViewUtils.bindEditText(holder.editInput);
            holder.textReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.getNetworkType(activityRef.get()) == 0) {
                        ToastUtils.showToast("网络不可用，请检查您的网络设置");
                        return;
                    }
                    String key = holder.editInput.getText().toString();
                    // An empty code opens the shared dialog with a prompt and sends nothing.
                    if (TextUtils.isEmpty(key)) {
                        if (messageDialog == null) {
                            messageDialog = new WrongOrderDialog(activityRef.get(), "请先输入优惠码或优惠券ID");
                        } else {
                            messageDialog.setContent("请先输入优惠码或优惠券ID");
                        }
                        messageDialog.show();
                        return;
                    }
                    activityRef.get().showLoading(true);
                    String userId = PrefsUtils.getConfigString(activityRef.get(), "user_id", "");
                    String token = PrefsUtils.getConfigString(activityRef.get(), "user_token", "暂无");
                    com.zhy.http.okhttp.builder.PostFormBuilder builder = DeviceUtils.buildPostParams().url("https://app2.coupon-shop.example/app/coupon/receive.action")
                            .addParams("userId", userId).addParams("token", token).addParams("key", key);
                    // The product fields are sent only as a pair. If either is empty, neither is
                    // added.
                    if (!TextUtils.isEmpty(productType) && !TextUtils.isEmpty(productId)) {
                        builder.addParams("productType", productType);
                        builder.addParams("productId", productId);
                    }
                    if (!TextUtils.isEmpty(items)) {
                        builder.addParams("items", items);
                    }
                    builder.tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (activityRef.get() != null) {
                                activityRef.get().showLoading(false);
                            }
                        }

                        @Override
                        public void onResponse(String result) {
                            if (activityRef.get() == null) {
                                return;
                            }
                            activityRef.get().showLoading(false);
                            LogUtils.logLong(result);
                            CouponReceive couponReceived = JsonUtils.fromJson(result, CouponReceive.class);
                            // Only head is required here, because success just shows head.msg and
                            // asks the activity to reload.
                            if (couponReceived == null || couponReceived.head == null) {
                                ToastUtils.showToast("网络异常，请稍后再试");
                            } else {
                                if (!couponReceived.head.success) {
                                    if (messageDialog == null) {
                                        messageDialog = new WrongOrderDialog(activityRef.get(), couponReceived.head.msg);
                                    } else {
                                        messageDialog.setContent(couponReceived.head.msg);
                                    }
                                    messageDialog.show();
                                    return;
                                }
                                ToastUtils.showToast(couponReceived.head.msg);
                                // A successful redeem does not change this adapter's lists. It
                                // shows loading and calls the activity's onRefresh instead.
                                activityRef.get().setLoadingVisible(true);
                                activityRef.get().onRefresh();
                            }
                        }
                    });

                }
            });
            return;
        }
        if (holder2 instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) holder2;
            // Only the title at position 1 can be the usable title. The one after the usable rows
            // is always the unusable title.
            if (position == 1) {
                if (showUsableTitle) {
                    holder.textTitle.setText("可用优惠券");
                } else {
                    holder.textTitle.setText("不可用优惠券");
                }
            } else {
                holder.textTitle.setText("不可用优惠券");
            }
            return;
        }
        if (holder2 instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) holder2;
            // The footer link works only when showing the user's coupons, that is receive mode
            // without select mode. It opens this activity again with a different toolbar title. In
            // every other mode the footer is invisible.
            if (receiveMode && !selectMode) {
                holder.seeDisableCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), MyCouponNewActivity.class);
                        intent.putExtra("toolbar_title", "已失效优惠券");
                        activityRef.get().startActivity(intent);
                    }
                });
            } else {
                holder.itemView.setVisibility(View.INVISIBLE);
            }
            // An empty usable list also hides the footer, whatever the mode.
            if (usableCoupons == null || usableCoupons.size() == 0) {
                holder.itemView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if (holder2 instanceof CouponViewHolder) {
            CouponViewHolder holder = (CouponViewHolder) holder2;
            // Uses the same offset as getItemViewType. Indexes past usableCoupons.size() also skip
            // the unusable title slot, so in the 9-row example position 7 gives 5, which maps to
            // unusable index 1.
            int position2 = position - 1 - (showUsableTitle ? 1 : 0);
            boolean isUsable = true;
            if (position2 > usableCoupons.size()) {
                isUsable = false;
                position2 = position2 - usableCoupons.size() - 1;
            }
            CouponNew.BodyBean.RowsBean row = isUsable ? usableCoupons.get(position2) : unusableCoupons.get(position2);

            // Only usable rows in select mode are restyled here. With no selection every row is
            // enabled, a selected row shows its check mark, and the others are enabled only if
            // their couponId is in the intersection.
            if (selectMode && isUsable) {
                if (selectedCouponUserIds.isEmpty()) {
                    applyCouponStyle(holder, true);
                    holder.imageCouponSelected.setVisibility(View.INVISIBLE);
                } else {
                    if (selectedCouponUserIds.contains(row.couponUserId)) {
                        applyCouponStyle(holder, true);
                        holder.imageCouponSelected.setVisibility(View.VISIBLE);
                    } else {
                        if (selectedOverlyingIds.contains(row.couponId)) {
                            // A DM coupon that can be combined is still greyed out while
                            // currentPrice is below its fullPrice. For example, a fullPrice of 100
                            // against a currentPrice of 80 disables it.
                            if (row.couponId.startsWith("DM") && row.fullPrice > currentPrice) {
                                applyCouponStyle(holder, false);
                                holder.imageCouponSelected.setVisibility(View.INVISIBLE);
                            } else {
                                applyCouponStyle(holder, true);
                                holder.imageCouponSelected.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            applyCouponStyle(holder, false);
                            holder.imageCouponSelected.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // The code line appears only for coupons carrying an exchangePwd, and is removed from
            // the layout otherwise.
            if (!TextUtils.isEmpty(row.exchangePwd)) {
                holder.textCode.setText("优惠码 " + row.exchangePwd);
                holder.textCode.setVisibility(View.VISIBLE);
            } else {
                holder.textCode.setVisibility(View.GONE);
            }
            // The prefix chooses the amount label. DM/SM and DL/SL set different reduceSign texts,
            // while DZ/SZ hide reduceSign and show cutSign instead.
            if (TextUtils.isEmpty(row.couponId)) {
                holder.reduceSign.setText("减¥");
                holder.cutSign.setVisibility(View.GONE);
            } else {
                if (row.couponId.startsWith("DM") || row.couponId.startsWith("SM")) {
                    holder.reduceSign.setText("满减¥");
                    holder.cutSign.setVisibility(View.GONE);
                }
                if (row.couponId.startsWith("DL") || row.couponId.startsWith("SL")) {
                    holder.reduceSign.setText("立减¥");
                    holder.cutSign.setVisibility(View.GONE);
                }
                if (row.couponId.startsWith("DZ") || row.couponId.startsWith("SZ")) {
                    holder.reduceSign.setVisibility(View.INVISIBLE);
                    holder.cutSign.setVisibility(View.VISIBLE);
                }
            }

            holder.textTitle.setText(row.couponDesc);
            // Whole amounts drop the decimal part, so 20.0 shows as "20" and 12.5 stays "12.5".
            String price = String.valueOf(row.offPrice);
            if (row.offPrice == (int) row.offPrice) {
                price = String.valueOf((int) row.offPrice);
            }

            holder.textPrice.setText(price);
            // validStartDate and validEndDate are epoch milliseconds, passed straight to Date.
            String date = DateUtils2.formatDotDateOfDate(new Date(row.validStartDate)) + "-" + DateUtils2.formatDotDateOfDate(new Date(row.validEndDate));
            holder.textDate.setText("有效期" + date);

            // useStatus "2" shows the used overlay. Otherwise the timestamps decide between the
            // not-yet-valid overlay, the overdue overlay, or none.
            if ("2".equals(row.useStatus)) {
                holder.imageCouponUsed.setVisibility(View.VISIBLE);
                holder.imageCouponOverdue.setVisibility(View.INVISIBLE);
                holder.imageCouponIneffective.setVisibility(View.INVISIBLE);
            } else {
                // A start time later than now shows the not-yet-valid overlay.
                if (System.currentTimeMillis() - row.validStartDate < 0) {
                    holder.imageCouponIneffective.setVisibility(View.VISIBLE);
                    holder.imageCouponUsed.setVisibility(View.INVISIBLE);
                    holder.imageCouponOverdue.setVisibility(View.INVISIBLE);
                } else {
                    // a coupon stays valid through the whole of its end date
                    if (System.currentTimeMillis() - (row.validEndDate + 24 * 60 * 60 * 1000) > 0) {
                        holder.imageCouponOverdue.setVisibility(View.VISIBLE);
                        holder.imageCouponUsed.setVisibility(View.INVISIBLE);
                        holder.imageCouponIneffective.setVisibility(View.INVISIBLE);
                    } else {
                        holder.imageCouponOverdue.setVisibility(View.INVISIBLE);
                        holder.imageCouponUsed.setVisibility(View.INVISIBLE);
                        holder.imageCouponIneffective.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Tap-to-select is wired only for usable rows in receive plus select mode. Other rows
            // keep whatever listener their recycled view had.
            if (receiveMode) {
                if (selectMode) {
                    if (isUsable) {
                        CouponNew.BodyBean.RowsBean couponNow = row;
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a selected coupon removes it from both the id list and
                                // the row list.
                                if (selectedCouponUserIds.contains(couponNow.couponUserId)) {
                                    selectedCouponUserIds.remove(couponNow.couponUserId);
                                    selectedCoupons.remove(couponNow);

                                    // rebuild the ids that can still be combined with every selected coupon
                                    selectedOverlyingIds.clear();
                                    // The first remaining row seeds the set and each later row
                                    // narrows it. If no rows remain the set stays empty, which the
                                    // add rule below treats as no restriction.
                                    for (int j = 0; j < selectedCoupons.size(); j++) {
                                        if (j == 0) {
                                            selectedOverlyingIds.addAll(selectedCoupons.get(j).overlyingCouponIds);
                                        } else {
                                            selectedOverlyingIds.retainAll(selectedCoupons.get(j).overlyingCouponIds);
                                        }
                                    }
                                    refreshPrice();
                                } else {
                                    // A coupon whose start time is still ahead cannot be selected,
                                    // and no price request is sent.
                                    if (System.currentTimeMillis() - couponNow.validStartDate < 0) {
                                        return;
                                    }
                                    // A coupon joins only when nothing is selected or its couponId
                                    // can be combined with every current selection.
                                    if (selectedCouponUserIds.isEmpty() || selectedOverlyingIds.contains(couponNow.couponId)) {

                                        // Leaves the selection unchanged and returns before the
                                        // price request when currentPrice is below a DM coupon's
                                        // fullPrice.
                                        if (couponNow.couponId.startsWith("DM") && couponNow.fullPrice > currentPrice) {
                                            LogUtils.logLong("----- 满减券, 满" + couponNow.fullPrice + "， 当前总价" + currentPrice);
                                            return;
                                        }

                                        selectedCouponUserIds.add(couponNow.couponUserId);
                                        selectedCoupons.add(couponNow);

                                        // The first selection seeds the intersection and later
                                        // ones narrow it.
                                        if (selectedCouponUserIds.size() == 1) {
                                            selectedOverlyingIds.addAll(couponNow.overlyingCouponIds);
                                        } else {
                                            selectedOverlyingIds.retainAll(couponNow.overlyingCouponIds);
                                        }

                                    }
                                    // Runs even when the coupon was not added because it could not
                                    // be combined, so the server is asked again about the
                                    // unchanged selection.
                                    refreshPrice();
                                }
                            }
                        });
                    }
                }
            }

        } else {
            // Any holder that is not a regular coupon holder reaches here. The index arithmetic
            // matches the regular branch.
            MemberCouponViewHolder holder = (MemberCouponViewHolder) holder2;
            int position2 = position - 1 - (showUsableTitle ? 1 : 0);
            boolean isUsable = true;
            if (position2 > usableCoupons.size()) {
                isUsable = false;
                position2 = position2 - usableCoupons.size() - 1;
            }
            CouponNew.BodyBean.RowsBean row = isUsable ? usableCoupons.get(position2) : unusableCoupons.get(position2);

            // Same rules as regular coupons except that no fullPrice check is made for member
            // coupons.
            if (selectMode && isUsable) {
                if (selectedCouponUserIds.isEmpty()) {
                    applyMemberCouponStyle(holder, true);
                    holder.imageCouponSelected.setVisibility(View.INVISIBLE);
                } else {
                    if (selectedCouponUserIds.contains(row.couponUserId)) {
                        applyMemberCouponStyle(holder, true);
                        holder.imageCouponSelected.setVisibility(View.VISIBLE);
                    } else {
                        if (selectedOverlyingIds.contains(row.couponId)) {
                            applyMemberCouponStyle(holder, true);
                            holder.imageCouponSelected.setVisibility(View.INVISIBLE);
                        } else {
                            applyMemberCouponStyle(holder, false);
                            holder.imageCouponSelected.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            holder.textTitle.setText(row.couponDesc);
            String date = DateUtils2.formatDotDateOfDate(new Date(row.validStartDate)) + "-" + DateUtils2.formatDotDateOfDate(new Date(row.validEndDate));
            holder.textDate.setText("有效期" + date);

            // Each branch sets all four overlays plus the share and use controls, so a recycled
            // view never keeps a previous row's state.
            if ("2".equals(row.useStatus)) {
                holder.imageCouponUsed.setVisibility(View.VISIBLE);
                holder.imageCouponOverdue.setVisibility(View.INVISIBLE);
                holder.imageCouponIneffective.setVisibility(View.INVISIBLE);
                holder.imageCouponForwarded.setVisibility(View.INVISIBLE);
                holder.layoutShare.setVisibility(View.INVISIBLE);
                holder.textUse.setVisibility(View.INVISIBLE);
            } else {
                if (System.currentTimeMillis() - row.validStartDate < 0) {
                    holder.imageCouponIneffective.setVisibility(View.VISIBLE);
                    holder.imageCouponOverdue.setVisibility(View.INVISIBLE);
                    holder.imageCouponUsed.setVisibility(View.INVISIBLE);
                    holder.imageCouponForwarded.setVisibility(View.INVISIBLE);
                    holder.layoutShare.setVisibility(View.INVISIBLE);
                    holder.textUse.setVisibility(View.INVISIBLE);
                } else {
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms and fits in an int. The coupon counts
                    // as overdue only once a full day after validEndDate has passed.
                    if (System.currentTimeMillis() - (row.validEndDate + 24 * 60 * 60 * 1000) > 0) {
                        holder.imageCouponOverdue.setVisibility(View.VISIBLE);
                        holder.imageCouponUsed.setVisibility(View.INVISIBLE);
                        holder.imageCouponIneffective.setVisibility(View.INVISIBLE);
                        holder.imageCouponForwarded.setVisibility(View.INVISIBLE);
                        holder.layoutShare.setVisibility(View.INVISIBLE);
                        holder.textUse.setVisibility(View.INVISIBLE);
                    } else {
                        // useStatus "4" shows the forwarded overlay and hides the share and use
                        // controls.
                        if ("4".equals(row.useStatus)) {
                            holder.imageCouponForwarded.setVisibility(View.VISIBLE);
                            holder.imageCouponOverdue.setVisibility(View.INVISIBLE);
                            holder.imageCouponUsed.setVisibility(View.INVISIBLE);
                            holder.imageCouponIneffective.setVisibility(View.INVISIBLE);
                            holder.layoutShare.setVisibility(View.INVISIBLE);
                            holder.textUse.setVisibility(View.INVISIBLE);
                        } else {
                            holder.imageCouponOverdue.setVisibility(View.INVISIBLE);
                            holder.imageCouponUsed.setVisibility(View.INVISIBLE);
                            holder.imageCouponIneffective.setVisibility(View.INVISIBLE);
                            holder.imageCouponForwarded.setVisibility(View.INVISIBLE);
                            holder.layoutShare.setVisibility(View.INVISIBLE);
                            holder.textUse.setVisibility(View.INVISIBLE);
                            // Sharing is offered only for transferable coupons in receive mode,
                            // checked against the string "1".
                            if ("1".equals(row.isTransferable) && receiveMode) {
                                holder.layoutShare.setVisibility(View.VISIBLE);
                                CouponNew.BodyBean.RowsBean coupon = row;
                                holder.layoutShare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activityRef.get(), CouponForwardActivity.class);
                                        intent.putExtra("couponUserId", String.valueOf(coupon.couponUserId));
                                        // The couponUserId is passed as a string, and request code
                                        // 27 is what the activity receives back with the result.
                                        activityRef.get().startActivityForResult(intent, 27);
                                    }
                                });
                            }
                            // The use button appears only in receive mode without select mode and
                            // opens ActiveDetailActivity with the coupon's productId as activeId.
                            if (receiveMode && !selectMode) {
                                holder.textUse.setVisibility(View.VISIBLE);
                                CouponNew.BodyBean.RowsBean coupon = row;
                                holder.textUse.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                                        intent.putExtra("activeId", coupon.productId);
                                        activityRef.get().startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                }
            }

            // Same selection handler as for regular coupons, but without the DM fullPrice gate.
            if (receiveMode && selectMode) {
                if (isUsable) {
                    CouponNew.BodyBean.RowsBean couponNow = row;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedCouponUserIds.contains(couponNow.couponUserId)) {
                                selectedCouponUserIds.remove(couponNow.couponUserId);

                                selectedCoupons.remove(couponNow);

                                selectedOverlyingIds.clear();
                                for (int j = 0; j < selectedCoupons.size(); j++) {
                                    if (j == 0) {
                                        selectedOverlyingIds.addAll(selectedCoupons.get(j).overlyingCouponIds);
                                    } else {
                                        selectedOverlyingIds.retainAll(selectedCoupons.get(j).overlyingCouponIds);
                                    }
                                }

                                refreshPrice();
                            } else {
                                if (System.currentTimeMillis() - couponNow.validStartDate < 0) {
                                    return;
                                }
                                if (selectedCouponUserIds.isEmpty() || selectedOverlyingIds.contains(couponNow.couponId)) {

                                    selectedCouponUserIds.add(couponNow.couponUserId);

                                    selectedCoupons.add(couponNow);

                                    if (selectedCouponUserIds.size() == 1) {
                                        selectedOverlyingIds.addAll(couponNow.overlyingCouponIds);
                                    } else {
                                        selectedOverlyingIds.retainAll(couponNow.overlyingCouponIds);
                                    }

                                }
                                // As in the regular handler, this runs even when the tapped coupon
                                // could not be combined and was not added.
                                refreshPrice();
                            }
                        }
                    });
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one layout per view type. Usable and unusable variants share a layout and
        // differ only in the style applied here.
        if (viewType == TYPE_HEAD) {
            View view = inflater.inflate(R.layout.item_coupon_receive, parent, false);
            return new HeadViewHolder(view);
        }
        if (viewType == TYPE_FOOT_SPACE) {
            View view = inflater.inflate(R.layout.foot_space, parent, false);
            return new FootSpaceViewHolder(view);
        }
        if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.item_coupon_see, parent, false);
            return new FootViewHolder(view);
        }
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.item_coupon_title, parent, false);
            return new TitleViewHolder(view);
        }
        if (viewType == TYPE_COUPON_USABLE) {
            View view = inflater.inflate(R.layout.item_coupon_enable2, parent, false);
            return new CouponViewHolder(view);
        }
        // The greyed style is set once at creation. Binding restyles only usable rows in select
        // mode, so unusable holders keep this look.
        if (viewType == TYPE_COUPON_UNUSABLE) {
            View view = inflater.inflate(R.layout.item_coupon_enable2, parent, false);
            CouponViewHolder holder = new CouponViewHolder(view);
            applyCouponStyle(holder, false);
            return holder;
        }
        if (viewType == TYPE_MEMBER_USABLE) {
            View view = inflater.inflate(R.layout.item_coupon_member, parent, false);
            return new MemberCouponViewHolder(view);
        }
        if (viewType == TYPE_MEMBER_UNUSABLE) {
            View view = inflater.inflate(R.layout.item_coupon_member, parent, false);
            MemberCouponViewHolder holder = new MemberCouponViewHolder(view);
            applyMemberCouponStyle(holder, false);
            return holder;
        }
        // Reached only for a view type outside the eight constants above.
        return null;
    }

    /**
     * Holds the empty spacer at position 0 when not in receive mode. Binding returns immediately
     * for it.
     */
    class FootSpaceViewHolder extends RecyclerView.ViewHolder {

        public FootSpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the single text view that binding fills with either section title.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        TextView textTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The see_coupon view is the footer's only bound view and gets the link to the expired-coupons
     * screen.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.see_coupon)
        TextView seeDisableCoupon;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife binds these fields in the constructor, so item_coupon_receive must contain all
     * three ids.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;
        @BindView(R.id.edit_input)
        EditText editInput;
        @BindView(R.id.text_receive)
        TextView textReceive;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Unlike the regular holder, it has a forwarded overlay, a share control and a use button, and
     * has no price, code or cut views.
     */
    class MemberCouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reduce_sign)
        PFLightTextView reduceSign;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_date)
        PFLightTextView textDate;
        @BindView(R.id.image_coupon_overdue)
        ImageView imageCouponOverdue;
        @BindView(R.id.image_coupon_used)
        ImageView imageCouponUsed;
        @BindView(R.id.image_coupon_forwarded)
        ImageView imageCouponForwarded;
        @BindView(R.id.image_coupon_ineffective)
        ImageView imageCouponIneffective;
        @BindView(R.id.layout_share)
        RelativeLayout layoutShare;
        @BindView(R.id.text_use)
        PFLightTextView textUse;
        @BindView(R.id.image_coupon_selected)
        ImageView imageCouponSelected;
        @BindView(R.id.layout_all)
        LinearLayout layoutAll;

        public MemberCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound from item_coupon_enable2 for both usable and unusable regular coupons.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reduce_sign)
        PFLightTextView reduceSign;
        @BindView(R.id.text_price)
        PFLightTextView textPrice;
        @BindView(R.id.cut_sign)
        PFLightTextView cutSign;
        @BindView(R.id.text_code)
        PFLightTextView textCode;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_date)
        PFLightTextView textDate;
        @BindView(R.id.image_coupon_overdue)
        ImageView imageCouponOverdue;
        @BindView(R.id.image_coupon_used)
        ImageView imageCouponUsed;
        @BindView(R.id.image_coupon_ineffective)
        ImageView imageCouponIneffective;
        @BindView(R.id.image_coupon_selected)
        ImageView imageCouponSelected;
        @BindView(R.id.layout_all)
        LinearLayout layoutAll;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
