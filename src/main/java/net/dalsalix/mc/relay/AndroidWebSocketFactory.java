/*
 * Wraps an nv-websocket-client socket in the app's own WebSocket interface. create configures a
 * library factory, opens a socket for the request URI with the request's headers, and registers an
 * adapter that turns library callbacks into calls on the given listener, with failures reduced to
 * NetworkRelatedError. The returned wrapper forwards connect, disconnect and send straight to the
 * library socket. A latch shared by the adapter's callbacks keeps text messages from reaching the
 * listener before onConnect has been delivered.
 */
package net.dalsalix.mc.relay;

import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLContext;

import net.dalsalix.mc.model.ValidityError;
import net.dalsalix.mc.rest.HttpHeader;
import net.dalsalix.mc.rest.HttpRequest;
import net.dalsalix.mc.rest.HttpRequestInterceptor;
import net.dalsalix.mc.rest.HttpUtils;
import net.dalsalix.mc.utils.Log;

/**
 * Provides a web socket implementation fit for Android.
 * Based on nv-websocket-client.
 */
public class AndroidWebSocketFactory implements WebSocketFactory {

    private static final String LOG_TAG = "AndroidWebSocketFactory";

    /**
     * May be null, in which case the library factory keeps its default SSL configuration.
     */
    private final SSLContext sslContext;

    /**
     * Creates a factory with the given SSL context.
     */
    public AndroidWebSocketFactory(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    @Override
    public WebSocket create(
            HttpRequest request, WebSocket.Listener webSocketListener, Integer readTimeoutMs) throws IOException {

        com.neovisionaries.ws.client.WebSocketFactory wsFactory =
                new com.neovisionaries.ws.client.WebSocketFactory();

        if (sslContext != null)
            wsFactory.setSSLContext(sslContext);

        final com.neovisionaries.ws.client.WebSocket ws =
                wsFactory.createSocket(request.getUri());

        // Headers are added before connectAsynchronously is ever called, so they are part of the
        // opening handshake.
        if (request.getHttpHeaders() != null) {
            for (HttpHeader header : request.getHttpHeaders())
                ws.addHeader(header.getName(), header.getValue());
        }

        ws.addListener(new WebSocketAdapter() {
            // nv-websocket may call onTextMessage on its reading thread before onConnected returns
            // on its writing thread: a message waits until the connect has been reported.
            private final CountDownLatch connected = new CountDownLatch(1);

            @Override
            public void handleCallbackError(
                    com.neovisionaries.ws.client.WebSocket websocket,
                    Throwable cause) throws Exception {

                // Exceptions thrown by the listener inside a callback end up here; they are logged
                // before the base adapter handles them.
                Log.e(LOG_TAG, "Unhandled exception in web socket callback.", cause);

                super.handleCallbackError(websocket, cause);
            }

            @Override
            public void onConnectError(com.neovisionaries.ws.client.WebSocket websocket, com.neovisionaries.ws.client.WebSocketException exception) throws Exception {
                Log.i(LOG_TAG, "Couldn't connect to web socket.", exception);
                // No onConnect follows a connect error, so the listener gets onError instead of a
                // disconnect.
                webSocketListener.onError(ValidityError.NetworkRelatedError);
            }

            @Override
            public void onConnected(com.neovisionaries.ws.client.WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                // The listener is told about the connect before the latch opens, so a message
                // blocked in onTextMessage is delivered only after onConnect has returned. The
                // read timeout is set after the handshake, so it limits reads on the open socket
                // and not the connect itself.
                webSocketListener.onConnect();
                connected.countDown();
                if (readTimeoutMs != null)
                    websocket.getSocket().setSoTimeout(readTimeoutMs);
            }

            @Override
            public void onDisconnected(
                    com.neovisionaries.ws.client.WebSocket socket,
                    WebSocketFrame serverCloseFrame,
                    WebSocketFrame clientCloseFrame,
                    boolean closedByServer) throws Exception {
                // Without a server close frame, for example when the connection just drops, the
                // listener gets close code -1 and a null reason.
                webSocketListener.onDisconnect(
                        serverCloseFrame == null ? -1 : serverCloseFrame.getCloseCode(),
                        serverCloseFrame == null ? null : serverCloseFrame.getCloseReason());
            }

            @Override
            public void onError(com.neovisionaries.ws.client.WebSocket websocket, com.neovisionaries.ws.client.WebSocketException exception) throws Exception {
                Log.i(LOG_TAG, "Web socket error.", exception);
                // Only the error category reaches the listener; the library exception itself is
                // logged here.
                webSocketListener.onError(ValidityError.NetworkRelatedError);
            }

            @Override
            public void onTextMessage(com.neovisionaries.ws.client.WebSocket websocket, String text) throws Exception {
                // Blocks the library's reading thread until onConnected has counted the latch
                // down.
                connected.await();
                webSocketListener.onMessage(text);
            }
        });

        return new WebSocket() {
            @Override
            public void connect() {
                // Returns at once; the outcome arrives later through onConnected or
                // onConnectError.
                ws.connectAsynchronously();
            }

            @Override
            public void disconnect() {
                ws.disconnect();
            }

            @Override
            public void send(String message) {
                ws.sendText(message);
            }
        };
    }

    @Override
    public WebSocketFactory withInterceptor(HttpRequestInterceptor interceptor) {
        // Interceptor handling is delegated to HttpUtils, which receives this factory.
        return HttpUtils.applyRequestInterceptor(this, interceptor);
    }
}
