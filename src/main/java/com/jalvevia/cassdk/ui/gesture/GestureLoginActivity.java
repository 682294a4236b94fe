/*
 * Runs unlock by drawn gesture pattern against the stored card record. onCreate leaves at once
 * when CardUtils.isCertEmpty is true; otherwise it loads the saved gesture as the lock view's
 * answer and asks getRetryCount how many attempts remain. Zero attempts sends control to
 * onLockedOut, and any higher count arms the lock view with GestureLoginListener. The forgot path
 * goes through ReVerifyActivity with request code 1 and, on success, opens SetGestureActivity in
 * reset mode. The back and lockout exits clear SharedStore.sharedValue before the screen closes.
 */
package com.jalvevia.cassdk.ui.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.gesture.GestureLoginListener;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.ui.PermissonActivity;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.widget.lockview.lock.LockViewGroup;

public class GestureLoginActivity extends PermissonActivity {

    public static final int NO_REQUEST = 0;

    public LockViewGroup lockViewGroup;
    public TextView tipsView;

    /**
     * Starts without a request code, so the caller gets no result back.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, GestureLoginActivity.class));
    }

    /**
     * Shows how many seconds of the 60-second lockout are left, then closes. A missing record or
     * null gestureTimestamp leaves the timestamp at 0, so the elapsed time is huge. With a
     * timestamp 45 s ago, seconds is 45 and the toast shows 60 − 45 = 15.
     */
    public final void onLockedOut() {
       long timestamp= 0;
        VerifyInfoEntity recordInfo = CardUtils.getOrCreateCardRecord(this);
        if (recordInfo != null && recordInfo.gestureTimestamp != null) {
            timestamp = recordInfo.gestureTimestamp;
        }
        long time = System.currentTimeMillis() - timestamp;
        // Integer division truncates, so 45 999 ms counts as 45 s.
        long seconds = time / 1000;
        long allTime = 60;
        long remaining = allTime - seconds;
        Toast.makeText(this, "\u5bc6\u7801\u6821\u9a8c\u77ed\u65f6\u95f4\u5185\u5931\u8d253\u6b21\uff0c\u8bf7" + remaining + "\u79d2\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
        SharedStore.sharedValue = "";
        finish();
    }

    public void fogetGesture(View view) {
        // Request code 1 must match the check in onActivityResult.
        ReVerifyActivity.launchForResult(this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful re-verification under code 1 leads to a reset; a cancelled one leaves
        // this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // "ResetFlag" reaches SetGestureActivity as its "flag" extra, and finishing keeps this
            // login screen off the back stack.
            SetGestureActivity.start(this, "ResetFlag");
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // The default handling closes the screen, and the shared value is then cleared as on the
        // other exits.
        super.onBackPressed();
        SharedStore.sharedValue = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_gesture_login_activity);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        lockViewGroup = (LockViewGroup) findViewById(R.id.lockgroup);
       initTitleBar(true,"\u6211\u7684\u7f51\u8bc1");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedStore.sharedValue = "";
                    finish();
                }
        });

        // Without a stored credential the lock view is never wired and the screen closes after the
        // toast.
        if (CardUtils.isCertEmpty(this)) {
            Toast.makeText(this, "\u8bf7\u5148\u8bbe\u7f6e\u624b\u52bf\u5bc6\u7801", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            VerifyInfoEntity recordInfo = CardUtils.getOrCreateCardRecord(this);
            String str = null;
            if (recordInfo != null) {
                str = recordInfo.gesture;
            }
            // The answer is null when no record could be read.
            lockViewGroup.setAnswer(str);
            // getRetryCount may first restore the count to 3 if the lockout has expired.
            int count= getRetryCount();
           if(count<=0){
               onLockedOut();
           }else {
               // The remaining count caps the lock view, so after earlier failures fewer draws are
               // allowed.
               lockViewGroup.setMaxTryTimes(count);

               lockViewGroup.setOnLockListener(new GestureLoginListener(this));
           }

        }

    }

    /**
     * Reads the record twice: once to measure time since gestureTimestamp, and again after a
     * possible updateLevel so the returned count reflects the reset. With 70 s elapsed the count
     * is reset and 3 is returned. With 20 s elapsed and a stored 0, it returns 0 and onCreate
     * locks out.
     */
    public final int getRetryCount() {
        long timestamp= 0;
        VerifyInfoEntity recordInfo = CardUtils.getOrCreateCardRecord(this);
        if (recordInfo != null && recordInfo.gestureTimestamp != null) {
            timestamp = recordInfo.gestureTimestamp;
        }
        long time = System.currentTimeMillis() - timestamp;
        long seconds = time / 1000;
        // Once 60 seconds have passed, the allowed attempts are reset to 3
        if (seconds >= 60) {
            CardUtils.updateLevel(this, 3);

        }
        recordInfo = CardUtils.getOrCreateCardRecord(this);
        // A missing record yields 0, which callers treat as locked out.
        int count=0;
        if (recordInfo != null) {
            count = recordInfo.gestureTryCount;
        }
        return count;
    }
}
