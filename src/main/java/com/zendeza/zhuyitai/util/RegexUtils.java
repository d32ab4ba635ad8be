/*
 * Validates user input and pulls parameters out of URLs with regular expressions. The four
 * extractors share precompiled lookbehind patterns, return only the text after the marker, log it
 * through LogUtils, and return "" when nothing matches. The validators compile their pattern on
 * every call.
 */
package com.zendeza.zhuyitai.util;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Lookbehind keeps the marker out of the match; for a?infoId=12&x=1 the group is 12, stopping
     * at the next &.
     */
    private static Pattern infoIdPattern = Pattern.compile("(?<=infoId=)[^&]+");
    private static Pattern newsTypePattern = Pattern.compile("(?<=newsType=)[0-9]+");
    /**
     * Matches 1 to 32 letters or digits right after a /NN/NNNN/ path, so .../12/3456/abc9.html
     * yields abc9, without .html.
     */
    private static Pattern newsIdPattern = Pattern.compile("(?<=/([0-9]{2}+)/([0-9]{4}+)/)([a-zA-Z0-9]{1,32}+)");
    private static Pattern categoryIdPattern = Pattern.compile("(?<=categoryId=)[^&]+");

    public static boolean isEmail(String email) {
        String regex = "\\w+@\\w+\\.[a-z0-9]+(\\.[a-z0-9]+)?";
        Pattern p = Pattern.compile(regex);
        return p.matcher(email).matches();
    }

    public static boolean isPhoneNumber(String mobiles) {
        // Eleven digits: 1, then 3 to 9, then nine more; 13812345678 passes, 12812345678 does not.
        String regex = "1[3456789]\\d{9}$";
        Pattern p = Pattern.compile(regex);
        return p.matcher(mobiles).matches();
    }

    public static String getCategoryId(String url) {
        Matcher matcher = categoryIdPattern.matcher(url);
        if (matcher.find()) {
            String categoryId = matcher.group();
            LogUtils.logLong(categoryId);
            // When the match holds the U+FFFD replacement character, its UTF-8 bytes are decoded
            // again as GBK, and that result is logged and returned.
            if (categoryId.contains("\uFFFD")) {
                try {
                    categoryId = new String(categoryId.getBytes("utf-8"), "gbk");
                    LogUtils.logLong(categoryId);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return categoryId;
        } else {
            return "";
        }
    }

    public static String getInfoId(String url) {
        Matcher matcher = infoIdPattern.matcher(url);
        if (matcher.find()) {
            String infoId = matcher.group();
            LogUtils.logLong(infoId);
            if (infoId.contains("\uFFFD")) {
                try {
                    infoId = new String(infoId.getBytes("utf-8"), "gbk");
                    LogUtils.logLong(infoId);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return infoId;
        } else {
            return "";
        }
    }

    public static String getNewsId(String url) {
        Matcher matcher = newsIdPattern.matcher(url);
        if (matcher.find()) {
            String newsId = matcher.group();
            LogUtils.logLong(newsId);
            if (newsId.contains("\uFFFD")) {
                try {
                    newsId = new String(newsId.getBytes("utf-8"), "gbk");
                    LogUtils.logLong(newsId);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return newsId;
        } else {
            return "";
        }
    }

    public static String getNewsType(String url) {
        Matcher matcher = newsTypePattern.matcher(url);
        if (matcher.find()) {
            String newsType = matcher.group();
            LogUtils.logLong(newsType);
            if (newsType.contains("\uFFFD")) {
                try {
                    newsType = new String(newsType.getBytes("utf-8"), "gbk");
                    LogUtils.logLong(newsType);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return newsType;
        } else {
            return "";
        }
    }

    public static boolean isValidUnitName(String unitName, boolean showErrorToast) {
        // Any character outside CJK U+4E00 to U+9FA5, ASCII or full-width parentheses and Latin
        // letters fails, so a digit or space gives false; an empty name is valid.
        Pattern p = Pattern.compile("[^\u4e00-\u9fa5\\(\\)（）a-zA-Z]");
        Matcher m = p.matcher(unitName);
        if (m.find()) {
            // 包含汉字、小括号、英文字母以外的字符
            if (showErrorToast) {
                ToastUtils.showToast("单位名称只可由汉字、英文字母和括号组成");
            }
            return false;
        }
        return true;
    }

    public static boolean isNewsUrl(String url) {
        // Full match: some non-space text before the news host, two-digit and four-digit path
        // segments, an id of 1 to 32 letters or digits, .html, and optional trailing non-space
        // text.
        return Pattern.matches("\\S+news\\.newsapp\\.example/([0-9]{2}+)/([0-9]{4}+)/([a-zA-Z0-9]{1,32}+)\\.html\\S*", url);
    }

    public static boolean isValidUsername(String url) {
        // Allows CJK, underscore, Latin letters, digits and hyphen; any other character gives
        // false, and an empty string is valid.
        Pattern p = Pattern.compile("[^\u4e00-\u9fa5_a-zA-Z0-9-]");
        Matcher m = p.matcher(url);
        return !m.find();
    }

    public static boolean hasNoChinese(String name) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(name);
        return !m.find();
    }

    public static boolean isAlphanumeric(String name) {
        Pattern p = Pattern.compile("[^a-zA-Z0-9]");
        Matcher m = p.matcher(name);
        return !m.find();
    }
}
