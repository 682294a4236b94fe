/*
 * Callback that gets all found BeaconInfo entries as one list.
 */
package com.selnotro.atwork.infrastructure.plugin.ibeacon;

import com.selnotro.atwork.infrastructure.model.beacon.BeaconInfo;

import java.util.List;

public interface OnIBeaconListener {

    void onResult(List<BeaconInfo> beaconInfoList);
}
