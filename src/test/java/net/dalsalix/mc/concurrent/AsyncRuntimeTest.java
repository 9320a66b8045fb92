/*
 * Tests the runtime pieces around the promise library: AsyncQueue, the schedulers and their
 * interceptor, the logging scheduler wrapper, AsyncWait, async stack traces and AsyncDeStresser.
 * Promises are settled through PromiseAwait on the main looper. The scheduler tests also use a
 * single-thread executor and 2 s CompletableFuture waits to observe work on other threads. The
 * interceptor is static, so tearDown clears it and shuts the executor down after every test.
 */
package net.dalsalix.mc.concurrent;

import static com.tapkey.mobile.concurrent.PromiseAwait.failure;
import static com.tapkey.mobile.concurrent.PromiseAwait.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.AsyncException;
import com.tapkey.mobile.concurrent.AsyncScheduler;
import com.tapkey.mobile.concurrent.CancellationTokenSource;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.dalsalix.mc.utils.Holder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AsyncRuntimeTest {
    /**
     * With one worker thread, every post made through fromExecutor(executor) runs on the same
     * thread, and the continuation-thread check relies on that.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        AsyncSchedulers.setSchedulerInterceptor(null);
        executor.shutdownNow();
    }

    @Test
    public void queueHandsItemsOverInOrder() throws Exception {
        AsyncQueue<String> queue = new AsyncQueue<>();
        queue.enqueue("a");
        queue.enqueue("b");
        // Items queued before any dequeue come out in first-in, first-out order.
        assertEquals("a", get(queue.dequeueAsync(null, CancellationTokens.None)).value);
        assertEquals("b", get(queue.dequeueAsync(null, CancellationTokens.None)).value);

        // Two dequeues waiting with no timeout are served in the order they were made, as items
        // arrive.
        Promise<Holder<String>> first = queue.dequeueAsync(null, CancellationTokens.None);
        Promise<Holder<String>> second = queue.dequeueAsync(null, CancellationTokens.None);
        queue.enqueue("c");
        queue.enqueue("d");
        assertEquals("c", get(first).value);
        assertEquals("d", get(second).value);

        // With a 50 ms timeout and an empty queue, the dequeue resolves to null rather than to a
        // Holder, and it does not reject.
        assertNull(get(queue.dequeueAsync(50L, CancellationTokens.None)));

        // A cancelled dequeue rejects and does not swallow the next item.
        CancellationTokenSource cts = new CancellationTokenSource();
        Promise<Holder<String>> cancelled = queue.dequeueAsync(null, cts.getToken());
        cts.requestCancellation("bye");
        Exception e = failure(cancelled);
        assertTrue(e instanceof CancellationException);
        assertEquals("bye", e.getMessage());
        // A 0 ms timeout still returns an item that is already queued.
        queue.enqueue("e");
        assertEquals("e", get(queue.dequeueAsync(0L, CancellationTokens.None)).value);
    }

    @Test
    public void currentSchedulerOnMainLooperAndInsideExecutor() throws Exception {
        // On the test thread, current() is a scheduler whose posted runnable runs on this same
        // thread once get drives the looper.
        AsyncScheduler main = AsyncSchedulers.current();
        assertNotNull(main);
        Holder<Thread> ranOn = new Holder<>();
        assertTrue(main.post(() -> ranOn.value = Thread.currentThread()));
        get(Async.first());
        assertSame(Thread.currentThread(), ranOn.value);

        // Inside a post to the executor scheduler, current() returns that same scheduler and
        // isInCurrentContext is true. From the test thread it is false.
        AsyncScheduler scheduler = AsyncSchedulers.fromExecutor(executor);
        CompletableFuture<AsyncScheduler> inside = new CompletableFuture<>();
        CompletableFuture<Boolean> inContext = new CompletableFuture<>();
        CompletableFuture<Thread> continuationThread = new CompletableFuture<>();
        Thread[] executorThread = new Thread[1];
        scheduler.post(() -> {
            executorThread[0] = Thread.currentThread();
            inside.complete(AsyncSchedulers.current());
            inContext.complete(scheduler.isInCurrentContext());
            // "OnUi" continuations chained here run on this scheduler.
            Async.first().continueOnUi(v -> continuationThread.complete(Thread.currentThread()));
        });
        assertSame(scheduler, inside.get(2, TimeUnit.SECONDS));
        assertTrue(inContext.get(2, TimeUnit.SECONDS));
        assertSame(executorThread[0], continuationThread.get(2, TimeUnit.SECONDS));
        assertFalse(scheduler.isInCurrentContext());
    }

    @Test
    public void interceptorWrapsEverySchedulerAndLoggingPassesWorkThrough() throws Exception {
        List<String> intercepted = Collections.synchronizedList(new ArrayList<>());
        // The interceptor receives each scheduler as it is handed out, here from fromExecutor and
        // from current(). The wrapper records each post before forwarding it.
        AsyncSchedulers.setSchedulerInterceptor((base, info) -> new AsyncScheduler() {
            @Override
            public boolean isInCurrentContext() {
                return base.isInCurrentContext();
            }

            @Override
            public boolean post(Runnable runnable) {
                intercepted.add("post");
                return base.post(runnable);
            }

            @Override
            public boolean postDelayed(Runnable runnable, long delayMillis) {
                intercepted.add("postDelayed");
                return base.postDelayed(runnable, delayMillis);
            }
        });
        AtomicInteger runs = new AtomicInteger();
        AsyncSchedulers.fromExecutor(Runnable::run).post(runs::incrementAndGet);
        AsyncSchedulers.current().postDelayed(runs::incrementAndGet, 10);
        get(Async.delayAsync(50, CancellationTokens.None));
        // Entries after the first two can come from the 50 ms delay itself, so only those two are
        // compared.
        assertEquals(Arrays.asList("post", "postDelayed"), intercepted.subList(0, 2));
        assertEquals(2, runs.get());

        // With the arguments "probe", 2 and 60000, two posts give exactly one stats line under the
        // AsyncSchedulerUtils tag, and that line names "probe" and reports n=2. Clearing ShadowLog
        // first keeps earlier lines out of the count.
        AsyncScheduler logged = AsyncSchedulerUtils.applyLogging(AsyncSchedulers.fromExecutor(Runnable::run), "probe", 2, 60000);
        ShadowLog.clear();
        assertTrue(logged.post(runs::incrementAndGet));
        assertTrue(logged.post(runs::incrementAndGet));
        // Runnable::run executes posted work inline, so runs is 4 at once without driving any
        // looper.
        assertEquals(4, runs.get());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AsyncSchedulerUtils");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.startsWith("scheduler stats probe"));
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("n=2"));
    }

    @Test
    public void waitForAsyncOpReturnsResultAndThrowsFailure() throws Exception {
        AsyncScheduler scheduler = AsyncSchedulers.fromExecutor(executor);
        // waitForAsyncOp blocks the test thread until the operation started on the scheduler
        // settles. The 10 ms delay resolves to "ok", and a failure is thrown as AsyncException
        // carrying the same io.
        assertEquals("ok", AsyncWait.waitForAsyncOp(scheduler,
            () -> Async.delayAsync(10, CancellationTokens.None).asConst("ok")));
        IOException io = new IOException("io");
        try {
            AsyncWait.waitForAsyncOp(scheduler, () -> Async.PromiseFromException(io));
            fail();
        } catch (AsyncException e) {
            assertSame(io, e.getSyncSrcException());
        }
    }

    /**
     * With capture(0) the calling method sits at the top of the captured stack, so these two named
     * helpers mark the capture and failure points by method name.
     */
    private static AsyncStackTrace capturePoint() {
        return AsyncStackTrace.capture(0);
    }

    private static AsyncStackTrace failurePoint() {
        return AsyncStackTrace.capture(0);
    }

    @Test
    public void asyncStackTraceJoinsCaptureAndFailureStacks() throws Exception {
        // Async stack traces are switched on before anything is captured.
        AsyncStackTrace.enableAsyncStackTrace();
        AsyncStackTrace captured = capturePoint();
        CompletableFuture<AsyncStackTrace> atFailure = new CompletableFuture<>();
        Thread thread = new Thread(() -> {
            // On a fresh thread, overrideAsyncStack links captured to what is captured here and
            // returns the previous state, which restore puts back afterwards.
            AsyncStackTrace.AsyncStackTraceFrame previous = AsyncStackTrace.overrideAsyncStack(captured);
            atFailure.complete(failurePoint());
            AsyncStackTrace.restore(previous);
        });
        thread.start();
        // The trace has two segments: the failure point's stack first and the captured one second.
        // toString joins them with "<~>".
        List<List<StackTraceElement>> stack = atFailure.get(2, TimeUnit.SECONDS).getStackTrace();
        assertEquals(2, stack.size());
        assertEquals("failurePoint", stack.get(0).get(0).getMethodName());
        assertEquals("capturePoint", stack.get(1).get(0).getMethodName());
        assertTrue(atFailure.get().toString().contains("<~>"));
    }

    @Test
    public void stackUtilsDiffAndTrimFrames() {
        Integer[] stack = {1, 2, 9, 8};
        // The two stacks share the tail 9, 8, so the overlap is 2. The diff comes from the part
        // that is not shared, 1 and 2, and with 1 as the last argument it comes out as just 2.
        assertEquals(2, AsyncStackUtils.countOverlappingFrames(stack, new Integer[]{5, 9, 8}));
        assertEquals(Arrays.asList(2), AsyncStackUtils.getStackDiff(stack, new Integer[]{5, 9, 8}, 1));
        assertTrue(AsyncStackUtils.getStackDiff(new Integer[]{9, 8}, new Integer[]{9, 8}, 1).isEmpty());

        // Frames of the Promise class in Async's package are trimmed from both ends of the list.
        // a2 sits between user frames and is kept, and a list made only of such frames trims to
        // empty.
        String async = Async.class.getPackage().getName() + ".Promise";
        StackTraceElement a1 = new StackTraceElement(async, "a", null, 1);
        StackTraceElement u1 = new StackTraceElement("app.User", "u", null, 2);
        StackTraceElement a2 = new StackTraceElement(async, "b", null, 3);
        StackTraceElement u2 = new StackTraceElement("app.User", "v", null, 4);
        StackTraceElement a3 = new StackTraceElement(async, "c", null, 5);
        assertEquals(Arrays.asList(u1, a2, u2), AsyncStackUtils.trimAsyncFrames(Arrays.asList(a1, u1, a2, u2, a3)));
        assertTrue(AsyncStackUtils.trimAsyncFrames(Arrays.asList(a1, a2)).isEmpty());
    }

    @Test
    public void deStresserRunsCallsOneAtATimeAndApart() throws Exception {
        // Three calls are queued at once, yet at most one runs at a time, which maxRunning
        // confirms.
        AsyncDeStresser deStresser = new AsyncDeStresser(100L, 0);
        List<long[]> spans = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        AtomicInteger maxRunning = new AtomicInteger();
        List<Promise<Integer>> calls = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            final int n = i;
            calls.add(deStresser.runAsync(() -> {
                long[] span = {System.currentTimeMillis(), 0};
                spans.add(span);
                maxRunning.set(Math.max(maxRunning.get(), running.incrementAndGet()));
                // Each call takes 30 ms and resolves to its own index, and call 0 is turned into
                // the failure "first" after that delay.
                Promise<Integer> work = Async.delayAsync(30, CancellationTokens.None).asConst(n);
                return (n == 0 ? work.<Integer>continueOnUi(v -> { throw new IOException("first"); }) : work)
                    .finallyOnUi(() -> {
                        running.decrementAndGet();
                        span[1] = System.currentTimeMillis();
                    });
            }, CancellationTokens.None));
        }
        // A failing call does not hold up the next ones.
        assertEquals("first", failure(calls.get(0)).getMessage());
        // Awaiting call 2 before call 1 still works, because the deStresser fixes the run order,
        // not whichever call the test waits on first.
        assertEquals(Integer.valueOf(2), get(calls.get(2)));
        assertEquals(Integer.valueOf(1), get(calls.get(1)));
        assertEquals(3, spans.size());
        assertEquals(1, maxRunning.get());
        for (int i = 1; i < 3; i++) {
            // Each call starts at least 100 ms after the previous call ended.
            assertTrue("gap " + i, spans.get(i)[0] - spans.get(i - 1)[1] >= 100);
        }

        // A call cancelled before its turn fails without running.
        CancellationTokenSource cts = new CancellationTokenSource();
        PromiseSource<Void> blocker = new PromiseSource<>();
        // blocker stays open until the test completes it, so the next call is still waiting for
        // its turn when its token is cancelled.
        deStresser.runAsync(blocker::getPromise, CancellationTokens.None);
        AtomicInteger cancelledRuns = new AtomicInteger();
        Promise<Void> cancelled = deStresser.runAsync(() -> {
            cancelledRuns.incrementAndGet();
            return Async.first();
        }, cts.getToken());
        cts.requestCancellation();
        blocker.trySetResult(null);
        assertTrue(failure(cancelled) instanceof CancellationException);
        assertEquals(0, cancelledRuns.get());
    }
}
