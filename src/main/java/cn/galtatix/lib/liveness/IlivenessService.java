package cn.galtatix.lib.liveness;

import android.app.Activity;

/**
 * The host's side of a liveness check: it gets the face image taken, the outcome and the
 * screen's end.
 */
public interface IlivenessService {

    void deliver(byte[] image);

    void finish(Activity activity);

    void notify(boolean pass, String resultMsg);
}
