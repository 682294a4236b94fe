/*
 * Static helpers that decide what a tap on a red envelope in a chat does, run the grab request and
 * keep the message state consistent afterwards. openRedEnvelope opens the detail activity, shows
 * an expiry toast or calls grabRedEnvelope. On success, grabRedEnvelope records the amount and
 * shows RedEnvelopeGrabDialog; on failure, it maps three server codes to status changes. Each
 * status change updates the given message, updates its ChatMessageCache copy when one is found,
 * writes the message to the database and refreshes the chat list. The helpers also format amounts
 * and pick the currency name for the current language.
 */
package com.selnotro.atwork.wallet.redenvelope;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.cache.ChatMessageCache;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.payment.request.GrabRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GrabRedEnvelopeResponseJson;
import com.selnotro.atwork.wallet.dialog.RedEnvelopeGrabDialog;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.language.EnvironmentUtil;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;
import com.selnotro.atwork.modules.chat.util.ChatRefreshUtil;
import com.selnotro.atwork.modules.wallet.activity.RedEnvelopeDetailActivity;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ToastUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeHelper {

    /**
     * Compares the app language code without regard to case: zh-cn and zh-rtw get their own domain
     * names, and every other language gets the default name.
     */
    public static String getCurrencyName() {
        if ("zh-cn".equalsIgnoreCase(EnvironmentUtil.getLanguageCode(BaseApplicationLike.baseContext))) {
            return DomainSettingsManager.getInstance().getCurrencyNameZhCn();

        } else if ("zh-rtw".equalsIgnoreCase(EnvironmentUtil.getLanguageCode(BaseApplicationLike.baseContext))) {
            return DomainSettingsManager.getInstance().getCurrencyNameZhTw();
        }

        return DomainSettingsManager.getInstance().getCurrencyNameDefault();
    }

    /**
     * Falls back to the app's coin string when the domain name for the current language is blank.
     */
    public static String getCurrencyNameOrDefault() {
        String coin = getCurrencyName();
        if (StringUtils.isBlank(coin)) {
            coin = AtworkApplicationLike.getResourceString(R.string.coin);
        }

        return coin;
    }

    public static String getCongratulationsHint() {
        return AtworkApplicationLike.getResourceString(R.string.give_red_envelope_congratulations_hint);
    }

    /**
     * Amounts are held in hundredths of the unit: 12345 becomes "123.45" and 5 becomes "0.05".
     * FLOOR rounding drops any further digits toward negative infinity rather than rounding up.
     */
    public static String formatMoney(long money) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        String formatMoneyStr = df.format(money / 100.0);

        return formatMoneyStr;
    }


    public static void grabRedEnvelope(final Fragment fragment, final RedEnvelopeChatMessage message) {

        // Both network callbacks dismiss this loading dialog before doing anything else.
        LoadingDialogController loading = new LoadingDialogController(fragment.getActivity());
        loading.showLoading();

        GrabRedEnvelopeRequest.Builder builder = GrabRedEnvelopeRequest.newBuilder();
        builder.setTransactionId(message.mTransactionId);
        builder.setToId(message.to);
        builder.setToType(message.mToType.stringValue());
        GrabRedEnvelopeRequest request = builder.build();


        WalletService.grabRedEnvelope(request, new BaseNetWorkListener<GrabRedEnvelopeResponseJson>() {
            @Override
            public void onSuccess(GrabRedEnvelopeResponseJson grabRedEnvelopeResponseJson) {
                loading.dismissLoading();
                if (fragment instanceof ChatDetailFragment) {
                    ChatDetailFragment fragmentChat = (ChatDetailFragment) fragment;
                    fragmentChat.hideAll();
                }

                // The amount is stored before the dialog is built. showGrabDialog serializes the
                // message into the dialog's arguments, and the dialog reads mGrabbedMoney from
                // that copy.
                RedEnvelopeHelper.updateGrabbedMoney(message, grabRedEnvelopeResponseJson.result.amount);

                RedEnvelopeHelper.showGrabDialog(fragment, message);

            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                loading.dismissLoading();
                // 207043 marks the envelope snapped up and opens its details, and 207042 opens the
                // details with no state change. 207040 marks it expired. Every other code goes to
                // the shared error handler.
                if(207043 == errorCode) {
                    RedEnvelopeHelper.markSnappedUp(message);

                    RedEnvelopeHelper.openDetailPage(fragment, message);

                }else if(207042 == errorCode){
                    RedEnvelopeHelper.openDetailPage(fragment, message);

                }else if(207040 == errorCode){
                    //expired
                    RedEnvelopeHelper.markExpired(message);

                    // After expiry, only the sender is taken to the details; anyone else sees a
                    // toast.
                    if (User.isCurrentUser(BaseApplicationLike.baseContext, message.from)) {
                        RedEnvelopeHelper.openDetailPage(fragment, message);
                    } else {
                        ToastUtil.showToast(R.string.red_envelope_expired);
                    }

                }else {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * An expired envelope opens its details when the user already grabbed money or is the sender;
     * otherwise a toast is shown. In one-to-one chats, the sender or a snapped-up envelope goes to
     * the details, and anything else is grabbed. In discussions, a snapped-up envelope goes to the
     * details, a grabbed amount of 0 or less starts a grab, and a positive amount opens the
     * details. Example: a discussion envelope that is not snapped up and has mGrabbedMoney 0 calls
     * grabRedEnvelope. A non-expired message from neither kind of chat does nothing.
     */
    public static void openRedEnvelope(Fragment fragment, RedEnvelopeChatMessage message) {
        if (message.mRedEnvelopeExpired) {
            if(0 < message.mGrabbedMoney || User.isCurrentUser(BaseApplicationLike.baseContext, message.from)) {
                openDetailPage(fragment, message);
            } else {
                ToastUtil.showToast(R.string.red_envelope_expired);
            }

        } else if (message.isFromUserChat()) {
            if (User.isCurrentUser(BaseApplicationLike.baseContext, message.from)) {
                openDetailPage(fragment, message);
            } else if (message.mSnappedUp) {
                openDetailPage(fragment, message);
            } else {
                grabRedEnvelope(fragment, message);
            }

        } else if (message.isFromDiscussionChat()) {

            if(message.mSnappedUp) {
                openDetailPage(fragment, message);
            } else if(0 >= message.mGrabbedMoney) {
                grabRedEnvelope(fragment, message);
            } else {
                openDetailPage(fragment, message);
            }

        }
    }

    /**
     * 所有者、系统对此特性进行判断
     */
    public static boolean isRedEnvelopeEnabled() {
        // The app-level config is checked first, so the domain setting is read only when that
        // config is enabled.
        if (!AppConstants.RED_ENVELOPE_CONFIG.isEnabled()) {
            return false;
        }

        return DomainSettingsManager.getInstance().isRedEnvelopeEnabled();
    }


    public static boolean isOwnDiscussionRedEnvelope(RedEnvelopeChatMessage message) {
        return message.isFromDiscussionChat() && User.isCurrentUser(BaseApplicationLike.baseContext, message.from);
    }

    private static void showGrabDialog(Fragment fragment, RedEnvelopeChatMessage message) {
        // The grab response can arrive after the fragment has been detached or has saved its
        // state. A fragment transaction committed then would throw, so the dialog is not shown.
        if (!fragment.isAdded() || fragment.isStateSaved()) {
            return;
        }
        RedEnvelopeGrabDialog grabRedEnvelopeDialog = new RedEnvelopeGrabDialog();
        grabRedEnvelopeDialog.setMessage(message);
        grabRedEnvelopeDialog.show(fragment.getChildFragmentManager(), "grabRedEnvelope");
    }


    private static void openDetailPage(Fragment fragment, RedEnvelopeChatMessage message) {
        // Skipped when the fragment is no longer added, because it then has no activity to start
        // from.
        if(fragment.isAdded()) {
            fragment.startActivity(RedEnvelopeDetailActivity.createIntent(fragment.getActivity(), message));
        }
    }

    public static void broadcastSendSuccess(List<String> msgIds) {
        Intent intent = new Intent("ACTION_RED_ENVELOPE_SEND_SUCCESSFULLY");
        // The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
        // ClassCastException.
        intent.putStringArrayListExtra("DATA_MSG_IDS", (ArrayList<String>) msgIds);

        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }


    /**
     * Changes the passed message and any cached copy, then persists the message and refreshes the
     * list so the chat view, cache and database agree. markExpired and markSnappedUp follow the
     * same steps in the same order.
     */
    public static void updateGrabbedMoney(RedEnvelopeChatMessage message, long money) {
        message.updateGrabbedMoney(money);
        RedEnvelopeChatMessage cacheMsg = (RedEnvelopeChatMessage) ChatMessageCache.getInstance().findMessage(message);
        if(null != cacheMsg) {
            cacheMsg.updateGrabbedMoney(money);
        }
        ChatDaoService.getInstance().updateMessage(message);
        ChatRefreshUtil.refreshChatList();
    }

    public static void markExpired(RedEnvelopeChatMessage message){
        message.updateRedEnvelopeExpiredStatus();
        RedEnvelopeChatMessage cacheMsg = (RedEnvelopeChatMessage) ChatMessageCache.getInstance().findMessage(message);
        if (null != cacheMsg) {
            cacheMsg.updateRedEnvelopeExpiredStatus();
        }
        ChatDaoService.getInstance().updateMessage(message);
        ChatRefreshUtil.refreshChatList();
    }

    public static void markSnappedUp(RedEnvelopeChatMessage message){
        message.updateSnappedUpStatus();
        RedEnvelopeChatMessage cacheMsg = (RedEnvelopeChatMessage) ChatMessageCache.getInstance().findMessage(message);
        if(null != cacheMsg) {
            cacheMsg.updateSnappedUpStatus();
        }
        ChatDaoService.getInstance().updateMessage(message);
        ChatRefreshUtil.refreshChatList();
    }
}
