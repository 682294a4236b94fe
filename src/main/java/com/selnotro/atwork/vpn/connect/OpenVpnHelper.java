/*
 * Runs the OpenVPN side of the VPN open check and of organization switching. Each public entry
 * first asks checkVpnConnected for the connection state, which is computed on the
 * AsyncTaskExecutor pool and delivered on the main thread through onPostExecute. checkOpenVpn then
 * either reports success at once, or shows a non-cancelable loading dialog and hands a status
 * listener built by VpnConnectHelper to initOpenVpn, whose result drives that listener's
 * onInitSuccess or onInitFail. switchOpenVpnOrg calls stopOpenVpn when a connection is reported
 * and only then switches the organization.
 */
package com.selnotro.atwork.vpn.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import thread.pool.AsyncTaskExecutor;

import com.selnotro.atwork.vpn.manager.VpnManager;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.interfaces.OnVpnStatusChangeListener;
import com.selnotro.atwork.infrastructure.interfaces.OnVpnStatusListener;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnType;
import com.selnotro.atwork.manager.OrgSwitchManager;
import com.selnotro.atwork.modules.vpn.listener.OnOrgSwitcherListener;
import com.selnotro.atwork.modules.vpn.listener.OnVpnCheckOpenListener;

public class OpenVpnHelper extends VpnConnectHelper {




    /**
     * 此方法可能多次异步回调 OnVpnCheckOpenListener 结果, 具体逻辑已在 createStatusListener 中处理
     * @param context 上下文
     * @param vpnCheckOpenListener  AbstractVpnCheckListener listener
     */
    public static void checkOpenVpn(final Context context, final OnVpnCheckOpenListener vpnCheckOpenListener) {

        // The connection state arrives asynchronously on the main thread, so all of the remaining
        // steps run inside this callback.
        checkVpnConnected(context, isConnected -> {
            // When already connected, no dialog is shown: notifyVpnOk clears
            // VpnManager.vpnCheckInProgress and calls the listener's ojbk.
            if (isConnected) {
                VpnConnectHelper.notifyVpnOk(vpnCheckOpenListener);
                return;
            }

            LoadingDialogController loadingDialogController = new LoadingDialogController(context);
            // Passing false makes the dialog non-cancelable, so the user cannot dismiss it. It
            // closes only when a status callback reaches updateVpnOpenState, which schedules the
            // dismissal through postRefreshDelayed.
            loadingDialogController.showLoadingCancelable(false);
            // The status listener posts each init or auth result to the main looper. It updates
            // the saved should-open flag and forwards success or failure to vpnCheckOpenListener.
            OnVpnStatusChangeListener vpnStatusChangeListener = VpnConnectHelper.createStatusListener(context, loadingDialogController, vpnCheckOpenListener);


            VpnConnectHelper.createReLoginListener();


            initOpenVpn(context, vpnStatusChangeListener);

        });
    }




    /**
     * 切换组织，要根据服务器返回的settings类型，执行
     */
    public static void switchOpenVpnOrg(String orgId, OnOrgSwitcherListener orgSwitcherListener) {

        // The application context is used because no caller context is passed in.
        checkVpnConnected(BaseApplicationLike.baseContext, isVpnConnect -> {
            if (isVpnConnect){
                stopOpenVpn(BaseApplicationLike.baseContext);
            }

            // The switch runs only after the connection check has returned, so for a connected
            // session stopOpenVpn has already been called. The true argument is passed to
            // OrgSwitchManager as given.
            OrgSwitchManager.getInstance().switchOrg(BaseApplicationLike.baseContext, orgId, true);
            orgSwitcherListener.onFinished();
        });
    }


    @SuppressLint("StaticFieldLeak")
    public static void checkVpnConnected(Context context, OnVpnStatusListener listener) {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // onPostExecute runs on the main thread, so the listener can touch UI directly.
                listener.onVpnStatusCallback(aBoolean);
            }
        };
        // executeOnExecutor runs the task on the shared pool instead of AsyncTask's default serial
        // executor, so it does not wait behind other AsyncTasks.
        task.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }


    @SuppressLint("StaticFieldLeak")
    public static void initOpenVpn(Context context, OnVpnStatusChangeListener vpnStatusChangeListener) {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                checkOpenVpnSettings(context);
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // The Boolean from doInBackground selects the callback. The fixed failure text has
                // no Sangfor phrase, so parseVpnError maps it to UNKNOWN; when the listener is an
                // AbstractVpnCheckListener, the user then sees the auth-error dialog.
                if (aBoolean) {
                    vpnStatusChangeListener.onInitSuccess();
                } else {
                    vpnStatusChangeListener.onInitFail("openVpn init fail");
                }
            }
        };
        task.executeOnExecutor(AsyncTaskExecutor.getInstance());

    }



    private static boolean checkOpenVpnSettings(Context context) {
        VpnSettings vpnSettings = VpnManager.getCurrentVpnSettings();
        // Returns false when no VPN setting resolves for the current organization.
        if (vpnSettings == null) {
            return false;
        }

        boolean isOpenVpnSettings =  VpnType.OPENVPN.toString().equalsIgnoreCase(vpnSettings.vpnType);
        return false;
    }

    public static void stopOpenVpn(Context context) {
    }
}
