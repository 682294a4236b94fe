package com.selnotro.atwork.modules.voip.activity.agora;

import android.app.Activity;

/**
 * The Agora voice or video call screen; the biometric lock never covers it.
 */
public class AgoraCallActivity extends Activity {
}
