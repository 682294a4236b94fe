/*
 * Holds an activity and a message and, when run, shows the message as a short toast.
 */
package cassdk.core.ui.base;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Tells the user a detection error, on the screen's thread.
 */
public class ErrorMessageRunnable implements Runnable {

    private final Activity activity;
    private final String message;

    public ErrorMessageRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Skips the toast once the activity is finishing, or when the message is null or empty.
        if (!activity.isFinishing() && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
