package com.flyco.tablayout.listener;

/** Replacement of FlycoTabLayout's OnTabSelectListener: onTabSelect(position) when a tab is selected, onTabReselect(position) when the selected tab is tapped again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
