package com.tapkey.mobile.ble;

/**
 * The GATT service a lock serves: the phone writes frames to the write characteristic and gets the
 * lock's frames as notifications of the notify characteristic.
 */
public class TapkeyBleGattServiceConfigProvider {
    /**
     * All three must match the lock's GATT table exactly.
     */
    public static final String SERVICE_UUID = "6d3e0001-4c4b-4f43-8b5a-7461706b6579";
    public static final String WRITE_CHARACTERISTIC_UUID = "6d3e0002-4c4b-4f43-8b5a-7461706b6579";
    public static final String NOTIFY_CHARACTERISTIC_UUID = "6d3e0003-4c4b-4f43-8b5a-7461706b6579";

    public String getServiceUuid() {
        return SERVICE_UUID;
    }

    public String getWriteCharacteristicUuid() {
        return WRITE_CHARACTERISTIC_UUID;
    }

    public String getNotifyCharacteristicUuid() {
        return NOTIFY_CHARACTERISTIC_UUID;
    }
}
