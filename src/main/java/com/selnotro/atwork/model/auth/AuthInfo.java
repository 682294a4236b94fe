/*
 * Holds auth details that Gson reads from or writes to JSON under the keys named in the
 * annotations. Note the renamed keys: "pointnum" maps to pointNum and "userid" to userId. Only
 * appKey has a getter; the other fields are set by setters or by Gson.
 */
package com.selnotro.atwork.model.auth;

import com.google.gson.annotations.SerializedName;

public final class AuthInfo {

    @SerializedName("appId")
    private String appId;

    @SerializedName("appKey")
    private String appKey;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Boxed Long, so it stays null when the key is absent.
     */
    @SerializedName("pointnum")
    private Long pointNum;

    @SerializedName("username")
    private String username;

    @SerializedName("userid")
    private String userId;

    @SerializedName("version")
    private String version;


    public final String getAppKey() {
        return appKey;
    }


    public final void setAppId(String appId) {
        this.appId = appId;
    }


    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }


    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public final void setPointNum(Long pointNum) {
        this.pointNum = pointNum;
    }


    public final void setUserId(String userId) {
        this.userId = userId;
    }


    public final void setUsername(String username) {
        this.username = username;
    }


    public final void setVersion(String version) {
        this.version = version;
    }





}
