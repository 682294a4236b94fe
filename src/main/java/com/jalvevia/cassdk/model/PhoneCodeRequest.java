package com.jalvevia.cassdk.model;

/**
 * Asks the server to send a check code to this phone.
 */
public class PhoneCodeRequest {
    private String phone;

    public PhoneCodeRequest() {
    }

    public PhoneCodeRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
