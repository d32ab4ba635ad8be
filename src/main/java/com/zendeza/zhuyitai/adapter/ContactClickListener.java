/*
 * Click handler for a demand card's contact button. Once the login and network checks pass, it
 * posts the stored user id and token, plus the card's consultId, to the server. The reply goes to
 * ContactCheckCallback, which reads adapter and consultId back from this listener.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

class ContactClickListener implements View.OnClickListener {
    final SupplierChannelDemandAdapter adapter;
    final String consultId;

    ContactClickListener(SupplierChannelDemandAdapter adapter, String consultId) {
        this.adapter = adapter;
        this.consultId = consultId;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns false, the click ends without sending a request.
        if (!UserUtils.checkLogin(adapter.activity)) {
            return;
        }
        // Network type 0 is treated as no connection, so the request is skipped and a toast is
        // shown.
        if (CommonUtils.getNetworkType(adapter.activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String userId = PrefsUtils.getConfigString(adapter.activity, "user_id", "");
        String userToken = PrefsUtils.getConfigString(adapter.activity, "user_token", "暂无");
        // The connect timeout is 5 * 1000 ms, which is five seconds.
        DeviceUtils.buildPostParams()
                .url("http://app.supplier-service.example/app/supplier/xq/checkUserIsPerfcetInfo.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .addParams("consultId", consultId)
                .build()
                .connTimeOut(5 * 1000L)
                .execute(new ContactCheckCallback(this));
    }
}
