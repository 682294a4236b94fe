/*
 * Serves wallet actions for Cordova web code. For "transactions", it checks whether a mobile
 * number is bound. If it is, a pay-password dialog is shown on the UI thread, and the entered
 * password is added to the caller's JSON object, which is posted through
 * WalletApi.updateWalletSettings in an AsyncTask. The response body is returned as a JSON object.
 * If no number is bound, the bind-mobile screen opens instead. "getSettings" returns cached domain
 * settings or loads them, and "routeRedEnvelopeDetail" opens a red-envelope detail screen.
 * Failures are reported through CallbackContextsKt.error.
 */
package com.selnotro.atwork.cordova.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.setting.DynamicPropertiesAsyncNetService;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.payment.WalletApi;
import com.selnotro.atwork.wallet.dialog.PayPasswordDialog;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.cordova.plugin.model.RedEnvelopeRouteInfo;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.domain.DomainSettings;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.modules.wallet.activity.RedEnvelopeDetailActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletBindMobileActivity;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.utils.CordovaResultHelper;
import thread.pool.AsyncTaskExecutor;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletPlugin extends CordovaPlugin {

    private void showPayPasswordDialog(String args, CallbackContext callBackContext) {
        try {
            // args must be a JSON array whose first element is the payment object, e.g.
            // [{"display_name":"Tom","amount":100}]. A non-object first element throws, which the
            // outer catch turns into an error.
            JSONObject jsonPassword = new JSONArray(args).getJSONObject(0);
            if (jsonPassword == null) {
                CallbackContextsKt.error(callBackContext);
                return;
            }

            // The host activity must be a FragmentActivity. A failed cast also lands in the outer
            // catch.
            FragmentActivity fragment = (FragmentActivity) cordova.getActivity();
            if (null == fragment) {
                CallbackContextsKt.error(callBackContext);
                return;
            }

            FragmentManager fm = fragment.getSupportFragmentManager();
            if (null == fm) {
                CallbackContextsKt.error(callBackContext);
                return;
            }

            String display_name = jsonPassword.optString("display_name");
            // amount is required, because getLong throws when it is missing or not numeric.
            // display_name is optional, and optString gives "" when it is absent.
            long amount = jsonPassword.getLong("amount");
            PayPasswordDialog payPasswordDialog = new PayPasswordDialog();
            payPasswordDialog.setPayArguments(PayPasswordDialog.PayActionType.ACTION_TRANSACTION_INFO, RedEnvelopeHelper.formatMoney(amount), display_name);
            // The dialog is dismissed before submitting. The password is written into the same
            // JSON object, so the request carries the caller's fields plus "password".
            payPasswordDialog.setPasswordDoneListener(password -> {
                payPasswordDialog.dismiss();

                try {
                    jsonPassword.put("password", password);
                    submitPayment(jsonPassword, callBackContext);

                } catch (JSONException e) {
                    e.printStackTrace();
                    CallbackContextsKt.error(callBackContext);
                }


            });
            payPasswordDialog.show(fm, "inputPayPassword");
        } catch (Exception e) {
            e.printStackTrace();
            CallbackContextsKt.error(callBackContext);
        }


    }

    private void openRedEnvelopeDetail(String args) {
        // Unlike showPayPasswordDialog, args is parsed directly as one object with no array
        // unwrap. If parsing yields null, nothing opens and no result is sent.
        RedEnvelopeRouteInfo redEnvelopeRouteInfo = JsonUtil.fromJson(args, RedEnvelopeRouteInfo.class);

        if (redEnvelopeRouteInfo != null) {
            Intent intent = RedEnvelopeDetailActivity.createIntentById(this.cordova.getActivity(), redEnvelopeRouteInfo.redEnvelopeId);
            this.cordova.getActivity().startActivity(intent);
        }
    }

    private void getDomainSettings(CallbackContext callBackContext) {
        // Cached settings are sent straight away. The network load runs only when no settings are
        // cached yet.
        if (BaseApplicationLike.sDomainSettings.getDomainSettings() != null) {
            CordovaResultHelper.sendDomainSettings(BaseApplicationLike.sDomainSettings.getDomainSettings(), callBackContext);
            return;
        }

        DomainSettingsManager.getInstance().loadDomainSettings(BaseApplicationLike.baseContext, true, new DynamicPropertiesAsyncNetService.OnDomainSettingsListener() {
            @Override
            public void networkFail(int errorCode, String errorMsg) {
                CallbackContextsKt.error(callBackContext);
            }

            @Override
            public void onDomainSettingsCallback(DomainSettings domainSettings) {
                CordovaResultHelper.sendDomainSettings(domainSettings, callBackContext);
            }

            @Override
            public void onDomainSettingsFail() {
                CallbackContextsKt.error(callBackContext);
            }
        });
    }

    private void handleTransactions(String args, CallbackContext callBackContext) {

        WalletService.checkMobileBound(new WalletService.OnBindMobileResultListener() {

            // The activity is captured once, when the listener is created. The loading dialog
            // exists only if onLongLoading was called, which is why onResult checks it for null.
            private final Activity activity = cordova.getActivity();
            LoadingDialogController loadingDialogController = null;

            @Override
            public void onLongLoading() {
                loadingDialogController = new LoadingDialogController(activity);
                loadingDialogController.showLoading();
            }

            @Override
            public void onResult(boolean mobileBound) {
                if (null != loadingDialogController) {
                    loadingDialogController.dismissLoading();
                }

                if (mobileBound) {
                    // runOnUiThread posts the dialog to the UI thread, where the fragment
                    // transaction for show must run.
                    activity.runOnUiThread(() -> {
                        showPayPasswordDialog(args, callBackContext);
                    });


                } else {
                    // bind mobile
                    Intent intent = WalletBindMobileActivity.createIntent(activity, WalletBindMobileActivity.BindMobileActions.ACTION_NONE);
                    // In this branch no result is sent to the callback.
                    activity.startActivity(intent);

                }
            }
        });


    }

    @SuppressLint("StaticFieldLeak")
    private void submitPayment(JSONObject jsonParams, CallbackContext callBackContext) {
        // show loading
        LoadingDialogController pMaskView = new LoadingDialogController(cordova.getActivity());
        // The loading overlay cannot be cancelled, so it stays up until onPostExecute dismisses
        // it.
        pMaskView.showLoadingCancelable(false);

        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... voids) {
                // The blocking request runs on AsyncTaskExecutor's thread. The body is the full
                // JSON text, including the password.
                NetResponse netResponse = WalletApi.updateWalletSettings(BaseApplicationLike.baseContext, jsonParams.toString());

                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse httpResponse) {
                // dismiss loading
                pMaskView.dismissLoading();

                if (httpResponse.isSuccess()) {
                    try {
                        // On success, the response text held in requestTag must parse as a JSON
                        // object. A parse failure falls through to the error below.
                        JSONObject jsonObject = new JSONObject(httpResponse.requestTag);

                        callBackContext.success(jsonObject);
                        return;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                // This is reached when the request did not succeed or its body was not a JSON
                // object.
                CallbackContextsKt.error(callBackContext);


            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());


    }

    @Override
    public boolean execute(String action, String args, CallbackContext callBackContext) throws JSONException {
        if ("getSettings".equals(action)) {
            getDomainSettings(callBackContext);

            return true;
        }


        if ("routeRedEnvelopeDetail".equals(action)) {
            openRedEnvelopeDetail(args);

            return true;
        }

        if ("transactions".equals(action)) {
            handleTransactions(args, callBackContext);

            return true;
        }

        return false;
    }

}
