/*
 * Settings screen where the user picks a single verification mode: 1 off, 2 face, 3 password, 4
 * gesture, 5 fingerprint. onActivityResult handles request codes 161 to 164, one per mode, and
 * either switches modes through applyVerifyMode or opens the gesture or password setup screen.
 * SdkConfig.verifyType mirrors the stored mode, and refreshSwitches reloads it from CardUtils on
 * every resume. A FinishReceiver is registered in onCreate and unregistered in onDestroy, so a
 * broadcast can close the screen from elsewhere.
 */
package com.jalvevia.cassdk.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricManager;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.listener.BiometricSettingClickListener;
import com.jalvevia.cassdk.listener.GestureSettingClickListener;
import com.jalvevia.cassdk.listener.PasswordSettingClickListener;
import com.jalvevia.cassdk.listener.ResetSettingClickListener;
import com.jalvevia.cassdk.ui.gesture.SetGestureActivity;
import com.jalvevia.cassdk.ui.password.SetPswdActivity;

public class VerifySettingActivity extends BaseFragmentActivity {

    /**
     * 0 is not one of the values refreshSwitches recognises, so that mode would show all switches
     * off.
     */
    public final static int DEFAULT_MODE = 0;

    public ImageView fingerprintImg;
    public ImageView gestureImg;
    public ImageView passwordImg;
    public ImageView faceImg;
    public TextView tipText;

    public BiometricManager biometricManager;
    public FinishReceiver finishReceiver;

    /**
     * 应用验证方式
     *
     * @param mode 验证方式
     */
    public final boolean applyVerifyMode(int mode) {
        // The mode is saved through CardUtils first. Only if that succeeds are
        // SdkConfig.verifyType and the switches updated; otherwise an error toast is shown, false
        // is returned and the previous mode stays.
        if (!CardUtils.resetVerifyInfo(this, mode)) {
            try {
                CardUtils.showToastRes(this, R.string.cas_sdk_error_verify_setting);
            } catch (Exception e) {
            }
            return false;
        }
        SdkConfig.verifyType = mode;
        refreshSwitches();
        // Only modes 1, 2 and 5 get a success toast here; modes 3 and 4 get none.
        if(SdkConfig.verifyType == 1){
            CardUtils.showToastRes(this, R.string.cas_sdk_verify_setting_close_success);
        } else if(SdkConfig.verifyType == 2){
            CardUtils.showToastRes(this, R.string.cas_sdk_verify_setting_face_success);
        }else if(SdkConfig.verifyType == 5){
            CardUtils.showToastRes(this, R.string.cas_sdk_verify_setting_biometric_success);
        }
        return true;
    }

    /**
     * 刷新开关状态
     */
    public final void refreshSwitches() {
        // 验证方式: 1 关闭, 2 人脸, 3 密码, 4 手势, 5 指纹
        Integer integer = CardUtils.getVerifyType(this);
        // A missing stored type is treated as 1 (off).
        if (null == integer) {
            integer = 1;
        }
        SdkConfig.verifyType = integer;
        // For types 2 to 5 exactly one switch is on; any other value turns every switch off.
        if (integer == 2) {
            fingerprintImg.setImageResource(R.drawable.cassdk_switch_off);
            gestureImg.setImageResource(R.drawable.cassdk_switch_off);
            passwordImg.setImageResource(R.drawable.cassdk_switch_off);
            faceImg.setImageResource(R.drawable.cassdk_switch_on);
        } else if (integer == 3) {
            fingerprintImg.setImageResource(R.drawable.cassdk_switch_off);
            gestureImg.setImageResource(R.drawable.cassdk_switch_off);
            passwordImg.setImageResource(R.drawable.cassdk_switch_on);
            faceImg.setImageResource(R.drawable.cassdk_switch_off);
        } else if (integer == 4) {
            fingerprintImg.setImageResource(R.drawable.cassdk_switch_off);
            gestureImg.setImageResource(R.drawable.cassdk_switch_on);
            passwordImg.setImageResource(R.drawable.cassdk_switch_off);
            faceImg.setImageResource(R.drawable.cassdk_switch_off);
        } else if (integer == 5) {
            fingerprintImg.setImageResource(R.drawable.cassdk_switch_on);
            gestureImg.setImageResource(R.drawable.cassdk_switch_off);
            passwordImg.setImageResource(R.drawable.cassdk_switch_off);
            faceImg.setImageResource(R.drawable.cassdk_switch_off);
        }else {
            fingerprintImg.setImageResource(R.drawable.cassdk_switch_off);
            gestureImg.setImageResource(R.drawable.cassdk_switch_off);
            passwordImg.setImageResource(R.drawable.cassdk_switch_off);
            faceImg.setImageResource(R.drawable.cassdk_switch_off);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Code 161 toggles fingerprint. If it is already on, the mode goes off. Otherwise
        // fingerprint is enabled only when canAuthenticate reports BIOMETRIC_SUCCESS, and the
        // screen closes once that succeeds. "Not enrolled", "no hardware" and "hardware
        // unavailable" fall back to off; any other status leaves the mode unchanged.
        if (requestCode == 161) {
            if (SdkConfig.verifyType == 5) {
                applyVerifyMode(1);
                return;
            }
            if (null == biometricManager) {
                // The manager is created on first use and reused on later results.
                biometricManager = BiometricManager.from(this);
            }
            if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                if(applyVerifyMode(5)){finish();}
            } else if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                applyVerifyMode(1);
            } else if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                applyVerifyMode(1);
            } else if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {

                applyVerifyMode(1);
            }
        } else if (requestCode == 162) {
            // Code 162: if gesture is the current mode, the saved gesture is cleared and the mode
            // goes off. Otherwise the gesture setup screen opens, and the new mode is picked up by
            // refreshSwitches on resume.
            if (SdkConfig.verifyType == 4) {
                CardUtils.saveGesture(this,null);
                applyVerifyMode(1);
            } else {
                SetGestureActivity.start(this, "ResetFlag");
            }
        } else if (requestCode == 163) {
            // Code 163 works the same way as 162, but for passwords and the password setup screen.
            if (SdkConfig.verifyType  == 3) {
                CardUtils.savePassword(this, null);
                applyVerifyMode(1);
            } else {
                SetPswdActivity.start(this, "ResetFlag");
            }
        }else if (requestCode == 164) {
            // Code 164 toggles face: if face is already active the mode goes off; otherwise face
            // is enabled and the screen closes on success.
            if (SdkConfig.verifyType == 2) {
                applyVerifyMode(1);
                return;
            }
            if(applyVerifyMode(2)){finish();}
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_verify_setting_activity);

        initTitleBarRes(true, R.string.cas_sdk_verify_setting_title);
        this.fingerprintImg = (ImageView) findViewById(R.id.fingerprintImg);
        this.gestureImg = (ImageView) findViewById(R.id.gestureImg);
        this.passwordImg = (ImageView) findViewById(R.id.passwordImg);
        this.faceImg = (ImageView) findViewById(R.id.faceImg);
        this.tipText = (TextView) findViewById(R.id.tip_lyt);
        // The lock duration is shown in minutes, rounded up when there are leftover seconds. For
        // example, 150000 ms is 2 min 30 s and shows 3; 120000 ms shows 2. Anything under a minute
        // shows 0.
        long second = SdkConfig.lockDurationMs / 1000;
        long min = second / 60;
        long sec = second % 60;
        if(min > 0 && sec > 0 && second > 60){
            tipText.setText((min+1) +"分钟内重复出码无需验证");
        }else {
            tipText.setText(min +"分钟内重复出码无需验证");
        }
        fingerprintImg.setOnClickListener(new BiometricSettingClickListener(this));
        gestureImg.setOnClickListener(new GestureSettingClickListener(this));
        passwordImg.setOnClickListener(new PasswordSettingClickListener(this));
        faceImg.setOnClickListener(new ResetSettingClickListener(this));

        this.finishReceiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action closes the screen through FinishReceiver.
        filter.addAction("com.jalvevia.cassdk.ui.FinishVerifySettingActivityBroadcast");
        registerReceiver(finishReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registration happened, so onDestroy does not fail after an onCreate
        // that stopped early.
        if (null != finishReceiver) {
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkConfig.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored mode every time the screen returns, for example after the gesture or
        // password setup screen, so the flag and switches match what was saved.
        refreshSwitches();
    }

    public class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the outer activity whatever the broadcast intent carries.
            VerifySettingActivity.this.finish();
        }
    }

}
