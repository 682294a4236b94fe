/*
 * Checks the keep-alive setup under Robolectric by reading the application's queues of started
 * services and activities. Initialisation must start NotifyService and then DaemonService.
 * NotifyService registers a screen-off receiver, returns START_STICKY and starts an inner service
 * that puts it in the foreground and then stops itself. DaemonService also returns START_STICKY
 * and starts ImSocketService, and the screen receiver opens KeepAliveActivity only when the screen
 * turns off. Started services are cleared first so that starts from earlier work do not come out
 * of the queue.
 */
package com.selnotro.atwork.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.selnotro.atwork.services.support.KeepAliveActivity;
import com.selnotro.atwork.services.support.ServiceSupportInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveServicesTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest started service off the shadow's queue, so successive calls return the
     * starts in the order they happened.
     */
    private Intent nextStartedService() {
        return shadowOf(application).getNextStartedService();
    }

    /** The app's core init task starts the services through ServiceSupportInitializer. */
    @Test
    public void appStartStartsNotifyAndDaemonServices() {
        shadowOf(application).clearStartedServices();
        ServiceSupportInitializer.init(application);

        // Order matters: the first queued start must be NotifyService and the second
        // DaemonService.
        assertEquals(NotifyService.class.getName(), nextStartedService().getComponent().getClassName());
        assertEquals(DaemonService.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void notifyServiceWatchesTheScreenAndKeepsItselfInFront() {
        shadowOf(application).clearStartedServices();
        shadowOf(application).clearStartedServices();
        ServiceController<NotifyService> controller = Robolectric.buildService(NotifyService.class).create();
        NotifyService service = controller.get();

        boolean screenWatched = false;
        // Any registered receiver whose filter has ACTION_SCREEN_OFF counts.
        for (ShadowApplication.Wrapper wrapper : shadowOf(application).getRegisteredReceivers()) {
            screenWatched |= wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF);
        }
        assertTrue(screenWatched);

        // A null intent is what a restarted sticky service receives; even so, the service must
        // return START_STICKY.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        Intent inner = nextStartedService();
        assertEquals(DaemonService.InnerService.class.getName(), inner.getComponent().getClassName());

        // The captured intent is passed to the inner service. Its start command is expected to put
        // the outer service in the foreground and then stop itself.
        ServiceController<NotifyService.InnerService> innerController = Robolectric.buildService(NotifyService.InnerService.class, inner).create().startCommand(0, 1);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(innerController.get()).isStoppedBySelf());

        // Ends the service's lifecycle after the checks.
        controller.destroy();
    }

    @Test
    public void daemonServiceStartsTheMessagingService() {
        shadowOf(application).clearStartedServices();
        shadowOf(application).clearStartedServices();
        DaemonService service = Robolectric.buildService(DaemonService.class).create().get();

        // An empty intent is enough to make the daemon start the messaging service.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));

        assertEquals(ImSocketService.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void screenOffShowsTheOnePixelScreen() {
        // Screen on must start no activity.
        new com.selnotro.atwork.services.receivers.ScreenKeepAliveReceiver().onReceive(application, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(application).getNextStartedActivity());

        // Screen off must start the keep-alive activity as the next started activity.
        new com.selnotro.atwork.services.receivers.ScreenKeepAliveReceiver().onReceive(application, new Intent(Intent.ACTION_SCREEN_OFF));

        assertEquals(KeepAliveActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }
}
