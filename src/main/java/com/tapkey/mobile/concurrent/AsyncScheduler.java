package com.tapkey.mobile.concurrent;

/** Runs work on one thread or executor; the "OnUi" continuations of a Promise run on one. */
public interface AsyncScheduler {
    boolean isInCurrentContext();

    /**
     * Returns false when the runnable couldn't be scheduled; Promise then rejects that
     * continuation.
     */
    boolean post(Runnable runnable);

    boolean postDelayed(Runnable runnable, long delayMillis);
}
