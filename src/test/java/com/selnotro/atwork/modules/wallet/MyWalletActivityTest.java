/*
 * Runs the wallet screens against a local API server. logInWithWallet gives alice a wallet there
 * before each test builds its activity. One test waits for the balances to be shown and for the
 * fetched account to be kept in AppSettings2. The other two go from the pay manager screen to the
 * find-password and change-mobile screens, then read back from the server what those screens sent.
 * Each test starts and stops its own server in try/finally and waits by idling the main looper in
 * bounded loops.
 */
package com.selnotro.atwork.modules.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.component.editText.InputInfoEditText;
import com.selnotro.atwork.modules.wallet.activity.WalletBindMobileActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletForcedSetPayPasswordActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletPayManagerActivity;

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
import org.robolectric.shadows.ShadowToast;

import backend.ApiStubServer;

/**
 * The wallet screen shows the balances that the server holds for the user's wallet, and keeps the
 * account it fetched; a found pay password reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Logs alice in against the stand-in, whose wallet for her holds a bound mobile. */
    private LoginToken logInWithWallet(ApiStubServer server) {
        // The app's API address must point at this test's server before login, so the app's later
        // requests go there.
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // Registers alice without a user_id; her id is read from the login token where needed.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
        // Creates alice's wallet at the server: enabled, with a bound mobile, a coin balance of
        // 1234 and 56 bonus points; the tests read these back from the screens.
        HttpClient.getInstance().post(server.baseUrl() + "domains/" + AppConstants.domainId + "/wallet?access_token=" + token.accessToken,
                "{\"enabled\":true,\"mobile\":\"13800000000\",\"coin_balance\":1234,\"bonus_point_balance\":56}");
        return token;
    }

    private static void idle() throws InterruptedException {
        // Sleeps before idling, giving background requests time to answer before the main looper's
        // queued tasks run.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletShowsTheServersBalances() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            logInWithWallet(server);

            Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
            TextView coins = null;
            // Polls up to 3000 rounds of 20 ms for the coin text to be filled in. If it never is,
            // coins stays empty or null and the assertion below fails.
            for (int i = 0; i < 3000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                coins = wallet.findViewById(R.id.tv_coin_balance);
                if (null != coins && coins.getText().length() > 0) break;
                Thread.sleep(20);
            }

            // The coin balance 1234 is shown as 12.34, a count in hundredths shown with two
            // decimals, while the 56 bonus points are shown as they are.
            assertEquals("12.34", coins.getText().toString());
            assertEquals("56", ((TextView) wallet.findViewById(R.id.tv_bonus_point_balance)).getText().toString());
            // The account the screen fetched, with its mobile, has been kept in AppSettings2.
            assertEquals("13800000000", AppSettings2.getInstance().getWalletAccount(context).mobile);
        } finally {
            server.stop();
        }
    }

    /**
     * Finding the pay password from the pay password screen: after a mismatched repeat, the
     * corrected new password goes to the server with the wallet's mobile and the checked code.
     */
    @Test
    public void foundPayPasswordIsSentWithTheMobile() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            LoginToken token = logInWithWallet(server);
            Activity manager = Robolectric.buildActivity(WalletPayManagerActivity.class).setup().get();
            // Waits until the pay manager screen has loaded the wallet and shows its mobile before
            // going on.
            for (int i = 0; i < 3000 && !"13800000000".equals(((TextView) manager.findViewById(R.id.tv_mobile)).getText().toString()); i++) {
                idle();
            }
            manager.findViewById(R.id.rl_find_pay_password).performClick();
            // The click only records the started intent; that intent is replayed into a new
            // Robolectric activity below.
            Intent next = shadowOf(manager).getNextStartedActivity();
            assertEquals(WalletForcedSetPayPasswordActivity.class.getName(), next.getComponent().getClassName());

            Activity find = Robolectric.buildActivity(WalletForcedSetPayPasswordActivity.class, next).setup().get();
            ((InputInfoEditText) find.findViewById(R.id.et_input_password)).getEtInput().setText("123456");
            ((InputInfoEditText) find.findViewById(R.id.et_input_password_again)).getEtInput().setText("123465");
            ((EditText) find.findViewById(R.id.et_input_secure_code)).setText("8888");
            find.findViewById(R.id.title_bar_common_right_text).performClick();
            assertEquals(find.getString(R.string.new_pwd_input_different), ShadowToast.getTextOfLatestToast());

            ((InputInfoEditText) find.findViewById(R.id.et_input_password_again)).getEtInput().setText("123456");
            // With the repeat corrected, this submit sends the password with the wallet's mobile
            // and the code.
            find.findViewById(R.id.title_bar_common_right_text).performClick();
            // The server keeps what the app posted under the wallet's secure path, so reading it
            // back shows the request's body.
            String secureUrl = server.baseUrl() + "domains/" + AppConstants.domainId + "/wallets/" + token.userId + "/secure?access_token=" + token.accessToken;
            JsonObject secure = null;
            // Polls the server until its parsed result is non-null, idling between reads.
            for (int i = 0; i < 3000 && null == secure; i++) {
                idle();
                secure = JsonUtil.fromJson(ResponseUtils.getResult(HttpClient.getInstance().get(secureUrl).requestTag), JsonObject.class);
            }

            assertEquals("13800000000", secure.get("mobile").getAsString());
            assertEquals("123456", secure.get("password").getAsString());
        } finally {
            server.stop();
        }
    }

    /**
     * Changing the wallet's mobile from the pay password screen: the new mobile, with the pay
     * password typed in the dialog, goes to the server.
     */
    @Test
    public void changedMobileIsSentWithThePayPassword() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            LoginToken token = logInWithWallet(server);
            Activity manager = Robolectric.buildActivity(WalletPayManagerActivity.class).setup().get();
            // Change mobile on the pay manager starts WalletBindMobileActivity, checked through
            // the recorded intent.
            manager.findViewById(R.id.rl_modify_mobile).performClick();
            Intent next = shadowOf(manager).getNextStartedActivity();
            assertEquals(WalletBindMobileActivity.class.getName(), next.getComponent().getClassName());

            FragmentActivity change = Robolectric.buildActivity(WalletBindMobileActivity.class, next).setup().get();
            ((InputInfoEditText) change.findViewById(R.id.et_input_mobile)).getEtInput().setText("13900000000");
            ((EditText) change.findViewById(R.id.et_input_secure_code)).setText("8888");
            // Submitting the new mobile and code opens the pay password dialog inside the screen's
            // first fragment, under the tag inputPayPassword.
            change.findViewById(R.id.title_bar_common_right_text).performClick();
            idle();
            DialogFragment payPassword = (DialogFragment) change.getSupportFragmentManager().getFragments().get(0)
                    .getChildFragmentManager().findFragmentByTag("inputPayPassword");
            ((EditText) payPassword.requireView().findViewById(R.id.v_input_pay)).setText("123456");
            // The server keeps the password request under this path; the loop reads it until it
            // exists.
            String passwordUrl = server.baseUrl() + "domains/" + AppConstants.domainId + "/wallets/" + token.userId + "/password?access_token=" + token.accessToken;
            JsonObject password = null;
            for (int i = 0; i < 3000 && null == password; i++) {
                idle();
                password = JsonUtil.fromJson(ResponseUtils.getResult(HttpClient.getInstance().get(passwordUrl).requestTag), JsonObject.class);
            }

            assertEquals("13900000000", password.get("mobile").getAsString());
            assertEquals("123456", password.get("password").getAsString());
        } finally {
            server.stop();
        }
    }
}
