/*
 * Feeds an expandable RecyclerView from an ExpandableDataProvider. Group 0 is a header row, the
 * last group is a spacer, and the groups in between are stage rows whose children draw a
 * two-column flowchart. Each child's dimensionId is compared with the first dimension's id:
 * matching children sit in the left, blue column and all others in the right, yellow column.
 * Solid, dashed and crossing lines are then chosen by comparing a child with its neighbours. Child
 * 0 and the last child of a group are caps that show the column names or close the lines. Taps
 * open search, a detail popup or a step detail screen, or post an ExpandEvent for stages without
 * children.
 */
package com.zendeza.zhuyitai.expand;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ReportProcess1;
import com.zendeza.zhuyitai.bean.eventbus.ExpandEvent;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ReportDetailActivity;
import com.zendeza.zhuyitai.ui.ReportSearchActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.ReportDetailPopup;
import com.zendeza.zhuyitai.view.info.DashLineView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type parameters are the two base holders. The create methods pick a concrete holder by view
 * type, and the bind methods tell holders apart with instanceof.
 */
class MyExpandableItemAdapter
        extends AbstractExpandableItemAdapter<MyExpandableItemAdapter.MyGroupViewHolder, MyExpandableItemAdapter.MyChildViewHolder> {
    private static final String TAG = "MyExpandableItemAdapter";

    /**
     * Source of groups, children, ids and counts; every count and item lookup below goes through
     * it.
     */
    private ExpandableDataProvider dataSet;
    /**
     * Serves as the Context for intents and the popup, and starts activities from the click
     * handlers.
     */
    private Activity activity;
    /**
     * Column definitions. Index 0 labels the left column and index 1 the right one, as read by the
     * child header row.
     */
    private final List<ReportProcess1.BodyEntity.DimensionsEntity> dimensions;
    /**
     * Created on the first detail tap and reused for every tap after that.
     */
    private ReportDetailPopup detailPopup;
    /**
     * Id of dimensions[0]. A child whose dimensionId equals it goes in the left column; any other
     * child goes in the right.
     */
    private String dimensionId;

    private interface ExpandableStateListener extends com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants {
    }

    /**
     * Group rows use 0, 1 and 4 and child rows use 2 and 3, so no value is shared between group
     * and child types.
     */
    private static final int TYPE_TOP_PARENT = 0;
    private static final int TYPE_PARENT = 1;
    private static final int TYPE_TOP_CHILD = 2;
    private static final int TYPE_CHILD = 3;
    private static final int TYPE_FOOT = 4;

    /**
     * Base for all group holders. It adds nothing to the library holder, but fixes the adapter's
     * group type parameter.
     */
    public static class MyGroupViewHolder extends AbstractExpandableItemViewHolder {

        public MyGroupViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Base for all child holders, fixing the adapter's child type parameter in the same way.
     */
    public static class MyChildViewHolder extends AbstractExpandableItemViewHolder {

        public MyChildViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Header group row. ButterKnife fills its fields through the matching ViewBinding class.
     */
    public static class TopParentHolder extends MyGroupViewHolder {
        @BindView(R.id.layout_search)
        LinearLayout layoutSearch;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;
        @BindView(R.id.text_detail)
        PFLightTextView textDetail;
        @BindView(R.id.text_see_all)
        PFLightTextView textSeeAll;

        public TopParentHolder(View v) {
            super(v);
            // Looks up every @BindView field in v, so a missing id throws here, at holder
            // creation.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Stage row, used for the groups between the header and the spacer.
     */
    public static class ParentHolder extends MyGroupViewHolder {
        @BindView(R.id.image_back)
        SimpleDraweeView imageBack;
        @BindView(R.id.image_number)
        SimpleDraweeView imageNumber;
        @BindView(R.id.stage_name)
        PFLightTextView stageName;
        @BindView(R.id.stage_describe)
        PFLightTextView stageDescribe;
        @BindView(R.id.container)
        FrameLayout container;

        public ParentHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Spacer row for the last group. It has no bound views.
     */
    public static class FootHolder extends MyGroupViewHolder {

        public FootHolder(View v) {
            super(v);
        }
    }

    /**
     * Holder for the first and last child of a group. childPosition decides which half of its
     * lines is shown.
     */
    public static class TopEndChildHolder extends MyChildViewHolder {
        @BindView(R.id.text_left)
        PFLightTextView textLeft;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.line_left_top_solid)
        View lineLeftTopSolid;
        @BindView(R.id.line_left_top_dash)
        DashLineView lineLeftTopDash;
        @BindView(R.id.line_left_bottom_solid)
        View lineLeftBottomSolid;
        @BindView(R.id.line_left_bottom_dash)
        DashLineView lineLeftBottomDash;

        @BindView(R.id.text_right)
        PFLightTextView textRight;
        @BindView(R.id.layout_right)
        LinearLayout layoutRight;
        @BindView(R.id.line_right_top_solid)
        View lineRightTopSolid;
        @BindView(R.id.line_right_top_dash)
        DashLineView lineRightTopDash;
        @BindView(R.id.line_right_bottom_solid)
        View lineRightBottomSolid;
        @BindView(R.id.line_right_bottom_dash)
        DashLineView lineRightBottomDash;

        public TopEndChildHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for the middle children. It has a title in one column, top and bottom column lines,
     * crossing lines with arrow layouts for a change of column, and a bottom layout with a down
     * arrow for when the next step stays in the same column.
     */
    public static class ChildHolder extends MyChildViewHolder {
        @BindView(R.id.line_left_top_solid)
        View lineLeftTopSolid;
        @BindView(R.id.line_left_top_dash)
        DashLineView lineLeftTopDash;
        @BindView(R.id.line_left_bottom_solid)
        View lineLeftBottomSolid;
        @BindView(R.id.line_left_bottom_dash)
        DashLineView lineLeftBottomDash;

        @BindView(R.id.line_right_top_solid)
        View lineRightTopSolid;
        @BindView(R.id.line_right_top_dash)
        DashLineView lineRightTopDash;
        @BindView(R.id.line_right_bottom_solid)
        View lineRightBottomSolid;
        @BindView(R.id.line_right_bottom_dash)
        DashLineView lineRightBottomDash;

        @BindView(R.id.title_left)
        PFLightTextView titleLeft;
        @BindView(R.id.title_right)
        PFLightTextView titleRight;

        @BindView(R.id.line_left_to_right)
        View lineLeftToRight;
        @BindView(R.id.layout_arrow_rtl)
        RelativeLayout layoutArrowRtl;

        @BindView(R.id.line_right_to_left)
        View lineRightToLeft;
        @BindView(R.id.layout_arrow_ltr)
        RelativeLayout layoutArrowLtr;

        @BindView(R.id.layout_top)
        RelativeLayout layoutTop;

        @BindView(R.id.line_left_dash)
        DashLineView lineLeftDash;
        @BindView(R.id.line_left_solid)
        View lineLeftSolid;
        @BindView(R.id.arrow_down_left)
        ImageView arrowDownLeft;

        @BindView(R.id.line_right_dash)
        DashLineView lineRightDash;
        @BindView(R.id.line_right_solid)
        View lineRightSolid;
        @BindView(R.id.arrow_down_right)
        ImageView arrowDownRight;
        @BindView(R.id.layout_bottom)
        RelativeLayout layoutBottom;

        public ChildHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Reads the dimensions once and caches the left column's id. The provider is not asked for the
     * list again later.
     */
    public MyExpandableItemAdapter(ExpandableDataProvider dataProvider, Activity activity) {
        this.dataSet = dataProvider;
        this.activity = activity;
        dimensions = dataProvider.getDimensions();
        // Any failure here, such as a null or empty list, leaves dimensionId as an empty string so
        // the constructor still completes.
        try {
            dimensionId = dimensions.get(0).dimensionId;
        } catch (Exception e) {
            dimensionId = "";
        }
        // Ids come from getGroupId and getChildId, which must stay unique and stable for each item
        // for this setting to hold.
        setHasStableIds(true);
    }

    /**
     * The library calls this before it toggles a group. It refuses when the data item is already
     * marked expanded, and onBindGroupViewHolder marks childless stage groups expanded, so those
     * are refused once bound. It also refuses when itemView is disabled or not clickable, and the
     * bind code sets clickable to false for each group type. x, y and expand are not consulted.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // 控制哪些item 可以展开   true可展开，false不可展开
        final ExpandableDataProvider.BaseItem itemState = dataSet.getGroupItem(groupPosition);

        if (itemState.isExpanded()) {
            return false;
        }

        // check is enabled
        if (!(holder.itemView.isEnabled() && holder.itemView.isClickable())) {
            return false;
        }

        return true;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Delegates to the provider. With stable ids on, these values must not repeat across
        // groups.
        return dataSet.getGroupItem(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Delegates to the provider; child ids must likewise be unique and stable.
        return dataSet.getChildItem(groupPosition, childPosition).getChildId();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Example with five groups: 0 is the header, 4 is the spacer, and 1 to 3 are stage rows.
        // With a single group, position 0 is the header, because that test comes first.
        if (groupPosition == 0) {
            return TYPE_TOP_PARENT;
        } else if (groupPosition == getGroupCount() - 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_PARENT;
        }
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Both ends share one type and TopEndChildHolder. For example, with five children, 0 and 4
        // are caps and 1 to 3 are ChildHolder rows. With one or two children, every child is a
        // cap.
        if (childPosition == 0 || childPosition == getChildCount(groupPosition) - 1) {
            return TYPE_TOP_CHILD;
        }
        return TYPE_CHILD;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than the header and the spacer, including TYPE_PARENT, gets a stage row.
        if (viewType == TYPE_TOP_PARENT) {
            final View v = inflater.inflate(R.layout.item_report_top, parent, false);
            return new TopParentHolder(v);
        } else if (viewType == TYPE_FOOT) {
            final View v = inflater.inflate(R.layout.foot_space_large, parent, false);
            return new FootHolder(v);
        } else {
            final View v = inflater.inflate(R.layout.item_report_process_1, parent, false);
            return new ParentHolder(v);
        }
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every type other than TYPE_TOP_CHILD gets the middle-row layout.
        if (viewType == TYPE_TOP_CHILD) {
            final View v = inflater.inflate(R.layout.item_report_line_top, parent, false);
            return new TopEndChildHolder(v);
        } else {
            final View v = inflater.inflate(R.layout.item_report_process_2, parent, false);
            return new ChildHolder(v);
        }
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, final int groupPosition, int viewType) {
        // group item

        final ExpandableDataProvider.BaseItem item = dataSet.getGroupItem(groupPosition);
        // Every group item, including the header and the spacer, must be a GroupItemImpl, or this
        // cast throws.
        final ExpandableDataProviderImpl.GroupItemImpl groupItem = (ExpandableDataProviderImpl.GroupItemImpl) item;

        if (holder instanceof TopParentHolder) {
            TopParentHolder holder1 = (TopParentHolder) holder;
            // Opens the search screen. Each bind sets a new listener, replacing the previous one.
            holder1.layoutSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, ReportSearchActivity.class));
                }
            });
            holder1.textTitle.setText(groupItem.name);
            holder1.textDescribe.setText(groupItem.summary);
            // Copied into a final so the listener does not read groupItem later.
            final String description = groupItem.description;
            holder1.textDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first tap builds the popup, so later taps show the description
                    // captured then, even if the header has since been rebound with another one.
                    if (null == detailPopup) {
                        detailPopup = new ReportDetailPopup(activity, description);
                    }
                    detailPopup.show();
                }
            });
            // Keeps the row itself non-clickable, so onCheckCanExpandOrCollapseGroup refuses to
            // toggle it.
            holder1.itemView.setClickable(false);

        } else if (holder instanceof ParentHolder) {
            ParentHolder holder1 = (ParentHolder) holder;
            // refresh the stage images according to the expand state
            {
                // Images and enabled state change only when the 0x80000000 bit of the flags is
                // set. Otherwise they keep whatever this recycled holder showed before. Inside
                // that branch, bit 4 selects the expanded look: background and number icon from
                // imgUrl and iconUrl, with both texts enabled. Otherwise only iconCloseUrl is
                // used, the texts are disabled and the background url stays empty.
                int expandState = holder.getExpandStateFlags();
                String backUrl = "";
                String numberUrl = "";
                if ((expandState & 0x80000000) != 0) {
                    if ((expandState & 4) != 0) {   // 展开
                        backUrl = groupItem.imgUrl;
                        numberUrl = groupItem.iconUrl;
                        holder1.stageName.setEnabled(true);
                        holder1.stageDescribe.setEnabled(true);
                    } else {  // 未展开
                        numberUrl = groupItem.iconCloseUrl;
                        holder1.stageName.setEnabled(false);
                        holder1.stageDescribe.setEnabled(false);
                    }
                    ImageLoader.loadImage(holder1.imageBack, backUrl);
                    ImageLoader.loadImage(holder1.imageNumber, numberUrl);
                }
            }

            // set text
            holder1.stageName.setText(groupItem.name);
            // Unlike the images, the texts are written on every bind, whatever the flags are.
            holder1.stageDescribe.setText(groupItem.summary);
            // Same non-clickable rule as the header row.
            holder1.itemView.setClickable(false);

            // check whether this group has children
            if (getChildCount(groupPosition) == 0) {
                // A stage with no children is marked expanded so the library will not toggle it.
                // Instead, a tap on the container posts an ExpandEvent carrying this group
                // position and the stage's phaseId to the default EventBus.
                item.setExpanded(true);
                final String phaseId = groupItem.phaseId;
                holder1.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ExpandEvent(groupPosition, phaseId));
                    }
                });
            } else {
                // Stages with children are marked collapsed. The listener is removed so a recycled
                // holder does not post an event for a different stage.
                item.setExpanded(false);

                holder1.container.setOnClickListener(null);
            }
            // adjust the item margins
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder1.container.getLayoutParams();
            {
                // The cast above holds only if container is the row's root view. Both branches
                // assign bottomMargin, so a recycled row never keeps a margin from another
                // position. The 15 dp value is converted through DisplayUtils.dp2px.
                if (groupPosition == getGroupCount() - 1) {  // 最后一个
                    lp.bottomMargin = DisplayUtils.dp2px(holder.itemView.getContext(), 15.0F);
                } else {
                    lp.bottomMargin = 0;
                }
            }

        } else if (holder instanceof FootHolder) {
            // The spacer row only needs to be made non-clickable.
            holder.itemView.setClickable(false);
        }

    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, final int groupPosition, int childPosition, int viewType) {
        // A cap row draws only the half of its lines that faces the middle rows, and takes its
        // style from the neighbouring child.
        if (holder instanceof TopEndChildHolder) {
            final TopEndChildHolder holder1 = (TopEndChildHolder) holder;
            // First child. It shows both column names, which needs at least two dimensions because
            // dimensions.get(1) sits outside the try. Its top lines are hidden.
            if (childPosition == 0) {   // 首
                holder1.textLeft.setText(dimensions.get(0).dimensionName);
                holder1.textRight.setText(dimensions.get(1).dimensionName);
                holder1.textLeft.setVisibility(View.VISIBLE);
                holder1.textRight.setVisibility(View.VISIBLE);
                holder1.lineLeftTopDash.setVisibility(View.INVISIBLE);
                holder1.lineLeftTopSolid.setVisibility(View.INVISIBLE);
                holder1.lineRightTopDash.setVisibility(View.INVISIBLE);
                holder1.lineRightTopSolid.setVisibility(View.INVISIBLE);
                // The bottom half follows child 1: left solid with right dashed when child 1 is a
                // left-column step, the reverse otherwise. The try only logs a failure, which
                // leaves the bottom lines as the recycled holder had them.
                ExpandableDataProviderImpl.ChildItemImpl item = (ExpandableDataProviderImpl.ChildItemImpl) dataSet.getChildItem(groupPosition, childPosition + 1);
                try {
                    if (dimensionId.equals(item.dimensionId)) {
                        holder1.lineLeftBottomSolid.setVisibility(View.VISIBLE);
                        holder1.lineRightBottomDash.setVisibility(View.VISIBLE);
                        holder1.lineLeftBottomDash.setVisibility(View.INVISIBLE);
                        holder1.lineRightBottomSolid.setVisibility(View.INVISIBLE);
                    } else {
                        holder1.lineLeftBottomDash.setVisibility(View.VISIBLE);
                        holder1.lineRightBottomSolid.setVisibility(View.VISIBLE);
                        holder1.lineLeftBottomSolid.setVisibility(View.INVISIBLE);
                        holder1.lineRightBottomDash.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Last child. The names and bottom lines are hidden, and the top lines take their
                // style from the child before it, by the same solid and dashed rule.
                holder1.textLeft.setVisibility(View.INVISIBLE);
                holder1.textRight.setVisibility(View.INVISIBLE);
                holder1.lineLeftBottomDash.setVisibility(View.INVISIBLE);
                holder1.lineLeftBottomSolid.setVisibility(View.INVISIBLE);
                holder1.lineRightBottomDash.setVisibility(View.INVISIBLE);
                holder1.lineRightBottomSolid.setVisibility(View.INVISIBLE);
                ExpandableDataProviderImpl.ChildItemImpl item = (ExpandableDataProviderImpl.ChildItemImpl) dataSet.getChildItem(groupPosition, childPosition - 1);
                try {
                    if (dimensionId.equals(item.dimensionId)) {
                        holder1.lineLeftTopSolid.setVisibility(View.VISIBLE);
                        holder1.lineRightTopDash.setVisibility(View.VISIBLE);
                        holder1.lineLeftTopDash.setVisibility(View.INVISIBLE);
                        holder1.lineRightTopSolid.setVisibility(View.INVISIBLE);
                    } else {
                        holder1.lineLeftTopDash.setVisibility(View.VISIBLE);
                        holder1.lineRightTopSolid.setVisibility(View.VISIBLE);
                        holder1.lineLeftTopSolid.setVisibility(View.INVISIBLE);
                        holder1.lineRightTopDash.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof ChildHolder) {
            // Middle child. Worked example, with children [cap, A left, B left, C right, cap] and
            // count 5. A (1) is the first middle child, so it gets no crossing; its next child B
            // is left, so layoutBottom shows the left down arrow. B (2) has C, a right step, next,
            // so layoutBottom is gone; its previous child A is left, so no crossing. C (3) is
            // second to last, so layoutBottom is gone; its previous child B is left, so
            // lineLeftToRight and layoutArrowLtr appear.
            ExpandableDataProviderImpl.ChildItemImpl item = (ExpandableDataProviderImpl.ChildItemImpl) dataSet.getChildItem(groupPosition, childPosition);
            ChildHolder holder1 = (ChildHolder) holder;
            if (dimensionId.equals(item.dimensionId)) {   // 蓝色，左侧item


                // The title reads numName, a dot, then processName. The values are copied into
                // finals for the click handler.
                holder1.titleLeft.setText(item.numName + "." + item.processName);
                final String phaseProcessId = item.processId;
                final String stepNum = item.numName;
                final String stepName = item.processName;
                // Opens ReportDetailActivity for this step with the color extra set to blue; the
                // right column sends yellow instead.
                holder1.titleLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ReportDetailActivity.class);
                        intent.putExtra("phaseProcessId", phaseProcessId);
                        intent.putExtra("stepNum", stepNum);
                        intent.putExtra("stepName", stepName);
                        intent.putExtra("color", "blue");
                        activity.startActivity(intent);
                    }
                });
                holder1.titleLeft.setVisibility(View.VISIBLE);
                holder1.titleRight.setVisibility(View.INVISIBLE);
                // When the next child is the closing cap, there is no next step to connect.
                // layoutBottom is hidden and the bottom lines keep the left-column style.
                if (childPosition + 1 == getChildCount(groupPosition) - 1) { // +1  倒数第二个
                    holder1.lineLeftBottomSolid.setVisibility(View.VISIBLE);
                    holder1.lineRightBottomDash.setVisibility(View.VISIBLE);
                    holder1.lineLeftBottomDash.setVisibility(View.INVISIBLE);
                    holder1.lineRightBottomSolid.setVisibility(View.INVISIBLE);
                    holder1.layoutBottom.setVisibility(View.GONE);
                } else {
                    // This lookup runs only when the next child is itself a middle child, for
                    // example position 3 of 5 when binding 2.
                    ExpandableDataProviderImpl.ChildItemImpl item1 = (ExpandableDataProviderImpl.ChildItemImpl) dataSet.getChildItem(groupPosition, childPosition + 1);
                    if (dimensionId.equals(item1.dimensionId)) { // 下一个还是蓝色
                        holder1.lineLeftBottomSolid.setVisibility(View.VISIBLE);
                        holder1.lineRightBottomDash.setVisibility(View.VISIBLE);
                        holder1.lineLeftBottomDash.setVisibility(View.INVISIBLE);
                        holder1.lineRightBottomSolid.setVisibility(View.INVISIBLE);


                        holder1.lineLeftSolid.setVisibility(View.VISIBLE);
                        holder1.lineRightDash.setVisibility(View.VISIBLE);
                        holder1.lineLeftDash.setVisibility(View.INVISIBLE);
                        holder1.lineRightSolid.setVisibility(View.INVISIBLE);
                        holder1.arrowDownLeft.setVisibility(View.VISIBLE);
                        holder1.arrowDownRight.setVisibility(View.INVISIBLE);
                        // The same-column down arrow appears only when the next step also stays on
                        // the left.
                        holder1.layoutBottom.setVisibility(View.VISIBLE);

                    } else {  // 下一个是黄色
                        holder1.lineLeftBottomSolid.setVisibility(View.VISIBLE);
                        holder1.lineRightBottomDash.setVisibility(View.VISIBLE);
                        holder1.lineLeftBottomDash.setVisibility(View.INVISIBLE);
                        holder1.lineRightBottomSolid.setVisibility(View.INVISIBLE);
                        // A change of column is drawn by the next row's crossing line, so this row
                        // hides its bottom layout.
                        holder1.layoutBottom.setVisibility(View.GONE);

                    }
                }

                // The first middle child follows the header cap, so it gets no crossing line or
                // arrow.
                if (childPosition - 1 == 0) {// -1 正数第二个
                    holder1.lineLeftTopSolid.setVisibility(View.VISIBLE);
                    holder1.lineRightTopDash.setVisibility(View.VISIBLE);
                    holder1.lineLeftTopDash.setVisibility(View.INVISIBLE);
                    holder1.lineRightTopSolid.setVisibility(View.INVISIBLE);

                    holder1.lineLeftToRight.setVisibility(View.INVISIBLE);
                    holder1.lineRightToLeft.setVisibility(View.INVISIBLE);

                    holder1.layoutArrowLtr.setVisibility(View.INVISIBLE);
                    holder1.layoutArrowRtl.setVisibility(View.INVISIBLE);
                } else {
                    // Otherwise the previous child decides. A predecessor in the same column keeps
                    // straight top lines; a right-column predecessor draws lineRightToLeft with
                    // layoutArrowRtl.
                    ExpandableDataProviderImpl.ChildItemImpl item1 = (ExpandableDataProviderImpl.ChildItemImpl) dataSet.getChildItem(groupPosition, childPosition - 1);
                    if (dimensionId.equals(item1.dimensionId)) {// 上一个还是蓝色
                        holder1.lineLeftTopSolid.setVisibility(View.VISIBLE);
                        holder1.lineRightTopDash.setVisibility(View.VISIBLE);
                        holder1.lineLeftTopDash.setVisibility(View.INVISIBLE);
                        holder1.lineRightTopSolid.setVisibility(View.INVISIBLE);

                        holder1.lineLeftToRight.setVisibility(View.INVISIBLE);
                        holder1.lineRightToLeft.setVisibility(View.INVISIBLE);

                        holder1.layoutArrowLtr.setVisibility(View.INVISIBLE);
                        holder1.layoutArrowRtl.setVisibility(View.INVISIBLE);

                    } else {  // 上一个是黄色
                        holder1.lineLeftTopDash.setVisibility(View.VISIBLE);
                        holder1.lineRightTopSolid.setVisibility(View.VISIBLE);
                        holder1.lineLeftTopSolid.setVisibility(View.INVISIBLE);
                        holder1.lineRightTopDash.setVisibility(View.INVISIBLE);

                        holder1.lineRightToLeft.setVisibility(View.VISIBLE);
                        holder1.layoutArrowRtl.setVisibility(View.VISIBLE);

                        holder1.lineLeftToRight.setVisibility(View.INVISIBLE);
                        holder1.layoutArrowLtr.setVisibility(View.INVISIBLE);

                    }
                }
            } else {  // 黄色，右侧item
                holder1.lineLeftTopDash.setVisibility(View.VISIBLE);
                holder1.lineRightTopSolid.setVisibility(View.VISIBLE);
                holder1.lineLeftTopSolid.setVisibility(View.INVISIBLE);
                holder1.lineRightTopDash.setVisibility(View.INVISIBLE);

                // Same title format as the left column.
                holder1.titleRight.setText(item.numName + "." + item.processName);
                final String phaseProcessId = item.processId;
                final String stepNum = item.numName;
                final String stepName = item.processName;
                holder1.titleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ReportDetailActivity.class);
                        intent.putExtra("phaseProcessId", phaseProcessId);
                        intent.putExtra("stepNum", stepNum);
                        intent.putExtra("stepName", stepName);
                        intent.putExtra("color", "yellow");
                        activity.startActivity(intent);
                    }
                });
                holder1.titleRight.setVisibility(View.VISIBLE);
                holder1.titleLeft.setVisibility(View.INVISIBLE);
                // Mirrors the left branch: before the closing cap there is no bottom layout.
                if (childPosition + 1 == getChildCount(groupPosition) - 1) { // +1  倒数第二个
                    holder1.lineLeftBottomDash.setVisibility(View.VISIBLE);
                    holder1.lineRightBottomSolid.setVisibility(View.VISIBLE);
                    holder1.lineLeftBottomSolid.setVisibility(View.INVISIBLE);
                    holder1.lineRightBottomDash.setVisibility(View.INVISIBLE);
                    holder1.layoutBottom.setVisibility(View.GONE);
                } else {
                    ExpandableDataProviderImpl.ChildItemImpl item1 = (ExpandableDataProviderImpl.ChildItemImpl) dataSet.getChildItem(groupPosition, childPosition + 1);
                    if (dimensionId.equals(item1.dimensionId)) { // 下一个蓝色
                        holder1.lineLeftBottomDash.setVisibility(View.VISIBLE);
                        holder1.lineRightBottomSolid.setVisibility(View.VISIBLE);
                        holder1.lineLeftBottomSolid.setVisibility(View.INVISIBLE);
                        holder1.lineRightBottomDash.setVisibility(View.INVISIBLE);
                        // The next step moves left and its own row draws the crossing, so this
                        // row's bottom layout is hidden.
                        holder1.layoutBottom.setVisibility(View.GONE);
                    } else {  // 下一个也是黄色
                        holder1.lineLeftBottomDash.setVisibility(View.VISIBLE);
                        holder1.lineRightBottomSolid.setVisibility(View.VISIBLE);
                        holder1.lineLeftBottomSolid.setVisibility(View.INVISIBLE);
                        holder1.lineRightBottomDash.setVisibility(View.INVISIBLE);

                        holder1.lineLeftDash.setVisibility(View.VISIBLE);
                        holder1.lineRightSolid.setVisibility(View.VISIBLE);
                        holder1.lineLeftSolid.setVisibility(View.INVISIBLE);
                        holder1.lineRightDash.setVisibility(View.INVISIBLE);
                        holder1.arrowDownRight.setVisibility(View.VISIBLE);
                        holder1.arrowDownLeft.setVisibility(View.INVISIBLE);
                        // Shows the down arrow on the right when the next step stays in the right
                        // column.
                        holder1.layoutBottom.setVisibility(View.VISIBLE);
                    }
                }
                // The first middle child gets no crossing.
                if (childPosition - 1 == 0) {// -1 正数第二个
                    holder1.lineLeftTopDash.setVisibility(View.VISIBLE);
                    holder1.lineRightTopSolid.setVisibility(View.VISIBLE);
                    holder1.lineLeftTopSolid.setVisibility(View.INVISIBLE);
                    holder1.lineRightTopDash.setVisibility(View.INVISIBLE);

                    holder1.lineLeftToRight.setVisibility(View.INVISIBLE);
                    holder1.lineRightToLeft.setVisibility(View.INVISIBLE);

                    holder1.layoutArrowLtr.setVisibility(View.INVISIBLE);
                    holder1.layoutArrowRtl.setVisibility(View.INVISIBLE);
                } else {
                    ExpandableDataProviderImpl.ChildItemImpl item1 = (ExpandableDataProviderImpl.ChildItemImpl) dataSet.getChildItem(groupPosition, childPosition - 1);
                    // A left-column predecessor is joined by lineLeftToRight and layoutArrowLtr.
                    if (dimensionId.equals(item1.dimensionId)) {// 上一个蓝色
                        holder1.lineLeftTopSolid.setVisibility(View.VISIBLE);
                        holder1.lineRightTopDash.setVisibility(View.VISIBLE);
                        holder1.lineLeftTopDash.setVisibility(View.INVISIBLE);
                        holder1.lineRightTopSolid.setVisibility(View.INVISIBLE);

                        holder1.lineLeftToRight.setVisibility(View.VISIBLE);
                        holder1.layoutArrowLtr.setVisibility(View.VISIBLE);

                        holder1.lineRightToLeft.setVisibility(View.INVISIBLE);
                        holder1.layoutArrowRtl.setVisibility(View.INVISIBLE);
                    } else {  // 上一个也是黄色
                        holder1.lineLeftTopDash.setVisibility(View.VISIBLE);
                        holder1.lineRightTopSolid.setVisibility(View.VISIBLE);
                        holder1.lineLeftTopSolid.setVisibility(View.INVISIBLE);
                        holder1.lineRightTopDash.setVisibility(View.INVISIBLE);

                        holder1.lineLeftToRight.setVisibility(View.INVISIBLE);
                        holder1.lineRightToLeft.setVisibility(View.INVISIBLE);

                        holder1.layoutArrowLtr.setVisibility(View.INVISIBLE);
                        holder1.layoutArrowRtl.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public int getGroupCount() {
        // Delegates to the provider. The header and the spacer are counted here, which is why
        // getGroupItemViewType treats the last position as the spacer.
        return dataSet.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Counts the caps too. getChildItemViewType and the middle-row checks compare positions
        // against this value minus one.
        return dataSet.getChildCount(groupPosition);
    }
}
