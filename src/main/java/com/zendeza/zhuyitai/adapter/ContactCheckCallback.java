/*
 * Handles the reply to the contact-eligibility request sent by ContactClickListener. The JSON is
 * parsed into UserInfoComplete. A profile flagged complete opens ContactDialog with the returned
 * email. Otherwise the user goes to CompleteDemandUserInfoActivity, carrying the user data and the
 * demand's consultId. The listener field supplies both the activity and the consultId.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;

import com.zendeza.zhuyitai.bean.UserInfoComplete;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.ui.CompleteDemandUserInfoActivity;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ContactDialog;

import okhttp3.Call;

class ContactCheckCallback extends LoginCheckCallback {
    /**
     * Gives access to the adapter's activity, for the dialog and the intent, and to the consultId
     * the request was made for.
     */
    final ContactClickListener listener;
    ContactCheckCallback(ContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
    }

    @Override
    public void onResponse(String response) {
        LogUtils.logLong(response);
        super.onResponse(response);
        // A reply that does not parse, or has no head, ends with a generic retry toast. A reply
        // with success false shows the server's own msg instead.
        UserInfoComplete completeJson = JsonUtils.fromJson(response, UserInfoComplete.class);
        if (completeJson == null || completeJson.head == null) {
            ToastUtils.showToast("服务器繁忙，请重试");
            return;
        }
        if (!completeJson.head.success) {
            ToastUtils.showToast(completeJson.head.msg);
            return;
        }
        // Only the value 1 counts as complete; any other value, including 0, leads to the
        // completion screen.
        if (completeJson.body.isPerfectInfo == 1) {
            new ContactDialog(listener.adapter.activity, completeJson.body.email).show();
        } else {
            Intent completeIntent = new Intent(listener.adapter.activity, CompleteDemandUserInfoActivity.class);
            completeIntent.putExtra("complete_user_info", completeJson.body.user);
            completeIntent.putExtra("consultId", listener.consultId);
            listener.adapter.activity.startActivity(completeIntent);
        }
    }
}
