/*
 * Launches a liveness-capture activity with request code 100, through an implicit action limited
 * to this app's package, and reacts to its result. In verify mode, set by the isVerify extra, it
 * shows a progress indicator. On success it starts an identity apply with the local card's cert
 * and the captured photo and stays open. Otherwise a success hands the photo to photoListener, a
 * cancel sets SdkConfig.cancelled and clears SharedStore.sharedValue, and the activity then
 * finishes. Back presses are swallowed.
 */
package com.jalvevia.cassdk.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.cardflow.CardEmptyVerifyCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.OnPhotoListener;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.ui.PermissonActivity;
import com.jalvevia.cassdk.utils.ImageHolder;

public class CardEmptyActivity extends PermissonActivity {
    public boolean isVerify = false;
    public static OnCardListener cardListener;
    public static OnPhotoListener photoListener;
    public ProgressBar progressBar;
    public TextView mstView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared on every result, whatever its request or result code.
        SdkConfig.livenessRunning=false;
        if(requestCode==100){
            if(resultCode==RESULT_OK){
                SdkConfig.cancelled = false;
                String headPortrait= ImageHolder.getBitmapBase64();
                // The verify path returns before finish(), leaving the activity open for
                // CardEmptyVerifyCallback, which receives it.
                if(isVerify) {
                    SdkConfig.serviceCode="S061";
                    CardEmptyVerifyCallback callback = new CardEmptyVerifyCallback(CardEmptyActivity.this);
                    CardUtils.startIdentityApply(CardEmptyActivity.this, CardInfo.localCardInfo().getCert(), headPortrait, cardListener, callback);
                    return;
                } else {
                    if(photoListener != null) {
                        photoListener.getPhotoFinish(headPortrait);
                    }
                }
            } else {
                SdkConfig.cancelled = true;
                SharedStore.sharedValue = "";
            }
        }
        // Reached for every result except a successful verify, including results for other request
        // codes.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_card_empty_activity);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mstView = (TextView) findViewById(R.id.mst_tv);

        isVerify = getIntent().getBooleanExtra("isVerify", false);

        if(isVerify) {
            progressBar.setVisibility(View.VISIBLE);
            mstView.setVisibility(View.VISIBLE);
        }

        // Launches only on first creation, so recreating the activity does not start a second
        // capture over the first.
        if (savedInstanceState == null) {
            Intent intent=new Intent();
            intent.setAction("com.newland.liveness.master.OPEN_LIVE_NESS");
            intent.setPackage(getPackageName());
            startActivityForResult(intent,100);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key and routes it to the empty onBackPressed, so the user cannot leave
        // while capture or verification is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }
}
