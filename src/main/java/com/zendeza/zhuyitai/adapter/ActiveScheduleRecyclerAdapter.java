/*
 * Shows an activity's schedule in a RecyclerView: a registration-time header at position 0, a grid
 * of selectable dates at position 1, one row per schedule entry after that, and a no-data footer
 * at the end. Tapping a date marks it selected and passes its calendar entity to the owning
 * fragment's selectCalendar. Tapping an entry opens ScheduleDetailActivity with the entry's forum
 * id and the date selected at that moment. The date grid is filled once, tracked by dateBound.
 * When it holds more than six dates it starts collapsed to two rows, with an arrow that animates
 * it open and shut.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.text.TextUtils;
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

import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.ActiveScheduleList;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.fragment.ActiveScheduleFragment;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ScheduleDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActiveScheduleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATE = 1;
    private static final int TYPE_SCHEDULE = 2;
    private static final int TYPE_NO_DATA = 3;
    private static final int TYPE_REGISTER_TIME = 4;
    /**
     * Null lists are replaced by new empty lists in the constructor, and replaceData only assigns
     * non-null lists, so scheduleList is never null.
     */
    private List<ActiveScheduleList.BodyEntity> scheduleList;
    private List<ActiveDetail.BodyEntity.ActiveEntity.CalendarsScheduleEntity> dateList;
    private LayoutInflater inflater;
    /**
     * Height in pixels of one date cell, measured from the first cell inflated and reused for
     * every grid height; 0 means it has not been measured yet.
     */
    private int itemHeight;
    /**
     * Set once the date grid has been filled, so rebinding position 1 does not add the cells
     * again.
     */
    private boolean dateBound = false;
    /**
     * Whether the date grid is currently open to its full height; flipped on every
     * toggleGridExpand call.
     */
    private boolean expanded = false;
    /**
     * Held weakly, so the adapter does not keep the fragment alive.
     */
    private WeakReference<ActiveScheduleFragment> fragmentRef;
    /**
     * Calendar day string of the selected date, sent as the date extra when an entry is tapped; it
     * starts as the first date in the grid.
     */
    private String selectedDate;
    /**
     * Last visibility chosen for the expand arrow, reapplied on later binds once the grid is
     * built.
     */
    private int moreVisibility = View.VISIBLE;
    /**
     * Cell text currently shown as selected; it is disabled when another cell is tapped.
     */
    private TextView selectedDateView;
    private String registerTime, registerDescribe;
    private ActiveDetail.BodyEntity.ActiveEntity.CalendarsScheduleEntity selectedDateEntity;

    /**
     * Takes the inflater from the fragment's activity, so the fragment must be attached when the
     * adapter is built. Non-null lists are kept by reference, not copied.
     */
    public ActiveScheduleRecyclerAdapter(ActiveScheduleFragment fragment, List<ActiveScheduleList.BodyEntity> scheduleList, List<ActiveDetail.BodyEntity.ActiveEntity.CalendarsScheduleEntity> dateList, String registerTime, String registerDescribe) {
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.fragmentRef = new WeakReference<>(fragment);
        this.scheduleList = scheduleList;
        this.dateList = dateList;
        if (scheduleList == null) {
            this.scheduleList = new ArrayList<>();
        }
        if (dateList == null) {
            this.dateList = new ArrayList<>();
        }
        this.registerTime = registerTime;
        this.registerDescribe = registerDescribe;
    }


    private boolean isLastItem(int position) {
        // The footer always sits at the last position, one past the final schedule entry.
        return position == getItemCount() - 1;
    }

    /**
     * Inflates one date cell for dateList[i] and appends it to the holder's grid. The first cell
     * inflated is measured with an unspecified size to set itemHeight. Cell 0 starts enabled and
     * becomes the selected date, so entries tapped before any date click use the first date.
     */
    public void addDateView(DateViewHolder holder, int i) {
        ActiveDetail.BodyEntity.ActiveEntity.CalendarsScheduleEntity calendar = dateList.get(i);
        View itemView = inflater.inflate(R.layout.item_active_screen, null, false);
        com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        if (itemHeight == 0) {
            itemView.measure(0, 0);
            itemHeight = itemView.getMeasuredHeight();
        }

        TextView textView = (TextView) itemView.findViewById(R.id.text_item);
        // The label shows the day string through DateUtils2.stripYearPrefix, while selectedDate
        // keeps the full string.
        textView.setText(DateUtils2.stripYearPrefix(calendar.calendar_day_str));
        if (i == 0) {
            textView.setEnabled(true);
            selectedDateView = textView;
            selectedDate = calendar.calendar_day_str;
        }
        // A click enables this cell, disables the previously selected one, records the choice and
        // hands the calendar entity to the fragment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setEnabled(true);
                if (selectedDateView != null && selectedDateView != textView) {
                    selectedDateView.setEnabled(false);
                }
                selectedDateView = textView;
                selectedDateEntity = calendar;
                selectedDate = calendar.calendar_day_str;
                LogUtils.logLong(calendar.calendar_day_str + "    " + calendar.calendar_id);
                fragmentRef.get().selectCalendar(calendar);
            }
        });
        holder.gridDate.addView(itemView);
    }


    /**
     * Rotates the toggle view and animates the grid height between two rows and the full height.
     */
    public void toggleGridExpand(View view, final GridLayout gridLayout, int height) {
        // The toggle view flips 180 degrees around X. It stays unclickable until both this
        // animation and the height animation end, each 360 ms, so a second tap cannot start an
        // overlapping toggle.
        com.nineoldandroids.view.ViewPropertyAnimator.animate(view)
                .rotationXBy(180.0F)
                .setDuration(360L)
                .setListener(new ClickableAnimatorListener(view))
                .start();

        ValueAnimator anim;
        // Expanding runs from two rows to the full height. Collapsing runs back and also performs
        // a click on the activity's fab_top button, which requires the fragment's activity to be
        // an ActiveDetailActivity. Example: itemHeight 40 and 8 dates give a range of 80 to 120
        // pixels.
        if (!expanded) {
            anim = ValueAnimator.ofInt(itemHeight * 2, height);
            anim.setInterpolator(new AccelerateInterpolator());
        } else {
            anim = ValueAnimator.ofInt(height, itemHeight * 2);
            anim.setInterpolator(new DecelerateInterpolator());
            FloatingActionButton fab = (FloatingActionButton) ((ActiveDetailActivity) fragmentRef.get().getActivity()).findViewById(R.id.fab_top);
            fab.performClick();
        }
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the grid's layout params and requests
                // a new layout, so the row resizes.
                gridLayout.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                gridLayout.requestLayout();
            }
        });

        anim.addListener(new ClickableAnimatorListener(view));
        anim.setDuration(360L);
        anim.start();
        // Flipped as soon as the animation starts, so the next call animates the other way.
        expanded = !expanded;

    }

    /**
     * Keeps the view unclickable while an animation runs.
     */
    static class ClickableAnimatorListener implements Animator.AnimatorListener {

        /**
         * The view whose clickability is switched off at start and back on at end; cancel and
         * repeat leave it unchanged.
         */
        private View view;

        public ClickableAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {
            view.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            view.setClickable(true);
        }
    }

    /**
     * Keeps the given list by reference. A list of a different size forces a full refresh, and a
     * same-size one refreshes rows from position 2. Null clears the current list in place, which
     * also empties the list the caller handed in earlier.
     */
    public void replaceData(List<ActiveScheduleList.BodyEntity> data) {
        if (data != null) {
            int oldSize = scheduleList.size();
            scheduleList = data;
            if (oldSize != scheduleList.size()) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeChanged(2, scheduleList.size());
            }
        } else {
            scheduleList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Adds data to the end of the current list and offsets the insert by the two header rows.
     * Example: with 5 entries, 3 new ones insert positions 7 to 9. data must not be null, and the
     * list being extended is the one the caller handed in, so that list grows too.
     */
    public void appendData(List<ActiveScheduleList.BodyEntity> data) {
        int oldSize = scheduleList.size();
        scheduleList.addAll(data);
        notifyItemRangeInserted(oldSize + 2, data.size());
    }

    @Override
    public int getItemCount() {
        // Schedule entries plus three fixed rows: header, date grid and footer. An empty list
        // still gives 3.
        return scheduleList != null ? scheduleList.size() + 3 : 3;
    }

    // Position 0 is the register time header, 1 the date grid, the last one the no-data footer.
    @Override
    public int getItemViewType(int position) {
        if (isRegisterTimeType(position)) {
            return TYPE_REGISTER_TIME;
        }
        if (isDateType(position)) {
            return TYPE_DATE;
        }
        if (isLastItem(position)) {
            return TYPE_NO_DATA;
        }
        return TYPE_SCHEDULE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer text appears only when there are dates but no entries; with no dates it stays
        // hidden.
        if (holder instanceof NoDataHolder) {
            NoDataHolder noDataHolder = (NoDataHolder) holder;
            if (scheduleList != null && scheduleList.size() != 0) {
                noDataHolder.textNoData.setVisibility(View.GONE);
            } else {
                noDataHolder.textNoData.setVisibility(View.VISIBLE);
            }
            if (dateList == null || dateList.isEmpty()) {
                noDataHolder.textNoData.setVisibility(View.GONE);
            }
        } else if (holder instanceof ScheduleViewHolder) {
            // Entries start at position 2, so position 2 maps to index 0.
            ActiveScheduleList.BodyEntity data = scheduleList.get(position - 2);
            ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
            scheduleViewHolder.textName.setText(data.forum_name);
            scheduleViewHolder.textDescribe.setText(data.forum_profile);

            if (TextUtils.isEmpty(data.forum_profile)) {
                scheduleViewHolder.textDescribe.setVisibility(View.GONE);
            } else {
                scheduleViewHolder.textDescribe.setVisibility(View.VISIBLE);
            }
            // The divider is hidden on the last entry, the row just above the footer. Example: 4
            // entries give 7 items, with the last entry at position 5.
            if (position == getItemCount() - 2) {
                scheduleViewHolder.line.setVisibility(View.INVISIBLE);
            } else {
                scheduleViewHolder.line.setVisibility(View.VISIBLE);
            }
            // forumId is fixed at bind time, but selectedDate is read when the row is tapped, so
            // it follows the date selected at that moment.
            final String forumId = data.forum_id;
            scheduleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(fragmentRef.get().getContext(), ScheduleDetailActivity.class);
                    intent.putExtra("forumId", forumId);
                    intent.putExtra("date", selectedDate);
                    fragmentRef.get().startActivity(intent);
                }
            });

        } else if (holder instanceof DateViewHolder) {
            final DateViewHolder dateHolder = (DateViewHolder) holder;
            // With no dates, the grid, arrow and divider are hidden and the build step is skipped,
            // leaving dateBound false.
            if (dateList == null || dateList.size() == 0) {
                dateHolder.gridDate.setVisibility(View.GONE);
                dateHolder.moreClass.setVisibility(View.GONE);
                dateHolder.line.setVisibility(View.GONE);
                return;
            }

            dateHolder.gridDate.setVisibility(View.VISIBLE);
            dateHolder.moreClass.setVisibility(moreVisibility);
            dateHolder.line.setVisibility(View.VISIBLE);

            // Built only on the first bind that has dates; later binds just reapply visibilities,
            // so the holder that received the cells keeps them.
            if (!dateBound) {
                final int totalCount = dateList.size();
                dateHolder.gridDate.removeAllViews();
                for (int i = 0; i < totalCount; i++) {
                    addDateView(dateHolder, i);
                }

                // More than six dates, that is more than two full rows of three, start collapsed
                // to two rows with the arrow shown. Otherwise the grid takes its full height,
                // rounded up to whole rows, and the arrow is hidden. Example: 5 dates give (5 + 2)
                // / 3 = 2 rows.
                if (totalCount > 6) {
                    dateHolder.gridDate.getLayoutParams().height = itemHeight * 2;
                    dateHolder.moreClass.setVisibility(View.VISIBLE);
                    moreVisibility = View.VISIBLE;
                    dateHolder.moreClass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Full height used for toggling; for example, 10 dates and an
                            // itemHeight of 40 give 4 rows, which is 160 pixels.
                            int height = itemHeight * ((totalCount + 2) / 3);
                            toggleGridExpand(dateHolder.moreClass, dateHolder.gridDate, height);
                        }
                    });
                } else {
                    dateHolder.gridDate.getLayoutParams().height = itemHeight * ((totalCount + 2) / 3);
                    dateHolder.moreClass.setVisibility(View.GONE);
                    moreVisibility = View.GONE;
                }
                dateBound = true;
            }
        } else if (holder instanceof RegisterTimeHolder) {
            RegisterTimeHolder registerTimeHolder = (RegisterTimeHolder) holder;
            // The header's container is hidden when both strings are empty. Otherwise, the time
            // line (icon, label and value) and the description show or hide independently.
            if (TextUtils.isEmpty(registerTime) && TextUtils.isEmpty(registerDescribe)) {
                registerTimeHolder.layoutContainer.setVisibility(View.GONE);
            } else {
                registerTimeHolder.layoutContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(registerTime)) {
                    registerTimeHolder.tipRegister.setVisibility(View.GONE);
                    registerTimeHolder.textRegisterTime.setVisibility(View.GONE);
                    registerTimeHolder.imageLeft.setVisibility(View.GONE);
                } else {
                    registerTimeHolder.textRegisterTime.setText(registerTime);
                    registerTimeHolder.tipRegister.setVisibility(View.VISIBLE);
                    registerTimeHolder.textRegisterTime.setVisibility(View.VISIBLE);
                    registerTimeHolder.imageLeft.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(registerDescribe)) {
                    registerTimeHolder.textDescribe.setText(registerDescribe);
                    registerTimeHolder.textDescribe.setVisibility(View.VISIBLE);
                } else {
                    registerTimeHolder.textDescribe.setVisibility(View.GONE);
                }

                // With no dates, the no-date area fills the screen height minus the measured
                // header and minus 240 dp. Example: a 1920 px screen, a 300 px header and 240 dp
                // converting to 720 px leave 900 px.
                if (dateList.isEmpty()) {
                    registerTimeHolder.layoutContainer.measure(0, 0);
                    int height = DisplayUtils.getScreenHeight(fragmentRef.get().getContext())
                            - registerTimeHolder.layoutContainer.getMeasuredHeight()
                            - DisplayUtils.dp2px(fragmentRef.get().getContext(), 240.0F);
                    registerTimeHolder.layoutNoDate.getLayoutParams().height = height;
                    registerTimeHolder.layoutNoDate.setVisibility(View.VISIBLE);
                } else {
                    registerTimeHolder.layoutNoDate.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout; the date row also goes through AutoUtils.auto, as
        // each date cell does.
        if (viewType == TYPE_REGISTER_TIME) {
            View view = inflater.inflate(R.layout.item_active_schedule_register_time, parent, false);
            return new RegisterTimeHolder(view);
        } else if (viewType == TYPE_DATE) {
            View view = inflater.inflate(R.layout.item_active_date_layout, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new DateViewHolder(view);
        } else if (viewType == TYPE_NO_DATA) {
            View view = inflater.inflate(R.layout.item_active_schedule_no_data, parent, false);
            return new NoDataHolder(view);
        } else if (viewType == TYPE_SCHEDULE) {
            View view = inflater.inflate(R.layout.item_active_schedule, parent, false);
            return new ScheduleViewHolder(view);
        }
        // Not reached, since getItemViewType returns only the four types above.
        return null;
    }

    private boolean isDateType(int pos) {
        return pos == 1;
    }

    private boolean isRegisterTimeType(int pos) {
        return pos == 0;
    }

    class NoDataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_no_data)
        TextView textNoData;

        public NoDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class DateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.grid_date)
        GridLayout gridDate;
        @BindView(R.id.more_class)
        ImageView moreClass;
        @BindView(R.id.line)
        View line;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;
        @BindView(R.id.text_check)
        PFLightTextView textCheck;
        @BindView(R.id.line)
        View line;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RegisterTimeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.image_left)
        ImageView imageLeft;
        @BindView(R.id.tip_register)
        PFLightTextView tipRegister;
        @BindView(R.id.text_register_time)
        PFLightTextView textRegisterTime;
        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;
        @BindView(R.id.layout_no_date)
        FrameLayout layoutNoDate;

        public RegisterTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
