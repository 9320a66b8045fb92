/*
 * Turns the callback-based WebSocket into a promise-based connection. Listener callbacks are
 * posted to the scheduler that was current in create and stored as events in one queue.
 * connectAsync, disconnectAsync and receiveAsync consume that queue through dequeueAsync in UI
 * continuations, and the state and disconnectMessage fields record what they have seen.
 * receiveAsync and transmitAsync require a completed connectAsync and no Disconnect seen since;
 * disconnectAsync first waits for any pending connect.
 */
package net.dalsalix.mc.relay;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.AsyncScheduler;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.LoopResult;
import com.tapkey.mobile.concurrent.Promise;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import net.dalsalix.mc.concurrent.AsyncQueue;
import net.dalsalix.mc.concurrent.AsyncSchedulers;
import net.dalsalix.mc.model.ValidityError;
import net.dalsalix.mc.rest.HttpRequest;
import net.dalsalix.mc.utils.Holder;

public class AsyncWebSocketAdapter implements AsyncWebSocketConnection {

    private final WebSocket webSocket;

    /**
     * The connect chain currently running, or null; disconnectAsync waits on it before acting.
     */
    private Promise<Void> pendingConnectionPromise;

    private ConnectionState state;

    /**
     * Set whenever a Disconnect event is dequeued and cleared at the start of each connect; while
     * non-null, receive and transmit fail.
     */
    private DisconnectMessage disconnectMessage;

    /**
     * One queue serves every waiter, so an event is seen only by the wait that dequeues it.
     */
    private final AsyncQueue<WebSocketEvent> queue;

    private AsyncWebSocketAdapter(
            WebSocket webSocket,
            AsyncQueue<WebSocketEvent> queue) {
        this.webSocket = webSocket;
        this.queue = queue;
        this.state = ConnectionState.Disconnected;
    }

    /**
     * Compares with Objects.equals; an empty array never matches.
     */
    private static <T> boolean arrayContains(T[] arr, T item) {
        for (T a : arr)
            if (Objects.equals(a, item))
                return true;
        return false;
    }

    public static AsyncWebSocketAdapter create(
            WebSocketFactory factory,
            HttpRequest request,
            Integer readTimeoutMs) throws IOException {

        // Captured at creation so every enqueue runs on this scheduler, whatever thread the socket
        // calls back on.
        AsyncScheduler scheduler = AsyncSchedulers.current();

        AsyncQueue<WebSocketEvent> queue = new AsyncQueue<>();

        WebSocket webSocket = factory.create(request, new WebSocket.Listener() {
            private void enqueue(WebSocketEventType eventType, Object value) {
                scheduler.post(() -> {
                    queue.enqueue(new WebSocketEvent(eventType, value));
                });
            }

            @Override
            public void onConnect() {
                enqueue(WebSocketEventType.Connect, null);
            }

            @Override
            public void onDisconnect(int closeCode, String closeReason) {
                enqueue(WebSocketEventType.Disconnect, new DisconnectMessage(closeCode, closeReason));
            }

            @Override
            public void onError(ValidityError error) {
                enqueue(WebSocketEventType.Error, error);
            }

            @Override
            public void onMessage(String message) {
                enqueue(WebSocketEventType.Message, message);
            }
        },
        readTimeoutMs);

        return new AsyncWebSocketAdapter(webSocket, queue);
    }

    /**
     * Loops over the queue until an event of an allowed type arrives and resolves with it. Any
     * other event either rejects the promise (strict mode) or is dropped after a cancellation
     * check. For example, receiveAsync waiting for Message or Disconnect that dequeues an Error
     * rejects with WebSocketException.
     */
    private Promise<WebSocketEvent> dequeueAsync(
            boolean unexpectedEventShouldThrowException,
            CancellationToken cancellationToken,
            WebSocketEventType... allowedEventTypes) {

        Holder<WebSocketEvent> holder = new Holder<>();

        return Async.loopAsync(() -> Async.firstAsync(() -> queue.dequeueAsync(null, cancellationToken))
            .continueOnUi((result) -> {
                if (result == null)
                    throw new IllegalStateException();

                // Recorded before the type check, so even a Disconnect that causes a rejection
                // makes later verifyConnectedAsync calls fail.
                switch (result.value.eventType) {
                    case Disconnect:
                        disconnectMessage = (DisconnectMessage)result.value.data;
                        break;
                }

                if (arrayContains(allowedEventTypes, result.value.eventType)) {
                    holder.value = result.value;
                    return LoopResult.Break;
                }

                if (unexpectedEventShouldThrowException) {
                    switch (result.value.eventType) {
                        case Disconnect:
                            throw new IOException("disconnected");
                        case Error:
                            throw new WebSocketException((ValidityError)result.value.data, "web socket error '" + result.value.data + "'");
                        default:
                            throw new IOException("unexpected web socket event '" + result.value.eventType + "' while expecting " + Arrays.toString(allowedEventTypes));
                    }
                }
                else {
                    // In lenient mode cancellation is checked here after each dropped event,
                    // besides being passed to the queue wait.
                    cancellationToken.throwIfCancellationRequested();
                    return LoopResult.Continue;
                }
            }))
            .continueOnUi((nothing) -> holder.value);
    }

    /**
     * Both checks are needed: state can still be Connected after receiveAsync has already dequeued
     * a Disconnect.
     */
    private Promise<Void> verifyConnectedAsync() {
        return Async.first(() -> {
            if (state != ConnectionState.Connected)
                throw new IOException("not connected");
            if (disconnectMessage != null)
                throw new IOException("disconnected");
            return null;
        });
    }

    @Override
    public Promise<Void> connectAsync(CancellationToken cancellationToken) {
        // Only one connect may run at a time.
        if (pendingConnectionPromise != null)
            return Async.PromiseFromException(new IllegalStateException("connection already pending"));
        // Failed before the chain below, so a live connection is not closed by its catch.
        if (state != ConnectionState.Disconnected)
            return Async.PromiseFromException(new IOException("already connected"));

        Promise<Void> connectPromise = Async.first(() -> {
            // Clears the previous session's disconnect so verifyConnectedAsync can succeed again.
            disconnectMessage = null;

            webSocket.connect();

            // Set only after connect() returns; if connect() throws, the catch below still resets
            // the state to Disconnected.
            state = ConnectionState.ConnectionPending;
            return null;
        })

        .continueAsyncOnUi((nothing) ->
            dequeueAsync(true, cancellationToken,
                    WebSocketEventType.Connect).asVoid()
        )

        .catchAsyncOnUi((e) ->
            Async.executeAsync(() -> {
                // Any failure, including a Disconnect or Error event arriving instead of Connect,
                // or cancellation, tears the socket down. Errors from disconnect are swallowed so
                // that the original exception is what gets rethrown.
                webSocket.disconnect();
                return null;
            })
            .catchOnUi((__) -> null)
            .continueOnUi((__) -> {
                state = ConnectionState.Disconnected;
                throw e;
            })
        )

        .continueOnUi((nothing) -> {
            // Reached only after a Connect event has been dequeued.
            state = ConnectionState.Connected;
            return null;
        });

        // Stored before finallyOnUi is attached so disconnectAsync waits on the chain itself.
        pendingConnectionPromise = connectPromise;

        return connectPromise
                .finallyOnUi(() -> {
                    // Clears the field only if it still refers to this connect's promise.
                    if (pendingConnectionPromise == connectPromise)
                        pendingConnectionPromise = null;
                });
    }

    @Override
    public Promise<DisconnectMessage> disconnectAsync() {
        return Async.firstAsync(() -> {
                final Promise<Void> pendingConnection = pendingConnectionPromise;
                return pendingConnection == null ? Async.first() : pendingConnection;
            })
            .continueAsyncOnUi((__) -> {
                switch (state) {
                    case ConnectionPending:
                        // The state is still ConnectionPending after the pending connect has been
                        // waited for, so the call is rejected.
                        return Async.PromiseFromException(new IllegalStateException());
                    case Disconnected:
                    case DisconnectionPending:
                        // An already closed or closing connection resolves with null without
                        // touching the socket.
                        return Async.PromiseFromResult(null);
                    default:
                        state = ConnectionState.DisconnectionPending;
                        return Async.executeAsync(() -> {
                            webSocket.disconnect();
                            return null;
                        })
                        .continueAsyncOnUi((_nothing) -> {
                            // A Disconnect already seen, for example by receiveAsync, is returned
                            // directly. Otherwise the queue is read in lenient mode, so leftover
                            // Message events are dropped while waiting up to 5000 ms for
                            // Disconnect or Error; an Error rejects with WebSocketException.
                            if (disconnectMessage != null)
                                return Async.PromiseFromResult(disconnectMessage);

                            // Wait for disconnect event.
                            return dequeueAsync(false, CancellationTokens.fromTimeout(5000),
                                    WebSocketEventType.Disconnect, WebSocketEventType.Error)
                            .continueOnUi((event) -> {
                                switch (event.eventType) {
                                    case Disconnect:
                                        return disconnectMessage = (DisconnectMessage)event.data;
                                    case Error:
                                        throw new WebSocketException((ValidityError)event.data, "web socket error '" + event.data + "'");
                                    default:
                                        throw new RuntimeException();
                                }
                            });
                        }).finallyOnUi(() -> {
                            // Runs whatever the outcome, so a later connectAsync is allowed.
                            state = ConnectionState.Disconnected;
                        });
                }
            });
    }

    @Override
    public Promise<String> receiveAsync(CancellationToken cancellationToken) {
        // A Disconnect resolves with null, signalling end of stream rather than failure; an Error
        // or Connect event rejects through dequeueAsync's strict mode.
        return Async.firstAsync(() -> verifyConnectedAsync())
            .continueAsyncOnUi((nothing) -> dequeueAsync(
                    true, cancellationToken,
                    WebSocketEventType.Message, WebSocketEventType.Disconnect))
            .continueOnUi((result) -> {
                switch (result.eventType) {
                    case Message:
                        return (String)result.data;
                    case Disconnect:
                        return null;
                    default:
                        throw new IllegalStateException();
                }
            });
    }

    @Override
    public Promise<Void> transmitAsync(String message, CancellationToken cancellationToken) {
        return Async.firstAsync(() -> verifyConnectedAsync())
                .continueAsyncOnUi((nothing) -> Async.executeAsync(() -> {
                    // The promise resolves once send has returned.
                    webSocket.send(message);
                    return null;
                }));
    }

    /**
     * connectAsync moves Disconnected to ConnectionPending to Connected, and disconnectAsync moves
     * Connected to DisconnectionPending and back to Disconnected.
     */
    enum ConnectionState {
        Disconnected,
        ConnectionPending,
        Connected,
        DisconnectionPending,
    }

    enum WebSocketEventType {
        Connect,
        Message,
        Disconnect,
        Error
    }

    /**
     * data holds null for Connect, a String for Message, a DisconnectMessage for Disconnect and a
     * ValidityError for Error.
     */
    private static class WebSocketEvent {
        private final WebSocketEventType eventType;
        private final Object data;

        public WebSocketEvent(WebSocketEventType eventType, Object data) {
            this.eventType = eventType;
            this.data = data;
        }
    }
}
