package com.raltarex.leisure

import android.app.Application
import android.content.pm.PackageManager

import com.tapkey.mobile.TapkeyAppContext
import com.tapkey.mobile.TapkeyServiceFactory

import java.io.Closeable

import net.dalsalix.mc.service.NotificationPollingJobService

/**
 * The app's Application: it makes the lock SDK's services, on the SDK server that the manifest's
 * [SDK_SERVER_URI] meta-data names, and schedules the SDK's notification polling.
 */
class LeisureApplication : Application(), TapkeyAppContext {
    private lateinit var serviceFactory: TapkeyServiceFactory

    /** Cancels the periodic notification polling when closed. */
    lateinit var notificationPolling: Closeable
        private set

    override fun onCreate() {
        super.onCreate()
        // The manifest must declare SDK_SERVER_URI as meta-data. With no meta-data at all, this
        // Bundle is null.
        val metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        serviceFactory = TapkeyServiceFactory(this, metaData.getString(SDK_SERVER_URI))
        // The returned Closeable is kept so the polling can be cancelled later.
        notificationPolling = NotificationPollingJobService.scheduleNotificationPulling(
            this, NOTIFICATION_POLLING_JOB_ID, NOTIFICATION_POLLING_INTERVAL_MS)
    }

    /**
     * The SDK reads its services from here. onCreate must have run first, or the lateinit field
     * throws.
     */
    override fun getTapkeyServiceFactory(): TapkeyServiceFactory = serviceFactory

    companion object {
        const val SDK_SERVER_URI = "com.raltarex.leisure.SDK_SERVER_URI"
        const val NOTIFICATION_POLLING_JOB_ID = 1
        // The shortest period Android allows a periodic job: 15 minutes.
        const val NOTIFICATION_POLLING_INTERVAL_MS = 15 * 60 * 1000
    }
}
