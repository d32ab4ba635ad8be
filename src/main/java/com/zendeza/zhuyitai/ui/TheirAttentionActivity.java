/*
 * Shows one user's follows or followers in a view pager, chosen by the "from" extra. createIntent
 * packs the mode, two counts and the user id into an intent. onCreate reads them back into fields
 * and then calls onHide, which builds the pages from those fields. In the follows mode two
 * TheirAttentionListFragment pages go into the sliding tab strip with the counts in their titles.
 * In the followers mode the tab strip is hidden and one page is set through a plain
 * FragmentPagerAdapter.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.fragment.TheirAttentionListFragment;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

/**
 * TA的关注和粉丝
 */
public class TheirAttentionActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTabLayout;

    private String fromType;
    private int topicCount;
    private int userCount;
    private String userId;

    /**
     * The counts appear only in tab titles in the follows mode; the user id is passed to every
     * page.
     */
    public static Intent createIntent(Context context, String from, int topicNum, int userNum, String userId) {
        Intent i = new Intent(context, TheirAttentionActivity.class);
        i.putExtra("from", from);
        i.putExtra("topicNum", topicNum);  //话题数量
        i.putExtra("userNum", userNum);    //作者数量
        i.putExtra("userId", userId);
        return i;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_their_attention;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromType = getIntent().getStringExtra("from");
        userId = getIntent().getStringExtra("userId");
        // Missing count extras default to 0, so the tab titles then show (0).
        topicCount = getIntent().getIntExtra("topicNum", 0);
        userCount = getIntent().getIntExtra("userNum", 0);
        onHide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onHide() {
        // Calling equals on the literal keeps a null mode from throwing; a null or unmatched mode
        // sets no pages.
        if ("关注".equals(fromType)) {
            setToolbarTitle("TA的关注");
            //关注时两个tab
            String[] tabNames = {"关注话题(" + topicCount + ")", "关注作者(" + userCount + ")"};
            ArrayList<Fragment> mFragments = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putString("guestType", "TA的话题");
            bundle.putString("userId", userId);
            TheirAttentionListFragment fragment = new TheirAttentionListFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
            // A fresh Bundle is needed because the first fragment keeps the bundle it was given;
            // changing that bundle would also change the first page's arguments.
            bundle = new Bundle();
            bundle.putString("guestType", "TA的作者");
            bundle.putString("userId", userId);
            fragment = new TheirAttentionListFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
            mSlidingTabLayout.setViewPager(mVp, tabNames, getSupportFragmentManager(), mFragments);
        } else if ("粉丝".equals(fromType)) {
            setToolbarTitle("TA的粉丝");
            //粉丝时只有一个不能滑动的tab
            mSlidingTabLayout.setVisibility(View.GONE);
            ArrayList<Fragment> mFragments = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putString("guestType", "TA的粉丝");
            bundle.putString("userId", userId);
            TheirAttentionListFragment fragment = new TheirAttentionListFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
            // With one page and the tab strip gone, a bare adapter is enough; getItem indexes the
            // list directly, so positions follow insertion order.
            mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return mFragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }
            });
        }
    }
}
