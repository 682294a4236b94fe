/*
 * Adapts the network library's Callback into typed results delivered on the given Activity's UI
 * thread. Failed calls are mapped to a string code and a message, while received bodies are parsed
 * by Gson into responseType. A parsed code other than "0" goes to onError, and anything else goes
 * to onSuccess as T. Subclasses implement onSuccess and may override onError, whose default shows
 * the message as a toast.
 */
package com.jalvevia.cassdk.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Call;
import com.jalvevia.okhttp3.Callback;
import com.jalvevia.okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class InterfaceCallback<T> implements Callback {
	public final Activity activity;
	/**
	 * Must describe a BaseResponse subtype that is also T, because the parsed object is used as a
	 * BaseResponse and then cast unchecked to T.
	 */
	public final Type responseType;

	public InterfaceCallback(Activity activity, Type responseType) {
		this.activity = activity;
		this.responseType = responseType;
	}


	public abstract void onSuccess(Call call, T response);

	/**
	 * Both failure paths call this on the UI thread; the default shows only the message, not the
	 * code.
	 */
	public void onError(Call call, String code, String message) {
		activity.runOnUiThread(new ShowErrorRunnable(this, message));
	}

	@Override
	public void onFailure(Call call, IOException e) {
		LogUtil.e("InterfaceCallback", "" + e.getMessage());
		e.printStackTrace();
		// A SocketTimeoutException maps to "10001", a ConnectException to "10002" and an
		// UnknownHostException to "10003"; any other IOException becomes "10004" with e.toString()
		// as the message.
		if (e instanceof SocketTimeoutException) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onError(call, "10001", "请求超时，请重试");
				}
			});
		} else if (e instanceof ConnectException) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onError(call, "10002", "服务器连接异常");
				}
			});
		} else if (e instanceof UnknownHostException) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onError(call, "10003", "请检查网络是否正常");
				}
			});
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onError(call, "10004", e.toString());
				}
			});
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		Gson gson = new Gson();
		try {
			// Reading the body as a string consumes it. An empty body makes Gson return null, so
			// getCode() then throws inside this try and the caller gets "10004".
			final BaseResponse baseResponse = gson.fromJson(response.body().string(), responseType);
			if (activity == null) {
				return;
			}
			// The code is compared as text, so both numeric 0 and string "0" count as success; a
			// code of 401 becomes onError(call, "401", msg).
			if (!"0".equalsIgnoreCase("" + baseResponse.getCode())) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onError(call, "" + baseResponse.getCode(), baseResponse.getMsg());
					}
				});
			} else {
				LogUtil.d("baseResponse", "==========================" + baseResponse);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onSuccess(call, (T) baseResponse);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onError(call, "10004", e.toString());
				}
			});
		}
	}
}
