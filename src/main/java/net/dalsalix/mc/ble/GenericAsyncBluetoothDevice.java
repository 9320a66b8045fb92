package net.dalsalix.mc.ble;

/** A BLE device to talk to over GATT. The [sdk-lock] issue gives it its members. */
public interface GenericAsyncBluetoothDevice {
}
