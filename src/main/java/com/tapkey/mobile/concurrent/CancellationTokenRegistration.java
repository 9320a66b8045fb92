package com.tapkey.mobile.concurrent;

/** Unregisters a callback from a CancellationToken. */
public interface CancellationTokenRegistration {
    /**
     * Keeps the callback from running if cancellation comes later.
     */
    void close();
}
