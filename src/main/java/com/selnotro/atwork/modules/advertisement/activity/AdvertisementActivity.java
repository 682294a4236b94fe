package com.selnotro.atwork.modules.advertisement.activity;

import android.app.Activity;

/**
 * The full-screen advertisement shown at start; the biometric lock never covers it.
 */
public class AdvertisementActivity extends Activity {
}
