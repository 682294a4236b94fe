/*
 * Plugin contract whose only method, init, takes a Context, a bulgyId string and a debug flag.
 */
package com.selnotro.atwork.infrastructure.plugin.monitor.bulgy;

import android.content.Context;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface IBuglyPlugin extends WorkplusPlugin {

    void init(Context context, String bulgyId, boolean isDebug);

}
