/*
 * Computes MD5 digests of strings and files and renders them as lowercase hex, two characters per
 * byte. md5FileByPath wraps a path in a File and hands it to md5File, which streams the file
 * through the digest and formats the result with toHex. The string and file methods return an
 * empty string, not an exception, when input is empty or missing or hashing fails.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {


    /**
     * md5方法
     */
    public static String md5(String string) {
        // Null or empty input returns early with the same empty string used for a missing
        // algorithm below.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() encodes with the platform default charset before hashing.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff maps a negative byte to 0..255, and single digits get a
                // leading zero: byte 0x05 gives "5", then "05". Each of the 16 digest bytes
                // therefore adds two characters, giving 32 in all.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }

            return result;

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        return "";
    }

    /**
     * Calculates the MD5 hash of a file.
     *
     * @return an empty string if file can not be read otherwise the md5 hash
     */
    public static String md5File(File file) {
        String fKey = "";
        // A null or nonexistent file skips hashing and keeps the initial empty result.
        if (file != null && file.exists()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                InputStream fis;
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int numRead;
                while ((numRead = fis.read(buffer)) != -1) {
                    // Only numRead bytes are fed, because the last read may fill the buffer only
                    // partly.
                    digest.update(buffer, 0, numRead);
                }
                fis.close();
                byte[] result = digest.digest();

                fKey = toHex(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return fKey;
    }

    /**
     * 计算文件md5值
     */
    public static String md5FileByPath(String filePath) {

        if(TextUtils.isEmpty(filePath)) {
            return "";
        }

        File file = new File(filePath);
        return md5File(file);
    }

    @Deprecated
    public static String hexOfString(final String s) {
        return toHex(s.getBytes());

    }

    public static String toHex(byte[] data) {
        StringBuffer sb = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            // Example: byte -1 masks to 255 and prints "ff", while byte 10 is below 0x10 and
            // prints "0" plus "a", which is "0a".
            int intVal = data[i] & 0xff;
            if (intVal < 0x10) {
                sb.append("0");
            }
            sb.append(Long.toString(intVal, 16));
        }
        return sb.toString();
    }







}
