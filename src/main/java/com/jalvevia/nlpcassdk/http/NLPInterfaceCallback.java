/*
 * Turns OkHttp callbacks into typed results delivered on the UI thread of the given Activity.
 * onFailure maps the IOException subtype to one of four local error codes with a message.
 * onResponse parses the body with Gson into mType, read as an NLPBaseRespond. Unsuccessful results
 * go to errorResponse with the server's code and message, and successful ones go to the subclass's
 * realResponse. By default errorResponse shows the message in the shared toast from CommonUtils,
 * and subclasses can override it to react to the code.
 */
package com.jalvevia.nlpcassdk.http;

import android.app.Activity;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.nlpcassdk.bean.NLPBaseRespond;
import com.jalvevia.nlpcassdk.util.CommonUtils;
import com.jalvevia.okhttp3.Call;
import com.jalvevia.okhttp3.Callback;
import com.jalvevia.okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * <pre>
 *     desc  : Parses responses and passes the result or the error to the UI thread
 * </pre>
 */
@Keep
public abstract class NLPInterfaceCallback<T> implements Callback {

    /**
     * These four codes are produced locally for transport and parsing failures; server-side error
     * codes come from baseResponse.getCode() instead.
     */
    private static final String CODE_TIMEOUT = "10001";
    private static final String CODE_CONNECTERROE = "10002";
    private static final String CODE_NETERROR = "10003";
    private static final String CODE_OTHER = "10004";

    private final Activity mCtx;
    /**
     * The type must describe NLPBaseRespond or a subclass, and should match T. Otherwise the cast
     * after parsing throws, the catch block turns that into CODE_OTHER, and realResponse is never
     * reached.
     */
    private final Type mType;


    public NLPInterfaceCallback(Activity context, Type type) {
        mCtx = context;
        mType = type;
    }

    public abstract void realResponse(final Call call, T response);

    public void errorResponse(final Call call,final String errorCode,final String errorMsg) {
        // Activity.runOnUiThread runs the task at once when already on the UI thread, so calls
        // from the posted tasks below still show the toast right away.
        mCtx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(mCtx,errorMsg);

            }
        });
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        LogUtil.e("InterfaceCallback",e.getMessage()+"");
        e.printStackTrace();
        // Each known subtype returns after posting its message, so only one error is reported; any
        // other IOException falls through to CODE_OTHER with e.toString() as the message.
        if (e instanceof SocketTimeoutException) {//判断超时异常
            mCtx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorResponse(call,CODE_TIMEOUT,"请求超时，请重试");
                }
            });
            return;
        }
        if (e instanceof ConnectException) {//判断连接异常
            mCtx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorResponse(call,CODE_CONNECTERROE,"服务器连接异常");
                }
            });
            return;
        }
        if (e instanceof UnknownHostException) {//判断域名解析异常
            mCtx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorResponse(call,CODE_NETERROR,"请检查网络是否正常");
                }
            });
            return;
        }
        mCtx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorResponse(call,CODE_OTHER,e.toString());
            }
        });


    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        Gson mGson = new Gson();
        try {

            // The body can be read only once. A null body or a parse error throws into the catch
            // block. An empty body makes Gson return null, so isSuccess() then throws and the
            // failure becomes CODE_OTHER.
            final NLPBaseRespond baseResponse = mGson.fromJson(response.body().string(), mType);
            // mCtx is final, so it is null only if the callback was built with a null Activity; in
            // that case the parsed result is dropped without notice.
            if (mCtx == null) {

                return;
            }
            if(!baseResponse.isSuccess()){

                mCtx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorResponse(call,baseResponse.getCode()+"",baseResponse.getMessage());
                    }
                });

            }else {
                LogUtil.d("baseResponse", "==========================" + baseResponse);
                mCtx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast to T is unchecked, so a mismatch between T and mType shows up
                        // only inside realResponse.
                        realResponse(call, (T) baseResponse);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same null check is repeated because the exception may have been thrown before
            // the first check ran.
            if (mCtx == null) {
                return;
            }
            mCtx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorResponse(call,CODE_OTHER,e.toString());
                }
            });

        }

    }


}
