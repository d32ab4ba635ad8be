package com.umeng.umverify.listener;

/** Stand-in for Umeng verify's token callback (JSON with code and msg). */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
