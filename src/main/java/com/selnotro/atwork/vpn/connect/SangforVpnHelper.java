/*
 * Holds the Sangfor entry points that VpnManager calls when the current setting's type is SANGFOR:
 * organization switching, initialization and the open check. initSangforVpn resolves the current
 * organization's setting and, only for a Sangfor-typed one, builds connection parameters through
 * VpnManager.createVpnAuthParams.
 */
package com.selnotro.atwork.vpn.connect;

import android.content.Context;

import com.selnotro.atwork.vpn.manager.VpnManager;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnType;
import com.selnotro.atwork.modules.vpn.listener.OnOrgSwitcherListener;
import com.selnotro.atwork.modules.vpn.listener.OnVpnCheckOpenListener;
import com.selnotro.atwork.modules.vpn.model.VpnConfigBuilder;

public class SangforVpnHelper extends VpnConnectHelper {


    public static void switchSangforOrg(String orgId, OnOrgSwitcherListener orgSwitcherListener) {

        Context context = BaseApplicationLike.baseContext;




    }


    public static boolean initSangforVpn(Context context) {
        VpnSettings vpnSettings = VpnManager.getCurrentVpnSettings();
        if (vpnSettings == null) {
            return false;
        }

        // vpnType is compared case-insensitively with the enum's string form, so "sangfor" and
        // "SANGFOR" both match.
        if (VpnType.SANGFOR.toString().equalsIgnoreCase(vpnSettings.vpnType)) {
            VpnConfigBuilder vpnConfig = VpnManager.createVpnAuthParams(vpnSettings);


        }

        return false;
    }




    public static void checkSangforOpen(final Context context, final OnVpnCheckOpenListener vpnCheckOpenListener) {
    }





}
