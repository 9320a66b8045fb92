package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.AsyncException;
import com.tapkey.mobile.concurrent.AsyncScheduler;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Func;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class AsyncWait {
    /**
     * Runs an asynchronous operation, starting at the provided scheduler and maybe continuing on a
     * different scheduler, and blocks the calling thread until the operation has completed.
     *
     * Do not use this method as it can deadlock. Only use it if the alternative is to spawn a new
     * thread to call the method that this method calls and wait for that to complete.
     */
    public static <T> T waitForAsyncOp(
        AsyncScheduler starterScheduler,
        final Func<Promise<T>,RuntimeException> fn
    ) throws AsyncException {
        // The token passed in is ignored by fn.
        Future<T> future = AsyncFuture.runAsFuture(starterScheduler, token ->
            fn.invoke());

        try {
            // Blocks the calling thread. If fn's continuations need this thread's scheduler, get
            // never returns.
            return future.get();
        } catch (ExecutionException e) {
            Throwable inner = e.getCause();
            // AsyncException is rethrown unwrapped; anything else, including interruption, becomes
            // a RuntimeException.
            if (inner instanceof AsyncException) {
                throw (AsyncException)inner;
            } else {
                throw new RuntimeException(e);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
