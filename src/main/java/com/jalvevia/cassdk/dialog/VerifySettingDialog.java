/*
 * Bottom sheet offering fingerprint, gesture, password and face options, built on AnimatedDialog
 * so it also closes itself when the countdown ends. onCreateView inflates the layout and stretches
 * the window across the bottom of the screen. It also writes the tip showing the minute count and
 * wires each option to a listener. Those listeners work through the public fields and the activity
 * kept here.
 */
package com.jalvevia.cassdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricManager;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;

public class VerifySettingDialog extends AnimatedDialog {

    public TextView gestureText;
    public TextView passwordText;
    public TextView fingerprintText;
    public TextView faceText;
    public LinearLayout checkLayout;

    /**
     * Filled lazily by BiometricClickListener and reused on later taps.
     */
    public BiometricManager biometricManager;

    /**
     * Context for the listeners' toasts, activity starts and CardUtils calls.
     */
    public BaseFragmentActivity activity;
    public View rootView;
    public ImageView cancelImage;
    public TextView checkTimeText;


    public VerifySettingDialog(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        // Must precede adding content; DialogFragment sets the returned view as content only after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.cassdk_dialog_verify_setting, container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // Clearing the decor padding together with MATCH_PARENT width lets the sheet reach both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        cancelImage = rootView.findViewById(R.id.cancelImg);
        fingerprintText = rootView.findViewById(R.id.fingerprintTv);
        gestureText = rootView.findViewById(R.id.gestureTv);
        passwordText = rootView.findViewById(R.id.passwordTv);
        faceText = rootView.findViewById(R.id.faceTv);
        checkLayout = rootView.findViewById(R.id.checkLyt);
        ImageView checkImg = rootView.findViewById(R.id.checkImg);
        checkTimeText = rootView.findViewById(R.id.check_time_tip);
        // Minutes round up only when there is a partial minute beyond at least one full one. For
        // example, checkTime 150000 gives time 150 and minute 2, and the tip shows 3; 60000 shows
        // 1; 30000 shows 0.
        long time = SdkConfig.checkTime / 1000;
        long minute = time / 60;
        if (minute > 0 && time % 60 > 0 && time > 60) {
            checkTimeText.setText((minute + 1) + "分钟内重复出码无需验证");
        } else {
            checkTimeText.setText(minute + "分钟内重复出码无需验证");
        }
        // The cancel image reuses FingerprintClickListener, so closing the dialog this way also
        // calls updateType with type 1.
        cancelImage.setOnClickListener(new FingerprintClickListener(this));
        checkLayout.setOnClickListener(new CheckLayoutClickListener(this));
        fingerprintText.setOnClickListener(new BiometricClickListener(this));
        gestureText.setOnClickListener(new GestureClickListener(this));
        passwordText.setOnClickListener(new PasswordClickListener(this));
        faceText.setOnClickListener(new FaceClickListener(this));
        return rootView;
    }
}
