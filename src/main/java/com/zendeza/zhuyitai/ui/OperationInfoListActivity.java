/*
 * Shows three tabbed lists. Each is an OperationInfoListFragment told which list to show through
 * its info_position argument, and the screen opens on the tab passed in the selected_position
 * extra. onCreate reads the extra and then calls onHide, which builds the fragments and hands
 * them, with the titles, to SlidingTabLayout.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.fragment.OperationInfoListFragment;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

public class OperationInfoListActivity extends BaseActivity {
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;

    /**
     * Titles pair by index with the fragments built in onHide: title 0 goes with info_position 0,
     * title 1 with 1, and title 2 with 2.
     */
    private String[] titles = {"报道", "案例", "其他"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_info_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onNavigationClick() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the first tab when the extra is absent; for example, an intent carrying 2
        // opens the third tab.
        selectedPosition = getIntent().getIntExtra("selected_position",0);
        onHide();
    }

    @Override
    public void onHide() {

        Bundle bundle0 = new Bundle();
        bundle0.putInt("info_position",0);
        Fragment fragment0 = new OperationInfoListFragment();
        fragment0.setArguments(bundle0);
        fragments.add(fragment0);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("info_position",1);
        Fragment fragment1 = new OperationInfoListFragment();
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("info_position",2);
        Fragment fragment2= new OperationInfoListFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        // A limit of 3 covers the at most two neighbours any page has among three, so no fragment
        // is torn down while swiping between tabs.
        viewpagerTab.setOffscreenPageLimit(3);
        tabs.setViewPager(viewpagerTab, titles, this, fragments);
        tabs.setCurrentTab(selectedPosition,true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
