package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/** Replacement of ConvenientBanner: a looping page carousel with dot indicators and timed turning. */
public class ConvenientBanner extends RelativeLayout {
    private final CBLoopViewPager viewPager;
    private final LinearLayout indicator;
    private CBPageAdapter adapter;
    private OnItemClickListener listener;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List datas) {
        adapter = new CBPageAdapter(creator, datas);
        adapter.setOnItemClickListener(listener);
        viewPager.setAdapter(adapter, canLoop);
        if (indicatorIds != null) setPageIndicator(indicatorIds);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        if (adapter != null) adapter.setOnItemClickListener(listener);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        viewPager.setCanLoop(canLoop);
    }

    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicator.removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
        }
        select(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] ids, int bottomMargin) {
        ((LayoutParams) indicator.getLayoutParams()).bottomMargin = bottomMargin;
        return setPageIndicator(ids);
    }

    private void select(int position) {
        int count = indicator.getChildCount();
        for (int i = 0; indicatorIds != null && i < count; i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == position % count ? 1 : 0]);
        }
    }

    /**
     * Turning here runs on a plain timer that a touch does not pause. The library stops turning
     * while the user touches the banner and resumes it on release.
     */
    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        turning = true;
        postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public boolean isTurning() {
        return turning;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }
}
