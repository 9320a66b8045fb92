package net.dalsalix.mc.ble;

/**
 * A GATT service of a {@link GenericAsyncBluetoothDevice}.
 */
public interface GenericBluetoothGattService {
    /**
     * The service's characteristic with this UUID, or null.
     */
    GenericBluetoothGattCharacteristic getCharacteristic(String uuid);
}
