package com.tapkey.mobile.concurrent;

/** Ready-made cancellation tokens. */
public class CancellationTokens {
    private CancellationTokens() {}

    /** A token that is never cancelled. */
    public static final CancellationToken None = new CancellationToken() {
        @Override
        public CancellationTokenRegistration register(Runnable callback) {
            // Never cancelled, so the callback never runs and nothing needs to be kept.
            return () -> { };
        }

        @Override
        public boolean isCancellationRequested() {
            return false;
        }

        @Override
        public void throwIfCancellationRequested() {
        }

        @Override
        public String getMessage() {
            return null;
        }
    };

    /**
     * A token that is cancelled once timeoutMs have passed, on the scheduler of the thread that made
     * it, as a cancel from that thread would be: its callbacks may ask for the current scheduler.
     */
    public static CancellationToken fromTimeout(long timeoutMs) {
        CancellationTokenSource source = new CancellationTokenSource();
        // For timeoutMs 5000, the reason reads "Timed out after 5000 ms.". Nothing here
        // unschedules the task, so it runs even if nobody waits any more.
        Async.currentScheduler().postDelayed(() -> source.requestCancellation("Timed out after " + timeoutMs + " ms."),
            timeoutMs);
        return source.getToken();
    }
}
