/*
 * Long-press handler for one row of CollectServiceRecyclerAdapter: it vibrates briefly, then shows
 * an optional confirm dialog. The dialog's confirming button runs a ServiceCancelListener built
 * from this listener. That callback reads back the service id, collect id, adapter and position,
 * so these fields are package-visible.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;

class ServiceLongClickListener implements View.OnLongClickListener {

    final CollectServiceRecyclerAdapter adapter;
    final String serviceId;
    final String collectId;
    final int position;

    ServiceLongClickListener(CollectServiceRecyclerAdapter adapter, String serviceId, String collectId, int position) {
        this.adapter = adapter;
        this.serviceId = serviceId;
        this.collectId = collectId;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        VibratorUtils.vibrate2(adapter.activityRef.get(), 36L);
        DialogUtils.showOptionalConfirmDialog(adapter.activityRef.get(),
                "\u53d6\u6d88\u6536\u85cf",
                "\u786e\u8ba4\u53d6\u6d88\u6536\u85cf\uff1f",
                "\u786e\u5b9a", "\u53d6\u6d88", new ServiceCancelListener(ServiceLongClickListener.this));
        // Returning true marks the long press as consumed.
        return true;
    }
}
