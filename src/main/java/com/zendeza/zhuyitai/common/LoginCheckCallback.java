/*
 * Sits between the request library and screen code. onResponse runs checkLoginAndRedirect on the
 * raw text and calls onSuccess only when the login still holds, and inProgress forwards to
 * onProgress. Subclasses override onSuccess and onProgress, which are both empty here; errors are
 * only printed, so onSuccess never runs for a failed request.
 */
package com.zendeza.zhuyitai.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.ui.LogInActivity;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

/**
 * Callback of the app's requests. An answer whose head.code is LOGIN_INVALID_CODE means the login
 * is no longer valid: isLoginValid then clears the user's data, checkLoginAndRedirect also opens
 * the login screen.
 */
public class LoginCheckCallback extends StringCallback {
    public static final int LOGIN_INVALID_CODE = 401;

    @Override
    public void inProgress(float progress, long total) {
        onProgress(progress);
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(String response) {
        if (checkLoginAndRedirect(response)) {
            onSuccess(response);
        }
    }

    public void onSuccess(String response) {
    }

    public void onProgress(float progress) {
    }

    public boolean isLoginValid(String response) {
        Head head = JsonUtils.fromJson(response, Head.class);
        // A null parse result, a missing head or any other code counts as valid, so such text
        // still reaches onSuccess.
        if (head == null || head.head == null || head.head.code != LOGIN_INVALID_CODE) {
            return true;
        }
        UserUtils.clearUserData(BaseApplication.getAppContext());
        return false;
    }

    public boolean checkLoginAndRedirect(String response) {
        if (isLoginValid(response)) {
            return true;
        }
        // This line is reached only after isLoginValid found the invalid code, so the second parse
        // has a head to read the message from.
        ToastUtils.showToast(JsonUtils.fromJson(response, Head.class).head.msg);
        startLogInActivity(BaseApplication.getAppContext(), 0);
        return false;
    }

    public void startLogInActivity(Context context, int type) {
        Intent intent = new Intent(context, LogInActivity.class);
        intent.putExtra("log_in_type", type);
        // Starting an activity from a context that is not an Activity, such as the application
        // context passed by checkLoginAndRedirect, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
