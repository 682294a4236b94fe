/*
 * Callback whose onRead receives a count and an untyped element list.
 */
package com.selnotro.atwork.infrastructure.plugin.deling;

import java.util.List;

public interface WorkplusGetLockRecordsListener {

    void onRead(int count, List<? extends Object> list);
}
