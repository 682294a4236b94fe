/*
 * Turns a Request into a UTF-8 application/json body. The body text comes from getReqStr, and an
 * exception or a null result is replaced by an empty string. The text is logged under CTID-Request
 * only while Request.isLoggable is true.
 */
package cn.galtatix.common.lib.net.converter;

import android.util.Log;

import cn.galtatix.common.lib.net.Encrypt;
import cn.galtatix.common.lib.net.request.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.lang.reflect.Type;

public class JsonRequestBodyConverter extends MyRequest2Body {

    // Request Body 类型
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    JsonRequestBodyConverter(Encrypt encrypt, Type type) {
        super(encrypt,type);
    }

    @Override
    RequestBody from(Request request) {
        String json = "";
        try {
            json = request.getReqStr();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // RequestBody.create needs non-null content, so a null result is replaced by an empty body
        // here.
        if (json == null) json = "";

        if (Request.isLoggable) Log.i("CTID-Request", request.getClass().getName()+": "+json);

        RequestBody body = RequestBody.create(MEDIA_TYPE, json);

        return body;
    }

}
