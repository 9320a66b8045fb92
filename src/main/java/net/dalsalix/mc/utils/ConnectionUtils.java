/*
 * Wraps an AsyncDataConnection in decorators, each returning a new object that forwards to the
 * inner connection. One logs every call, one moves every call onto a given scheduler, and one
 * turns the transmit-then-receive pair into a single message exchange. The first two take and
 * return an AsyncDataConnection, so they can be stacked in any order; the third ends the chain as
 * a TlcpMessageConnection. Each decorator keeps no state beyond the inner connection and its
 * arguments.
 */
package net.dalsalix.mc.utils;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.AsyncException;
import com.tapkey.mobile.concurrent.AsyncScheduler;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;
import com.tapkey.mobile.utils.Func;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import net.dalsalix.mc.nfc.AsyncDataConnection;
import net.dalsalix.mc.tlcp.TlcpMessageConnection;
import net.dalsalix.mc.tlcp.codec.CodecUtils;

/**
 * Decorators of {@link AsyncDataConnection}.
 */
public class ConnectionUtils {
    private static final String TAG = ConnectionUtils.class.getSimpleName();

    private ConnectionUtils() {
    }

    /**
     * Logs each call, with the bytes sent and received.
     */
    public static AsyncDataConnection applyLogging(AsyncDataConnection inner) {
        return new AsyncDataConnection() {
            // Logs the start, then runs the call through Async.firstAsync. A failure is logged
            // with the operation name and rethrown, so callers still see the inner connection's
            // failure, and a value passes through unchanged.
            private <T> Promise<T> log(String operation, Func<Promise<T>, RuntimeException> call) {
                Log.d(TAG, operation + " start");
                return Async.firstAsync(call)
                        .catchOnUi(e -> {
                            Log.d(TAG, operation + " failed. " + e);
                            throw e;
                        });
            }

            @Override
            public Promise<Void> connectAsync(CancellationToken cancellationToken) {
                return log("connectAsync", () -> inner.connectAsync(cancellationToken));
            }

            @Override
            public Promise<Void> transmitAsync(byte[] data, CancellationToken cancellationToken) {
                // The bytes are hex-encoded into the operation name before the call, so a null
                // array logs as "null" rather than throwing.
                return log("transmitAsync " + CodecUtils.toHex(data), () -> inner.transmitAsync(data, cancellationToken));
            }

            @Override
            public Promise<byte[]> receiveAsync(CancellationToken cancellationToken) {
                // The received bytes are logged in a continuation and returned unchanged as the
                // promise's value.
                return log("receiveAsync", () -> inner.receiveAsync(cancellationToken))
                        .continueOnUi(data -> {
                            Log.d(TAG, "receiveAsync completed: " + CodecUtils.toHex(data));
                            return data;
                        });
            }

            @Override
            public Promise<Void> closeAsync() {
                return log("closeAsync", inner::closeAsync);
            }
        };
    }

    /**
     * Runs each call of inner on the scheduler; the returned promises complete there too.
     */
    public static AsyncDataConnection switchScheduler(AsyncScheduler scheduler, AsyncDataConnection inner) {
        return new AsyncDataConnection() {
            @Override
            public Promise<Void> connectAsync(CancellationToken cancellationToken) {
                return onScheduler(scheduler, () -> inner.connectAsync(cancellationToken));
            }

            @Override
            public Promise<Void> transmitAsync(byte[] data, CancellationToken cancellationToken) {
                return onScheduler(scheduler, () -> inner.transmitAsync(data, cancellationToken));
            }

            @Override
            public Promise<byte[]> receiveAsync(CancellationToken cancellationToken) {
                return onScheduler(scheduler, () -> inner.receiveAsync(cancellationToken));
            }

            @Override
            public Promise<Void> closeAsync() {
                return onScheduler(scheduler, inner::closeAsync);
            }
        };
    }

    /**
     * Returns at once a promise completed from the scheduler: the posted task starts the call
     * there and copies its outcome into result.
     */
    private static <T> Promise<T> onScheduler(AsyncScheduler scheduler, Func<Promise<T>, RuntimeException> call) {
        PromiseSource<T> result = new PromiseSource<>();
        boolean posted = scheduler.post(() -> Async.firstAsync(call).continueOnUiWithAsyncResult(r -> {
            try {
                // r.get() rethrows the call's failure as AsyncException, so either branch settles
                // result with the inner call's value or its failure.
                result.trySetResult(r.get());
            } catch (AsyncException e) {
                result.trySetException(e);
            }
            return null;
        }));
        // When post returns false, nothing else would ever complete result, so the caller gets a
        // RejectedExecutionException instead of a promise that never settles.
        if (!posted) {
            result.trySetException(new RejectedExecutionException("Scheduler refused the call."));
        }
        return result.getPromise();
    }

    /**
     * The connection as a TLCP message connection: an exchange transmits one message of at most
     * maxMessageSize bytes and receives the answer.
     */
    public static TlcpMessageConnection asTlcpMessageConnection(AsyncDataConnection inner, int maxMessageSize) {
        return new TlcpMessageConnection() {
            @Override
            public Promise<Void> connectAsync(CancellationToken cancellationToken) {
                return inner.connectAsync(cancellationToken);
            }

            @Override
            public Promise<byte[]> exchangeAsync(byte[] message, CancellationToken cancellationToken) {
                // Oversized messages fail before anything is sent: with maxMessageSize 20, a
                // 21-byte message yields a failed promise carrying IOException, and transmitAsync
                // is never called.
                if (message.length > maxMessageSize) {
                    return Async.PromiseFromException(new IOException(
                            "A message of " + message.length + " bytes exceeds " + maxMessageSize + " bytes."));
                }
                // The receive starts only once the transmit promise completes, so receiving never
                // overlaps sending.
                return inner.transmitAsync(message, cancellationToken)
                        .continueAsyncOnUi(v -> inner.receiveAsync(cancellationToken));
            }

            @Override
            public Promise<Void> closeAsync() {
                return inner.closeAsync();
            }
        };
    }
}
