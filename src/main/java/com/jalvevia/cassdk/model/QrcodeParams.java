/*
 * Groups a QR code's available times, duration and business data as Strings with plain getters and
 * setters.
 */
package com.jalvevia.cassdk.model;

public class QrcodeParams {

    private String availableTimes;

    private String duration;

    /**
     * This field starts as an empty string rather than null, so reading it before setBizData
     * yields an empty string; availableTimes and duration start null.
     */
    private String bizData = "";

    public String getAvailableTimes() {
        return availableTimes;
    }

    public String getBizData() {
        return bizData;
    }

    public String getDuration() {
        return duration;
    }

    public void setAvailableTimes(String availableTimes) {
        this.availableTimes = availableTimes;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
