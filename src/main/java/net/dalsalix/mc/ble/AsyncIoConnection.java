package net.dalsalix.mc.ble;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Observable;

/**
 * A connection that carries single writes each way: each write reaches the other side as one
 * received block of bytes.
 */
public interface AsyncIoConnection {
    Promise<Void> connectAsync(CancellationToken cancellationToken);

    Promise<Void> closeAsync();

    /**
     * Data longer than getMaxWriteSize is not carried in one write.
     */
    Promise<Void> writeAsync(byte[] data);

    /**
     * The most bytes one write carries on the current connection.
     */
    int getMaxWriteSize();

    /**
     * Each block is one write of the other side.
     */
    Observable<byte[]> getOnDataReceived();

    Observable<Void> getOnConnectionLost();
}
