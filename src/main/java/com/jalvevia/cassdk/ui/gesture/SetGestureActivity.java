/*
 * Lets the user draw a new gesture pattern. onCreate stores the optional "flag" extra, such as
 * "ResetFlag" from the login screen. It also wires the lock view with 5 tries and
 * GestureSetupListener, the reset text with ClearGestureListener, and the title back button with
 * PrivacyHintClickListener. The hardware back key toasts and closes the screen through onKeyDown,
 * while onBackPressed is left empty. dialogCallback serves a CommonDialog held in the dialog
 * field: the left button closes the screen and the right one only dismisses the dialog.
 */
package com.jalvevia.cassdk.ui.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.gesture.ClearGestureListener;
import com.jalvevia.cassdk.gesture.GestureSetupListener;
import com.jalvevia.cassdk.gesture.PrivacyHintClickListener;
import com.jalvevia.cassdk.ui.PermissonActivity;
import com.jalvevia.cassdk.ui.dialog.CommonDialog;
import com.jalvevia.cassdk.widget.lockview.indicator.LockIndicatorView;
import com.jalvevia.cassdk.widget.lockview.lock.LockViewGroup;

public class SetGestureActivity extends PermissonActivity {

    public LockIndicatorView indicatorView;
    public TextView tipsView;
    public LockViewGroup lockViewGroup;
    public TextView resetView;
    public CommonDialog dialog;
    public Activity activity;
    public String flag;

    public static void start(Activity activity, String flag) {
        Intent intent = new Intent(activity, SetGestureActivity.class);
        // A null or empty flag adds no extra, so getStringExtra in onCreate yields null.
        if (!TextUtils.isEmpty(flag)) {
            intent.putExtra("flag", flag);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_activity_set_gesture);
        flag = getIntent().getStringExtra("flag");
        activity = this;
        indicatorView = (LockIndicatorView) findViewById(R.id.indicator);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        lockViewGroup = (LockViewGroup) findViewById(R.id.lockgroup);
        resetView = (TextView) findViewById(R.id.tv_reset);
        resetView.setOnClickListener(new ClearGestureListener(this));
        initTitleBar(true, "\u7ed8\u5236\u624b\u52bf");
        // Five attempts are allowed while drawing the new pattern.
        lockViewGroup.setMaxTryTimes(5);
        lockViewGroup.setOnLockListener(new GestureSetupListener(this));
        // backButton comes from PermissonActivity and must already exist once initTitleBar has
        // run.
        backButton.setOnClickListener(new PrivacyHintClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key finishes here; other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, "\u7528\u6237\u53d6\u6d88\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public CommonDialog.CommonDialogCallback dialogCallback = new CommonDialog.CommonDialogCallback() {

        @Override
        public void onLeftTvClick() {
            finish();
        }

        @Override
        public void onRightTvClick() {
            // Dismisses whatever dialog the field currently holds and keeps the user on this
            // screen.
            dialog.dismiss();
        }
    };

    /**
     * Left empty so the default back behaviour never closes the screen by itself.
     */
    @Override
    public void onBackPressed() {
    }
}
