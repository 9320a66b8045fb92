/*
 * Runs one command against a BLE lock by connecting over GATT, doing a TLCP hello exchange and
 * handing the resulting TlcpConnection to a caller-supplied function. getLockTransport stacks the
 * transport layers for a device, and executeCommandAsync drives the whole sequence: separate from
 * earlier calls to the same address, connect with retries, send an empty frame, receive the hello,
 * check the remote ID, run the command, then close. Per-address state in lockStatesByAddress holds
 * a call separator, so commands to one lock are spaced apart while commands to different addresses
 * keep their own separator.
 */
package net.dalsalix.mc.manager;

import com.tapkey.mobile.ble.BleLockCommunicator;
import com.tapkey.mobile.ble.TapkeyBleGattServiceConfigProvider;
import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.AsyncScheduler;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.CancellationTokenRegistration;
import com.tapkey.mobile.concurrent.LoopResult;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.tlcp.TlcpConnection;
import com.tapkey.mobile.utils.Func1;

import java.io.IOException;
import java.util.concurrent.Executors;

import net.dalsalix.mc.ble.AsyncIoConnection;
import net.dalsalix.mc.ble.BleInconsistencyException;
import net.dalsalix.mc.ble.BleWorkarounds;
import net.dalsalix.mc.ble.BluetoothStack;
import net.dalsalix.mc.ble.GenericAsyncBluetoothDevice;
import net.dalsalix.mc.ble.TkBleIoConnectionAdapter;
import net.dalsalix.mc.ble.TkBleTransport;
import net.dalsalix.mc.ble.TkBtStream;
import net.dalsalix.mc.concurrent.AsyncDeStresser;
import net.dalsalix.mc.concurrent.AsyncSchedulers;
import net.dalsalix.mc.diagnostics.DiagnosticsHandler;
import net.dalsalix.mc.nfc.AsyncDataConnection;
import net.dalsalix.mc.time.ServerClock;
import net.dalsalix.mc.tlcp.TlcpMessageConnection;
import net.dalsalix.mc.tlcp.model.TransportChannel;
import net.dalsalix.mc.utils.Base64;
import net.dalsalix.mc.utils.ConnectionUtils;
import net.dalsalix.mc.utils.ExpiringMap;
import net.dalsalix.mc.utils.Holder;
import net.dalsalix.mc.utils.LockConnectionUtils;
import net.dalsalix.mc.utils.Log;

public class BleLockCommunicatorImpl implements BleLockCommunicator {
    /**
     * Read only when getLockTransport builds a transport, so changing it affects connections built
     * afterwards, not ones already in use.
     */
    public static boolean DEBUG;

    private static final String TAG = BleLockCommunicatorImpl.class.getSimpleName();

    private final TapkeyBleGattServiceConfigProvider serviceConfigProvider;
    private final BluetoothStack bluetoothStack;
    private final DiagnosticsHandler diagnosticsHandler;
    /**
     * Keyed by Bluetooth address; built with the 250 ms separation time as its age, and pinned
     * with fixItem/unfixItem while a command runs on that address.
     */
    private final ExpiringMap<String, BleLockState> lockStatesByAddress;

    // The inter-call timing (interCallSeparator below) is kept apart from the
    // scheduling of the GATT calls. Requests to the BT stack don't overlap
    // because they are all scheduled on one thread:
    private final AsyncScheduler bleScheduler = AsyncSchedulers.fromExecutor(Executors.newSingleThreadExecutor((Runnable r) -> {
        Thread t = new Thread(r, "Tapkey BLE");
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }));

    /**
     * Used three ways: as the spacing between commands to one lock, as the age for
     * lockStatesByAddress, and as the starting value of the connect retry delay.
     */
    private static final int MIN_COMMAND_SEPARATION_TIME_MS = 250;
    /**
     * Grace period after cancellation before the connection is force-closed if the regular close
     * has not happened yet.
     */
    private static final int CANCELLATION_TIMEOUT_MS = 5000;

    private final ServerClock serverClock;

    public BleLockCommunicatorImpl(ServerClock serverClock,
                                   BluetoothStack bluetoothStack,
                                   TapkeyBleGattServiceConfigProvider serviceConfigProvider,
                                   DiagnosticsHandler diagnosticsHandler) {
        this.serverClock = serverClock;
        this.bluetoothStack = bluetoothStack;
        this.serviceConfigProvider = serviceConfigProvider;
        this.diagnosticsHandler = diagnosticsHandler;
        lockStatesByAddress = new ExpiringMap<>(MIN_COMMAND_SEPARATION_TIME_MS);
    }

    /**
     * The connected flag lives only in this adapter: receive and transmit fail with IOException
     * until connectAsync has been called, and closeAsync just clears the flag, so the wrapped
     * transport is never connected or closed through this view.
     */
    private static AsyncDataConnection applyNoneClosing(final AsyncDataConnection wrapped) {
        // Adapter that keeps TlcpConnection from connecting or closing the wrapped transport.

        return new AsyncDataConnection() {
            private boolean connected = false;

            @Override
            public Promise<Void> closeAsync() {
                connected = false;
                return Async.first();
            }

            @Override
            public Promise<Void> connectAsync(CancellationToken cancellationToken) {
                // A second connectAsync without an intervening closeAsync fails instead of being
                // ignored.
                if (connected) {
                    return Async.PromiseFromException(new IOException("Already connected."));
                } else {
                    // The connect request is not forwarded; the wrapped transport
                    // is connected separately.
                    connected = true;
                    return Async.first();
                }
            }

            @Override
            public Promise<byte[]> receiveAsync(CancellationToken cancellationToken) {
                if (!connected) {
                    return Async.PromiseFromException(new IOException("Not connected."));
                } else {
                    return wrapped.receiveAsync(cancellationToken);
                }
            }

            @Override
            public Promise<Void> transmitAsync(byte[] bytes, CancellationToken cancellationToken) {
                if (!connected) {
                    return Async.PromiseFromException(new IOException("Not connected."));
                } else {
                    return wrapped.transmitAsync(bytes, cancellationToken);
                }
            }
        };
    }

    /**
     * Enables/disables debug logging of BLE GATT communication.
     */
    public static void enableDebugLogging(boolean enabled) {
        DEBUG = enabled;
    }

    /**
     * Returns a TLCP-compatible view onto the BLE transport to the given lock.
     * Goes on top of the async I/O abstraction.
     */
    private AsyncDataConnection getLockTransport(GenericAsyncBluetoothDevice asyncDevice) {
        // A null device gives a null transport, which executeCommandAsync turns into an
        // IllegalStateException.
        if (asyncDevice == null) {
            return null;
        }

        AsyncIoConnection ioConnection = BleWorkarounds.applyDomWorkaround(
                new TkBleIoConnectionAdapter(asyncDevice, serviceConfigProvider),
                diagnosticsHandler);


        // Passed to TkBleTransport as the byte limit for one duplex I/O; TkBtStream then builds a
        // two-way stream over that transport.
        int maxDuplexBytesPerIo = 34;
        TkBleTransport duplexConnection = new TkBleTransport(ioConnection, maxDuplexBytesPerIo);
        TkBtStream twowayConnection = new TkBtStream(duplexConnection);

        AsyncDataConnection result = twowayConnection;
        if (DEBUG) {
            result = ConnectionUtils.applyLogging(result);
        }
        // Keep-alive wraps the optional logging layer, and the scheduler switch below wraps
        // everything, so callers of the returned connection enter the stack through bleScheduler.
        result = LockConnectionUtils.applyTlcpKeepAlive(result);

        // Finally switch everything to the BT scheduler:
        return ConnectionUtils.switchScheduler(bleScheduler, result);
    }

    @Override
    public <TOut> Promise<TOut> executeCommandAsync(String bluetoothAddress, String expectedRemoteId,
                                                    Func1<TlcpConnection, Promise<TOut>, RuntimeException> command,
                                                    CancellationToken cancellationToken) {
        // A missing or empty address is reported as a failed promise, not thrown.
        if (bluetoothAddress == null || bluetoothAddress.equals("")) {
            return Async.PromiseFromException(new IllegalStateException("bluetoothAddress is required"));
        }

        GenericAsyncBluetoothDevice bleDevice = bluetoothStack.getBluetoothDevice(bluetoothAddress);
        AsyncDataConnection rawTransport = getLockTransport(bleDevice);
        if (rawTransport == null) {
            // Unlike the address check above, this is thrown directly to the caller instead of
            // being returned as a failed promise.
            throw new IllegalStateException("lock not found");
        }

        // An existing entry is reused so consecutive commands to the same address share one
        // separator and stay spaced apart.
        BleLockState state = lockStatesByAddress.get(bluetoothAddress);
        if (state == null) {
            // One separator per address keeps commands to the same lock apart.
            AsyncDeStresser interCallSeparator = new AsyncDeStresser(MIN_COMMAND_SEPARATION_TIME_MS, 0);

            state = new BleLockState(interCallSeparator);
        }

        // Store (or refresh) the state of this device:
        lockStatesByAddress.put(bluetoothAddress, state);

        // timeStampHolder is set once connecting has finished. closed is shared by the
        // cancellation timer and the final close step: whichever runs first stores its close
        // promise, and the other sees it non-null and skips closing.
        Holder<Long> timeStampHolder = new Holder<>(0L);
        Holder<Promise<Void>> closed = new Holder<>();

        AsyncDeStresser interCallSeparator = state.getCallSeparator();
        return interCallSeparator.runAsync(() -> Async.firstAsync(() -> {
            // Prevent the entry from expiring as long as this device is under operation:
            lockStatesByAddress.fixItem(bluetoothAddress);
            // Starts at 250 ms and is set to null on success, which is the signal for the loop to
            // stop.
            final Holder<Integer> nextRetryDelayOutMs = new Holder<>(MIN_COMMAND_SEPARATION_TIME_MS);
            final int maxRetries = 4;

            // Up to four connect attempts; each attempt ends in Break after success or Continue
            // after a delay, and a rethrown error ends the loop and fails the whole sequence.
            return Async.forAsync(maxRetries, retryNo ->
                    Async.firstAsync(() -> rawTransport.connectAsync(cancellationToken))
                            .continueOnUi(result -> {
                                // We have a successful connection to the lock.
                                // Let's reset the retry variable
                                Log.d(TAG, "connection succeeded on attempt " + retryNo);
                                nextRetryDelayOutMs.value = null;
                                return null;
                            })
                            .catchOnUi(ex -> {
                                // If canceled we stop retrying:
                                if (cancellationToken.isCancellationRequested()) {
                                    throw ex;
                                }

                                // A BLE stack inconsistency is not retried; it passes on to the
                                // final catch, which reports it.
                                Exception innerException = ex.getSyncSrcException();
                                if (innerException instanceof BleInconsistencyException) {
                                    throw ex;
                                }

                                // retryNo counts from 0, so with maxRetries 4 the failure of
                                // attempt 3 is rethrown.
                                if (retryNo >= maxRetries - 1) {
                                    Log.i(TAG, "failed to establish BLE connection - giving up");
                                    throw ex;
                                }

                                Log.i(TAG, "failed to establish BLE connection - retrying");
                                // Doubled here and halved when waiting, so the waits after failed
                                // attempts 0, 1 and 2 are 250, 500 and 1000 ms.
                                nextRetryDelayOutMs.value = nextRetryDelayOutMs.value * 2;
                                return null;
                            })
                            .continueAsyncOnUi(v -> {
                                if (nextRetryDelayOutMs.value == null) {
                                    return Async.PromiseFromResult(LoopResult.Break);
                                } else {
                                    return Async.delayAsync(nextRetryDelayOutMs.value / 2, cancellationToken)
                                            .asConst(LoopResult.Continue);
                                }
                            }));
        }).continueOnUi(v -> {
            // Taken after connecting, so the duration logged in the finally step leaves out
            // connection time.
            timeStampHolder.value = System.currentTimeMillis();
            return (Void) null;
        }).continueAsyncOnUi((Void ignored) -> {
            // If cancellation is requested while the hello exchange or command is running, a force
            // close is scheduled CANCELLATION_TIMEOUT_MS later on the scheduler that is current
            // when the callback fires.
            CancellationTokenRegistration registration = cancellationToken.register(() -> {
                // On cancellation, force-close the connection after a delay:
                AsyncScheduler scheduler = AsyncSchedulers.current();
                scheduler.postDelayed(() -> {
                    // In case the regular closeAsync below hasn't been called:
                    if (closed.value == null) {
                        Log.i(TAG, "Cancellation timed out, so we force close the BLE connection.");
                        closed.value = rawTransport.closeAsync();
                    }
                }, CANCELLATION_TIMEOUT_MS);
            });

            return Async.firstAsync(() -> {
                // Send an empty frame before receiving the hello message:
                byte[] emptyBytearray = new byte[0];
                return rawTransport.transmitAsync(emptyBytearray, cancellationToken);
            }).continueAsyncOnUi(v -> rawTransport.receiveAsync(cancellationToken))
                    .continueAsyncOnUi(receivedHello -> {
                        // rawTransport is already connected here, so the TlcpConnection
                        // must not connect or close it.
                        TlcpMessageConnection tlcpConnection = ConnectionUtils.asTlcpMessageConnection(applyNoneClosing(rawTransport), 598);

                        TlcpConnection tlcpLine = new TlcpConnection(serverClock, tlcpConnection, TransportChannel.BLE);
                        // The remote ID checked next is read from the session after the hello has
                        // been processed.
                        tlcpLine.processHelloMessage(receivedHello);

                        if (expectedRemoteId != null) {
                            byte[] remoteId = tlcpLine.getSession().getPublicState().getId();
                            // On an ID mismatch the sequence resolves with null and the command is
                            // never invoked, so the caller sees a null result rather than an
                            // error.
                            if (!expectedRemoteId.equals(Base64.encodeToString(remoteId))) {
                                return Async.PromiseFromResult(null);
                            }
                        }

                        return command.invoke(tlcpLine);
                    })
                    .finallyOnUi(() -> {
                        // Once the hello exchange and command have ended, a later cancellation no
                        // longer schedules a force close.
                        registration.close();
                    });
        }).finallyAsyncOnUi(() -> {
            // Lets the state entry expire again now that the device is no longer in use.
            lockStatesByAddress.unfixItem(bluetoothAddress);
            long timeMs = System.currentTimeMillis() - timeStampHolder.value;
            Log.d(TAG, "BLE communication sequence w/o connect took " + (timeMs / 1000.) + " s.");

            // The returned close promise keeps the sequence pending until the transport has
            // closed, whether this close or a forced close started earlier.
            if (closed.value == null) {
                closed.value = rawTransport.closeAsync();
            }
            return closed.value;
        }).catchOnUi(ex -> {
            Exception innerException = ex.getSyncSrcException();
            // Stack inconsistencies are also sent to the diagnostics handler when there is one;
            // every error is then rethrown so the caller still sees the failure.
            if (innerException instanceof BleInconsistencyException) {
                Log.w(TAG, "Bluetooth stack inconsistency detected. Ask user to restart device?", innerException);
                if (diagnosticsHandler != null) {
                    diagnosticsHandler.logHandledException("Bluetooth stack " +
                            "inconsistency detected. Ask user to restart device?", innerException);
                }
            }

            throw ex;
        }), cancellationToken);
    }

    /**
     * Holds only the call separator; one instance per address lives in lockStatesByAddress.
     */
    private static class BleLockState {
        private final AsyncDeStresser callSeparator;

        public BleLockState(AsyncDeStresser callSeparator) {
            this.callSeparator = callSeparator;
        }

        public AsyncDeStresser getCallSeparator() {
            return this.callSeparator;
        }
    }
}
