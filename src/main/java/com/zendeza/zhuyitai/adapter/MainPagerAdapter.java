/*
 * Supplies a fixed page count and delegates each page's fragment to the subclass's createFragment.
 * As a FragmentStatePagerAdapter it may destroy fragments and later request the same position
 * again.
 */
package com.zendeza.zhuyitai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class MainPagerAdapter extends FragmentStatePagerAdapter {

    private int pageCount;

    public MainPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public abstract Fragment createFragment(int position);

}
