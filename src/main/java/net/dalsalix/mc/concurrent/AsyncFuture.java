package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.AsyncException;
import com.tapkey.mobile.concurrent.AsyncScheduler;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.CancellationTokenSource;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Func1;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/** Runs an asynchronous operation as a Future. */
public class AsyncFuture {
    private AsyncFuture() {}

    /**
     * Starts fn on the starter scheduler. The Future gives its result, or fails with an
     * ExecutionException whose cause is the AsyncException; cancelling the Future cancels the
     * token passed to fn.
     */
    public static <T, E extends Exception> Future<T> runAsFuture(
        AsyncScheduler starterScheduler,
        Func1<CancellationToken, Promise<T>, E> fn
    ) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // Cancelling also cancels the token so fn can stop its work; the Future itself is
        // cancelled at once either way.
        CompletableFuture<T> future = new CompletableFuture<T>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                cancellationTokenSource.requestCancellation();
                return super.cancel(mayInterruptIfRunning);
            }
        };

        // fn starts on the starter scheduler, not on the caller's thread.
        boolean posted = starterScheduler.post(() ->
            Async.firstAsync(() -> fn.invoke(cancellationTokenSource.getToken()))
                .continueOnUiWithAsyncResult(result -> {
                    try {
                        // Completing a Future that was already cancelled does nothing, so a late
                        // result is dropped.
                        future.complete(result.get());
                    } catch (AsyncException e) {
                        future.completeExceptionally(e);
                    }
                    return null;
                }));

        // A scheduler that refuses the task fails the Future now, wrapped in AsyncException like
        // other failures.
        if (!posted) {
            future.completeExceptionally(new AsyncException(new RejectedExecutionException()));
        }
        return future;
    }
}
