/*
 * Holds one token whose state (the cancelled flag, the reason and the pending callbacks) sits
 * behind a single lock. Registrations add callbacks until the first cancellation request, which
 * marks the token, stores the reason and runs each pending callback once, in registration order,
 * outside the lock. Registering after that runs the callback at once on the caller's thread.
 */
package com.tapkey.mobile.concurrent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

/** Owns a CancellationToken and cancels it. */
public class CancellationTokenSource {
    private final Object syncObj = new Object();
    /**
     * Iteration order is registration order, so callbacks run in the order they were registered.
     */
    private final Set<Runnable> callbacks = new LinkedHashSet<>();
    private boolean cancelled;
    private String message;

    private final CancellationToken token = new CancellationToken() {
        @Override
        public CancellationTokenRegistration register(Runnable callback) {
            // A wrapper per registration, so the same callback can be registered twice.
            Runnable entry = callback::run;
            synchronized (syncObj) {
                if (!cancelled) {
                    callbacks.add(entry);
                    return () -> {
                        synchronized (syncObj) {
                            callbacks.remove(entry);
                        }
                    };
                }
            }
            // Already cancelled: the callback runs at once on the registering thread, and the
            // returned registration does nothing.
            callback.run();
            return () -> { };
        }

        @Override
        public boolean isCancellationRequested() {
            synchronized (syncObj) {
                return cancelled;
            }
        }

        @Override
        public void throwIfCancellationRequested() {
            if (isCancellationRequested()) {
                throw new CancellationException(getMessage());
            }
        }

        @Override
        public String getMessage() {
            synchronized (syncObj) {
                return message;
            }
        }
    };

    public CancellationToken getToken() {
        return token;
    }

    public void requestCancellation() {
        requestCancellation("Operation was cancelled.");
    }

    /** Cancels the token with the given reason; only the first request counts. */
    public void requestCancellation(String reason) {
        List<Runnable> toRun;
        synchronized (syncObj) {
            if (cancelled) {
                // A later request keeps the first reason and runs no callback.
                return;
            }
            cancelled = true;
            message = reason;
            toRun = new ArrayList<>(callbacks);
            // Cleared so each callback runs at most once; closing a registration afterwards finds
            // nothing to remove.
            callbacks.clear();
        }
        // Callbacks run outside the lock, so they may register or close freely.
        for (Runnable callback : toRun) {
            callback.run();
        }
    }
}
