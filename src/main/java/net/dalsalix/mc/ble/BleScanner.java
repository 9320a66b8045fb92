package net.dalsalix.mc.ble;

import com.tapkey.mobile.utils.ObserverRegistration;

/**
 * Source of BLE scan results. Reports are sent to a callback until the returned registration is
 * closed.
 */
public interface BleScanner {
    /// Starts a BLE scan and reports each scan result to the provided callback object.
    /// Closing the returned registration stops the scan.
    ObserverRegistration scan(ScanResultCallback callback);

    /**
     * AllMatches delivers every advertisement. FirstAndLastMatch delivers one result, and
     * onDeviceLost signals the end.
     */
    enum  CallbackType {
        AllMatches,
        FirstAndLastMatch,
    }

    public interface ScanResultCallback {
        void onScanResult(GenericScanResult scanResult, CallbackType type);
        void onDeviceLost(String address);
    }
}
