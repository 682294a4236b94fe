/*
 * Builds an application/text UTF-8 body with empty content for every request; the request's data
 * is never read.
 */
package cn.galtatix.common.lib.net.converter;

import cn.galtatix.common.lib.net.Encrypt;
import cn.galtatix.common.lib.net.request.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.lang.reflect.Type;

public class StringRequestBodyConverter extends MyRequest2Body{

	StringRequestBodyConverter(Encrypt encrypt,Type type) {
		super(encrypt,type);
	}

	@Override
	RequestBody from(Request request) {
		
		// The media type is parsed again on each call rather than kept in a constant.
		MediaType mediaList=MediaType.parse("application/text; charset=UTF-8");
		
		RequestBody requestMap = RequestBody.create(mediaList,"");
		
		return requestMap;
		
	}

}
