package com.tapkey.mobile.concurrent;

import com.tapkey.mobile.utils.Func1;

/** The outcome of an asynchronous operation: a value, or the AsyncException it failed with. */
public interface AsyncResult<T> {
    /** Returns the value, or throws the failure. */
    T get() throws AsyncException;

    /** Runs fn with this outcome once it is there, whether it succeeded or failed. */
    <R> Promise<R> continueOnUiWithAsyncResult(Func1<AsyncResult<T>, ? extends R, ? extends Exception> fn);
}
