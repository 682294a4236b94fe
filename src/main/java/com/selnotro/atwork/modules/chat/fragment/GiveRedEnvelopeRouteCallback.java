/*
 * Route passed to BiometricAuthenticationRouter by ChatMoreListener.giveRedEnvelope. Its start
 * override does not use the context; it calls checkWallet, which checks whether a mobile number is
 * bound before any red envelope screen opens.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.infrastructure.action.ActivityInfo;
import com.selnotro.atwork.modules.biometricAuthentication.route.ListItemRoute;

class GiveRedEnvelopeRouteCallback extends ListItemRoute {

    final ChatMoreListener listener;

    GiveRedEnvelopeRouteCallback(ChatMoreListener listener, ActivityInfo actionInfo, Intent intent) {
        super(actionInfo, intent);
        this.listener = listener;
    }

    @Override
    public void start(Context context) {
        listener.checkWallet();
    }
}
