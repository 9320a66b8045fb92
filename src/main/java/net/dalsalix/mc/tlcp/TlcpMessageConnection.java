package net.dalsalix.mc.tlcp;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;

/**
 * A TLCP connection at the level of messages: each exchange sends one message to the lock and
 * gets the lock's answer to it.
 */
public interface TlcpMessageConnection {
    Promise<Void> connectAsync(CancellationToken cancellationToken);

    /**
     * Resolves with the lock's answer to this message, so each reply comes back through its own
     * call.
     */
    Promise<byte[]> exchangeAsync(byte[] message, CancellationToken cancellationToken);

    Promise<Void> closeAsync();
}
