/*
 * Shows a list of standards in a RecyclerView as a header row with the total record count, one row
 * per standard and a trailing loading footer. The constructor takes the rows and total from a
 * response body, and appendRows adds later pages to the same list. The footer holder is cached
 * when bound, so setFooterLoading, hideFooter and onLoadComplete can change its loading indicator
 * directly. The loadingVisible flag keeps the wanted state to reapply whenever the footer is bound
 * again.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.RoomPlanStandard;
import com.zendeza.zhuyitai.ui.RoomPlanCorrectStandardActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class RoomPlanStandardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Same list object as bean.rows, so appendRows also grows the bean's list.
     */
    private List<RoomPlanStandard.BodyBean.RowsBean> rows;
    /**
     * View type codes are footer 0, standard row 1 and header total 2, and getItemViewType and
     * onCreateViewHolder must agree on them.
     */
    private int footerType = 0;
    private int itemType = 1;
    private int totalType = 2;
    /**
     * Last bound footer holder, or null until the footer has been bound once.
     */
    private FooterViewHolder footerHolder;
    /**
     * Wanted footer state, kept even while no footer is bound so onBindViewHolder can reapply it.
     */
    private boolean loadingVisible = true;
    private int totalCount = 0;
    private String standardType;

    public RoomPlanStandardAdapter(Context context, RoomPlanStandard.BodyBean bean,String standardType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rows = bean.rows;
        // Shown in the header as given, independent of how many rows are loaded.
        totalCount = bean.records;
        this.standardType=standardType;
    }

    /**
     * Hiding uses INVISIBLE, so the footer still takes up its space in the list.
     */
    public void setFooterLoading(boolean visible) {
        loadingVisible = visible;
        if (footerHolder != null && footerHolder.loading != null) {
            if (loadingVisible) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing at all, not even header and footer. Otherwise two
        // positions are added, e.g. 3 rows give 5 items: header at 0, rows at 1 to 3, footer at 4.
        if (rows == null || rows.isEmpty()) {
            return 0;
        }
        return rows.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With at least one row there are at least three items, so the last position and position
        // 0 never coincide.
        if (position == getItemCount() - 1) {
            return footerType;
        } else if (position == 0) {
            return totalType;
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Caching the holder lets later footer calls reach the visible footer, and reapplying
            // loadingVisible restores the state on a rebound footer view.
            footerHolder = (FooterViewHolder) holder;
            setFooterLoading(loadingVisible);
            return;
        }
        if (holder instanceof SearchTotalHolder) {
            SearchTotalHolder totalHolder=(SearchTotalHolder) holder;
            // Shows bean.records, not the number of loaded rows.
            totalHolder.mPtvNum.setText(totalCount+"");
            // A standardType of "1" picks the first label, and any other value, null included,
            // picks the second.
            totalHolder.mPtvType.setText("1".equals(standardType)?"条专用规范":"条通用规范");

        }
        if (holder instanceof RoomPlanStandardHolder) {
            RoomPlanStandardHolder standardHolder = (RoomPlanStandardHolder) holder;
            // Minus one skips the header at position 0.
            final RoomPlanStandard.BodyBean.RowsBean row = rows.get(position - 1);
            StringBuilder builder = new StringBuilder();
            // len marks where the content ends, and the grey span below starts there, so the
            // content keeps its default colour and only the appended source part turns grey.
            int len = 0;
            if (!TextUtils.isEmpty(row.content)) {
                builder.append(row.content);
                len = row.content.length();
            }
            // The dash separator is added once when either name or version is present.
            if (!TextUtils.isEmpty(row.name) || !TextUtils.isEmpty(row.version)) {
                builder.append("——");
            }
            if (!TextUtils.isEmpty(row.name)) {
                builder.append("《" + row.name + "》");
            }

            if (!TextUtils.isEmpty(row.version)) {
                builder.append(row.version);
            }
            SpannableString title = new SpannableString(builder.toString());
            // Example: content "abc", name "X" and version "v" give "abc——《X》v", grey from index 3
            // to the end. With no content, len stays 0 and the whole title is grey.
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textGrey)), len, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            standardHolder.ptvTitle.setText(title);
            standardHolder.ptvSource.setText("规范来源：" + row.source);

            // The listener captures this row, so a rebound holder gets a new listener for its new
            // row.
            standardHolder.ptvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RoomPlanCorrectStandardActivity.start(context, row.name,row.itemId);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == footerType) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == totalType) {
            View view = inflater.inflate(R.layout.item_roomsearch_total, parent, false);
            return new SearchTotalHolder(view);
        } else if (viewType == itemType) {
            View view = inflater.inflate(R.layout.item_standard, parent, false);
            return new RoomPlanStandardHolder(view);
        }
        return null;
    }

    /**
     * Uses GONE so the footer takes no space, but leaves loadingVisible unchanged, so the next
     * bind of the footer shows it again if the flag is still true.
     */
    public void hideFooter() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the flag, hides the indicator while keeping its space, and scrolls the list up by the
     * indicator's height.
     */
    public void onLoadComplete(RecyclerView rv) {
        loadingVisible = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            rv.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    public void appendRows(List<RoomPlanStandard.BodyBean.RowsBean> newRows) {
        // Plus one for the header. With 3 existing rows the new ones start at adapter position 4,
        // where the footer was, and the footer moves after them.
        int positionStart = rows.size() + 1;
        rows.addAll(newRows);
        notifyItemRangeInserted(positionStart, newRows.size());
    }

    /**
     * Footer row whose loading layout is toggled by the adapter's footer methods.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class RoomPlanStandardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_dot)
        View viewDot;
        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;
        @BindView(R.id.ptv_source)
        PFLightTextView ptvSource;
        @BindView(R.id.ptv_edit)
        PFLightTextView ptvEdit;

        public RoomPlanStandardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Header row showing the total count and the type label.
     */
    class SearchTotalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_num)
        PFLightTextView mPtvNum;
        @BindView(R.id.ptv_type)
        PFLightTextView mPtvType;

        public SearchTotalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
