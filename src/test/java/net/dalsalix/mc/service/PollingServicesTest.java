/*
 * Exercises NotificationPollingJobService, PollingSchedulerService and the notification manager's
 * poll under Robolectric. StandInSdkServer serves a JSON data file on the port named by the app's
 * SDK_SERVER_URI metadata. setUp writes that file and stores user u1 with mobile m1, so each poll
 * is made for m1. Tests then check the effects: stored keys and grants, notifications removed from
 * the file, the job's finish and reschedule flags, and log lines. runUntil drives the asynchronous
 * work by idling the main looper until a condition holds or 5 s pass.
 */
package net.dalsalix.mc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.raltarex.leisure.LeisureApplication;
import com.tapkey.mobile.TapkeyAppContext;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.PromiseAwait;
import com.tapkey.mobile.manager.NotificationManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.dalsalix.mc.dao.StorageManager;
import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.rest.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandInSdkServer;

/** The two polling services, on the app's service factory and the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PollingServicesTest {
    /**
     * Single quotes keep the JSON readable; setUp turns them into double quotes before writing.
     * n1, n3 and n4 belong to m1 and touch key k2 at AAEC, grant g1 and key k1 at AAED; n2 belongs
     * to m2 and must survive a poll for m1.
     */
    private static final String DATA = "{'keys': [{'mobileId': 'm1', 'lockId': 'AAEC', 'key': {'id': 'k2', 'lockId': 'AAEC'}}],"
            + " 'grants': [{'userId': 'u1', 'grantId': 'g1', 'grant': {'id': 'g1'}}],"
            + " 'notifications': [{'mobileId': 'm1', 'notification': {'id': 'n1', 'type': 'KeyChanged', 'lockId': 'AAEC'}},"
            + " {'mobileId': 'm1', 'notification': {'id': 'n3', 'type': 'GrantChanged', 'grantId': 'g1'}},"
            + " {'mobileId': 'm1', 'notification': {'id': 'n4', 'type': 'KeyDeleted', 'lockId': 'AAED', 'keyId': 'k1'}},"
            + " {'mobileId': 'm2', 'notification': {'id': 'n2', 'type': 'KeyChanged', 'lockId': 'AAEC'}}]}";

    /**
     * Each test gets its own data file, so notifications the server removes in one test are
     * present again in the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private File data;
    private StandInSdkServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        data = folder.newFile("server.json");
        Files.write(data.toPath(), DATA.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // Storing u1 with mobileId m1 is what makes the polls fetch m1's notifications.
        new StorageManager(app).getUserStore().put("", "u1",
                GsonUtils.getInstance().fromJson("{\"id\": \"u1\", \"mobileId\": \"m1\"}", InternalUser.class));
    }

    @After
    public void tearDown() {
        // aFailingPollIsLoggedByBothServices never starts a server, so server can be null here.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves the data file at the address the app's setting names. */
    private void startServer() throws Exception {
        // The port comes from the manifest metadata, so the server listens exactly where the app's
        // service factory sends its requests.
        String uri = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString(LeisureApplication.SDK_SERVER_URI);
        server = new StandInSdkServer(data);
        server.start(Uri.parse(uri).getPort());
    }

    private String dataText() throws Exception {
        // The file is read anew on each call because the server rewrites it when notifications are
        // deleted.
        return new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
    }

    private static void runUntil(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // Idling the main looper runs anything posted to the main thread between checks;
            // without it, callbacks delivered there would never run and the condition could not
            // change.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // A short sleep gives the server and network threads time to progress between checks.
            Thread.sleep(2);
        }
    }

    private static boolean logged(String tag, String message) {
        // Only an exact match of the message text counts.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void jobPollsHandlesAndDeletesTheNotificationThenFinishes() throws Exception {
        startServer();
        NotificationPollingJobService service = Robolectric.setupService(NotificationPollingJobService.class);
        ShadowJobService job = shadowOf(service);

        // true tells the job framework the work goes on asynchronously; the job later signals
        // completion itself, which runUntil waits for.
        assertTrue(service.onStartJob(null));
        runUntil(job::getIsJobFinished);

        // A successful poll finishes without asking to be rescheduled.
        assertFalse(job.getIsRescheduleNeeded());
        // Handling KeyChanged n1 stored key k2 under m1 and AAEC.
        CryptArtifacts key = new StorageManager(app).getCryptArtifactsStore().get("m1", "AAEC");
        assertEquals("k2", key.getId());
        assertTrue(new StorageManager(app).getGrantStore().get("u1", "g1") != null);
        // Handled notifications are deleted on the server, so their ids vanish from the data file.
        assertFalse(dataText().contains("\"n1\""));
        assertFalse(dataText().contains("\"n3\""));
        // Another mobile's notification stays.
        assertTrue(dataText().contains("\"n2\""));
    }

    @Test
    public void pollResolvesToWhetherThereWereNotifications() throws Exception {
        startServer();
        NotificationManager notificationManager = ((TapkeyAppContext) app).getTapkeyServiceFactory().getNotificationManager();
        // Key k1 is stored first so that handling KeyDeleted n4 has something to remove.
        new StorageManager(app).getCryptArtifactsStore().put("m1", "AAED",
                GsonUtils.getInstance().fromJson("{\"id\": \"k1\"}", CryptArtifacts.class));

        // The first poll finds m1's notifications and resolves true; the second finds none left
        // for m1 and resolves false, even though n2 is still there for m2.
        assertTrue(PromiseAwait.get(notificationManager.pollForNotificationsAsync(CancellationTokens.None)));
        assertNull(new StorageManager(app).getCryptArtifactsStore().get("m1", "AAED"));
        assertFalse(PromiseAwait.get(notificationManager.pollForNotificationsAsync(CancellationTokens.None)));
    }

    @Test
    public void stoppingTheJobCancelsThePoll() throws Exception {
        startServer();
        NotificationPollingJobService service = Robolectric.setupService(NotificationPollingJobService.class);
        ShadowJobService job = shadowOf(service);

        service.onStartJob(null);
        // The stop returns false, yet the cancelled poll still ends with the job finishing and
        // asking for a reschedule.
        assertFalse(service.onStopJob(null));
        runUntil(job::getIsJobFinished);

        assertTrue(job.getIsRescheduleNeeded());
        // n1 is still on the server, so the cancelled poll did not delete it.
        assertTrue(dataText().contains("\"n1\""));
        assertTrue(logged("NotificationPollingJobService", "Couldn't poll for notifications."));
    }

    @Test
    public void pollingServicePollsOnceAndLogsItsEvent() throws Exception {
        startServer();
        // flags 0 and startId 1; the diagnostics event is checked right away, with no waiting, so
        // it is logged while the command starts.
        Robolectric.buildService(PollingSchedulerService.class).create().startCommand(0, 1);

        assertTrue(logged("Diagnostics", "PollingSchedulerCommandStarted"));
        runUntil(() -> {
            try {
                // BooleanSupplier cannot throw checked exceptions, so a read failure is rethrown
                // unchecked.
                return !dataText().contains("\"n1\"");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aFailingPollIsLoggedByBothServices() throws Exception {
        // No server: the poll can't reach it.
        NotificationPollingJobService service = Robolectric.setupService(NotificationPollingJobService.class);
        ShadowJobService job = shadowOf(service);
        service.onStartJob(null);
        runUntil(job::getIsJobFinished);
        // With no server the poll fails, and the job finishes asking to be rescheduled.
        assertTrue(job.getIsRescheduleNeeded());
        assertTrue(logged("NotificationPollingJobService", "Couldn't poll for notifications."));

        Robolectric.buildService(PollingSchedulerService.class).create().startCommand(0, 1);
        // The scheduler service logs under its own tag, and only later, so the check waits in
        // runUntil.
        runUntil(() -> logged("PollingSchedulerService", "Couldn't poll for notifications."));
    }
}
