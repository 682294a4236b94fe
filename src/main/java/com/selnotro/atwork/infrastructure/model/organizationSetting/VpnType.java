/*
 * Lists the three VPN kinds; lookUp passes a name to EnumUtils.lookUp together with this enum's
 * class.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import com.selnotro.atwork.infrastructure.utils.EnumUtils;

public enum VpnType {
    OPENVPN,
    IPSEC,
    SANGFOR;

    public static VpnType lookUp(String name) {
        return EnumUtils.lookUp(VpnType.class, name);
    }
}
