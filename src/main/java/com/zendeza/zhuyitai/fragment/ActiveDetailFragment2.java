/*
 * Shows an activity's details as four swipeable tabs, built from an ActiveEntity handed in by the
 * host. The entity may arrive before or after the view exists, so setActiveEntity and
 * onViewCreated each call setupViewPager only once both are ready, which viewCreated tracks.
 * setupViewPager rebuilds the child fragment list and hands it, with the fixed titles, to the
 * SlidingTabLayout.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

public class ActiveDetailFragment2 extends BaseFragment {


    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    /**
     * Four titles matching the four fragments that setupViewPager always adds, in the same order.
     */
    private String[] tabTitles = new String[]{"活动嘉宾", "活动日程", "活动组织", "活动介绍"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ActiveDetail.BodyEntity.ActiveEntity activeEntity;
    private boolean viewCreated = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_detail_2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activeEntity != null) {
            setupViewPager();
        }
        // Set only after the pager step, so an entity supplied earlier is shown once here, and
        // later entities rebuild the pager directly.
        viewCreated = true;
    }

    public void setActiveEntity(ActiveDetail.BodyEntity.ActiveEntity activeEntity) {
        this.activeEntity = activeEntity;
        if (viewCreated) {
            setupViewPager();
        }
    }

    public void setupViewPager() {
        // Clearing first lets repeated setActiveEntity calls replace the tabs rather than append
        // to them; activeEntity must be non-null here.
        fragments.clear();
        Bundle guestBundle = new Bundle();
        guestBundle.putString("activeId", activeEntity.active_id);
        ActiveGuestFragment activeGuestFragment = new ActiveGuestFragment();
        activeGuestFragment.setArguments(guestBundle);
        fragments.add(activeGuestFragment);

        //活动日程
        if ("1".equals(activeEntity.scale_type)
                && activeEntity.calendars_schedule != null
                && activeEntity.calendars_schedule.size() > 0) {
            // The native schedule tab is used only when scale_type is "1" and the schedule list is
            // non-empty. For example, scale_type "1" with three entries lands here, while "2" or
            // an empty list falls through to the H5 page at calendar_small.
            Bundle scheduleBundle = new Bundle();
            scheduleBundle.putString("activeId", activeEntity.active_id);
            scheduleBundle.putParcelableArrayList("active_schedule_list", activeEntity.calendars_schedule);
            ActiveScheduleFragment activeScheduleFragment = new ActiveScheduleFragment();
            activeScheduleFragment.setArguments(scheduleBundle);
            fragments.add(activeScheduleFragment);
        } else {
            Bundle calendarSmallBundle = new Bundle();
            calendarSmallBundle.putString("h5_url", activeEntity.calendar_small);
            // Each H5 tab passes h5_not_drag, with itself as the value, next to its page URL.
            calendarSmallBundle.putString("h5_not_drag", "h5_not_drag");
            H5Fragment calendarSmallFragment = new H5Fragment();
            calendarSmallFragment.setArguments(calendarSmallBundle);
            fragments.add(calendarSmallFragment);
        }

        //活动组织
        Bundle organizerBundle = new Bundle();
        organizerBundle.putString("h5_url", activeEntity.active_organizer);
        organizerBundle.putString("h5_not_drag", "h5_not_drag");
        H5Fragment organizerFragment = new H5Fragment();
        organizerFragment.setArguments(organizerBundle);
        fragments.add(organizerFragment);

        Bundle infoBundle = new Bundle();
        infoBundle.putString("h5_url", activeEntity.active_Info);
        infoBundle.putString("h5_not_drag", "h5_not_drag");
        H5Fragment infoFragment = new H5Fragment();
        infoFragment.setArguments(infoBundle);
        fragments.add(infoFragment);
        // Guards the bound tab view; when it is null the fragments are built but not attached.
        if (tabs != null) {
            tabs.setViewPager(viewpagerTab, tabTitles, getChildFragmentManager(), fragments);
        }
    }
}
