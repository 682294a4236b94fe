/*
 * Resolves which VPN setting applies to the current organization and dispatches VPN work to the
 * OpenVPN or Sangfor helper by that setting's type. Most queries go through getCurrentVpnSettings.
 * It re-reads the organization's list on each call, drops IPsec entries, and prefers the saved
 * selection, then the chief entry, then the first. checkVpnWithListener is the gated entry: it
 * skips urls that need no VPN, drops repeat calls using lastVpnCheckTime and the shared
 * vpnCheckInProgress flag, and then calls handleVpnCheckOpen. It also builds connection parameters
 * from a setting's credentials and routes organization switches through the VPN helpers when
 * needed.
 */
package com.selnotro.atwork.vpn.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.vpn.connect.OpenVpnHelper;
import com.selnotro.atwork.vpn.connect.SangforVpnHelper;
import com.selnotro.atwork.vpn.connect.VpnConnectHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.interfaces.OnVpnStatusListener;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnCredentialType;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.VpnConfigStore;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.NetworkUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.OrgSwitchManager;
import com.selnotro.atwork.modules.vpn.listener.OnOrgSwitcherListener;
import com.selnotro.atwork.modules.vpn.listener.OnVpnCheckOpenListener;
import com.selnotro.atwork.modules.vpn.model.VpnConfigBuilder;

import java.util.ArrayList;
import java.util.List;

public class VpnManager {

	/**
	 * Set when checkVpnWithListener starts a check and cleared by VpnConnectHelper.notifyVpnOk or
	 * notifyVpnFail. It is public so those helpers can reset it.
	 */
	public static boolean vpnCheckInProgress = false;

	/**
	 * 最近一次VPN检查时间，用于防抖
	 */
	private static long lastVpnCheckTime = -1;

    /**
     * 同步VPN状态
     * @param context 上下文
     */
	public static void syncVpnStatus(Context context) {
        checkVpnStatus(context, isConnect -> {
            VpnType vpnType = getCurrentVpnType();
            if(VpnType.OPENVPN == vpnType)  {
                if (isConnect) {
                    OpenVpnHelper.stopOpenVpn(context);
                }

            } else if (VpnType.SANGFOR == vpnType) {

                if (isConnect) {
                    return;
                }

                LoginUserInfo.getInstance().getVpnShouldOpen(context);
            }
        });
    }

    /**
     * 关闭 VPN 会话
     */
    public static void disableVpn() {
        VpnType vpnType = getCurrentVpnType();
        if (VpnType.OPENVPN == vpnType) {
            OpenVpnHelper.stopOpenVpn(BaseApplicationLike.baseContext);
            // Also clears the saved should-open flag, which switchVpnForOrg reads when deciding
            // whether to take the VPN path.
            LoginUserInfo.getInstance().setVpnShouldOpen(BaseApplicationLike.baseContext, false);

        } else if (VpnType.SANGFOR == vpnType) {
        }
    }

    /**
     * vpn 逻辑处理 -- 入口
     * @param context 上下文
     * @param vpnCheckOpenListener vpn 逻辑处理结果回调
     */
    public static void handleVpnCheckOpen(Context context, final OnVpnCheckOpenListener vpnCheckOpenListener) {
        // Types other than OPENVPN and SANGFOR, including null when no setting exists, dispatch
        // nothing and call no listener.
        VpnType vpnType = VpnManager.getCurrentVpnType();
        if (VpnType.OPENVPN == vpnType)  {
            OpenVpnHelper.checkOpenVpn(context, vpnCheckOpenListener);

        } else if (VpnType.SANGFOR == vpnType) {
            LogUtil.info("handleLightAppClick  SANGFOR  --> ");
            SangforVpnHelper.checkSangforOpen(context, vpnCheckOpenListener);
        }
    }

    /**
     * 从 vpn 列表中获取当前 vpn 信息
     * @param context 上下文
     * @param vpnSettingsList vpn 列表
     * @param orgId 当前所在组织
     * @return ->VpnSetting: 与该组织已保存的选择相匹配的 VpnSetting
     */
    private static VpnSettings findMatchingSetting(Context context, List<VpnSettings> vpnSettingsList, String orgId) {
        // The saved value is matched against vpnId case-insensitively. A blank saved value or no
        // match returns null, so the caller falls back.
        String savedVpnName = VpnConfigStore.getInstance().getSelectedVpn(context, orgId);
        if (!StringUtils.isBlank(savedVpnName)) {
            for (VpnSettings vpnSettings : vpnSettingsList) {
                if (vpnSettings.vpnId.equalsIgnoreCase(savedVpnName)) {
                    return vpnSettings;
                }
            }
        }
        return null;
    }

    /**
     * 获取在当前组织下的VPN信息
     */
    public static VpnSettings getCurrentVpnSettings() {
        // The list is re-read from organization settings on each call, so the result follows the
        // current organization.
        List<VpnSettings> vpnSettingsList = getVpnSettingsList();

        Context context = BaseApplicationLike.baseContext;

        // Order of preference is the saved selection, then the first entry flagged chief, then the
        // first entry. For example, with nothing saved and entries [A, B(chief)], B is returned;
        // with no chief, A is returned.
        VpnSettings savedSettings = findMatchingSetting(context, vpnSettingsList, AppSettings2.getInstance().getCurrentOrgId(context));
        if (savedSettings != null) {
            return savedSettings;
        }

        // An empty list returns null, which getCurrentVpnType turns into a null type.
        if (CollectionUtil.isEmpty(vpnSettingsList)) {
            return null;
        }

        for (VpnSettings vpnSettings : vpnSettingsList) {
            if (vpnSettings.chief) {
                return vpnSettings;
            }
        }

        return vpnSettingsList.get(0);
    }

    /**
     * 获取当前(已选)的VPN环境名：
     */
    public static String getCurrentVpnName() {
        VpnSettings vpnSettings = getCurrentVpnSettings();
        if (vpnSettings != null) {
            return vpnSettings.vpnId;
        }

        // Returns an empty string, not null, when nothing resolves.
        return "";
    }

    /**
     * 获取当前(已选)的VPN环境地址白名单
     */
    public static List<String> getCurrentVpnAddresses() {
        VpnSettings vpnSettings = getCurrentVpnSettings();
        if (vpnSettings != null) {
            return vpnSettings.whiteLists;
        }

        // This null reaches NetworkUtil.isIpInRanges when shouldUseVpn runs without a resolved
        // setting.
        return null;
    }

    /**
     * 获取当前(已选)的VPN环境名：
     */
    public static String getCurrentVpnServer() {
        VpnSettings vpnSettings = getCurrentVpnSettings();
        if (vpnSettings != null) {
            return vpnSettings.name;
        }

        return "";
    }

    /**
     * 获取当前(已选)的VPN类型：
     */
    public static VpnType getCurrentVpnType() {
        VpnSettings vpnSettings = getCurrentVpnSettings();
        if (vpnSettings != null && null != vpnSettings.vpnType) {
            // vpnType is upper-cased before lookUp, so stored values in any case map to the same
            // enum. A missing vpnType gives null.
            return VpnType.lookUp(vpnSettings.vpnType.toUpperCase());
        }

        return null;
    }

    /**
     * 开启 VPN 连接所需参数, 由vpnSetting构建而成
     * @param vpnSetting 默认vpnConfig配置类型
     */
    public static VpnConfigBuilder createVpnAuthParams(VpnSettings vpnSetting) {
		// Host and port come straight from the settings. How credentials are filled depends on
		// credentials.credentialType.
		VpnConfigBuilder builder = VpnConfigBuilder.create();

        builder.withHost(vpnSetting.host);
        builder.withPort(vpnSetting.port);

        fillVpnCredentials(vpnSetting, builder);

        return builder;
    }

    /**
     * 获取 VpnSetting 列表
     */
    public static List<VpnSettings> getVpnSettingsList() {
        List<VpnSettings> vpnSettingsList = OrganizationSettingsManager.getInstance().getVpnSettings(BaseApplicationLike.baseContext);

        List<VpnSettings> ipsecSettingList = new ArrayList<>();
        for (VpnSettings vpnSettings : vpnSettingsList) {
            if (VpnType.IPSEC.toString().equalsIgnoreCase(vpnSettings.vpnType)) {
                ipsecSettingList.add(vpnSettings);
            }
        }

        // Entries are removed after the loop, because removing during the for-each iteration would
        // throw ConcurrentModificationException. The result holds no IPsec setting, so nothing
        // here selects or dispatches one.
        vpnSettingsList.removeAll(ipsecSettingList);

        return vpnSettingsList;

    }

	/**
	 * 使用 AbstractVpnCheckListener 检查 VPN ,以区别不同场景的界面操作
	 * @param context 上下文
	 * @param url url
	 * @param vpnCheckListener  AbstractVpnCheckListener listener
     */
	public static void checkVpnWithListener(Context context, String url, AbstractVpnCheckListener vpnCheckListener) {
		// A call is dropped only when a check is still in progress and the last one started under
		// 3000 ms ago. For example, with the last start at t=10000 and the flag set, a call at
		// t=12000 returns, while one at t=13500 proceeds.
		long now = System.currentTimeMillis();

		if (3000 > now - lastVpnCheckTime && vpnCheckInProgress) {
			return;
		}

		// Urls that need no VPN report success at once without touching the timestamp. notifyVpnOk
		// still sets vpnCheckInProgress to false.
		boolean willUseVpn = VpnManager.shouldUseVpn(url);
		if(!willUseVpn) {
		    VpnConnectHelper.notifyVpnOk(vpnCheckListener);
			return;
		}

		// The timestamp and flag are set before dispatch, so a second call within 3 seconds is
		// dropped while this check runs.
		lastVpnCheckTime = now;

		vpnCheckInProgress = true;
        VpnManager.handleVpnCheckOpen(context, vpnCheckListener);
	}

    /**
     * 该组织是否为 vpn 组织
     * @return vpnSettingsList 不为空, 则存在 vpn 设置, 该组织为 vpn 组织
     */
    public static boolean hasVpnSettings() {
		return !CollectionUtil.isEmpty(getVpnSettingsList());
	}

    public static boolean shouldUseVpn(String url) {
        // A VPN is needed only when all three hold: the current org has its VPN on, the url is in the
        // current VPN's app list, and the device address is outside the whitelist ranges.
        boolean isVpnEnabled = OrganizationSettingsManager.getInstance().isVpnEnabled(AppSettings2.getInstance().getCurrentOrgId(BaseApplicationLike.baseContext));
        if (!isVpnEnabled) {
            return false;
        }

		boolean isInVpnScope = isUrlInVpnScope(url);

		if (!isInVpnScope) {
			return false;
		}

		// The whitelist is resolved again through getCurrentVpnAddresses, from the same current
		// setting used for the scope check.
		boolean isInWhiteList = NetworkUtil.isIpInRanges(BaseApplicationLike.baseContext, getCurrentVpnAddresses());

		return !isInWhiteList;
	}

    /**
     * 检测 url 地址是否在当前 vpn 的应用列表中
     * @param url url
     * @return ->true, 在列表中, 反之, 则不在
     */
    public static boolean isUrlInVpnScope(String url) {
		VpnSettings vpnSettings = getCurrentVpnSettings();

        if (hasDomainList(vpnSettings)) {
			// This is an exact membership test: the url must equal an entry in apps, so the same
			// host with another path or query does not match.
			return vpnSettings.apps.contains(url);
		}

		// No setting, or an empty apps list, means no url is in scope.
		return false;

	}

	private static boolean hasDomainList(VpnSettings vpnSettings) {
		return vpnSettings != null && !CollectionUtil.isEmpty(vpnSettings.apps);
	}

	/**
	 * 根据不同 vpnType 检查 vpn 状态
	 * @param context 上下文
	 * @param onVpnStatusListener vpn 状态监听
     */
	public static void checkVpnStatus(Context context, final OnVpnStatusListener onVpnStatusListener) {
		VpnType type = getCurrentVpnType();
		if (VpnType.OPENVPN == type) {
			OpenVpnHelper.checkVpnConnected(context, onVpnStatusListener);

        } else if (VpnType.SANGFOR == type) {
		}
	}

    public static void saveVpnUsername(String username) {
        Context context = BaseApplicationLike.baseContext;
        String orgId = AppSettings2.getInstance().getCurrentOrgId(context);
        // The value is stored as the organization's selected VPN, which findMatchingSetting later
        // compares against vpnId.
        VpnConfigStore.getInstance().setSelectedVpn(context, orgId, username);

    }

    private static void fillVpnCredentials(VpnSettings vpnSettings, VpnConfigBuilder builder) {

        Context context = BaseApplicationLike.baseContext;
        // credentialType is upper-cased and passed to valueOf. A value that names no
        // VpnCredentialType constant throws IllegalArgumentException, and a null credentials
        // object or type throws NullPointerException.
        VpnCredentialType credentialType = VpnCredentialType.valueOf(vpnSettings.credentials.credentialType.toUpperCase());
        switch (credentialType) {
            case OTHER:
                fillStoredCredentials(context, builder, vpnSettings.vpnId);
                break;
            case USER:

                // USER prefers the app login's secret and user name. A blank secret falls back to
                // the stored manual entry for this setting.
                String userSecret = LoginUserInfo.getInstance().getLoginSecret(context);

                if (!StringUtils.isBlank(userSecret)) {
                    String userName = LoginUserInfo.getInstance().getLoginUserUserName(context);
                    builder.withPassword(userSecret);
                    builder.withUsername(userName);
                    // This break skips the fallback below once the login credentials are set.
                    break;
                }

                fillStoredCredentials(context, builder, vpnSettings.vpnId);
                break;
            case GLOBAL:

                // GLOBAL uses the shared credentials carried in the setting itself.
                builder.withPassword(vpnSettings.credentials.password);
                builder.withUsername(vpnSettings.credentials.username);
                break;
        }


    }

    private static void fillStoredCredentials(Context context, VpnConfigBuilder builder, String vpnSettingId) {

        String orgId = AppSettings2.getInstance().getCurrentOrgId(context);
        VpnConfigStore.VpnInfo vpnInfo = VpnConfigStore.getInstance().getManualVpnInfo(context, orgId, vpnSettingId);
        // With no stored entry for this organization and setting, the builder is left without
        // credentials.
        if (vpnInfo == null) {
            return;
        }

        builder.withPassword(vpnInfo.port);
        builder.withUsername(vpnInfo.host);
    }


    /**
     * 切换组织，要根据当前 vpn 的类型执行
     */
    public static void switchVpnForOrg(String orgId, OnOrgSwitcherListener orgSwitcherListener) {
        // currentOrgId must be non-null, because equalsIgnoreCase is called on it.
        String currentOrgId = AppSettings2.getInstance().getCurrentOrgId(BaseApplicationLike.baseContext);

        // Switching to the current organization, or to an empty id, finishes at once without any
        // switch.
        if (currentOrgId.equalsIgnoreCase(orgId) || TextUtils.isEmpty(orgId)) {
            orgSwitcherListener.onFinished();
            return;
        }

        // The VPN path is taken when the current organization has VPN enabled or the VPN is marked
        // as should-open. The type is read from the current organization before the switch.
        boolean shouldConnectVpn = OrganizationSettingsManager.getInstance().isVpnEnabled(currentOrgId)
            || LoginUserInfo.getInstance().getVpnShouldOpen(BaseApplicationLike.baseContext);

        if (shouldConnectVpn) {
            VpnType currentVpnType = getCurrentVpnType();
            if (VpnType.OPENVPN == currentVpnType) {
                OpenVpnHelper.switchOpenVpnOrg(orgId, orgSwitcherListener);
                return;

            } else if (VpnType.SANGFOR == currentVpnType) {
                SangforVpnHelper.switchSangforOrg(orgId, orgSwitcherListener);
                return;

            }
        }

        // When no VPN path is needed, or the type has no helper, the organization is switched
        // directly and onFinished is called synchronously.
        OrgSwitchManager.getInstance().switchOrg(BaseApplicationLike.baseContext, orgId, true);
        orgSwitcherListener.onFinished();
    }

}
