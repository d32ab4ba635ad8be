/*
 * Central access to three SharedPreferences files: config for user and app settings, is_first for
 * first-run flags and the device id, and history for search history. Each file opens lazily on
 * first use with whatever context is passed, then stays cached in a static field, so later calls
 * reuse it whatever context they give. All writes use apply. The two search histories are single
 * strings of at most five entries, newest first, joined by a fixed two-character separator, and
 * are read back as tag lists.
 */
package com.zendeza.zhuyitai.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.common.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class PrefsUtils {
    private static String TAG = "r";

    /**
     * Cached handles, null until first use; every accessor checks and opens its own file before
     * touching it.
     */
    private static SharedPreferences configPrefs;
    private static SharedPreferences firstPrefs;
    private static SharedPreferences historyPrefs;
    private static final String configFileName = "config";

    /**
     * Key names shared by callers across the three files; the file a key lives in depends only on
     * the accessor used, e.g. ANDROID_DEVICE_ID through getFirstString and putFirstString, USER_ID
     * through the config methods. Changing a key string makes values stored under the old string
     * unreachable.
     */
    public interface PrefKeys {
        String USER_TOKEN = "user_token";
        String USER_ID = "user_id";
        String EXPERT_ID = "expert_id";
        String IS_EXPERT = "is_expert";
        String USER_NAME = "user_name";
        String USER_IDENTITY = "user_identity";
        String USER_PHONE = "user_phone";
        String USER_WEIXIN_NICK = "user_weixin_nick";
        String USER_WEIBO_NICK = "user_weibo_nick";
        String USER_WEIXIN_ID = "user_weixin_id";
        String USER_WEIBO_ID = "user_weibo_id";
        String PROVINCE_NAME = "province_name";
        String CITY_NAME = "city_name";
        String USER_COMPANY = "user_company";
        String INDUSTRY = "industry";
        String INDUSTRY_NAME = "industry_name";
        String REAL_NAME = "real_name";
        String USER_CONTINUE = "user_continue";
        String USER_STATUS = "user_status";
        String USER_GRADE = "user_grade";
        String NICK_NAME = "nick_name";
        String USER_PIC = "user_pic";
        String IS_FIRST_SET_NICK_NAME = "is_first_set_nick_name";
        String ANDROID_DEVICE_ID = "android_device_id";
        String NO_MORE_TIPS = "no_more_tips";

        String IS_FIRST_START = "is_first_start_2";
        String IS_FIRST_INSTALL = "is_first_install";
        String IS_FIRST_CLICK_INFO = "is_first_click_info";
        String IS_FIRST_OPEN_DESIGN = "is_first_open_design";
        String IS_AGREE_USER_PROTOCOL = "is_agree_user_protocol";

        String IS_SET_UMENG_PUSH = "is_set_umeng_push";
        String IS_OPEN_PUSH = "is_open_push";

        String DOWNLOAD_PROGRESS = "download_progress";

        String SEARCH_HISTORY = "search_history";
        String SEARCH_STANDARD_HISTORY = "search_standard_history";
        String EXIT_WAY = "exit_way";
        String EXIT_TIME = "exit_time";
        String DEFAULT_TAB = "default_tab";

        String IS_SHOW_WORKBENCH_TIP = "is_show_workbench_tip";
        String IS_SHOW_PHONE_CONSULT_TIP = "is_show_phone_consult_tip";

        String MUST_UPDATE = "must_update";
        String IS_FIRST_SHOW_YEAR_REPORT = "is_first_show_year_report";
        String USER_AGENT = "user_agent";
        String COOKIE = "cookie";
    }

    private static final String firstFileName = "is_first";
    private static final String historyFileName = "history";

    /**
     * Wipes every key in config only; is_first and history, including the device id, are left
     * intact.
     */
    public static void clearConfig(Context context) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        configPrefs.edit().clear().apply();
    }

    /**
     * Wipes is_first, which also drops the cached device id, so DeviceUtils derives and stores a
     * new one on its next request.
     */
    public static void clearFirstPrefs(Context context) {
        if (firstPrefs == null) {
            firstPrefs = context.getSharedPreferences(firstFileName, Context.MODE_PRIVATE);
        }
        firstPrefs.edit().clear().apply();
    }

    /**
     * Stores an empty string rather than removing the key; getSearchHistoryTags treats that as no
     * history and returns null.
     */
    public static void clearSearchHistory(Context context) {
        putHistoryString(context, PrefKeys.SEARCH_HISTORY, "");
    }

    public static void clearStandardSearchHistory(Context context) {
        putHistoryString(context, PrefKeys.SEARCH_STANDARD_HISTORY, "");
    }

    /**
     * Readers return defValue when the key is missing; the lazy open is repeated in every accessor
     * so any of them may be the first call.
     */
    public static boolean getConfigBoolean(Context context, String key, boolean defValue) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        return configPrefs.getBoolean(key, defValue);
    }

    public static boolean getFirstBoolean(Context context, String key, boolean defValue) {
        if (firstPrefs == null) {
            firstPrefs = context.getSharedPreferences(firstFileName, Context.MODE_PRIVATE);
        }
        return firstPrefs.getBoolean(key, defValue);
    }

    public static float getConfigFloat(Context context, String key, float defValue) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        return configPrefs.getFloat(key, defValue);
    }

    /**
     * Search history strings come through here with an empty default, which lets the tag readers
     * detect the unset case.
     */
    public static String getHistoryString(Context context, String key, String defValue) {
        if (historyPrefs == null) {
            historyPrefs = context.getSharedPreferences(historyFileName, Context.MODE_PRIVATE);
        }
        return historyPrefs.getString(key, defValue);
    }

    public static boolean getHistoryBoolean(Context context, String key, boolean defValue) {
        if (historyPrefs == null) {
            historyPrefs = context.getSharedPreferences(historyFileName, Context.MODE_PRIVATE);
        }
        return historyPrefs.getBoolean(key, defValue);
    }

    public static int getConfigInt(Context context, String key, int defValue) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        return configPrefs.getInt(key, defValue);
    }

    public static long getConfigLong(Context context, String key, long defValue) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        return configPrefs.getLong(key, defValue);
    }

    /**
     * Returns null, not an empty list, when nothing is stored; otherwise it returns one tag per
     * stored entry, newest first, passing the text for both constructor arguments.
     */
    public static List<InfoTag.TagsEntity> getSearchHistoryTags(Context context) {
        String searchHistory = getHistoryString(context, PrefKeys.SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(searchHistory)) {
            return null;
        }
        // Splitting on the separator undoes the joining in addSearchHistory; a stored a<sep>b
        // becomes [a, b].
        String[] tags = searchHistory.split("橳鏧");
        List<InfoTag.TagsEntity> times = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            times.add(new InfoTag.TagsEntity(tags[i], tags[i]));
        }
        return times;
    }

    /**
     * Same as getSearchHistoryTags but reads the standard search history key.
     */
    public static List<InfoTag.TagsEntity> getStandardSearchHistoryTags(Context context) {
        String searchHistory = getHistoryString(context, PrefKeys.SEARCH_STANDARD_HISTORY, "");
        if (TextUtils.isEmpty(searchHistory)) {
            return null;
        }
        String[] tags = searchHistory.split("橳鏧");
        List<InfoTag.TagsEntity> times = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            times.add(new InfoTag.TagsEntity(tags[i], tags[i]));
        }
        return times;
    }

    /**
     * On any exception while opening or reading, such as a ClassCastException when the key holds a
     * non-string value, it calls UserUtils.clearUserData and returns an empty string, not
     * defValue.
     */
    public static String getConfigString(Context context, String key, String defValue) {
        String b = "";
        try {
            if (configPrefs == null) {
                configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
            }
            return configPrefs.getString(key, defValue);
        } catch (Exception e) {
            UserUtils.clearUserData(context);
        }
        return b;

    }

    /**
     * DeviceUtils reads ANDROID_DEVICE_ID here with an empty default to decide whether a device id
     * must still be derived.
     */
    public static String getFirstString(Context context, String key, String defValue) {
        if (firstPrefs == null) {
            firstPrefs = context.getSharedPreferences(firstFileName, Context.MODE_PRIVATE);
        }
        return firstPrefs.getString(key, defValue);
    }

    /**
     * Writers queue the change with apply and return at once; an immediate read already sees the
     * new value because apply updates the in-memory copy first.
     */
    public static void putConfigBoolean(Context context, String key, boolean value) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        configPrefs.edit().putBoolean(key, value).apply();
    }

    public static void putFirstBoolean(Context context, String key, boolean value) {
        if (firstPrefs == null) {
            firstPrefs = context.getSharedPreferences(firstFileName, Context.MODE_PRIVATE);
        }
        firstPrefs.edit().putBoolean(key, value).apply();
    }

    public static void putConfigFloat(Context context, String key, float value) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        configPrefs.edit().putFloat(key, value).apply();
    }

    /**
     * Serves both history keys; an empty value is how the clear methods reset a history.
     */
    public static void putHistoryString(Context context, String key, String value) {
        if (historyPrefs == null) {
            historyPrefs = context.getSharedPreferences(historyFileName, Context.MODE_PRIVATE);
        }
        historyPrefs.edit().putString(key, value).apply();
    }

    public static void putHistoryBoolean(Context context, String key, boolean value) {
        if (historyPrefs == null) {
            historyPrefs = context.getSharedPreferences(historyFileName, Context.MODE_PRIVATE);
        }
        historyPrefs.edit().putBoolean(key, value).apply();
    }

    public static void putConfigInt(Context context, String key, int value) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        configPrefs.edit().putInt(key, value).apply();
    }

    public static void putConfigLong(Context context, String key, long value) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        configPrefs.edit().putLong(key, value).apply();
    }

    /**
     * Moves or inserts text at the front of the search history and caps it at five entries. If
     * text is already at the front nothing is saved; an existing copy in the middle or at the end
     * is removed first, so each text appears once.
     */
    public static void addSearchHistory(Context context, String text) {
        String searchHistory = getHistoryString(context, PrefKeys.SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(searchHistory)) {
            putHistoryString(context, PrefKeys.SEARCH_HISTORY, text);
        } else {
            // A history that starts with text plus the separator, or equals text, already has it
            // as the newest entry.
            if (searchHistory.startsWith(text + "橳鏧") || searchHistory.equals(text)) {
                return;
            }
            // Putting separators on both sides makes this match whole entries only, so text ab
            // does not match inside abc.
            if (searchHistory.contains("橳鏧" + text + "橳鏧")) {
                StringBuilder deleteBuilder = new StringBuilder(searchHistory);
                int index = deleteBuilder.indexOf("橳鏧" + text + "橳鏧");
                // Deletes the leading separator and the text, the +2 being the separator's two
                // characters; the following separator then joins the neighbours, so a<sep>b<sep>c
                // with text b becomes a<sep>c.
                deleteBuilder.delete(index, index + text.length() + 2);
                searchHistory = deleteBuilder.toString();
            }
            // Handles the last entry, which has no trailing separator; a<sep>b with text b becomes
            // a.
            if (searchHistory.endsWith("橳鏧" + text)) {
                StringBuilder deleteBuilder = new StringBuilder(searchHistory);
                int index = deleteBuilder.lastIndexOf("橳鏧" + text);
                deleteBuilder.delete(index, index + text.length() + 2);
                searchHistory = deleteBuilder.toString();
            }

            // Counts entries after any duplicate was removed, so moving an existing item never
            // pushes the list over the cap.
            String[] arr = searchHistory.split("橳鏧");
            // Under five entries the text is just prepended, so four entries become five.
            if (arr.length < 5) {
                searchHistory = text + "橳鏧" + searchHistory;
            } else {
                // At five or more, rebuilds with text first, followed by every old entry but the
                // last, dropping the oldest; a,b,c,d,e with text f becomes f,a,b,c,d.
                StringBuilder sbTmp = new StringBuilder();
                for (int i = 0; i < arr.length; i++) {
                    if (i == 0) {
                        sbTmp.append(text);
                    } else {
                        sbTmp.append("橳鏧").append(arr[i - 1]);
                    }
                }
                searchHistory = sbTmp.toString();
            }
            putHistoryString(context, PrefKeys.SEARCH_HISTORY, searchHistory);
        }
    }

    /**
     * Same algorithm as addSearchHistory, applied to the standard search history key and also
     * capped at five.
     */
    public static void addStandardSearchHistory(Context context, String text) {
        String searchHistory = getHistoryString(context, PrefKeys.SEARCH_STANDARD_HISTORY, "");
        if (TextUtils.isEmpty(searchHistory)) {
            putHistoryString(context, PrefKeys.SEARCH_STANDARD_HISTORY, text);
        } else {
            if (searchHistory.startsWith(text + "橳鏧") || searchHistory.equals(text)) {
                return;
            }
            if (searchHistory.contains("橳鏧" + text + "橳鏧")) {
                StringBuilder deleteBuilder = new StringBuilder(searchHistory);
                int index = deleteBuilder.indexOf("橳鏧" + text + "橳鏧");
                deleteBuilder.delete(index, index + text.length() + 2);
                searchHistory = deleteBuilder.toString();
            }
            if (searchHistory.endsWith("橳鏧" + text)) {
                StringBuilder deleteBuilder = new StringBuilder(searchHistory);
                int index = deleteBuilder.lastIndexOf("橳鏧" + text);
                deleteBuilder.delete(index, index + text.length() + 2);
                searchHistory = deleteBuilder.toString();
            }

            String[] arr = searchHistory.split("橳鏧");
            if (arr.length < 5) {
                searchHistory = text + "橳鏧" + searchHistory;
            } else {
                StringBuilder sbTmp = new StringBuilder();
                for (int i = 0; i < arr.length; i++) {
                    if (i == 0) {
                        sbTmp.append(text);
                    } else {
                        sbTmp.append("橳鏧").append(arr[i - 1]);
                    }
                }
                searchHistory = sbTmp.toString();
            }
            putHistoryString(context, PrefKeys.SEARCH_STANDARD_HISTORY, searchHistory);
        }
    }

    /**
     * Holds values such as USER_ID that DeviceUtils sends as the user_id header.
     */
    public static void putConfigString(Context context, String key, String value) {
        if (configPrefs == null) {
            configPrefs = context.getSharedPreferences(configFileName, Context.MODE_PRIVATE);
        }
        configPrefs.edit().putString(key, value).apply();
    }

    /**
     * DeviceUtils persists the derived device id through this.
     */
    public static void putFirstString(Context context, String key, String value) {
        if (firstPrefs == null) {
            firstPrefs = context.getSharedPreferences(firstFileName, Context.MODE_PRIVATE);
        }
        firstPrefs.edit().putString(key, value).apply();
    }
}
