/*
 * Sets the network type once from the active network at start, then keeps it current through a
 * default-network callback; every write goes to a static field that other code reads.
 */
package com.selnotro.atwork.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;

/**
 * Follows the device's network from the app's start on, and keeps
 * {@link AtworkApplicationLike#sNetWorkType} up to date for the screens that tell of it.
 */
public class AppStatusManager {

    /**
     * Needs BaseApplicationLike.baseContext set before it runs, and registerDefaultNetworkCallback
     * needs API 24; a second call registers a second callback.
     */
    public static void start() {
        Context context = BaseApplicationLike.baseContext;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
            return;
        }
        // With no active network the capabilities are null, which typeOf maps to NONE.
        AtworkApplicationLike.sNetWorkType = typeOf(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()));
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                AtworkApplicationLike.sNetWorkType = typeOf(capabilities);
            }

            @Override
            public void onLost(Network network) {
                // Losing the default network sets NONE at once; when another network becomes the
                // default, its capability change sets the type again.
                AtworkApplicationLike.sNetWorkType = AtworkApplicationLike.NetWorkType.NONE;
            }
        });
    }

    private static AtworkApplicationLike.NetWorkType typeOf(NetworkCapabilities capabilities) {
        if (null == capabilities) {
            return AtworkApplicationLike.NetWorkType.NONE;
        }
        // Any transport other than Wi-Fi, Ethernet included, counts as MOBILE.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return AtworkApplicationLike.NetWorkType.WIFI;
        }
        return AtworkApplicationLike.NetWorkType.MOBILE;
    }
}
