package com.selnotro.atwork.support;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selnotro.atwork.verify.legal.ChaosReminder;
import com.selnotro.atwork.verify.legal.VerifyLegalChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's screens. Screens opened as one flow share a finish-chain tag, so that
 * the flow's last step can close them all at once (triggerFinishChain).
 */
public class BaseActivity extends AppCompatActivity {

    private static final List<BaseActivity> sAliveActivities = new ArrayList<>();

    private String mFinishChainTag;

    /** The dialog that tells the build failed verification, kept so a second check doesn't stack another. */
    private com.selnotro.atwork.component.alertdialog.AtworkAlertDialog mVerifyLegalAlertDialog;

    public com.selnotro.atwork.component.alertdialog.AtworkAlertDialog getVerifyLegalAlertDialog() {
        return mVerifyLegalAlertDialog;
    }

    public void setVerifyLegalAlertDialog(com.selnotro.atwork.component.alertdialog.AtworkAlertDialog dialog) {
        mVerifyLegalAlertDialog = dialog;
    }

    public static void triggerFinishChain(String tag, int resultCode) {
        for (BaseActivity activity : new ArrayList<>(sAliveActivities)) {
            if (null != tag && tag.equals(activity.mFinishChainTag)) {
                activity.setResult(resultCode);
                activity.finish();
            }
        }
    }

    public void setFinishChainTag(String tag) {
        mFinishChainTag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sAliveActivities.add(this);
        changeStatusBar();
    }

    /** Each time a screen comes to the front, the build and the device are checked as configured. */
    @Override
    protected void onResume() {
        super.onResume();
        VerifyLegalChecker.INSTANCE.checkVerifyLegal(this);
        ChaosReminder.INSTANCE.checkChaos(this);
    }

    @Override
    protected void onDestroy() {
        sAliveActivities.remove(this);
        super.onDestroy();
    }

    /** Screens that colour their status bar themselves override this. */
    public void changeStatusBar() {
    }

    /** The biometric protection item that guards this screen; none by default. */
    public com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType getBiometricAuthenticationProtectItemTag() {
        return null;
    }

    /** Whether this screen is checked against the biometric authentication settings. */
    protected boolean shouldCheckBioAuthSetting() {
        return true;
    }

    /** Whether the lock check may stop this screen when it comes to the front. */
    protected boolean shouldInterceptOnStart() {
        return true;
    }
}
