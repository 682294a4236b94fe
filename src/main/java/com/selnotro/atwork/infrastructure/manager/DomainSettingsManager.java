package com.selnotro.atwork.infrastructure.manager;

import com.selnotro.atwork.infrastructure.model.domain.CommonUsingSetting;
import com.selnotro.atwork.infrastructure.model.domain.DomainSettings;

import java.util.concurrent.TimeUnit;

/**
 * The settings the server gives the user's domain: which sharing, file, mail, wallet and lock
 * features are open, watermarks, and the time limits of messages and files. Until the domain's
 * settings have been received, the values below, the server's defaults, apply.
 */
public class DomainSettingsManager {

    private static final DomainSettingsManager sInstance = new DomainSettingsManager();

    private DomainSettings domainSettings;

    public static DomainSettingsManager getInstance() {
        return sInstance;
    }

    public DomainSettings getDomainSettings() {
        return domainSettings;
    }

    public void setDomainSettings(DomainSettings domainSettings) {
        this.domainSettings = domainSettings;
    }

    public boolean isMediaTransferEnabled() {
        return true;
    }

    public boolean isForwardEnabled() {
        return true;
    }

    public boolean isFileForwardEnabled() {
        return true;
    }

    public boolean isFileShareEnabled() {
        return true;
    }

    public boolean isFileDownloadEnabled() {
        return true;
    }

    public boolean isFilePreviewEnabled() {
        return true;
    }

    public boolean isFileSaveToDropboxEnabled() {
        return true;
    }

    public boolean isSaveToMobileEnabled() {
        return true;
    }

    public boolean isDropboxEnabled() {
        return true;
    }

    public boolean isDiscussionDropboxEnabled() {
        return true;
    }

    public boolean isFileExpireEnabled() {
        return false;
    }

    /** Days a file is kept on the server. */
    public int getFileExpireDays() {
        return 30;
    }

    public int getFileExpirePeriod() {
        return getFileExpireDays();
    }

    public boolean isAddFriendEnabled() {
        return true;
    }

    public boolean isCreateOrgEnabled() {
        return true;
    }

    public boolean isApplyToJoinOrgEnabled() {
        return true;
    }

    public boolean isEmailEnabled() {
        return true;
    }

    public boolean isEmailNoticeEnabled() {
        return true;
    }

    public boolean isNotificationEnabled() {
        return true;
    }

    public String getNotificationHelpUrl() {
        return "";
    }

    public boolean isOnlineStatusEnabled() {
        return false;
    }

    public boolean shouldShowSearchOnLine() {
        return false;
    }

    public boolean isRedEnvelopeEnabled() {
        return false;
    }

    public boolean isAgreementEnabled() {
        return false;
    }

    public boolean isAvatarColorFilterOff() {
        return false;
    }

    public boolean isWatermarkEnabled() {
        return false;
    }

    /** "show" or "hide", for all screens. */
    public String getWatermarkSetting() {
        return "hide";
    }

    public String getUserWatermarkSetting() {
        return "hide";
    }

    public String getDiscussionWatermarkSetting() {
        return "hide";
    }

    /** "none", or the kind of watermark shown. */
    public String getWatermarkType() {
        return "none";
    }

    /** How long after sending a message may be taken back, ms; 0 or less: never. */
    public long getUndoDuration() {
        return TimeUnit.MINUTES.toMillis(2);
    }

    public long getTimeoutMillis() {
        return TimeUnit.SECONDS.toMillis(30);
    }

    /** The newest urgent message ("bing") the server has counted, as its time. */
    public long getBingCursor() {
        return 0L;
    }

    /** How long urgent messages are kept, ms. */
    public long getBingExpireTime() {
        return TimeUnit.DAYS.toMillis(30);
    }

    /** Bytes the user may keep in favourites. */
    public long getFavoriteCapacity() {
        return 100L * 1024 * 1024;
    }

    public String getCurrencyNameDefault() {
        return "";
    }

    public String getCurrencyNameZhCn() {
        return "";
    }

    public String getCurrencyNameZhTw() {
        return "";
    }

    public CommonUsingSetting getBiometricAuthenticationSetting() {
        return CommonUsingSetting.ENABLED;
    }

    public CommonUsingSetting getBiometricAuthenticationProtectSetting() {
        return CommonUsingSetting.ENABLED;
    }
}
