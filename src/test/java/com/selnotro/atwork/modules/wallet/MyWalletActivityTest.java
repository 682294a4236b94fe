package com.selnotro.atwork.modules.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.modules.wallet.activity.MyWalletActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiStubServer;

/**
 * The wallet screen shows the balances that the server holds for the user's wallet, and keeps the
 * account it fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void walletShowsTheServersBalances() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            BeeWorksManager.getInstance().save(context);
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
            LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
            LoginUserInfo.getInstance().setLoginToken(context, token);
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
            HttpClient.getInstance().post(server.baseUrl() + "domains/" + AppConstants.domainId + "/wallet?access_token=" + token.accessToken,
                    "{\"enabled\":true,\"mobile\":\"13800000000\",\"coin_balance\":1234,\"bonus_point_balance\":56}");

            Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
            TextView coins = null;
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                coins = wallet.findViewById(R.id.tv_coin_balance);
                if (null != coins && coins.getText().length() > 0) break;
                Thread.sleep(20);
            }

            assertEquals("12.34", coins.getText().toString());
            assertEquals("56", ((TextView) wallet.findViewById(R.id.tv_bonus_point_balance)).getText().toString());
            assertEquals("13800000000", AppSettings2.getInstance().getWalletAccount(context).mobile);
        } finally {
            server.stop();
        }
    }
}
