/*
 * Looks up the header row's banner, entrance pager and indicator dot container in the row view and
 * stores them in the holder. Unbind clears all three fields and the target, and throws if it is
 * called again.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.zhuyitai.R;

public class ConstructRecyclerAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private ConstructRecyclerAdapter.HeadViewHolder target;

    @UiThread
    public ConstructRecyclerAdapter$HeadViewHolder_ViewBinding(ConstructRecyclerAdapter.HeadViewHolder target, View source) {
        this.target = target;

        // convenientBanner must be a ConvenientBanner and vp a ViewPager, or
        // findRequiredViewAsType throws before the later fields are set.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructRecyclerAdapter.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.vp = null;
        target.llIndicator = null;
    }
}
