/*
 * One plug-in interface: detect runs on the given activity at a level, reporting to the listener.
 */
package com.selnotro.atwork.infrastructure.plugin.face;

import android.app.Activity;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface NewLandFaceBioPlugin {

    interface INewLandFaceBio extends WorkplusPlugin {

        void detect(Activity activity, int level, OnFaceBioDetectListener onFaceBioDetectListener);
    }
}
