package com.selnotro.atwork;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.user.LoginUser;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.shared.AppSettings;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.EmployeeManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.init.InitManager;
import com.velbevan.cache.UserCache;

import thread.pool.CacheExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application class that the manifest names: it runs the start-up tasks and holds what the
 * whole app asks of the logged-in user and the device.
 */
public class AtworkApplicationLike extends BaseApplicationLike {

    /** The kind of network the device is on, kept by the app status manager. */
    public enum NetWorkType {
        NONE,
        WIFI,
        MOBILE;

        public boolean hasNetwork() {
            return NONE != this;
        }
    }

    public static NetWorkType sNetWorkType;

    private static final List<String> sInstalledApps = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        InitManager.INSTANCE.init(this);
    }

    public static String getResourceString(int resId, Object... formatArgs) {
        return baseContext.getResources().getString(resId, formatArgs);
    }

    /** The logged-in user as a handle (id, domain, name, avatar), from what the login kept. */
    public static UserHandleInfo getLoginUserHandleInfo(Context context) {
        LoginUser loginUser = LoginUserInfo.getInstance().getLoginUserBasic(context);
        UserHandleInfo handleInfo = new UserHandleInfo();
        handleInfo.userId = loginUser.userId;
        handleInfo.domainId = loginUser.domainId;
        handleInfo.nickname = loginUser.name;
        handleInfo.avatar = loginUser.avatar;
        return handleInfo;
    }

    /** Blocking: the logged-in user, cached or from the server; null when not logged in or unknown. */
    public static User getLoginUserSync() {
        LoginUser loginUser = LoginUserInfo.getInstance().getLoginUserBasic(baseContext);
        if (TextUtils.isEmpty(loginUser.userId)) {
            return null;
        }
        return UserManager.getInstance().queryUserSync(baseContext, loginUser.userId, loginUser.domainId);
    }

    /** Blocking: the logged-in user as an employee of the organization; null when not one. */
    public static Employee getLoginUserEmpSync(String orgCode) {
        return EmployeeManager.getInstance().queryEmpInSync(baseContext, LoginUserInfo.getInstance().getLoginUserId(baseContext), orgCode);
    }

    /** Wipes the login kept on this device and the logged-in user's cached data, as before a new login. */
    public static void clearData() {
        UserCache.getInstance().removeUser(LoginUserInfo.getInstance().getLoginUserId(baseContext));
        LoginUserInfo.getInstance().clear(baseContext);
    }

    /** Asks the server for the logged-in user; the listener hears the answer. */
    public static void getLoginUser(UserAsyncNetService.OnQueryUserListener listener) {
        UserAsyncNetService.getInstance().fetchLoginUserInfo(baseContext, listener);
    }

    /**
     * Sends this device's settings (language, push, sound, vibration) to the server, for the
     * logged-in user; without one nothing is sent.
     */
    public static void modifyDeviceSettings() {
        final Context context = baseContext;
        final String userId = LoginUserInfo.getInstance().getLoginUserId(context);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        CacheExecutor.getInstance().execute(() -> {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String url = String.format(ApiUrls.getInstance().getDeviceSettingsUrl(), userId, deviceId,
                    LoginUserInfo.getInstance().getLoginUserAccessToken(context));
            JsonObject settings = new JsonObject();
            settings.addProperty("language", AppSettings.getLanguageSetting(context));
            settings.addProperty("push_enabled", AppSettings2.getInstance().isOpenPush(context));
            settings.addProperty("voice_enabled", AppSettings2.getInstance().isOpenVoice(context));
            settings.addProperty("vibrate_enabled", AppSettings2.getInstance().isOpenVibrate(context));
            HttpClient.getInstance().post(url, settings.toString());
        });
    }

    /** Reads the package names of the apps that the user installed on the device. */
    public static void refreshSystemInstalledApps() {
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : baseContext.getPackageManager().getInstalledPackages(0)) {
            if (null != packageInfo.applicationInfo && 0 == (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)) {
                packageNames.add(packageInfo.packageName);
            }
        }
        synchronized (sInstalledApps) {
            sInstalledApps.clear();
            sInstalledApps.addAll(packageNames);
        }
    }

    public static List<String> getInstalledApps() {
        synchronized (sInstalledApps) {
            return new ArrayList<>(sInstalledApps);
        }
    }
}
