package com.selnotro.atwork.infrastructure.model.beacon;

public class BeaconInfo {
}
