/*
 * Wraps a scheduler so that each posted runnable is timed twice: its latency from post to start
 * and its run time from start to finish. Both values go into a pair of SimpleStatistics windows
 * that every thread running through the wrapper shares under one lock. A window closes once it
 * holds dumpFrequencyCount runs, or once maxDumpIntervalMs have passed since its first run
 * started. The closed window is swapped out under the lock and logged outside it, together with
 * the busy percentage and calls per second.
 */
package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.AsyncScheduler;

import net.dalsalix.mc.math.SimpleStatistics;
import net.dalsalix.mc.utils.Log;

public class AsyncSchedulerUtils {
    private static final String TAG = AsyncSchedulerUtils.class.getSimpleName();

    /**
     * Wraps an async scheduler with an async scheduler that logs the duration and latency of each
     * task.
     */
    public static AsyncScheduler applyLogging(AsyncScheduler inner, String name, int dumpFrequencyCount, int maxDumpIntervalMs) {
        return new AsyncScheduler() {

            private Object schedulerStatisticsSyncObj = new Object();
            private SimpleStatistics schedulerLatencyStatistics;
            private SimpleStatistics schedulerRunStatistics;
            private long tFirst = 0;

            // tPost is the moment the work became eligible to run. The caller passes it in so that
            // latency and run time are measured against the same clock.
            private void runRunnable(long tPost, Runnable r) {
                long tBeforeRun = System.currentTimeMillis();
                long latencyMs = tBeforeRun - tPost;
                SimpleStatistics oldLatencyStatistics = null;
                SimpleStatistics oldRunStatistics = null;
                // The finally block records statistics even when r throws, and the exception still
                // propagates to the inner scheduler.
                try {
                    r.run();
                } finally {
                    long tAfterRun = System.currentTimeMillis();
                    long runMs = tAfterRun - tBeforeRun;
                    long tDelta;

                    synchronized (schedulerStatisticsSyncObj) {
                        if (schedulerLatencyStatistics == null) {
                            schedulerLatencyStatistics = new SimpleStatistics();
                        }
                        // Both windows are null together after a dump, so this branch also marks
                        // the start of a new window. tFirst is only reset here.
                        if (schedulerRunStatistics == null) {
                            schedulerRunStatistics = new SimpleStatistics();
                            tFirst = tBeforeRun;
                        }
                        // tDelta spans from the start of the window's first run to the end of this
                        // run, so it includes idle gaps between runs.
                        tDelta = tAfterRun - tFirst;
                        schedulerLatencyStatistics.add(latencyMs);
                        schedulerRunStatistics.add(runMs);
                        // For example, with dumpFrequencyCount 100 and maxDumpIntervalMs 5000, a
                        // window is logged at its 100th run or at the first run ending 5000 ms or
                        // more after the window began, whichever comes first.
                        if (schedulerRunStatistics.getN() >= dumpFrequencyCount ||
                            tDelta >= maxDumpIntervalMs)
                        {
                            oldLatencyStatistics = schedulerLatencyStatistics;
                            oldRunStatistics = schedulerRunStatistics;
                            schedulerLatencyStatistics = null;
                            schedulerRunStatistics = null;
                        }
                    }

                    // Logging happens after the lock is released, so other threads finishing runs
                    // never wait on Log.
                    if (oldRunStatistics != null) {
                        // For example, 40 runs summing to 250 ms over a tDelta of 1000 ms give 25%
                        // active and 40 calls/sec. A zero tDelta yields NaN rather than dividing
                        // by zero.
                        float busyPct = tDelta == 0 ? Float.NaN : oldRunStatistics.getSum() * 100 / tDelta;
                        float throughputHz = tDelta == 0 ? Float.NaN : oldRunStatistics.getN() * 1000.0f / tDelta;
                        Log.d(TAG, "scheduler stats " + name + ", thread " + Thread.currentThread().getName() +
                            "\n    latency        [ms] {" + oldLatencyStatistics + "}" +
                            "\n    execution time [ms] {" + oldRunStatistics + "}" +
                            "\n    " + busyPct + "% active, " + throughputHz + " calls/sec, "
                            );
                    }
                }
            }

            @Override
            public boolean isInCurrentContext() {
                return inner.isInCurrentContext();
            }

            @Override
            public boolean post(Runnable r) {
                // The timestamp is read on the posting thread at post time, so the recorded
                // latency includes the queue wait.
                long tPost = System.currentTimeMillis();
                return inner.post(() -> runRunnable(tPost, r));
            }

            @Override
            public boolean postDelayed(Runnable r, long delayMillis) {
                // The timestamp is read inside the lambda when it starts running, so the recorded
                // latency for delayed posts includes neither the delay nor the queue wait.
                return inner.postDelayed(() -> runRunnable(System.currentTimeMillis(), r), delayMillis);
            }

        };
    }
}
