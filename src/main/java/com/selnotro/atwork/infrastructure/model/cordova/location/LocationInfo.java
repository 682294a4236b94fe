package com.selnotro.atwork.infrastructure.model.cordova.location;

/** Where the device is: coordinates, accuracy in metres, and the address when known. */
public class LocationInfo {

    public double latitude;

    public double longitude;

    public float accuracy;

    public String address;

    public long time;
}
