/*
 * Shows a spinner dialog with an optional message, using its own layout instead of the stock
 * progress view. setMessage only stores the text, and onStart copies it into the text view,
 * because that view exists only after onCreate has inflated the layout. The spinning image starts
 * each time the dialog is shown.
 */
package com.selnotro.atwork.component;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

public class LoadingDialog extends ProgressDialog {
    ImageView loadingImage;
    TextView messageText;
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.workplus_loading_dialog);
    }

    private void removeBackgroundDim() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim keeps the screen behind the spinner at full brightness.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        messageText = (TextView) findViewById(R.id.dialog_txt);
        removeBackgroundDim();

        this.setOnShowListener(dialog -> {
            ImageView iv = (ImageView) findViewById(R.id.loading_img);
            // One full turn about the image centre, repeated without end (-1), 1000 ms per turn,
            // with a linear interpolator so the speed stays constant.
            Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatCount(-1);
            rotate.setDuration(1000);
            rotate.setInterpolator(new LinearInterpolator());
            iv.startAnimation(rotate);
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // An empty message leaves whatever text the layout or an earlier show put there.
        if (!StringUtils.isEmpty(message)) {
            messageText.setText(message);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message.toString();
    }
}
