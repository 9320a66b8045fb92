/*
 * Exercises BleLockScannerImpl under Robolectric, with StandInLock advertisers seen through a real
 * AndroidBluetoothStack on the shadowed default adapter. Each test starts a foreground scan and
 * advances the main looper with idleFor so that later scan results and timeouts can run. It then
 * checks the lock map keyed by address, lookups by byte id and by string id, RSSI thresholds, and
 * the maps handed to observers. Locks that are already advertising show up as soon as
 * startForegroundScan returns, while locks that start later show up only after the looper runs.
 */
package net.dalsalix.mc.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.tapkey.mobile.ble.TapkeyBleAdvertisingFormat;
import com.tapkey.mobile.model.BleLock;
import com.tapkey.mobile.utils.ObserverRegistration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalsalix.mc.ble.AndroidBluetoothStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.lock.StandInLock;

@RunWith(RobolectricTestRunner.class)
public class BleLockScannerImplTest {
    /**
     * far1 and near1 share ID_1, so one lock id maps to two entries. The tests expect lookups by
     * B64_1 and by ID_1 to give the same answers, and the same holds for B64_2 and ID_2.
     */
    private static final byte[] ID_1 = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final String B64_1 = "AQIDBAUGBwg=";
    private static final byte[] ID_2 = {(byte) 0xF0, 0x0D};
    private static final String B64_2 = "8A0=";

    /**
     * The two ID_1 advertisers differ only in address and in RSSI, -70 against -50, which decides
     * which one counts as the strongest.
     */
    private final StandInLock far1 = new StandInLock(ID_1, "AA:00:00:00:00:01", -70);
    private final StandInLock near1 = new StandInLock(ID_1, "AA:00:00:00:00:02", -50);
    private final StandInLock lock2 = new StandInLock(ID_2, "AA:00:00:00:00:03", -60);
    /**
     * Every map passed to the locks-changed observer, in order, so the last element is the latest
     * state.
     */
    private final List<Map<String, BleLock>> seen = new ArrayList<>();
    private BleLockScannerImpl scanner;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The scan needs these permissions and an enabled adapter; the last test disables the
        // adapter to show that no lock is found.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        scanner = new BleLockScannerImpl(new AndroidBluetoothStack(app), new TapkeyBleAdvertisingFormat());
    }

    /**
     * Runs the main-looper tasks due within the given time, which is how late scan results and the
     * drop-out timeout fire.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Set<String> addresses(StandInLock... locks) {
        Set<String> result = new HashSet<>();
        for (StandInLock lock : locks) {
            result.add(lock.getAddress());
        }
        return result;
    }

    private static List<Integer> rssis(List<BleLock> locks) {
        List<Integer> result = new ArrayList<>();
        for (BleLock lock : locks) {
            result.add(lock.getRssi());
        }
        return result;
    }

    @Test
    public void scanFindsLocksAndAnswersFromWhatWasSeen() {
        far1.startAdvertising();
        lock2.startAdvertising();
        ObserverRegistration scan = scanner.startForegroundScan();
        // Both locks were advertising before the start, so they are in the map without any idling.
        assertEquals(addresses(far1, lock2), scanner.getLocks().keySet());

        near1.startAdvertising();
        idleFor(1);
        // near1 began advertising after the scan started, so it appears only after the looper has
        // run.
        assertEquals(addresses(far1, near1, lock2), scanner.getLocks().keySet());
        // With two entries for ID_1, getLock returns the stronger signal: -50 beats -70.
        assertEquals(-50, scanner.getLock(B64_1).getRssi());
        assertEquals(-50, scanner.getLock(ID_1).getRssi());
        // getLocks lists every entry for the id, strongest first: -50 before -70.
        assertEquals(Arrays.asList(-50, -70), rssis(scanner.getLocks(B64_1)));
        assertEquals(Arrays.asList(-50, -70), rssis(scanner.getLocks(ID_1)));
        assertEquals(Arrays.asList(-60), rssis(scanner.getLocks(ID_2)));
        assertNull(scanner.getLock(new byte[] {1, 2, 3}));

        assertTrue(scanner.isLockNearby(B64_2));
        assertTrue(scanner.isLockNearby(ID_2));
        // The threshold is inclusive: lock2 at -60 passes -60 but fails -59, and ID_1's best of
        // -50 passes -55 but fails -49.
        assertTrue(scanner.isLockNearby(B64_2, -60));
        assertFalse(scanner.isLockNearby(ID_2, -59));
        assertTrue(scanner.isLockNearby(ID_1, -55));
        assertFalse(scanner.isLockNearby(B64_1, -49));
        assertFalse(scanner.isLockNearby(new byte[] {1, 2, 3}));
        scan.close();
    }

    @Test
    public void observersGetTheCurrentMapThenEveryChange() {
        // A new observer is called at once with the current map, which is still empty here.
        ObserverRegistration observer = scanner.getLocksChangedObservable().addObserver(seen::add);
        assertEquals(1, seen.size());
        assertTrue(seen.get(0).isEmpty());

        lock2.startAdvertising();
        scanner.startForegroundScan();
        // Starting the scan while lock2 advertises yields exactly one notification.
        assertEquals(2, seen.size());
        assertEquals(addresses(lock2), seen.get(1).keySet());

        far1.startAdvertising();
        idleFor(1);
        assertEquals(addresses(far1, lock2), seen.get(seen.size() - 1).keySet());

        observer.close();
        int count = seen.size();
        idleFor(1);
        // Once the registration is closed, further scan activity adds nothing to seen.
        assertEquals(count, seen.size());
    }

    @Test
    public void lockThatStopsAdvertisingDropsOutAndClosingStopsTheScan() {
        far1.startAdvertising();
        lock2.startAdvertising();
        ObserverRegistration scan = scanner.startForegroundScan();
        scanner.getLocksChangedObservable().addObserver(seen::add);
        far1.stopAdvertising();

        // far1 stops right after the start. After 9 seconds its entry remains, and after 11 it is
        // gone, so the drop-out timeout lies between those two times.
        idleFor(9);
        assertEquals(addresses(far1, lock2), scanner.getLocks().keySet());
        idleFor(2);
        assertEquals(addresses(lock2), scanner.getLocks().keySet());
        assertEquals(addresses(lock2), seen.get(seen.size() - 1).keySet());

        // Closing the scan empties the map, notifies observers with the empty map and leaves no
        // active platform scan.
        scan.close();
        assertTrue(scanner.getLocks().isEmpty());
        assertTrue(seen.get(seen.size() - 1).isEmpty());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
        // Nothing comes back after the close, even when the looper runs.
        idleFor(1);
        assertTrue(scanner.getLocks().isEmpty());
    }

    @Test
    public void withBluetoothOffTheScanStartsNothing() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        lock2.startAdvertising();
        // With the adapter off, startForegroundScan still returns a registration that can be
        // closed, but no lock is ever reported.
        ObserverRegistration scan = scanner.startForegroundScan();
        idleFor(1);
        assertTrue(scanner.getLocks().isEmpty());
        scan.close();
    }
}
