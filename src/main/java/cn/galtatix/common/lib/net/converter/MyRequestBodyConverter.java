/*
 * Base converter that copies encryption flags onto each Request it converts. The flags come from
 * the Encrypt setting given at construction, and both stay false when none is given. convert
 * itself builds no body and returns null; the target type is kept in mType.
 */
package cn.galtatix.common.lib.net.converter;

import cn.galtatix.common.lib.net.Encrypt;
import cn.galtatix.common.lib.net.request.Request;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 功能描述: 将Request对象实例转为Body
 */
public abstract class MyRequestBodyConverter<T> implements Converter<T, RequestBody> {

	// 是否需要加密
	final boolean isReqEnc, isRespEnc;

	protected final Type mType;
	
	
	MyRequestBodyConverter(Encrypt encrypt,Type type) {
		if (encrypt==null) {
			isReqEnc=false; isRespEnc=false;
		} else {
			isReqEnc=encrypt.isRequest();
			isRespEnc=encrypt.isResponse();
		}
		mType=type;
	}

	@Override
	public RequestBody convert(T value) throws IOException {
		// Values that are not Request instances keep their flags untouched.
		if (value instanceof Request) {
			Request request=(Request)value;
			request.isReqEnc=isReqEnc;
			request.isRespEnc=isRespEnc;
		}
		return null;
	}

}
