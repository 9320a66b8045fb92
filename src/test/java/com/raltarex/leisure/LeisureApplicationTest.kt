/*
 * Checks that starting the app leaves a periodic, persisted notification polling job pending. The
 * job must use any network and carry the service and interval that the application declares.
 * Closing the polling must then remove it.
 */
package com.raltarex.leisure

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

import net.dalsalix.mc.service.NotificationPollingJobService

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LeisureApplicationTest {
    @Test
    fun startingTheAppSchedulesTheNotificationPollingUntilClosed() {
        val app = RuntimeEnvironment.getApplication() as LeisureApplication
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        // No scheduling call is made here, so the job must already be pending from the
        // application's start.
        val job = scheduler.getPendingJob(LeisureApplication.NOTIFICATION_POLLING_JOB_ID)
        assertEquals(ComponentName(app, NotificationPollingJobService::class.java), job.service)
        assertTrue(job.isPeriodic)
        assertEquals(LeisureApplication.NOTIFICATION_POLLING_INTERVAL_MS.toLong(), job.intervalMillis)
        assertTrue(job.isPersisted)
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.networkType)

        // Closing the polling handle must cancel the job, so the scheduler then returns null for
        // its id.
        app.notificationPolling.close()
        assertNull(scheduler.getPendingJob(LeisureApplication.NOTIFICATION_POLLING_JOB_ID))
    }
}
