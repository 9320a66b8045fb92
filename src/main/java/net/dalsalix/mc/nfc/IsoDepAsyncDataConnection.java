/*
 * Adapts a blocking IsoDepConnection to the promise-based AsyncDataConnection. Connect, transceive
 * and close run through Async.executeAsync. The card's reply to a transmit is kept in response
 * until receiveAsync takes it, so each receive needs a transmit before it.
 */
package net.dalsalix.mc.nfc;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;

import java.io.IOException;

import net.dalsalix.nfc.IsoDepConnection;

/**
 * Carries APDUs to a tapped ISO-DEP card: each transmit sends one command APDU, the next receive
 * gets the card's response APDU. The blocking card calls run off the current scheduler.
 */
public class IsoDepAsyncDataConnection implements AsyncDataConnection {

    private final IsoDepConnection isoDep;

    /**
     * Holds at most one response; a second transmit before a receive replaces the first one.
     */
    private byte[] response;

    public IsoDepAsyncDataConnection(IsoDepConnection isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public Promise<Void> connectAsync(CancellationToken cancellationToken) {
        return Async.executeAsync(() -> {
            isoDep.connect();
            return null;
        });
    }

    @Override
    public Promise<Void> transmitAsync(byte[] data, CancellationToken cancellationToken) {
        return Async.executeAsync(() -> isoDep.transceive(data))
                .continueOnUi(r -> {
                    response = r;
                    return null;
                });
    }

    @Override
    public Promise<byte[]> receiveAsync(CancellationToken cancellationToken) {
        return Async.first(() -> {
            if (response == null)
                throw new IOException("nothing transmitted to receive a response for");
            byte[] r = response;
            // Cleared so each response is received once; a second receive without a new transmit
            // fails with IOException.
            response = null;
            return r;
        });
    }

    @Override
    public Promise<Void> closeAsync() {
        return Async.executeAsync(() -> {
            isoDep.close();
            return null;
        });
    }
}
