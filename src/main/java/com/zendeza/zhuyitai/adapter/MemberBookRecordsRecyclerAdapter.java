/*
 * Lists a member's book-selection records and adds one blank spacer row after them. Each record
 * row shows a status icon, the date, the mailing address and up to four books as name*count. The
 * adapter keeps the list reference it is given: setRecords swaps in a non-null list and redraws
 * every row, while appendRecords adds to the held list and announces only the inserted range. Row
 * types come from position alone, with the last row as the spacer and every other row a record.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MemberBookRecord;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MemberBookRecordsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int TYPE_RECORD = 1;
    private static final int TYPE_SPACE = 2;

    private LayoutInflater inflater;
    private WeakReference<Activity> activityRef;
    private List<MemberBookRecord.BodyBean> records;

    public MemberBookRecordsRecyclerAdapter(Activity activity, List<MemberBookRecord.BodyBean> records)
    {
        super();

        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);

        this.records = records;
    }

    @Override
    public int getItemCount()
    {
        // A null list yields no rows at all, not even the spacer. An empty list yields only the
        // spacer, for a count of 1.
        if(null != records)
        {
            return 1 + records.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // With 3 records the count is 4, so position 3 is the spacer and positions 0–2 map
        // straight onto the list.
        if(position == getItemCount() - 1)
        {
            return TYPE_SPACE;
        }

        return TYPE_RECORD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof RecordViewHolder)
        {
            MemberBookRecord.BodyBean record = records.get(position);

            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            // Exactly one icon shows. imageSelect appears when the status equals this literal, and
            // imagePost appears for any other value, including null.
            if("已选书".equals(record.bookSelectStatus))
            {
                recordHolder.imageSelect.setVisibility(View.VISIBLE);
                recordHolder.imagePost.setVisibility(View.GONE);
            }
            else
            {
                recordHolder.imageSelect.setVisibility(View.GONE);
                recordHolder.imagePost.setVisibility(View.VISIBLE);
            }
            recordHolder.textDate.setText(record.bookSelectDate);
            recordHolder.textAddress.setText("邮寄地址：" + record.address);

            List<MemberBookRecord.BodyBean.MemberBookBean> memberBooks = record.memberBook;
            // Book slots fill in order, and every slot's visibility is set on each bind because
            // holders are reused. With 2 books, textBook1 and textBook2 show name*num while
            // textBook3 and textBook4 are GONE. Books past the fourth are not shown.
            if(null == memberBooks || memberBooks.size() <= 0)
            {
                recordHolder.textBook1.setVisibility(View.GONE);
                recordHolder.textBook2.setVisibility(View.GONE);
                recordHolder.textBook3.setVisibility(View.GONE);
                recordHolder.textBook4.setVisibility(View.GONE);
            }
            else
            {
                recordHolder.textBook1.setVisibility(View.VISIBLE);
                MemberBookRecord.BodyBean.MemberBookBean book1 = record.memberBook.get(0);
                recordHolder.textBook1.setText(book1.bookName + "*" + book1.bookNum);

                if(record.memberBook.size() > 1)
                {
                    recordHolder.textBook2.setVisibility(View.VISIBLE);
                    MemberBookRecord.BodyBean.MemberBookBean book2 = record.memberBook.get(1);
                    recordHolder.textBook2.setText(book2.bookName + "*" + book2.bookNum);

                    if(record.memberBook.size() > 2)
                    {
                        recordHolder.textBook3.setVisibility(View.VISIBLE);
                        MemberBookRecord.BodyBean.MemberBookBean book3 = record.memberBook.get(2);
                        recordHolder.textBook3.setText(book3.bookName + "*" + book3.bookNum);

                        if(record.memberBook.size() > 3)
                        {
                            recordHolder.textBook4.setVisibility(View.VISIBLE);
                            MemberBookRecord.BodyBean.MemberBookBean book4 = record.memberBook.get(3);
                            recordHolder.textBook4.setText(book4.bookName + "*" + book4.bookNum);
                        }
                        else
                        {
                            recordHolder.textBook4.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        recordHolder.textBook3.setVisibility(View.GONE);
                        recordHolder.textBook4.setVisibility(View.GONE);
                    }
                }
                else
                {
                    recordHolder.textBook2.setVisibility(View.GONE);
                    recordHolder.textBook3.setVisibility(View.GONE);
                    recordHolder.textBook4.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(TYPE_SPACE == viewType)
        {
            View view = inflater.inflate(R.layout.foot_space, parent, false);

            return new SpaceViewHolder(view);
        }
        else if(TYPE_RECORD == viewType)
        {
            View view = inflater.inflate(R.layout.item_member_book_record, parent, false);

            return new RecordViewHolder(view);
        }

        // Reached only for a type code that getItemViewType never returns.
        return null;
    }

    public void setRecords(List<MemberBookRecord.BodyBean> records)
    {
        // A null argument is ignored, leaving the current list and rows as they are. Any other
        // list, even an empty one, replaces the reference and redraws all rows.
        if(null != records)
        {
            this.records = records;

            notifyDataSetChanged();
        }
    }

    public void appendRecords(List<MemberBookRecord.BodyBean> newRecords)
    {
        // New records land before the spacer. With 3 records, appending 2 notifies an insert at
        // positions 3–4, and the spacer moves from 3 to 5. A list must already be held, or size()
        // has nothing to read.
        int start = records.size();
        records.addAll(newRecords);
        notifyItemRangeInserted(start, newRecords.size());
    }

    /**
     * Holds the blank foot_space row. It binds no views, and onBindViewHolder leaves it as
     * inflated.
     */
    class SpaceViewHolder extends RecyclerView.ViewHolder
    {
        public SpaceViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.image_select)
        ImageView imageSelect;

        @BindView(R.id.image_post)
        ImageView imagePost;

        @BindView(R.id.text_date)
        PFLightTextView textDate;

        @BindView(R.id.text_book_1)
        PFLightTextView textBook1;

        @BindView(R.id.text_book_2)
        PFLightTextView textBook2;

        @BindView(R.id.text_book_3)
        PFLightTextView textBook3;

        @BindView(R.id.text_book_4)
        PFLightTextView textBook4;

        @BindView(R.id.text_address)
        PFLightTextView textAddress;

        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;

        public RecordViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
