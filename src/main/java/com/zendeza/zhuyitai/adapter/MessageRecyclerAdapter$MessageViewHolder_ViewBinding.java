/*
 * Looks up the four text views of a message row in the inflated view and stores them on the
 * holder, and unbind nulls them again. Unbind throws when the target has already been cleared, so
 * it runs at most once per binding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MessageRecyclerAdapter$MessageViewHolder_ViewBinding implements Unbinder {
    private MessageRecyclerAdapter.MessageViewHolder target;

    @UiThread
    public MessageRecyclerAdapter$MessageViewHolder_ViewBinding(MessageRecyclerAdapter.MessageViewHolder holder, View source) {
        this.target = holder;
        holder.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        holder.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        holder.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        // The go_to view lands in textGoTo, which the adapter shows or hides to mark rows that
        // open a detail screen.
        holder.textGoTo = Utils.findRequiredViewAsType(source, R.id.go_to, "field 'textGoTo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageRecyclerAdapter.MessageViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind hit the already-cleared check.
            this.target = null;
            holder.textTitle = null;
            holder.textContent = null;
            holder.textTime = null;
            holder.textGoTo = null;
        }
    }
}
