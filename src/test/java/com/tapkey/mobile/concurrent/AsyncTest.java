/*
 * Exercises the promise library on Robolectric: continue, catch and finally steps, value
 * replacement, loops, whenAll, delays, timeouts and cancellation registrations. Each test builds
 * promises with Async and PromiseSource and settles them through PromiseAwait, which drives the
 * main looper, so OnUi callbacks chained here run on the test thread while get or failure waits.
 * Failures are checked with assertSame against the thrown exception, which shows that the exact
 * source object comes back through every layer.
 */
package com.tapkey.mobile.concurrent;

import static com.tapkey.mobile.concurrent.PromiseAwait.failure;
import static com.tapkey.mobile.concurrent.PromiseAwait.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncTest {

    /**
     * A typed wrapper around PromiseFromException, so that a failed promise fits a ternary or
     * lambda whose element type is inferred, as in the loop and foreach bodies below.
     */
    private static <T> Promise<T> failed(Exception e) {
        return Async.PromiseFromException(e);
    }

    @Test
    public void chainsContinueRecoverAndPassOutcomes() throws Exception {
        List<String> calls = new ArrayList<>();
        IOException io = new IOException("io");

        // On success, 2 goes through continueOnUi as 2 * 3 = 6, and catchOnUi is skipped, so -1
        // never appears.
        assertEquals(Integer.valueOf(6), get(Async.PromiseFromResult(2).continueOnUi(v -> v * 3).catchOnUi(e -> -1)));
        // first runs the supplier, giving 2, and continueAsyncOnUi flattens the returned promise
        // into "x2".
        assertEquals("x2", get(Async.first(() -> 2).continueAsyncOnUi(v -> Async.PromiseFromResult("x" + v))));

        // A failure skips the continue steps and reaches catch, which recovers.
        Promise<Integer> recovered = Async.<Integer>PromiseFromException(io)
            .continueOnUi(v -> { calls.add("continue"); return v; })
            .continueAsyncOnUi(v -> { calls.add("continueAsync"); return Async.PromiseFromResult(v); })
            .catchOnUi(e -> { assertSame(io, e.getSyncSrcException()); return 7; });
        // The catch handler sees the original io through getSyncSrcException, and its 7 becomes
        // the value of the chain.
        assertEquals(Integer.valueOf(7), get(recovered));
        assertEquals(Integer.valueOf(8), get(Async.<Integer>PromiseFromException(io).catchAsyncOnUi(e -> Async.PromiseFromResult(8))));
        assertTrue(calls.isEmpty());

        // A throw in a continuation rejects; continueOnUiWithAsyncResult sees both outcomes.
        assertSame(io, failure(Async.first().continueOnUi(v -> { throw io; })));
        // r.get rethrows a failure as AsyncException, so this callback maps a throwing supplier to
        // the value "failed" instead of rejecting.
        assertEquals("failed", get(Async.first(() -> { throw io; }).continueOnUiWithAsyncResult(r -> {
            try {
                r.get();
                return "ok";
            } catch (AsyncException e) {
                return "failed";
            }
        })));

        // finally runs on success and failure and keeps the outcome; async finally waits first.
        assertEquals("v", get(Async.PromiseFromResult("v").finallyOnUi(() -> calls.add("finally"))));
        assertSame(io, failure(Async.<String>PromiseFromException(io).finallyOnUi(() -> calls.add("finally"))));
        PromiseSource<Void> cleanup = new PromiseSource<>();
        // The chain is held back by the promise that the action returns, and the test completes
        // cleanup by hand further down.
        Promise<String> afterCleanup = Async.PromiseFromResult("w").finallyAsyncOnUi(() -> {
            calls.add("cleanup");
            return cleanup.getPromise();
        });
        // The 20 ms of driven looper time lets the finally action run, while cleanup stays open
        // because only the test completes it.
        PromiseAwait.await(Async.delayAsync(20, CancellationTokens.None));
        assertFalse(cleanup.isCompleted());
        // The two plain finally entries come from the success chain and the failure chain above,
        // and the async action comes after them.
        assertEquals(Arrays.asList("finally", "finally", "cleanup"), calls);
        // Completing cleanup releases afterCleanup with the "w" it was holding.
        cleanup.trySetResult(null);
        assertEquals("w", get(afterCleanup));
        // An async finally whose own promise succeeds still leaves the original failure in place.
        assertSame(io, failure(Async.<String>PromiseFromException(io).finallyAsyncOnUi(Async::first)));

        // asConst and asVoid replace a value, a failure passes through.
        assertEquals("c", get(Async.PromiseFromResult(1).asConst("c")));
        assertNull(get(Async.PromiseFromResult(1).asVoid()));
        assertSame(io, failure(Async.<Integer>PromiseFromException(io).asConst("c")));
        assertSame(io, failure(Async.<Integer>PromiseFromException(io).asVoid()));
    }

    @Test
    public void originalExceptionSurvivesNestedChainsAndFirstOutcomeWins() throws Exception {
        IllegalStateException source = new IllegalStateException("source");
        // The first iteration already rejects with source. Each catch step rethrows what it
        // receives, and failure still returns source itself, so rethrowing through nested chains
        // keeps the source exception.
        Promise<Void> nested = Async.forAsync(3, i -> Async.firstAsync(() -> Async.first(() -> {
                throw source;
            }))
            .catchOnUi(e -> { throw e; })
            .asConst(LoopResult.Continue))
            .catchAsyncOnUi(e -> { throw e; });
        assertSame(source, failure(nested));

        PromiseSource<String> ps = new PromiseSource<>();
        // The first trySet wins and returns true. Later attempts of either kind return false and
        // leave "first" in place.
        assertTrue(ps.trySetResult("first"));
        assertFalse(ps.trySetException(new IOException()));
        assertFalse(ps.trySetResult("second"));
        assertEquals("first", get(ps.getPromise()));
    }

    @Test
    public void continuationsNeverRunWhileChaining() throws Exception {
        List<String> order = new ArrayList<>();
        // The continuation does not run while the chain is built. It runs only when get drives the
        // looper, after "chained" has been recorded.
        Promise<Void> p = Async.first().continueOnUi(v -> { order.add("continuation"); return null; });
        order.add("chained");
        get(p);
        assertEquals(Arrays.asList("chained", "continuation"), order);
    }

    @Test
    public void loopsStopOnBreakAndFailOnFirstError() throws Exception {
        // Returning Break at i == 2 ends forAsync after the bodies for 0, 1 and 2. With only
        // Continue the loop stops at its count, so forAsync(3) sees 0, 1 and 2 as well.
        List<Integer> seen = new ArrayList<>();
        get(Async.forAsync(10, i -> {
            seen.add(i);
            return Async.PromiseFromResult(i == 2 ? LoopResult.Break : LoopResult.Continue);
        }));
        assertEquals(Arrays.asList(0, 1, 2), seen);

        seen.clear();
        get(Async.forAsync(3, i -> { seen.add(i); return Async.PromiseFromResult(LoopResult.Continue); }));
        assertEquals(Arrays.asList(0, 1, 2), seen);

        // loopAsync repeats until its body returns Break. The counter hits 4 on the fourth call,
        // so the body ran exactly four times.
        AtomicInteger counter = new AtomicInteger();
        get(Async.loopAsync(() -> Async.PromiseFromResult(counter.incrementAndGet() == 4 ? LoopResult.Break : LoopResult.Continue)));
        assertEquals(4, counter.get());

        // The first foreach stops at "b" and never sees "c". The second body returns Async.first()
        // and goes on through every item.
        List<String> items = new ArrayList<>();
        get(Async.foreachAsync(Arrays.asList("a", "b", "c"), s -> {
            items.add(s);
            return Async.PromiseFromResult(s.equals("b") ? LoopResult.Break : LoopResult.Continue);
        }));
        get(Async.foreachAsync(Arrays.asList("d", "e"), s -> { items.add(s); return Async.first(); }));
        assertEquals(Arrays.asList("a", "b", "d", "e"), items);

        IOException io = new IOException("step");
        seen.clear();
        // The failing step at i == 1 ends the loop at once: seen holds 0 and 1, and the loop fails
        // with that same io.
        assertSame(io, failure(Async.forAsync(5, i -> {
            seen.add(i);
            return i == 1 ? failed(io) : Async.PromiseFromResult(LoopResult.Continue);
        })));
        assertEquals(Arrays.asList(0, 1), seen);
        // A body that throws synchronously rejects the loop's promise instead of escaping from
        // loopAsync.
        assertSame(io, failure(Async.loopAsync(() -> { throw io; })));
        assertSame(io, failure(Async.foreachAsync(Arrays.asList(1, 2), i -> failed(io))));
    }

    @Test
    public void whenAllKeepsOrderAndNeverFails() throws Exception {
        IOException io = new IOException("one");
        PromiseSource<String> late = new PromiseSource<>();
        // Results follow input order, not settle order: late settles last, after a 30 ms delay,
        // yet stays at index 0. The failure is kept inside its AsyncResult, so the combined
        // promise still resolves.
        Promise<List<AsyncResult<String>>> all = Async.whenAllWithAsyncResults(Arrays.asList(
            late.getPromise(), failed(io), Async.PromiseFromResult("c")));
        Async.delayAsync(30, CancellationTokens.None).continueOnUi(v -> late.trySetResult("a"));

        List<AsyncResult<String>> results = get(all);
        assertEquals(3, results.size());
        assertEquals("a", results.get(0).get());
        try {
            results.get(1).get();
            throw new AssertionError();
        } catch (AsyncException e) {
            assertSame(io, e.getSyncSrcException());
        }
        assertEquals("c", results.get(2).get());
        // An empty input list resolves to an empty result list.
        assertTrue(get(Async.whenAllWithAsyncResults(new ArrayList<Promise<String>>())).isEmpty());
    }

    @Test
    public void delayWaitsAndCancellationRejects() throws Exception {
        // delayAsync waits at least its wall-clock time, here 100 ms.
        long t0 = System.currentTimeMillis();
        get(Async.delayAsync(100, CancellationTokens.None));
        assertTrue(System.currentTimeMillis() - t0 >= 100);

        CancellationTokenSource cts = new CancellationTokenSource();
        // Cancelling rejects the 10 s delay well before it runs out, since await gives up after 5
        // s. The rejection is a CancellationException whose message is the reason "stop".
        Promise<Void> delay = Async.delayAsync(10000, cts.getToken());
        cts.requestCancellation("stop");
        Exception e = failure(delay);
        assertTrue(e instanceof CancellationException);
        assertEquals("stop", e.getMessage());

        // The timeout cancels on this thread's looper, which PromiseAwait runs.
        CancellationToken timeout = CancellationTokens.fromTimeout(50);
        // The token is not cancelled when created. failure drives the looper until the 50 ms
        // timeout cancels the 10 s delay, after which the token reports cancellation and
        // throwIfCancellationRequested throws.
        assertFalse(timeout.isCancellationRequested());
        assertTrue(failure(Async.delayAsync(10000, timeout)) instanceof CancellationException);
        assertTrue(timeout.isCancellationRequested());
        try {
            timeout.throwIfCancellationRequested();
            throw new AssertionError();
        } catch (CancellationException expected) {
        }
    }

    @Test
    public void closedRegistrationStopsItsCallback() {
        CancellationTokenSource cts = new CancellationTokenSource();
        AtomicInteger closedCalls = new AtomicInteger();
        AtomicInteger openCalls = new AtomicInteger();
        // Closing a registration before cancellation keeps its callback from ever running. The
        // open callback runs only once, even though cancellation is requested twice.
        CancellationTokenRegistration registration = cts.getToken().register(closedCalls::incrementAndGet);
        cts.getToken().register(openCalls::incrementAndGet);
        registration.close();
        cts.requestCancellation();
        cts.requestCancellation();
        assertEquals(0, closedCalls.get());
        assertEquals(1, openCalls.get());

        // Registering on a cancelled token runs the callback at once.
        cts.getToken().register(openCalls::incrementAndGet);
        assertEquals(2, openCalls.get());
    }
}
