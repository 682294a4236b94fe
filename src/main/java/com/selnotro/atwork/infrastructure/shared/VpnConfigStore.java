/*
 * Persists connection choices in the preference file that getSpNameForUser derives from the
 * logged-in user's name. For each group it records the selected node, and for each group and node
 * pair a host and port entered by hand. Manual entries are written as JSON under a key built from
 * the group and node, and parsed back into VpnInfo on read.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.infrastructure.utils.SpUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

public class VpnConfigStore extends AppSettings2 {

    private static VpnConfigStore instance = null;

    public static VpnConfigStore getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new VpnConfigStore();
            }

            return instance;
        }
    }


    /**
     * For group g1 and node n2 the key is vpn_manual_info_g1_n2; a null group or node becomes the
     * text null in the key.
     */
    private String buildManualInfoKey(String group, String node) {
        return "vpn_manual_info_" + group + "_" + node;
    }

    public VpnInfo getManualVpnInfo(Context context, String group , String node) {
        String vpnInfoOnString = SpUtil.readString(context, getSpNameForUser(LoginUserInfo.getInstance().getLoginUserUserName(context)), buildManualInfoKey(group, node));
        // A blank or missing entry returns null rather than an empty VpnInfo, so callers must
        // check for null before reading host or port.
        if (StringUtils.isBlank(vpnInfoOnString)) {
            return null;
        }

        return JsonUtil.fromJson(vpnInfoOnString, VpnInfo.class);

    }

    private String buildSelectedKey(String group) {
        return "vpn_selected_" + group;
    }

    /**
     * Reads the node last written by setSelectedVpn for this group; each group keeps one
     * selection, and a new call replaces it.
     */
    public String getSelectedVpn(Context context, String group) {
        return SpUtil.readString(context, getSpNameForUser(LoginUserInfo.getInstance().getLoginUserUserName(context)), buildSelectedKey(group));
    }

    public void setSelectedVpn(Context context, String group, String node) {
        SpUtil.putString(context, getSpNameForUser(LoginUserInfo.getInstance().getLoginUserUserName(context)), buildSelectedKey(group), node);
    }


    /**
     * The whole VpnInfo is serialized, so a later call for the same group and node replaces host
     * and port together.
     */
    public void setManualVpnInfo(Context context, String group, String node, VpnInfo vpnInfo) {
        String loginUserUserName = LoginUserInfo.getInstance().getLoginUserUserName(context);
        String jsonData = JsonUtil.toJson(vpnInfo);
        SpUtil.putString(context, getSpNameForUser(loginUserUserName), buildManualInfoKey(group, node), jsonData);

    }


    /**
     * Mutable holder that keeps host and port as strings; the setters return this, so a caller can
     * chain create().setHost(h).setPort(p).
     */
    public static class VpnInfo {

        public String host;
        public String port;

        public static VpnInfo create() {
            return new VpnInfo();
        }

        public VpnInfo setPort(String port) {
            this.port = port;
            return this;
        }

        public VpnInfo setHost(String host) {
            this.host = host;
            return this;
        }
    }
}
