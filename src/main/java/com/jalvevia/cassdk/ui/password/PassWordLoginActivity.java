/*
 * Runs unlock by numeric password on a custom keyboard. onCreate sets activity before calling
 * refreshLockState, which reads the record through that field; refreshLockState restores 3
 * attempts once 60 s have passed since passwordTimestamp and closes the screen when none remain.
 * The edit field and the Keyboard are then wired to PassWordLoginShowListener and
 * PassWordLoginKeyboardListener, which handle the typed digits. The forgot path uses
 * ReVerifyActivity with request code 2 and, on success, opens SetPswdActivity in reset mode. The
 * back and lockout exits clear SharedStore.sharedValue.
 */
package com.jalvevia.cassdk.ui.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.listeners.PassWordLoginKeyboardListener;
import com.jalvevia.cassdk.listeners.PassWordLoginShowListener;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.ui.PermissonActivity;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.widget.SplitEditText;
import com.jalvevia.cassdk.widget.keyboard.Keyboard;

public class PassWordLoginActivity extends PermissonActivity {

    public static final int NO_REQUEST = 0;
    public TextView msgView;
    public Keyboard keyboard;
    public Activity activity;

    /**
     * Overwritten by refreshLockState with the stored passwordTryCount, or with 0 if no record
     * exists.
     */
    public int remainingTries = 3;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PassWordLoginActivity.class));
    }


    public void fogetPassWord(View view) {
        // Request code 2 must match the check in onActivityResult.
        ReVerifyActivity.launchForResult(this, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Passing "ResetFlag" puts SetPswdActivity in reset mode, and finishing keeps this
            // screen off the back stack.
            SetPswdActivity.start(this, "ResetFlag");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedStore.sharedValue = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_activity_pass_word_login);
        initTitleBar(true, "\u6211\u7684\u7f51\u8bc1");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedStore.sharedValue = "";
                finish();
            }
        });
        // Must come before refreshLockState, which passes this field to CardUtils.
        activity = this;
        // Even if this finishes the screen, onCreate still goes on to wire the views below.
        refreshLockState();
        msgView = (TextView) findViewById(R.id.text_msg);
        final SplitEditText passwordEditText = (SplitEditText) findViewById(R.id.edit_pswd);
        passwordEditText.setOnClickListener(new PassWordLoginShowListener(this));
        keyboard = (Keyboard) findViewById(R.id.KeyboardView);
        keyboard.setupGrid();
        keyboard.setOnClickKeyboardListener(new PassWordLoginKeyboardListener(this, passwordEditText));
    }

    /**
     * Mirrors the gesture check but uses passwordTimestamp and updateCount. For example, a
     * timestamp 50 s ago with a stored count of 0 gives a toast showing 10 seconds, and the screen
     * closes. A null timestamp counts from 0, so the count is always reset to 3.
     */
    public final void refreshLockState() {
        long time = 0;
        long timestamp= 0;
        VerifyInfoEntity recordInfo = CardUtils.getOrCreateCardRecord(activity);
        if (recordInfo != null && recordInfo.passwordTimestamp != null) {
            timestamp = recordInfo.passwordTimestamp;
        }

        time = System.currentTimeMillis() - timestamp;
        long seconds = time / 1000;
        // Once 60 seconds have passed, the allowed attempts are reset to 3
        if (seconds >= 60) {
            CardUtils.updateCount(activity, 3);
        }
        // Re-read so that remainingTries sees the value updateCount just wrote.
        recordInfo = CardUtils.getOrCreateCardRecord(activity);
        remainingTries = 0;
        if (recordInfo != null) {
            remainingTries = recordInfo.passwordTryCount;
        }
        if (remainingTries <= 0) {
            StringBuilder msg = new StringBuilder();
            msg.append("\u5bc6\u7801\u6821\u9a8c\u77ed\u65f6\u95f4\u5185\u5931\u8d253\u6b21\uff0c\u8bf7");
            long allTime = 60;
            long remaining = allTime - seconds;
            msg.append(remaining).append("\u79d2\u540e\u91cd\u8bd5");
            Toast.makeText(activity, msg.toString(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
