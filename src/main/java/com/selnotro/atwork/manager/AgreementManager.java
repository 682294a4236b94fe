/*
 * Determines whether the current user has confirmed the agreement. The feature switch in the
 * domain settings is checked first, then a locally stored confirmation, then the server. A server
 * answer is saved locally, so a later confirmed check can skip the network. queryAgreementStatus
 * runs the same check on a background executor and hands the result to a listener.
 */
package com.selnotro.atwork.manager;

import android.content.Context;
import android.os.AsyncTask;

import thread.pool.AsyncTaskExecutor;

import com.selnotro.atwork.api.sdk.agreement.responseJson.AgreementStatusResponse;
import com.selnotro.atwork.api.sdk.service.AgreementNetService;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.shared.UserShareInfo;
import com.selnotro.atwork.manager.listener.BaseQueryListener;

public class AgreementManager {

    /**
     * The result reaches the listener through onSuccess on the main thread, even when it is
     * NOT_SURE, because this method has no failure callback.
     */
    public static void queryAgreementStatus(final Context context, final BaseQueryListener<AgreementStatus> listener) {

        new AsyncTask<Void, Void, AgreementStatus>(){

            @Override
            protected AgreementStatus doInBackground(Void... params) {

                return fetchAgreementStatus(context);
            }

            @Override
            protected void onPostExecute(AgreementStatus agreementStatus) {

                listener.onSuccess(agreementStatus);

            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }


    /**
     * This may block on a network request, so call it off the main thread, as queryAgreementStatus
     * does.
     */
    public static AgreementStatus fetchAgreementStatus(Context context) {

        if(!DomainSettingsManager.getInstance().isAgreementEnabled()) {
            return AgreementStatus.NOT_SURE;
        }

        // Only a stored confirmation returns early; otherwise the server is asked on every call.
        if(UserShareInfo.getInstance().isAgreementConfirmed(context)) {
            return AgreementStatus.CONFIRMED;
        }

        NetResponse response = AgreementNetService.request(context);

        if (response.isJsonSuccess()) {

            AgreementStatusResponse agreementStatusResponse = (AgreementStatusResponse) response.responseJson;

            // remember the server's answer locally
            UserShareInfo.getInstance().setAgreementConfirmed(context, agreementStatusResponse.agreement.confirmed);

            if(agreementStatusResponse.agreement.confirmed) {
                return AgreementStatus.CONFIRMED;

            } else {
                return AgreementStatus.NOT_CONFIRMED;
            }
        }

        // A response that is not a JSON success leaves the stored value unchanged.
        return AgreementStatus.NOT_SURE;
    }

    /**
     * NOT_SURE means either the feature is switched off or the server gave no usable answer.
     */
    public enum AgreementStatus {
        CONFIRMED,
        NOT_SURE,
        NOT_CONFIRMED
    }

}
