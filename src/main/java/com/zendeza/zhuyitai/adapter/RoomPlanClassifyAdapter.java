/*
 * Lists dictionary rows for one of two classify columns of a fragment, with the row layout picked
 * by column. In column 1 the row at selectedPosition is enabled; clicking another row enables it,
 * disables the previous selectedView and asks the fragment to refresh the second list with that
 * row's children. In column 2 the enabled row is initialPosition while selectedPosition still
 * equals the constructor's value, and position 0 otherwise; a click reports the row and
 * selectedPosition to the fragment. selectedView tracks the currently enabled text view across
 * binds and clicks.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.RoomPlanScreen;
import com.zendeza.zhuyitai.fragment.RoomPlanClassifyFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomPlanClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private int column;
    private RoomPlanClassifyFragment fragment;
    private List<RoomPlanScreen.BodyBean.RowsBean> items;
    /**
     * There is a single view type that getItemViewType returns for every row, and
     * onCreateViewHolder picks the layout by column instead.
     */
    private int viewType = 1;
    private int selectedPosition = 0;
    private int initialPosition = 0;
    /**
     * Keeps the constructor's selected value so column 2 can tell whether setData has since
     * changed selectedPosition.
     */
    private int initialSelected = 0;
    private TextView selectedView;//选中的view


    public RoomPlanClassifyAdapter(RoomPlanClassifyFragment fragment, List<RoomPlanScreen.BodyBean.RowsBean> items, int column, int selected, int initialPosition) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        this.column = column;
        this.items = items;
        this.selectedPosition = selected;
        this.initialSelected = selected;
        this.initialPosition = initialPosition;
    }

    /**
     * Null or empty items become a new empty list so getItemCount returns 0; no notify call is
     * made here.
     */
    public void setData(List items, String parentId, String parentDictNames, int selectedPosition) {
        this.items = items;
        if (this.items == null || this.items.isEmpty()) {
            this.items = new ArrayList<>();
        }
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }



    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TextHolder) {
            final TextHolder textHolder = (TextHolder) holder;
            final RoomPlanScreen.BodyBean.RowsBean row = items.get(position);

            if (column == 1) {
                if (position == selectedPosition) {
                    textHolder.textItem.setEnabled(true);
                    selectedView = textHolder.textItem;
                } else {
                    textHolder.textItem.setEnabled(false);
                }

            } else if (column == 2) {
                // With initialSelected 3 and initialPosition 5, row 5 is enabled while
                // selectedPosition is 3; after setData moves it to 4, row 0 is enabled instead.
                if ((selectedPosition == initialSelected && position == initialPosition) || (position == 0 && selectedPosition != initialSelected)) {
                    textHolder.textItem.setEnabled(true);
                    selectedView = textHolder.textItem;
                } else {
                    textHolder.textItem.setEnabled(false);
                }
            }

            textHolder.textItem.setText(row.dictName);
            textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (column == 1) {
                        // Clicking the already selected row returns early, so the fragment is not
                        // asked to reload the same children.
                        if (position == selectedPosition) {
                            return;
                        }
                        textHolder.textItem.setEnabled(true);
                        // The previously enabled row is disabled before the fragment refresh, and
                        // then selectedPosition and selectedView move to this row.
                        if (selectedView != null) {
                            selectedView.setEnabled(false);
                        }
                        fragment.refreshSecondList(row.children, row.dictId, row.dictName, position);
                        selectedPosition = position;
                    } else if (column == 2) {
                        // Column 2 reports every click, even on the enabled row, and leaves
                        // selectedPosition unchanged.
                        textHolder.textItem.setEnabled(true);
                        if (selectedView != null) {
                            selectedView.setEnabled(false);
                        }
                        fragment.returnSelection(row.dictId, row.dictName, position, selectedPosition);
                    }
                    selectedView = textHolder.textItem;
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Column 1 uses the left layout and any other column uses the right one; both are
        // AutoUtils-scaled, and a type other than this.viewType returns null.
        if (viewType == this.viewType && column == 1) {
            View view = inflater.inflate(R.layout.item_classify_left, parent, false);
            AutoUtils.auto(view);
            return new TextHolder(view);
        } else if (viewType == this.viewType && column != 1) {
            View view = inflater.inflate(R.layout.item_classify_right2, parent, false);
            AutoUtils.auto(view);
            return new TextHolder(view);
        }

        return null;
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
