package com.selnotro.atwork.infrastructure.model.cordova.location;

/** A web page's request for the device's location, and in which coordinate system. */
public class GetLocationRequest {

    public CoordinateType coordinateType = CoordinateType.DEFAULT;

    /** The coordinate system a location is given in: the map SDK's default, GPS (WGS84) or GCJ02. */
    public enum CoordinateType {
        DEFAULT, WGS84, GCJ02
    }
}
