/*
 * Callback contract for removing apps: switching remove mode on or off, reporting a finished
 * removal with its group and app, and supplying flagged native apps by key.
 */
package com.selnotro.atwork.modules.app.inter;

import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.NativeApp;
import com.selnotro.atwork.modules.app.model.AppGroup;

import java.util.Map;

public interface AppRemoveListener {
    void removeComplete(AppGroup appGroup, App app);
    Map<String, NativeApp> getNativeAppRemoveFlagHashTable();
    void removeMode(boolean start);
}
