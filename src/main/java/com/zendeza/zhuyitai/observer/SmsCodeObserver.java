/*
 * Watches the SMS inbox and, when notified of a change, reads the newest unread message and puts
 * the first run of digits into the bound input field, but only if the message body contains the
 * fixed marker text. The caller registers it with a ContentResolver using SMS_INBOX_URI. The
 * activity is held weakly so a registered observer does not keep it alive; the EditText is held
 * strongly.
 */
package com.zendeza.zhuyitai.observer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.zendeza.zhuyitai.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {
    public static final String SMS_INBOX_URI = "content://sms/inbox";
    private static final int DEFAULT_FLAG = 1;
    /**
     * If the activity has been collected, get() returns null and the resulting exception is caught
     * and reported in readSmsCode.
     */
    private WeakReference<Activity> activityRef = null;
    private String lastText = "";
    private EditText codeInput = null;

    public SmsCodeObserver(Activity activity, Handler handler, EditText view) {
        super(handler);
        activityRef = new WeakReference<Activity>(activity);
        codeInput = view;
    }

    private void readSmsCode() {
        try {
            ContentResolver cr = activityRef.get().getContentResolver();
            String[] projection = new String[]{"_id", "address", "body", "read"};
            String where = "read=?";
            String[] args = new String[]{"0"};
            // Only rows with read=0 are selected, sorted newest first, so the first row is the
            // most recent unread message.
            Cursor cursor = cr.query(Uri.parse(SMS_INBOX_URI), projection, where, args, "date desc"); // 按日期倒序排列
            if (null != cursor) {
                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    String body = cursor.getString(cursor.getColumnIndex("body"));
                    if (body.contains("示例应用")) {
                        // Matches an optional minus sign followed by digits, and find() takes the
                        // first match, e.g. "code 482913, valid 5 min" gives "482913".
                        Pattern pattern = Pattern.compile("-?[0-9]\\d*");
                        Matcher matcher = pattern.matcher(body);
                        if (matcher.find()) {
                            codeInput.setText(matcher.group());
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Context context = BaseApplication.getAppContext();
            if (context != null) {
                MobclickAgent.reportError(context, e);
            }
        }
    }

    @Override
    public void onChange(boolean change) {
        super.onChange(change);
        readSmsCode();
    }
}
