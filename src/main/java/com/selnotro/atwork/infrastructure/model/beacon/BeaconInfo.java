package com.selnotro.atwork.infrastructure.model.beacon;

/** A beacon the check-in plug-in saw: its ids and how strong its signal was. */
public class BeaconInfo {

    public String uuid;

    public int major;

    public int minor;

    public int rssi;
}
