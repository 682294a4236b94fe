/*
 * Keeps one process-wide copy of the domain settings that the app-setup request returns, and reads
 * typed feature switches, limits and labels from it. loadDomainSettings fetches the setup on a
 * background executor, stores its domainSettings and reports them to a listener. The feature
 * getters look their key up through setting() and then one of flag, number or text. Those fall
 * back to a fixed default when no settings are held, the key is absent or the value has another
 * type. Nothing refreshes on its own: the held settings change only through loadDomainSettings or
 * setDomainSettings.
 */
package com.selnotro.atwork.infrastructure.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.setting.DynamicPropertiesAsyncNetService;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.model.domain.AppSetupInfo;
import com.selnotro.atwork.infrastructure.model.domain.CommonUsingSetting;
import com.selnotro.atwork.infrastructure.model.domain.DomainSettings;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;

import java.util.concurrent.TimeUnit;

import thread.pool.AsyncTaskExecutor;

/**
 * The settings the server gives the user's domain: which sharing, file, mail, wallet and lock
 * features are open, watermarks, and the time limits of messages and files. Each getter reads its
 * setting from the domain's settings once received, under its name in snake case less "is", "get"
 * or "should" (isRedEnvelopeEnabled: "red_envelope_enabled"); until then, or where the settings
 * hold none, the value in the getter, the server's default, applies.
 */
public class DomainSettingsManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final DomainSettingsManager sInstance = new DomainSettingsManager();

    /**
     * Null until a load succeeds or setDomainSettings is called; while it is null, every feature
     * getter returns its default.
     */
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

    /**
     * Fetches the app's setup for the domain (AppSetupInfo) and keeps its domain settings; the
     * listener is told them on the main thread. Unless fromServer, kept settings answer at once.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadDomainSettings(Context context, boolean fromServer, DynamicPropertiesAsyncNetService.OnDomainSettingsListener listener) {
        // A held copy answers at once unless the caller forces a server round trip; with
        // fromServer false and nothing held, control falls through to the request.
        if (!fromServer && null != domainSettings) {
            listener.onDomainSettingsCallback(domainSettings);
            return;
        }
        // AsyncTask runs doInBackground on the given executor and onPostExecute on the main
        // thread, so setDomainSettings and the listener callbacks below run on the main thread.
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                // The token is read when the request runs, not when loadDomainSettings is called.
                String accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
                // The setup URL is a format template; its placeholders are filled in this order:
                // the domain id, then the access token.
                return HttpClient.getInstance().get(String.format(ApiUrls.getInstance().getAppSetupUrl(), AppConstants.domainId, accessToken));
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // A transport failure and a server status other than 0 both go to ErrorDispatcher
                // with the listener, and the settings already held are left as they were.
                if (!response.isSuccess() || 0 != ResponseUtils.getStatus(response.requestTag)) {
                    ErrorDispatcher.dispatch(response, listener);
                    return;
                }
                // The result part of the body is parsed as AppSetupInfo, and only its
                // domainSettings is used.
                AppSetupInfo setupInfo = JsonUtil.fromJson(ResponseUtils.getResult(response.requestTag), AppSetupInfo.class);
                // A null parse result, or one without domain settings, is reported as a failure
                // and keeps the previously held settings.
                if (null == setupInfo || null == setupInfo.domainSettings) {
                    listener.onDomainSettingsFail();
                    return;
                }
                // Stored before the callback, so getters called from the listener already see the
                // new values.
                setDomainSettings(setupInfo.domainSettings);
                listener.onDomainSettingsCallback(setupInfo.domainSettings);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * The single lookup point: null when no settings are held, when their settings collection is
     * null or when the key has no entry.
     */
    private Object setting(String name) {
        return null == domainSettings || null == domainSettings.settings ? null : domainSettings.settings.get(name);
    }

    /**
     * Only a real Boolean counts; a value sent as the string "true" or as the number 1 yields
     * defaultValue.
     */
    private boolean flag(String name, boolean defaultValue) {
        Object value = setting(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * Any Number is accepted and narrowed with longValue, so a JSON value of 2.9 becomes 2; a
     * string such as "5" yields defaultValue.
     */
    private long number(String name, long defaultValue) {
        Object value = setting(name);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    /**
     * Only a String value is used; a number or boolean stored under the key yields defaultValue.
     */
    private String text(String name, String defaultValue) {
        Object value = setting(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean isMediaTransferEnabled() {
        return flag("media_transfer_enabled", true);
    }

    public boolean isForwardEnabled() {
        return flag("forward_enabled", true);
    }

    public boolean isFileForwardEnabled() {
        return flag("file_forward_enabled", true);
    }

    public boolean isFileShareEnabled() {
        return flag("file_share_enabled", true);
    }

    public boolean isFileDownloadEnabled() {
        return flag("file_download_enabled", true);
    }

    public boolean isFilePreviewEnabled() {
        return flag("file_preview_enabled", true);
    }

    public boolean isFileSaveToDropboxEnabled() {
        return flag("file_save_to_dropbox_enabled", true);
    }

    public boolean isSaveToMobileEnabled() {
        return flag("save_to_mobile_enabled", true);
    }

    public boolean isDropboxEnabled() {
        return flag("dropbox_enabled", true);
    }

    public boolean isDiscussionDropboxEnabled() {
        return flag("discussion_dropbox_enabled", true);
    }

    public boolean isFileExpireEnabled() {
        return flag("file_expire_enabled", false);
    }

    /** Days a file is kept on the server. */
    public int getFileExpireDays() {
        // The default is 30. The long from number() is cast to int, which keeps only its low 32
        // bits for values beyond the int range.
        return (int) number("file_expire_days", 30);
    }

    /**
     * Returns the same value as getFileExpireDays under a second name.
     */
    public int getFileExpirePeriod() {
        return getFileExpireDays();
    }

    public boolean isAddFriendEnabled() {
        return flag("add_friend_enabled", true);
    }

    public boolean isCreateOrgEnabled() {
        return flag("create_org_enabled", true);
    }

    public boolean isApplyToJoinOrgEnabled() {
        return flag("apply_to_join_org_enabled", true);
    }

    public boolean isEmailEnabled() {
        return flag("email_enabled", true);
    }

    public boolean isEmailNoticeEnabled() {
        return flag("email_notice_enabled", true);
    }

    public boolean isNotificationEnabled() {
        return flag("notification_enabled", true);
    }

    public String getNotificationHelpUrl() {
        return text("notification_help_url", "");
    }

    public boolean isOnlineStatusEnabled() {
        return flag("online_status_enabled", false);
    }

    public boolean shouldShowSearchOnLine() {
        return flag("show_search_on_line", false);
    }

    public boolean isRedEnvelopeEnabled() {
        return flag("red_envelope_enabled", false);
    }

    public boolean isAgreementEnabled() {
        return flag("agreement_enabled", false);
    }

    public boolean isAvatarColorFilterOff() {
        return flag("avatar_color_filter_off", false);
    }

    public boolean isWatermarkEnabled() {
        return flag("watermark_enabled", false);
    }

    /** "show" or "hide", for all screens. */
    public String getWatermarkSetting() {
        return text("watermark_setting", "hide");
    }

    public String getUserWatermarkSetting() {
        return text("user_watermark_setting", "hide");
    }

    public String getDiscussionWatermarkSetting() {
        return text("discussion_watermark_setting", "hide");
    }

    /** "none", or the kind of watermark shown. */
    public String getWatermarkType() {
        return text("watermark_type", "none");
    }

    /** How long after sending a message may be taken back, ms; 0 or less: never. */
    public long getUndoDuration() {
        // The default is 2 minutes, which is 120000 ms.
        return number("undo_duration", TimeUnit.MINUTES.toMillis(2));
    }

    public long getTimeoutMillis() {
        // The default is 30 seconds, which is 30000 ms.
        return number("timeout_millis", TimeUnit.SECONDS.toMillis(30));
    }

    /** The newest urgent message ("bing") the server has counted, as its time. */
    public long getBingCursor() {
        return number("bing_cursor", 0L);
    }

    /** How long urgent messages are kept, ms. */
    public long getBingExpireTime() {
        // The default is 30 days, which is 2592000000 ms. That exceeds Integer.MAX_VALUE, which is
        // why the result stays long.
        return number("bing_expire_time", TimeUnit.DAYS.toMillis(30));
    }

    /** Bytes the user may keep in favourites. */
    public long getFavoriteCapacity() {
        // The default is 100 × 1024 × 1024 = 104857600 bytes; the 100L makes the multiplication
        // happen in long.
        return number("favorite_capacity", 100L * 1024 * 1024);
    }

    public String getCurrencyNameDefault() {
        // Empty unless the server names the currency; the zh_cn and zh_tw getters read the
        // Chinese-locale names under their own keys.
        return text("currency_name_default", "");
    }

    public String getCurrencyNameZhCn() {
        return text("currency_name_zh_cn", "");
    }

    public String getCurrencyNameZhTw() {
        return text("currency_name_zh_tw", "");
    }

    public CommonUsingSetting getBiometricAuthenticationSetting() {
        // The default is the enum constant's name, "ENABLED", so valueOfStr receives the same
        // string form a server value would have.
        return CommonUsingSetting.valueOfStr(text("biometric_authentication_setting", CommonUsingSetting.ENABLED.name()));
    }

    public CommonUsingSetting getBiometricAuthenticationProtectSetting() {
        return CommonUsingSetting.valueOfStr(text("biometric_authentication_protect_setting", CommonUsingSetting.ENABLED.name()));
    }
}
