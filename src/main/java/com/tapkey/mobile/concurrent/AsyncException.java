package com.tapkey.mobile.concurrent;

/**
 * The failure of a promise. It wraps the exception that was thrown synchronously at the source and
 * keeps it through every chained continuation that rethrows it.
 */
public class AsyncException extends Exception {
    private final Exception syncSrcException;

    public AsyncException(Exception syncSrcException) {
        // A null source gives a null message and cause here instead of failing on toString().
        super(syncSrcException == null ? null : syncSrcException.toString(), syncSrcException);
        this.syncSrcException = syncSrcException;
    }

    /** Wraps e, unless it already is an AsyncException. */
    static AsyncException from(Exception e) {
        // Wrapping only once keeps the same source exception through every continuation that
        // rethrows.
        return (e instanceof AsyncException) ? (AsyncException) e : new AsyncException(e);
    }

    public Exception getSyncSrcException() {
        return syncSrcException;
    }
}
