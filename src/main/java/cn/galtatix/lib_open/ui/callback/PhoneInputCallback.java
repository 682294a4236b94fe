package cn.galtatix.lib_open.ui.callback;

import android.os.Handler;

/**
 * The host's side of the phone page: the number to fill in, and the SMS code requests. Replies
 * go to the given handler as messages (-3 request failed, -4 code refused, -5 code accepted).
 */
public interface PhoneInputCallback {

    String getPhoneNumber();

    void requestSmsCode(String phoneNumber, Handler handler);

    void verifySmsCode(String smsCode);
}
