package net.dalsalix.mc.ble;

/**
 * A GATT characteristic of a {@link GenericAsyncBluetoothDevice}, with the value last read,
 * notified or set.
 */
public interface GenericBluetoothGattCharacteristic {
    String getUuid();

    byte[] getValue();

    /**
     * Sets the value locally; writeCharacteristicAsync sends it.
     */
    void setValue(byte[] value);
}
