/*
 * Gson fills the private devices list from the JSON result array, and getDevices hands back that
 * same list, or null when result was absent.
 */
package com.selnotro.atwork.api.sdk.device.model.response;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QueryLoginDevicesInfoResponse extends BasicResponseJSON {

    @SerializedName("result")
    private List<LoginDeviceInfo> devices;

    public final List<LoginDeviceInfo> getDevices() {
        return devices;
    }
}
