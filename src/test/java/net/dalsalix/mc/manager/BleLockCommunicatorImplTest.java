/*
 * Tests BleLockCommunicatorImpl over Robolectric's Bluetooth shadows against a lock GATT server
 * that each test configures and serves at a fixed address. Each test starts a command with
 * executeCommandAsync, then runs the main looper through settle or waitFor until the promise
 * completes. The tests check the session built from the lock's hello and that commands run one at
 * a time. They also cover retries with growing delays, lock id mismatches, bad addresses, and
 * cancellation or timeout closing the connection.
 */
package net.dalsalix.mc.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tapkey.mobile.ble.TapkeyBleGattServiceConfigProvider;
import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.AsyncException;
import com.tapkey.mobile.concurrent.AsyncResult;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.CancellationTokenSource;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.dalsalix.mc.ble.AndroidBluetoothStack;
import net.dalsalix.mc.time.ServerClock;
import net.dalsalix.mc.tlcp.manager.Session;
import net.dalsalix.mc.tlcp.model.PublicState;
import net.dalsalix.mc.utils.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.lock.StandInLockGatt;

@RunWith(RobolectricTestRunner.class)
public class BleLockCommunicatorImplTest {
    /**
     * The address the lock is served under; other addresses have no lock behind them.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    /**
     * The id the lock reports in its hello; callers pass it Base64-encoded as the id they expect.
     */
    private static final byte[] LOCK_ID = {0x4C, 0x6F, 0x63, 0x6B, 0x2D, 0x31};

    private StandInLockGatt lock;
    private BleLockCommunicatorImpl communicator;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        // The permission is granted and the adapter enabled before any command, so the stack may
        // connect.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        lock = new StandInLockGatt(ADDRESS, LOCK_ID);
        // The session's public state reports this version, and the second command in the first
        // test returns it.
        lock.setProtocolVersion(8);
        lock.serve();
        communicator = new BleLockCommunicatorImpl(new ServerClock(), new AndroidBluetoothStack(application),
                new TapkeyBleGattServiceConfigProvider(), null);
    }

    /** Runs the main looper until the promise settled. */
    static <T> AsyncResult<T> settle(Promise<T> promise, long timeoutMs) {
        // The continuation runs on the UI thread, which Robolectric's main looper only advances
        // when idled; waitFor does that idling.
        AtomicReference<AsyncResult<T>> outcome = new AtomicReference<>();
        promise.continueOnUiWithAsyncResult(r -> {
            outcome.set(r);
            return null;
        });
        waitFor(() -> outcome.get() != null, timeoutMs);
        return outcome.get();
    }

    /**
     * Idles the main looper, checks the condition and sleeps 2 ms between checks so other threads
     * can progress, and fails the test once the deadline passes.
     */
    static void waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * get rethrows a failed result as AsyncException, and the exception it was created from is
     * returned so tests can check its type.
     */
    private static Exception failure(Promise<?> promise, long timeoutMs) {
        try {
            settle(promise, timeoutMs).get();
        } catch (AsyncException e) {
            return e.getSyncSrcException();
        }
        throw new AssertionError("promise succeeded");
    }

    @Test
    public void runsCommandsOneAtATimeWithTheSessionFromTheHello() throws Exception {
        PromiseSource<String> firstCommand = new PromiseSource<>();
        AtomicReference<Session> firstSession = new AtomicReference<>();
        AtomicBoolean secondRan = new AtomicBoolean();

        Promise<String> first = communicator.executeCommandAsync(ADDRESS, Base64.encodeToString(LOCK_ID), tlcp -> {
            firstSession.set(tlcp.getSession());
            return firstCommand.getPromise();
        }, CancellationTokens.None);
        // With null as the expected id, the second command runs against whichever lock answers at
        // the address.
        Promise<Integer> second = communicator.executeCommandAsync(ADDRESS, null, tlcp -> {
            secondRan.set(true);
            return Async.PromiseFromResult(tlcp.getSession().getPublicState().getProtocolVersion());
        }, CancellationTokens.None);

        waitFor(() -> firstSession.get() != null, 5000);
        PublicState state = firstSession.get().getPublicState();
        assertEquals(Base64.encodeToString(LOCK_ID), Base64.encodeToString(state.getId()));
        assertEquals(8, state.getProtocolVersion());
        assertEquals(0, state.getLockMode());
        assertTrue(firstSession.get().isBiDirectional());
        assertFalse(firstSession.get().isHasMoreCompletedPushRecords());
        assertEquals(16, firstSession.get().getSessionNonce().getNonce().length);

        // The second call waits while the first one runs.
        long until = System.currentTimeMillis() + 600;
        // Waits 600 ms with the looper running; the second command must not have started while the
        // first is still pending.
        waitFor(() -> System.currentTimeMillis() > until, 5000);
        assertFalse(secondRan.get());

        // Completing the first command lets the second run, and it returns the protocol version
        // from its own session.
        firstCommand.trySetResult("opened");
        assertEquals("opened", settle(first, 5000).get());
        assertEquals(Integer.valueOf(8), settle(second, 5000).get());
        List<BluetoothGatt> connections = lock.getConnections();
        // Each command makes its own connection, and the first one is closed once its command is
        // done.
        assertEquals(2, connections.size());
        assertTrue(shadowOf(connections.get(0)).isClosed());
    }

    @Test
    public void aLockWithAnotherIdGivesNullAndTheCommandIsNotRun() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        // The lock reports another id, so the command is skipped and the promise resolves to null
        // instead of failing.
        Promise<String> result = communicator.executeCommandAsync(ADDRESS, Base64.encodeToString(new byte[]{1, 2, 3}), tlcp -> {
            ran.set(true);
            return Async.PromiseFromResult("opened");
        }, CancellationTokens.None);

        assertNull(settle(result, 5000).get());
        assertFalse(ran.get());
    }

    @Test
    public void aLockThatDoesNotAnswerIsTriedFourTimesWithGrowingDelays() {
        // The lock stops answering, so every connection attempt fails.
        lock.setAnswering(false);

        Promise<String> result = communicator.executeCommandAsync(ADDRESS, null,
                tlcp -> Async.PromiseFromResult("opened"), CancellationTokens.None);
        // Timing starts at the first connection, so setup time is not counted.
        waitFor(() -> !lock.getConnections().isEmpty(), 5000);
        long start = System.currentTimeMillis();
        Exception e = failure(result, 10000);

        assertTrue(e instanceof IOException);
        assertTrue(e.getMessage(), e.getMessage().contains("133"));
        // Four connections: the first attempt and three retries.
        assertEquals(4, lock.getConnections().size());
        // 250 + 500 + 1000 ms between the attempts.
        long elapsed = System.currentTimeMillis() - start;
        // 1750 ms is the sum of the three delays, and the 3000 ms bound leaves room for the
        // attempts themselves.
        assertTrue("took " + elapsed, elapsed >= 1750 && elapsed < 3000);
    }

    @Test
    public void anAddressWithoutALockFails() {
        // A malformed address throws at call time, while an empty one is reported through the
        // failed promise.
        assertThrows(IllegalStateException.class, () -> communicator.executeCommandAsync("no address", null,
                tlcp -> Async.PromiseFromResult("opened"), CancellationTokens.None));

        Exception e = failure(communicator.executeCommandAsync("", null,
                tlcp -> Async.PromiseFromResult("opened"), CancellationTokens.None), 5000);
        assertTrue(e instanceof IllegalStateException);
    }

    @Test
    public void aCancelledCallIsClosed() {
        CancellationTokenSource cts = new CancellationTokenSource();
        AtomicBoolean running = new AtomicBoolean();
        // The command waits for an answer the lock never gives, and does not watch the token.
        Promise<byte[]> result = communicator.executeCommandAsync(ADDRESS, null, tlcp -> {
            running.set(true);
            return tlcp.exchangeAsync(new byte[]{1}, CancellationTokens.None);
        }, cts.getToken());
        waitFor(running::get, 5000);

        // Cancelling must close the connection and fail the promise with an IOException.
        cts.requestCancellation();

        Exception e = failure(result, 10000);
        assertTrue(e instanceof IOException);
        assertTrue(shadowOf(lock.getConnections().get(0)).isClosed());
    }

    @Test
    public void aCallTimedOutByItsTokenIsCancelledAndClosed() {
        // The same token times out the exchange and is given to the call, so here the failure is a
        // CancellationException.
        CancellationToken timeout = CancellationTokens.fromTimeout(1500);
        // The command waits for an answer that the lock holds past the timeout.
        Promise<byte[]> result = communicator.executeCommandAsync(ADDRESS, null,
                tlcp -> tlcp.exchangeAsync(new byte[]{1}, timeout), timeout);

        Exception e = failure(result, 5000);
        assertTrue(String.valueOf(e), e instanceof CancellationException);
        assertTrue(shadowOf(lock.getConnections().get(0)).isClosed());
    }
}
