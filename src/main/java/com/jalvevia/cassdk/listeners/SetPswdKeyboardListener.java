/*
 * Collects a new six-digit password twice on the custom keyboard. The first full entry is held in
 * the activity's inputPassword, and the second must match it. On a match the password is saved,
 * the try count is set to 3 and SdkConfig.verifyState to 3, and the activity finishes. A mismatch
 * shows an error and waits for another confirming entry.
 */
package com.jalvevia.cassdk.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.ui.password.SetPswdActivity;
import com.jalvevia.cassdk.widget.SplitEditText;
import com.jalvevia.cassdk.widget.keyboard.Keyboard;

public class SetPswdKeyboardListener implements Keyboard.OnClickKeyboardListener {

    public final SetPswdActivity activity;
    public final SplitEditText inputBox;

    public SetPswdKeyboardListener(SetPswdActivity activity, SplitEditText inputBox) {
        this.activity = activity;
        this.inputBox = inputBox;
    }

    @Override
    public void onKeyClick(int position, String value) {
        String character = inputBox.getText().toString().trim();

        // Same key filter as the login keyboard: positions below 9 and position 10 add their
        // value.
        if (position < 9 || position == 10) {
            inputBox.setText(character + value);
        }
        character = inputBox.getText().toString().trim();

        if (character.length() == 6) {
            // An empty inputPassword means this is the first entry, so it is stored instead of
            // compared.
            if (TextUtils.isEmpty(activity.inputPassword)) {
                activity.inputPassword = character;
                activity.msgView.setText("请再次输入核验密码");
            } else {
                if (activity.inputPassword.equals(character)) {
                    activity.msgView.setText("设置完成");
                    Toast.makeText(activity, "设置完成", Toast.LENGTH_SHORT).show();
                    SdkConfig.verifyState = 3;
                    CardUtils.savePassword(activity, character);
                    CardUtils.updateCount(activity, 3);
                    // Only when the activity was started with "ResetFlag" does it request client
                    // config and broadcast the FinishVerifySettingActivityBroadcast action.
                    if ("ResetFlag".equals(activity.flag)) {

                        CardShowActivity.requestClientConfig(activity);

                        Intent watchIntent68 = new Intent();
                        watchIntent68.setAction("com.jalvevia.cassdk.ui.FinishVerifySettingActivityBroadcast");
                        activity.sendBroadcast(watchIntent68);
                    }
                    activity.finish();
                    return;
                } else {
                    // On a mismatch inputPassword is kept, so the next six digits are compared
                    // with the first entry again; only SetPswdResetListener clears it.
                    activity.msgView.setTextColor(Color.parseColor("#DF3031"));
                    activity.msgView.setText("与上一次输入不一致 , 请重新输入");
                    Animation set = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    activity.msgView.startAnimation(set);
                }
            }
            // Clears the box after the first entry or a mismatch; a match returns before this.
            inputBox.setText("");
        }
    }

    @Override
    public void onDelete() {
        String character = inputBox.getText().toString().trim();
        if (!TextUtils.isEmpty(character)) {
            inputBox.getText().delete(character.length() - 1, character.length());
        }
    }

    @Override
    public void onHideKeyboard() {
        activity.keyboard.setVisibility(View.GONE);
    }
}
