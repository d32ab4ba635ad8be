/*
 * Shows a list of conferees as tappable rows and keeps a multi-selection of them by id. The
 * constructor fills selectedMap from the ids passed in. Each tap on a row adds or removes that
 * conferee's id in selectedIds and its bean in selectedMap, then restyles just that row through
 * updateItemStyle. The caller reads the result with getSelectedMap. Row separators are shown or
 * hidden by comparing the first character of neighbouring conferees' pinYin, and position 0 is
 * given a separate head layout.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.CommonConferee;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择参会人
 */
public class SelectConfereeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; only position 0 gets TYPE_HEAD.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_ITEM = 1;


    private LayoutInflater inflater;

    private WeakReference<Activity> activityRef;

    /**
     * Source rows, read by position. The reference is stored as given, so later changes to the
     * caller's list show up here.
     */
    private List<CommonConferee.BodyBean.CommonConfereeInfoBean> conferees;
    /**
     * Selected conferees keyed by id. It is kept in step with selectedIds and returned as-is by
     * getSelectedMap.
     */
    private HashMap<String, CommonConferee.BodyBean.CommonConfereeInfoBean> selectedMap
            = new HashMap<>();


    //选中的id
    private List<String> selectedIds;


    public SelectConfereeRecyclerAdapter(Activity activity
            , List<CommonConferee.BodyBean.CommonConfereeInfoBean> conferees
            , List<String> selectedIds) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);

        this.conferees = conferees;
        // Stores the same list object the caller passed, so taps also add and remove ids in the
        // caller's list. Null is replaced by an empty list below.
        this.selectedIds = selectedIds;
        // Null means nothing is preselected. The empty list lets the contains checks here and in
        // the click handler run without null checks.
        if (selectedIds == null) {
            this.selectedIds = new ArrayList<>();
        }

        // Only conferees that are in this list and also in selectedIds go into the map. An id with
        // no matching conferee stays in selectedIds but never reaches selectedMap.
        for (CommonConferee.BodyBean.CommonConfereeInfoBean conferee : this.conferees) {
            if (this.selectedIds.contains(conferee.id)) {
                selectedMap.put(conferee.id, conferee);
            }
        }

    }

    /**
     * 更新某个条目的選中样式
     */
    private void updateItemStyle(final ConfereeViewHolder holder,
                                 CommonConferee.BodyBean.CommonConfereeInfoBean conferee) {
        // The style is chosen from selectedIds rather than selectedMap. The click handler changes
        // both together.
        if (selectedIds.contains(conferee.id)) {
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.imageNotSelect.setVisibility(View.INVISIBLE);

            holder.layoutAll.setBackgroundColor(DisplayUtils.getColor(R.color.textCyan));
            holder.textName.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.textPhone.setTextColor(DisplayUtils.getColor(R.color.white));
            holder.line.setBackgroundColor(DisplayUtils.getColor(R.color.textCyan));
        }else{
            holder.imageSelected.setVisibility(View.INVISIBLE);
            holder.imageNotSelect.setVisibility(View.VISIBLE);

            holder.layoutAll.setBackgroundColor(DisplayUtils.getColor(R.color.white));
            holder.textName.setTextColor(DisplayUtils.getColor(R.color.textBlack));
            holder.textPhone.setTextColor(DisplayUtils.getColor(R.color.textBlack));
            holder.line.setBackgroundColor(DisplayUtils.getColor(R.color.lineGrey));
        }
    }


    @Override
    public int getItemCount() {
        if(conferees != null){
            return conferees.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConfereeViewHolder) {
            final ConfereeViewHolder viewHolder = (ConfereeViewHolder) holder;
            final CommonConferee.BodyBean.CommonConfereeInfoBean conferee = conferees.get(position);

            viewHolder.textName.setText(conferee.userName);
            viewHolder.textPhone.setText(conferee.telephone);

            // The separator is hidden when the next conferee's pinYin starts with another
            // character: "Li" followed by "Wang" compares 'L' with 'W' and hides it. It is shown
            // when both start with the same character, and it is always shown on the last row.
            if (position < getItemCount() - 1) {
                if (conferee.pinYin.charAt(0) != conferees.get(position + 1).pinYin.charAt(0)) {
                    viewHolder.line.setVisibility(View.GONE);
                } else {
                    viewHolder.line.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            updateItemStyle(viewHolder, conferee);

            // A new listener is set on every bind so that it captures this position's conferee and
            // holder. It toggles membership and restyles only this row, without notifying the
            // adapter.
            viewHolder.layoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!selectedIds.contains(conferee.id)) {
                        selectedIds.add(conferee.id);
                        selectedMap.put(conferee.id, conferee);
                    } else {
                        selectedIds.remove(conferee.id);
                        selectedMap.remove(conferee.id);
                    }
                    updateItemStyle(viewHolder, conferee);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The head layout is inflated for TYPE_HEAD; every other view type gets a conferee row.
        if (viewType == TYPE_HEAD) {
            View headView = inflater.inflate(R.layout.item_conferee_list_head, viewGroup, false);
            return new HeadViewHolder(headView);
        }

        View itemView = inflater.inflate(R.layout.item_actvie_order_select_conferee, viewGroup, false);
        return new ConfereeViewHolder(itemView);
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row views filled in by ButterKnife.bind in the constructor, through the ViewBinding class
     * for this holder.
     */
    class ConfereeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;

        @BindView(R.id.text_name)
        PFLightTextView textName;

        @BindView(R.id.text_phone)
        PFLightTextView textPhone;

        @BindView(R.id.image_not_select)
        ImageView imageNotSelect;

        @BindView(R.id.image_selected)
        ImageView imageSelected;

        @BindView(R.id.line)
        View line;


        public ConfereeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always maps to the head view. onBindViewHolder fills only ConfereeViewHolder
        // rows, so it leaves that row as inflated.
        if (position == 0) {
            return TYPE_HEAD;
        }

        return TYPE_ITEM;
    }


    /**
     * Returns the live map, not a copy, so its contents keep changing while the user taps rows.
     */
    public HashMap<String, CommonConferee.BodyBean.CommonConfereeInfoBean> getSelectedMap() {
        return selectedMap;
    }
}
