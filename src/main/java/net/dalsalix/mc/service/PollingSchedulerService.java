/*
 * Runs one notification poll each time the service is started, using the notification manager from
 * the application's Tapkey service factory. The poll cannot be cancelled, and its outcome is only
 * logged. Every path returns the value from super.onStartCommand, including a missing factory or
 * manager and any caught exception, so the base Service decides the restart behaviour. Binding is
 * not supported.
 */
package net.dalsalix.mc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tapkey.mobile.TapkeyAppContext;
import com.tapkey.mobile.TapkeyServiceFactory;
import com.tapkey.mobile.concurrent.AsyncResult;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.manager.NotificationManager;

import net.dalsalix.mc.diagnostics.DiagnosticsHandler;
import net.dalsalix.mc.utils.Log;

/**
 * Service made to poll for new notifications from the backend.
 */
public class PollingSchedulerService extends Service {

    /**
     * Contains the name of the class.
     */
    private static final String TAG = PollingSchedulerService.class.getSimpleName();

    /**
     * Gets the tapkey service factory from the application.
     */
    private TapkeyServiceFactory getServiceFactory() {
        // The cast needs the Application class to implement TapkeyAppContext; if it doesn't, the
        // exception reaches onStartCommand's catch and is only logged.
        TapkeyAppContext tapkeyAppContext = (TapkeyAppContext) this.getApplication();
        if (tapkeyAppContext == null) {
            return null;
        }

        return tapkeyAppContext.getTapkeyServiceFactory();
    }

    ///region Lifecycle

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Captured first so that every early return hands the base class's restart mode back to
        // the system.
        int result = super.onStartCommand(intent, flags, startId);

        try {
            TapkeyServiceFactory tapkeyServiceFactory = this.getServiceFactory();
            if (tapkeyServiceFactory == null) {
                Log.w(TAG, "Couldn't get Tapkey service factory.");
                return result;
            }


            DiagnosticsHandler diagnosticsHandler = tapkeyServiceFactory.getDiagnosticsHandler();
            if (diagnosticsHandler != null) {
                diagnosticsHandler.logDiagnosticEvent("PollingSchedulerCommandStarted");
            }

            NotificationManager notificationManager = tapkeyServiceFactory.getNotificationManager();
            if (notificationManager == null) {
                // A missing manager ends the command quietly, with no log entry, unlike a missing
                // factory.
                return result;
            }

            Log.i(TAG, "Polling for notifications");

            // CancellationTokens.None means nothing in this service can stop the poll once it has
            // started.
            AsyncResult<Boolean> booleanAsyncResult =
                    notificationManager.pollForNotificationsAsync(CancellationTokens.None);

            booleanAsyncResult.continueOnUiWithAsyncResult(future -> {
                try {
                    // get rethrows any failure of the poll, so this catch is the only place where
                    // that failure is seen.
                    future.get();
                } catch (Exception e) {
                    Log.e(TAG, "Couldn't poll for notifications.", e);
                }

                return null;
            });

        } catch (Exception exception) {
            Log.e(TAG, "Error while polling for notifications.", exception);
        }

        return result;
    }

    ///endregion
}
