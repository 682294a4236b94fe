/*
 * Route passed to BiometricAuthenticationRouter by ChatMoreListener.dropboxClick. Its start
 * override does not use the context; it calls the fragment's saveToDropbox through the listener.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.infrastructure.action.ActivityInfo;
import com.selnotro.atwork.modules.biometricAuthentication.route.ListItemRoute;

class DropboxRouteCallback extends ListItemRoute {
    final ChatMoreListener listener;

    DropboxRouteCallback(ChatMoreListener listener, ActivityInfo actionInfo, Intent intent) {
        super(actionInfo, intent);
        this.listener = listener;
    }

    @Override
    public void start(Context context) {
        listener.fragment.saveToDropbox();
    }
}
