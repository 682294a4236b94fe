package com.selnotro.atwork.modules.voip.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of a call in progress. Other screens that take over (a bing opened from a notice)
 * mark the call inactive and release it, which closes this screen.
 */
public class CallActivity extends AppCompatActivity {

    /** Whether a call screen is in front. */
    public static boolean sCallActive;

    private static CallActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        sCallActive = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this == current) {
            current = null;
            sCallActive = false;
        }
    }

    /** Ends the call screen, if one is open. */
    public static void releaseCall() {
        if (null != current) {
            current.finish();
            current = null;
        }
    }
}
