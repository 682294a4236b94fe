/*
 * Encrypts outgoing request bodies and decrypts successful response bodies with SM4 in ECB mode
 * with PKCS7 padding, using the shared key SdkConfig.sm4Key. Ciphertext travels as Base64 text.
 * Both directions run only when skipEncryption is false and encryptEnabled is true, so either flag
 * puts the whole exchange in plain text. Requests without a body and non-2xx responses pass
 * through unchanged.
 */
package com.jalvevia.cassdk.interceptor;

import android.util.Base64;

import com.jalvevia.cassdk.codec.SecurityProvider;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Interceptor;
import com.jalvevia.okhttp3.MediaType;
import com.jalvevia.okhttp3.Request;
import com.jalvevia.okhttp3.RequestBody;
import com.jalvevia.okhttp3.Response;
import com.jalvevia.okhttp3.ResponseBody;
import com.jalvevia.okio.Buffer;
import com.jalvevia.okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        LogUtil.d("url为:" + request.url().toString() + "\nmethod为:" + request.method());

        if (!SdkConfig.skipEncryption) {
            if (SdkConfig.encryptEnabled) {
                RequestBody requestBody3 = request.body();
                // The body is copied into a buffer to get its text, decoded with the content
                // type's charset or UTF-8 when none is given.
                if (requestBody3 != null) {
                    Buffer requestbuffer = new Buffer();
                    requestBody3.writeTo(requestbuffer);
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = requestBody3.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }

                    String str = requestbuffer.readString(charset);
                    LogUtil.d("请求的原数据为:" + str);

                    String sm4Key = SdkConfig.sm4Key;

                    String forurlEncodeStr = null;


                    try {
                        int flag = SecurityProvider.DEFAULT_FLAG;

                        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", new BouncyCastleProvider());
                        // The key is the raw bytes of sm4Key, and SM4 uses a 128-bit key, so the
                        // string must encode to exactly 16 bytes or init throws.
                        SecretKeySpec key = new SecretKeySpec(sm4Key.getBytes(), "SM4");
                        cipher.init(Cipher.ENCRYPT_MODE, key);
                        byte[] enc = cipher.doFinal(str.getBytes());
                        // NO_WRAP keeps the Base64 output on one line, so the new body contains no
                        // line breaks.
                        String tem = Base64.encodeToString(enc, Base64.NO_WRAP);
                        forurlEncodeStr = tem;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //获得加密后的requestbody对象
                    RequestBody afterEncrRequestBody = RequestBody.create(contentType, forurlEncodeStr);
                    //获得加密后的request对象
                    request = request.newBuilder().post(afterEncrRequestBody).build();
                }
            }
        }

        Response response = chain.proceed(request);
        if (!SdkConfig.skipEncryption) {
            // Only responses with codes 200 to 299 are decrypted; error bodies reach the caller as
            // sent.
            if (SdkConfig.encryptEnabled && response.isSuccessful()) {

                ResponseBody responseBody = response.body();
                BufferedSource source2 = responseBody.source();
                source2.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer2 = source2.buffer();
                Charset charset2 = Charset.defaultCharset();
                MediaType contentType2 = responseBody.contentType();
                if (contentType2 != null) {
                    charset2 = contentType2.charset(charset2);
                }


                // Reading from a clone leaves the buffered body intact; the charset falls back to
                // the platform default, not UTF-8 as on the request side.
                String str = buffer2.clone().readString(charset2);

                String sm4Key = SdkConfig.sm4Key;
                String decrSm4UrlEncStr = null;

                try {
                    int flag = SecurityProvider.DEFAULT_FLAG;

                    Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", new BouncyCastleProvider());
                    SecretKeySpec key = new SecretKeySpec(sm4Key.getBytes(), "SM4");
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    byte[] hexBytes = Base64.decode(str, Base64.DEFAULT);
                    byte[] enc = cipher.doFinal(hexBytes);
                    decrSm4UrlEncStr = new String(enc);

                } catch (Exception e) {
                    e.printStackTrace();
                    // The response is closed before throwing to release the connection; the
                    // IOException then reaches the call's failure path instead of an unreadable
                    // body.
                    response.close();
                    throw new IOException("响应数据解密失败", e);
                }

                LogUtil.d("响应的数据解密后为:" + decrSm4UrlEncStr);


                ResponseBody newResponseBody = ResponseBody.create(contentType2, decrSm4UrlEncStr);
                // The rebuilt response keeps the status and headers but carries the plaintext body
                // under the original content type, so later stages parse decrypted JSON.
                response = response.newBuilder().body(newResponseBody).build();
            }
        }
        return response;
    }
}
