/*
 * Describes one check event: the app that ran it, the auth mode, when it happened, its type and
 * its result, with display names next to the coded values. The numeric fields are primitives, so a
 * default-constructed item reports 0 for appId, checkTime, checkType and result. A missing value
 * therefore cannot be told apart from a real zero.
 */
package com.jalvevia.cassdk.model;

public class TrajectoryItem {

    private long appId;

    private String appName;

    private String authMode;

    private String authModeName;

    private long checkTime;

    /**
     * checkType and checkTypeName are set separately, and nothing here keeps the name matching the
     * code.
     */
    private int checkType;

    private String checkTypeName;

    private int result;

    public TrajectoryItem() { }

    /**
     * Parameters follow field order. appId and checkTime are both long, and checkType and result
     * are both int, so swapping either pair still compiles.
     */
    public TrajectoryItem(long appId, String appName, String authMode, String authModeName, long checkTime, int checkType, String checkTypeName, int result) {
        this.appId = appId;
        this.appName = appName;
        this.authMode = authMode;
        this.authModeName = authModeName;
        this.checkTime = checkTime;
        this.checkType = checkType;
        this.checkTypeName = checkTypeName;
        this.result = result;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getAuthModeName() {
        return authModeName;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public int getCheckType() {
        return checkType;
    }

    public String getCheckTypeName() {
        return checkTypeName;
    }

    public int getResult() {
        return result;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setAuthModeName(String authModeName) {
        this.authModeName = authModeName;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public void setCheckTypeName(String checkTypeName) {
        this.checkTypeName = checkTypeName;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Numbers are printed bare and Strings inside quotes, for example appId=7, appName='x'.
        return "TrajectoryItem{" +
                "appId=" + appId +
                ", appName='" + appName + '\'' +
                ", authMode='" + authMode + '\'' +
                ", authModeName='" + authModeName + '\'' +
                ", checkTime=" + checkTime +
                ", checkType=" + checkType +
                ", checkTypeName='" + checkTypeName + '\'' +
                ", result=" + result +
                '}';
    }
}
