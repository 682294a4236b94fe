package com.selnotro.atwork.infrastructure.model.cordova.location;

public class LocationInfo {
}
