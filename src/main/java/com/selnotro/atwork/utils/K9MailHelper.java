/*
 * Gates and launches email features for the signed-in user in the current organization, and routes
 * a Dropbox file into an email draft. canUseEmail checks the cached employee, the domain-wide
 * email switch and the organization's customization scopes. sendDropboxFile encrypts the file
 * before it reaches startEmailCompose. getLocalEmailApp and openEmailSession share one static
 * LocalApp, whose appId is the key used to look up the email chat session.
 */
package com.selnotro.atwork.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.velbevan.cache.EmployeeCache;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.app.LocalApp;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.employee.Position;
import com.selnotro.atwork.infrastructure.model.organizationSetting.CustomizationScope;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptManager;
import com.selnotro.atwork.modules.chat.data.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Email中转
 */

public class K9MailHelper {

    /**
     * Single shared instance: every getLocalEmailApp call rewrites and returns this same object,
     * so callers all hold one reference.
     */
    private static LocalApp localEmailApp = new LocalApp();


    public static boolean emailEnabled = false;

    public enum Route {
        ROUTE_MESSAGE,
        ROUTE_MESSAGE_LIST,
        ROUTE_ACCOUNTS_LIST
    }


    public static void sendDropboxFile(Activity activity, Fragment fragment, Dropbox dropbox) {
        // An empty local path means there is nothing to attach, so the user gets a toast instead;
        // images get their own message.
        if (TextUtils.isEmpty(dropbox.localPath)) {
            if (Dropbox.DropboxFileType.Image.equals(dropbox.fileType)) {
                ToastUtil.showToast(R.string.image_not_exist_when_send_email);
                return;
            }
            ToastUtil.showTextToast(activity.getString(R.string.file_not_exist_when_send_email));
            return;
        }

        // The attachment is the path handed back by the encryption callback, not
        // dropbox.localPath, so the compose step only starts after encryption completes.
        EncryptManager.getInstance().encryptFile(dropbox.localPath, false, new EncryptManager.EncryptListener() {
            @Override
            public void onEncryptCompleted(String path) {
                final ArrayList<String> filePathList = new ArrayList<>();
                filePathList.add(path);

                startEmailCompose(activity, fragment, filePathList);
            }
        });
    }

    public static LocalApp getLocalEmailApp(Context context) {
        localEmailApp.appId = "workplus_email_id";
        // The title is re-read from resources on each call, so it follows the context's current
        // locale.
        localEmailApp.title = context.getString(R.string.my_email);


        return localEmailApp;

    }


    private static void startEmailCompose(Activity activity, Fragment fragment, ArrayList<String> filePathList) {
    }


    public static void initEmail(Context context) {

    }


    public static boolean isEmailSupported(Context context) {
        return false;
    }

    public static void attachEmailFiles(Context context, List<String> filePathList) {

    }

    /**
     * Rules are checked in order: a missing employee or one without positions, or email disabled
     * for the domain, denies access; no scopes, or any scope with an empty list, allows everyone;
     * otherwise one position must match one scope entry.
     */
    public static boolean canUseEmail(Context context) {
        final String userId = LoginUserInfo.getInstance().getLoginUserId(context);
        String orgId = AppSettings2.getInstance().getCurrentOrgCode(context);
        // Lookup is keyed by both user and current org, so the same user can be allowed in one
        // organization and denied in another.
        final Employee employee = EmployeeCache.getInstance().getEmployeeByCompositeKey(userId, orgId);

        if (employee == null || employee.positions.isEmpty()) {
            return false;
        }

        if (!DomainSettingsManager.getInstance().isEmailEnabled()) {
            // 功能暂未启用
            return false;
        }

        List<CustomizationScope> customizationScopes = OrganizationSettingsManager.getInstance().getCustomizationScopes(orgId);

        if (CollectionUtil.isEmpty(customizationScopes)) {
            // 如果没有设置 所有人都可以使用
            return true;
        }

        for (CustomizationScope scope : customizationScopes) {

            if (CollectionUtil.isEmpty(scope.getScopes())) {
                return true;
            }

            for (Position position : employee.positions) {
                for (String positionScope : scope.getScopes()) {

                    // Exact form is the position path with the user id appended: path "X/Y" and
                    // user "7" match an entry "x/y7", because equalsIgnoreCase ignores case.
                    String positionWithId = position.path + userId;

                    if (positionScope.equalsIgnoreCase(positionWithId)) {
                        return true;
                    }


                    // Prefix match grants access to every position under a scoped path; with path
                    // "X/Y", entry "X" matches but "x" does not, since startsWith is
                    // case-sensitive.
                    if (position.path.startsWith(positionScope)) {
                        return true;
                    }

                }
            }


        }


        return false;
    }


    public static void refreshEmailView(Activity activity, boolean clearAll) {

    }


    public static void openEmailSession(Activity activity, boolean forceBack, LocalApp localApp) {
        if (activity == null) {
            return;
        }

        // The view refresh runs before the session lookup, with clearAll false.
        refreshEmailView(activity, false);

        // The session is found by the shared LocalApp's appId; if none exists nothing is reloaded.
        Session session = SessionManager.getInstance().getSessionById(localApp.appId, null);
        if (session != null) {
            SessionManager.getInstance().clearAndReloadSession(activity, session);
        }

    }


    public static void stopEmailService(Context context) {

    }

    public static void resetEmailAccount(Context context) {

    }


}
