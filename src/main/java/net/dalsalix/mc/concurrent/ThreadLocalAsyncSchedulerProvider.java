/*
 * Wraps plain Executors as AsyncScheduler objects in two layers. The inner layer hands runnables
 * to the executor, and delayed ones to a shared timer first; the configured interceptor may wrap
 * it. The outer layer records itself in a thread-local while each runnable runs. current() and
 * isInCurrentContext() read that thread-local, so code can tell which wrapped scheduler, if any,
 * is running it. The interceptor is read when fromExecutor is called, so setSchedulerInterceptor
 * only affects schedulers created afterwards.
 */
package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.AsyncScheduler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import net.dalsalix.mc.utils.Log;

/**
 * Wraps Executors as AsyncScheduler instances and applies scheduler interceptors to the schedulers.
 * <p/>
 * Furthermore, maintains a thread local variable for the current scheduler, so that components can determine if their
 * code is already running in the context of an AsyncScheduler.
 */
public class ThreadLocalAsyncSchedulerProvider {

    private static final String TAG = ThreadLocalAsyncSchedulerProvider.class.getSimpleName();


    /**
     * One daemon timer thread serves the delayed posts of every scheduler created here; as a
     * daemon it does not keep the process alive.
     */
    private static final Timer timer = new Timer("ThreadLocalAsyncSchedulerProviderTimer", true);


    private static AsyncScheduler fromExecutorInternal(final Executor executor) {
        return new AsyncScheduler() {
            @Override
            public boolean isInCurrentContext() {
                // Context tracking lives in the outer wrapper built by fromExecutor; this layer
                // does not answer the query.
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean post(Runnable runnable) {

                try {
                    executor.execute(runnable);
                    return true;

                } catch (RejectedExecutionException e) {
                    Log.w(TAG, "Couldn't schedule operation.", e);
                    return false;
                }
            }

            @Override
            public boolean postDelayed(final Runnable runnable, final long delayMillis) {
                // Zero or negative delays skip the timer and post right away, e.g. postDelayed(r,
                // 0) behaves like post(r).
                if (delayMillis <= 0) {
                    return post(runnable);
                }

                // When the timer fires, the task goes through this layer's post, so a rejection at
                // that point is only logged; the true returned below only means the timer accepted
                // the task.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        post(runnable);
                    }
                }, delayMillis);

                return true;
            }
        };
    }


    private AsyncSchedulerInterceptor schedulerInterceptor;
    private final ThreadLocal<AsyncScheduler> currentSchedulers = new ThreadLocal<>();


    /**
     * Returns the outer scheduler whose runnable is running on the calling thread, or null when
     * the thread is not inside such a runnable.
     */
    public AsyncScheduler current() {
        return currentSchedulers.get();
    }


    /**
     * Returns a new AsyncScheduler that wraps the passed executor.
     */
    public AsyncScheduler fromExecutor(Executor executor) {
        final AsyncScheduler inner = fromExecutorInternal(executor);

        final AsyncScheduler intercepted;
        AsyncSchedulerInterceptor i = this.schedulerInterceptor;
        if (i != null) {
            // The executor's toString() is passed to the interceptor as a descriptive name for the
            // scheduler.
            intercepted = i.intercept(inner, executor.toString());
        } else {
            // No interceptor. No problem.
            intercepted = inner;
        }

        return new AsyncScheduler() {
            @Override
            public boolean isInCurrentContext() {
                AsyncScheduler s = currentSchedulers.get();
                // Inside the lambdas below, this refers to this outer anonymous scheduler, so a
                // match means the current thread is running a runnable posted through this very
                // wrapper.
                return s == this;
            }

            @Override
            public boolean post(Runnable runnable) {
                return intercepted.post(() -> {
                    // The previous value is saved and restored so nested runs work: if a direct
                    // executor runs B's task inside A's task, A is current again once B's task
                    // returns, even if it throws.
                    AsyncScheduler previousScheduler = currentSchedulers.get();
                    try {
                        currentSchedulers.set(this);
                        runnable.run();
                    } finally {
                        currentSchedulers.set(previousScheduler);
                    }
                });
            }

            @Override
            public boolean postDelayed(Runnable runnable, long delayMillis) {
                // Same bookkeeping as post; the delay itself is handled by the intercepted
                // scheduler.
                return intercepted.postDelayed(() -> {
                    AsyncScheduler previousScheduler = currentSchedulers.get();
                    try {
                        currentSchedulers.set(this);
                        runnable.run();
                    } finally {
                        currentSchedulers.set(previousScheduler);
                    }
                }, delayMillis);
            }
        };
    }


    /**
     * The interceptor to apply to the AsyncScheduler that has been created in fromExecutorInternal().
     */
    public AsyncSchedulerInterceptor getSchedulerInterceptor() {
        return schedulerInterceptor;
    }


    /**
     * The interceptor to apply to the AsyncScheduler that has been created in fromExecutorInternal().
     */
    public void setSchedulerInterceptor(AsyncSchedulerInterceptor schedulerInterceptor) {
        this.schedulerInterceptor = schedulerInterceptor;
    }
}
