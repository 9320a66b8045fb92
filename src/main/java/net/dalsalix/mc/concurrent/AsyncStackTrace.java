package net.dalsalix.mc.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalsalix.mc.utils.Log;

/**
 * There are times when an exception propagates across multiple threads during async processing.
 * In those case, it would be useful to have a stack trace that spans all those threads as well.
 * In addition to support for showing the current capture point stack trace, it filters the async
 * stack trace to remove artifacts from the Async helper class to improve readability.
 * Traditional stack traces will not lose information though.
 *
 * This class is not immutable since AsyncStackTraceFrame's asyncStackTraceToContinue are used to
 * point from the first frame of a thread that was created in a different thread (i.e. without a
 * non-Async frame such as the user code that created the original task that continued). Hence, the
 * AsyncStackTraceFrame.asyncStackTraceToContinue need to be retroactively be fixed up to no loose
 * asynchronous frames.
 */
public class AsyncStackTrace {
    /**
     * Off by default; while off, capture and overrideAsyncStack return null and restore does
     * nothing. The flag is static and not volatile.
     */
    private static boolean ENABLED = false;

    public static void enableAsyncStackTrace() {
        ENABLED = true;
    }

    private static final String LOG_TAG = AsyncStackTrace.class.getSimpleName();

    /**
     * A current stack frame that is returned by overrideAsyncStack and used by restore.
     * Used to restore the async stack back to a previous state.
     */
    public static class AsyncStackTraceFrame {
        @NonNull
        private final AsyncStackTrace asyncStackTraceToContinue;
        @NonNull
        private final Throwable overridePoint;
        @Nullable
        private final AsyncStackTraceFrame previous;

        private AsyncStackTraceFrame(
            @NonNull AsyncStackTrace asyncStackTraceToContinue,
            @NonNull Throwable overridePoint,
            @Nullable AsyncStackTraceFrame previous
            )
        {
            this.asyncStackTraceToContinue = asyncStackTraceToContinue;
            this.overridePoint = overridePoint;
            this.previous = previous;
        }
    }

    /**
     * Per-thread chain of override frames; each links to the one it replaced.
     */
    private static ThreadLocal<AsyncStackTraceFrame> currentAsyncStackTraces = new ThreadLocal<>();

    /**
     * A capture point where the stack trace started.
     */
    private final Throwable capturePoint;
    private final int capturePointIgnoreFrames;

    /**
     * A parent frame when the overrideAsyncStack was used. Used to find stack diff.
     */
    @Nullable private final AsyncStackTraceFrame parent;

    private AsyncStackTrace(
        @NonNull Throwable capturePoint,
        int capturePointIgnoreFrames,
        @Nullable AsyncStackTraceFrame parent
        )
    {
        this.capturePoint = capturePoint;
        this.capturePointIgnoreFrames = capturePointIgnoreFrames;
        this.parent = parent;
    }

    public static AsyncStackTrace capture(int ignoreFrames) {
        if (!ENABLED) {
            return null;
        }
        // +1 skips this capture frame itself in addition to the caller's ignoreFrames.
        return fromThrowable(new Throwable(), ignoreFrames + 1);
    }

    private static AsyncStackTrace fromThrowable(Throwable throwable, int ignoreFrames) {
        // The parent is the override active on this thread when captured; it is later used to cut
        // frames shared with that override point.
        return new AsyncStackTrace(throwable, ignoreFrames, currentAsyncStackTraces.get());
    }

    /**
     * Overrides the previous stack trace with the specified async stack trace. Useful when code
     * switches context and drops the previous stack. For example when using the AsyncMessagePump.
     * This does a best effort review of the stack frame and tries to eliminate the frames that
     * aren't needed by doing a diff with the old stack and its stack when the stack overriding
     * happened.
     *
     * @param asyncStackTrace Async stack trace to override with. Typically the one at the
     * beginning of the inbox queue.
     * @return Current async stack trace (to be stored locally and restored using
     * restore).
     */
    public static AsyncStackTraceFrame overrideAsyncStack(AsyncStackTrace asyncStackTrace) {
        if (ENABLED == false) {
            return null;
        }
        // Determine the parent stack that this new stack is continuing from
        Throwable overridePoint = new Throwable();

        AsyncStackTraceFrame previous = currentAsyncStackTraces.get();

        // The returned previous frame must be passed to restore on the same thread to pop this
        // override.
        currentAsyncStackTraces.set(new AsyncStackTraceFrame(asyncStackTrace, overridePoint, previous));

        return previous;
    }

    /**
     * Used in conjunction with the overrideAsync stack to reset the current call stack to the
     * parent state.
     */
    public static void restore(AsyncStackTraceFrame previous) {
        if (ENABLED == false) {
            return;
        }
        AsyncStackTraceFrame frame = currentAsyncStackTraces.get();

        if (frame == null) {
            Log.e(LOG_TAG, "Tried to restore async stack on wrong thread where no stack was saved.");
        } else {
            boolean isImmediateParent = true;
            // Walks down to the frame whose previous is the target. More than one step means a
            // nested override was never restored.
            while (frame != null && frame.previous != previous) {
                frame = frame.previous;
                // Mark that we missed the immediate frame that should be restored and are
                // going at least one level deep in the parent stack hierarchy.
                isImmediateParent = false;
            }
            if (frame == null) {
                Log.e(LOG_TAG, "Tried to restore async stack on wrong thread.");
            } else {
                if (!isImmediateParent) {
                    Log.e(LOG_TAG, "Missed restoring async stack frame.");
                }

                // The current frame is set back to previous even when nested frames were skipped,
                // discarding them.
                currentAsyncStackTraces.set(previous);
            }
        }
    }

    /**
     * Returns the synchronous stack trace of the call that captured the async stack trace.
     */
    public StackTraceElement[] getCapturePointSyncStackTrace() {
        return capturePoint.getStackTrace();
    }

    /**
     * Returns the async stack trace. Each of the lists corresponds to a thread boundary.
     */
    public List<List<StackTraceElement>> getStackTrace() {
        List<List<StackTraceElement>> childStackTraces = new ArrayList<>();
        AsyncStackTrace stackTrace = this;
        while (stackTrace != null) {

            List<StackTraceElement> stackTraceForThread;

            if (stackTrace.parent == null) {
                StackTraceElement[] fullStackTrace = stackTrace.capturePoint.getStackTrace();

                // If ignoreFrames exceeds the trace length, this thread contributes no list at
                // all.
                if (stackTrace.capturePointIgnoreFrames <= fullStackTrace.length) {
                    stackTraceForThread = Arrays.asList(fullStackTrace)
                        .subList(stackTrace.capturePointIgnoreFrames, fullStackTrace.length);
                    childStackTraces.add(stackTraceForThread);
                }
            } else {
                // If the two async stack frames overlap for the same thread, the later one should
                // be removed if its most recent frame matches that of the latter. Continue in that
                // case.

                // Example may be most intuitive to explain this:
                // e.g.
                // Thread A
                //   OnCreate            <- Current thread can (in theory) skip this one
                //   ExecuteLogic
                //   DisplayElement      <- Need to display this
                //   DisplayMessage
                //   UiThread.postAsync  <- We know where we are posting to after this
                //
                // Thread B:
                //   ProcessElement
                //   PropagateElementDisplay  <- Both frames go this far back
                //   EndProcessingCommand
                //
                // Notice that the async code example here continues two levels up from the UI
                // thread, but it isn't a straight line either. The generic code will
                // still always be in this form:
                //
                // 1. The async method will call something that looks like overrideAsyncStack.
                //    -> stack "PostUiThread.postAsync -> ... -> bottom"
                // 2. (Automatic) At the beginning of the stack run, the async code calls
                //    overrideAsyncStack.
                //    -> stack "DisplayMessage (&asyncStackTraceToContinue) -> ... -> bottom"
                //    -> We find the overlay between "DisplayMessage -> ... -> bottom" and
                //       "PostUiThread.postAsync -> ... -> bottom".
                //    -> "bottom" is the most recent common frame.
                //    -> "DisplayMessage <- DisplayWidget" is the call diff that is still needed to
                //       know and is attached as outer frame.
                // 3. While running on this thread further, if the thread crashes, we only want to
                //    show:
                //    -> "DisplayMessage <- ... -> DisplayElement" and
                //    -> "ProcessElement -> PropagateElementDisplay".
                //
                // Additional short notes:
                // Q: Why do we store the entire "DisplayMessage -> ... -> bottom" chain?
                // A: To be able to filter out bottom again after the fact. If a later (deeper)
                //    re-continuation happens, the later execution might not realize that it is
                //    still running a stack that is similar below the message processing. (Main
                //    thread might not show ui after all)
                // A: In theory, it would still be ok to remove all frames from asyncStackTraceToContinue
                //    since the graph remains consistent and connected regardless: We don't chase
                //    the parent pointer since we stop at current parent. However, by manually checking the
                //    recent-most frames for equality we can spot slight mistakes in the frame diff filter
                //    code: The recent-most frames should be the same since they overlap in the
                //    graph.

                stackTraceForThread = AsyncStackUtils.getStackDiff(
                    stackTrace.capturePoint.getStackTrace(),
                    stackTrace.parent.overridePoint.getStackTrace(),
                    stackTrace.capturePointIgnoreFrames
                    );
                childStackTraces.add(stackTraceForThread);
            }

            AsyncStackTraceFrame parent = stackTrace.parent;

            if (parent != null) {
                // Continues into the trace that was running when the override was installed, i.e.
                // the thread that posted the work.
                stackTrace = parent.asyncStackTraceToContinue;
            } else {
                stackTrace = null;
            }
        }

        return childStackTraces;
    }

    public void printStackTrace(PrintWriter s) {
        // Print the frames of each thread, separated by a marker line

        boolean isFirst = true;

        for (List<StackTraceElement> stackForThread : getStackTrace()) {

            // Each list stands for one thread boundary; "<~>" separates them when printed.
            if (stackForThread == null) {
                continue;
            }

            List<StackTraceElement> stackForThreadCleaned = AsyncStackUtils.trimAsyncFrames(stackForThread);

            if (isFirst) {
                isFirst = false;
            } else {
                s.println("  <~>");
            }

            for (StackTraceElement stackElement : stackForThreadCleaned) {
                if (stackElement == null) {
                    continue;
                }
                s.println("  at " + stackElement.toString());
            }
        }
    }

    @Override
    public String toString() {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
