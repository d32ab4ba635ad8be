/*
 * Shows two tabs of room-plan standards, each backed by a RoomPlanStandardFragment that gets the
 * same classId from the launching intent but a different type argument. The tab layout binds the
 * pager, titles and fragments in one call, and a button opens the screen for adding a new
 * standard. An analytics event is recorded each time the screen is created.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.fragment.RoomPlanStandardFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 房型规范
 */
public class RoomPlanStandardActivity extends BaseActivity {

    @BindView(R.id.ptv_add_new)
    PFLightTextView ptvAddNew;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The titles line up by index with the fragments built in initFragments.
     */
    private String[] tabTitles = {"专用规范", "通用规范"};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_standard;
    }

    private void initFragments() {
        // The classId comes from the launching intent; it is null when the intent has none, and
        // the fragments receive that value as it is.
        String classId = getIntent().getStringExtra("classId");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Fragment fragment1 = new RoomPlanStandardFragment();
        Bundle bundle1 = new Bundle();
        // The first tab passes type "1" and the second passes type "0"; both fragments share the
        // same classId.
        bundle1.putString("type", "1");
        bundle1.putString("classId", classId);
        fragment1.setArguments(bundle1);
        fragmentList.add(fragment1);
        Fragment fragment2 = new RoomPlanStandardFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "0");
        bundle2.putString("classId", classId);
        fragment2.setArguments(bundle2);
        fragmentList.add(fragment2);
        // Binds the pager, titles and fragments together, using the support fragment manager to
        // host the pages.
        tabLayout.setViewPager(vp, tabTitles, getSupportFragmentManager(), fragmentList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records analytics event "057" each time the screen is created.
        MobclickAgent.onEvent(this, "057");
        initFragments();

        ptvAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-standard screen on top of this one, which stays in the back stack.
                startActivity(new Intent(RoomPlanStandardActivity.this, RoomPlanAddStandardActivity.class));
            }
        });

    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
