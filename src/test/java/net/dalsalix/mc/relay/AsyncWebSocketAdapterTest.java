/*
 * Runs AsyncWebSocketAdapter, built through AndroidWebSocketFactory with a header interceptor,
 * against a java_websocket server on an ephemeral loopback port. Each test gets a fresh Peer from
 * startPeer and connects through connect. It then drives the adapter through await, which runs
 * each promise on a single-thread scheduler and rethrows the promise's own exception. That lets
 * tests catch IOException or WebSocketException directly. Peer queues open and close events that
 * the tests poll with timeouts, so server-side state is checked without fixed sleeps. The order of
 * calls matters: create must finish before connectAsync, and transmit and disconnect outcomes
 * depend on the state earlier steps left.
 */
package net.dalsalix.mc.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.AsyncException;
import com.tapkey.mobile.concurrent.AsyncScheduler;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Func;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.dalsalix.mc.concurrent.AsyncFuture;
import net.dalsalix.mc.concurrent.AsyncSchedulers;
import net.dalsalix.mc.rest.HttpHeader;
import net.dalsalix.mc.rest.HttpRequest;

/** AndroidWebSocketFactory with AsyncWebSocketAdapter, against a web socket peer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AsyncWebSocketAdapterTest {

    /** Echoes each text as "echo:" + text; on "close" it closes with 1000 "bye". */
    private static class Peer extends WebSocketServer {
        /**
         * Released from onStart once the server listens; startPeer waits on it so getPort is read
         * only after the socket is bound.
         */
        final CountDownLatch started = new CountDownLatch(1);
        /**
         * Filled from the server's threads and drained by the test thread; poll with a timeout
         * returns null when the event did not arrive in time, which the assertions then report as
         * a mismatch.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        Peer() {
            // Port 0 lets the system choose a free port, so the tests always ask getPort for the
            // real one.
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            // Both header values go into one string, so "open relay Bearer t0" proves that the
            // request's own X-App header and the interceptor's Authorization header both reached
            // the handshake.
            events.add("open " + handshake.getFieldValue("X-App") + " " + handshake.getFieldValue("Authorization"));
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // The "close" text lets a test make the server close first, which exercises the
            // adapter's path for a close it did not start.
            if (message.equals("close"))
                conn.close(1000, "bye");
            else
                conn.send("echo:" + message);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            events.add("closed");
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }

    /**
     * One thread runs every awaited promise, so continuations run one after another in the order
     * the test issues them.
     */
    private final AsyncScheduler scheduler = AsyncSchedulers.fromExecutor(Executors.newSingleThreadExecutor());
    private Peer peer;
    private AsyncWebSocketAdapter adapter;

    @Before
    public void startPeer() throws Exception {
        peer = new Peer();
        peer.setReuseAddr(true);
        peer.start();
        // start returns before the server is listening; without this wait the port could still be
        // 0, and the assertion fails the test if startup takes over 10 s.
        assertTrue(peer.started.await(10, TimeUnit.SECONDS));
    }

    @After
    public void stopPeer() throws Exception {
        peer.stop(1000);
    }

    /** Runs fn on the test's scheduler and waits for its promise; a failure throws its source. */
    private <T> T await(Func<Promise<T>, RuntimeException> fn) throws Exception {
        try {
            // runAsFuture turns the promise into a Future the test thread can block on; the 10 s
            // bound makes a promise that never settles end in TimeoutException instead of hanging.
            return AsyncFuture.runAsFuture(scheduler, token -> fn.invoke()).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Two layers are peeled off: ExecutionException holds an AsyncException, and
            // getSyncSrcException yields the exception the promise failed with, which is what the
            // catch blocks in the tests match on.
            throw ((AsyncException) e.getCause()).getSyncSrcException();
        }
    }

    private void connect(int port) throws Exception {
        List<HttpHeader> headers = new ArrayList<>(Collections.singletonList(new HttpHeader("X-App", "relay")));
        HttpRequest request = new HttpRequest("ws://127.0.0.1:" + port + "/ws", headers);
        // The interceptor receives the outgoing request and returns a new one whose header list is
        // a copy with Authorization appended.
        net.dalsalix.mc.relay.WebSocketFactory factory = new AndroidWebSocketFactory(null).withInterceptor(r -> {
            List<HttpHeader> h = new ArrayList<>(r.getHttpHeaders());
            h.add(new HttpHeader("Authorization", "Bearer t0"));
            return new HttpRequest(r.getUri(), h);
        });
        // adapter is assigned before connectAsync runs, so after a refused connect the last test
        // still has an adapter to disconnect.
        adapter = await(() -> Async.first(() -> AsyncWebSocketAdapter.create(factory, request, null)));
        await(() -> adapter.connectAsync(CancellationTokens.None));
    }

    @Test
    public void connectsWithHeadersTalksAndDisconnects() throws Exception {
        connect(peer.getPort());
        assertEquals("open relay Bearer t0", peer.events.poll(10, TimeUnit.SECONDS));

        await(() -> adapter.transmitAsync("a", CancellationTokens.None));
        assertEquals("echo:a", await(() -> adapter.receiveAsync(CancellationTokens.None)));

        // A receive waits for the next message.
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The receive stays pending while await returns; its message lands in received through
        // continueOnUi, so the queue can be checked empty first and filled after "b" is echoed.
        await(() -> Async.first(() -> adapter.receiveAsync(CancellationTokens.None).continueOnUi(m -> received.add(m))));
        // 300 ms with nothing received shows the receive did not resolve before a message existed.
        assertNull(received.poll(300, TimeUnit.MILLISECONDS));
        await(() -> adapter.transmitAsync("b", CancellationTokens.None));
        assertEquals("echo:b", received.poll(10, TimeUnit.SECONDS));

        // A second connect fails and leaves the open connection alone.
        try {
            await(() -> adapter.connectAsync(CancellationTokens.None));
            fail();
        } catch (IOException expected) {
            assertEquals("already connected", expected.getMessage());
        }
        // The echo of "c" shows the failed second connect left the first connection usable.
        await(() -> adapter.transmitAsync("c", CancellationTokens.None));
        assertEquals("echo:c", await(() -> adapter.receiveAsync(CancellationTokens.None)));

        // Disconnecting an open connection resolves to a non-null value, unlike the null after a
        // connect that never succeeded.
        assertNotNull(await(() -> adapter.disconnectAsync()));
        assertEquals("closed", peer.events.poll(10, TimeUnit.SECONDS));
        try {
            // After a local disconnect the error text is "not connected", which differs from the
            // "disconnected" seen after the peer closes.
            await(() -> adapter.transmitAsync("d", CancellationTokens.None));
            fail();
        } catch (IOException expected) {
            assertEquals("not connected", expected.getMessage());
        }
    }

    @Test
    public void peerThatClosesGivesTheDisconnect() throws Exception {
        connect(peer.getPort());
        await(() -> adapter.transmitAsync("close", CancellationTokens.None));
        // A receive after the peer's close resolves to null instead of failing, marking the end of
        // the stream.
        assertNull(await(() -> adapter.receiveAsync(CancellationTokens.None)));
        try {
            await(() -> adapter.transmitAsync("late", CancellationTokens.None));
            fail();
        } catch (IOException expected) {
            assertEquals("disconnected", expected.getMessage());
        }
        // Disconnecting after the peer already closed still resolves non-null.
        assertNotNull(await(() -> adapter.disconnectAsync()));
    }

    @Test
    public void connectToClosedPortFailsWithNetworkError() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a port with no listener, so the
        // connect is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        try {
            connect(port);
            fail();
        } catch (WebSocketException expected) {
            // A refused connection surfaces as WebSocketException carrying the NetworkRelatedError
            // text, not as IOException.
            assertEquals("web socket error 'NetworkRelatedError'", expected.getMessage());
        }
        // The adapter never connected, so disconnectAsync resolves to null.
        assertNull(await(() -> adapter.disconnectAsync()));
    }
}
