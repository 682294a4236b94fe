/*
 * Hands back the whole response body as one String read with ResponseBody.string(), with no
 * parsing or logging.
 */
package cn.galtatix.common.lib.net.converter;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * @ClassName:StringResponseBodyConverter
 */
public class StringResponseBodyConverter implements Converter<ResponseBody, String> {

	private final TypeAdapter<?> adapter;
    private final Type type;

	
	/**
	 * Leaves both adapter and type null.
	 */
	StringResponseBodyConverter() {
		adapter=null; type=null;
	}
	
	StringResponseBodyConverter(Type type) {
        // Gson resolves and builds the adapter for this type at construction time.
        this.adapter = new Gson().getAdapter(TypeToken.get(type));
        this.type = type;
		
	}
	
	@Override
	public String convert(ResponseBody value) throws IOException {
		String response = value.string();

		return response;
	}
	
	
}
