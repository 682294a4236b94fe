/*
 * Lets the user choose a new password with a custom keyboard. onCreate stores the optional "flag"
 * extra and wires the edit field, the keyboard and the reset text to SetPswdShowListener,
 * SetPswdKeyboardListener and SetPswdResetListener. The title back button opens a non-cancelable
 * CommonDialog whose left button closes the screen and whose right button only dismisses it. The
 * hardware back key toasts and finishes through onKeyDown, and onBackPressed does nothing.
 */
package com.jalvevia.cassdk.ui.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.listeners.SetPswdKeyboardListener;
import com.jalvevia.cassdk.listeners.SetPswdResetListener;
import com.jalvevia.cassdk.listeners.SetPswdShowListener;
import com.jalvevia.cassdk.ui.PermissonActivity;
import com.jalvevia.cassdk.ui.dialog.CommonDialog;
import com.jalvevia.cassdk.widget.SplitEditText;
import com.jalvevia.cassdk.widget.keyboard.Keyboard;

public class SetPswdActivity extends PermissonActivity {

    public TextView msgView;
    public Keyboard keyboard;
    public TextView resetView;
    public CommonDialog dialog;
    public String flag;

    /**
     * Starts empty rather than null, so string operations on it are valid before any input.
     */
    public String inputPassword = "";

    public static void start(Activity activity, String flag) {
        Intent intent = new Intent(activity, SetPswdActivity.class);
        if (!TextUtils.isEmpty(flag)) {
            intent.putExtra("flag", flag);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_activity_set_pswd);
        flag = getIntent().getStringExtra("flag");
        initTitleBar(true, "\u51fa\u7801\u9a8c\u8bc1\u8bbe\u7f6e");
        msgView = (TextView) findViewById(R.id.text_msg);
        resetView = (TextView) findViewById(R.id.resetPassword);
        final SplitEditText passwordEditText = (SplitEditText) findViewById(R.id.edit_pswd);
        passwordEditText.setOnClickListener(new SetPswdShowListener(this));
        keyboard = (Keyboard) findViewById(R.id.KeyboardView);
        keyboard.setupGrid();
        keyboard.setOnClickKeyboardListener(new SetPswdKeyboardListener(this, passwordEditText));
        resetView.setOnClickListener(new SetPswdResetListener(this));
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new CommonDialog(SetPswdActivity.this, "\u4e3a\u4fdd\u62a4\u60a8\u7684\u9690\u79c1\uff0c\u8bf7\u5b8c\u6210\u5bc6\u7801\u8bbe\u7f6e", "\u7a0d\u540e\u8bbe\u7f6e", "\u77e5\u9053\u4e86", true, true, dialogCallback);
                // Non-cancelable, so the user must pick one of the two buttons to leave the
                // dialog.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "commonDialog");
                // Runs the fragment transaction right away, so the dialog is attached before the
                // click handler returns.
                getSupportFragmentManager().executePendingTransactions();
            }
        });
    }

    public CommonDialog.CommonDialogCallback dialogCallback = new CommonDialog.CommonDialogCallback() {

        @Override
        public void onLeftTvClick() {
            finish();
        }

        @Override
        public void onRightTvClick() {
            // Closes the dialog and keeps the user on the setup screen.
            dialog.dismiss();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The toast and finish happen here because onBackPressed below is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, "\u7528\u6237\u53d6\u6d88\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }
}
