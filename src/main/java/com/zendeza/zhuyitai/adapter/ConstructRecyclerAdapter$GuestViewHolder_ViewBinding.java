/*
 * Binds the six guest row views: the hot guest pager with its more link and section, and the today
 * guest pager with its more link and section, all looked up by id in the row view. Unbind nulls
 * each of them and the target, and throws if it is called again. Any view that is missing or of
 * another class makes the constructor throw.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ConstructRecyclerAdapter$GuestViewHolder_ViewBinding implements Unbinder {
    private ConstructRecyclerAdapter.GuestViewHolder target;

    @UiThread
    public ConstructRecyclerAdapter$GuestViewHolder_ViewBinding(ConstructRecyclerAdapter.GuestViewHolder target, View source) {
        this.target = target;

        // ptv_more and vp are resolved only inside source, so other row layouts that use the same
        // ids don't clash.
        target.mPtvMore = Utils.findRequiredViewAsType(source, R.id.ptv_more, "field 'mPtvMore'", PFLightTextView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mPtvTodayMore = Utils.findRequiredViewAsType(source, R.id.ptv_today_more, "field 'mPtvTodayMore'", PFLightTextView.class);
        target.mVpToday = Utils.findRequiredViewAsType(source, R.id.vp_today, "field 'mVpToday'", ViewPager.class);
        target.mLlTodayGuest = Utils.findRequiredViewAsType(source, R.id.ll_today_guest, "field 'mLlTodayGuest'", LinearLayout.class);
        target.mLlHotGuest = Utils.findRequiredViewAsType(source, R.id.ll_hot_guest, "field 'mLlHotGuest'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructRecyclerAdapter.GuestViewHolder target = this.target;
        // This fails on repeated calls, since target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtvMore = null;
        target.mVp = null;
        target.mPtvTodayMore = null;
        target.mVpToday = null;
        target.mLlTodayGuest = null;
        target.mLlHotGuest = null;
    }
}
