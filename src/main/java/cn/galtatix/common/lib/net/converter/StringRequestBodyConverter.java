package cn.galtatix.common.lib.net.converter;

import cn.galtatix.common.lib.net.Encrypt;
import cn.galtatix.common.lib.net.request.Request;
import cn.miletro.a.ab;
import cn.miletro.a.v;

import java.lang.reflect.Type;

public class StringRequestBodyConverter extends MyRequest2Body{

	StringRequestBodyConverter(Encrypt encrypt,Type type) {
		super(encrypt,type);
	}

	/**
	 * The request content is not read. The body is always an empty string with a text media type.
	 */
	@Override
	ab from(Request request) {
		
		v mediaList=v.a("application/text; charset=UTF-8");
		
		ab requestMap = ab.a(mediaList,"");
		
		return requestMap;
		
	}

}
