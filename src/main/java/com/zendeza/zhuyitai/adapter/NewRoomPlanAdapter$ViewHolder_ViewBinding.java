/*
 * Finds the room image, the sale-state icon and the title view by id in a page view, stores them
 * in the pager holder's three fields, and nulls them on unbind. NewRoomPlanAdapter reads these
 * fields in bindItem, so binding happens when the holder is created. Unbind works once and then
 * throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class NewRoomPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewRoomPlanAdapter.ViewHolder target;

    @UiThread
    public NewRoomPlanAdapter$ViewHolder_ViewBinding(NewRoomPlanAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if sdv_room is missing or is not a SimpleDraweeView; the other two lookups check
        // their own ids and types the same way.
        target.mSdvRoom = Utils.findRequiredViewAsType(source, R.id.sdv_room, "field 'mSdvRoom'", SimpleDraweeView.class);
        target.mIvBuyState = Utils.findRequiredViewAsType(source, R.id.iv_buy_state, "field 'mIvBuyState'", ImageView.class);
        target.mPtvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'mPtvTitle'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRoomPlanAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes the check above reject a second unbind.
        this.target = null;

        target.mSdvRoom = null;
        target.mIvBuyState = null;
        target.mPtvTitle = null;
    }
}
