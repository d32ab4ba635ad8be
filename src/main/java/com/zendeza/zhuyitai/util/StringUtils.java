/*
 * Static string checks: whether the first character is an ASCII letter, whether every character is
 * a digit, and whether any character encodes to a GBK double-byte range. None of them handle null,
 * and the first-letter checks also throw on an empty string.
 */
package com.zendeza.zhuyitai.util;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {


    // 判断字符串是否以字母开头
    public static boolean startsWithLetter(String str) {
        char  c = str.charAt(0);
        return (c>='a' && c<='z')||(c>='A' && c<='Z');
    }

    /**
     * Character.isDigit also accepts non-ASCII digits such as full-width ones; an empty string
     * returns true.
     */
    public static  boolean isAllDigits(String str) {
		int x = str.length();
        while (--x >= 0) {
            if (!Character.isDigit(str.charAt(x))) {
                return false;
            }
        }
        return true;
    }


    //正则表达式  判断是否输入的只是纯数字的验证
    public static  boolean isNumericPattern(String str) {
        // The * quantifier lets an empty string match, so "" returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return  isNum.matches();
    }


    /**
     * Unlike isAllDigits, only ASCII '0' to '9' pass; an empty string still returns true.
     */
    public static boolean isDigitsOnly(String str) {
        final int len = str.length();
        for (int i = len - 1; i >= 0; i--) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }


    // 判断字符串是否字母开头
    public static  boolean startsWithAsciiLetter(String str) {
        char  c = str.charAt(0);
        return (c>='A' && c<='Z') || (c>='a' && c<='z');
    }


    public static boolean containsChineseChar(String str)
    {
        byte[] bytes;
        boolean bContains = false;
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            String chinese = "" + chars[i];
            // Uses the GBK charset. A char counts only if it encodes to exactly two
            // bytes, with the first in 0x81–0xFE and the second in 0x40–0xFE.
            bytes = chinese.getBytes(Charset.forName("GBK"));
            if (bytes.length == 2)
            {
                int[] ints = new int[2];
                ints[0] = bytes[0] & 0xff;
                ints[1] = bytes[1] & 0xff;

                if (ints[0] >= 0x81 && ints[0] <= 0xFE &&
                        ints[1] >= 0x40 && ints[1] <= 0xFE)
                {
                    return true;
                }
            }
        }
        // Reached only when no character qualified, including for an empty string, so the value
        // returned here is always false.
        return bContains;
    }



}
