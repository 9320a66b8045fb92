package net.dalsalix.mc.rest;

import java.io.IOException;

import net.dalsalix.mc.relay.WebSocket;
import net.dalsalix.mc.relay.WebSocketFactory;

/** Helpers for HTTP requests. */
public class HttpUtils {

    /**
     * Returns a factory that runs the interceptor on each request, then lets the given factory
     * make the socket for the intercepted request.
     */
    public static WebSocketFactory applyRequestInterceptor(WebSocketFactory factory, HttpRequestInterceptor interceptor) {
        return new WebSocketFactory() {
            @Override
            public WebSocket create(HttpRequest request, WebSocket.Listener webSocketListener, Integer readTimeoutMs) throws IOException {
                // The interceptor runs on each create, so the request is changed anew for every
                // socket; an IOException from it fails create.
                return factory.create(interceptor.intercept(request), webSocketListener, readTimeoutMs);
            }

            @Override
            public WebSocketFactory withInterceptor(HttpRequestInterceptor interceptor) {
                // Wraps this factory again, so the interceptor added later runs first and this one
                // runs after it.
                return applyRequestInterceptor(this, interceptor);
            }
        };
    }
}
