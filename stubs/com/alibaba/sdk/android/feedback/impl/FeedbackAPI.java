package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;

/** Stand-in for Alibaba feedback (a hosted service not present here): the feedback page opens nothing. */
public class FeedbackAPI {
    public static Activity activity;

    public static void openFeedbackActivity() {
    }
}
