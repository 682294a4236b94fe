package com.velbevan.workplus.amap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.selnotro.atwork.infrastructure.model.cordova.location.GetLocationRequest;

import java.util.List;
import java.util.Locale;

import thread.pool.AsyncTaskExecutor;

/**
 * One location fix at a time for the punch: the map SDK isn't part of this build, so the fix
 * comes from the platform's location service (network, else GPS), and its address from the
 * platform's geocoder where there is one. Coordinates are as the platform gives them (WGS84).
 */
public class AmapLocationHelper {

    private static final AmapLocationHelper INSTANCE = new AmapLocationHelper();

    public volatile double latitude;
    public volatile double longitude;
    public volatile String address = "";
    public volatile String locationName = "";

    private volatile boolean located;

    public static AmapLocationHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasLocated() {
        return located;
    }

    /**
     * Forgets the last fix and asks for a new one; without the location permission or a provider
     * no fix comes.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(Context context, GetLocationRequest.CoordinateType type) {
        located = false;
        final Context appContext = context.getApplicationContext();
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            return;
        }
        try {
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // the geocoder may go to the network, so the address is looked up off the main thread
                    AsyncTaskExecutor.getInstance().execute(() -> onLocated(appContext, location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // No location permission: no fix.
        }
    }

    private void onLocated(Context context, Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = "";
        locationName = "";
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address first = found.get(0);
                    address = first.getAddressLine(0) == null ? "" : first.getAddressLine(0);
                    locationName = first.getFeatureName() == null ? "" : first.getFeatureName();
                }
            } catch (Exception e) {
                // No address: the coordinates alone are sent.
            }
        }
        located = true;
    }
}
