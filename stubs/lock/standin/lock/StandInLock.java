package standin.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tapkey.mobile.ble.TapkeyBleAdvertisingFormat;

import java.util.List;

import org.robolectric.shadows.ShadowBluetoothLeScanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for a lock, which is a device and is not rebuilt here. Test code: it advertises its lock
 * id as a lock does, in the format of {@link TapkeyBleAdvertisingFormat}, through Robolectric's
 * Bluetooth shadows. Scans started later get its advertisement through
 * {@link ShadowBluetoothLeScanner#addScanResult} (the shadow keeps it, also after stopAdvertising);
 * running scans get it every {@link #ADVERTISING_INTERVAL_MS} on the main looper.
 */
public class StandInLock {
    public static final long ADVERTISING_INTERVAL_MS = 500;

    private final byte[] lockId;
    private final String address;
    private final int rssi;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advertise = this::advertise;

    public StandInLock(byte[] lockId, String address, int rssi) {
        this.lockId = lockId;
        this.address = address;
        this.rssi = rssi;
    }

    public String getAddress() {
        return address;
    }

    /** The flags field, then the manufacturer specific data: the company id (little endian) and the lock id. */
    public byte[] getAdvertisingData() {
        byte[] data = new byte[7 + lockId.length];
        data[0] = 2;
        data[1] = 0x01;
        data[2] = 0x06;
        data[3] = (byte) (3 + lockId.length);
        data[4] = (byte) 0xFF;
        data[5] = (byte) TapkeyBleAdvertisingFormat.MANUFACTURER_ID;
        data[6] = (byte) (TapkeyBleAdvertisingFormat.MANUFACTURER_ID >> 8);
        System.arraycopy(lockId, 0, data, 7, lockId.length);
        return data;
    }

    public void startAdvertising() {
        ShadowBluetoothLeScanner scanner = shadowScanner();
        if (scanner != null) {
            scanner.addScanResult(scanResult());
        }
        handler.removeCallbacks(advertise);
        handler.postDelayed(advertise, ADVERTISING_INTERVAL_MS);
    }

    public void stopAdvertising() {
        handler.removeCallbacks(advertise);
    }

    private void advertise() {
        ShadowBluetoothLeScanner scanner = shadowScanner();
        if (scanner != null) {
            ScanResult result = scanResult();
            for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
                if (scan.scanCallback() != null && matches(scan.scanFilters(), result)) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
        handler.postDelayed(advertise, ADVERTISING_INTERVAL_MS);
    }

    private ScanResult scanResult() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(getAdvertisingData()),
                rssi, SystemClock.elapsedRealtimeNanos());
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /** Null while Bluetooth is off: then nothing hears the lock. */
    private static ShadowBluetoothLeScanner shadowScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        return scanner == null ? null : shadowOf(scanner);
    }
}
