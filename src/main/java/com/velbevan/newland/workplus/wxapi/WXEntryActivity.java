package com.velbevan.newland.workplus.wxapi;

import com.selnotro.atwork.wxapi.WXEntryBasicActivity;

/**
 * The screen WeChat's SDK starts with its answers: <application package>.wxapi.WXEntryActivity.
 */
public class WXEntryActivity extends WXEntryBasicActivity {
}
