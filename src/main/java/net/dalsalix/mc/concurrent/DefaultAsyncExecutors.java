/*
 * Builds an Executor that posts runnables through a Handler to the calling thread's Looper. The
 * work therefore runs on that thread. Returns null when the thread has no Looper.
 */
package net.dalsalix.mc.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import net.dalsalix.mc.utils.Log;

class DefaultAsyncExecutors  {

    static Executor buildForCurrentThread() {
        Looper currentLooper = Looper.myLooper();

        if (currentLooper == null) {
            Log.w("DefaultAsyncExecutors", "Executor couldn't be acquired for thread without looper.");
            return null;
        }

        Handler handler = new Handler(currentLooper);

        return (runnable) -> {
            // A false return from Handler.post is turned into the Executor-style
            // RejectedExecutionException.
            if (handler.post(runnable) == false) {
                throw new RejectedExecutionException();
            }
        };
    }
}
