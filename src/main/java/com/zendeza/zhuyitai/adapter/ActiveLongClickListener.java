/*
 * Long-press handler for one row of CollectActiveRecyclerAdapter: it vibrates briefly, then opens
 * an optional confirm dialog whose confirming button runs an ActiveCancelListener built from this
 * listener. That callback reads these fields back, so they stay package-visible.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;

class ActiveLongClickListener implements View.OnLongClickListener {

    final CollectActiveRecyclerAdapter adapter;
    final String activeId;
    final int position;

    ActiveLongClickListener(CollectActiveRecyclerAdapter adapter, String activeId, int position) {
        this.adapter = adapter;
        this.activeId = activeId;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        VibratorUtils.vibrate2(adapter.activityRef.get(), 36L);
        DialogUtils.showOptionalConfirmDialog(adapter.activityRef.get(),
                "\u53d6\u6d88\u6536\u85cf",
                "\u786e\u8ba4\u53d6\u6d88\u6536\u85cf\uff1f",
                "\u786e\u5b9a", "\u53d6\u6d88", new ActiveCancelListener(ActiveLongClickListener.this));
        // Returning true reports the long press as consumed.
        return true;
    }
}
