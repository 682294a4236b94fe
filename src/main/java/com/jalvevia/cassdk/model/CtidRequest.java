/*
 * Holds the fields of one identity-check request: auth mode, serial number, holder name and
 * number, validity dates, auth data, auth code, photo and phone. Each constructor copies
 * ctidAppName and ctidAppId from the static fields of SdkConfig at the moment it runs, so a later
 * change to SdkConfig reaches only requests built afterwards. Apart from those two and photoData,
 * every field can be changed through a setter.
 */
package com.jalvevia.cassdk.model;

import com.jalvevia.cassdk.config.SdkConfig;

public class CtidRequest {
    private String authMode;
    private String bizSerialNum;
    private String name;
    private String number;
    private String validDateStart;
    private String validDateEnd;
    private String idcardAuthData;
    private String authCode;
    private String userPhoto;
    private String phone;
    /**
     * Final, so it keeps the photo given to the constructor; setPhotoData does not change it.
     */
    private final String photoData;
    private final String ctidAppName;
    private final String ctidAppId;


    /**
     * Form that takes no validity dates as arguments; phone stays null until setPhone is called.
     */
    public CtidRequest(String authMode, String bizSerialNum, String name, String number, String idcardAuthData, String authCode, String userPhoto) {
        this.authMode = authMode;
        this.bizSerialNum = bizSerialNum;
        this.name = name;
        this.number = number;
        this.validDateStart = validDateStart;
        this.validDateEnd = validDateEnd;
        this.idcardAuthData = idcardAuthData;
        this.authCode = authCode;
        this.userPhoto=userPhoto;
        // The same photo reference goes into both userPhoto and the final photoData.
        this.photoData = userPhoto;
        // Read from SdkConfig once, here, so this object keeps the value configured when it was
        // built.
        this.ctidAppName = SdkConfig.ctidAppName;
        this.ctidAppId = SdkConfig.ctidAppId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getIdcardAuthData() {
        return idcardAuthData;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns userPhoto, not the final photoData; the two can differ once setPhotoData has been
     * called.
     */
    public String getPhotoData() {
        return userPhoto;
    }

    public String getValidDateEnd() {
        return validDateEnd;
    }

    public String getValidDateStart() {
        return validDateStart;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setIdcardAuthData(String idcardAuthData) {
        this.idcardAuthData = idcardAuthData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Writes userPhoto, which getPhotoData reads; photoData keeps its constructor value.
     */
    public void setPhotoData(String photoData) {
        this.userPhoto = photoData;
    }

    public void setValidDateEnd(String validDateEnd) {
        this.validDateEnd = validDateEnd;
    }

    public void setValidDateStart(String validDateStart) {
        this.validDateStart = validDateStart;
    }

    /**
     * Form that also takes the validity start and end dates; like the shorter one it leaves phone
     * null and takes the app name and id from SdkConfig.
     */
    public CtidRequest(String authMode, String bizSerialNum, String name, String number, String validDateStart, String validDateEnd, String idcardAuthData, String authCode, String userPhoto) {
        this.authMode = authMode;
        this.bizSerialNum = bizSerialNum;
        this.name = name;
        this.number = number;
        this.validDateStart = validDateStart;
        this.validDateEnd = validDateEnd;
        this.idcardAuthData = idcardAuthData;
        this.authCode = authCode;
        this.userPhoto = userPhoto;
        this.photoData=userPhoto;
        this.ctidAppName = SdkConfig.ctidAppName;
        this.ctidAppId = SdkConfig.ctidAppId;
    }
}
