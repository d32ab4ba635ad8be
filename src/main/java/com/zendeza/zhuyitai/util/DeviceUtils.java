/*
 * Builds OkHttpUtils GET and POST builders that all carry the same signing and identity headers,
 * and derives the device_id those headers send. Each builder reads the clock once, hashes a fixed
 * prefix plus that time through Md5Utils for key, and sends the same time as t. The device id is
 * computed once, then cached in the is_first preferences file through PrefsUtils, so later
 * requests reuse it until that file is cleared.
 */
package com.zendeza.zhuyitai.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zendeza.zhuyitai.base.BaseApplication;

import java.net.NetworkInterface;
import java.util.UUID;

public class DeviceUtils {

    /**
     * getDeviceId treats an empty result here as no id and falls back to a random UUID.
     */
    private static String getAndroidId() {
        return Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getDeviceId() {
        // Cache lookup first: a non-empty stored value is returned as is, so the hashing below
        // runs only while the is_first file has no entry.
        String md5 = PrefsUtils.getFirstString(BaseApplication.getAppContext(), PrefsUtils.PrefKeys.ANDROID_DEVICE_ID, "");
        if (!TextUtils.isEmpty(md5)) {
            return md5;
        }
        String androidId = getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            md5 = Md5Utils.md5("androidId:" + androidId);
        } else {
            // Without an ANDROID_ID a random UUID is hashed; only the put below keeps this random
            // id stable across calls.
            md5 = Md5Utils.md5(UUID.randomUUID().toString());
        }
        PrefsUtils.putFirstString(BaseApplication.getAppContext(), PrefsUtils.PrefKeys.ANDROID_DEVICE_ID, md5);
        return md5;
    }

    private static String getMacAddress() {
        StringBuilder sb = new StringBuilder();
        try {
            // Tries eth1 before wlan0; if neither exists, or reading the address throws, the fixed
            // fallback string is returned instead.
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (nif == null) {
                nif = NetworkInterface.getByName("wlan0");
            }
            if (nif == null) {
                return "02:00:00:00:00:02";
            }

            byte[] macBytes = nif.getHardwareAddress();
            for (byte b : macBytes) {
                // Each byte becomes two uppercase hex digits plus a colon; the trailing colon is
                // removed below, giving the AA:BB:... form.
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:02";
    }

    // request signature: md5 of the shared secret followed by the timestamp
    public static PostFormBuilder buildPostParams() {
        // One clock read feeds both key and t, so the hashed time and the sent time always match.
        long time = System.currentTimeMillis();

        return OkHttpUtils.post()
                .addHeader("key", Md5Utils.md5("SIGN_SECRET_PLACEHOLDER" + time))
                .addHeader("t", String.valueOf(time))
                .addHeader("version", AppInfoUtils.getAppVersion(BaseApplication.getAppContext()))
                .addHeader("user_id", PrefsUtils.getConfigString(BaseApplication.getAppContext(), PrefsUtils.PrefKeys.USER_ID, ""))
                .addHeader("device_id", getDeviceId());
    }

    public static PostFormBuilder buildRefererPostParams(String id) {
        long time = System.currentTimeMillis();

        return OkHttpUtils.post()
                .addHeader("key", Md5Utils.md5("SIGN_SECRET_PLACEHOLDER" + time))
                .addHeader("t", String.valueOf(time))
                .addHeader("version", AppInfoUtils.getAppVersion(BaseApplication.getAppContext()))
                .addHeader("user_id", PrefsUtils.getConfigString(BaseApplication.getAppContext(), PrefsUtils.PrefKeys.USER_ID, ""))
                .addHeader("device_id", getDeviceId())
                .addHeader("referer", "http://app2.newsapp.example/app/".substring(0, 28) + "news/detail/" + id + ".html");
    }

    public static GetBuilder buildGetParams() {
        long time = System.currentTimeMillis();

        return OkHttpUtils.get()
                .addHeader("key", Md5Utils.md5("SIGN_SECRET_PLACEHOLDER" + time))
                .addHeader("t", String.valueOf(time))
                .addHeader("version", AppInfoUtils.getAppVersion(BaseApplication.getAppContext()))
                .addHeader("user_id", PrefsUtils.getConfigString(BaseApplication.getAppContext(), PrefsUtils.PrefKeys.USER_ID, ""))
                .addHeader("device_id", getDeviceId());
    }
}
