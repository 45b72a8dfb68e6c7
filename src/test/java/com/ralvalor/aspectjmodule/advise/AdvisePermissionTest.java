/*
 * Calls XdjaPermission-annotated takePhoto methods under Robolectric and uses each ran flag to
 * check whether the body executed. If a permission is missing, an Activity target is expected to
 * get one request with code 1 for the whole annotated list, and the body does not run. Once CAMERA
 * is granted, no request is expected; instead onRequestPermissionsResult receives that list
 * directly. Below API 23 the body runs. A plain ContextWrapper or an ordinary object never runs
 * it.
 */
package com.ralvalor.aspectjmodule.advise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.ralvalor.aspectjmodule.annotation.XdjaPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdvisePermissionTest {

    /**
     * This list must match the annotation on CameraActivity.takePhoto in content and order,
     * because the tests compare it element by element with the requested and reported arrays.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.CAMERA, "org.simalliance.openmobileapi.SMARTCARD"};

    /**
     * The callback stores its arguments so that a test can read what was passed back without any
     * permission dialog.
     */
    public static class CameraActivity extends Activity {
        boolean ran;
        int requestCode;
        String[] permissions;
        int[] grantResults;

        @XdjaPermission(permissions = {Manifest.permission.CAMERA,
                "org.simalliance.openmobileapi.SMARTCARD"})
        public void takePhoto() {
            ran = true;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }

    public static class PlainContext extends ContextWrapper {
        boolean ran;

        public PlainContext(Context base) {
            super(base);
        }

        @XdjaPermission(permissions = Manifest.permission.CAMERA)
        public void takePhoto() {
            ran = true;
        }
    }

    public static class Helper {
        boolean ran;

        @XdjaPermission(permissions = Manifest.permission.CAMERA)
        public void takePhoto() {
            ran = true;
        }
    }

    /**
     * setupActivity drives the activity to the resumed state. Because JUnit builds a new test
     * object for each test method, every test starts with a fresh activity and cleared fields.
     */
    private final CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);

    @Test
    public void missingPermissionRequestsTheWholeList() {
        activity.takePhoto();

        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(activity.ran);
    }

    @Test
    public void grantedPermissionsAreReportedWithoutAsking() {
        // Only CAMERA is granted, and it goes to the application rather than the activity. Both
        // entries are still expected back as 0, which is PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        activity.takePhoto();

        assertEquals(1, activity.requestCode);
        assertArrayEquals(PERMISSIONS, activity.permissions);
        assertArrayEquals(new int[] {0, 0}, activity.grantResults);
        // Null means this test sent no permission request at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.ran);
    }

    @Test
    public void belowApi23TheMethodRuns() {
        int sdk = Build.VERSION.SDK_INT;
        // LOLLIPOP_MR1 is 22, one below the API 23 threshold checked here. The finally block puts
        // back the real SDK_INT so later code in the run sees the right value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            activity.takePhoto();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        assertTrue(activity.ran);
    }

    @Test
    public void targetThatIsNotAnActivityDoesNotRun() {
        // PlainContext is a Context but not an Activity, and Helper is neither, so both cover
        // targets that are not activities.
        PlainContext context = new PlainContext(RuntimeEnvironment.getApplication());
        Helper helper = new Helper();

        context.takePhoto();
        helper.takePhoto();

        assertFalse(context.ran);
        assertFalse(helper.ran);
    }
}
