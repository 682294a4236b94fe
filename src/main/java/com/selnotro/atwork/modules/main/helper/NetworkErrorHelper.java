/*
 * Tracks which error banners apply to the main screen (lost network, IM connection failure) and
 * shows at most one, with the network error taking priority. Network changes come in through
 * checkNetworkState, which rechecks after a delay so short drops do not flash a banner. IM state
 * comes as local broadcasts, sent by the two static methods and handled by the receiver that
 * registerImBroadcastReceiver stores. Every change updates the errorTypes set and then calls
 * refreshErrorState, which decides what is shown. The receiver must be registered before it is
 * unregistered.
 */
package com.selnotro.atwork.modules.main.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.support.IntentConstants;
import com.selnotro.atwork.infrastructure.utils.NetworkUtil;
import com.selnotro.atwork.modules.main.model.MainTitleType;

import java.util.HashSet;
import java.util.Set;

public class NetworkErrorHelper {

    /**
     * Being a set, adding the same type twice has no extra effect. Both types can be present at
     * once, and refreshErrorState decides which one wins.
     */
    private Set<MainTitleType> errorTypes = new HashSet<>();

    private RelativeLayout errorLayout;

    private TextView errorText;

    private BroadcastReceiver imStateReceiver;

    /**
     * Either view may be missing from the layout. The show and hide methods return early when
     * errorText or errorLayout is null.
     */
    public NetworkErrorHelper(View rootView) {
        // Both views are looked up once, here. If either is null, the show and hide methods do
        // nothing.
        errorLayout = rootView.findViewById(R.id.layout_network_error);
        errorText = rootView.findViewById(R.id.main_network_error);
    }

    private void addErrorType(MainTitleType errorType) {
        errorTypes.add(errorType);
    }

    private void hideErrorLayout() {
        if(null == errorText || null == errorLayout) {
           return;
        }

        // Only the layout is hidden; the text view keeps the last message.
        errorLayout.setVisibility(View.GONE);
    }

    private void onNetworkRecovered() {
        removeErrorType(MainTitleType.NETWORK_ERROR);
        refreshErrorState();
    }

    public static void sendImConnectedBroadcast(Context context) {
        Intent intent = new Intent(IntentConstants.ACTION_IM_STATE);
        // Goes through LocalBroadcastManager, so only receivers inside this app process, such as
        // the one registered below, get it.
        intent.putExtra(IntentConstants.EXTRA_IM_STATE, IntentConstants.IM_STATE_NORMAL);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendImDisconnectedBroadcast(Context context) {
        Intent intent = new Intent(IntentConstants.ACTION_IM_STATE);
        intent.putExtra(IntentConstants.EXTRA_IM_STATE, IntentConstants.IM_STATE_ERROR);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void refreshErrorState() {
        // Example: with {NETWORK_ERROR, IM_ERROR}, the network message is shown. Once the network
        // recovers, the set becomes {IM_ERROR} and the IM message replaces it. With an empty set,
        // the layout is hidden.
        boolean showError = true;

        if (errorTypes.contains(MainTitleType.NETWORK_ERROR)) {
            showNetworkError();
        } else if (errorTypes.contains(MainTitleType.IM_ERROR)) {
            showImError();
        } else {
            showError = false;
        }

        if(!showError) {
            hideErrorLayout();
        }
    }

    private void removeErrorType(MainTitleType errorType) {
        errorTypes.remove(errorType);
    }

    private void showImError() {
        if(null == errorText || null == errorLayout) {
            return;
        }

        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(R.string.im_connection_error);
    }

    private void onNetworkLost() {
        addErrorType(MainTitleType.NETWORK_ERROR);
        refreshErrorState();
    }

    private void showNetworkError() {
        if(null == errorText || null == errorLayout) {
            return;
        }

        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(R.string.network_error);
    }

    /**
     * Both branches post with new Handler(), which binds to the calling thread's Looper, so this
     * must be called on a thread that has one, such as the main thread.
     */
    public void checkNetworkState(boolean isNetworkRecover) {
        if(isNetworkRecover) {
            // 立刻隐藏
            onNetworkRecovered();

            //防抖再来显示, 防止一直显示 网络异常
            new Handler().postDelayed(() -> {
                if (NetworkUtil.isNetworkAvailable(BaseApplicationLike.baseContext)) {
                    onNetworkRecovered();
                }
            }, 500);

        } else {
            // On a reported loss nothing changes for 10 seconds, and then the real state decides.
            // A drop that recovers within that time never shows the network banner.
            new Handler().postDelayed(() -> {
                if (NetworkUtil.isNetworkAvailable(BaseApplicationLike.baseContext)) {
                    onNetworkRecovered();
                }else {
                    onNetworkLost();
                }
            }, 10000);


        }
    }


    public void registerImBroadcastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(IntentConstants.ACTION_IM_STATE);
        imStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as null and matches neither branch, so the state is left
                // as it was.
                String voipMessage = intent.getStringExtra(IntentConstants.EXTRA_IM_STATE);
                if (IntentConstants.IM_STATE_ERROR.equals(voipMessage)) {
                    // An IM error is recorded only when sNetWorkType is known and reports a
                    // network. Otherwise the broadcast is ignored.
                    if(null != AtworkApplicationLike.sNetWorkType &&AtworkApplicationLike.sNetWorkType.hasNetwork()) {
                        addErrorType(MainTitleType.IM_ERROR);
                        refreshErrorState();
                    }
                } else if (IntentConstants.IM_STATE_NORMAL.equals(voipMessage)) {
                    // The normal state clears the IM error even while the network is down; the
                    // network error stays in the set.
                    removeErrorType(MainTitleType.IM_ERROR);
                    refreshErrorState();
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(imStateReceiver, intentFilter);
    }

    public void unregisterImBroadcastReceiver(Context context) {
        // Removes whichever receiver the last register call stored in imStateReceiver.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(imStateReceiver);
    }
}
