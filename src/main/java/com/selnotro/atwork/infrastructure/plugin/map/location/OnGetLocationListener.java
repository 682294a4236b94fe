/*
 * Callback that receives a single LocationInfo through onResult.
 */
package com.selnotro.atwork.infrastructure.plugin.map.location;

import com.selnotro.atwork.infrastructure.model.cordova.location.LocationInfo;

public interface OnGetLocationListener {

    void onResult(LocationInfo locationInfo);
}
