/*
 * Lists the category choices for one level of a three-level filter; screenType is 1 for the first
 * level and 2 or 3 for the deeper ones. Each bind enables the text of the one row that counts as
 * selected and remembers it in selectedView. A click moves the enabled state to the clicked row
 * and reports to the fragment: a first-level click asks it to refill the second level, a
 * second-level click opens the third level or confirms, and a third-level click confirms the full
 * choice. The initial positions let a deeper level tell that a higher choice changed and fall back
 * to its first row, labelled 全部.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.RoomPlanScreen;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.fragment.RoomPlanScreenFragment;
import com.zendeza.zhuyitai.ui.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class RoomPlanScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private RoomPlanScreenFragment fragment;
    private int TYPE_IMAGE = 0;
    private int TYPE_TEXT = 1;
    /**
     * When set, level 2 shows an image row at position 0, updateItems adds no placeholder, and
     * level-2 clicks confirm at once.
     */
    private boolean showAllItem = false;
    private List<RoomPlanScreen.BodyBean.RowsBean> items;//passed from fragment
    private final LayoutInflater inflater;
    /**
     * Text view currently enabled as selected; a click disables it before the clicked row takes
     * its place.
     */
    private TextView selectedView;
    private int selectedPosition;//保存当前列表中选中项的位置
    private int initialPosition;//固定不变，保存初始选中项的位置
    private int selectedSecondPosition;//保存当前列表中选中项的位置
    private int initialSecondPosition;//固定不变，保存初始选中项的位置
    private int selectedThirdPosition;//保存当前列表中最后一个选中项的位置
    /**
     * imageUrl and h5Url stay null until setImageAndH5Url is called, and the image row uses both.
     */
    private String imageUrl;
    private String h5Url;
    //1：左侧 2、3：右侧
    private int screenType;

    /**
     * The inflater is taken from the fragment's activity, so the fragment needs an activity here;
     * the passed positions also become the fixed initial ones.
     */
    public RoomPlanScreenAdapter(RoomPlanScreenFragment fragment, List<RoomPlanScreen.BodyBean.RowsBean> items, int screenType, int selectedPosition, int selectedSecondPosition, int selectedThirdPosition) {
        context = fragment.getActivity();
        this.fragment = fragment;
        this.screenType = screenType;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.initialPosition = selectedPosition;
        this.selectedSecondPosition = selectedSecondPosition;
        this.initialSecondPosition = selectedSecondPosition;
        this.selectedThirdPosition = selectedThirdPosition;
    }

    public void setImageAndH5Url(String imageUrl, String h5Url) {
        this.imageUrl = imageUrl;
        this.h5Url = h5Url;
    }

    public void setShowAllItem(boolean showAllItem) {
        this.showAllItem = showAllItem;
    }

    /**
     * A null list becomes an empty one. For levels 2 and 3 without showAllItem, a placeholder
     * holding dictId and dictName goes in at position 0 of the passed list itself, unless that
     * list already starts with that id, so repeated updates do not stack placeholders. A second
     * position of -1 is stored as 0, and selectedThirdPosition and the initial positions stay as
     * they were.
     */
    public void updateItems(List items, String dictId, String dictName, int selectedPosition, int selectedSecondPosition) {
        this.items = items;
        if (this.items == null)
            this.items = new ArrayList<>();
        if ((screenType == 2 || screenType == 3) && !showAllItem && (this.items.isEmpty() || !dictId.equals(this.items.get(0).dictId))) {
            RoomPlanScreen.BodyBean.RowsBean fakeRow = new RoomPlanScreen.BodyBean.RowsBean();
            fakeRow.dictId = dictId;
            fakeRow.dictName = dictName;
            this.items.add(0, fakeRow);
        }
        this.selectedPosition = selectedPosition;
        if (selectedSecondPosition != -1)
            this.selectedSecondPosition = selectedSecondPosition;
        else this.selectedSecondPosition = 0;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only level 2 with showAllItem uses the image row, and only at position 0, so the list
        // entry at 0 is not shown as text then.
        if (showAllItem && screenType == 2 && position == 0)
            return TYPE_IMAGE;
        return TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // The image row logs a MobclickAgent event and then opens H5Activity with h5Url.
            ImageLoader.loadImage(imageHolder.image, imageUrl);
            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "061");
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("h5_url", h5Url);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof TextHolder) {
            final TextHolder textHolder = (TextHolder) holder;
            final RoomPlanScreen.BodyBean.RowsBean row = items.get(position);
            //设置第一次进入页面时初始化的选中状态
            if (screenType == 1) {
                // Level 1 enables only the row at selectedPosition.
                if (position == selectedPosition) {
                    textHolder.textItem.setEnabled(true);
                    selectedView = textHolder.textItem;
                } else {
                    textHolder.textItem.setEnabled(false);
                }
            } else if (screenType == 2) {
                // && binds before ||. While the first-level choice is still the initial one, the
                // stored second position is selected; once it differs, row 0 is. For example, with
                // initialPosition 2 and selectedPosition 3, only position 0 is enabled.
                if (selectedPosition == initialPosition && position == selectedSecondPosition || position == 0 && selectedPosition != initialPosition) {
                    textHolder.textItem.setEnabled(true);
                    selectedView = textHolder.textItem;
                } else {
                    textHolder.textItem.setEnabled(false);
                }
            } else if (screenType == 3) {
                // Same rule with both higher positions: if either has moved from its initial
                // value, row 0 is selected; otherwise selectedThirdPosition is.
                if (selectedPosition == initialPosition && initialSecondPosition == selectedSecondPosition && position == selectedThirdPosition
                        || (position == 0 && (selectedPosition != initialPosition || initialSecondPosition != selectedSecondPosition))) {
                    textHolder.textItem.setEnabled(true);
                    selectedView = textHolder.textItem;
                } else textHolder.textItem.setEnabled(false);
            }

            //设置第一个item的文字描述
            if (position == 0 && (screenType == 2 || screenType == 3)) {
                // Deeper levels label position 0 this way whatever its dictName; for level 2
                // without showAllItem this is the placeholder from updateItems.
                textHolder.textItem.setText("全部");
            } else {
                textHolder.textItem.setText(row.dictName);
            }
            //设置item的点击时间回调
            textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (screenType == 1) {
                        if (position == selectedPosition) return;//点击的是原来选中的，return
                        textHolder.textItem.setEnabled(true);
                        if (selectedView != null)
                            selectedView.setEnabled(false);
                        // A row named 推荐分类 passes true as the second argument, and every other row
                        // passes false.
                        if ("推荐分类"
                                .equals(row.dictName)) {
                            fragment.updateSecondLevel(row.children, true, row.dictId, row.dictName, position);
                        } else {
                            fragment.updateSecondLevel(row.children, false, row.dictId, row.dictName, position);
                        }
                        // The new position is stored after the fragment call, and the third level
                        // is then hidden.
                        selectedPosition = position;
                        fragment.setThirdLevelVisible(false);
                    } else if (screenType == 2) {
                        // Position 0 is never skipped, so clicking it again confirms again.
                        // Without showAllItem, non-zero rows open the third level; every other
                        // click confirms with -1 as the third position.
                        if (position == selectedSecondPosition && position != 0) return;//点击的是原来选中的，return
                        if (!showAllItem && position != 0) {
                            fragment.setThirdLevelVisible(true);
                            fragment.updateThirdLevel(row.children, row.dictId, row.dictName, selectedPosition, position);
                        } else {
                            //点击全部,回调
                            fragment.confirmSelection(row.dictId, row.dictName, selectedPosition, position, -1);
                        }
                        textHolder.textItem.setEnabled(true);
                        if (selectedView != null)
                            selectedView.setEnabled(false);
                        selectedSecondPosition = position;

                    } else if (screenType == 3) {
                        // Third-level clicks always confirm, even on the already selected row, and
                        // they do not update selectedThirdPosition.
                        textHolder.textItem.setEnabled(true);
                        if (selectedView != null)
                            selectedView.setEnabled(false);
                        fragment.confirmSelection(row.dictId, row.dictName, selectedPosition, selectedSecondPosition, position);
                    }
                    // Every click that is not returned early makes the clicked row the remembered
                    // selection.
                    selectedView = textHolder.textItem;
                }
            });


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every inflated row is passed through AutoUtils.auto before its holder is made.
        if (viewType == TYPE_IMAGE) {
            View inflate = inflater.inflate(R.layout.item_image_classify, viewGroup, false);
            AutoUtils.auto(inflate);
            return new ImageHolder(inflate);
        }
        // Level 1 text rows use the left layout, and levels 2 and 3 use the right one.
        if (viewType == TYPE_TEXT && screenType == 1) {
            View inflate = inflater.inflate(R.layout.item_classify_left, viewGroup, false);
            AutoUtils.auto(inflate);
            return new TextHolder(inflate);
        }
        if (viewType == TYPE_TEXT && screenType != 1) {
            View inflate = inflater.inflate(R.layout.item_classify_right2, viewGroup, false);
            AutoUtils.auto(inflate);
            return new TextHolder(inflate);
        }
        // Not reached, because getItemViewType returns only TYPE_IMAGE or TYPE_TEXT.
        return null;
    }


    class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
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
