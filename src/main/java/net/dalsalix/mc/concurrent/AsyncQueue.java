package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.CancellationTokenRegistration;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CancellationException;

import net.dalsalix.mc.utils.Holder;

/**
 * Single-consumer FIFO handoff: an item goes to the oldest still-pending dequeue, otherwise it
 * waits in queuedItems. Promises are completed outside the lock so continuations cannot re-enter
 * while it is held.
 */
public class AsyncQueue<T> {
    private final LinkedList<T> queuedItems = new LinkedList<>();
    private final LinkedList<PromiseSource<Holder<T>>> waitingDequeues = new LinkedList<>();
    /**
     * Both lists are guarded by this one monitor; any access to either must hold it.
     */
    private final Object syncObj = queuedItems;

    /**
     * Removes all completed or cancelled PromiseSources.
     * Must be locked when calling.
     */
    private void cleanCompletedWaiters() {
        PromiseSource<Holder<T>> promiseSource;
        // Only the head is checked, so a completed waiter behind a pending one stays until it
        // reaches the front. That is enough because enqueue only ever takes the head.
        while ((promiseSource = waitingDequeues.peek()) != null && promiseSource.isCompleted()) {
            waitingDequeues.remove();
        }
    }

    /**
     * Cancels all pending dequeue
     */
    public void clearAndCancelPending() {
        // Collect items to continue without holding a lock
        // to ensure a call to enqueue/dequeueAsync doesn't
        // result in a dead lock
        List<PromiseSource<Holder<T>>> waitingDequeuesToContinue;
        synchronized (syncObj) {
            cleanCompletedWaiters();
            // Queued items are dropped silently, while pending waiters fail with
            // CancellationException.
            queuedItems.clear();

            waitingDequeuesToContinue = new ArrayList<>(waitingDequeues.size());
            PromiseSource<Holder<T>> promiseSource;
            while ((promiseSource = waitingDequeues.poll()) != null) {
                waitingDequeuesToContinue.add(promiseSource);
            }
        }
        for (PromiseSource<Holder<T>> promiseSource : waitingDequeuesToContinue) {
            promiseSource.trySetException(new CancellationException("Pending dequeues have been cancelled."));
        }
    }

    /**
     * Dequeues an item from the queue
     *
     * @param timeout millisecond after when the dequeue will enque null
     *                A null value waits forever without timing out.
     * @param token CancellationToken
     * @return Task with item or null
     */
    public Promise<Holder<T>> dequeueAsync(final Long timeout, final CancellationToken token) {
        final PromiseSource<Holder<T>> promiseSource;
        CancellationTokenRegistration tokenRegistration = null;

        synchronized (syncObj) {
            cleanCompletedWaiters();

            // Check if there is an item in the queue
            if (!queuedItems.isEmpty()) {
                // An item already queued is returned at once and never waits for the token or
                // timeout.
                return Async.PromiseFromResult(new Holder<>(queuedItems.remove()));
            }

            // A zero timeout acts as a poll: it yields a null Holder instead of waiting.
            if (timeout != null && timeout == 0) {
                return Async.PromiseFromResult(null);
            }

            promiseSource = new PromiseSource<>();
            // Registration and timeout are set up after leaving the lock. An enqueue in between
            // may already complete this source, and the later trySet calls then do nothing.
            waitingDequeues.add(promiseSource);
        }

        if (token != null && token != CancellationTokens.None) {
            // trySetException keeps the first outcome when cancellation races the timeout or an
            // enqueue.
            tokenRegistration = token.register(() -> promiseSource.trySetException(new CancellationException(token.getMessage())));
        }

        if (timeout != null) {
            // Timeout completes with null, not an exception, so callers must tell a null promise
            // result apart from a Holder carrying a null item.
            AsyncSchedulers.current().postDelayed(() -> promiseSource.trySetResult(null), timeout);
        }

        // create variable tokenRegistration2 to avoid non-final compile error (because tokenRegistration is assigned once but in an if-block
        // and once outside the block making it differ from final in the strict sense)
        final CancellationTokenRegistration tokenRegistration2 = tokenRegistration;

        // The registration is closed however the promise ends, so the token does not keep this
        // source reachable.
        return promiseSource.getPromise()
            .finallyOnUi(() -> {
                if (tokenRegistration2 != null) {
                    tokenRegistration2.close();
                }
            });
    }

    /**
     * Enques an item in the queue
     * @param item to enque in the queue
     */

    public void enqueue(final T item) {
        PromiseSource<Holder<T>> promiseSourceToSignal = null;
        Holder<T> result = null;
        synchronized (syncObj) {
            // The item is added first and then taken from the front, which keeps FIFO order when
            // older items are still queued.
            queuedItems.add(item);
            cleanCompletedWaiters();
            // Completed waiters were cleaned just above, so the head is live unless it completes
            // concurrently; then the item goes back to the front for the next waiter.
            if (!waitingDequeues.isEmpty()) {
                T resultValue = queuedItems.remove();
                result = new Holder<>(resultValue);
                // get and remove the oldest dequeue entry
                promiseSourceToSignal = waitingDequeues.remove();
            }
        }
        while (promiseSourceToSignal != null && !promiseSourceToSignal.trySetResult(result)) {
            synchronized (syncObj) {
                cleanCompletedWaiters();
                promiseSourceToSignal = waitingDequeues.poll();
                if (promiseSourceToSignal == null) {
                    queuedItems.addFirst(result.value);
                }
            }
        }
    }
}
