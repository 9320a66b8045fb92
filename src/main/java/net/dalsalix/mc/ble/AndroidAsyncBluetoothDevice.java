/*
 * Turns Android's callback-based GATT client into calls that return promises. Each call stores a
 * fresh PromiseSource in the field for its kind and then asks the BluetoothGatt to act. The single
 * BluetoothGattCallback reads that field when the platform answers and settles it by status. The
 * gatt and connected fields are shared between callers and the callback, and connectedGatt refuses
 * every GATT operation until a connect has succeeded. A disconnect callback fails the pending
 * calls, closes the client and clears gatt, so connectAsync must run again before further calls.
 */
package net.dalsalix.mc.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;
import com.tapkey.mobile.utils.Observable;

import java.io.IOException;

/**
 * {@link AsyncBluetoothDevice} over {@link BluetoothDevice#connectGatt} and a
 * {@link BluetoothGattCallback}. One call of each kind may be under way at a time; a lost
 * connection fails the calls under way.
 */
public class AndroidAsyncBluetoothDevice implements AsyncBluetoothDevice {
    private final BluetoothDevice device;

    /**
     * These are raised from the platform's callback, so observers run there and not on the
     * caller's thread.
     */
    private final ObserverList<BluetoothGattCharacteristic> onCharacteristicChanged = new ObserverList<>();
    private final ObserverList<Integer> onConnectionStateChanged = new ObserverList<>();
    private final ObserverList<Integer> onMtuSizeChanged = new ObserverList<>();

    /**
     * These are volatile because the callback writes them and callers read them, and each side
     * must see the other's latest value.
     */
    private volatile BluetoothGatt gatt;
    private volatile boolean connected;

    /**
     * Each field holds the source of the latest call of its kind. It is null until that kind is
     * first called, and complete, fail and settle accept that null.
     */
    private PromiseSource<Void> connectSource;
    private PromiseSource<Void> disconnectSource;
    private PromiseSource<Void> discoverServicesSource;
    private PromiseSource<BluetoothGattCharacteristic> readCharacteristicSource;
    private PromiseSource<BluetoothGattDescriptor> readDescriptorSource;
    private PromiseSource<Void> writeCharacteristicSource;
    private PromiseSource<Void> writeDescriptorSource;
    private PromiseSource<Integer> requestMtuSource;

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Callbacks of a client closed for a newer attempt are not this connection's.
            if (gatt != null && g != gatt) {
                return;
            }

            // A STATE_CONNECTED report with a failed status does not set connected and does not
            // resolve connectSource.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                complete(connectSource, null);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                IOException lost = new IOException("GATT connection ended, status " + status + ".");
                // This also runs when a connect never got through. Because the sources are only
                // tried, a connect that already succeeded keeps its result.
                fail(connectSource, new IOException("GATT connect failed, status " + status + "."));
                // The disconnect and connect sources are settled here, apart from failAll, because
                // they end differently.
                failAll(lost);
                // gatt is cleared and the client closed before disconnectSource completes. A
                // caller that continues from the disconnect then finds no client and must connect
                // again.
                gatt = null;
                g.close();
                complete(disconnectSource, null);
            }
            // Observers hear every state change that passed the client filter, and they hear it
            // after the promises above are settled.
            onConnectionStateChanged.raise(newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            settle(discoverServicesSource, status, null, "service discovery");
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            settle(readCharacteristicSource, status, characteristic, "characteristic read");
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            settle(writeCharacteristicSource, status, null, "characteristic write");
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            settle(readDescriptorSource, status, descriptor, "descriptor read");
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            settle(writeDescriptorSource, status, null, "descriptor write");
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged.raise(characteristic);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            // The request is settled before observers hear the new size, and observers hear it
            // only on success.
            settle(requestMtuSource, status, mtu, "MTU request");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onMtuSizeChanged.raise(mtu);
            }
        }
    };

    public AndroidAsyncBluetoothDevice(BluetoothDevice device) {
        this.device = device;
    }

    private static <T> void complete(PromiseSource<T> source, T value) {
        if (source != null) {
            source.trySetResult(value);
        }
    }

    private static void fail(PromiseSource<?> source, Exception e) {
        if (source != null) {
            source.trySetException(e);
        }
    }

    /**
     * Example: status GATT_SUCCESS completes with value. Status 8 on a write fails with "GATT
     * characteristic write failed, status 8.".
     */
    private static <T> void settle(PromiseSource<T> source, int status, T value, String operation) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            complete(source, value);
        } else {
            fail(source, new IOException("GATT " + operation + " failed, status " + status + "."));
        }
    }

    /**
     * This fails the pending sources of the six operation kinds. Connect and disconnect are left
     * to onConnectionStateChange.
     */
    private void failAll(Exception e) {
        fail(discoverServicesSource, e);
        fail(readCharacteristicSource, e);
        fail(readDescriptorSource, e);
        fail(writeCharacteristicSource, e);
        fail(writeDescriptorSource, e);
        fail(requestMtuSource, e);
    }

    /**
     * Starts a GATT call whose callback settles source; a call the stack refuses fails at once.
     */
    private <T> Promise<T> start(PromiseSource<T> source, boolean started, String operation) {
        // started is what the BluetoothGatt method returned. False means no callback will come, so
        // the promise fails here instead of waiting forever.
        if (!started) {
            source.trySetException(new IOException("GATT " + operation + " could not be started."));
        }
        return source.getPromise();
    }

    private BluetoothGatt connectedGatt() throws IOException {
        // gatt is read once into a local, so a callback that clears the field between the check
        // and the return cannot turn the result into null.
        BluetoothGatt g = gatt;
        if (g == null || !connected) {
            throw new IOException("Not connected.");
        }
        return g;
    }

    @Override
    public BluetoothGatt getGatt() {
        return gatt;
    }

    @Override
    public Promise<Void> connectAsync(Context context) {
        // A new attempt starts with a fresh GATT client.
        BluetoothGatt previous = gatt;
        // The old client is closed and detached first. Its late callbacks then no longer match
        // gatt and are ignored.
        if (previous != null) {
            gatt = null;
            previous.close();
        }
        connected = false;

        connectSource = new PromiseSource<>();
        // The promise is taken before connectGatt, so this call returns its own attempt's promise
        // even if a later call replaces connectSource.
        Promise<Void> result = connectSource.getPromise();
        // From API 23 the overload with a transport forces a BLE link; older platforms only have
        // the three-argument form. autoConnect is false, so the platform makes a direct connect.
        gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
                : device.connectGatt(context, false, callback);
        // connectGatt gives null when no client could be made, and then no callback will settle
        // the source.
        if (gatt == null) {
            connectSource.trySetException(new IOException("GATT client could not be created."));
        }
        return result;
    }

    @Override
    public Promise<Void> disconnectAsync() {
        BluetoothGatt g = gatt;
        // There is no client, so there is nothing to disconnect.
        if (g == null) {
            return Async.first();
        }
        // The client exists but is not connected, for example during a connect. It is closed at
        // once and no disconnect callback is awaited.
        if (!connected) {
            gatt = null;
            g.close();
            return Async.first();
        }

        // The source is stored before disconnect() so that the state callback, which may come on
        // another thread, finds it.
        disconnectSource = new PromiseSource<>();
        g.disconnect();
        return disconnectSource.getPromise();
    }

    @Override
    public Promise<Void> discoverServicesAsync() {
        return Async.firstAsync(() -> {
            // connectedGatt throws before a new source is made, so a pending call's source is not
            // replaced when not connected. The same order holds in each call below.
            BluetoothGatt g = connectedGatt();
            // The source is stored before the GATT method runs, because its callback may come
            // before that method returns.
            discoverServicesSource = new PromiseSource<>();
            return start(discoverServicesSource, g.discoverServices(), "service discovery");
        });
    }

    @Override
    public Observable<BluetoothGattCharacteristic> getOnCharacteristicChanged() {
        return onCharacteristicChanged;
    }

    @Override
    public Observable<Integer> getOnConnectionStateChanged() {
        return onConnectionStateChanged;
    }

    @Override
    public Observable<Integer> getOnMtuSizeChangedChanged() {
        return onMtuSizeChanged;
    }

    @Override
    public Promise<BluetoothGattCharacteristic> readCharacteristicAsync(BluetoothGattCharacteristic characteristic) {
        return Async.firstAsync(() -> {
            BluetoothGatt g = connectedGatt();
            readCharacteristicSource = new PromiseSource<>();
            return start(readCharacteristicSource, g.readCharacteristic(characteristic), "characteristic read");
        });
    }

    @Override
    public Promise<BluetoothGattDescriptor> readDescriptorAsync(BluetoothGattDescriptor descriptor) {
        return Async.firstAsync(() -> {
            BluetoothGatt g = connectedGatt();
            readDescriptorSource = new PromiseSource<>();
            return start(readDescriptorSource, g.readDescriptor(descriptor), "descriptor read");
        });
    }

    @Override
    public Promise<Void> writeCharacteristicAsync(BluetoothGattCharacteristic characteristic) {
        return Async.firstAsync(() -> {
            BluetoothGatt g = connectedGatt();
            writeCharacteristicSource = new PromiseSource<>();
            return start(writeCharacteristicSource, g.writeCharacteristic(characteristic), "characteristic write");
        });
    }

    @Override
    public Promise<Void> writeDescriptorAsync(BluetoothGattDescriptor descriptor) {
        return Async.firstAsync(() -> {
            BluetoothGatt g = connectedGatt();
            writeDescriptorSource = new PromiseSource<>();
            return start(writeDescriptorSource, g.writeDescriptor(descriptor), "descriptor write");
        });
    }

    @Override
    public Promise<Boolean> requestConnectionPriorityAsync(int connectionPriority) {
        // No callback reports this request. The promise carries only the boolean the stack
        // returned.
        return Async.first(() -> connectedGatt().requestConnectionPriority(connectionPriority));
    }

    @Override
    public Promise<Integer> requestMtuAsync(int mtuSize) {
        return Async.firstAsync(() -> {
            BluetoothGatt g = connectedGatt();
            requestMtuSource = new PromiseSource<>();
            return start(requestMtuSource, g.requestMtu(mtuSize), "MTU request");
        });
    }
}
