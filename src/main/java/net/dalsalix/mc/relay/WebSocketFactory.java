package net.dalsalix.mc.relay;

import java.io.IOException;

import net.dalsalix.mc.rest.HttpRequest;
import net.dalsalix.mc.rest.HttpRequestInterceptor;

/** Makes web sockets. */
public interface WebSocketFactory {

    /**
     * Makes a web socket for the request, not yet connected, that reports its events to the
     * listener.
     * @param readTimeoutMs Read timeout on the open connection, or null for none.
     */
    WebSocket create(HttpRequest request, WebSocket.Listener webSocketListener, Integer readTimeoutMs) throws IOException;

    /** Returns a factory that runs the interceptor on each request before making the socket. */
    WebSocketFactory withInterceptor(HttpRequestInterceptor interceptor);
}
