package com.tapkey.mobile.ble;

/** What a lock's advertisement tells: its lock id. */
public class TapkeyAdvertisingData {
    private final byte[] lockId;

    public TapkeyAdvertisingData(byte[] lockId) {
        // The array is kept and handed out as is, not copied, so a change to it shows through
        // getLockId.
        this.lockId = lockId;
    }

    public byte[] getLockId() {
        return lockId;
    }
}
