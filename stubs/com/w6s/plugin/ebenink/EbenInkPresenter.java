// Stand-in for the EBEN ink screen's handwriting plug-in that EbenInkManager looks up by
// this name; it is not in this build. The ink panel is the device's and is not rebuilt: no panel
// opens and nothing is written, so the callback is answered at once with an empty text.
package com.w6s.plugin.ebenink;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.selnotro.atwork.infrastructure.base.WorkplusPluginBase;
import com.selnotro.atwork.infrastructure.plugin.ebenInk.EbenInkPlugin.IEbenInkPlugin;
import com.w6s.inter.OnPenalResultCallback;

public class EbenInkPresenter extends WorkplusPluginBase implements IEbenInkPlugin {

    /** No ink panel: nothing written. */
    @Override
    public void showPanel(Context context, FragmentManager fragmentManager, OnPenalResultCallback onPenalResultCallback) {
        onPenalResultCallback.onResult("");
    }
}
