package com.tapkey.mobile.concurrent;

import com.tapkey.mobile.utils.Func;
import com.tapkey.mobile.utils.Func1;

import java.util.ArrayList;
import java.util.List;

import net.dalsalix.mc.utils.Log;

/**
 * The eventual outcome of an asynchronous operation. Made by PromiseSource and Async; completion is
 * thread-safe and only the first outcome counts.
 * <p>
 * The "OnUi" continuations run on the scheduler that is current on the thread where they are
 * chained (Async's background scheduler where there is none), never synchronously while the chain
 * is built. A continuation that throws rejects the promise it returns; a failure skips the
 * continue steps and reaches the catch and finally steps.
 */
public class Promise<T> implements AsyncResult<T> {
    private static final String TAG = Promise.class.getSimpleName();

    private final Object syncObj = new Object();
    private boolean completed;
    private T result;
    private AsyncException exception;
    /**
     * Set to null once completed; before that, only touched under syncObj.
     */
    private List<Runnable> listeners = new ArrayList<>();

    Promise() {
    }

    boolean trySetResult(T value) {
        return complete(value, null);
    }

    boolean trySetException(Exception e) {
        return complete(null, AsyncException.from(e));
    }

    boolean isCompleted() {
        synchronized (syncObj) {
            return completed;
        }
    }

    private boolean complete(T value, AsyncException ex) {
        List<Runnable> toRun;
        synchronized (syncObj) {
            if (completed) {
                return false;
            }
            completed = true;
            result = value;
            exception = ex;
            // Taken out and run outside the lock, so a listener may chain onto this promise
            // without deadlock; later additions run at once.
            toRun = listeners;
            listeners = null;
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    /** Runs listener on the completing thread, or at once if this promise is already complete. */
    void addListener(Runnable listener) {
        synchronized (syncObj) {
            if (!completed) {
                listeners.add(listener);
                return;
            }
        }
        // Runs outside the lock; result and exception are fixed once completed was seen under it.
        listener.run();
    }

    /** Completes target with this promise's outcome once there is one. */
    void forwardTo(Promise<T> target) {
        // Listeners only run after complete() set both fields, so this reads the settled outcome.
        addListener(() -> target.complete(result, exception));
    }

    /**
     * Chains a step that gets this settled promise on the current scheduler; its returned promise
     * (or its throw) settles the promise returned here.
     */
    private <R> Promise<R> chain(Func1<Promise<T>, Promise<R>, Exception> step) {
        // Captured at chaining time, not at completion: the continuation runs on the scheduler of
        // the thread that chained it.
        final AsyncScheduler scheduler = Async.currentScheduler();
        final Promise<R> next = new Promise<>();
        Runnable run = () -> {
            try {
                step.invoke(this).forwardTo(next);
            } catch (Exception e) {
                next.trySetException(e);
            }
        };
        addListener(() -> {
            // Always posted, even when already on that scheduler, so a continuation never runs
            // synchronously while the chain is built.
            if (!scheduler.post(run)) {
                Log.w(TAG, "Couldn't schedule continuation.");
                // A refused post fails the chain instead of leaving next pending forever.
                next.trySetException(new java.util.concurrent.RejectedExecutionException());
            }
        });
        return next;
    }

    private static <R> Promise<R> failed(AsyncException e) {
        Promise<R> p = new Promise<>();
        p.complete(null, e);
        return p;
    }

    public <R> Promise<R> continueOnUi(Func1<? super T, ? extends R, ? extends Exception> fn) {
        // A failure skips fn and passes the same AsyncException on.
        return chain(p -> p.exception != null ? failed(p.exception) : Async.PromiseFromResult(fn.invoke(p.result)));
    }

    @SuppressWarnings("unchecked")
    public <R> Promise<R> continueAsyncOnUi(Func1<? extends T, Promise<R>, ? extends Exception> fn) {
        // "? extends T" lets a caller declare the parameter's type explicitly on a Promise<Object>.
        final Func1<T, Promise<R>, ? extends Exception> f = (Func1<T, Promise<R>, ? extends Exception>) fn;
        return chain(p -> p.exception != null ? failed(p.exception) : f.invoke(p.result));
    }

    @Override
    public <R> Promise<R> continueOnUiWithAsyncResult(Func1<AsyncResult<T>, ? extends R, ? extends Exception> fn) {
        return chain(p -> Async.PromiseFromResult(fn.invoke(p)));
    }

    /** Gets the failure; returning recovers with that value, throwing rejects. */
    public Promise<T> catchOnUi(Func1<AsyncException, ? extends T, ? extends Exception> fn) {
        // On success the same promise is returned and forwardTo passes its value through
        // unchanged.
        return chain(p -> p.exception == null ? p : Async.PromiseFromResult(fn.invoke(p.exception)));
    }

    public Promise<T> catchAsyncOnUi(Func1<AsyncException, Promise<T>, ? extends Exception> fn) {
        return chain(p -> p.exception == null ? p : fn.invoke(p.exception));
    }

    /** Runs action after success or failure; the outcome passes through unless action throws. */
    public Promise<T> finallyOnUi(Runnable action) {
        return chain(p -> {
            action.run();
            return p;
        });
    }

    /** Waits for the promise that fn returns, then passes this outcome through unless it failed. */
    public Promise<T> finallyAsyncOnUi(Func<Promise<Void>, ? extends Exception> fn) {
        return chain(p -> {
            Promise<T> next = new Promise<>();
            // Runs after success and failure alike; if fn throws, chain rejects the returned
            // promise with that exception.
            Promise<Void> cleanup = fn.invoke();
            cleanup.addListener(() -> {
                // A cleanup failure replaces this outcome, even a success.
                if (cleanup.exception != null) {
                    next.complete(null, cleanup.exception);
                } else {
                    p.forwardTo(next);
                }
            });
            return next;
        });
    }

    public Promise<Void> asVoid() {
        return asConst(null);
    }

    /** Replaces a success value with value; a failure passes through. */
    public <R> Promise<R> asConst(R value) {
        Promise<R> next = new Promise<>();
        // Not posted to a scheduler: next completes on the thread that completed this promise.
        addListener(() -> next.complete(exception == null ? value : null, exception));
        return next;
    }

    /** Ends a chain whose outcome nobody waits for; a failure is logged. */
    public void conclude() {
        addListener(() -> {
            if (exception != null) {
                // Logged only; the failure goes nowhere else.
                Log.e(TAG, "Unhandled failure of a concluded promise.", exception);
            }
        });
    }

    /** The outcome of this promise, which must be completed. */
    public AsyncResult<T> getResult() {
        if (!isCompleted()) {
            throw new IllegalStateException("The promise has not completed yet.");
        }
        // The outcome is this promise itself, checked to be complete.
        return this;
    }

    @Override
    public T get() throws AsyncException {
        synchronized (syncObj) {
            if (!completed) {
                throw new IllegalStateException("The promise has not completed yet.");
            }
            if (exception != null) {
                // Every caller gets the same AsyncException instance.
                throw exception;
            }
            return result;
        }
    }
}
