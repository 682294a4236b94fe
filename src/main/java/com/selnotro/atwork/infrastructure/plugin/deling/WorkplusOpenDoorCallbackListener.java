/*
 * Door-open callback; onOpened may throw JSONException back to its caller.
 */
package com.selnotro.atwork.infrastructure.plugin.deling;

import org.json.JSONException;

public interface WorkplusOpenDoorCallbackListener {
    void onOpened(int status, String recordType) throws JSONException;
}
