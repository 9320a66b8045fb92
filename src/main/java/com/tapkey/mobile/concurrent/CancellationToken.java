package com.tapkey.mobile.concurrent;

/** Tells an operation that it was asked to stop. */
public interface CancellationToken {
    /**
     * Runs callback once cancellation is requested (at once if it already was), until the
     * returned registration is closed.
     */
    CancellationTokenRegistration register(Runnable callback);

    /**
     * True once cancellation was requested; polling this is an alternative to registering a
     * callback.
     */
    boolean isCancellationRequested();

    /** Throws a java.util.concurrent.CancellationException with the reason once cancelled. */
    void throwIfCancellationRequested();

    /** The reason given for the cancellation, or null. */
    String getMessage();
}
