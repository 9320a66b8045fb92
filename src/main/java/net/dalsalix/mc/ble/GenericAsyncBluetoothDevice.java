package net.dalsalix.mc.ble;

import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Observable;

/**
 * A BLE device to talk to over GATT, in terms that do not depend on the platform's GATT types.
 */
public interface GenericAsyncBluetoothDevice {
    /**
     * Mapped to the platform's connection priorities by each implementation.
     */
    enum ConnectionPriority {
        Balanced,
        High,
        LowPower
    }

    Promise<Void> connectAsync();

    Promise<Void> disconnectAsync();

    Promise<Void> discoverServicesAsync();

    /**
     * The discovered service with this UUID, or null.
     */
    GenericBluetoothGattService getService(String uuid);

    Observable<GenericBluetoothGattCharacteristic> getOnCharacteristicChanged();

    /**
     * Fires on every disconnect, whether requested or not.
     */
    Observable<Void> getOnConnectionLost();

    Observable<Integer> getOnMtuSizeChanged();

    /**
     * Once enabled, values arrive through getOnCharacteristicChanged.
     */
    Promise<Void> enableCharacteristicNotificationAsync(GenericBluetoothGattCharacteristic characteristic);

    /**
     * Writes the characteristic's value to the device.
     */
    Promise<Void> writeCharacteristicAsync(GenericBluetoothGattCharacteristic characteristic);

    /**
     * Resolves to the MTU the device granted.
     */
    Promise<Integer> requestMtuAsync(int mtu);

    /**
     * Fails when the stack does not take the request.
     */
    Promise<Void> requestConnectionPriorityAsync(ConnectionPriority priority);
}
