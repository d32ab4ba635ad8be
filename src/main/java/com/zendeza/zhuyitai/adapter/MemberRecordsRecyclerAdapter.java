/*
 * Shows a list of member purchase records followed by one blank footer row. Each record row is
 * bound from a MemberRecord.BodyBean: its name, term range, pay date, and a background chosen by
 * status code. setRecords replaces the whole list, and appendRecords adds to the end for paging.
 * Both notify RecyclerView, so getItemCount and getItemViewType, which put the footer at the last
 * position, stay in step with the data.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MemberRecord;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 会员记录列表的RecyclerView的Adapter
 */
public class MemberRecordsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private WeakReference<Activity> activityRef;
    // 不同类型的item
    private static final int VIEW_TYPE_ITEM = 0x0001;
    private static final int VIEW_TYPE_FOOT = 0x0002;
    private List<MemberRecord.BodyBean> records;
    private LayoutInflater inflater;

    /**
     * Keeps the given list itself, not a copy, so appendRecords later adds into the caller's list.
     */
    public MemberRecordsRecyclerAdapter(Activity activity, List<MemberRecord.BodyBean> records) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // With no list there are no rows at all, not even the footer.
        if (records == null) {
            return 0;
        }
        // +1 表示 在结尾处显示空白区域
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 records give a count of 4, so position 3 is the footer and positions 0 to 2
        // are records.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOT;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            // Only record rows reach here, at positions 0 to records.size()-1; the footer holder
            // is skipped by the instanceof check.
            MemberRecord.BodyBean bodyBean = records.get(position);
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            // The default name is written back into the bean, so the record keeps it after this
            // bind.
            if (TextUtils.isEmpty(bodyBean.memberTypeName)) {
                bodyBean.memberTypeName = "超级会员";
            }
            recordViewHolder.textName.setText(bodyBean.memberTypeName);
            // Comparing from the literal side lets a null status code fall through to the last
            // branch. "0" gives bg_1, "2" gives bg_3, and anything else, null included, gives
            // bg_2.
            if ("0".equals(bodyBean.memberStatusCode)) {
                recordViewHolder.layoutAll.setBackgroundResource(R.drawable.member_record_bg_1);
            } else if ("2".equals(bodyBean.memberStatusCode)) {
                recordViewHolder.layoutAll.setBackgroundResource(R.drawable.member_record_bg_3);
            } else {
                recordViewHolder.layoutAll.setBackgroundResource(R.drawable.member_record_bg_2);
            }
            // A missing date shows as the word null, because string concatenation turns null into
            // that text.
            recordViewHolder.textTerm.setText(bodyBean.effectiveStartDate + "-" + bodyBean.effectiveEndDate);
            recordViewHolder.textPayDate.setText(bodyBean.createDate);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOT) {
            View footView = inflater.inflate(R.layout.foot_space, parent, false);
            return new FootViewHolder(footView);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_member_record, parent, false);
            return new RecordViewHolder(view);
        }
        return null;
    }

    public void setRecords(List<MemberRecord.BodyBean> recordList) {
        // A null list is ignored and the current rows stay.
        if (recordList != null) {
            this.records = recordList;
            notifyDataSetChanged();
        }
    }

    // 添加列表
    public void appendRecords(List<MemberRecord.BodyBean> moreRecords) {
        // Needs a non-null list that supports addAll. Example: 10 records plus 5 more notifies an
        // insert of 5 at position 10, which pushes the footer from 10 to 15.
        int lastIndex = records.size();
        records.addAll(moreRecords);
        notifyItemRangeInserted(lastIndex, moreRecords.size());
    }

    // 普通item的ViewHolder
    class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tip_name)
        PFLightTextView textName;
        @BindView(R.id.text_price)
        PFLightTextView textPrice;
        @BindView(R.id.text_term)
        PFLightTextView textTerm;
        @BindView(R.id.text_pay_date)
        PFLightTextView textPayDate;
        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }


}
