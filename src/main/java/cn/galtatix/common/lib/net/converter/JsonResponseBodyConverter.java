/*
 * Reads the whole response as text, logs it when Request.isLoggable is set, and parses it with a
 * Gson adapter built once for the target type. A parse failure is printed and gives null rather
 * than an exception.
 */
package cn.galtatix.common.lib.net.converter;

import android.util.Log;

import cn.galtatix.common.lib.net.request.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<?> adapter;
    private final Type type;

    JsonResponseBodyConverter(Type type) {
        this.adapter = new Gson().getAdapter(TypeToken.get(type));
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads and consumes the body, so it can be read only once; this one string
        // serves both the log and the parse.
        String response = value.string();

        if (Request.isLoggable) Log.i("CTID-Response", "Response: "+response);

        try {
            // The cast is unchecked; a wrong T surfaces only at the caller.
            return (T) adapter.fromJson(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
