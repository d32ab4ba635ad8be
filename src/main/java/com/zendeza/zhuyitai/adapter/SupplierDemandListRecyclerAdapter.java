/*
 * Shows a paged list of supplier demands in a RecyclerView with a loading footer always kept as
 * the last row. Depending on the showEmail flag, each row either masks the consultant's name and
 * phone and offers a contact button, or shows name, phone and email in full. The contact button
 * posts a check request; the JSON reply decides between a contact dialog and a screen for
 * completing the user's info. Callers feed data through setDemands or appendDemands and drive the
 * footer spinner with setHasMore, setLoadingFinished or hideLoading.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierDemand;
import com.zendeza.zhuyitai.bean.UserInfoComplete;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.CompleteDemandUserInfoActivity;
import com.zendeza.zhuyitai.ui.SupplierDemandDetailActivity;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ContactDialog;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class SupplierDemandListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; every row
     * but the last is TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private List<SupplierDemand.BodyBean.ListBean> demands;
    /**
     * Spinner state applied whenever the footer is bound, so a value set before the footer exists
     * still takes effect later.
     */
    private boolean hasMore = true;
    private LayoutInflater inflater;
    /**
     * Held weakly, so every use goes through get(); requestContact's response handler returns
     * early when it is null.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Last footer holder bound, cached so the spinner can be toggled without rebinding; null until
     * the footer is first bound.
     */
    private FooterViewHolder footerHolder;
    /**
     * True shows full contact details and hides the contact button; false masks them. It is also
     * passed on to the detail screen.
     */
    private boolean showEmail = false;

    public SupplierDemandListRecyclerAdapter(Activity activity, List<SupplierDemand.BodyBean.ListBean> demands) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.demands = demands;
    }

    /**
     * Same as the two-argument constructor but sets showEmail; the other constructor leaves it
     * false.
     */
    public SupplierDemandListRecyclerAdapter(Activity activity, List<SupplierDemand.BodyBean.ListBean> demands, boolean showEmail) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.demands = demands;
        this.showEmail = showEmail;
    }

    /**
     * The footer sits at index size(), one past the last demand; with 3 demands getItemCount is 4
     * and position 3 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void hideLoading() {
        if (footerHolder == null) return;
        if (footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Marks the list as exhausted so later footer binds keep the spinner hidden, then hides it now
     * if the footer is bound.
     */
    public void setLoadingFinished(RecyclerView recyclerView) {

        this.hasMore = false;
        if (footerHolder == null) return;
        if (footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * A null list is ignored and the current data is kept; otherwise the whole list is swapped and
     * fully redrawn.
     */
    public void setDemands(List<SupplierDemand.BodyBean.ListBean> demands) {
        if (demands != null) {
            this.demands = demands;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Row holder whose views are bound by ButterKnife from item_supplier_demand_list_item.
     */
    class DemandHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_phone)
        PFLightTextView textPhone;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_content)
        PFLightTextView textContent;
        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;
        @BindView(R.id.text_state)
        PFLightTextView textState;
        @BindView(R.id.text_email)
        PFLightTextView textEmail;
        @BindView(R.id.btn_contact)
        PFLightTextView btnContact;

        public DemandHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Both the current list and the argument must be non-null. New rows are inserted at the old
     * size, just before the footer, which moves down by that many positions.
     */
    public void appendDemands(List<SupplierDemand.BodyBean.ListBean> demands) {
        int oldCount = this.demands.size();
        this.demands.addAll(demands);
        this.notifyItemRangeInserted(oldCount, demands.size());
    }

    /**
     * VISIBLE while more pages are expected, INVISIBLE otherwise; INVISIBLE keeps the footer's
     * height.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (footerHolder == null) return;
        if (footerHolder.loading != null) {
            if (hasMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the footer; an empty list yields only the
        // footer.
        if (this.demands != null) {
            return this.demands.size() + 1;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is matched by holder type, and its holder is cached before setHasMore
        // re-applies the spinner state.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setHasMore(hasMore);
        } else {
            // Safe index: the footer position was handled above, so position is always below
            // demands.size().
            SupplierDemand.BodyBean.ListBean bean = demands.get(position);
            if (holder instanceof DemandHolder) {
                DemandHolder demandHolder = (DemandHolder) holder;
                if (!showEmail) {
                    // Mask the name and phone number and offer the contact button instead
                    StringBuilder stringBuffer = new StringBuilder();
                    if (!TextUtils.isEmpty(bean.consultName)) {
                        // Keeps the first character and masks the rest one star per character,
                        // e.g. a five-letter name becomes its first letter plus four stars; an
                        // empty name becomes a single star.
                        stringBuffer = new StringBuilder(bean.consultName.substring(0, 1));
                        for (int i = 1; i < bean.consultName.length(); i++) {
                            stringBuffer.append("*");
                        }
                    } else {
                        stringBuffer.append("*");
                    }
                    demandHolder.textName.setText(stringBuffer.toString());
                    String s = "****";
                    // Only an 11-character phone is partly shown: 12345678901 becomes "123 ****
                    // 8901" (indices 0–2 and 7–10). Any other length or an empty value shows just
                    // four stars.
                    if (!TextUtils.isEmpty(bean.consultPhone) && bean.consultPhone.length() == 11) {
                        s = bean.consultPhone.substring(0, 3)
                                + " **** "
                                + bean.consultPhone.substring(7, 11);
                    }
                    demandHolder.textPhone.setText(s);
                    demandHolder.textEmail.setVisibility(View.GONE);
                    demandHolder.btnContact.setVisibility(View.VISIBLE);
                    // Copied into a local so the anonymous listener captures the id of the bean
                    // bound now; a rebind replaces the listener with a new id.
                    String consultId = bean.consultId;
                    demandHolder.btnContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestContact(consultId);
                        }
                    });
                } else {
                    demandHolder.textName.setText(bean.consultName);
                    demandHolder.textPhone.setText(bean.consultPhone);
                    demandHolder.textEmail.setVisibility(View.VISIBLE);
                    demandHolder.textEmail.setText(bean.consultEmail);
                    demandHolder.btnContact.setVisibility(View.GONE);
                }
                demandHolder.textTime.setText(bean.createDay);
                demandHolder.textState.setVisibility(View.VISIBLE);
                // Status codes 0 to 3 each get a label and a background drawable; any other value
                // hides the status view.
                if (bean.demandStatus == 1) {
                    demandHolder.textState.setText("进行中");
                    demandHolder.textState.setBackgroundResource(R.drawable.supplier_demand_state_jxz);
                } else if (bean.demandStatus == 2) {
                    demandHolder.textState.setText("已完成");
                    demandHolder.textState.setBackgroundResource(R.drawable.supplier_demand_state_ywc);
                } else if (bean.demandStatus == 0) {
                    demandHolder.textState.setText("待审核");
                    demandHolder.textState.setBackgroundResource(R.drawable.supplier_demand_state_dsh);
                } else if (bean.demandStatus == 3) {
                    demandHolder.textState.setText("未通过");
                    demandHolder.textState.setBackgroundResource(R.drawable.supplier_demand_state_wtg);
                } else {
                    demandHolder.textState.setVisibility(View.GONE);
                }
                // Prefers the edited content, falls back to the original content, then to a
                // placeholder when both are empty.
                String text = bean.consultContentEdit;
                if (TextUtils.isEmpty(text)) {
                    if (!TextUtils.isEmpty(bean.consultContent)) {
                        text = bean.consultContent;
                    } else {
                        text = "无";
                    }
                }
                text = "咨询内容：" + text;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(activityRef.get(), R.color.textCyan));
                // Colors only the first five characters, which is exactly the length of the prefix
                // added just above, so the content itself keeps the default color.
                spannableStringBuilder.setSpan(span, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                demandHolder.textContent.setText(spannableStringBuilder);
                // A fresh capture for the row click, which opens the detail screen for this
                // consultId with the current showEmail flag.
                String consultId = bean.consultId;
                demandHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SupplierDemandDetailActivity.startSelf(activityRef.get(), consultId, showEmail);
                    }
                });
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the two codes falls through to the null return.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View demandView = inflater.inflate(R.layout.item_supplier_demand_list_item, parent, false);
            return new DemandHolder(demandView);
        }
        return null;
    }

    /**
     * Footer holder from foot_loading; its loading view is the spinner toggled by setHasMore and
     * the hide methods.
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
     * Runs on the contact button. It stops early without login or without a network, otherwise
     * posts the user id, token and consultId and acts on the reply.
     */
    private void requestContact(String consultId) {
        // checkLogin's false result ends the flow here; any prompt it shows is its own.
        if (!UserUtils.checkLogin(activityRef.get())) return;
        // A network type of 0 stops the request and shows a toast instead of sending.
        if (CommonUtils.getNetworkType(activityRef.get()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // An empty user id and a placeholder token are the defaults when the preferences hold no
        // values; the server is left to reject them.
        String userId = PrefsUtils.getConfigString(activityRef.get(), "user_id", "");
        String userToken = PrefsUtils.getConfigString(activityRef.get(), "user_token", "暂无");
        // Connection timeout is 5000 ms; both callbacks call the LoginCheckCallback base first so
        // its shared handling runs before the code below.
        DeviceUtils.buildPostParams().url("https://app2.supplier-host.example/app/supplier/xq/checkUserIsPerfcetInfo.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .addParams("consultId", consultId)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        super.onResponse(response);
                        UserInfoComplete complete = JsonUtils.fromJson(response, UserInfoComplete.class);
                        // Unparseable JSON or a reply without a head gets a generic retry toast.
                        if (complete == null || complete.head == null) {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        } else {
                            // A head that is not successful shows the server's own message.
                            if (!complete.head.success) {
                                ToastUtils.showToast(complete.head.msg);
                            } else {
                                // The activity may have been collected while the request was in
                                // flight; without it nothing can be shown, so the reply is
                                // dropped.
                                Activity activity = activityRef.get();
                                if (activity == null) return;
                                // isPerfectInfo equal to 1 shows the contact dialog with the
                                // returned email; any other value sends the user to complete their
                                // info.
                                if (complete.body.isPerfectInfo == 1) {
                                    ContactDialog contactDialog = new ContactDialog(activity, complete.body.email);
                                    contactDialog.show();
                                } else {
                                    // Passes the returned user object and the consultId so the
                                    // completion screen knows which demand to return to.
                                    Intent intent = new Intent(activity, CompleteDemandUserInfoActivity.class);
                                    intent.putExtra("complete_user_info", complete.body.user);
                                    intent.putExtra("consultId", consultId);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                });
    }

}
