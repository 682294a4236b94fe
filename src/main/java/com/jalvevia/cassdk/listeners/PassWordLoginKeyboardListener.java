/*
 * Runs a six-digit password check on a custom keyboard. Key presses build the entry in inputBox,
 * and once six characters are present the entry is hashed with CardUtils.md5Half and compared with
 * the stored password. The activity's remainingTries, saved through CardUtils.updateCount, limits
 * attempts. Success resets the saved count to 3, sets SharedStore.sharedValue to "QUIT" and
 * finishes; running out of tries clears sharedValue and finishes. refreshLockState is called
 * before each check.
 */
package com.jalvevia.cassdk.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.ui.password.PassWordLoginActivity;
import com.jalvevia.cassdk.widget.SplitEditText;
import com.jalvevia.cassdk.widget.keyboard.Keyboard;

public class PassWordLoginKeyboardListener implements Keyboard.OnClickKeyboardListener {

    public final PassWordLoginActivity activity;
    public final SplitEditText inputBox;

    public PassWordLoginKeyboardListener(PassWordLoginActivity activity, SplitEditText inputBox) {
        this.activity = activity;
        this.inputBox = inputBox;
    }

    @Override
    public void onKeyClick(int position, String value) {
        String character = inputBox.getText().toString().trim();

        // Only positions below 9 and position 10 append their value; position 9 and positions
        // above 10 add nothing but still reach the length check.
        if (position < 9 || position == 10) {
            inputBox.setText(character + value);
        }
        character = inputBox.getText().toString().trim();

        // Exactly six characters trigger a check; the box is cleared after a failed attempt, so
        // each attempt starts empty.
        if (character.length() == 6) {
            activity.refreshLockState();
            if (activity.remainingTries > 0) {
                // A try is spent and saved before the comparison, whatever its result. Example:
                // with 3 tries, the first wrong entry leaves 2 and shows "2"; the third leaves 0
                // and finishes.
                activity.remainingTries--;
                CardUtils.updateCount(activity.activity, activity.remainingTries);
                boolean verifyResult = false;
                Activity ctx = activity.activity;
                if (!TextUtils.isEmpty(character)) {
                    VerifyInfoEntity record = CardUtils.getOrCreateCardRecord(ctx);
                    String hashed = null;
                    // The entry is hashed only when a record with a non-empty stored password
                    // exists; otherwise hashed stays null and the check fails.
                    if (record != null && !TextUtils.isEmpty(record.password)) {
                        hashed = CardUtils.md5Half(character);
                    }
                    if (!TextUtils.isEmpty(hashed)) {
                        verifyResult = hashed.equals(record.password);
                    }
                }
                if (verifyResult) {
                    // Success writes 3 back as the saved count before the activity finishes.
                    CardUtils.updateCount(activity.activity, 3);
                    activity.msgView.setTextColor(Color.BLACK);
                    activity.msgView.setText("验证成功");
                    CardShowActivity.requestClientConfig(activity.activity);
                    SharedStore.sharedValue = "QUIT";
                    activity.finish();
                    return;
                } else {
                    Activity ctx2 = activity.activity;
                    final long NOW = System.currentTimeMillis();
                    VerifyInfoEntity record2 = CardUtils.getOrCreateCardRecord(ctx2);
                    if (record2 != null) {
                        // Each failure overwrites passwordTimestamp with the current time, so the
                        // wait computed in the lockout branch counts from the latest failure.
                        record2.passwordTimestamp = NOW;
                        CardUtils.saveVerifyInfo(ctx2, record2);
                    }
                    activity.msgView.setTextColor(Color.parseColor("#DF3031"));
                    activity.msgView.setText("密码验证失败，请再试一次");
                    Animation anim = AnimationUtils.loadAnimation(activity.activity, R.anim.shake);
                    activity.msgView.startAnimation(anim);
                    // Finishes with the one-minute message when this failure used the last try.
                    if (activity.remainingTries <= 0) {
                        Toast.makeText(activity.activity, "密码校验短时间内失败3次，请1分钟后重试", Toast.LENGTH_SHORT).show();
                        SharedStore.sharedValue = "";
                        activity.finish();
                        return;
                    } else {
                        Toast.makeText(activity.activity, "剩余尝试机会: " + activity.remainingTries + " 次", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Reached when no tries are left before checking. With no record or no timestamp,
                // firstFailTime is 0.
                VerifyInfoEntity record3 = CardUtils.getOrCreateCardRecord(activity.activity);
                long firstFailTime = record3 == null ? 0L : (record3.passwordTimestamp == null ? 0L : record3.passwordTimestamp.longValue());
                final long NOW = System.currentTimeMillis();
                // Integer division drops the fraction; for example, 15.9 s since the last failure
                // gives 60 - 15 = 45 seconds.
                final long remainSeconds = 60L - (NOW - firstFailTime) / 1000L;
                Toast.makeText(activity.activity, "密码校验短时间内失败3次，请" + remainSeconds + "秒后重试", Toast.LENGTH_SHORT).show();
                SharedStore.sharedValue = "";
                activity.finish();
            }
            // Runs after a failure and after the lockout branch; success returns before reaching
            // it.
            inputBox.setText("");
        }
    }

    @Override
    public void onDelete() {
        String character = inputBox.getText().toString().trim();
        if (!TextUtils.isEmpty(character)) {
            // Removes the last character of the trimmed text; an empty box is left alone.
            inputBox.getText().delete(character.length() - 1, character.length());
        }
    }

    @Override
    public void onHideKeyboard() {
        // Hides the keyboard; PassWordLoginShowListener shows it again.
        activity.keyboard.setVisibility(View.GONE);
    }
}
