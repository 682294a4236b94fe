/*
 * Holds one WorkplusPlugin interface, which shows a panel through the given fragment manager and
 * reports its result to the OnPenalResultCallback.
 */
package com.selnotro.atwork.infrastructure.plugin.ebenInk;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;
import com.w6s.inter.OnPenalResultCallback;

public interface EbenInkPlugin {

    interface IEbenInkPlugin extends WorkplusPlugin {

        void showPanel(Context context, FragmentManager fragmentManager, OnPenalResultCallback onPenalResultCallback);
    }
}
