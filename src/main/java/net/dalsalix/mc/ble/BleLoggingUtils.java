/*
 * Wraps a GenericAsyncBluetoothDevice in a decorator that writes an info log line before and after
 * each forwarded operation. It also logs each connection-lost, characteristic-changed and
 * MTU-changed event. Each call goes through execAsync or execsync, which log the start, then the
 * failure or completion, around the inner call and hand back the inner result or error unchanged.
 * The three logging observers are attached to the inner device by connectAsync or by the first
 * subscription through the wrapper. cleanup detaches them on a failed connect or on
 * disconnectAsync. The three registration fields are the shared state that keeps each logging
 * observer attached at most once at a time.
 */
package net.dalsalix.mc.ble;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Action1;
import com.tapkey.mobile.utils.Func;
import com.tapkey.mobile.utils.Func1;
import com.tapkey.mobile.utils.Observable;
import com.tapkey.mobile.utils.ObserverRegistration;

import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.utils.Log;

public class BleLoggingUtils {

    private static final String TAG = BleLoggingUtils.class.getSimpleName();

    /**
     * Each call returns a new anonymous wrapper with its own registrations, so wrapping the same
     * inner device twice attaches two sets of logging observers and logs each event twice.
     */
    public static GenericAsyncBluetoothDevice applyLogging(GenericAsyncBluetoothDevice inner) {
        return new GenericAsyncBluetoothDevice() {
            // Null means the matching logging observer is not attached to the inner device. The
            // field is set by connectAsync or by the matching getOn observable, and is reset to
            // null by cleanup.
            private ObserverRegistration onConnectionLostObserverRegistration = null;
            private ObserverRegistration onCharacteristicChangedObserverRegistration = null;
            private ObserverRegistration onMtuSizeChangedObserverRegistration = null;

            // The observers are held in final fields so the same instance is added each time. They
            // only log and forward nothing.
            private final Action1<Void, RuntimeException> connectionLostObserver = nothing -> log("onConnectionLost");

            private final Action1<GenericBluetoothGattCharacteristic, RuntimeException> characteristicChangedObserver = characteristic ->
                    log("onCharacteristicChanged: " + formatCharacteristic(characteristic));

            private final Action1<Integer, RuntimeException> mtuSizeChangedObserver = mtuSize ->
                    log("onMtuSizeChanged: " + mtuSize);

            private void log(String text) {
                Log.i(TAG, "GenericAsyncBluetoothDevice: " + text);
            }

            // Closes each attached logging registration and nulls its field, so a later
            // connectAsync or subscription attaches it again. A field that is already null is
            // skipped.
            private void cleanup() {
                if (onConnectionLostObserverRegistration != null) {
                    onConnectionLostObserverRegistration.close();
                    onConnectionLostObserverRegistration = null;
                }

                if (onCharacteristicChangedObserverRegistration != null) {
                    onCharacteristicChangedObserverRegistration.close();
                    onCharacteristicChangedObserverRegistration = null;
                }

                if (onMtuSizeChangedObserverRegistration != null) {
                    onMtuSizeChangedObserverRegistration.close();
                    onMtuSizeChangedObserverRegistration = null;
                }
            }

            // Logs start, then failure or completion, around an async call. The failure is logged
            // and rethrown, so callers still see it. The result text is appended only when
            // resultFormatter is given.
            private <TOut> Promise<TOut> execAsync(Func<Promise<TOut>, RuntimeException> call, String operation, String args, Func1<TOut, String, RuntimeException> resultFormatter) {
                // The args text follows "Out:" as the outgoing data, and null args leaves only
                // "start". For example, requestMtuAsync(247) logs "requestMtuAsync start Out:
                // 247".
                log(operation + " start" + (args != null ? " Out: " + args : ""));

                // The failure handler comes before the completion handler and rethrows, so a
                // failed call logs "failed" but never the completion line.
                return Async.firstAsync(call)
                        .catchOnUi(e -> {
                            log(operation + " failed. " + e);
                            throw e;
                        })
                        .continueOnUi(result -> {
                            log(operation + " completed" + (resultFormatter != null ? "In: " + resultFormatter.invoke(result) : ""));
                            return result;
                        });
            }

            // Synchronous counterpart of execAsync: it invokes call directly, logs and rethrows
            // any exception, and otherwise logs completion and returns the value unchanged. Only
            // getService uses it.
            private <TOut> TOut execsync(Func<TOut, RuntimeException> call, String operation, String args, Func1<TOut, String, RuntimeException> resultFormatter) {
                log(operation + " start" + (args != null ? " Out: " + args : ""));

                TOut result;

                try {
                    result = call.invoke();

                } catch (Exception e) {
                    log(operation + " failed. " + e);
                    throw e;
                }

                log(operation + " completed" + (resultFormatter != null ? "In: " + resultFormatter.invoke(result) : ""));
                return result;
            }

            // Renders the UUID followed by the value in hex, as held by the characteristic at the
            // moment of logging.
            private String formatCharacteristic(GenericBluetoothGattCharacteristic characteristic) {
                return characteristic.getUuid() + ", " + CodecUtils.toHex(characteristic.getValue());
            }




            @Override
            public Promise<Void> connectAsync() {

                // Logging is attached before connecting so that events raised during the
                // connection are logged. The null checks keep repeated connects from stacking
                // duplicate observers.
                if(onConnectionLostObserverRegistration == null) {
                    onConnectionLostObserverRegistration = inner.getOnConnectionLost().addObserver(connectionLostObserver);
                }

                if(onCharacteristicChangedObserverRegistration == null) {
                    onCharacteristicChangedObserverRegistration = inner.getOnCharacteristicChanged().addObserver(characteristicChangedObserver);
                }

                if(onMtuSizeChangedObserverRegistration == null) {
                    onMtuSizeChangedObserverRegistration = inner.getOnMtuSizeChanged().addObserver(mtuSizeChangedObserver);
                }

                // Only on failure does cleanup run, and the error is rethrown so the caller still
                // sees the rejection. A successful connect leaves the observers attached until
                // disconnectAsync.
                return execAsync(() -> inner.connectAsync(), "connectAsync", null, null)
                        .catchOnUi(e -> {
                            cleanup();
                            throw e;
                        });
            }

            @Override
            public Promise<Void> disconnectAsync() {
                // The logging observers are removed before the disconnect starts, so events raised
                // during disconnection are not logged by this wrapper.
                cleanup();
                return execAsync(() -> inner.disconnectAsync(), "disconnectAsync", null, null);
            }

            @Override
            public Promise<Void> discoverServicesAsync() {
                return execAsync(() -> inner.discoverServicesAsync(), "discoverServicesAsync", null, null);
            }

            @Override
            public GenericBluetoothGattService getService(String uuid) {
                return execsync(() -> inner.getService(uuid), "getService", null, null);
            }

            @Override
            public Observable<GenericBluetoothGattCharacteristic> getOnCharacteristicChanged() {
                // Subscribing here also attaches the logging observer if it is missing, then
                // registers the caller's action directly on the inner observable. The returned
                // registration belongs to the inner observable, and closing it removes only the
                // caller's action.
                return action -> {
                    if(onCharacteristicChangedObserverRegistration == null) {
                        onCharacteristicChangedObserverRegistration = inner.getOnCharacteristicChanged().addObserver(characteristicChangedObserver);
                    }

                    return inner.getOnCharacteristicChanged().addObserver(action);
                };
            }

            @Override
            public Observable<Void> getOnConnectionLost() {
                // Same pattern as getOnCharacteristicChanged, applied to connection-lost events.
                return action -> {
                    if(onConnectionLostObserverRegistration == null) {
                        onConnectionLostObserverRegistration = inner.getOnConnectionLost().addObserver(connectionLostObserver);
                    }

                    return inner.getOnConnectionLost().addObserver(action);
                };
            }

            @Override
            public Observable<Integer> getOnMtuSizeChanged() {
                // Same pattern as getOnCharacteristicChanged, applied to MTU changes.
                return action -> {
                    if(onMtuSizeChangedObserverRegistration == null) {
                        onMtuSizeChangedObserverRegistration = inner.getOnMtuSizeChanged().addObserver(mtuSizeChangedObserver);
                    }

                    return inner.getOnMtuSizeChanged().addObserver(action);
                };
            }

            @Override
            public Promise<Void> enableCharacteristicNotificationAsync(GenericBluetoothGattCharacteristic characteristic) {
                return execAsync(() -> inner.enableCharacteristicNotificationAsync(characteristic), "enableCharacteristicNotificationAsync", null, null);
            }

            @Override
            public Promise<Void> writeCharacteristicAsync(GenericBluetoothGattCharacteristic characteristic) {
                // The characteristic is formatted before the write starts, so the start line shows
                // the value being sent.
                return execAsync(() -> inner.writeCharacteristicAsync(characteristic), "writeCharacteristicAsync", formatCharacteristic(characteristic), null);
            }

            @Override
            public Promise<Integer> requestMtuAsync(int mtu) {
                // The requested MTU appears in the start line, and the promise result, converted
                // to text, appears in the completion line.
                return execAsync(() -> inner.requestMtuAsync(mtu), "requestMtuAsync", "" + mtu, mtuSize -> "" + mtuSize);
            }

            @Override
            public Promise<Void> requestConnectionPriorityAsync(ConnectionPriority priority) {
                // The priority enum's string form is logged as the argument. The call's result is
                // not logged.
                return execAsync(() -> inner.requestConnectionPriorityAsync(priority), "requestConnectionPriorityAsync", "" + priority, null);
            }
        };
    }
}
