/*
 * Left-hand list of tag groups for a classification screen, with the selected row shown enabled
 * and every other row disabled. The starting selection is either a position, or the group whose
 * tag_group_id matches a given id, resolved when that row is first bound. Tapping a row stores its
 * position, rebinds all rows, moves the linked ViewPager to the same index without animation, and
 * posts a LeftPositionEvent on the default EventBus. Row index and pager page index are treated as
 * the same.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ProClassify.BodyEntity.TagsEntity;
import com.zendeza.zhuyitai.bean.eventbus.LeftPositionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ClassifyLeftRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<TagsEntity> tags;
    private ViewPager viewPager;

    /**
     * Pending target id. It is cleared once the matching row is bound, after which
     * selectedPosition alone decides which row is enabled.
     */
    private String selectedTagId;
    /**
     * Stays 0 under the tag-id constructor until the matching row is bound or a row is tapped.
     */
    private int selectedPosition;
    private static final int TEXT_VIEW_TYPE = 1;

    /**
     * Starts with the item at selectedPosition selected.
     */
    public ClassifyLeftRecyclerAdapter(Context context, List<TagsEntity> tags, ViewPager viewPager,
                                       int selectedPosition) {
        this(context);
        this.tags = tags;
        this.viewPager = viewPager;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Selects the item whose tag_group_id equals selectedTagId when it is first bound.
     */
    public ClassifyLeftRecyclerAdapter(Context context, List<TagsEntity> tags,
                                       ViewPager viewPager, String selectedTagId) {
        this(context);
        this.tags = tags;
        this.viewPager = viewPager;
        this.selectedTagId = selectedTagId;
    }

    /**
     * Used alone, it leaves tags null, so getItemCount returns 0.
     */
    public ClassifyLeftRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_classify_left, parent, false);
        com.zhy.autolayout.utils.AutoUtils.auto(view);
        return new TextHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TextHolder) {
            final TextHolder textHolder = (TextHolder) holder;
            final TagsEntity entity = tags.get(position);
            textHolder.textItem.setText(entity.tag_group_name);

            // While a target id is pending, only the matching row is enabled. Rows bound before
            // the match show as disabled.
            if (!TextUtils.isEmpty(selectedTagId)) {
                if (selectedTagId.equals(entity.tag_group_id)) {
                    textHolder.textItem.setEnabled(true);
                    selectedPosition = position;
                    selectedTagId = null;
                    // Posted once, when the match is found. Clearing selectedTagId just above
                    // means later binds follow selectedPosition.
                    EventBus.getDefault().post(new LeftPositionEvent(selectedPosition));
                } else {
                    textHolder.textItem.setEnabled(false);
                }
            } else {
                if (selectedPosition == position) {
                    textHolder.textItem.setEnabled(true);
                } else {
                    textHolder.textItem.setEnabled(false);
                }
            }

            textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textHolder.textItem.setEnabled(false);
                    // position is the final parameter captured at bind time, so the tap selects
                    // the row this holder was last bound to.
                    selectedPosition = position;
                    // Rebinding every row disables the previously selected row and enables this
                    // one.
                    notifyDataSetChanged();
                    // false jumps to the page without smooth scrolling. The pager is expected to
                    // have one page per tag in the same order.
                    viewPager.setCurrentItem(position, false);
                    EventBus.getDefault().post(new LeftPositionEvent(selectedPosition));
                }
            });

            // Only the last row hides its divider. INVISIBLE keeps the row height equal to the
            // others.
            if (position == getItemCount() - 1)
                textHolder.line.setVisibility(View.INVISIBLE);
            else
                textHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return tags != null && tags.size() > 0 ? tags.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same text layout, and onBindViewHolder only fills TextHolder rows.
        return TEXT_VIEW_TYPE;
    }

    class TextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_item)
        TextView textItem;

        @BindView(R.id.line)
        ImageView line;

        public TextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
