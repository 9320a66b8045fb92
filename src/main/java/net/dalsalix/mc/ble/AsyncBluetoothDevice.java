package net.dalsalix.mc.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Observable;

/**
 * A BLE device over Android's GATT client: each GATT call completes a promise when its callback
 * comes, and the unsolicited callbacks are observables.
 */
public interface AsyncBluetoothDevice {
    /**
     * The GATT client of the current connection; null before the first connect.
     */
    BluetoothGatt getGatt();

    /**
     * Resolves once connected; fails if the connection ends or no client can be made.
     */
    Promise<Void> connectAsync(Context context);

    /**
     * Resolves when the connection has ended, or at once if there is none.
     */
    Promise<Void> disconnectAsync();

    Promise<Void> discoverServicesAsync();

    Observable<BluetoothGattCharacteristic> getOnCharacteristicChanged();

    /**
     * The new state (BluetoothProfile.STATE_*) at each connection state change.
     */
    Observable<Integer> getOnConnectionStateChanged();

    /**
     * The new MTU after each successful change; failed changes are not raised.
     */
    Observable<Integer> getOnMtuSizeChangedChanged();

    Promise<BluetoothGattCharacteristic> readCharacteristicAsync(BluetoothGattCharacteristic characteristic);

    Promise<BluetoothGattDescriptor> readDescriptorAsync(BluetoothGattDescriptor descriptor);

    Promise<Void> writeCharacteristicAsync(BluetoothGattCharacteristic characteristic);

    Promise<Void> writeDescriptorAsync(BluetoothGattDescriptor descriptor);

    /**
     * Resolves to whether the stack took the request.
     */
    Promise<Boolean> requestConnectionPriorityAsync(int connectionPriority);

    /**
     * Resolves to the MTU the device granted.
     */
    Promise<Integer> requestMtuAsync(int mtuSize);
}
