/*
 * Produces lowercase hex MD5 digests of a string or a file's bytes, with each byte written as
 * exactly two hex digits.
 */
package com.zendeza.zhuyitai.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String str) {
        byte[] digest = null;
        // Uses the platform default charset, so non-ASCII input hashes according to it; any
        // exception leads to an empty-string return.
        byte[] strTemp = str.getBytes();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            digest = messageDigest.digest(strTemp);
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xFF);
                // toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a",
                // keeping the result 32 characters long.
                if (hex.length() == 1) {
                    sb.append('0');
                    sb.append(hex);
                } else {
                    sb.append(hex);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String fileMd5(String filePath) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        FileInputStream fis = new FileInputStream(new File(filePath));
        // Streams the file through a 10 KB buffer so it is never held whole in memory; a missing
        // file or a read error propagates to the caller.
        byte[] buffer = new byte[10240];
        int length;
        while ((length = fis.read(buffer)) != -1) {
            md.update(buffer, 0, length);
        }

        fis.close();

        byte[] messageDigest = md.digest();
        StringBuffer sb = new StringBuffer();
        // 字节数组转换为 十六进制 数
        for (int i = 0; i < messageDigest.length; i++) {
            String hex = Integer.toHexString(0xFF & messageDigest[i]);
            if (hex.length() == 1) {
                sb.append("0");
                sb.append(hex);
            } else {
                sb.append(hex);
            }
        }
        return sb.toString().toLowerCase();
    }
}
