/*
 * Callback that receives a ScanResult for each event the scanner plugin reports.
 */
package com.selnotro.atwork.infrastructure.plugin.zebra;

import com.selnotro.atwork.infrastructure.model.scan.ScanResult;

public interface OnZebraEventListener {
    void onEvent(ScanResult scanResult);
}
