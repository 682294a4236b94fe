/*
 * Base class for login screens that hides a device-information dialog behind a series of taps on a
 * trigger view supplied by the subclass, and gives a helper that opens the sync-message settings.
 * Once super.onViewCreated has run, setupDeviceDialogTrigger attaches a click listener. The
 * listener counts taps in a static counter, and a 2-second timer on a Handler clears it.
 */
package com.selnotro.atwork.facelogin;

import android.os.Handler;
import android.widget.ImageView;

import com.velbevan.workplus.component.DeviceInformationDialog;
import com.selnotro.atwork.infrastructure.utils.ClickUtil;
import com.selnotro.atwork.modules.chat.activity.SyncMessagesSettingActivity;
import com.selnotro.atwork.support.BackHandledFragment;

public abstract class SyncSettingFragment extends BackHandledFragment {

    /**
     * Static, so every instance and every trigger view shares one tap count; the 2-second timer
     * resets it.
     */
    private static int clickCount = 0;

    protected void openSyncSettings() {
        // Does nothing while the fragment holds no activity reference.
        if (null != mActivity) {
            startActivity(SyncMessagesSettingActivity.Companion.getIntent(mActivity));
        }
    }

    private Handler handler = null;

    void setupDeviceDialogTrigger() {
        getTriggerView().setOnClickListener((view) -> {
            if (null == handler) {
                handler = new Handler();
                // The first tap opens a 2000 ms window. When it ends, the count resets and the
                // handler is cleared, so the next tap opens a new window.
                handler.postDelayed(() -> {
                    clickCount = 0;
                    handler = null;
                }, 2000);
            }

            // Trace while isFastClick(2000) reports true: count 0 goes to 1, 1 goes to 2, and a
            // tap at count 2 shows the dialog and resets to 0. When it reports false, a count of 0
            // goes to 1 and any other count goes back to 0.
            if (ClickUtil.isFastClick(2000)) {
                if (clickCount > 1) {
                    showDeviceDialog();
                    clickCount = 0;
                } else {
                    clickCount++;
                }
            } else {
                if (0 == clickCount) {
                    clickCount++;
                } else {
                    clickCount = 0;
                }
            }
        });

    }

    void showDeviceDialog() {
        DeviceInformationDialog deviceInformation = new DeviceInformationDialog();
        deviceInformation.show(getFragmentManager(), "DEVICE_DIALOG");
    }

    abstract ImageView getTriggerView();

    /** The trigger view is found by the screen's findViews, which runs in super. */
    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDeviceDialogTrigger();
    }

    /** Runs when the domain's settings changed; a login screen that shows them overrides it. */
    public void onDomainSettingChange() {
    }
}
