package cn.galtatix.common.lib.net.converter;

import cn.galtatix.common.lib.net.Encrypt;
import cn.galtatix.common.lib.net.request.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A request converter that, once the encryption flags are on the Request, makes its body.
 */
public abstract class MyRequest2Body extends MyRequestBodyConverter<Request> {

    MyRequest2Body(Encrypt encrypt, Type type) {
        super(encrypt, type);
    }

    abstract RequestBody from(Request request);

    @Override
    public RequestBody convert(Request value) throws IOException {
        super.convert(value);
        return from(value);
    }
}
