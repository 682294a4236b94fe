/*
 * Shows the pay password management menu with the wallet's bound mobile and opens the screens for
 * changing the password, resetting it or binding a mobile. When the view is created, the mobile is
 * filled from the locally cached WalletAccount. Each time the fragment starts, it is then
 * overwritten with the value fetched from the server, and a failed fetch leaves the cached value
 * on screen.
 */
package com.selnotro.atwork.wallet.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.modules.wallet.activity.ChangeWalletPayPasswordActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletBindMobileActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletForcedSetPayPasswordActivity;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;

public class PayPasswordManagerFragment extends BackHandledFragment {
    private ImageView backButton;
    private TextView titleText;

    private RelativeLayout modifyPasswordLayout;
    private RelativeLayout findPasswordLayout;
    private RelativeLayout modifyMobileLayout;

    private TextView mobileText;


    @Override
    protected void findViews(View parent) {
        backButton = parent.findViewById(R.id.title_bar_common_back);
        titleText = parent.findViewById(R.id.title_bar_common_title);
        modifyPasswordLayout = parent.findViewById(R.id.rl_modify_pay_password);
        findPasswordLayout = parent.findViewById(R.id.rl_find_pay_password);
        modifyMobileLayout = parent.findViewById(R.id.rl_modify_mobile);

        mobileText = parent.findViewById(R.id.tv_mobile);
    }

    @Override
    protected boolean onBackPressed() {
        // Back always finishes without a prompt, since this screen holds no input that could be
        // lost.
        finish();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_pay_manager, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when the user returns from the screens opened below, so
        // the mobile is refetched each time.
        loadMobileFromServer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerListener();
        showPayInfo();
    }

    private void showPayInfo() {
        titleText.setText(R.string.pay_password_manager);

        // The cached account gives an immediate display; when none is cached, the text keeps its
        // layout default until the server answers.
        WalletAccount walletAccountCache = AppSettings2.getInstance().getWalletAccount(getActivity());
        if (walletAccountCache != null) {
            mobileText.setText(walletAccountCache.mobile);
        }
    }

    private void loadMobileFromServer() {
        WalletService.fetchWalletAccount(new BaseNetWorkListener<WalletAccount>() {
            @Override
            public void onSuccess(WalletAccount walletAccount) {
                // The server value replaces whatever the cache put on screen.
                mobileText.setText(walletAccount.mobile);
            }


            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleBaseError(errorCode, errorMsg);
            }
        });
    }

    private void registerListener() {
        backButton.setOnClickListener(v -> onBackPressed());
        modifyPasswordLayout.setOnClickListener(view -> {
            Intent intent = ChangeWalletPayPasswordActivity.createIntent(getActivity());
            startActivity(intent);
        });
        findPasswordLayout.setOnClickListener(view -> {
            // ACTION_SET is the mode in which ForcedSetPayPasswordFragment asks for the mobile and
            // a secure code before setting the new password.
            Intent intent = WalletForcedSetPayPasswordActivity.createIntent(getActivity(), WalletForcedSetPayPasswordActivity.ForcedSetPayPasswordActions.ACTION_SET, null);
            startActivity(intent);
        });
        modifyMobileLayout.setOnClickListener(view -> {
            Intent intent = WalletBindMobileActivity.createIntent(getActivity(),
                    WalletBindMobileActivity.BindMobileActions.ACTION_BIND);
            startActivity(intent);
        });
    }
}
