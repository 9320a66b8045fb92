/*
 * Resolves the scheduler for the calling thread. It returns the thread-local provider's scheduler
 * if one is set, otherwise one built over the thread's Looper, and null for a thread without a
 * Looper. One static provider backs all lookups and the interceptor accessors.
 */
package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.AsyncScheduler;

import java.util.concurrent.Executor;

public class AsyncSchedulers {
    private static ThreadLocalAsyncSchedulerProvider asyncSchedulerProvider = new ThreadLocalAsyncSchedulerProvider();

    public static AsyncScheduler current() {
        AsyncScheduler currentAsyncScheduler = asyncSchedulerProvider.current();
        if(currentAsyncScheduler != null) {
            return currentAsyncScheduler;
        }

        // Each call that finds no provider scheduler builds a fresh Handler-backed executor and
        // scheduler.
        Executor defaultExecutor = DefaultAsyncExecutors.buildForCurrentThread();

        if (defaultExecutor == null) {
            return null;
        }

        return fromExecutor(defaultExecutor);
    }

    public static AsyncScheduler fromExecutor(Executor executor) {
        return asyncSchedulerProvider.fromExecutor(executor);
    }

    public static AsyncSchedulerInterceptor getSchedulerInterceptor() { return asyncSchedulerProvider.getSchedulerInterceptor(); }

    public static void setSchedulerInterceptor(AsyncSchedulerInterceptor value) { asyncSchedulerProvider.setSchedulerInterceptor(value); }
}
