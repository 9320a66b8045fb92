/*
 * Wraps an AsyncBluetoothDevice built on the Android BluetoothGatt API in a decorator that logs
 * each forwarded operation at info level. It also logs connection-state, characteristic-changed
 * and MTU-size events. Each asynchronous call passes through execAsync, which logs the start with
 * optional outgoing arguments, then the failure or the completion with an optional formatted
 * result, and returns the inner promise's outcome unchanged. Three registration fields hold the
 * inner-device subscriptions of the logging observers. connectAsync or the first subscription
 * through a returned observable sets them, and cleanup closes them on a failed connect or before a
 * disconnect.
 */
package net.dalsalix.mc.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Action1;
import com.tapkey.mobile.utils.Func;
import com.tapkey.mobile.utils.Func1;
import com.tapkey.mobile.utils.Observable;
import com.tapkey.mobile.utils.ObserverRegistration;

import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.utils.Log;

public class BleUtils {

    private final static String LOG_TAG = BleUtils.class.getSimpleName();

    /**
     * Each call builds a separate wrapper with its own registration state. Events reach its
     * logging observers only while their registrations are open.
     */
    public static AsyncBluetoothDevice applyLogging(AsyncBluetoothDevice inner) {
        return new AsyncBluetoothDevice() {

            // Null means not attached, and a non-null value is the open registration on the inner
            // device. The null checks elsewhere keep at most one per event stream.
            private ObserverRegistration onConnectionStateChangedObserverRegistration = null;
            private ObserverRegistration onCharacteristicChangedObserverObserverRegistration = null;
            private ObserverRegistration onMtuSizeChangedObserverRegistration = null;

            // Logs the raw integer state as received, with no mapping to names.
            private final Action1<Integer, RuntimeException> connectionStateChangedObserver =
                    (integer) -> {
                        log("connectionStateChanged: " + integer);
                    };

            private final Action1<BluetoothGattCharacteristic, RuntimeException> characteristicChangedObserver =
                    (characteristic) -> {
                        log("characteristicChanged: " + formatCharacteristic(characteristic));
                    };

            // Logs the MTU value delivered by the inner device's event.
            private final Action1<Integer, RuntimeException> mtuSizeChangedObserver =
                    (integer) -> {
                        log("mtuSizeChanged: " + integer);
                    };

            private void log(String text) {
                Log.i(LOG_TAG, "AsyncBluetoothDevice: " + text);
            }

            // Closes and nulls each open registration so the next connectAsync or subscription
            // attaches a fresh logging observer. Fields that are already null are skipped.
            private void cleanup() {
                if(onConnectionStateChangedObserverRegistration != null) {
                    onConnectionStateChangedObserverRegistration.close();
                    onConnectionStateChangedObserverRegistration = null;
                }

                if(onCharacteristicChangedObserverObserverRegistration != null) {
                    onCharacteristicChangedObserverObserverRegistration.close();
                    onCharacteristicChangedObserverObserverRegistration = null;
                }

                if(onMtuSizeChangedObserverRegistration != null) {
                    onMtuSizeChangedObserverRegistration.close();
                    onMtuSizeChangedObserverRegistration = null;
                }
            }

            private <TOut> Promise<TOut> execAsync(Func<Promise<TOut>, RuntimeException> call, String operation, String args, Func1<TOut, String, RuntimeException> resultFormatter) {
                // For example, writeCharacteristicAsync passes the formatted characteristic here,
                // so its start line carries the UUID and the hex value being written. Reads pass
                // null args and log their result instead.
                log(operation + " start" + (args!=null?" Out: " + args:""));

                // The failure handler rethrows, so callers see the original error and the
                // completion step is skipped. On success, the result passes through continueOnUi
                // unchanged.
                return Async.firstAsync(call)
                        .catchOnUi(e -> {
                            log(operation + " failed. " + e);
                            throw e;
                        })
                        .continueOnUi(result -> {
                            log(operation + " completed" + (resultFormatter!=null?"In: " + resultFormatter.invoke(result):""));
                            return result;
                        });
            }

            private String formatCharacteristic(BluetoothGattCharacteristic characteristic) {
                // The UUID, then the value bytes in hex via CodecUtils, taken from the
                // characteristic at the time of logging.
                return characteristic.getUuid() + ", " + CodecUtils.toHex(characteristic.getValue());
            }





            @Override
            public BluetoothGatt getGatt() {
                // Passed straight through without any logging.
                return inner.getGatt();
            }

            @Override
            public Promise<Void> connectAsync(Context context) {

                // The observers attach before connecting so that state changes raised during the
                // connect are logged.
                if(onConnectionStateChangedObserverRegistration == null) {
                    onConnectionStateChangedObserverRegistration =  inner.getOnConnectionStateChanged().addObserver(connectionStateChangedObserver);
                }

                if(onCharacteristicChangedObserverObserverRegistration == null) {
                    onCharacteristicChangedObserverObserverRegistration = inner.getOnCharacteristicChanged().addObserver(characteristicChangedObserver);
                }

                if(onMtuSizeChangedObserverRegistration == null) {
                    onMtuSizeChangedObserverRegistration = inner.getOnMtuSizeChangedChanged().addObserver(mtuSizeChangedObserver);
                }

                // Cleanup runs only on failure, and the error is rethrown. A successful connect
                // keeps the observers until disconnectAsync.
                return execAsync(() -> inner.connectAsync(context),"connectAsync", null, null)
                    .catchOnUi(e -> {
                    cleanup();
                    throw e;
                });
            }

            @Override
            public Promise<Void> disconnectAsync() {
                // The observers are closed before the disconnect starts, so state changes caused
                // by the disconnection are not logged here.
                cleanup();
                return execAsync(() -> inner.disconnectAsync(),"disconnectAsync", null, null);
            }

            @Override
            public Promise<Void> discoverServicesAsync() {
                return execAsync(() -> inner.discoverServicesAsync(),"discoverServicesAsync", null, null);
            }

            @Override
            public Observable<BluetoothGattCharacteristic> getOnCharacteristicChanged() {
                // Each addObserver call first makes sure the logging observer is attached, then
                // subscribes the caller's action to the inner observable. It returns that inner
                // registration, which removes only the caller's action when closed.
                return new Observable<BluetoothGattCharacteristic>() {
                    @Override
                    public ObserverRegistration addObserver(Action1<BluetoothGattCharacteristic, ? extends RuntimeException> action) {
                        if(onCharacteristicChangedObserverObserverRegistration == null) {
                            onCharacteristicChangedObserverObserverRegistration = inner.getOnCharacteristicChanged().addObserver(characteristicChangedObserver);
                        }

                        return inner.getOnCharacteristicChanged().addObserver(action);
                    }
                };
            }

            @Override
            public Observable<Integer> getOnConnectionStateChanged() {
                // Same pattern as getOnCharacteristicChanged, applied to connection-state events.
                return new Observable<Integer>() {
                    @Override
                    public ObserverRegistration addObserver(Action1<Integer, ? extends RuntimeException> action) {
                        if(onConnectionStateChangedObserverRegistration == null) {
                            onConnectionStateChangedObserverRegistration = inner.getOnConnectionStateChanged().addObserver(connectionStateChangedObserver);
                        }

                        return inner.getOnConnectionStateChanged().addObserver(action);
                    }
                };
            }

            @Override
            public Observable<Integer> getOnMtuSizeChangedChanged() {
                // Same pattern as getOnCharacteristicChanged, applied to MTU-size events.
                return new Observable<Integer>() {
                    @Override
                    public ObserverRegistration addObserver(Action1<Integer, ? extends RuntimeException> action) {
                        if(onMtuSizeChangedObserverRegistration == null) {
                            onMtuSizeChangedObserverRegistration = inner.getOnMtuSizeChangedChanged().addObserver(mtuSizeChangedObserver);
                        }

                        return inner.getOnMtuSizeChangedChanged().addObserver(action);
                    }
                };
            }

            @Override
            public Promise<BluetoothGattCharacteristic> readCharacteristicAsync(BluetoothGattCharacteristic characteristic) {
                // The returned characteristic is formatted for the completion line, so the log
                // shows the UUID and the value that was read.
                return execAsync(() -> inner.readCharacteristicAsync(characteristic),"readCharacteristicAsync", null, (result) -> formatCharacteristic(result));
            }

            @Override
            public Promise<BluetoothGattDescriptor> readDescriptorAsync(BluetoothGattDescriptor descriptor) {
                // Descriptors are logged by operation name only, without their contents.
                return execAsync(() -> inner.readDescriptorAsync(descriptor),"readDescriptorAsync", null, null);
            }

            @Override
            public Promise<Void> writeCharacteristicAsync(BluetoothGattCharacteristic characteristic) {
                return execAsync(() -> inner.writeCharacteristicAsync(characteristic),"writeCharacteristicAsync", formatCharacteristic(characteristic), null);
            }

            @Override
            public Promise<Void> writeDescriptorAsync(BluetoothGattDescriptor descriptor) {
                // As with reads, the descriptor contents are not logged, only the operation name.
                return execAsync(() -> inner.writeDescriptorAsync(descriptor),"writeDescriptorAsync", null, null);
            }

            @Override
            public Promise<Boolean> requestConnectionPriorityAsync(int connectionPriority) {
                // Only the requested priority value is logged; the Boolean result is not.
                return execAsync(() -> inner.requestConnectionPriorityAsync(connectionPriority),"requestConnectionPriorityAsync", "" + connectionPriority, null);
            }

            @Override
            public Promise<Integer> requestMtuAsync(int mtuSize) {
                // Logs the requested size in the start line and the resulting size in the
                // completion line.
                return execAsync(() -> inner.requestMtuAsync(mtuSize),"requestMtuAsync", "" + mtuSize, (result) -> "" + result);
            }
        };
    }
}
