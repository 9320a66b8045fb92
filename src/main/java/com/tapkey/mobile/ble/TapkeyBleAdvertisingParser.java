package com.tapkey.mobile.ble;

/** Reads a lock's advertisement. */
public interface TapkeyBleAdvertisingParser {
    /** Returns null if the advertisement is not a lock's. */
    TapkeyAdvertisingData parseAdvertisingData(byte[] advertisingData);
}
