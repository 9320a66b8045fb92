/*
 * Keeps a map of Tapkey locks seen in BLE advertisements and answers lookups by lock ID over it.
 * startForegroundScan builds a scanner with the format's filters and feeds each scan result to
 * discoveredBleDevice, which parses the advertising data and stores a BleLock under the device
 * address. The lookup methods read that map: getLock picks the strongest RSSI, getLocks sorts by
 * RSSI, and isLockNearby tests against a threshold. Stopping the scan through the returned
 * registration clears the map, and observers of getLocksChangedObservable receive the map's
 * changes.
 */
package net.dalsalix.mc.manager;

import com.tapkey.mobile.ble.BleLockScanner;
import com.tapkey.mobile.ble.TapkeyAdvertisingData;
import com.tapkey.mobile.ble.TapkeyBleAdvertisingFormat;
import com.tapkey.mobile.ble.TapkeyBleAdvertisingParser;
import com.tapkey.mobile.model.BleLock;
import com.tapkey.mobile.utils.Observable;
import com.tapkey.mobile.utils.ObserverRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalsalix.mc.ble.BleScanner;
import net.dalsalix.mc.ble.BleScannerCallbackTypeNormalizer;
import net.dalsalix.mc.ble.BluetoothStack;
import net.dalsalix.mc.ble.GenericScanResult;
import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.utils.Base64;
import net.dalsalix.mc.utils.ExpiringMap;
import net.dalsalix.mc.utils.Log;

public class BleLockScannerImpl implements BleLockScanner {
    private static final String TAG = BleLockScannerImpl.class.getSimpleName();
    /**
     * Age in milliseconds given to expiringMap for scanned locks.
     */
    private static final int DefaultVisibilityMaxAge = 10000;

    public static boolean DEBUG = false;

    /**
     * Keyed by device address, so each device has one entry and a new advertisement replaces the
     * previous BleLock, with its date and RSSI.
     */
    private final ExpiringMap<String, BleLock> expiringMap = new ExpiringMap<>(DefaultVisibilityMaxAge);
    private final TapkeyBleAdvertisingFormat tapkeyAdvertisingFormat;
    private final BluetoothStack bluetoothStack;
    /**
     * A new observer is first called with the current map and only then registered for changes, so
     * it does not have to wait for the next advertisement.
     */
    private final Observable<Map<String, BleLock>> locksChangedObservable = action -> {
        action.invoke(expiringMap.asMap());
        return expiringMap.getObservable().addObserver(action);
    };

    /**
     * Taken from the format when a scan starts; if it is still null, discoveredBleDevice fetches
     * it on the first result.
     */
    private TapkeyBleAdvertisingParser currentAdvertisingParser;
    private ObserverRegistration currentScanRegistration;

    public BleLockScannerImpl(BluetoothStack bluetoothStack,
                              TapkeyBleAdvertisingFormat tapkeyAdvertisingFormat) {
        this.bluetoothStack = bluetoothStack;
        this.tapkeyAdvertisingFormat = tapkeyAdvertisingFormat;
    }

    /**
     * Results without advertising data, or with no lock ID after parsing, are ignored; any
     * exception is logged at info level and not passed on to the scanner callback.
     */
    private void discoveredBleDevice(GenericScanResult scanResult) {
        try {
            String address = scanResult.getAddress();
            int rssi = scanResult.getRssi();

            if (scanResult.getAdvertisingData() == null)  {
                return;
            }

            if (currentAdvertisingParser == null) {
                currentAdvertisingParser = tapkeyAdvertisingFormat.getAdvertisingParser();
                if (currentAdvertisingParser == null) {
                    return;
                }
            }

            TapkeyAdvertisingData adData = currentAdvertisingParser.parseAdvertisingData(scanResult.getAdvertisingData());
            byte[] lockId = adData == null ? null : adData.getLockId();
            if (lockId == null) {
                if (DEBUG) {
                    Log.d(TAG, "Discovered Device was not a TapkeyLock!");
                }
                return;
            }

            if (DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append("Discovered Tapkey device with lockId: ");
                sb.append(CodecUtils.toHex(lockId));
                sb.append(", RSSI:");
                sb.append(rssi);
                Log.d(TAG, sb.toString());
            }

            BleLock lock = new BleLock(lockId, address, new Date(), rssi);
            expiringMap.put(address, lock);
        } catch (Exception e) {
            Log.i(TAG, "Couldn't handle BLE advertising.", e);
        }
    }

    /**
     * Returns the first of all known locks with the given ID. The lock that has
     * the best (closest) RSSI reading will be returned.
     */
    @Override
    public BleLock getLock(String base64LockId) {
        if (base64LockId == null) return null;
        // Decodes the ID and delegates to the byte[] overload, so both forms use the same RSSI
        // choice.
        return getLock(Base64.decode(base64LockId));
    }

    /**
     * Returns the first of all known locks with the given ID. The lock that has
     * the best (closest) RSSI reading will be returned.
     */
    @Override
    public BleLock getLock(byte[] lockId) {
        if (lockId == null) return null;

        BleLock result = null;
        for (BleLock lock : getLocks().values()) {
            if (!Arrays.equals(lock.getLockId(), lockId)) {
                continue;
            }

            // The comparator is negated, so a result above 0 means lock is stronger: for result at
            // -70 and lock at -60, Integer.compare(-70, -60) is -1, negated to 1, and lock
            // replaces result. On equal RSSI the lock found first is kept.
            if (result == null || BleLockRssiComparator.compare(result, lock) > 0) {
                result = lock;
            }
        }

        return result;
    }

    @Override
    public List<BleLock> getLocks(String base64LockId) {
        if (base64LockId == null) return null;
        return getLocks(Base64.decode(base64LockId));
    }

    @Override
    public List<BleLock> getLocks(byte[] lockId) {
        if (lockId == null) return null;

        Map<String, BleLock> locks = getLocks();

        // With no match the list is empty; null is returned only for a null ID.
        List<BleLock> result = new ArrayList<>(1);
        for (BleLock lock : locks.values()) {
            if (!Arrays.equals(lock.getLockId(), lockId)) {
                continue;
            }

            result.add(lock);
        }

        Collections.sort(result, BleLockRssiComparator);

        return result;
    }

    @Override
    public Map<String, BleLock> getLocks() {
        return expiringMap.asMap();
    }

    /**
     * An observable over the locks map.
     * Observers are notified when the lock map changes.
     */
    @Override
    public Observable<Map<String, BleLock>> getLocksChangedObservable() {
        return locksChangedObservable;
    }

    @Override
    public boolean isLockNearby(String base64LockId) {
        // Integer.MIN_VALUE lets any RSSI pass, so this is true whenever the lock is in the map.
        return isLockNearby(base64LockId, Integer.MIN_VALUE);
    }

    @Override
    public boolean isLockNearby(String base64LockId, int minRssi) {
        if (base64LockId == null) return false;
        return isLockNearby(Base64.decode(base64LockId), minRssi);
    }

    @Override
    public boolean isLockNearby(byte[] lockId) {
        return isLockNearby(lockId, Integer.MIN_VALUE);
    }

    @Override
    public boolean isLockNearby(byte[] lockId, int minRssi) {
        if (lockId == null) return false;

        for (BleLock lock : getLocks().values()) {
            if (!Arrays.equals(lock.getLockId(), lockId)) {
                continue;
            }

            // Returns on the first entry for this ID that meets the threshold; other entries for
            // the same ID are not checked.
            if (lock.getRssi() >= minRssi) {
                return true;
            }
        }

        return false;
    }

    /**
     * Starts scanning to maintain a list of visible locks.
     * The returned ObserverRegistration is used to stop scanning.
     */
    @Override
    public ObserverRegistration startForegroundScan() {
        if (DEBUG) {
            Log.d(TAG, "start foreground scanning");
        }

        // Only one scan is active at a time: a new call stops the previous scan first.
        if (currentScanRegistration != null) {
            currentScanRegistration.close();
            currentScanRegistration = null;
        }

        BleScanner scanner = this.bluetoothStack.buildBleScanner(this.tapkeyAdvertisingFormat.getScanFilters());
        if (scanner == null) {
            Log.e(TAG, "Can't start scanning. bluetooth adapter was null or not enabled");
            // With no scanner the caller still gets a registration, and closing it does nothing.
            return () -> {};
        }

        scanner = new BleScannerCallbackTypeNormalizer(scanner);

        // A fresh parser is fetched for each scan, replacing any cached one.
        currentAdvertisingParser = tapkeyAdvertisingFormat.getAdvertisingParser();

        ObserverRegistration registration = scanner.scan(new BleScanner.ScanResultCallback() {
            @Override
            public void onScanResult(GenericScanResult scanResult, BleScanner.CallbackType callbackType) {
                discoveredBleDevice(scanResult);
            }
            @Override
            public void onDeviceLost(String deviceAddress) {}
        });
        currentScanRegistration = registration;

        return () -> {
            // A registration replaced by a later scan does nothing, so it cannot stop or clear the
            // newer scan.
            if (currentScanRegistration != registration) {
                return;
            }

            currentScanRegistration = null;
            registration.close();

            expiringMap.clear();
        };
    }

    // Orders locks by descending RSSI (closest first).
    private static final Comparator<BleLock> BleLockRssiComparator
            = (lhs, rhs) -> -Integer.compare(lhs.getRssi(), rhs.getRssi());
}
