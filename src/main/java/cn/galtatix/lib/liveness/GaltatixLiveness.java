/*
 * Holds static configuration for a liveness step: the activity class and version string stored by
 * attach, a fixed request code, and two string keys built from this class's name. SERVICE is a
 * constant entry point that forwards deliver, finish and notify to whichever service initService
 * last stored.
 */
package cn.galtatix.lib.liveness;

import android.app.Activity;

public class GaltatixLiveness {

    public static String Version;
    public static Class<? extends Activity> activityClass;
    public static final int REQUEST_IMAGE_CODE = 9527;
    public static final String NO_RESULT_UI = GaltatixLiveness.class.getName() + "$1";

    public static final String DATA_IMAGE = GaltatixLiveness.class.getName();

    public static final IlivenessService SERVICE = new DelegatingService();
    private static IlivenessService service;

    private GaltatixLiveness() {

    }

    public static void initService(IlivenessService service) {
        GaltatixLiveness.service = service;
    }

    public static void attach(Class<? extends Activity> clazz, String version) {
        activityClass = clazz;
        Version = version;
    }

    private static class DelegatingService implements IlivenessService {

        @Override
        public void deliver(byte[] image) {
            // While no service has been stored, each forwarded call does nothing, so callers can
            // hold and use SERVICE before initService runs.
            if (service != null) {
                service.deliver(image);
            }
        }

        @Override
        public void finish(Activity activity) {
            if (service != null) {
                service.finish(activity);
            }
        }

        @Override
        public void notify(boolean pass, String resultMsg) {
            if (service != null) {
                service.notify(pass, resultMsg);
            }
        }
    }

}
