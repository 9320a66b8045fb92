package com.tapkey.mobile.ble;

import com.tapkey.mobile.model.BleLock;
import com.tapkey.mobile.utils.Observable;
import com.tapkey.mobile.utils.ObserverRegistration;

import java.util.List;
import java.util.Map;

/** Finds the locks nearby from their BLE advertisements. Lock ids are given as Base64 or as bytes. */
public interface BleLockScanner {
    /** Starts scanning; closing the registration stops it. */
    ObserverRegistration startForegroundScan();

    /** The lock with this id that has the strongest RSSI, or null. */
    BleLock getLock(String base64LockId);

    /**
     * Same lookup as the Base64 form, with the raw id bytes.
     */
    BleLock getLock(byte[] lockId);

    /** All sightings of the lock with this id, the strongest RSSI first. */
    List<BleLock> getLocks(String base64LockId);

    List<BleLock> getLocks(byte[] lockId);

    /** The locks seen, by BLE address. */
    Map<String, BleLock> getLocks();

    /** Sends the current map on subscription, then the map after every change. */
    Observable<Map<String, BleLock>> getLocksChangedObservable();

    boolean isLockNearby(String base64LockId);

    /** True if the lock was seen with at least minRssi. */
    boolean isLockNearby(String base64LockId, int minRssi);

    /**
     * Same as the Base64 form, with the raw id bytes.
     */
    boolean isLockNearby(byte[] lockId);

    /**
     * Same as the Base64 form, with the raw id bytes.
     */
    boolean isLockNearby(byte[] lockId, int minRssi);
}
