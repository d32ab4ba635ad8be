/*
 * Builds a filter popup that fills most of the screen. It shows groups of tags, each a grid of
 * tags you can switch on and off, and reports the choice over EventBus. The constructor inflates
 * the layout, binds the views, sizes the content and calls initTagGroups, which fills the
 * per-group maps and then adds one group layout per tag group, each holding its tag items. A tag's
 * enabled state doubles as its selected state, and the click handlers keep groupAllViews,
 * groupSelectedIds, selectedGroupIds and groupTagViews in step with it. Groups of six or more tags
 * get an arrow that animates the grid between two rows and a taller height; confirm joins the
 * stored ids into strings and posts a DesignToolTagEvent, and reset clears them.
 */
package com.zendeza.zhuyitai.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.DesignToolClassTag;
import com.zendeza.zhuyitai.bean.eventbus.DesignToolTagEvent;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScreenDesignToolPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.title)
    PFLightTextView title;
    @BindView(R.id.layout_tags)
    LinearLayout layoutTags;
    @BindView(R.id.reset)
    PFLightTextView reset;
    @BindView(R.id.confirm)
    PFLightTextView confirm;

    private LinearLayout contentView;

    /**
     * Height in pixels of one tag item, measured from the first item inflated; 0 means not yet
     * measured, and both the collapsed and expanded grid heights are multiples of it.
     */
    private int itemHeight;

    private final List<DesignToolClassTag.BodyBean.TagListBean> tagGroups;

    /**
     * Indexed by group position: the group's "全部" view, which stays null if the group has none,
     * and whether the group's grid is currently expanded.
     */
    private TextView[] groupAllViews;
    private boolean[] groupExpanded;
    /**
     * groupSelectedIds holds the tag ids picked in each group, selectedGroupIds holds the group
     * ids whose "全部" is on, and groupTagViews holds each group's enabled tag views so they can be
     * switched off together.
     */
    private HashMap<Integer, ArrayList<String>> groupSelectedIds = new HashMap<>();
    private ArrayList<String> selectedGroupIds = new ArrayList<>();
    private HashMap<Integer, ArrayList<TextView>> groupTagViews = new HashMap<>();
    /**
     * Passed unchanged into the posted DesignToolTagEvent.
     */
    private int type;
    private Activity activity;

    public ScreenDesignToolPopup(Activity activity, List<DesignToolClassTag.BodyBean.TagListBean> tagGroups, int type) {
        super(activity);
        this.activity = activity;
        this.tagGroups = tagGroups;
        this.type = type;
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_design_tool_tags,
                getRootView(), false);
        ButterKnife.bind(this, contentView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        int topMargin = DisplayUtils.dp2px(activity, 115.0F);
        // The content fills the screen below the status bar, less a 115dp gap; for example a
        // 1920px screen with a 72px status bar at density 3 (115dp = 345px) gives 1503px.
        params.height =
                DisplayUtils.getScreenHeight(activity) - StatusBarUtils.getStatusBarHeight(activity) - topMargin;
        setAnimationStyle(R.style.Animation_CustomPopup);

        // Runs after ButterKnife.bind because each group layout is added to the bound layoutTags.
        initTagGroups();
    }

    /**
     * 设置LayoutTransition来自动完成View的增删过程中的Bound Animator
     */
    private void enableLayoutTransition(ViewGroup viewGroup) {
        LayoutTransition layoutTransition = new LayoutTransition();
        // 修改appearing的animator
        layoutTransition.setAnimator(LayoutTransition.APPEARING, layoutTransition.getAnimator(LayoutTransition.APPEARING));
        viewGroup.setLayoutTransition(layoutTransition);
    }

    private void addTagItem(final GridLayout gridLayout, final int groupIndex, final DesignToolClassTag.BodyBean
            .TagListBean.TagsBean
                                    itemTags, final String groupId) {
        final LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout
                .item_active_screen, gridLayout, false);
        com.zhy.autolayout.utils.AutoUtils.auto(itemLayout);
        // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural height; this
        // runs once, for the first item of the first group that has tags.
        if (itemHeight == 0) {
            itemLayout.measure(0, 0);
            itemHeight = itemLayout.getMeasuredHeight();
        }

        final TextView textView = (TextView) itemLayout.findViewById(R.id.text_item);
        textView.setText(itemTags.tag_name);

        // The tag named "全部" becomes the group's select-all entry, and the click handler
        // recognises it by comparing view identity.
        if ("全部".equals(itemTags.tag_name)) {
            groupAllViews[groupIndex] = textView;
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking "全部" toggles it. Turning it off drops the group id. Turning it on
                // records the group id, empties the group's picked tag ids and disables its
                // tracked tag views, so "全部" and single tags are not on together.
                if (textView == groupAllViews[groupIndex]) {
                    LogUtils.logLong("点击了全部");
                    //点击了全部
                    if (groupAllViews[groupIndex].isEnabled()) {
                        LogUtils.logLong("取消全部");
                        //全部状态面
                        groupAllViews[groupIndex].setEnabled(false);
                        selectedGroupIds.remove(groupId);
                        groupSelectedIds.get(groupIndex).clear();
                    } else {
                        LogUtils.logLong("选中全部");
                        //不是全部状态
                        groupAllViews[groupIndex].setEnabled(true);
                        selectedGroupIds.add(groupId);
                        groupSelectedIds.get(groupIndex).clear();

                        ArrayList<TextView> arrayList = groupTagViews.get(groupIndex);
                        for (TextView tv : arrayList) {
                            tv.setEnabled(false);
                        }
                    }

                } else {
                    // Picking a single tag first switches "全部" off and clears the group's ids,
                    // then toggles this tag, adding or removing both its id and its view; every
                    // click reads groupAllViews[groupIndex], so the handler relies on the group
                    // having a "全部" tag.
                    if (groupAllViews[groupIndex].isEnabled()) {
                        groupAllViews[groupIndex].setEnabled(false);
                        groupSelectedIds.get(groupIndex).clear();
                        selectedGroupIds.remove(groupId);
                        LogUtils.logLong("点别的取消全部");
                    }
                    if (textView.isEnabled()) {
                        textView.setEnabled(false);
                        groupSelectedIds.get(groupIndex).remove(itemTags.tag_id);
                        groupTagViews.get(groupIndex).remove(textView);
                    } else {
                        textView.setEnabled(true);
                        groupSelectedIds.get(groupIndex).add(itemTags.tag_id);
                        groupTagViews.get(groupIndex).add(textView);
                    }
                }
            }
        });

        gridLayout.addView(itemLayout);
    }

    private void addTagGroup(DesignToolClassTag.BodyBean.TagListBean itemGroup, final int groupIndex) {
        LinearLayout groupLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout
                .item_popup_design_tag_layout, layoutTags, false);
        TextView tvGroupName = (PFLightTextView) groupLayout.findViewById(R.id.text_title);
        final ImageView moreView = (ImageView) groupLayout.findViewById(R.id.more_class);
        final GridLayout gridLayout = (GridLayout) groupLayout.findViewById(R.id.grid_class);

        tvGroupName.setText(itemGroup.tagGroupName);

        // Items are added before the grid is sized, so the first addTagItem call has measured
        // itemHeight by the time it is used below.
        for (int i = 0; i < itemGroup.tags.size(); i++) {
            addTagItem(gridLayout, groupIndex, itemGroup.tags.get(i), itemGroup.tagGroupId);
        }

        // A collapsed grid shows two item rows; for example an itemHeight of 40 gives 80.
        gridLayout.getLayoutParams().height = itemHeight * 2;
        // Only groups with six or more tags get the expand arrow; smaller groups stay at the
        // two-row height.
        if (itemGroup.tags.size() >= 6) {
            moreView.setVisibility(View.VISIBLE);

            final int count = itemGroup.tags.size();

            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded height is itemHeight * (count + 3) / 3 with integer division;
                    // for example 7 tags at 40px give 400 / 3 = 133.
                    final int viewHeight = itemHeight * (count + 3) / 3;
                    animateGroupHeight(moreView, gridLayout, groupIndex, viewHeight);
                }
            });
        }

        layoutTags.addView(groupLayout);
    }

    private void initTagGroups() {

        groupAllViews = new TextView[tagGroups.size()];
        groupExpanded = new boolean[tagGroups.size()];
        for (int i = 0; i < tagGroups.size(); i++) {
            groupExpanded[i] = false;
            groupSelectedIds.put(i, new ArrayList<String>());
            groupTagViews.put(i, new ArrayList<TextView>());
        }

        for (int i = 0; i < tagGroups.size(); i++) {
            addTagGroup(tagGroups.get(i), i);
        }
    }


    /**
     * Runs two 360 ms animations: the arrow turns 180° about the X axis, and the grid's layout
     * height moves between two rows and viewHeight, being set and re-laid-out on each frame. Both
     * animations attach ClickableAnimatorListener to the arrow, so the arrow ignores clicks while
     * they run.
     */
    public void animateGroupHeight(final View view, final GridLayout gridLayout, int groupIndex, final int
            viewHeight) {
        com.nineoldandroids.view.ViewPropertyAnimator
                .animate(view)
                .rotationXBy(180.0F)
                .setDuration(360L)
                .setListener(new ClickableAnimatorListener(view))
                .start();

        com.nineoldandroids.animation.ValueAnimator heightAnimator;
        // A collapsed group grows on an accelerating curve, and an expanded group shrinks on a
        // decelerating one.
        if (!groupExpanded[groupIndex]) {
            heightAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(itemHeight * 2, viewHeight);
            heightAnimator.setInterpolator(new AccelerateInterpolator());

        } else {
            heightAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(viewHeight, itemHeight * 2);
            heightAnimator.setInterpolator(new DecelerateInterpolator());
        }

        heightAnimator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                gridLayout.getLayoutParams().height = animatedValue;
                gridLayout.requestLayout();
            }
        });
        heightAnimator.addListener(new ClickableAnimatorListener(view));
        heightAnimator.setDuration(360L);
        heightAnimator.start();
        // The flag flips as soon as the animation starts, so the next click runs in the opposite
        // direction.
        groupExpanded[groupIndex] = !groupExpanded[groupIndex];
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    @OnClick({R.id.image_close, R.id.reset, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                // Close and confirm both dismiss after 200 ms, through a Handler on the calling
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200L);
                break;
            case R.id.reset:
                // Reset disables every "全部" view and every tracked tag view, then empties the
                // group id list and each group's tag id list; the maps keep their keys.
                for (TextView view2 : groupAllViews) {
                    view2.setEnabled(false);
                }

                for (Integer key : groupTagViews.keySet()) {
                    ArrayList<TextView> groupList = groupTagViews.get(key);
                    for (TextView tagView : groupList) {
                        tagView.setEnabled(false);
                    }
                }

                selectedGroupIds.clear();
                for (Integer key : groupSelectedIds.keySet()) {
                    groupSelectedIds.get(key).clear();
                }

                break;
            case R.id.confirm:
                // Each id is followed by a comma, so group ids g1 and g2 give "g1,g2,"; with
                // nothing picked both strings are empty, and tag ids follow the HashMap's key
                // iteration order.
                StringBuilder gtgIds = new StringBuilder();
                for (String id : selectedGroupIds) {
                    gtgIds.append(id);
                    gtgIds.append(",");
                }

                StringBuilder tagIds = new StringBuilder();
                for (Integer key : groupSelectedIds.keySet()) {
                    ArrayList<String> ids = groupSelectedIds.get(key);
                    for (String id : ids) {
                        tagIds.append(id);
                        tagIds.append(",");
                    }
                }
                EventBus.getDefault().post(new DesignToolTagEvent(type, gtgIds.toString(), tagIds.toString()));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200L);

                break;
        }
    }


    // 动画期间禁止点击该View
    static class ClickableAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
        private View view;

        public ClickableAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

        }

        @Override
        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

        }

        @Override
        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
            // The arrow and the height animators in animateGroupHeight share one view, so
            // whichever of them ends first makes it clickable again.
            view.setClickable(false);
        }

        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            view.setClickable(true);
        }
    }
}
