/*
 * Keeps each organization's settings in memory, keyed by org code, and answers per-organization
 * feature queries from them. syncSettings fetches settings over the network, persists them through
 * AppSettings2, replaces the in-memory map and stamps lastSyncTime. Until then, getSettingsMap
 * loads the persisted map on its first read. Most queries go through getSettings and return a
 * fixed default when an organization has no entry, so callers get a value before any sync has run.
 */
package com.selnotro.atwork.infrastructure.manager;

import android.content.Context;

import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.organization.OrganizationNetService;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.organizationSetting.CustomizationScope;
import com.selnotro.atwork.infrastructure.model.organizationSetting.OrganizationSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.ThemeSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationSettingsManager {
    /**
     * Created eagerly, so each getInstance call returns this one shared object and its cached map.
     */
    private static OrganizationSettingsManager instance = new OrganizationSettingsManager();
    /**
     * Static and zero until the first syncSettings that completes for every organization; a sync
     * that stops early leaves it unchanged.
     */
    public static long lastSyncTime = 0;
    public static OrganizationSettingsManager getInstance() {
        return instance;
    }

    /**
     * Null until getSettingsMap or syncSettings fills it; read directly by several getters only
     * after getSettings has loaded it.
     */
    public Map<String, OrganizationSettings> organizationSettingsMap;

    private boolean hasQuotaSettings(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if(null == settings) {
            return false;
        }
        return null != settings.advertisementSettings;
    }

    private boolean hasLicenseSettings(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if(null == settings) {
            return false;
        }
        return null != settings.watermarkSettings;
    }

    public int getQuotaLimit(String targetId) {
        if(!hasQuotaSettings(targetId)) {
            return -1;
        }
        // hasQuotaSettings has already called getSettings, which loaded the map, so the map is
        // non-null here and the entry exists.
        return organizationSettingsMap.get(targetId).advertisementSettings.limit;
    }

    public long getQuotaTimeout(String targetId) {
        if(!hasQuotaSettings(targetId)) {
            return -1;
        }
        return organizationSettingsMap.get(targetId).advertisementSettings.timeout;
    }

    public String[] getSeniorIds(Context context, String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        // Splits a comma list, so "a,b" gives ["a","b"]; returns null rather than an empty array
        // when the scope is absent or blank.
        if (settings != null && settings.seniorSettings != null && !StringUtils.isBlank(settings.seniorSettings.chatAuthScope)) {
                return settings.seniorSettings.chatAuthScope.split(",");
        }
        return null;
    }

    public OrganizationSettings getSettings(String targetId) {
        Map<String, OrganizationSettings> map = getSettingsMap();
        if(null != map) {
            OrganizationSettings organizationSettings = map.get(targetId);
            return organizationSettings;
        }
        return null;
    }

    public Map<String, OrganizationSettings> getSettingsMap() {
        if(null == organizationSettingsMap) {
            // Loaded from persisted storage with the application context; if storage returns null,
            // the load is retried on the next call.
            organizationSettingsMap = AppSettings2.getInstance().getOrganizationSettingsMap(BaseApplicationLike.baseContext);
        }
        return organizationSettingsMap;
    }

    /**
     * Blocking, run by the organization list's sync: fetches each organization's settings and keeps
     * them by org code, in place of those kept before. A failed fetch keeps what was kept.
     */
    public void syncSettings(Context context, List<Organization> organizations) {
        // Collected into a fresh map so that the kept map changes only when every organization's
        // fetch succeeds.
        Map<String, OrganizationSettings> settingsMap = new HashMap<>();
        for (Organization organization : organizations) {
            NetResponse response = OrganizationNetService.getInstance().queryOrgSettings(context, organization.orgCode);
            OrganizationSettings[] settingsList = response.isSuccess() ? JsonUtil.fromJson(ResponseUtils.getResult(response.requestTag), OrganizationSettings[].class) : null;
            // A failed request or unparsable result ends the sync, discarding settings already
            // gathered for earlier organizations and leaving the kept map and lastSyncTime as
            // before.
            if (null == settingsList) {
                return;
            }
            for (OrganizationSettings settings : settingsList) {
                // An entry without its own orgCode is filed under the organization being fetched;
                // a repeated code overwrites the earlier entry.
                settingsMap.put(null == settings.orgCode ? organization.orgCode : settings.orgCode, settings);
            }
        }
        // Persisted before the in-memory swap, so a later lazy load from storage sees the same
        // data.
        AppSettings2.getInstance().setOrganizationSettingsMap(context, settingsMap);
        organizationSettingsMap = settingsMap;
        lastSyncTime = System.currentTimeMillis();
    }

    public List<CustomizationScope> getCustomizationScopes(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if(null == settings) {
            return null;
        }

        return settings.customizationScopes;
    }

    public long getLatestVersion() {
        // Stays -1 when the map is null, empty or holds only null entries.
        long lastVersion = -1;
        if(null != organizationSettingsMap && !organizationSettingsMap.isEmpty()) {
            for (String orgCode : organizationSettingsMap.keySet()) {
                OrganizationSettings organizationSetting = organizationSettingsMap.get(orgCode);
                if(null == organizationSetting) {
                    continue;
                }
                // Overwritten on each pass, so the result is the modifyTime of whichever non-null
                // entry the map yields last.
                lastVersion = organizationSetting.modifyTime;
            }
        }
        return lastVersion;
    }

    // 0: employee, 1: org, 2: undefined
    public int getOrgType(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if (null == settings) {
            // Missing settings and any nodeSelect other than "employee" or "org"
            // (case-insensitive) both give 2.
            return 2;
        }

        if ("employee".equalsIgnoreCase(settings.nodeSelect)) {
            return 0;
        }
        if ("org".equalsIgnoreCase(settings.nodeSelect)) {
            return 1;
        }
        return 2;
    }

    public String getLicenseType(String targetId) {
        if(!hasLicenseSettings(targetId)) {
            // Returns "none" when the organization has no entry or no watermark settings.
            return "none";
        }
        return organizationSettingsMap.get(targetId).watermarkSettings.type;
    }

    public String getOrgName(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if(null != settings) {
            // Returns the settings' shakeUrl field, or an empty string when no settings are kept.
            return settings.shakeUrl;
        }
        return "";
    }

    public ThemeSettings getThemeSettings(String targetId) {
        OrganizationSettings setting = getSettings(targetId);
        if(null != setting) {
            return setting.themeSettings;
        }

        return null;
    }

    public List<VpnSettings> getVpnSettings(Context context) {
        String currentOrganizationCode = AppSettings2.getInstance().getCurrentOrganizationCode(context);
        OrganizationSettings settings = getSettings(currentOrganizationCode);
        if(settings == null) {
            // Returns an empty list rather than null, so callers can iterate without a check;
            // settings come from the current organization only.
            return new ArrayList<>();
        }
        if(settings.vpnSettings == null){
            return new ArrayList<>();
        }
        return settings.vpnSettings;
    }

    public boolean isMomentsEnabled(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if (settings == null) {
            return false;
        }
        // Reads getEffectiveMomentsSettings twice; any null along the way gives false.
        if (settings.getEffectiveMomentsSettings() == null) {
            return false;
        }
        return settings.getEffectiveMomentsSettings().enabled;
    }

    public boolean isDiscussionAllowed(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if(null == settings) {
            // Defaults to allowed when the organization has no settings, unlike most flags here,
            // which default to false.
            return true;
        }

        return settings.counting;
    }

    public boolean isQuotaEnabled(String targetId) {
        if(!hasQuotaSettings(targetId)) {
            return false;
        }
        return organizationSettingsMap.get(targetId).advertisementSettings.enabled;
    }

    public boolean hasValidQuotaTime(String targetId) {
        // False when no quota settings exist, since getQuotaTimeout then returns -1, and also for
        // a timeout of 0.
        return 0 < getQuotaTimeout(targetId);
    }

    public boolean isCurrentOrgEnabled(Context context) {
        String currentOrganizationCode = AppSettings2.getInstance().getCurrentOrganizationCode(context);
        OrganizationSettings settings = getSettings(currentOrganizationCode);
        // False when the current organization has no settings; otherwise follows voipEnabled.
        return settings != null && settings.voipEnabled;
    }

    //whether custom discussion
    public boolean isCustomDiscussion(String orgId) {
        OrganizationSettings settings = getSettings(orgId);
        if (settings == null) {
            return false;
        }
        // Matches "custom" exactly, so case matters, unlike getOrgType.
        if (settings.discussionSettings != null && "custom".equals(settings.discussionSettings.type)) {
            return true;
        }

        return false;
    }

    public boolean isSeniorEnabled(Context context, String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if (settings != null && settings.seniorSettings != null && settings.seniorSettings.showSenior) {
            return true;
        }

        return false;
    }

    public boolean isSettingEnabled(String targetId) {
        // The global override is checked first and returns true even when no settings are kept.
        if(AppConstants.SETTINGS_OVERRIDE.isEnabled()) {
            return true;
        }

        OrganizationSettings settings = getSettings(targetId);
        if(null == settings) {
            return false;
        }

        return settings.appCustomizationEnabled;
    }

    public boolean isDisplayEnabled(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if(null == settings) {
            // Defaults to shown when no settings exist.
            return true;
        }

        return settings.viewEnabled;
    }

    public boolean isVpnEnabled(String targetId) {
        OrganizationSettings settings = getSettings(targetId);
        if(null == settings) {
            return false;
        }

        return settings.vpnEnabled;
    }

    public interface OnResultListener {
        void onResult(Boolean hasUpdate);
    }
}
