package com.tapkey.mobile.concurrent;

import java.util.concurrent.TimeUnit;

/** Ready-made cancellation tokens. */
public class CancellationTokens {
    private CancellationTokens() {}

    /** A token that is never cancelled. */
    public static final CancellationToken None = new CancellationToken() {
        @Override
        public CancellationTokenRegistration register(Runnable callback) {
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

    /** A token that is cancelled once timeoutMs have passed. */
    public static CancellationToken fromTimeout(long timeoutMs) {
        CancellationTokenSource source = new CancellationTokenSource();
        Async.timer().schedule(() -> source.requestCancellation("Timed out after " + timeoutMs + " ms."),
            timeoutMs, TimeUnit.MILLISECONDS);
        return source.getToken();
    }
}
