/*
 * Callback for deleting lock records; onDelete is passed an int count.
 */
package com.selnotro.atwork.infrastructure.plugin.deling;

public interface WorkplusDeleteLockRecordsListener {
    void onDelete(int count);
}
