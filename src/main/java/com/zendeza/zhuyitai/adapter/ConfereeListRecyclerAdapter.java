/*
 * Shows a list of conferee rows (name, phone, department) in a RecyclerView, followed by one
 * footer row whose loading view shows while more pages load. The caller's list is stored as given;
 * appendRows and successful deletes change it in place, and setRows swaps it for another. Deleting
 * a row goes in order: delete click, network check, confirm dialog, then a POST with the stored
 * token and the row id. On success the row is removed and the activity shows its no-data view once
 * nothing is left. The showFooter flag is kept even before a footer exists and is applied whenever
 * the footer is bound.
 */
package com.zendeza.zhuyitai.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ConfereeByPage;
import com.zendeza.zhuyitai.bean.ConfereeDelete;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.ui.ConfereeListActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ConfereeListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    /**
     * Starts true, so the first time the footer is bound its loading view is visible.
     */
    private boolean showFooter = true;

    /**
     * The activity is held weakly, yet every activity.get() below uses the result without a null
     * check.
     */
    WeakReference<ConfereeListActivity> activity;
    List<ConfereeByPage.BodyBean.RowsBean> rows;
    /**
     * Read only once, in the constructor, so later changes to the stored token are not seen here.
     */
    String token;

    private static final int typeItem = 1; // 普通Item View,创建展示数据的普通Item
    private static final int typeFooter = 2; // 最后Footer View,创建普通FootView

    /**
     * Most recently bound footer holder; it is null until the footer is first bound, hence the
     * null checks in the footer methods.
     */
    private FooterViewHolder footerHolder;

    public ConfereeListRecyclerAdapter(ConfereeListActivity activity, List<ConfereeByPage.BodyBean.RowsBean> rows) {
        inflater = LayoutInflater.from(activity);
        this.activity = new WeakReference<>(activity);

        // Falls back to a fixed placeholder string when no token is stored.
        token = PrefsUtils.getConfigString(
                activity,
                "user_token",
                "暂无");
        this.rows = rows;
    }

    /**
     * The position is captured when the row is bound and later picks both the id to send and the
     * row to remove.
     */
    private void bindDeleteClick(final int position, ConfereeHolder holder) {
        holder.layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the network type is 0, only a toast is shown; no dialog opens and no
                // request is sent.
                if (CommonUtils.getNetworkType(activity.get()) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }

                // Passed to DialogUtils.showOptionalConfirmDialog; its body dismisses the dialog
                // and then runs the whole deletion request.
                MaterialDialog.SingleButtonCallback noListener = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        ToastUtils.showToast("正在删除");
                        String id = rows.get(position).id;

                        // Tagged with the activity's toString and given a 5000 ms connect timeout.
                        DeviceUtils.buildPostParams()
                                .url("https://app2.conference.example/app/commonConferee/deleteCommonConferee.action")
                                .tag(activity.get().toString())
                                .addParams("token", token)
                                .addParams("id", id)
                                .build()
                                .connTimeOut(5000L)
                                .execute(new LoginCheckCallback() {

                                    @Override
                                    public void onResponse(String s) {
                                        // When checkLoginAndRedirect returns false, the response
                                        // is not parsed at all.
                                        if (!checkLoginAndRedirect(s)) {
                                            return;
                                        }
                                        ConfereeDelete bean = JsonUtils.fromJson(s, ConfereeDelete.class);
                                        ConfereeDelete.HeadBean head = bean.head;
                                        // Both head and body must be present; otherwise a generic
                                        // error toast is shown instead of the server message.
                                        if (head != null && bean.body != null) {
                                            ToastUtils.showToast(head.msg);
                                            if (bean.body.result) {
                                                rows.remove(position);
                                                notifyItemRemoved(position);
                                                // Example: with 5 rows, deleting position 2 leaves 4
                                                // and rebinds 4 - 2 = 2 rows at positions 2..3, so
                                                // their click listeners capture the new positions.
                                                notifyItemRangeChanged(position, rows.size()-position);
                                                // Emptying the list leaves only the footer, so the
                                                // activity is told to show its no-data view.
                                                if (rows.size() == 0) {
                                                    activity.get().setNoDataVisible(true);
                                                }
                                            }
                                        } else {
                                            ToastUtils.showToast("网络异常，请稍后再试");
                                        }
                                    }
                                });
                    }
                };
                DialogUtils.showOptionalConfirmDialog(
                        activity.get(),
                        "注意",
                        "确认删除该联系方式？",
                        "删除",
                        "取消",
                        noListener);
            }
        });
    }

    /**
     * 判断当前位置是否为最后一项
     */
    private boolean isFooterPosition(int position) {
        // The footer is always last, because getItemCount adds one: 3 rows give a count of 4, so
        // position 3 is the footer.
        return position == getItemCount() - 1;
    }

    /**
     * Clears the flag, hides the loading view and scrolls the list back by the footer's height;
     * without a bound footer only the flag changes.
     */
    public void finishLoadMore(RecyclerView rv) {
        showFooter = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            rv.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    public void setRows(List<ConfereeByPage.BodyBean.RowsBean> rows) {
        // A null list is ignored, so the old rows stay; otherwise the list is replaced and
        // everything is redrawn.
        if (rows != null) {
            this.rows = rows;
            notifyDataSetChanged();
        }
    }

    public void appendRows(List<ConfereeByPage.BodyBean.RowsBean> rows) {
        // Both lists must be non-null. Example: 10 rows plus 5 new ones gives an insert of range
        // (10, 5), which pushes the footer down to position 15.
        int startPos = this.rows.size();
        this.rows.addAll(rows);
        notifyItemRangeInserted(startPos, rows.size());

    }

    /**
     * 是否显示加载更多
     *
     * @param showFooter 标识符
     */
    public void setFooterLoading(boolean showFooter) {
        // The flag is stored first so that a footer bound later still gets this state.
        this.showFooter = showFooter;
        if (footerHolder != null && footerHolder.loading != null) {
            if (showFooter) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the footer's space, unlike hideFooter.
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no items at all, not even a footer; an empty list gives one item, the
        // footer.
        return rows != null ? rows.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return typeFooter;
        } else {
            return typeItem;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof FooterViewHolder) {
            // Each bind replaces the remembered holder and applies the current flag to it.
            footerHolder = (FooterViewHolder) viewHolder;
            setFooterLoading(showFooter);
        } else {
            // Every non-footer position is a valid index into rows, since the footer comes after
            // all of them.
            ConfereeByPage.BodyBean.RowsBean bean = rows.get(position);
            if (viewHolder instanceof ConfereeHolder) {
                // 执行数据渲染
                ConfereeHolder holder = (ConfereeHolder) viewHolder;
                // Empty or null fields are set to empty text so a recycled view does not keep the
                // previous row's values.
                if (!TextUtils.isEmpty(bean.userName)) {
                    holder.textName.setText(bean.userName);
                } else {
                    holder.textName.setText("");
                }
                if (!TextUtils.isEmpty(bean.telephone)) {
                    holder.textPhone.setText(bean.telephone);
                } else {
                    holder.textPhone.setText("");
                }
                if (!TextUtils.isEmpty(bean.dept)) {
                    holder.textJob.setText(bean.dept);
                } else {
                    holder.textJob.setText("");
                }
                // The listener is bound again on each bind so it captures this row's current
                // position.
                bindDeleteClick(position, holder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeFooter) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == typeItem) {
            View view = inflater.inflate(R.layout.item_conferee_list, parent, false);
            return new ConfereeHolder(view);
        }
        // A view type other than the two constants yields null.
        return null;
    }

    /**
     * GONE removes the footer's space but leaves showFooter as it is, so the next footer bind
     * applies the flag again.
     */
    public void hideFooter() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife fills the four annotated views from the item_conferee_list layout when the
     * holder is created.
     */
    class ConfereeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_job)
        TextView textJob;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.layout_delete)
        FrameLayout layoutDelete;
        @BindView(R.id.text_phone)
        TextView textPhone;

        public ConfereeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the loading view that the footer methods show and hide.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
