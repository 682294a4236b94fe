/*
 * Holds the three strings of a phone code check, bid, code and phone, set together by the
 * constructor and changeable through setters.
 */
package com.jalvevia.cassdk.model;

public class PhoneCodeCheckRequest {

    private String bid;
    private String code;
    private String phone;

    /**
     * With no empty constructor, every instance starts from these three given values.
     */
    public PhoneCodeCheckRequest(String bid, String code, String phone) {
        this.bid = bid;
        this.code = code;
        this.phone = phone;
    }

    public String getBid() {
        return bid;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
