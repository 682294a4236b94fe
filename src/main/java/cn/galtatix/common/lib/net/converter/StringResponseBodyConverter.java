package cn.galtatix.common.lib.net.converter;

import cn.miletro.a.ad;
import cn.miletro.c.d_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * @ClassName:StringResponseBodyConverter
 */
public class StringResponseBodyConverter implements d_2<ad, String> {

	private final TypeAdapter<?> adapter;
    private final Type type;

	
	/**
	 * Here adapter and type stay null. convert never uses them, so both constructors give the same
	 * result.
	 */
	StringResponseBodyConverter() {
		adapter=null; type=null;
	}
	
	StringResponseBodyConverter(Type type) {
        this.adapter = new Gson().getAdapter(TypeToken.get(type));
        this.type = type;
		
	}
	
	/**
	 * Returns the raw response string with no parsing.
	 */
	@Override
	public String convert(ad value) throws IOException {
		String response = value.d();

		return response;
	}
	
	
}
