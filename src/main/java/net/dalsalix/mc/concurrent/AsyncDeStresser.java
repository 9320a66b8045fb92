package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Func;

import net.dalsalix.mc.utils.Holder;

/**
 * Runs the operations it is given one at a time, in call order, and starts each one at least
 * minSeparationMs after the previous one has ended.
 */
public class AsyncDeStresser {
    private final long minSeparationMs;
    private final int initialDelayMs;

    /**
     * The end of the last queued operation. It never fails, so one operation's failure doesn't
     * block later ones.
     */
    private Promise<Void> tail = Async.first();
    private long lastEndTime;

    /**
     * @param minSeparationMs least time between the end of one operation and the start of the next.
     * @param initialDelayMs least time between a call and the start of its operation.
     */
    public AsyncDeStresser(long minSeparationMs, int initialDelayMs) {
        this.minSeparationMs = minSeparationMs;
        this.initialDelayMs = initialDelayMs;
        // Lets the first operation start without waiting out a separation.
        this.lastEndTime = -minSeparationMs;
    }

    public <T, E extends Exception> Promise<T> runAsync(Func<Promise<T>, E> fn, CancellationToken cancellationToken) {
        final long callTime = System.currentTimeMillis();
        final Holder<Boolean> started = new Holder<>(false);
        final Promise<Void> previous;
        final Promise<T> run;
        synchronized (this) {
            previous = tail;
            run = previous
                .continueAsyncOnUi(v -> {
                    long now = System.currentTimeMillis();
                    // Example: last end 1000, separation 500, call at 1200 with initial delay 100,
                    // now 1300: max(1500, 1300) - 1300 = 200 ms wait.
                    long waitMs = Math.max(getLastEndTime() + minSeparationMs, callTime + initialDelayMs) - now;
                    return waitMs > 0 ? Async.delayAsync(waitMs, cancellationToken) : Async.first();
                })
                .continueAsyncOnUi(v -> {
                    // Checked after the wait, so a cancelled operation never starts.
                    cancellationToken.throwIfCancellationRequested();
                    started.value = true;
                    return fn.invoke();
                })
                .finallyOnUi(() -> {
                    // Only an operation that really started sets the end time. One cancelled
                    // before fn runs doesn't push the next one back.
                    if (started.value) {
                        setLastEndTime(System.currentTimeMillis());
                    }
                });
            // The next operation waits for this one whatever its outcome.
            tail = run.asVoid().catchOnUi(e -> null);
        }
        return run;
    }

    private synchronized long getLastEndTime() {
        return lastEndTime;
    }

    private synchronized void setLastEndTime(long value) {
        lastEndTime = value;
    }
}
