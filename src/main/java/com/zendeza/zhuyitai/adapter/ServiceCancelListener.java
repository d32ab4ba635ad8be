/*
 * Runs when the confirming button of a service's cancel-collection dialog is pressed. It hands the
 * Activity, service id, collect id, adapter and row position from its ServiceLongClickListener to
 * CollectHelper.cancelServiceCollect. The Activity comes from the adapter's weak reference.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.common.CollectHelper;

class ServiceCancelListener implements MaterialDialog.SingleButtonCallback {

    final ServiceLongClickListener longClickListener;

    ServiceCancelListener(ServiceLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        Activity activity = longClickListener.adapter.activityRef.get();
        CollectHelper.cancelServiceCollect(activity, longClickListener.serviceId, longClickListener.collectId,
                longClickListener.adapter, longClickListener.position);
    }
}
