/*
 * Carries the payload that opens a scan operation: the text a code scan returned, plus an auth
 * mode and a data type code that start with fixed defaults and can be overridden through setters.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--操作开始请求实体
 */
public class BeginScanRequest {

    /**
     * Neither constructor assigns authMode or dataTypeCode, so these defaults hold with either
     * constructor until a setter replaces them.
     */
    private String authMode = "S061"; //鉴权方式，默认S061
    private String codeContent; //扫码返回的结果
    private String dataTypeCode = "workcard"; //数据类型代码，默认workcard

    public String getAuthMode() {
        return authMode;
    }

    public String getCodeContent() {
        return codeContent;
    }

    public String getDataTypeCode() {
        return dataTypeCode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setCodeContent(String codeContent) {
        this.codeContent = codeContent;
    }

    public void setDataTypeCode(String dataTypeCode) {
        this.dataTypeCode = dataTypeCode;
    }

    @Override
    public String toString() {
        return "BeginScanRequest{" +
                "codeContent='" + codeContent + '\'' +
                ", dataTypeCode='" + dataTypeCode + '\'' +
                ", authMode='" + authMode + '\'' +
                '}';
    }

    public BeginScanRequest(String codeContent) {
        this.codeContent = codeContent;
    }

    public BeginScanRequest() {
    }
}
