/*
 * Each public call builds its URL on the caller's thread, then hands run a Call that performs and
 * parses the HTTP request, plus an OnResponse for success. run executes the Call on the AsyncTask
 * thread pool. Back on the main thread, it calls OnResponse when isJsonSuccess holds, or else
 * passes the response to ErrorDispatcher with the same listener. parse fills responseJson only for
 * a successful HTTP call, and each success callback reads responseJson as the type it gave to
 * parse.
 */
package com.selnotro.atwork.api.sdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.device.model.response.QueryLoginDevicesInfoResponse;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the login user's account is logged in on: list them, rename one, remove one. Calls
 * run off the main thread; listeners hear the outcome on the main thread.
 */
public class LoginDeviceAsyncNetService {

    public interface OnQueryLoginDevicesListener extends NetWorkFailListener {
        void onSuccess(List<LoginDeviceInfo> devices);
    }

    public interface OnHandleLoginDeviceListener extends NetWorkFailListener {
        void onSuccess();
    }

    /** user id, token: the user's login devices; with "/%s" after "login-devices", one of them */
    private static String devicesUrl(Context context, String deviceId) {
        LoginUserInfo user = LoginUserInfo.getInstance();
        // A null deviceId gives the collection URL, such as users/u1/login-devices?access_token=t
        // after the API address; a device id d1 gives users/u1/login-devices/d1?access_token=t.
        return ApiUrls.getInstance().getApiAddress() + "users/" + user.getLoginUserId(context) + "/login-devices"
                + (null == deviceId ? "" : "/" + deviceId) + "?access_token=" + user.getLoginUserAccessToken(context);
    }

    public static void queryLoginDevices(Context context, OnQueryLoginDevicesListener listener) {
        String url = devicesUrl(context.getApplicationContext(), null);
        // Lists the devices with a GET, parsed as QueryLoginDevicesInfoResponse so the success
        // callback can cast to that type.
        run(() -> parse(HttpClient.getInstance().get(url), QueryLoginDevicesInfoResponse.class), response -> {
            List<LoginDeviceInfo> devices = ((QueryLoginDevicesInfoResponse) response.responseJson).getDevices();
            // A missing device list becomes an empty list, so the listener never receives null.
            listener.onSuccess(null == devices ? new ArrayList<>() : devices);
        }, listener);
    }

    public static void modifyDeviceName(Context context, LoginDeviceInfo device, String deviceName, OnHandleLoginDeviceListener listener) {
        String url = devicesUrl(context.getApplicationContext(), device.getId());
        JsonObject body = new JsonObject();
        body.addProperty("device_name", deviceName);
        // Renaming posts {"device_name": name}, built with JsonObject so the name is escaped as
        // JSON; only the common fields are parsed.
        run(() -> parse(HttpClient.getInstance().post(url, body.toString()), BasicResponseJSON.class), response -> listener.onSuccess(), listener);
    }

    public static void deleteDevice(Context context, LoginDeviceInfo device, OnHandleLoginDeviceListener listener) {
        String url = devicesUrl(context.getApplicationContext(), device.getId());
        // Removal sends an HTTP DELETE to the device's URL; only the common fields are parsed.
        run(() -> parse(HttpClient.getInstance().deleteHttp(url), BasicResponseJSON.class), response -> listener.onSuccess(), listener);
    }

    /**
     * Returns the same response object, with responseJson set from the body text in requestTag
     * when the HTTP call succeeded.
     */
    private static NetResponse parse(NetResponse response, Class<? extends BasicResponseJSON> type) {
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, type));
        }
        return response;
    }

    private interface Call {
        NetResponse execute();
    }

    private interface OnResponse {
        void onResponse(NetResponse response);
    }

    @SuppressLint("StaticFieldLeak")
    private static void run(Call call, OnResponse onSuccess, NetWorkFailListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... voids) {
                // Runs on a pool thread, so the Call must not touch the UI.
                return call.execute();
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // The success handler and the failure listener both run here on the main thread,
                // and exactly one of them is called per response.
                if (response.isJsonSuccess()) {
                    onSuccess.onResponse(response);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
