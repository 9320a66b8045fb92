package net.dalsalix.mc.ble;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;
import com.tapkey.mobile.utils.Observable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.dalsalix.mc.diagnostics.DiagnosticsHandler;
import net.dalsalix.mc.utils.Log;

/**
 * Workarounds for Bluetooth stacks that misbehave.
 */
public class BleWorkarounds {
    private static final String TAG = BleWorkarounds.class.getSimpleName();

    /**
     * How long a close may take before it counts as done.
     */
    static final long DISCONNECT_TIMEOUT_MS = 2000;

    /**
     * One shared daemon thread for all connections, so a pending timeout never keeps the JVM
     * alive.
     */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "BLE close timeout");
        t.setDaemon(true);
        return t;
    });

    /**
     * Some stacks never report the end of a connection they were asked to close (a disconnect
     * that does not come back). Over the returned connection, a close that has not completed
     * within {@link #DISCONNECT_TIMEOUT_MS} counts as done, and the event goes to diagnostics.
     */
    public static AsyncIoConnection applyDomWorkaround(AsyncIoConnection inner, DiagnosticsHandler diagnosticsHandler) {
        return new AsyncIoConnection() {
            @Override
            public Promise<Void> connectAsync(CancellationToken cancellationToken) {
                return inner.connectAsync(cancellationToken);
            }

            @Override
            public Promise<Void> closeAsync() {
                // Settled by whichever comes first, the inner close or the timeout; trySet makes
                // the later one a no-op.
                PromiseSource<Void> result = new PromiseSource<>();
                inner.closeAsync().continueOnUiWithAsyncResult(r -> {
                    try {
                        // get rethrows the inner close's failure, which is passed on.
                        result.trySetResult(r.get());
                    } catch (Exception e) {
                        result.trySetException(e);
                    }
                    return null;
                });
                // Not cancelled when the close completes early; the task then finds the result
                // settled and does nothing.
                timer.schedule(() -> {
                    // True only when the timeout won, so the warning and event are for real
                    // timeouts only.
                    if (result.trySetResult(null)) {
                        Log.w(TAG, "The BLE connection did not report its close in time.");
                        // The handler is optional.
                        if (diagnosticsHandler != null) {
                            diagnosticsHandler.logDiagnosticEvent("BleDisconnectTimedOut");
                        }
                    }
                }, DISCONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                return result.getPromise();
            }

            @Override
            public Promise<Void> writeAsync(byte[] data) {
                return inner.writeAsync(data);
            }

            @Override
            public int getMaxWriteSize() {
                return inner.getMaxWriteSize();
            }

            @Override
            public Observable<byte[]> getOnDataReceived() {
                return inner.getOnDataReceived();
            }

            @Override
            public Observable<Void> getOnConnectionLost() {
                return inner.getOnConnectionLost();
            }
        };
    }
}
