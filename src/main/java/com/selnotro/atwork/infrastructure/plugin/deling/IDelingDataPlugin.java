/*
 * Plugin contract whose only method, init, takes an Android Context.
 */
package com.selnotro.atwork.infrastructure.plugin.deling;

import android.content.Context;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface IDelingDataPlugin extends WorkplusPlugin {

    void init(Context context);
}
