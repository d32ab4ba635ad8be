/*
 * Hosts two Construct2TabListFragment pages in a ViewPager with a sliding tab strip. The tab set
 * is chosen from the intent's toolbar_title extra. Each fragment receives its tab label as the
 * "tab" argument, which lets one fragment class serve all four possible tabs.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.fragment.Construct2TabListFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

public class Construct2TabListActivity extends BaseActivity {

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ptv_publish)
    PFLightTextView ptvPublish;

    /**
     * Titles shown on the tab strip. They match, in order, the "tab" arguments that onCreate
     * passes for the same set.
     */
    private String defaultTitles[] = new String[]{"会场报道", "会场公告"};
    private String guestTitles[] = new String[]{"今日演讲嘉宾", "明日大牛预告"};


    /**
     * Builds one fragment per tab in order, so fragment 0 pairs with titles[0] and fragment 1 with
     * titles[1].
     */
    public void setupTabs(String tab1, String tab2, String[] titles) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        bundle1.putString("tab", tab1);
        Fragment fragment1 = new Construct2TabListFragment();
        fragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("tab", tab2);
        Fragment fragment2 = new Construct2TabListFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        tabs.setViewPager(vp, titles, this, fragments);
    }


    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_construct_2tab_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("toolbar_title");
        // Only the guest title switches to the guest tabs and sets the toolbar title. Any other or
        // missing extra falls back to the report and notice tabs, and no toolbar title is set
        // here.
        if(title != null && "参会嘉宾".equals(title)){
            setToolbarTitle(title);
            setupTabs("今日演讲嘉宾", "明日大牛预告", guestTitles);
        }else{
            setupTabs("会场报道", "会场公告", defaultTitles);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
