/*
 * Adds device details and signed auth headers to each request before it proceeds. The checksum is
 * the hex SHA-1 of appSecret, a fresh UUID nonce and the current Unix time in seconds. The nonce
 * and time are also sent as the Nonce and CurTime headers, which ties the checksum to them, while
 * the secret itself is not sent.
 */
package com.jalvevia.cassdk.interceptor;

import android.os.Build;

import com.jalvevia.cassdk.callback2.HexUtil;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.okhttp3.Interceptor;
import com.jalvevia.okhttp3.Request;
import com.jalvevia.okhttp3.Response;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.UUID;

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {



        //随机数
        String nonce = UUID.randomUUID().toString();
        //系统时间
        String curTime = String.valueOf((System.currentTimeMillis() / 1000));

        //开放平台秘钥 + 随机数 + 系统时间
        String checkSumBeforEncry = SdkConfig.appSecret + nonce + curTime;
        //校验和：SHA-1 摘要的十六进制字符串
        String checkSum;
        if (checkSumBeforEncry == null) {
            checkSum = null;
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance("sha1");
                digest.update(checkSumBeforEncry.getBytes());
                byte[] bytes = digest.digest();
                int length = bytes.length;
                // SHA-1 yields 20 bytes, so the builder is sized for 40 hex characters.
                StringBuilder builder = new StringBuilder(length * 2);
                for (int i = 0; i < length; i++) {
                    char[] hexDigits = HexUtil.HEX_DIGITS;
                    // The & 0xf mask removes sign extension. For byte 0xAB, which is -85, -85 >> 4
                    // is -6, and -6 & 0xf is 10. So the digits at 10 and then 11 are appended,
                    // upper nibble first.
                    builder.append(hexDigits[bytes[i] >> 4 & 0xf]);
                    builder.append(hexDigits[bytes[i] & 0xf]);
                }
                checkSum = builder.toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }



        Request request = chain.request();
        // addHeader appends rather than replaces. deviceTime is in milliseconds, while CurTime,
        // which is used in the checksum, is in seconds.
        Request.Builder authorized = request.newBuilder()
                .addHeader("deviceType", "android")
                .addHeader("systemVersion", "" + Build.VERSION.SDK_INT)
                .addHeader("deviceModel", Build.MODEL)
                .addHeader("deviceTime", System.currentTimeMillis() + "")
                .addHeader("AppKey", SdkConfig.appKey)
                .addHeader("Nonce", nonce)
                .addHeader("CurTime", curTime)
                .addHeader("CheckSum", checkSum)
                .addHeader("Type", SdkConfig.type)
                .addHeader("BusinessType", SdkConfig.businessType)
                .addHeader("BusinessParam", SdkConfig.businessParam)
                ;

        request = authorized.build();
        return chain.proceed(request);

    }
}
