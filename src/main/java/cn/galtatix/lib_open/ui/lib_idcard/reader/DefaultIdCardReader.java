package cn.galtatix.lib_open.ui.lib_idcard.reader;

import android.content.Intent;
import android.nfc.NfcAdapter;

import cn.galtatix.lib_open.ui.lib_idcard.ReadIDCardAbstractActivity;

/**
 * The reader used when the host gives none: it asks for the card over the phone's NFC and tells
 * the user through the page's tip. Reading the card's chip itself needs the card-reading
 * service, a device feature that is not rebuilt here: a card laid on the phone is answered with
 * the tip that it could not be read.
 */
public class DefaultIdCardReader implements IdCardReader {

    private ReadIDCardAbstractActivity activity;
    private boolean started;

    @Override
    public void attach(ReadIDCardAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        started = true;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            activity.showTip("本机不支持NFC，无法读取身份证");
        } else if (!adapter.isEnabled()) {
            activity.showTip("请打开NFC后读取身份证");
        } else {
            activity.showTip("请将身份证贴在手机背面");
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (started && intent != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            activity.showTip("无法读取身份证，请重试");
        }
    }

    @Override
    public void onDestroy() {
        started = false;
        activity = null;
    }
}
