/*
 * Schedules a persisted, periodic Android job and, each time it runs, gets the notification
 * manager from the app's Tapkey service factory and polls for notifications.
 * scheduleNotificationPulling registers the job under the caller's id and returns a Closeable that
 * cancels that same id. onStartJob starts the poll and reports the job finished from the result
 * callback. onStopJob cancels the running poll through the cancellation token source that
 * onStartJob stores in the shared field.
 */
package net.dalsalix.mc.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.tapkey.mobile.TapkeyAppContext;
import com.tapkey.mobile.TapkeyServiceFactory;
import com.tapkey.mobile.concurrent.AsyncResult;
import com.tapkey.mobile.concurrent.CancellationTokenSource;
import com.tapkey.mobile.manager.NotificationManager;

import java.io.Closeable;

import net.dalsalix.mc.diagnostics.DiagnosticsHandler;

/**
 * Job service that periodically polls for notifications
 */
public class NotificationPollingJobService extends JobService {

    private static final String TAG = NotificationPollingJobService.class.getSimpleName();

    /**
     * Set when a poll starts, cleared in the completion callback and read by onStopJob, so it is
     * null whenever no poll is running.
     */
    private CancellationTokenSource cancellationTokenSource;

    private TapkeyServiceFactory getServiceFactory() {
        // The cast needs the Application class to implement TapkeyAppContext; otherwise it throws,
        // and onStartJob's catch finishes the job with a reschedule.
        TapkeyAppContext tapkeyAppContext = (TapkeyAppContext) getApplication();
        if (tapkeyAppContext == null) {
            return null;
        }

        return tapkeyAppContext.getTapkeyServiceFactory();
    }

    /**
     * Returns a no-op Closeable when the scheduler service is missing, so callers can always close
     * the result. Scheduling again with the same jobId replaces the earlier job.
     */
    public static Closeable scheduleNotificationPulling(Context context, int jobId, int intervalMillis) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            Log.e(TAG, "System does not support JobScheduler");
            return () -> {};
        }

        jobScheduler.schedule(new JobInfo.Builder(
                jobId,
                new ComponentName(context, NotificationPollingJobService.class))
                    .setPeriodic(intervalMillis)
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build());

        return () -> jobScheduler.cancel(jobId);
    }


    @Override
    public boolean onStartJob(JobParameters parameters) {
        try {
            TapkeyServiceFactory serviceFactory = getServiceFactory();
            if (serviceFactory == null) {
                Log.w(TAG, "Couldn't get Tapkey service factory.");
                // Passing true to jobFinished asks the scheduler to retry this run later, since
                // the factory may not be ready yet.
                jobFinished(parameters, true);
                return false;
            }

            NotificationManager notificationManager = serviceFactory.getNotificationManager();
            if (notificationManager == null) {
                Log.w(TAG, "Couldn't get NotificationManager ");
                jobFinished(parameters, true);
                return false;
            }

            Log.i(TAG, "Polling for notifications");

            DiagnosticsHandler diagnosticsHandler = serviceFactory.getDiagnosticsHandler();
            if (diagnosticsHandler != null) {
                diagnosticsHandler.logDiagnosticEvent("PollingSchedulerCommandStarted");
            }

            cancellationTokenSource = new CancellationTokenSource();

            AsyncResult<Boolean> booleanAsyncResult =
                    notificationManager.pollForNotificationsAsync(cancellationTokenSource.getToken());

            booleanAsyncResult

                    .continueOnUiWithAsyncResult(future -> {
                        cancellationTokenSource = null;
                        try {
                            // get rethrows any failure of the poll, and that failure decides
                            // between finishing normally and asking for a retry.
                            future.get();
                            jobFinished(parameters, false);
                        } catch (Exception e) {
                            Log.e(TAG, "Couldn't poll for notifications.", e);
                            jobFinished(parameters, true);
                        }

                        return null;
                    })

                    .conclude();

            // Returning true tells the scheduler that work is still running, so the job stays
            // active until the callback above calls jobFinished.
            return true;

        } catch (Exception e) {
            Log.e(TAG, "Error while polling for notifications.", e);
            jobFinished(parameters, true);
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        CancellationTokenSource cancellationTokenSource = this.cancellationTokenSource;
        if (cancellationTokenSource != null) {
            // Cancels the poll that is in flight. Returning false asks the scheduler not to
            // reschedule this stopped run.
            cancellationTokenSource.requestCancellation("polling job stopped");
        }
        return false;
    }
}
