package com.flyco.tablayout.b;

/** Replacement of FlycoTabLayout's OnTabSelectListener: b(position) when a tab is selected, a(position) when the selected tab is tapped again. */
public interface b_2 {
    void b(int position);

    void a(int position);
}
