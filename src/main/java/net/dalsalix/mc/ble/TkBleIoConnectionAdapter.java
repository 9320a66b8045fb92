/*
 * Wraps a generic asynchronous Bluetooth device as a byte connection to the lock. Outgoing bytes
 * are written to one characteristic, and notifications from another are forwarded as received
 * data; the service configuration supplies both UUIDs. connectAsync chains connect, service
 * discovery, characteristic lookup, enabling notifications and an MTU request. Only when that
 * whole chain succeeds does it record the usable write size. The write characteristic is shared
 * between connectAsync, writeAsync and closeAsync. Writes fail until a connect has found the
 * characteristic, and fail again after a close.
 */
package net.dalsalix.mc.ble;

import com.tapkey.mobile.ble.TapkeyBleGattServiceConfigProvider;
import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;
import com.tapkey.mobile.concurrent.CancellationTokenRegistration;
import com.tapkey.mobile.utils.Observable;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * {@link AsyncIoConnection} over the lock's GATT service: writes go to its write characteristic,
 * and notifications of its notify characteristic are the data received.
 */
public class TkBleIoConnectionAdapter implements AsyncIoConnection {
    /**
     * The MTU asked for on connect; the data of a write is 3 bytes less than the MTU granted.
     */
    private static final int REQUESTED_MTU = 247;
    /**
     * A write request's ATT header is a 1-byte opcode plus a 2-byte handle, so each packet loses
     * this many bytes to it.
     */
    private static final int ATT_HEADER_SIZE = 3;

    private final GenericAsyncBluetoothDevice device;
    private final TapkeyBleGattServiceConfigProvider serviceConfigProvider;
    private final ObserverList<byte[]> onDataReceived = new ObserverList<>();

    private GenericBluetoothGattCharacteristic writeCharacteristic;
    /**
     * Starts from the BLE default MTU of 23, giving 20 bytes until a larger MTU is granted. It is
     * volatile because it is set in a UI continuation but may be read from other threads.
     */
    private volatile int maxWriteSize = 23 - ATT_HEADER_SIZE;

    public TkBleIoConnectionAdapter(GenericAsyncBluetoothDevice device, TapkeyBleGattServiceConfigProvider serviceConfigProvider) {
        this.device = device;
        this.serviceConfigProvider = serviceConfigProvider;

        String notifyUuid = serviceConfigProvider.getNotifyCharacteristicUuid();
        // This observer is registered once for the adapter's lifetime and is never closed. The
        // UUIDs are compared ignoring case because the same UUID can be written in either case.
        device.getOnCharacteristicChanged().addObserver(characteristic -> {
            if (notifyUuid.equalsIgnoreCase(characteristic.getUuid())) {
                onDataReceived.raise(characteristic.getValue());
            }
        });
    }

    @Override
    public Promise<Void> connectAsync(CancellationToken cancellationToken) {
        PromiseSource<Void> result = new PromiseSource<>();
        // Cancelling only fails the returned promise; the device chain keeps running. The
        // registration is closed once the chain ends.
        CancellationTokenRegistration registration = cancellationToken.register(
                () -> result.trySetException(new CancellationException(cancellationToken.getMessage())));

        // Clearing the old characteristic makes writes made during a reconnect fail with "Not
        // connected." instead of going to a stale characteristic.
        writeCharacteristic = null;
        device.connectAsync()
                .continueAsyncOnUi(v -> device.discoverServicesAsync())
                .continueAsyncOnUi(v -> {
                    GenericBluetoothGattService service = device.getService(serviceConfigProvider.getServiceUuid());
                    if (service == null) {
                        throw new IOException("The lock's GATT service was not found.");
                    }
                    GenericBluetoothGattCharacteristic write = service.getCharacteristic(serviceConfigProvider.getWriteCharacteristicUuid());
                    GenericBluetoothGattCharacteristic notify = service.getCharacteristic(serviceConfigProvider.getNotifyCharacteristicUuid());
                    if (write == null || notify == null) {
                        throw new IOException("The lock's GATT service lacks a characteristic.");
                    }
                    writeCharacteristic = write;
                    return device.enableCharacteristicNotificationAsync(notify);
                })
                .continueAsyncOnUi(v -> device.requestMtuAsync(REQUESTED_MTU))
                .continueOnUiWithAsyncResult(mtu -> {
                    // mtu.get() rethrows the failure of any earlier step in the chain, so every
                    // error lands in the catch below. trySet is used because cancellation may
                    // already have completed the result, and a second completion is then ignored.
                    registration.close();
                    try {
                        // For example, a granted MTU of 247 gives 244 bytes per write, and a
                        // granted 23 gives 20.
                        maxWriteSize = mtu.get() - ATT_HEADER_SIZE;
                        result.trySetResult(null);
                    } catch (Exception e) {
                        result.trySetException(e);
                    }
                    return null;
                });
        return result.getPromise();
    }

    @Override
    public Promise<Void> closeAsync() {
        writeCharacteristic = null;
        return device.disconnectAsync();
    }

    @Override
    public Promise<Void> writeAsync(byte[] data) {
        // The field is read once into a local, so a concurrent closeAsync cannot null it between
        // the check and the write.
        GenericBluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (characteristic == null) {
            return Async.PromiseFromException(new IOException("Not connected."));
        }
        // The size is not checked here; TkBleTransport keeps frames within getMaxWriteSize.
        characteristic.setValue(data);
        return device.writeCharacteristicAsync(characteristic);
    }

    @Override
    public int getMaxWriteSize() {
        return maxWriteSize;
    }

    @Override
    public Observable<byte[]> getOnDataReceived() {
        return onDataReceived;
    }

    @Override
    public Observable<Void> getOnConnectionLost() {
        return device.getOnConnectionLost();
    }
}
