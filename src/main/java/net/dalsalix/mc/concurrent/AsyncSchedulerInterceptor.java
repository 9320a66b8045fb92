package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.AsyncScheduler;

/**
 * An interface that allows to intercept the creation of all async schedulers.
 *
 * This can be used to e.g. add logging if an app is frozen which will help to
 * find out what ui thread has been blocked. However, this needs to be used with
 * care to not change the app's behavior beyond its postDelayed scheduling.
 * For fixing issues, it is better to fix the location where the bug is located, not
 * where it manifests.
 */
public interface AsyncSchedulerInterceptor {
    /**
     * Called when a new AsyncScheduler is created.
     * @param baseScheduler The base scheduler that was to be used by the user.
     * @param contextInfo Debugging-only information about the scheduler.
     * @return The AsyncScheduler instance to return to the user.
     * Can either be the passed baseScheduler instance or a derived object, e.g.
     * to intercept every call to postDelayed.
     */
    public AsyncScheduler intercept(AsyncScheduler baseScheduler, String contextInfo);
}
