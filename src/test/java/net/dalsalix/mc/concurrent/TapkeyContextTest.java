/*
 * Tests TapkeyContext under Robolectric against a real Activity and its shadow. Permission checks
 * and requests either resolve or fail with Tapkey error codes, and activity results go to
 * listeners registered per request code. Each test gets a fresh activity and context from setUp.
 * Permission requests are read back through the shadow's last requested permission and answered by
 * calling onRequestPermissionResult directly, as the activity would.
 */
package net.dalsalix.mc.concurrent;

import static com.tapkey.mobile.concurrent.PromiseAwait.failure;
import static com.tapkey.mobile.concurrent.PromiseAwait.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.error.TkException;
import com.tapkey.mobile.utils.ObserverRegistration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TapkeyContextTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private Activity activity;
    private ShadowActivity shadowActivity;
    private TapkeyContext tapkeyContext;

    @Before
    public void setUp() {
        // setup() takes the activity through its create, start and resume steps, so it can start
        // activities and request permissions in the tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowActivity = shadowOf(activity);
        tapkeyContext = new TapkeyContext(activity);
    }

    /**
     * Makes shouldShowRequestPermissionRationale return true for that one permission on the shadow
     * package manager; any other permission keeps Robolectric's default.
     */
    private void showRationaleFor(String permission) {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
    }

    /**
     * Waits for the promise to fail and casts its error, so a failure that is not a TkException
     * surfaces as a ClassCastException.
     */
    private static TkException tkFailure(Promise<?> promise) {
        return (TkException) failure(promise);
    }

    @Test
    public void checkPermissionFailsWithRationaleOrRequestsAndResolves() throws Exception {
        // A granted permission first must not skip the rationale check of the next one.
        shadowActivity.grantPermissions(CAMERA);
        showRationaleFor(LOCATION);
        // With the last argument false, a permission that needs a rationale fails the whole check
        // before any request is made, which the null last request below confirms.
        TkException e = tkFailure(tapkeyContext.checkPermissionAsync(new String[]{CAMERA, LOCATION}, 7, false));
        assertEquals("ShowPermissionRationale", e.getErrorDescriptor().getCode());
        assertTrue(e.getMessage().contains(LOCATION));
        assertNull(shadowActivity.getLastRequestedPermission());

        // With true, the same permissions are requested instead of failing, and request code 8 is
        // passed through to the system request.
        Promise<Void> checked = tapkeyContext.checkPermissionAsync(new String[]{CAMERA, LOCATION}, 8, true);
        get(com.tapkey.mobile.concurrent.Async.delayAsync(10, com.tapkey.mobile.concurrent.CancellationTokens.None));
        ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
        assertEquals(8, request.requestCode);
        assertArrayEquals(new String[]{CAMERA, LOCATION}, request.requestedPermissions);
        // Answers as the activity would; with both permissions granted the promise resolves with
        // null.
        tapkeyContext.onRequestPermissionResult(8, request.requestedPermissions, new int[]{GRANTED, GRANTED});
        assertNull(get(checked));
    }

    @Test
    public void requestPermissionFailsWithRationaleDeniedOrCancelledCodes() {
        showRationaleFor(LOCATION);
        // The denied permission is read from the results, which may come in another order.
        Promise<Void> rationale = tapkeyContext.requestPermissionAsync(new String[]{CAMERA, LOCATION}, 3);
        // The results list LOCATION first, so looking up the denied permission by its position in
        // the requested array would pick CAMERA instead.
        tapkeyContext.onRequestPermissionResult(3, new String[]{LOCATION, CAMERA}, new int[]{DENIED, GRANTED});
        TkException e = tkFailure(rationale);
        assertEquals("ShowPermissionRationale", e.getErrorDescriptor().getCode());
        assertTrue(e.getMessage().contains(LOCATION));

        Promise<Void> denied = tapkeyContext.requestPermissionAsync(new String[]{CAMERA}, 4);
        // A result for another request code is ignored, so promise 4 stays pending until its own
        // result arrives.
        tapkeyContext.onRequestPermissionResult(99, new String[]{CAMERA}, new int[]{GRANTED});
        tapkeyContext.onRequestPermissionResult(4, new String[]{CAMERA}, new int[]{DENIED});
        assertEquals("PermissionDenied", tkFailure(denied).getErrorDescriptor().getCode());

        Promise<Void> cancelled = tapkeyContext.requestPermissionAsync(new String[]{CAMERA}, 5);
        // Empty arrays are what Android delivers when a permission request is interrupted; the
        // context maps them to GenericError, not PermissionDenied.
        tapkeyContext.onRequestPermissionResult(5, new String[0], new int[0]);
        assertEquals("GenericError", tkFailure(cancelled).getErrorDescriptor().getCode());
    }

    @Test
    public void activityResultsReachTheRegisteredListener() {
        Intent intent = new Intent("probe");
        // The start goes through the activity, and the shadow records it under the same request
        // code.
        tapkeyContext.startActivityForResult(intent, 5);
        assertEquals(5, shadowActivity.getNextStartedActivityForResult().requestCode);

        List<Object[]> received = new ArrayList<>();
        // A second listener for code 5 replaces this one, so "older" is never recorded.
        ObserverRegistration older = tapkeyContext.setOnActivityResultListener(5, (c, code, data) -> received.add(new Object[]{"older"}));
        ObserverRegistration registration = tapkeyContext.setOnActivityResultListener(5,
            (c, code, data) -> received.add(new Object[]{c, code, data}));
        // Closing a replaced registration leaves the newer listener in place.
        older.close();

        Intent data = new Intent("result");
        tapkeyContext.onActivityResult(5, Activity.RESULT_OK, data);
        // Code 6 has no listener, so only one call is recorded; the listener receives the context
        // itself, the result code and the same Intent.
        tapkeyContext.onActivityResult(6, Activity.RESULT_OK, data);
        assertEquals(1, received.size());
        assertSame(tapkeyContext, received.get(0)[0]);
        assertEquals(Activity.RESULT_OK, received.get(0)[1]);
        assertSame(data, received.get(0)[2]);

        // Closing the current registration removes the listener, so a later result for code 5
        // reaches nobody.
        registration.close();
        tapkeyContext.onActivityResult(5, Activity.RESULT_OK, data);
        assertEquals(1, received.size());
    }
}
