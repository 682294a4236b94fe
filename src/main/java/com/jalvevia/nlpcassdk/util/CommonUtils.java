/*
 * Gathers two helpers. md5 returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex
 * characters. showToast reuses a single static toast, so a new message replaces the current one
 * instead of queueing.
 */
package com.jalvevia.nlpcassdk.util;

import android.content.Context;
import android.widget.Toast;

import java.security.MessageDigest;

public class CommonUtils {
    public static String md5(String string) throws Exception {
        char hexDigits[] = { '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};//用来将字节转换成 16 进制表示的字符
        byte[] btInput = string.getBytes("UTF-8");
        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest mdInst = MessageDigest.getInstance("MD5");
        // 使用指定的字节更新摘要
        mdInst.update(btInput);
        // 获得摘要
        byte[] md = mdInst.digest();
        // 把摘要转换成十六进制的字符串形式
        int j = md.length;
        char str[] = new char[j * 2];
        int k = 0;
        for (byte byte0 : md) {
            // Masking turns the signed byte into the range 0 to 255. For example, byte -1 becomes
            // 255 and gives "ff", and 0x0A gives "0a".
            int i = byte0 & 0xFF;
            str[k++] = hexDigits[i / 16];
            str[k++] = hexDigits[i % 16];
        }
        return new String(str);
    }

    /**
     * The toast is created with the context of the first call and keeps it for every later
     * message.
     */
    public static Toast toast;
    public static void showToast(Context context, String message){
        if (toast == null){
            toast = Toast.makeText(context,message,Toast.LENGTH_SHORT);
        }else {
            toast.setText(message);
        }
        toast.show();
    }
}
