package com.selnotro.atwork.infrastructure.beeworks;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.beeworks.aliyun.ThirdPartySdkConfig;
import com.selnotro.atwork.infrastructure.beeworks.settingPage.BeeWorksSettingPage;
import com.selnotro.atwork.infrastructure.shared.testapi.TestApiStore;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

/**
 * The app's BeeWorks configuration: the server, domain and switches a build is made for. It
 * ships with the app as assets/BeeWorks.json; a configuration saved in the app (the API setting
 * screen) takes its place. The whole object is the file's JSON.
 */
public class BeeWorksManager {

    public static final String CONFIG_FILE = "BeeWorks.json";

    private static final String SP_NAME = "SP_BEEWORKS";

    private static final String KEY_SAVED_CONFIG = "SAVED_CONFIG";

    private static BeeWorksManager sInstance = new BeeWorksManager();

    public BeeWorksConfig config = new BeeWorksConfig();

    public BeeworksServiceAppHistoricalMessage historicalMessage;

    public ThirdParty thirdParty = new ThirdParty();

    public BeeWorksSettingPage settingPage;

    private transient boolean loaded = false;

    public static BeeWorksManager getInstance() {
        return sInstance;
    }

    /** The configuration that ships with the app, as JSON; "" when the app has none. */
    public static String getDefaultConfig() {
        Context context = com.selnotro.atwork.infrastructure.BaseApplicationLike.baseContext;
        return null == context ? "" : FileUtil.readFileText(context, CONFIG_FILE);
    }

    /**
     * Reads the configuration under the API setting screen's current label, else the saved one, else
     * the shipped one, and gives the app its server and domain from it.
     */
    public void init(Context context) {
        String json = TestApiStore.getInstance().getCurrentTestApi(context);
        if (TextUtils.isEmpty(json)) {
            json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_SAVED_CONFIG, null);
        }
        if (TextUtils.isEmpty(json)) {
            json = FileUtil.readFileText(context, CONFIG_FILE);
        }
        BeeWorksManager read = JsonUtil.fromJson(json, BeeWorksManager.class);
        if (null == read) {
            return;
        }
        take(read);
    }

    /** Takes the read configuration's parts and gives the app its server and domain from it. */
    private void take(BeeWorksManager read) {
        config = null == read.config ? new BeeWorksConfig() : read.config;
        historicalMessage = read.historicalMessage;
        thirdParty = null == read.thirdParty ? new ThirdParty() : read.thirdParty;
        settingPage = read.settingPage;
        loaded = true;
        applyToAppConstants();
    }

    private void applyToAppConstants() {
        if (!TextUtils.isEmpty(config.apiAddress)) {
            AppConstants.API_URL = config.apiAddress;
        }
        if (!TextUtils.isEmpty(config.domainId)) {
            AppConstants.DOMAIN_ID = config.domainId;
            AppConstants.domainId = config.domainId;
        }
    }

    /**
     * Keeps this configuration (or the one under the API setting screen's current label) in place
     * of the shipped one, and applies it.
     */
    public void save(Context context) {
        // The API setting screen's configuration under the current label is the one in force.
        BeeWorksManager current = JsonUtil.fromJson(TestApiStore.getInstance().getCurrentTestApi(context), BeeWorksManager.class);
        if (null != current) {
            take(current);
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_SAVED_CONFIG, JsonUtil.toJson(this)).apply();
        loaded = true;
        applyToAppConstants();
    }

    public boolean hasConfig() {
        return loaded;
    }

    public boolean isConfigReady() {
        return loaded;
    }

    public static class ThirdParty {
        public ThirdPartySdkConfig thirdPartySdkConfig;
    }

    public static class Switch {
        public boolean enabled = false;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class TinYun {
        /** Spelled as the configuration files spell it. */
        public boolean enalbed = false;
        public String appKey = "";
    }

    public static class AppInfo {
        public String name = "";
    }

    public static class LoginSettings {
        public boolean loginEncrypt = false;
    }

    public static class LoginConfig {
        public boolean faceAuthEnabled = false;

        public boolean isFaceAuthEnabled() {
            return faceAuthEnabled;
        }
    }

    /** The identity (CTID) service that the nlpccs plug-in calls: its app id and address, ending in '/'. */
    public static class Nlpccs {
        public String appId = "";
        public String baseUrl = "";
    }

    public static class BeeWorksConfig {
        public String apiAddress = "";
        public String adminUrl = "";
        public String domainId = "";
        public String profile = "";
        /** The whole configuration's switch: true turns the config-driven features off. */
        public boolean disabled = false;
        public boolean isPrivacyPolicyRequired = false;
        public boolean outFieldPunchEnabled = false;
        public AppInfo appInfo = new AppInfo();
        public TinYun beeWorksTinYun = new TinYun();
        public Switch faceBioConfig;
        public Switch faceAuth = new Switch();
        public Switch pointNumStore;
        public LoginConfig loginConfig = new LoginConfig();
        public LoginSettings loginSettings = new LoginSettings();
        public Nlpccs nlpccs = new Nlpccs();
    }
}
