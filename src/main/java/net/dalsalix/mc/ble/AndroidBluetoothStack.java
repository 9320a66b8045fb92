/*
 * Gives the SDK Android's Bluetooth through the application context. Each request first fetches
 * the adapter and yields null when Bluetooth is missing or off. The scanner it builds starts an
 * Android LE scan when handed a callback and maps each platform result to a GenericScanResult or a
 * lost-device event. The stop action it returns ends that scan. Devices are built as two layers,
 * the Android GATT device and its generic wrapper, and each layer can get logging.
 */
package net.dalsalix.mc.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import java.util.List;

import net.dalsalix.mc.manager.BleLockCommunicatorImpl;
import net.dalsalix.mc.utils.Log;

/** {@link BluetoothStack} on Android's BluetoothManager, BluetoothAdapter and BluetoothLeScanner. */
public class AndroidBluetoothStack implements BluetoothStack {
    private static final String TAG = AndroidBluetoothStack.class.getSimpleName();

    private final Context context;

    public AndroidBluetoothStack(Context context) {
        // The application context is kept, so the stack holds no shorter-lived context such as an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /** The adapter if Bluetooth is there and on, else null. */
    private BluetoothAdapter getEnabledAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Either the Bluetooth service or its adapter may be null on a device without Bluetooth.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled() ? adapter : null;
    }

    @Override
    public BleScanner buildBleScanner(List<ScanFilter> scanFilters) {
        BluetoothAdapter adapter = getEnabledAdapter();
        // getBluetoothLeScanner may also give null, so both cases return no scanner.
        BluetoothLeScanner leScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            return null;
        }

        // Each call of the returned scanner starts its own scan with a new ScanCallback, and it
        // returns the action that stops that scan.
        return callback -> {
            ScanCallback scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    String address = result.getDevice().getAddress();
                    // A lost match yields only the address and no scan result.
                    if (callbackType == ScanSettings.CALLBACK_TYPE_MATCH_LOST) {
                        callback.onDeviceLost(address);
                        return;
                    }
                    ScanRecord scanRecord = result.getScanRecord();
                    // The raw advertisement bytes are passed on, or null when the result has no
                    // scan record.
                    GenericScanResult scanResult = new GenericScanResult(address, result.getRssi(),
                            scanRecord == null ? null : scanRecord.getBytes());
                    // CALLBACK_TYPE_ALL_MATCHES maps to AllMatches. Any other match type, such as
                    // first match, maps to FirstAndLastMatch.
                    callback.onScanResult(scanResult, callbackType == ScanSettings.CALLBACK_TYPE_ALL_MATCHES
                            ? BleScanner.CallbackType.AllMatches
                            : BleScanner.CallbackType.FirstAndLastMatch);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    // The failure is only logged, and the scanner's callback is not told.
                    Log.e(TAG, "BLE scan failed with error code " + errorCode);
                }
            };

            // Low latency scans most often, which finds devices fastest.
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            // The filters match advertisements as BluetoothStack describes, and an empty list lets
            // every advertisement through.
            leScanner.startScan(scanFilters, settings, scanCallback);

            return () -> {
                // The platform refuses to stop a scan once Bluetooth is off; the scan ended with it.
                if (adapter.isEnabled()) {
                    // stopScan needs the same ScanCallback instance that started the scan, which
                    // is why the closure keeps it.
                    leScanner.stopScan(scanCallback);
                }
            };
        };
    }

    /**
     * The device at this address, over Android's GATT client; with
     * {@link net.dalsalix.mc.manager.BleLockCommunicatorImpl#DEBUG} both device layers log their
     * calls. Null when Bluetooth is missing or off, or the address is no Bluetooth address.
     */
    @Override
    public GenericAsyncBluetoothDevice getBluetoothDevice(String address) {
        BluetoothAdapter adapter = getEnabledAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }

        AsyncBluetoothDevice device = new AndroidAsyncBluetoothDevice(adapter.getRemoteDevice(address));
        if (BleLockCommunicatorImpl.DEBUG) {
            // The logging layer wraps the Android device, so the generic wrapper below calls
            // through it.
            device = BleUtils.applyLogging(device);
        }
        GenericAsyncBluetoothDevice genericDevice = new AndroidGenericAsyncBluetoothDevice(context, device);
        if (BleLockCommunicatorImpl.DEBUG) {
            // This second layer logs the generic calls that callers make.
            genericDevice = BleLoggingUtils.applyLogging(genericDevice);
        }
        return genericDevice;
    }
}
