/*
 * Runs wallet and red envelope requests on background tasks and reports the outcome to listeners.
 * Each method creates an AsyncTask on the shared AsyncTaskExecutor, whose doInBackground makes the
 * WalletApi call. Its onPostExecute then passes the parsed JSON to onSuccess, or hands the failed
 * response and listener to ErrorDispatcher. Sending red envelopes does more: it builds a chat
 * message, makes sure a session exists, sends the message through ChatService and stamps its
 * transaction id in the singleton's lastCallTimes map, which isCallExpired reads. Wallet account
 * queries cache the account in AppSettings2, and checkMobileBound consults that cache before going
 * to the network.
 */
package com.selnotro.atwork.modules.wallet.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.payment.WalletApi;
import com.selnotro.atwork.api.sdk.payment.request.GainDetailRequest;
import com.selnotro.atwork.api.sdk.payment.request.GiveMultiDiscussionRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.payment.request.GiveRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.payment.request.GrabRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.payment.request.ResetPasswordRequest;
import com.selnotro.atwork.api.sdk.payment.request.SendSecureCodeRequest;
import com.selnotro.atwork.api.sdk.payment.request.VerifyMobileRequest;
import com.selnotro.atwork.api.sdk.payment.request.WalletPasswordRequest;
import com.selnotro.atwork.api.sdk.payment.request.WalletSecureRequest;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GiveMultiDiscussionRedEnvelopeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GiveRedEnvelopeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GrabRedEnvelopeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.QueryRedEnvelopeGainDetailResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.QueryWalletAccountResponse;
import com.selnotro.atwork.api.sdk.wallet.responseJson.VerifyWalletMobileSecureCodeResponseJson;
import com.selnotro.atwork.core.chat.service.ChatService;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.model.DataResult;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.chat.util.KeyValuePair;
import com.selnotro.atwork.modules.chat.util.SessionDisplayUtil;

import thread.pool.AsyncTaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletService {

    // transaction id -> time its red envelope message was created
    public HashMap<String, Long> lastCallTimes = new HashMap<>();
    /**
     * Lazily created singleton; the static request methods reach the shared timestamp map through
     * getInstance().
     */
    public static WalletService instance;
    private static Object lock = new Object();

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static WalletService getInstance() {
        if(instance == null) {

            synchronized (lock) {
                if(instance == null) {
                    instance = new WalletService();
                }
            }
        }

        return instance;
    }


    /**
     * Grab request for one envelope; on success the listener gets the whole response JSON object,
     * cast from the generic response.
     */
    @SuppressLint("StaticFieldLeak")
    public static void grabRedEnvelope(GrabRedEnvelopeRequest request, BaseNetWorkListener<GrabRedEnvelopeResponseJson> listener) {

        // Run on AsyncTaskExecutor rather than the default executor, so these tasks use that
        // shared pool.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {


                return WalletApi.grabRedEnvelope(BaseApplicationLike.baseContext, request);
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    GrabRedEnvelopeResponseJson responseJson = (GrabRedEnvelopeResponseJson) response.responseJson;
                    listener.onSuccess(responseJson);

                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }


    /**
     * doInBackground does more than the network call. On success, fillRedEnvelopeMessage also
     * builds the chat message, finds or creates the session, sends the message and records the
     * transaction time. All of this happens off the main thread, before the listener hears
     * anything.
     */
    @SuppressLint("StaticFieldLeak")
    public static void sendRedEnvelope(GiveRedEnvelopeRequest request, BaseNetWorkListener<RedEnvelopeChatMessage> listener) {

        new AsyncTask<Void, Void, DataResult<RedEnvelopeChatMessage>>() {

            @Override
            protected DataResult<RedEnvelopeChatMessage> doInBackground(Void... params) {

                Context context = BaseApplicationLike.baseContext;


                DataResult<RedEnvelopeChatMessage> result = new DataResult<>();
                result.netResponse = WalletApi.giveRedEnvelope(context, request);

                if(result.netResponse.isJsonSuccess()) {
                    fillRedEnvelopeMessage(result, request);
                }


                return result;
            }

            @Override
            protected void onPostExecute(DataResult<RedEnvelopeChatMessage> dataResult) {

                // dataResult.data is only set when the give call succeeded, so onSuccess never
                // receives the empty DataResult of a failed call.
                if(dataResult.netResponse.isJsonSuccess()) {
                    listener.onSuccess(dataResult.data);

                } else {
                    ErrorDispatcher.dispatch(dataResult.netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Gives envelopes to several discussions in one request, then builds and sends one chat
     * message per grant the server returns. The listener receives the list of messages in response
     * order.
     */
    @SuppressLint("StaticFieldLeak")
    public static void queryMultiDiscussionRedEnvelopes(GiveMultiDiscussionRedEnvelopeRequest request, BaseNetWorkListener<List<RedEnvelopeChatMessage>> listener) {

        new AsyncTask<Void, Void, DataResult<List<RedEnvelopeChatMessage>>>() {

            @Override
            protected DataResult<List<RedEnvelopeChatMessage>> doInBackground(Void... params) {



                DataResult<List<RedEnvelopeChatMessage>> result = new DataResult<>();
                result.netResponse = WalletApi.giveMultiDiscussionRedEnvelope(BaseApplicationLike.baseContext, request);

                if(result.netResponse.isJsonSuccess()) {
                    fillMultiDiscussionMessages(result, request);
                }


                return result;
            }

            @Override
            protected void onPostExecute(DataResult<List<RedEnvelopeChatMessage>> dataResult) {

                // Unlike sendRedEnvelope, this checks for a null netResponse before reading it; a
                // null response goes to ErrorDispatcher.
                if(null != dataResult.netResponse && dataResult.netResponse.isJsonSuccess()) {
                    listener.onSuccess(dataResult.data);

                } else {
                    ErrorDispatcher.dispatch(dataResult.netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * One iteration per grant in response.result. Each grant becomes a message to a discussion
     * (receiver id and domain), carrying the request's remark and rule and the grant's id as
     * transaction id. For example, three grants yield three messages in dataResult.data, three
     * ChatService sends and three lastCallTimes entries. An empty result list yields an empty but
     * non-null list.
     */
    private static void fillMultiDiscussionMessages(DataResult<List<RedEnvelopeChatMessage>> dataResult, GiveMultiDiscussionRedEnvelopeRequest request) {
        GiveMultiDiscussionRedEnvelopeResponseJson response = (GiveMultiDiscussionRedEnvelopeResponseJson) dataResult.netResponse.responseJson;
        dataResult.data = new ArrayList<>();

        for(GiveMultiDiscussionRedEnvelopeResponseJson.Grant grant : response.result) {
            GiveMultiDiscussionRedEnvelopeResponseJson.Receiver receiver = grant.receiver;

            RedEnvelopeChatMessage.RedEnvelopeChatMessageBuilder builder = new RedEnvelopeChatMessage.RedEnvelopeChatMessageBuilder();
            builder.context(BaseApplicationLike.baseContext);

            builder.receiverId(receiver.id);
            builder.toDomain(receiver.domainId);
            builder.toType(ParticipantType.Discussion);
            builder.remark(request.remark);
            builder.redEnvelopeRule(request.rule);

            builder.transactionId(grant.id);


            Session session = SessionManager.getInstance().getSessionSync(receiver.id, null);
            // If no session is known for the discussion, one is created from the names, org ids
            // and avatars the request carries for that receiver id.
            if(null == session) {
                SessionBuilder sessionBuilder = SessionBuilder.newBuilder();
                sessionBuilder.type(SessionType.Discussion);
                sessionBuilder.identifier(receiver.id);
                sessionBuilder.domainId(receiver.domainId);
                sessionBuilder.name(request.getDiscussionName(receiver.id));
                sessionBuilder.orgId(request.getDiscussionOrgId(receiver.id));
                sessionBuilder.avatar(request.getDiscussionAvatar(receiver.id));

                session = SessionManager.getInstance().getOrCreateSession(sessionBuilder);
            }

            // The pair's key is used as the avatar and its value as the display name, so the
            // message shows the session's current display data.
            KeyValuePair pair = SessionDisplayUtil.getDisplayPair(session);
            builder.displayName(pair.getValue());
            builder.displayAvatar(pair.getKey());
            builder.orgId(session.orgId);

            RedEnvelopeChatMessage message = builder.build();
            dataResult.data.add(message);

            // The message is sent before its time is recorded, so lastCallTimes is only stamped
            // for messages that got this far.
            ChatService.sendMessage(session, message);

            // Starts the ten-minute window that isCallExpired measures against this transaction
            // id.
            getInstance().recordCallTime(message.mTransactionId);



        }
    }


    /**
     * Single-recipient version of the multi-discussion fill. The participant type comes from the
     * request instead of being fixed to discussion, and the transaction id comes from
     * responseJson.result.id.
     */
    private static void fillRedEnvelopeMessage(DataResult<RedEnvelopeChatMessage> result, GiveRedEnvelopeRequest request) {

        GiveRedEnvelopeResponseJson responseJson = (GiveRedEnvelopeResponseJson) result.netResponse.responseJson;

        RedEnvelopeChatMessage.RedEnvelopeChatMessageBuilder builder = new RedEnvelopeChatMessage.RedEnvelopeChatMessageBuilder();
        builder.context(BaseApplicationLike.baseContext);

        builder.receiverId(request.receiverId);
        builder.toDomain(request.receiverDomainId);
        builder.toType(ParticipantType.toParticipantType(request.participantType));
        builder.remark(request.remark);
        builder.redEnvelopeRule(request.rule);

        builder.transactionId(responseJson.result.id);


        Session session = SessionManager.getInstance().getSessionSync(request.receiverId, null);
        // A missing session is created as a one-to-one User session, not a discussion session.
        if(null == session) {
            SessionBuilder sessionBuilder = SessionBuilder.newBuilder();
            sessionBuilder.type(SessionType.User);
            sessionBuilder.identifier(request.receiverId);
            sessionBuilder.domainId(request.receiverDomainId);

            // Synchronous user lookup on the background thread. If it returns null, the session is
            // created without a name or avatar, and the display pair comes from whatever the
            // session then holds.
            User paidUser = UserManager.getInstance().getUserSync(BaseApplicationLike.baseContext, request.receiverId, request.receiverDomainId);
            if(null != paidUser) {
                sessionBuilder.name(paidUser.getShowName());
                sessionBuilder.avatar(paidUser.getAvatar());
            }

            session = SessionManager.getInstance().getOrCreateSession(sessionBuilder);
        }

        KeyValuePair pair = SessionDisplayUtil.getDisplayPair(session);
        builder.displayName(pair.getValue());
        builder.displayAvatar(pair.getKey());
        builder.orgId(session.orgId);

        RedEnvelopeChatMessage message = builder.build();
        // Set before sending so the listener still gets the message object that was handed to
        // ChatService.
        result.data = message;

        ChatService.sendMessage(session, message);


        getInstance().recordCallTime(message.mTransactionId);
    }


    /**
     * The background step goes through queryWalletAccount, so a successful fetch also refreshes
     * the cached account before the listener receives responseJson.result.
     */
    @SuppressLint("StaticFieldLeak")
    public static void fetchWalletAccount(BaseNetWorkListener<WalletAccount> listener) {

        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {


                NetResponse response = queryWalletAccount();


                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    QueryWalletAccountResponse responseJson = (QueryWalletAccountResponse) response.responseJson;

                    listener.onSuccess(responseJson.result);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }



    /**
     * Blocking call that returns the raw response; fetchWalletAccount runs it inside
     * doInBackground. Only a successful response overwrites the cached WalletAccount; a failure
     * leaves the previous cache unchanged.
     */
    public static NetResponse queryWalletAccount() {

        Context context = BaseApplicationLike.baseContext;
        NetResponse response = WalletApi.queryWalletAccount(context);

        if(response.isJsonSuccess()) {
            QueryWalletAccountResponse responseJson = (QueryWalletAccountResponse) response.responseJson;
            AppSettings2.getInstance().setWalletAccount(context, responseJson.result);

        }

        return response;
    }

    /**
     * Reports only success or failure; the response body is not passed on.
     */
    @SuppressLint("StaticFieldLeak")
    public static void submitWalletRequest(WalletSecureRequest request, BaseCallBackNetWorkListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {


                return WalletApi.submitWalletRequest(BaseApplicationLike.baseContext, request);
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    listener.onSuccess();

                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Verifies a secure code on its own and passes the full response JSON, including
     * result.captchaKey, to the listener.
     */
    @SuppressLint("StaticFieldLeak")
    public static void verifyMobileSecureCode(VerifyMobileRequest request, BaseNetWorkListener<VerifyWalletMobileSecureCodeResponseJson> listener) {

        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {


                return WalletApi.verifySecureCode(BaseApplicationLike.baseContext, request);
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    VerifyWalletMobileSecureCodeResponseJson responseJson = (VerifyWalletMobileSecureCodeResponseJson) response.responseJson;
                    listener.onSuccess(responseJson);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Two requests in sequence: verify the code, then send the returned secure token with the
     * mobile and the pay password to modifyWalletPassword. If verification fails, its response is
     * what the listener sees and the second call is skipped.
     */
    @SuppressLint("StaticFieldLeak")
    public static void verifyAndBindMobile(String mobile, String password, VerifyMobileRequest request, BaseCallBackNetWorkListener listener) {

        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {


                NetResponse response = WalletApi.verifySecureCode(BaseApplicationLike.baseContext, request);
                // The verification token (captchaKey) becomes the secure token of the password
                // request, so the second call depends on the first one's result.
                if(response.isJsonSuccess()) {
                    VerifyWalletMobileSecureCodeResponseJson responseJson = (VerifyWalletMobileSecureCodeResponseJson) response.responseJson;
                    WalletPasswordRequest walletPasswordRequest = WalletPasswordRequest.newInstance();
                    walletPasswordRequest.setMobile(mobile);
                    walletPasswordRequest.setPassword(password);
                    walletPasswordRequest.setSecureToken(responseJson.result.captchaKey);

                    // Replacing response means the listener sees the outcome of the password call,
                    // not of the verification that preceded it.
                    response = WalletApi.modifyWalletPassword(BaseApplicationLike.baseContext, walletPasswordRequest);
                    return response;


                }



                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Calls resetWalletPassword with the request unchanged; the listener learns only success or
     * failure.
     */
    @SuppressLint("StaticFieldLeak")
    public static void performWalletAction(ResetPasswordRequest request, BaseCallBackNetWorkListener listener) {

        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {


                return WalletApi.resetWalletPassword(BaseApplicationLike.baseContext, request);
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Same two-step flow as verifyAndBindMobile, but the token, mobile and new password go to
     * submitWalletRequest instead.
     */
    @SuppressLint("StaticFieldLeak")
    public static void bindWalletMobile(String mobile, String password, VerifyMobileRequest request, BaseCallBackNetWorkListener listener) {

        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {


                NetResponse response = WalletApi.verifySecureCode(BaseApplicationLike.baseContext, request);
                // On a failed verification the code skips the second call, so the verification
                // error reaches ErrorDispatcher.
                if(response.isJsonSuccess()) {
                    VerifyWalletMobileSecureCodeResponseJson responseJson = (VerifyWalletMobileSecureCodeResponseJson) response.responseJson;

                    WalletSecureRequest walletSecureRequest = WalletSecureRequest.newInstance();
                    walletSecureRequest.setSecureToken(responseJson.result.captchaKey);
                    walletSecureRequest.setMobile(mobile);
                    walletSecureRequest.setPassword(password);

                    // The response of submitWalletRequest replaces the verification response and
                    // decides which listener callback runs.
                    response = WalletApi.submitWalletRequest(BaseApplicationLike.baseContext, walletSecureRequest);



                }


                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }


    /**
     * The listener receives only the result part of the response (the GrabDetail), not the wrapper
     * JSON.
     */
    @SuppressLint("StaticFieldLeak")
    public static void queryRedEnvelopeGainDetail(GainDetailRequest request, BaseNetWorkListener<QueryRedEnvelopeGainDetailResponseJson.GrabDetail> listener) {

        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {


                return WalletApi.queryRedEnvelopeGainDetail(BaseApplicationLike.baseContext, request);
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    QueryRedEnvelopeGainDetailResponseJson responseJson = (QueryRedEnvelopeGainDetailResponseJson) response.responseJson;

                    listener.onSuccess(responseJson.result);

                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }


    /**
     * Builds a SendSecureCodeRequest for the given mobile and calls sendSecureCode. The listener
     * learns only whether that request succeeded.
     */
    @SuppressLint("StaticFieldLeak")
    public static void rollbackRedEnvelope(String mobile, BaseCallBackNetWorkListener listener) {

        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {

                SendSecureCodeRequest request = SendSecureCodeRequest.newInstance().setMobile(mobile);


                return WalletApi.sendSecureCode(BaseApplicationLike.baseContext, request);
            }

            @Override
            protected void onPostExecute(NetResponse response) {

                if(response.isJsonSuccess()) {
                    listener.onSuccess();

                } else {
                    ErrorDispatcher.dispatch(response, listener);;
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }


    /**
     * A cached account that reports a bound mobile answers true at once, on the caller's thread,
     * with no onLongLoading. A missing cache and an unbound cache both lead to onLongLoading and a
     * network fetch, which also refreshes the cache.
     */
    @SuppressLint("StaticFieldLeak")
    public static void checkMobileBound(OnBindMobileResultListener listener) {

        Context context = BaseApplicationLike.baseContext;
        WalletAccount walletAccount = AppSettings2.getInstance().getWalletAccount(context);

        if(null != walletAccount && walletAccount.isMobileBound()) {
            listener.onResult(true);
            return;
        }

        listener.onLongLoading();
        fetchWalletAccount(new BaseNetWorkListener<WalletAccount>() {
            @Override
            public void onSuccess(WalletAccount walletAccount) {

                // Runs in onPostExecute, so onResult is delivered on the main thread in the fetch
                // path.
                listener.onResult(walletAccount.isMobileBound());
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // A network failure is reported as not bound rather than as an error.
                listener.onResult(false);
            }
        });




    }

    // expired when nothing was recorded for the id or the record is older than ten minutes
    public boolean isCallExpired(String transactionId) {

        // A missing record is replaced by -1, so the elapsed time becomes the current time plus
        // one, far past the limit, and the call counts as expired.
        Long lastTime = lastCallTimes.get(transactionId);
        if(null == lastTime) {
            lastTime = -1l;
        }


        // 10 * 60 * 1000 = 600000 ms. For a record at time T, a check at T + 600000 returns false
        // because the test is strict, and a check at T + 600001 returns true.
        return (10 * 60 * 1000) < (System.currentTimeMillis() - lastTime);
    }



    /**
     * Overwrites any earlier time for the same id, so each call restarts that transaction's
     * window.
     */
    public void recordCallTime(String transactionId) {

        lastCallTimes.put(transactionId, System.currentTimeMillis());
    }


    /** A red envelope's message reached the server: its transaction's reminder window starts now. */
    public void handleTransactionSent(String transactionId) {
        recordCallTime(transactionId);
    }

    /**
     * onLongLoading is only called before a network fetch, never on the cached path. onResult
     * carries the bound state, and it is false when the fetch's networkFail runs.
     */
    public interface OnBindMobileResultListener {


        void onLongLoading();

        void onResult(boolean result);
    }
}
