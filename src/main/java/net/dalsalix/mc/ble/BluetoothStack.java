package net.dalsalix.mc.ble;

import android.bluetooth.le.ScanFilter;

import java.util.List;

/** The SDK's access to the platform's Bluetooth. */
public interface BluetoothStack {
    /** A scanner for advertisements that match any of the filters; null when Bluetooth is missing or off. */
    BleScanner buildBleScanner(List<ScanFilter> scanFilters);

    /** The device at this address; null when Bluetooth is missing or off. */
    GenericAsyncBluetoothDevice getBluetoothDevice(String address);
}
