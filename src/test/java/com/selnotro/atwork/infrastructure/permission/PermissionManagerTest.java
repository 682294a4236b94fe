/*
 * Checks the permission manager's request flow under Robolectric. A permission that is already
 * granted reports to the callback at once. A permission that is missing goes to the activity as a
 * request, and it reports only when its result is handed back through onRequestPermissionsResult.
 * Results are matched to the pending request by its request code, and an answer repeated after the
 * first is not handled.
 */
package com.selnotro.atwork.infrastructure.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * Records each callback event in order; it starts empty in each test because JUnit makes a new
     * test instance for every test method.
     */
    private final List<String> heard = new ArrayList<>();

    /** Names the grant as onFallback, as the location requests do. */
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onFallback() {
            heard.add("granted");
        }

        @Override
        public void onPermissionDenied(String permission) {
            heard.add("denied " + permission);
        }
    };

    @Test
    public void permissionAlreadyThereIsGrantedAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric grants CAMERA to the application, so the request can be answered before
        // requestPermissions returns.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, callback);

        assertEquals("granted", heard.get(0));
        assertTrue(PermissionManager.getInstance().hasPermission(activity, Manifest.permission.CAMERA));
    }

    @Test
    public void userRefusalReachesTheCallbackOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, callback);
        // Without a grant the request goes to the activity and nothing is reported yet.
        assertTrue(heard.isEmpty());

        // Robolectric keeps the last request the activity made; its request code ties the answer
        // to the pending request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] refused = {PackageManager.PERMISSION_DENIED};
        // The first answer is handled, so the call returns true and the refusal reaches the
        // callback.
        assertTrue(PermissionManager.getInstance().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused));
        assertEquals("denied " + Manifest.permission.RECORD_AUDIO, heard.get(0));

        // The same answer again belongs to no request any more.
        assertFalse(PermissionManager.getInstance().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused));
        // Still one event: the repeated answer reached no callback.
        assertEquals(1, heard.size());
    }

    @Test
    public void anInterruptedRequestGrantsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, callback);

        // the system answers an interrupted request with empty arrays
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The empty arrays are expected to count as a refusal of the requested permission, so
        // CAMERA is reported denied though no result names it.
        assertTrue(PermissionManager.getInstance().onRequestPermissionsResult(requestCode, new String[0], new int[0]));
        assertEquals("denied " + Manifest.permission.CAMERA, heard.get(0));
    }
}
