/*
 * Feeds scan results by hand into BleScannerCallbackTypeNormalizer through a BleScanner lambda and
 * records each report as "address type". It checks that every result reaches the outer callback as
 * AllMatches. It also checks that FirstAndLastMatch devices keep being re-reported over time until
 * they are lost or the scan is closed, and that closing the outer registration closes the inner
 * one.
 */
package net.dalsalix.mc.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tapkey.mobile.utils.ObserverRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BleScannerCallbackTypeNormalizerTest {
    /**
     * Set by the BleScanner lambda when scan subscribes, so the test can play the scanner side
     * through it.
     */
    private BleScanner.ScanResultCallback inner;
    private boolean innerClosed;
    private final List<String> reports = new ArrayList<>();

    /** Waits in real time (the repeats run on the SDK's timer), then runs what reached the main looper. */
    private static void waitAndIdle() throws InterruptedException {
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int count(String report) {
        return Collections.frequency(reports, report);
    }

    @Test
    public void firstAndLastMatchIsRepeatedAsAllMatchesUntilLostOrClosed() throws InterruptedException {
        BleScanner source = callback -> {
            inner = callback;
            return () -> innerClosed = true;
        };
        ObserverRegistration scan = new BleScannerCallbackTypeNormalizer(source).scan(new BleScanner.ScanResultCallback() {
            @Override
            public void onScanResult(GenericScanResult scanResult, BleScanner.CallbackType type) {
                reports.add(scanResult.getAddress() + " " + type);
            }

            @Override
            public void onDeviceLost(String address) {
            }
        });

        // A arrives as AllMatches and is passed on once and never repeated. B and C arrive as
        // FirstAndLastMatch and are passed on at once as AllMatches as well.
        inner.onScanResult(new GenericScanResult("A", -50, null), BleScanner.CallbackType.AllMatches);
        inner.onScanResult(new GenericScanResult("B", -50, null), BleScanner.CallbackType.FirstAndLastMatch);
        inner.onScanResult(new GenericScanResult("C", -50, null), BleScanner.CallbackType.FirstAndLastMatch);
        assertEquals(List.of("A AllMatches", "B AllMatches", "C AllMatches"), reports);

        // One wait adds exactly one repeat each for B and C.
        waitAndIdle();
        assertEquals(2, count("B AllMatches"));
        assertEquals(2, count("C AllMatches"));

        // After B is lost only C keeps repeating: B stays at 2 and C goes to 3.
        inner.onDeviceLost("B");
        waitAndIdle();
        assertEquals(2, count("B AllMatches"));
        assertEquals(3, count("C AllMatches"));

        // Closing stops the repeats, so C stays at 3 after another wait, and A was never repeated
        // at all.
        scan.close();
        assertTrue(innerClosed);
        waitAndIdle();
        assertEquals(3, count("C AllMatches"));
        assertEquals(1, count("A AllMatches"));
    }
}
