package net.dalsalix.mc.utils;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.CancellationTokenSource;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.Promise;

import net.dalsalix.mc.nfc.AsyncDataConnection;

/**
 * Decorators of connections to a lock.
 */
public class LockConnectionUtils {
    private static final String TAG = LockConnectionUtils.class.getSimpleName();

    /**
     * A lock ends a connection that stays quiet for long; this is well within its patience.
     */
    static final long KEEP_ALIVE_INTERVAL_MS = 2000;

    private LockConnectionUtils() {
    }

    /**
     * Keeps a TLCP connection to a lock open while the phone has nothing to say: once the
     * connection has been quiet for {@link #KEEP_ALIVE_INTERVAL_MS}, with no answer awaited, an
     * empty message goes to the lock, and the lock's answer to it (its hello) is dropped. The
     * calls are meant to come from one thread, as they do after switchScheduler.
     */
    public static AsyncDataConnection applyTlcpKeepAlive(AsyncDataConnection inner) {
        return new AsyncDataConnection() {
            private boolean connected;
            private boolean awaitingAnswer;
            private CancellationTokenSource timer;
            // The last keep-alive exchange. Every transmit and receive chains behind it, so the
            // lock's answer to a keep-alive is read there and not by the caller.
            private Promise<Void> keepAlive = Async.first();

            private void stopTimer() {
                if (timer != null) {
                    timer.requestCancellation();
                    timer = null;
                }
            }

            private void startTimer() {
                stopTimer();
                // No keep-alive is sent before connect, after close, or while the caller waits for
                // an answer.
                if (!connected || awaitingAnswer) {
                    return;
                }
                CancellationTokenSource t = new CancellationTokenSource();
                timer = t;
                Async.delayAsync(KEEP_ALIVE_INTERVAL_MS, t.getToken()).continueOnUi(v -> {
                    // Only the latest timer sends; a stale one that still completes does nothing.
                    if (timer == t) {
                        timer = null;
                        sendKeepAlive();
                    }
                    return null;
                });
            }

            private void sendKeepAlive() {
                Log.d(TAG, "Sending keep-alive.");
                // Failures are logged and swallowed, so a failed keep-alive does not fail the
                // calls chained on it. The timer restarts either way.
                keepAlive = inner.transmitAsync(new byte[0], CancellationTokens.None)
                        .continueAsyncOnUi(v -> inner.receiveAsync(CancellationTokens.None))
                        .asVoid()
                        .catchOnUi(e -> {
                            Log.i(TAG, "Keep-alive failed.", e);
                            return null;
                        })
                        .finallyOnUi(this::startTimer);
            }

            @Override
            public Promise<Void> connectAsync(CancellationToken cancellationToken) {
                return inner.connectAsync(cancellationToken).continueOnUi(v -> {
                    connected = true;
                    startTimer();
                    return null;
                });
            }

            @Override
            public Promise<Void> transmitAsync(byte[] data, CancellationToken cancellationToken) {
                stopTimer();
                // Set before the send, so no keep-alive starts until receiveAsync settles.
                awaitingAnswer = true;
                return keepAlive.continueAsyncOnUi(v -> inner.transmitAsync(data, cancellationToken));
            }

            @Override
            public Promise<byte[]> receiveAsync(CancellationToken cancellationToken) {
                stopTimer();
                return keepAlive.continueAsyncOnUi(v -> inner.receiveAsync(cancellationToken))
                        .finallyOnUi(() -> {
                            awaitingAnswer = false;
                            startTimer();
                        });
            }

            @Override
            public Promise<Void> closeAsync() {
                // Cleared first, so a timer or keep-alive finishing now does not start a new
                // timer.
                connected = false;
                stopTimer();
                return inner.closeAsync();
            }
        };
    }
}
