/*
 * Shows a filter sheet whose height is the screen height minus the status bar and a 115 dp offset.
 * When type is 0 it builds one section per classify, each a three-column grid of tags; tapping a
 * tag toggles its enabled look and adds or removes its dictId in per-section lists keyed by
 * classify index. Execute type, start and end dates and a status filter are single choices kept in
 * string fields and shown through the enabled state of their labels. Confirm joins the selected
 * ids, posts a ScreenStandardEvent on the default EventBus with the other choices and dismisses
 * 200 ms later; reset restores every default.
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
import com.zendeza.zhuyitai.bean.StandardClassify;
import com.zendeza.zhuyitai.bean.eventbus.ScreenStandardEvent;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ScreenStandardPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    private LinearLayout rootLayout;

    private Activity activity;

    /**
     * Categories to render; only initClassifies reads them, so they appear only when type is 0.
     */
    private ArrayList<StandardClassify.BodyBean.StandardClassifysBean> classifies;

    /**
     * Selected dictIds per classify index. The lists exist only after initClassifies, so for any
     * other type both maps stay empty and confirm sends an empty id string.
     */
    private HashMap<Integer, ArrayList<String>> selectedIds = new HashMap<>();
    /**
     * Tag views currently marked selected, per classify index; reset walks these to clear the
     * highlight.
     */
    private HashMap<Integer, ArrayList<TextView>> selectedViews = new HashMap<>();

    /**
     * "1" or "2", as set by setExecuteType; starts at "1" to match the label enabled in the
     * constructor.
     */
    private String executeType = "1";
    private String startDate = "";
    private String endDate = "";
    private String statusFilter = "";

    /**
     * Built on the first showDatePicker call and then shared by both date fields.
     */
    private DateTimePicker datePicker;

    /**
     * One flag per classify, true while its grid is expanded; allocated only by initClassifies.
     */
    private boolean[] expanded;

    /**
     * Natural height of one tag item, measured once from the first item inflated and shared by
     * every section; 0 until then.
     */
    private int itemHeight;

    private int type;

    @BindView(R.id.reset)
    PFLightTextView reset;

    @BindView(R.id.confirm)
    PFLightTextView confirm;

    @BindView(R.id.layout_class)
    LinearLayout layoutClass;

    @BindView(R.id.text_execute)
    PFLightTextView textExecute;

    @BindView(R.id.text_update)
    PFLightTextView textUpdate;

    @BindView(R.id.text_title3)
    PFLightTextView textTitle3;

    @BindView(R.id.text_date1)
    PFLightTextView textDate1;

    @BindView(R.id.text_date2)
    PFLightTextView textDate2;

    @BindView(R.id.text_status_all)
    PFLightTextView textStatusAll;

    @BindView(R.id.text_status_force)
    PFLightTextView textStatusForce;

    @BindView(R.id.text_status_abolish)
    PFLightTextView textStatusAbolish;

    public ScreenStandardPopup(Activity activity, ArrayList<StandardClassify.BodyBean.StandardClassifysBean> classifies, int type) {
        super(activity);

        this.activity = activity;
        this.classifies = classifies;
        this.type = type;
        // Passing getRootView() as parent with attachToRoot false gives rootLayout layout params without
        // attaching it. The cast below needs those to be FrameLayout.LayoutParams.
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_screen_standard, getRootView(), false);
        ButterKnife.bind(this, rootLayout);

        // The height set here fixes the sheet size, e.g. 1920 − 72 − 345 = 1503 px for a 1920 px
        // screen, a 72 px status bar and a 115 dp offset of 345 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        int diff = DisplayUtils.dp2px(this.activity, 115);
        layoutParams.height = DisplayUtils.getScreenHeight(this.activity)- StatusBarUtils.getStatusBarHeight(this.activity) - diff;

        setAnimationStyle(R.style.Animation_CustomPopup);

        // Other types show no classify sections, so expanded stays null and selectedIds stays
        // empty.
        if (type == 0) {
            initClassifies();
        }

        // Marks the defaults executeType "1" and statusFilter "" as chosen; for these labels,
        // enabled is the selected look.
        textExecute.setEnabled(true);
        textStatusAll.setEnabled(true);
    }

    /**
     * Keeps exactly one of the three status labels enabled. Any value other than "" and "1"
     * selects abolish and stores "0".
     */
    private void setStatusFilter(String status) {
        if ("".equals(status)) {
            textStatusAll.setEnabled(true);
            textStatusForce.setEnabled(false);
            textStatusAbolish.setEnabled(false);

            statusFilter = "";
        } else {
            if ("1".equals(status)) {
                textStatusForce.setEnabled(true);
                textStatusAll.setEnabled(false);
                textStatusAbolish.setEnabled(false);

                statusFilter = "1";
            } else {
                textStatusAbolish.setEnabled(true);
                textStatusAll.setEnabled(false);
                textStatusForce.setEnabled(false);

                statusFilter = "0";
            }
        }
    }

    /**
     * The per-index lists must exist before any tag is tapped, because the tag listeners call
     * selectedIds.get(position) and selectedViews.get(position) with no null check.
     */
    private void initClassifies() {
        expanded = new boolean[classifies.size()];
        for (int i = 0; i < classifies.size(); i++) {
            expanded[i] = false;
            selectedIds.put(i, new ArrayList<String>());
            selectedViews.put(i, new ArrayList<TextView>());
        }

        for (int i = 0; i < classifies.size(); i++) {
            addClassifyTag(classifies.get(i), i);
        }
    }

    /**
     * Installs a LayoutTransition whose APPEARING animator is set to its own default, so children
     * added to container animate in.
     */
    private void enableLayoutTransition(ViewGroup container) {
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, transition.getAnimator(LayoutTransition.APPEARING));
        container.setLayoutTransition(transition);
    }

    private void addChildItem(final GridLayout gridLayout, final int position, final StandardClassify.BodyBean.StandardClassifysBean.ChildrenBean child, final String parentId) {
        final LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_standard_screen, gridLayout, false);
        // Three items per row
        float itemViewWidth = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 45)) / 3.0f;
        // E.g. a 1080 px screen with the 45 dp margin at 135 px gives (1080 − 135) / 3 = 315 px
        // per item; the cast drops any fraction.
        root.getLayoutParams().width = (int) itemViewWidth;

        // measure(0, 0) passes UNSPECIFIED specs, giving the item's unconstrained height; this one
        // value later sets every grid's collapsed and expanded height.
        if (itemHeight == 0) {
            root.measure(0, 0);
            itemHeight = root.getMeasuredHeight();
        }

        final TextView textView = (TextView) root.findViewById(R.id.text_item);
        textView.setText(child.dictName);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabled means selected, so a tap flips the state and keeps both per-index lists
                // in step with it; remove() drops the first equal dictId.
                if (textView.isEnabled()) {
                    textView.setEnabled(false);

                    selectedIds.get(position).remove(child.dictId);
                    selectedViews.get(position).remove(textView);
                } else {
                    textView.setEnabled(true);

                    selectedIds.get(position).add(child.dictId);
                    selectedViews.get(position).add(textView);
                }
            }
        });

        gridLayout.addView(root);
    }

    /**
     * Inflates one titled section for a classify, fills its grid with child tags and sets the grid
     * height from itemHeight, which the child loop has just measured.
     */
    private void addClassifyTag(StandardClassify.BodyBean.StandardClassifysBean classify, final int position) {
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_popup_standard_tag_layout, layoutClass, false);

        TextView textTitle = (PFLightTextView) root.findViewById(R.id.text_title);
        final ImageView imageView = (ImageView) root.findViewById(R.id.more_class);
        final GridLayout gridLayout = (GridLayout) root.findViewById(R.id.grid_class);
        textTitle.setText(classify.dictName);

        for (int i = 0; i < classify.children.size(); i++) {
            addChildItem(gridLayout, position, classify.children.get(i), classify.dictId);
        }

        // Six or more children start at two rows with the more_class image shown. Fewer children
        // get the height of the rows they fill and no toggle.
        if (classify.children.size() >= 6) {
            // E.g. itemHeight 100 px clips the grid to 200 px, showing the first six tags.
            gridLayout.getLayoutParams().height = itemHeight * 2;
            imageView.setVisibility(View.VISIBLE);

            final int childCount = classify.children.size();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanded height: three items per row, one row added
                    int finalHeight = itemHeight * (childCount + 3) / 3;

                    // E.g. itemHeight 100 and childCount 7 give 100 * 10 / 3 = 333 px; multiplying
                    // first means the result is not rounded to whole rows.
                    toggleExpand(imageView, gridLayout, position, finalHeight);
                }
            });
        } else {
            // Four or five children need two rows, one to three need one. With no children the
            // grid still gets itemHeight, which is 0 if no tag has been inflated yet.
            gridLayout.getLayoutParams().height = classify.children.size() > 3 ? itemHeight * 2 : itemHeight;
        }


        layoutClass.addView(root);
    }

    /**
     * Keeps one of the two execute labels enabled and changes the date section title to match; any
     * value other than "1" stores "2".
     */
    private void setExecuteType(String executeType) {
        if ("1".equals(executeType)) {
            textExecute.setEnabled(true);
            textUpdate.setEnabled(false);

            this.executeType = "1";

            textTitle3.setText("实施时间");
        } else {
            textUpdate.setEnabled(true);
            textExecute.setEnabled(false);

            this.executeType = "2";

            textTitle3.setText("更新时间");
        }
    }

    /**
     * Flips the arrow 180° about X and animates the grid height between the two-row height set in
     * addClassifyTag and finalHeight over 360 ms. Both animations lock the arrow's clicks while
     * they run. The flag flips right after start, so it already gives the direction of the next
     * toggle.
     */
    public void toggleExpand(View imageView, final GridLayout container, int position, int finalHeight) {
        com.nineoldandroids.view.ViewPropertyAnimator.animate(imageView)
                .rotationXBy(180)
                .setDuration(360)
                .setListener(new ClickLockAnimatorListener(imageView))
                .start();

        com.nineoldandroids.animation.ValueAnimator animator;
        if (!expanded[position]) {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{itemHeight * 2, finalHeight});
            animator.setInterpolator(new AccelerateInterpolator());
        } else {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{finalHeight, itemHeight * 2});
            animator.setInterpolator(new DecelerateInterpolator());
        }

        animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                // Changing the params alone does not relayout; requestLayout applies the new
                // height on each frame.
                container.getLayoutParams().height = value;
                container.requestLayout();
            }
        });
        animator.addListener(new ClickLockAnimatorListener(imageView));
        animator.setDuration(360);
        animator.start();

        expanded[position] = !expanded[position];
    }

    /**
     * The listener is replaced on every call, so the isStart of the latest call decides which
     * field receives the pick.
     */
    public void showDatePicker(final boolean isStart) {
        if (datePicker == null) {
            datePicker = new DateTimePicker(activity, 6);
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Years run from 2015 to two past the current one; the first open selects today at
            // 00:00, with MONTH shifted from zero-based to 1–12.
            datePicker.setYearRange(2015, year + 2);
            datePicker.setSelectedDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        }

        datePicker.setPickListener(new DateTimePicker.FullPickListener() {
            @Override
            public void onFullPicked(String year, String month, String day, String hour, String minute) {
                // Fields are joined with hyphens as the picker supplies them; no padding is added
                // here.
                String date = year + "-" + month + "-" + day ;
                if (isStart) {
                    startDate = date;
                    textDate1.setText(date);
                } else {
                    endDate = date;
                    textDate2.setText(date);
                }
            }
        });
        datePicker.show();
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

    @OnClick({R.id.reset, R.id.confirm, R.id.layout_execute, R.id.layout_update, R.id.text_date1, R.id.text_date2, R.id.layout_status_all, R.id.layout_status_force, R.id.layout_status_abolish, R.id.image_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset:
                // Reset clears the highlight of every selected tag and empties the id lists, then
                // restores execute type "1", clears both dates and selects all statuses.
                for (Integer pos : selectedViews.keySet()) {
                    for (TextView textView : selectedViews.get(pos)) {
                        textView.setEnabled(false);
                    }
                }
                for (Integer pos : selectedIds.keySet()) {
                    selectedIds.get(pos).clear();
                }

                setExecuteType("1");

                textDate1.setText("");
                textDate2.setText("");

                startDate = "";
                endDate = "";

                setStatusFilter("");
                break;
            case R.id.confirm:

                StringBuilder stringBuilder = new StringBuilder();
                // Every selected id is followed by a comma, e.g. ids 12 and 15 give "12,15,".
                // Sections follow the HashMap's key order, and nothing selected gives "".
                for (Integer pos : selectedIds.keySet()) {
                    for (String id : selectedIds.get(pos)) {
                        stringBuilder.append(id).append(",");
                    }
                }

                EventBus.getDefault().post(new ScreenStandardEvent(type, stringBuilder.toString(), executeType, startDate, endDate, statusFilter));

                // The event is posted first; dismiss() then runs 200 ms later on this thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
            case R.id.layout_execute:
                setExecuteType("1");
                break;
            case R.id.layout_update:
                setExecuteType("2");
                break;
            case R.id.text_date1:
                showDatePicker(true);
                break;
            case R.id.text_date2:
                showDatePicker(false);
                break;
            case R.id.layout_status_all:
                setStatusFilter("");
                break;
            case R.id.layout_status_force:
                setStatusFilter("1");
                break;
            case R.id.layout_status_abolish:
                setStatusFilter("0");
                break;
            // Closes without posting an event, so no choice made here reaches subscribers.
            case R.id.image_close:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
        }
    }

    /**
     * Makes the given view unclickable from an animation's start until its end, so the arrow
     * cannot start a second toggle mid-animation.
     */
    static class ClickLockAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

        private View view;

        public ClickLockAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

        }

        @Override
        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
        }

        @Override
        public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
            view.setClickable(false);
        }

        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
            view.setClickable(true);
        }
    }
}
