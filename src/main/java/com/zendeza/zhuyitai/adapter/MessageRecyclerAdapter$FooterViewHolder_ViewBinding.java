/*
 * Binds the footer holder's loading container from its inflated view and clears it again; the
 * binding is built once per holder and unbind may run only once, since a second call throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MessageRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private MessageRecyclerAdapter.FooterViewHolder target;

    @UiThread
    public MessageRecyclerAdapter$FooterViewHolder_ViewBinding(MessageRecyclerAdapter.FooterViewHolder holder, View source) {
        this.target = holder;
        // The lookup fails at once if the layout has no LinearLayout with id loading, so the
        // footer layout must keep that id and type.
        holder.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageRecyclerAdapter.FooterViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            holder.loading = null;
        }
    }
}
