/*
 * Checks that PermissionActivity asks for the microphone only when launched with openMicPermission
 * true, and that it finishes once the answer arrives.
 */
package com.dralador.basegpt.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dralador.supergpt.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Asking for the microphone permission (job 23). */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Before
    public void resetSharedState() {
        TestSupport.reset();
    }


    @Test
    public void theScreenAsksForTheMicrophoneAndClosesOnTheAnswer() {
        PermissionActivity screen = TestSupport.launch(PermissionActivity.class,
                new Intent(context(), PermissionActivity.class).putExtra("openMicPermission", true));
        // getLastRequestedPermission gives the screen's latest permission request, or null if it
        // made none.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
        assertFalse(screen.isFinishing());

        // Robolectric records the request without answering it, so the test grants the permission
        // and delivers the result to the screen itself.
        shadowOf(screen).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());

        // Launched without the extra, the screen requests nothing.
        screen = TestSupport.launch(PermissionActivity.class);
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }
}
