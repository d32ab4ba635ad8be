package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/** Stand-in for Umeng one-tap verify: carrier sign-in is not available here, so asking for a login token answers failure. */
public class UMVerifyHelper {
    private UMTokenResultListener listener;

    /**
     * A new helper each call, where Umeng's getInstance returns one shared helper.
     */
    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        UMVerifyHelper helper = new UMVerifyHelper();
        helper.listener = listener;
        return helper;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) listener.onTokenFailed("{\"code\":\"600011\",\"msg\":\"one-tap login is not available\"}");
    }

    /**
     * Gives no carrier name here, unlike Umeng, which names the SIM's carrier.
     */
    public String getCurrentCarrierName() {
        return "";
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void quitLoginPage() {
    }
}
