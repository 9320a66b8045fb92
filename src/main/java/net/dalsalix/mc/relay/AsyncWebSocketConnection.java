package net.dalsalix.mc.relay;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;

/** A web socket connection with promise-based operations. */
public interface AsyncWebSocketConnection {

    /**
     * The relay connects before its first receive, and disconnects when done, also after failures.
     */
    Promise<Void> connectAsync(CancellationToken cancellationToken);

    /** Resolves with the peer's close message, or null when the connection was not open. */
    Promise<DisconnectMessage> disconnectAsync();

    /** Resolves with the next text message, or null when the peer disconnected. */
    Promise<String> receiveAsync(CancellationToken cancellationToken);

    /**
     * The relay sends exactly one JSON object per call.
     */
    Promise<Void> transmitAsync(String message, CancellationToken cancellationToken);
}
