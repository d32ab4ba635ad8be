/*
 * Stateless helpers for the network type, two-decimal formatting of numbers and numeric strings,
 * control of the soft keyboard, splitting a list into pages of two, and the device's local IP
 * address.
 */
package com.zendeza.zhuyitai.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zendeza.zhuyitai.base.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonUtils {

    /**
     * 0 when there is no connection, 1 on Wi-Fi, 2 on any other network.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static String formatTwoDecimals(double value) {
        // Always prints two decimals: 0.5 gives "0.50" and 3.14159 gives "3.14"; DecimalFormat
        // rounds half-even by default.
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatTwoDecimalsFromString(String value) {
        return formatTwoDecimals(parseDoubleSafe(value));
    }

    /**
     * Returns 0 when the text is not a number.
     */
    public static double parseDoubleSafe(String value) {
        // Catches every exception, so null and text such as "abc" both give 0.
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A rate such as "0.2" as a percentage, 20.
     */
    public static double toPercent(String rate) {
        // Unparsable text gives 0.
        return parseDoubleSafe(rate) * 100;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached, since a detached view has no window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        // Focus is requested first so that the input method has a focused field to open for.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void toggleInputMethod() {
        InputMethodManager imm = (InputMethodManager) BaseApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the application context, so no activity or view is needed; it shows the keyboard if
        // hidden and hides it if shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Splits the list into pages of two; an odd last item makes a page of one.
     */
    public static <T> List<List<T>> groupPairs(List<T> items) {
        List<List<T>> pages = new ArrayList<>();
        for (int i = 0; i < items.size(); i += 2) {
            // Each page copies its sublist, so the pages stay valid if items changes later; 5
            // items give [0,1], [2,3], [4].
            pages.add(new ArrayList<>(items.subList(i, Math.min(i + 2, items.size()))));
        }
        return pages;
    }

    /**
     * The first address that is not a loopback one, or "" when there is none.
     */
    public static String getLocalIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // With useIPv4 false, any address that is not IPv4 qualifies, which means an
                    // IPv6 one; interfaces are tried in the order the system lists them.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // An enumeration error ends in "".
            e.printStackTrace();
        }
        return "";
    }
}
