/*
 * Gson model of string lists grouped by online and offline and by the ANDROID, IOS and MAC keys;
 * any absent key leaves its list null.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformOnlineStatus {
    @SerializedName("online")
    public List<String> online;

    @SerializedName("offline")
    public List<String> offline;

    @SerializedName("ANDROID")
    public List<String> android;

    @SerializedName("IOS")
    public List<String> ios;

    @SerializedName("MAC")
    public List<String> mac;
}
