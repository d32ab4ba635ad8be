/*
 * Lists first-level supplier categories in a RecyclerView beside a ViewPager of matching pages.
 * selectedPosition marks the highlighted row, which is drawn by enabling its text and disabling
 * the others. A tap moves the selection and redraws every row. It then switches the pager to the
 * same index and posts a SupplierFirstClassifyEvent with that index and the category's dictId, so
 * the list and the pager stay aligned by position.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierClassify;
import com.zendeza.zhuyitai.bean.eventbus.SupplierFirstClassifyEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SupplierClassifyLeftRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_TEXT = 1;

    private LayoutInflater inflater;
    private List<SupplierClassify.BodyEntity.ClassifyEntity> classifies;
    private ViewPager viewPager;
    private int selectedPosition;

    /**
     * Used alone, this constructor leaves classifies and viewPager unset, and getItemCount then
     * returns 0.
     */
    public SupplierClassifyLeftRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * position becomes the row highlighted at first.
     */
    public SupplierClassifyLeftRecyclerAdapter(Context context, List<SupplierClassify.BodyEntity.ClassifyEntity> classifies, ViewPager viewPager, int position) {
        this(context);
        this.classifies = classifies;
        this.viewPager = viewPager;
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        if (classifies != null && classifies.size() > 0) {
            return classifies.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TextHolder) {
            final SupplierClassify.BodyEntity.ClassifyEntity mData = classifies.get(position);
            final TextHolder textHolder = (TextHolder) holder;
            textHolder.textItem.setText(mData.dictName);
            // Every bind sets the enabled state explicitly, because a recycled holder keeps the
            // state of its previous row.
            if (selectedPosition == position) {
                textHolder.textItem.setEnabled(true);
            } else {
                textHolder.textItem.setEnabled(false);
            }
            textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textHolder.textItem.setEnabled(false);
                    // position is the value captured at bind time. notifyDataSetChanged then
                    // rebinds every row, so only the new selection ends up enabled.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    // Passing false jumps straight to the page, with no scroll animation.
                    viewPager.setCurrentItem(position, false);
                    EventBus.getDefault().post(new SupplierFirstClassifyEvent(selectedPosition, (classifies.get(selectedPosition)).dictId));
                }
            });
            // The last row hides its divider; INVISIBLE keeps the divider's space, so the last
            // row's height is unchanged.
            if (position == getItemCount() - 1) {
                textHolder.line.setVisibility(View.INVISIBLE);
            } else {
                textHolder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.item_classify_left, parent, false);
        com.zhy.autolayout.utils.AutoUtils.auto(layout);
        return new TextHolder(layout);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a text row, so onCreateViewHolder ignores viewType.
        return VIEW_TYPE_TEXT;
    }

    class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_item)
        TextView textItem;
        @BindView(R.id.line)
        ImageView line;

        public TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
