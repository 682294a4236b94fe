/*
 * Keeps process-wide settings as static fields that other code reads directly, with no instance to
 * create. Plain strings and booleans may be reassigned by any code, the atomic holders let one
 * thread replace a value while others read it, and the nested option objects carry this build's
 * defaults behind getters. Several of those classes offer getters only, so their values stay as
 * written here, while SwitchOption, LongOption, MeetingConfig and SdkKeys can be changed after
 * start-up. isMeetingEnabled and TranslateConfig read that mutable state on every call rather than
 * caching it.
 */
package com.selnotro.atwork.infrastructure.support;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's build-time settings: server, domain, third-party keys and the switches of optional
 * features. The values are this build's defaults; settings that can change at run time are held
 * in mutable holders (get/set).
 */
public class AppConstants {

    public static final String APP_DIR_NAME = "workplus";

    /** The options a media download goes with: none beyond the defaults. */
    public static final Object DOWNLOAD_OPTION = null;

    public static String API_URL = "";

    public static String ARTICLE_URL_PREFIX = "";

    public static final String DEFAULT_DOMAIN_ID = "workplus";

    /**
     * DOMAIN_ID and domainId both start as DEFAULT_DOMAIN_ID but are separate fields, so assigning
     * one leaves the other at its old value.
     */
    public static String DOMAIN_ID = DEFAULT_DOMAIN_ID;

    public static String domainId = DEFAULT_DOMAIN_ID;

    public static String domain = "";

    public static String appId = "";

    public static String deviceId = "";

    public static final String WORKPLUS_CATEGORY = "workplus";

    /**
     * These third-party ids and keys start as empty strings rather than null, so a read before
     * assignment does not throw a NullPointerException on string calls.
     */
    public static String WX_APP_ID = "";

    public static String QQ_APP_ID = "";

    public static String TONGMENG_APP_ID = "";

    public static String TONGMENG_APP_SECRET = "";

    public static String xiaomiPushAppId = "";

    public static String xiaomiPushAppKey = "";

    public static String meizuPushAppId = "";

    public static String meizuPushAppKey = "";

    /**
     * Private, so it is read only through getAppKey, and no code in this class changes it.
     */
    private static String sAppKey = "";

    private static String sUserKeySeed = "workplus_user_key";

    /**
     * AtomicReference lets one thread replace the url while others call get() without locking; it
     * starts empty, not null.
     */
    public static final AtomicReference<String> registerUrl = new AtomicReference<>("");

    public static final AtomicReference<String> WANGWANG_TOKEN_URL = new AtomicReference<>("");

    /**
     * Starts false; set or compareAndSet can flip it from any thread, and readers see the change
     * without further synchronisation.
     */
    public static final AtomicBoolean apiSettingEnabled = new AtomicBoolean(false);

    /**
     * Starts at 100 and, as an AtomicInteger, can be changed at run time with each reader seeing
     * the latest value.
     */
    public static final AtomicInteger defaultAvatarSize = new AtomicInteger(100);

    /** JPEG quality, 0 to 100, of images the app compresses before sending. */
    public static final int IMAGE_QUALITY = 85;

    public static final int THREAD_POOL_SIZE = 2;

    public static final int VOIP_MAX_MEMBER_COUNT = 9;

    /** Images larger than this many bytes are shown from a scaled copy. */
    public static final long LARGE_IMAGE_SIZE = 5L * 1024 * 1024;

    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes, computed as a long because of the L suffix.
     */
    public static final long MAX_ORIGINAL_IMAGE_SIZE = 2L * 1024 * 1024;

    /** Videos smaller than this many bytes start playing on their own. */
    public static final long VIDEO_AUTO_PLAY_SIZE_LIMIT = 10L * 1024 * 1024;

    public static VoipSdkType voipSdkType = VoipSdkType.UNKNOWN;

    /**
     * Four dropbox switches, each true by default and each its own field, so setting one does not
     * change the others.
     */
    public static boolean DROPBOX_ENABLED = true;

    public static boolean ENABLE_DROPBOX = true;

    public static boolean HAS_DROPBOX = true;

    public static boolean dropboxEnabled = true;

    public static boolean ENABLE_PREVIEW_ROTATION = true;

    /**
     * Three encryption switches, all false by default and independent of each other in the same
     * way.
     */
    public static boolean ENCRYPT_ENABLED = false;

    public static boolean ENCRYPT_PASSWORD = false;

    public static boolean PASSWORD_ENCRYPTION_ENABLED = false;

    public static boolean SAVE_FILE_DISABLED = false;

    public static boolean SHARE_ENABLED = true;

    public static boolean enableSkin = false;

    public static boolean sBingChatEnabled = true;

    public static boolean aboutNameHidden = false;

    public static boolean avatarModifiable = true;

    public static boolean isTextTranslateEnabled = false;

    public static boolean isVoiceTranslateEnabled = false;

    public static boolean meetingEnabled = false;

    public static final TextOption ENCRYPT_KEY = new TextOption().setValue("");

    /**
     * Three separate ToggleOption instances; changing one leaves the other two as they were.
     */
    public static final ToggleOption AT_WORK_BIO_METRIC_SETTINGS = new ToggleOption();

    public static final ToggleOption BIOMETRIC_AUTHENTICATION = new ToggleOption();

    public static final ToggleOption biometricAuthenticationSetting = new ToggleOption();

    public static final ToggleOption JOB_INFO_CONFIG = new ToggleOption();

    public static final ToggleOption RECEIPT_MENU_FAVORITE = new ToggleOption();

    public static final ToggleOption favoriteConfig = new ToggleOption();

    public static final ToggleOption infoDisplaySwitch = new ToggleOption();

    public static final FeatureFlag COLLEAGUE_CIRCLE_CONFIG = new FeatureFlag();

    public static final FeatureFlag RED_ENVELOPE_CONFIG = new FeatureFlag();

    public static final FeatureFlag MESSAGE_DEBUG_TOOLS = new FeatureFlag();

    public static final FeatureFlag SETTINGS_OVERRIDE = new FeatureFlag();

    public static final FeatureFlag BUGLY_CONFIG = new FeatureFlag();

    public static final FeatureFlag STETHO_TOGGLE = new FeatureFlag();

    public static final FlagOption maxDurationFlag = new FlagOption();

    public static final EmailConfig emailConfig = new EmailConfig();

    /**
     * A mutable switch that starts on; every reader shares this one instance, so setOn(false) is
     * seen by all of them.
     */
    public static final SwitchOption SAVE_FILE_SWITCH = new SwitchOption(true);

    public static final BehaviorLogConfig BEHAVIOR_LOG = new BehaviorLogConfig();

    public static final SearchConfig CONFIG = new SearchConfig();

    public static final ContactConfig CONTACT_CONFIG = new ContactConfig();

    /**
     * The same object as CONTACT_CONFIG, not a copy, so both names always give the same answers.
     */
    public static final ContactConfig contactConfig = CONTACT_CONFIG;

    public static final DiscussionConfig discussionConfig = new DiscussionConfig();

    public static final AppSearchConfig appConfig = new AppSearchConfig();

    public static final UserProfileSettings userProfileSettings = new UserProfileSettings();

    public static final SecurityConfig securityConfig = new SecurityConfig();

    public static final UrlConfig urlConfig = new UrlConfig();

    /**
     * AppConstants' own WalletConfig, holding a help url and a discussion count; the red-envelope
     * limits live in AppConfig.walletConfig, which is a different class.
     */
    public static final WalletConfig walletConfig = new WalletConfig();

    /**
     * 30 seconds = 30,000 ms, fixed for good because RetryConfig keeps its interval in a final
     * field.
     */
    public static final RetryConfig vpnRetryConfig = new RetryConfig(TimeUnit.SECONDS.toMillis(30));

    /**
     * Also 30,000 ms at start, but as a LongOption it can be changed later through setValue.
     */
    public static final LongOption tooFrequentInterval = new LongOption(TimeUnit.SECONDS.toMillis(30));

    public static final MeetingConfig meetingConfig = new MeetingConfig();

    /**
     * Two separate SdkKeys objects, each with an empty id and key and a null sdkType until code
     * assigns them.
     */
    public static final SdkKeys TEXT_TRANSLATE_SDK = new SdkKeys();

    public static final SdkKeys VOICE_TRANSLATE_SDK = new SdkKeys();

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getUserKeySeed() {
        return sUserKeySeed;
    }

    public static boolean isTextTranslateEnabled() {
        return isTextTranslateEnabled;
    }

    public static boolean isVoiceTranslateEnabled() {
        return isVoiceTranslateEnabled;
    }

    public static boolean isMeetingEnabled() {
        // True only when the flag is on and the url is set and non-empty; for example,
        // meetingEnabled true with url null gives false. The null test comes before isEmpty, so a
        // null url returns false instead of throwing.
        return meetingEnabled && null != meetingConfig.url && !meetingConfig.url.isEmpty();
    }

    public static class SwitchOption {
        private boolean on;

        public SwitchOption(boolean on) {
            this.on = on;
        }

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }
    }

    public static class LongOption {
        private long value;

        public LongOption(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }

    public static class BehaviorLogConfig extends FeatureFlag {
        /** On: the app's visits and tab use are logged, which the EventLog plug-in reads. */
        public BehaviorLogConfig() {
            // The constructor turns the inherited flag on, so this config starts enabled until
            // something calls setEnabled(false).
            setEnabled(true);
        }

        /** How often, in ms, the pending behaviour logs are written. */
        private long flushInterval = TimeUnit.MINUTES.toMillis(1);

        /** How long, in ms, logs may wait before they are uploaded. */
        private long uploadInterval = TimeUnit.HOURS.toMillis(1);

        public long getFlushInterval() {
            return flushInterval;
        }

        /**
         * The context is not read; with no setter, this always returns the one-hour default,
         * 3,600,000 ms.
         */
        public long getUploadInterval(Context context) {
            return uploadInterval;
        }
    }

    public static class SearchConfig {
        private boolean newSearchEnabled = true;

        public boolean isNewSearchEnabled() {
            return newSearchEnabled;
        }
    }

    public static class ContactConfig {
        private boolean contactEnabled = true;
        private boolean friendEnabled = true;
        private boolean visible = true;
        private boolean showPosition = true;

        public boolean isContactEnabled() {
            return contactEnabled;
        }

        public boolean isFriendEnabled() {
            return friendEnabled;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isShowPosition() {
            return showPosition;
        }
    }

    public static class DiscussionConfig {
        private boolean discussionEnabled = true;
        private boolean createDiscussionEnabled = true;

        public boolean isDiscussionEnabled() {
            return discussionEnabled;
        }

        public boolean isCreateDiscussionEnabled() {
            // Creating needs both switches: if discussionEnabled were false, this would return
            // false even with createDiscussionEnabled true.
            return discussionEnabled && createDiscussionEnabled;
        }
    }

    public static class AppSearchConfig {
        private boolean appSearchEnabled = true;

        public boolean isAppSearchEnabled() {
            return appSearchEnabled;
        }
    }

    public static class UserProfileSettings {
        private boolean genderVisible = true;
        private boolean birthdayVisible = true;

        public boolean isGenderVisible() {
            return genderVisible;
        }

        public boolean isBirthdayVisible() {
            return birthdayVisible;
        }
    }

    public static class SecurityConfig {
        private boolean apkVerifyEnabled = false;
        private boolean chaosCheckEnabled = false;
        /**
         * One day, 86,400,000 ms; there is no setter, so verifyInterval() always returns this
         * value.
         */
        private long verifyInterval = TimeUnit.DAYS.toMillis(1);

        public boolean isApkVerifyEnabled() {
            return apkVerifyEnabled;
        }

        public boolean isChaosCheckEnabled() {
            return chaosCheckEnabled;
        }

        /** The least time, in ms, between two checks of the installed package. */
        public long verifyInterval() {
            return verifyInterval;
        }
    }

    public static class UrlConfig {
        private String notificationHelpUrl = "";

        public String getNotificationHelpUrl() {
            return notificationHelpUrl;
        }
    }

    public static class WalletConfig {
        private String helpUrl = "";
        private int maxDiscussionCount = 10;

        public String getHelpUrl() {
            return helpUrl;
        }

        public int getMaxDiscussionCount() {
            return maxDiscussionCount;
        }
    }

    public static class RetryConfig {
        private final long intervalMillis;

        public RetryConfig(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public long getIntervalMillis() {
            return intervalMillis;
        }
    }

    public static class MeetingConfig {
        /**
         * Public and mutable; isMeetingEnabled reads it on each call, so a new url takes effect at
         * once.
         */
        public String url = "";
    }

    public static class SdkKeys {
        public String appId = "";
        public String appKey = "";
        public com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType sdkType;
    }

    /** Which translation service the chat's text translation uses. */
    public static class TranslateConfig {
        /**
         * Reads TEXT_TRANSLATE_SDK.sdkType on each call, so it returns whatever was last assigned,
         * or null if nothing was.
         */
        public static com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType getTranslateSdk() {
            return TEXT_TRANSLATE_SDK.sdkType;
        }
    }
}
