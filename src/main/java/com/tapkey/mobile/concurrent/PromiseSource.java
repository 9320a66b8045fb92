package com.tapkey.mobile.concurrent;

/** Makes a Promise and settles it: the first result or exception wins, later ones are ignored. */
public class PromiseSource<T> {
    private final Promise<T> promise = new Promise<>();

    public Promise<T> getPromise() {
        return promise;
    }

    /**
     * Returns false if the promise already completed; the value is then dropped.
     */
    public boolean trySetResult(T result) {
        return promise.trySetResult(result);
    }

    /**
     * The exception is wrapped in an AsyncException unless it already is one.
     */
    public boolean trySetException(Exception exception) {
        return promise.trySetException(exception);
    }

    public boolean isCompleted() {
        return promise.isCompleted();
    }
}
