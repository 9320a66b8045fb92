/*
 * Gives tests a blocking view of a promise. await records the outcome through a UI continuation
 * and keeps running the main looper until that outcome is set. get and failure unwrap the outcome
 * as a value or as the source exception.
 */
package com.tapkey.mobile.concurrent;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/** Test helper: runs the main Looper until a promise has settled. */
public final class PromiseAwait {
    private PromiseAwait() {}

    public static <T> AsyncResult<T> await(Promise<T> promise) {
        AtomicReference<AsyncResult<T>> outcome = new AtomicReference<>();
        // The callback is queued as an OnUi continuation, so it can only fire while idle() below
        // runs the main looper on this thread.
        promise.continueOnUiWithAsyncResult(r -> {
            outcome.set(r);
            return null;
        });
        // Idling with 1 ms sleeps in between lets real-time delays come due, and after 5000 ms the
        // test fails instead of hanging.
        long deadline = System.currentTimeMillis() + 5000;
        while (outcome.get() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("promise did not settle");
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return outcome.get();
    }

    public static <T> T get(Promise<T> promise) throws AsyncException {
        return await(promise).get();
    }

    /** The source exception the promise failed with. */
    public static Exception failure(Promise<?> promise) {
        // failure returns only a non-null source exception. A promise that succeeds ends in an
        // AssertionError.
        try {
            await(promise).get();
        } catch (AsyncException e) {
            assertTrue(e.getSyncSrcException() != null);
            return e.getSyncSrcException();
        }
        throw new AssertionError("promise succeeded");
    }
}
