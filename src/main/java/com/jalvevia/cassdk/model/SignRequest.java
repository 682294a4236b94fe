/*
 * Getter/setter bean for a sign request. There is no constructor beyond the default, so every
 * field starts null and is filled through setters.
 */
package com.jalvevia.cassdk.model;

public class SignRequest {

    private String authMode;
    private String bizSerialNum;
    private String ctid;
    private String ctidAppId;
    private String ctidAppName;
    private String name;
    private String number;
    /**
     * photoData is a String, so any image has to be turned into text before it is set.
     */
    private String photoData;
    /**
     * Boxed Boolean with three states: null means not set and is distinct from false. Unboxing a
     * null value throws NullPointerException.
     */
    private Boolean saveAuthTempPhoto;

    public String getAuthMode() { return authMode; }

    public String getBizSerialNum() { return bizSerialNum; }

    public String getCtid() { return ctid; }

    public String getCtidAppId() { return ctidAppId; }

    public String getCtidAppName() { return ctidAppName; }

    public String getName() { return name; }

    public String getNumber() { return number; }

    public String getPhotoData() { return photoData; }

    public Boolean getSaveAuthTempPhoto() { return saveAuthTempPhoto; }

    public void setAuthMode(String authMode) { this.authMode = authMode; }

    public void setBizSerialNum(String bizSerialNum) { this.bizSerialNum = bizSerialNum; }

    public void setCtid(String ctid) { this.ctid = ctid; }

    public void setCtidAppId(String ctidAppId) { this.ctidAppId = ctidAppId; }

    public void setCtidAppName(String ctidAppName) { this.ctidAppName = ctidAppName; }

    public void setName(String name) { this.name = name; }

    public void setNumber(String number) { this.number = number; }

    public void setPhotoData(String photoData) { this.photoData = photoData; }

    public void setSaveAuthTempPhoto(Boolean saveAuthTempPhoto) { this.saveAuthTempPhoto = saveAuthTempPhoto; }
}
