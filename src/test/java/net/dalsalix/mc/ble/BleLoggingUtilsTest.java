/*
 * Runs one command through BleLockCommunicatorImpl against a StandInLockGatt on Robolectric's
 * Bluetooth shadows, with debug logging on. It then checks the log for entries under both the
 * AsyncBluetoothDevice and GenericAsyncBluetoothDevice prefixes. The connect permission is granted
 * and the shadow adapter is enabled before the GATT is served and the communicator is built. The
 * command itself only returns "done", so the assertions cover the connect, discovery, MTU, write,
 * notification and disconnect traffic around it.
 */
package net.dalsalix.mc.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.tapkey.mobile.ble.TapkeyBleGattServiceConfigProvider;
import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.PromiseAwait;

import java.util.List;
import java.util.stream.Collectors;

import net.dalsalix.mc.manager.BleLockCommunicatorImpl;
import net.dalsalix.mc.time.ServerClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.lock.StandInLockGatt;

@RunWith(RobolectricTestRunner.class)
public class BleLoggingUtilsTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:02";

    @After
    public void tearDown() {
        // The debug logging switch is static, so it is turned off again to keep it out of other
        // tests.
        BleLockCommunicatorImpl.enableDebugLogging(false);
    }

    @Test
    public void bothDeviceLayersLogEachCallAndPassItOn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new StandInLockGatt(ADDRESS, new byte[]{7, 7}).serve();
        // Logging is switched on before the communicator exists and before any traffic starts.
        BleLockCommunicatorImpl.enableDebugLogging(true);
        BleLockCommunicatorImpl communicator = new BleLockCommunicatorImpl(new ServerClock(),
                new AndroidBluetoothStack(application), new TapkeyBleGattServiceConfigProvider(), null);

        // The command function ignores its connection and resolves "done", which
        // executeCommandAsync hands back unchanged.
        String result = PromiseAwait.get(communicator.executeCommandAsync(ADDRESS, null,
                tlcp -> Async.PromiseFromResult("done"), CancellationTokens.None));

        assertEquals("done", result);
        List<String> log = ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.toList());
        // Log lines are matched exactly, so spacing is part of what is checked, including the
        // missing space in "completedIn:". A write is logged as the characteristic UUID followed
        // by ", 00".
        String write = TapkeyBleGattServiceConfigProvider.WRITE_CHARACTERISTIC_UUID + ", 00";
        assertTrue(log.contains("AsyncBluetoothDevice: connectAsync start"));
        assertTrue(log.contains("AsyncBluetoothDevice: writeCharacteristicAsync start Out: " + write));
        assertTrue(log.contains("AsyncBluetoothDevice: requestMtuAsync completedIn: 247"));
        assertTrue(log.contains("GenericAsyncBluetoothDevice: discoverServicesAsync completed"));
        assertTrue(log.contains("GenericAsyncBluetoothDevice: writeCharacteristicAsync start Out: " + write));
        assertTrue(log.contains("GenericAsyncBluetoothDevice: requestMtuAsync completedIn: 247"));
        // Only the prefix up to the notify characteristic UUID is checked, so anything after it in
        // that line is free.
        assertTrue(log.stream().anyMatch(l -> l.startsWith("GenericAsyncBluetoothDevice: onCharacteristicChanged: "
                + TapkeyBleGattServiceConfigProvider.NOTIFY_CHARACTERISTIC_UUID)));
        assertTrue(log.contains("GenericAsyncBluetoothDevice: disconnectAsync completed"));
    }
}
