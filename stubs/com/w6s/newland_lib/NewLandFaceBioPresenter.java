// Stand-in for the NewLand face plug-in that NewLandFaceBioStrategy looks up by this
// name; it is not in this build. Its liveness engine and camera are not rebuilt: every face check
// reports through the listener that no liveness engine is here, and never passes.
package com.w6s.newland_lib;

import android.app.Activity;

import com.selnotro.atwork.infrastructure.base.WorkplusPluginBase;
import com.selnotro.atwork.infrastructure.plugin.face.NewLandFaceBioPlugin;
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioDetectListener;

public class NewLandFaceBioPresenter extends WorkplusPluginBase implements NewLandFaceBioPlugin.INewLandFaceBio {

    @Override
    public void detect(Activity activity, int level, OnFaceBioDetectListener onFaceBioDetectListener) {
        if (null != onFaceBioDetectListener) {
            onFaceBioDetectListener.onDetectFailure(-1, "no liveness engine");
        }
    }
}
