/*
 * Carries a person's name, ID number, phone and validity period as plain fields with getters and
 * setters, and does no checking. SdkConfig keeps one in its static downParams field.
 */
package com.jalvevia.cassdk.model;

/**
 * Identity data the app hands in to prefill the add-card form; an endTime of Long.MAX_VALUE means long-term.
 */
public class DownParams {
    private String name;
    private String number;
    private String phone;
    private long startTime;
    /**
     * Left at 0 until setEndTime is called, since long fields start at zero.
     */
    private long endTime;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
