/*
 * Shows MyWalletFragment in a SingleFragmentActivity and tags the screen with the WALLET biometric
 * protection item type through getBiometricAuthenticationProtectItemTag. createIntent adds no
 * extras.
 */
package com.selnotro.atwork.modules.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType;
import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.wallet.dialog.MyWalletFragment;

public class MyWalletActivity extends SingleFragmentActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MyWalletActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return new MyWalletFragment();
    }

    @Override
    public BiometricAuthenticationProtectItemType getBiometricAuthenticationProtectItemTag() {
        return BiometricAuthenticationProtectItemType.WALLET;
    }

    /**
     * This is the persistable-state variant of onCreate, which the platform calls only for
     * activities set to persist across reboots. It adds nothing beyond the call to super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
