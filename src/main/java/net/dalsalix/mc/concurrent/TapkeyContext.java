/*
 * Wraps an Activity to route permission and activity results to listeners keyed by request code,
 * and offers promise-based permission requests. The host must forward its activity-result and
 * permission-result callbacks to onActivityResult and onRequestPermissionResult, otherwise no
 * listener or promise is ever completed. Each request code maps to at most one listener per
 * SparseArray, so registering again for the same code replaces the earlier listener.
 * checkPermissionAsync scans for a needed rationale before delegating to requestPermissionAsync,
 * which registers a listener and then issues the system request.
 */
package net.dalsalix.mc.concurrent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;
import com.tapkey.mobile.error.TkException;
import com.tapkey.mobile.model.TkErrorDescriptor;
import com.tapkey.mobile.utils.ObserverRegistration;

import net.dalsalix.mc.utils.Holder;

public class TapkeyContext {

    private Activity context;

    private SparseArray<ActivityResultListener> activityResultListeners = new SparseArray<>();
    private SparseArray<PermissionResultListener> permissionResultListeners = new SparseArray<>();


    public interface ActivityResultListener {
        void onActivityResult(TapkeyContext context, int resultCode, Intent data);
    }

    public interface PermissionResultListener {
        void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public Activity getContext() {
        return context;
    }

    public TapkeyContext(Activity context) {
        this.context = context;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
            == PackageManager.PERMISSION_GRANTED;
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(
            context,
            permissions,
            requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        context.startActivityForResult(intent, requestCode);
    }

    public ObserverRegistration setOnActivityResultListener(
        int requestCode,
        ActivityResultListener listener
    ) {
        // put replaces any listener already stored under this request code.
        activityResultListeners.put(requestCode, listener);

        // The registration removes the entry only while it still holds this listener. Closing a
        // stale registration therefore leaves a newer listener for the same code in place.
        return () -> {
            ActivityResultListener currentListener = activityResultListeners.get(requestCode);
            if (currentListener == listener) {
                activityResultListeners.remove(requestCode);
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no listener registered, the result is silently dropped.
        ActivityResultListener activityResultListener = activityResultListeners.get(requestCode);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(this, resultCode, data);
        }
    }

    /**
     * No registration handle is returned. The entry stays until replaced, or until
     * requestPermissionAsync's listener removes itself.
     */
    public void setOnPermissionResultListener(int requestCode, PermissionResultListener listener) {
        permissionResultListeners.put(requestCode, listener);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultListener listener = permissionResultListeners.get(requestCode);

        if (listener != null) {
            listener.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Checks each permission that is not granted yet for a rationale to show, then requests them
     * all.
     */
    public Promise<Void> checkPermissionAsync(String[] permissions, int requestCode, boolean ignoreRationale) {
        return Async.first(() -> {

            String showRationalePermission = null;

            // Granted permissions are skipped. The scan stops at the first ungranted permission
            // that needs a rationale, unless ignoreRationale is set. Ungranted permissions without
            // a rationale do not stop it.
            for (String permission : permissions) {
                if (hasPermission(permission)) {
                    continue;
                } else if (!ignoreRationale
                    && shouldShowRequestPermissionRationale(permission)) {
                    showRationalePermission = permission;
                    break;
                }
            }

            // For example, with A granted and B ungranted without a rationale, nothing is found.
            // The step completes, and the continuation requests both A and B.
            if (showRationalePermission == null)
                return;

            final TkErrorDescriptor tkErrorDesc = new TkErrorDescriptor(
                "ShowPermissionRationale",
                "has to inform user about needed permission " + showRationalePermission,
                null);
            // Throwing here fails the first step with a ShowPermissionRationale error naming the
            // permission.
            throw new TkException(tkErrorDesc);
        })
            .continueAsyncOnUi(ignore -> requestPermissionAsync(permissions, requestCode));
    }

    public Promise<Void> requestPermissionAsync(final String[] permissions, final int requestCode) {
        PromiseSource<Void> promiseSource = new PromiseSource<>();

        // The Holder lets the lambda compare itself against the stored listener, since a lambda
        // cannot reference its own variable.
        Holder<PermissionResultListener> permissionResultListener = new Holder<>();

        permissionResultListener.value = (rqCode, rsPermissions, grantResults) -> {

            // Ignores results delivered for another code, for example if this listener is invoked
            // directly.
            if (requestCode != rqCode) {
                return;
            }

            // The listener removes itself only if no later request with the same code has replaced
            // it. It is therefore one-shot.
            PermissionResultListener currentListener =
                permissionResultListeners.get(requestCode);
            if (currentListener == permissionResultListener.value) {
                permissionResultListeners.remove(requestCode);
            }

            try {
                // An empty grantResults array is treated as a cancelled request.
                if (grantResults.length == 0) {
                    // User cancelled permission request
                    promiseSource.trySetException(
                        new TkException(
                            new TkErrorDescriptor(
                                "GenericError",
                                "Request permission was canceled",
                                null)));
                } else {
                    // Only the first denied permission is reported.
                    for (int index = 0; index < rsPermissions.length; ++index) {

                        // Only the first non-granted entry is examined, and the return below ends
                        // the loop. For example, with {GRANTED, DENIED} the check lands on index
                        // 1: a rationale gives ShowPermissionRationale, otherwise
                        // PermissionDenied.
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            continue;
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                            context,
                            rsPermissions[index]))
                        {
                            TkErrorDescriptor tkErrorDesc =
                                new TkErrorDescriptor(
                                    "ShowPermissionRationale",
                                    "has to inform user about needed permission "
                                        + rsPermissions[index],
                                    null);
                            promiseSource.trySetException(new TkException(tkErrorDesc));
                        } else {
                            TkErrorDescriptor tkErrorDesc =
                                new TkErrorDescriptor(
                                    "PermissionDenied",
                                    "user denied requested permission",
                                    null);
                            promiseSource.trySetException(new TkException(tkErrorDesc));
                        }
                        return;
                    }
                    // Reached only when every returned entry is granted.
                    promiseSource.trySetResult(null);
                }
            } catch (Exception ex) {
                // Any exception raised while evaluating the results fails the promise instead of
                // escaping into the activity callback.
                promiseSource.trySetException(ex);
            }
        };
        // The listener is stored before the system request is issued, so a result delivered right
        // away still finds it.
        permissionResultListeners.put(requestCode, permissionResultListener.value);
        requestPermissions(permissions, requestCode);

        return promiseSource.getPromise();
    }
}
