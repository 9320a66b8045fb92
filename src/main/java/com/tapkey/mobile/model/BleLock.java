package com.tapkey.mobile.model;

import java.util.Date;

/** One sighting of a lock: its id, the BLE address it advertised from, when, and how strong. */
public class BleLock {
    private final byte[] lockId;
    private final String address;
    private final Date lastSeen;
    private final int rssi;

    /**
     * lockId is kept as given, so the array is shared with the caller.
     */
    public BleLock(byte[] lockId, String address, Date lastSeen, int rssi) {
        this.lockId = lockId;
        this.address = address;
        this.lastSeen = lastSeen;
        this.rssi = rssi;
    }

    public byte[] getLockId() {
        return lockId;
    }

    public int getRssi() {
        return rssi;
    }
}
