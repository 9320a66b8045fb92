package net.dalsalix.mc.nfc;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;

/**
 * A connection that carries whole messages: each transmit sends one, each receive gets the next
 * one the other side sent.
 */
public interface AsyncDataConnection {
    Promise<Void> connectAsync(CancellationToken cancellationToken);

    Promise<Void> transmitAsync(byte[] data, CancellationToken cancellationToken);

    /**
     * The relay alternates calls: one transmit, then one receive that yields the answer to it.
     */
    Promise<byte[]> receiveAsync(CancellationToken cancellationToken);

    Promise<Void> closeAsync();
}
