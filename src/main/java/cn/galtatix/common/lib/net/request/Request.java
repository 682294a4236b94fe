package cn.galtatix.common.lib.net.request;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 *     请求Request基类，需要被继承使用。
 * </p>
 * <p>
 *      请求接口均需要继承此Request类，这样请求才能通过OkHttp发送出去。
 * </p>
 */
public abstract class Request<R,T> {

	/**
	 * 请求类型 Body
	 */
	public final R reqData;

	/**
	 * 是否请求秘文
	 */
	public boolean isReqEnc=false;
	
	/**
	 * 是否解密响应秘文
	 */
	public boolean isRespEnc=false;
	
	/**
	 * Static, so it is shared by every request. The JSON converters check it before logging
	 * bodies.
	 */
	public static boolean isLoggable = false;

    /**
     * 连接超时20s
     */
    protected static final int CONNECT_TIMEOUT_SECONDS = 20;

    /**
     * socket超时30s
     */
    protected static final int SOCKET_TIMEOUT_SECONDS = 30;
	

	/**
	 * 执行请求，应该放到子类中进行实现
	 */
	public abstract T getResponse() throws Exception;


	/**
	 * 默认构建okhttp参数
	 * @return
     */
	protected static OkHttpClient createDefaultOkHttpClient(){
		return createOkHttpClient(CONNECT_TIMEOUT_SECONDS, SOCKET_TIMEOUT_SECONDS, null);

	}



	/**
	 * Both timeouts are in seconds. socketTimeout is applied to two of the three settings.
	 */
	protected static OkHttpClient createOkHttpClient(int connectTimeout,int socketTimeout, Interceptor interceptor){
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(connectTimeout, TimeUnit.SECONDS)
				.writeTimeout(socketTimeout, TimeUnit.SECONDS)
				.readTimeout(socketTimeout, TimeUnit.SECONDS);

		// The interceptor is added to the builder before the client is built, and only when one is given.
		if(interceptor != null){
			builder.addInterceptor(interceptor);
		}

		OkHttpClient client = builder.build();
		return client;
	}

	public Request(R req){
		reqData=req;
	}
	
	
	/**
	 * 获取请求的json串
	 * @param body 数据
	 * @return 返回json串
	 */
	public static String getRequestJson(Object body) {
		// A null body gives an empty string, not the text "null".
		if (body == null) {
			return "";
		}
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.disableHtmlEscaping();
		Gson gson = gsonBuilder.create();

		return gson.toJson(body);

	}

	/**
	 * 获取请求的字符串
	 * @return
     */
	public String getReqStr() {

		return getRequestJson(reqData);

	}

}
