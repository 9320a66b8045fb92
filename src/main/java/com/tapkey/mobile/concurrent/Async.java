package com.tapkey.mobile.concurrent;

import com.tapkey.mobile.utils.Func;
import com.tapkey.mobile.utils.Func1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.dalsalix.mc.concurrent.AsyncSchedulers;

/** Starts and combines promises. */
public class Async {
    private Async() {}

    /**
     * Daemon threads, so pending work does not keep the process alive; the pool makes threads as
     * needed and reuses idle ones.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Async background");
        t.setDaemon(true);
        return t;
    });

    /**
     * One thread, so delay timeouts fire one after another and resolve their promises on this
     * thread.
     */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "Async timer");
        t.setDaemon(true);
        return t;
    });

    private static final AsyncScheduler backgroundScheduler = AsyncSchedulers.fromExecutor(backgroundExecutor);

    /** The scheduler of the current thread, or the background scheduler on a thread without one. */
    static AsyncScheduler currentScheduler() {
        AsyncScheduler scheduler = AsyncSchedulers.current();
        return scheduler != null ? scheduler : backgroundScheduler;
    }

    public static <T> Promise<T> PromiseFromResult(T result) {
        Promise<T> promise = new Promise<>();
        promise.trySetResult(result);
        return promise;
    }

    public static <T> Promise<T> PromiseFromException(Exception exception) {
        Promise<T> promise = new Promise<>();
        promise.trySetException(exception);
        return promise;
    }

    /** An already completed promise, to start a chain on. */
    public static Promise<Void> first() {
        return PromiseFromResult(null);
    }

    /** Runs fn now; its value resolves the promise, its throw rejects it. */
    public static <T, E extends Exception> Promise<T> first(Func<T, E> fn) {
        // Only Exceptions reject; an Error still propagates to the caller.
        try {
            return PromiseFromResult(fn.invoke());
        } catch (Exception e) {
            return PromiseFromException(e);
        }
    }

    /** Runs action now; a throw rejects the promise. */
    public static Promise<Void> first(Runnable action) {
        try {
            action.run();
            return first();
        } catch (Exception e) {
            return PromiseFromException(e);
        }
    }

    /** Runs fn now and follows the promise it returns; a throw rejects. */
    public static <T, E extends Exception> Promise<T> firstAsync(Func<Promise<T>, E> fn) {
        try {
            Promise<T> promise = new Promise<>();
            // A null promise from fn throws here and rejects the result.
            fn.invoke().forwardTo(promise);
            return promise;
        } catch (Exception e) {
            return PromiseFromException(e);
        }
    }

    /** Runs fn on a background thread, off the current scheduler. */
    public static <T, E extends Exception> Promise<T> executeAsync(Func<T, E> fn) {
        PromiseSource<T> source = new PromiseSource<>();
        Runnable run = () -> {
            try {
                source.trySetResult(fn.invoke());
            } catch (Exception e) {
                source.trySetException(e);
            }
        };
        // If the background scheduler refuses the task, the promise fails at once rather than
        // never completing.
        if (!backgroundScheduler.post(run)) {
            source.trySetException(new java.util.concurrent.RejectedExecutionException());
        }
        return source.getPromise();
    }

    /** Runs body again and again until it yields LoopResult.Break; its first failure fails the loop. */
    public static <E extends Exception> Promise<Void> loopAsync(Func<Promise<LoopResult>, E> body) {
        PromiseSource<Void> source = new PromiseSource<>();
        loopStep(body, source);
        return source.getPromise();
    }

    private static <E extends Exception> void loopStep(Func<? extends Promise<?>, E> body, PromiseSource<Void> source) {
        try {
            // Each step continues on the scheduler, so a long loop does not grow the stack.
            body.invoke().continueOnUiWithAsyncResult(r -> {
                try {
                    // Any result other than Break, including null, runs the next step.
                    if (r.get() == LoopResult.Break) {
                        source.trySetResult(null);
                    } else {
                        loopStep(body, source);
                    }
                } catch (AsyncException e) {
                    // The first failed step ends the loop; body is not called again.
                    source.trySetException(e);
                }
                return null;
            });
        } catch (Exception e) {
            source.trySetException(e);
        }
    }

    /** Runs body for 0..count-1 in turn, until one yields LoopResult.Break or fails. */
    public static <E extends Exception> Promise<Void> forAsync(int count, Func1<Integer, Promise<LoopResult>, E> body) {
        // An array so the lambda can advance the index. A count of 0 or less breaks at once.
        int[] index = {0};
        return loopAsync(() -> index[0] >= count
            ? PromiseFromResult(LoopResult.Break)
            : body.invoke(index[0]++));
    }

    /** Runs body for each item in turn, until one yields LoopResult.Break or fails. */
    public static <T, R, E extends Exception> Promise<Void> foreachAsync(Iterable<T> items, Func1<? super T, Promise<R>, E> body) {
        // One iterator for the whole loop; an empty iterable completes at once.
        Iterator<T> iterator = items.iterator();
        PromiseSource<Void> source = new PromiseSource<>();
        // Any result from body continues unless it is LoopResult.Break.
        Func<Promise<?>, E> step = () -> iterator.hasNext()
            ? body.invoke(iterator.next())
            : PromiseFromResult(LoopResult.Break);
        loopStep(step, source);
        return source.getPromise();
    }

    /** Resolves after delayMs; rejects with a CancellationException when the token is cancelled first. */
    public static Promise<Void> delayAsync(long delayMs, CancellationToken cancellationToken) {
        PromiseSource<Void> source = new PromiseSource<>();
        ScheduledFuture<?> timeout = timer.schedule(() -> source.trySetResult(null), delayMs, TimeUnit.MILLISECONDS);
        if (cancellationToken != null) {
            CancellationTokenRegistration registration = cancellationToken.register(() -> {
                // false: a timeout task already running is not interrupted; trySetException loses
                // if the result was set first.
                timeout.cancel(false);
                source.trySetException(new CancellationException(cancellationToken.getMessage()));
            });
            // The token registration is closed once the promise completes either way, so a
            // finished delay no longer reacts to cancellation.
            source.getPromise().addListener(registration::close);
        }
        return source.getPromise();
    }

    /** Waits for all promises; the list holds each outcome in input order and never fails as a whole. */
    public static <T> Promise<List<AsyncResult<T>>> whenAllWithAsyncResults(List<Promise<T>> promises) {
        PromiseSource<List<AsyncResult<T>>> source = new PromiseSource<>();
        List<AsyncResult<T>> results = new ArrayList<>(promises);
        // One more than the promise count, for the run after the loop: the result cannot complete
        // while listeners are still being added, and an empty list completes at once.
        AtomicInteger pending = new AtomicInteger(promises.size() + 1);
        Runnable onOneDone = () -> {
            if (pending.decrementAndGet() == 0) {
                source.trySetResult(results);
            }
        };
        for (Promise<T> promise : promises) {
            // Added whether the promise succeeds or fails, so a failure still counts as done.
            promise.addListener(onOneDone);
        }
        onOneDone.run();
        return source.getPromise();
    }
}
