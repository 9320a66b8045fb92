/*
 * Sits between a BleScanner and its caller and passes AllMatches results through unchanged. For a
 * FirstAndLastMatch result it starts a loop for that address that re-reports the result as
 * AllMatches every callbackIntervalMs. The loop runs until the device is lost, a newer
 * FirstAndLastMatch result for the same address arrives, or the scan is closed. The pendingResults
 * map, created anew for each scan call, links each address to the cancellation source of its
 * running loop.
 */
package net.dalsalix.mc.ble;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationTokenSource;
import com.tapkey.mobile.concurrent.LoopResult;
import com.tapkey.mobile.utils.ObserverRegistration;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link net.dalsalix.mc.ble.BleScanner} implementation that normalizes the callback type:
 * first-and-last-match results are reported repeatedly as all-matches results until the device is lost.
 */
public class BleScannerCallbackTypeNormalizer implements BleScanner {

    private final BleScanner inner;

    private final int callbackIntervalMs = 1000;

    public BleScannerCallbackTypeNormalizer(BleScanner inner) {
        this.inner = inner;
    }

    @Override
    public ObserverRegistration scan(ScanResultCallback callback) {
        Map<String, CancellationTokenSource> pendingResults = new HashMap<>();

        final ObserverRegistration registration = inner.scan(new ScanResultCallback() {

            @Override
            public void onScanResult(GenericScanResult scanResult, CallbackType callbackType) {
                switch (callbackType) {
                    case AllMatches:
                        callback.onScanResult(scanResult, callbackType);
                        break;

                    case FirstAndLastMatch:
                        // A newer result replaces the older one: the old loop is cancelled first
                        // so that only one loop per address reports, now using the newer scan
                        // result.
                        CancellationTokenSource oldCts = pendingResults.remove(scanResult.getAddress());
                        if (oldCts != null) {
                            oldCts.requestCancellation();
                        }

                        CancellationTokenSource newCts = observeDevice(scanResult);
                        if (newCts != null) {
                            pendingResults.put(scanResult.getAddress(), newCts);
                        }
                        break;
                }
            }

            @Override
            public void onDeviceLost(String address) {
                CancellationTokenSource cts = pendingResults.remove(address);
                if (cts != null) {
                    cts.requestCancellation("device lost");
                }
            }

            private CancellationTokenSource observeDevice(GenericScanResult scanResult) {
                final CancellationTokenSource cts = new CancellationTokenSource();

                // Each iteration checks for cancellation, reports, then waits. If the token is
                // cancelled during the wait, the delay fails and the catch maps that to Break, so
                // the loop ends without an error. With 1000 ms, the first report comes without a
                // wait and later ones follow about once a second.
                Async.loopAsync(() -> {
                    return Async.<LoopResult, RuntimeException>firstAsync(() -> {

                        if (cts.getToken().isCancellationRequested())
                            return Async.PromiseFromResult(LoopResult.Break);

                        callback.onScanResult(scanResult, CallbackType.AllMatches);
                        return Async.delayAsync(callbackIntervalMs, cts.getToken())
                                .asConst(LoopResult.Continue)
                                .catchOnUi((e) -> LoopResult.Break);
                    });

                }).conclude();

                return cts;
            }
        });

        // Closing stops the inner scan first, then cancels every running loop and empties the map
        // so the loops stop reporting.
        return () -> {
            registration.close();

            for (CancellationTokenSource cts : pendingResults.values()) {
                cts.requestCancellation();
            }
            pendingResults.clear();
        };
    }
}
