package com.selnotro.atwork.modules.qrcode.activity;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.chat.fragment.GroupScanJoinFragment;

import com.selnotro.atwork.modules.qrcode.fragment.QrCodeResultFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

/** Shows the text of a QR code that was read ("data_result_content"), or the discussion it invites to ("data_group_scan_info"). */
public class QrCodeResultActivity extends SingleFragmentActivity {

    public static final String DATA_RESULT_CONTENT = "data_result_content";

    @Override
    protected Fragment createFragment() {
        if (getIntent().hasExtra("data_group_scan_info")) {
            return new GroupScanJoinFragment();
        }
        QrCodeResultFragment fragment = new QrCodeResultFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
