/*
 * Request body for idcardDownload, carrying nine string fields that Gson sends under their field
 * names. Declaring this constructor removes the implicit no-argument one, so every instance starts
 * with all nine values at once, though the setters can change any of them later. Each getter and
 * setter reads or writes a single field, with no checks.
 */
package com.jalvevia.cclib.repository.remote.model;

public class IdcardDownloadRequest {

    /*请求流水号*/
    public String bizSerialNum;
    /*身份证鉴权数据*/
    public String idcardAuthData;
    /*授权码*/
    public String authCode;
    /*用户照片*/
    public String userPhoto;
    /*身份证姓名*/
    public String name;
    /*身份证号码*/
    public String number;
    /*有效期开始日期*/
    public String validDateStart;
    /*有效期结束日期*/
    public String validDateEnd;
    /*鉴权方式*/
    public String authMode;

    /**
     * All parameters are strings, so two values passed in the wrong order still compile. The order
     * is serial number, auth data, auth code, photo, name, number, validity start, validity end,
     * auth mode.
     */
    public IdcardDownloadRequest(String bizSerialNum, String idcardAuthData, String authCode, String userPhoto, String name, String number, String validDateStart, String validDateEnd, String authMode) {
        this.bizSerialNum = bizSerialNum;
        this.idcardAuthData = idcardAuthData;
        this.authCode = authCode;
        this.userPhoto = userPhoto;
        this.name = name;
        this.number = number;
        this.validDateStart = validDateStart;
        this.validDateEnd = validDateEnd;
        this.authMode = authMode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthMode() {
        return authMode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public String getIdcardAuthData() {
        return idcardAuthData;
    }

    public void setIdcardAuthData(String idcardAuthData) {
        this.idcardAuthData = idcardAuthData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getValidDateEnd() {
        return validDateEnd;
    }

    public void setValidDateEnd(String validDateEnd) {
        this.validDateEnd = validDateEnd;
    }

    public String getValidDateStart() {
        return validDateStart;
    }

    public void setValidDateStart(String validDateStart) {
        this.validDateStart = validDateStart;
    }
}
