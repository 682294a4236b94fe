package com.selnotro.atwork.modules.voip.activity.qsy;

import android.app.Activity;

/**
 * The QSY voice or video call screen; the biometric lock never covers it.
 */
public class QsyCallActivity extends Activity {
}
