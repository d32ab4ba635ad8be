package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;

/** Replacement of ConvenientBanner's CBLoopViewPager: a ViewPager that starts mid-way through a looping CBPageAdapter so it can be swiped both ways. */
public class CBLoopViewPager extends ViewPager {
    private boolean canLoop = true;

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CBPageAdapter adapter, boolean canLoop) {
        this.canLoop = canLoop;
        adapter.setCanLoop(canLoop);
        setAdapter(adapter);
        setCurrentItem(first(), false);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        CBPageAdapter adapter = (CBPageAdapter) getAdapter();
        if (adapter == null) return;
        int real = adapter.getRealCount() == 0 ? 0 : getCurrentItem() % adapter.getRealCount();
        adapter.setCanLoop(canLoop);
        adapter.notifyDataSetChanged();
        setCurrentItem(first() + real, false);
    }

    private int first() {
        CBPageAdapter adapter = (CBPageAdapter) getAdapter();
        // Starts mid-way and never jumps back; the library starts at the first copy and wraps at
        // either end.
        return canLoop && adapter != null ? adapter.getRealCount() * 150 : 0;
    }
}
