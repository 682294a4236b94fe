/*
 * Collects a real name and an ID card number for re-verification; the superclass has already
 * requested storage permissions. The ID field opens the custom IdentityKeyboard on focus and on
 * click, and the submit text hands the input to ReVerifyClickListener. The back button comes from
 * initTitleBarRes and so uses ExitActivityClickListener. BiometricActivity starts this screen for
 * a result with request code 165.
 */
package com.jalvevia.cassdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.keyboard.IdentityKeyboard;
import com.jalvevia.cassdk.keyboard.KeyboardClickListener;
import com.jalvevia.cassdk.keyboard.KeyboardFocusListener;
import com.jalvevia.cassdk.listener.ReVerifyClickListener;

public class ReVerifyActivity extends PermissonActivity {
    public EditText nameEdit, idCardEdit;
    public TextView submitText;
    public String idCardNo, realName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_re_verify_activity);
        initTitleBarRes(true, R.string.cas_sdk_re_verify_title);
        nameEdit = findViewById(R.id.nameEdt);
        idCardEdit = findViewById(R.id.idCardNoEdt);
        submitText = findViewById(R.id.submitTv);
        IdentityKeyboard identityKeyboard = new IdentityKeyboard(this);
        idCardEdit.setOnFocusChangeListener(new KeyboardFocusListener(identityKeyboard, idCardEdit));
        idCardEdit.setOnClickListener(new KeyboardClickListener(identityKeyboard, idCardEdit));
        submitText.setOnClickListener(new ReVerifyClickListener(this));
    }

    /**
     * The result goes back to the caller's onActivityResult under the requestCode given here.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ReVerifyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
