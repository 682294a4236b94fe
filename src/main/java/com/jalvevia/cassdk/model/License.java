/*
 * Bundles the settings of one licence: keys and secret, package name, app and organisation ids,
 * base URL, app name, two versions, a validity window, an output type and two flags. Every field
 * has a getter and a setter, and each starts at its type default, null for strings, 0 for numbers
 * and false for flags, until set. The encryption flag lives in isEncrypt but is reached through
 * isHasEncry and setHasEncry.
 */
package com.jalvevia.cassdk.model;

public class License {
    private String encryptKey;
    private String appKey;
    private String packageName;
    private String appSecret;
    private String appId;
    private String organizeId;
    private String baseUrl;
    private String ctidAppName;
    private int qrcodeVersion;
    /**
     * Stored as a long, unlike the String dates in CtidRequest; no unit is fixed here, so compare
     * it only with values in the same unit.
     */
    private long validDateStart;
    private long validDateEnd;
    /**
     * Plain int with no range check; an unset licence reports 0.
     */
    private int outputType;
    private boolean hasCss;
    /**
     * Its accessors are isHasEncry and setHasEncry, so by the JavaBeans naming rule the property
     * they expose is hasEncry, not isEncrypt.
     */
    private boolean isEncrypt;
    private String mpVersion;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCtidAppName() {
        return ctidAppName;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getMpVersion() {
        return mpVersion;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public int getOutputType() {
        return outputType;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getQrcodeVersion() {
        return qrcodeVersion;
    }

    public long getValidDateEnd() {
        return validDateEnd;
    }

    public long getValidDateStart() {
        return validDateStart;
    }

    public boolean isHasCss() {
        return hasCss;
    }

    public boolean isHasEncry() {
        return isEncrypt;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCtidAppName(String ctidAppName) {
        this.ctidAppName = ctidAppName;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setHasCss(boolean hasCss) {
        this.hasCss = hasCss;
    }

    public void setHasEncry(boolean encry) {
        isEncrypt = encry;
    }

    public void setMpVersion(String mpVersion) {
        this.mpVersion = mpVersion;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public void setOutputType(int outputType) {
        this.outputType = outputType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setQrcodeVersion(int qrcodeVersion) {
        this.qrcodeVersion = qrcodeVersion;
    }

    public void setValidDateEnd(long validDateEnd) {
        this.validDateEnd = validDateEnd;
    }

    public void setValidDateStart(long validDateStart) {
        this.validDateStart = validDateStart;
    }
}
