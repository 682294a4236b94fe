package com.selnotro.atwork.modules.voip.support.qsy.interfaces;

import android.app.Dialog;

/**
 * Told which item of a menu dialog was tapped.
 */
public interface OnMenuClickListener {

    void onClick(Dialog dialog, int index);
}
