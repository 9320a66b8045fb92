package com.tapkey.mobile.tlcp;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;

import java.io.ByteArrayInputStream;

import net.dalsalix.mc.time.ServerClock;
import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.TlcpMessageConnection;
import net.dalsalix.mc.tlcp.codec.NonceCodec;
import net.dalsalix.mc.tlcp.codec.PublicStateCodec;
import net.dalsalix.mc.tlcp.manager.Session;
import net.dalsalix.mc.tlcp.model.Nonce;
import net.dalsalix.mc.tlcp.model.PublicState;
import net.dalsalix.mc.tlcp.model.TransportChannel;

/**
 * A TLCP connection to a lock. The lock's hello message opens its session; messages are then
 * exchanged over the message connection, which is connected on the first exchange.
 * <p>
 * The hello message is laid out as:
 * <ul>
 * <li>a flags byte: {@link #HELLO_FLAG_BI_DIRECTIONAL}, {@link #HELLO_FLAG_MORE_PUSH_RECORDS};</li>
 * <li>the session nonce, as {@link NonceCodec} reads it (a UInt16 length, then the bytes);</li>
 * <li>the lock's public state, as {@link PublicStateCodec} reads it, up to the end.</li>
 * </ul>
 */
public class TlcpConnection {
    public static final int HELLO_FLAG_BI_DIRECTIONAL = 0x01;
    public static final int HELLO_FLAG_MORE_PUSH_RECORDS = 0x02;

    private final ServerClock serverClock;
    private final TlcpMessageConnection messageConnection;
    private final TransportChannel transportChannel;

    private Session session;
    private Promise<Void> connected;

    public TlcpConnection(ServerClock serverClock, TlcpMessageConnection messageConnection, TransportChannel transportChannel) {
        this.serverClock = serverClock;
        this.messageConnection = messageConnection;
        this.transportChannel = transportChannel;
    }

    /**
     * Opens the session from the lock's hello message.
     */
    public void processHelloMessage(byte[] helloMessage) throws ProtocolException {
        if (helloMessage == null || helloMessage.length == 0) {
            throw new ProtocolException(28, "Empty hello message.");
        }

        ByteArrayInputStream input = new ByteArrayInputStream(helloMessage);
        int flags = input.read();
        Nonce nonce = new NonceCodec().read(input);
        PublicState publicState = new PublicStateCodec().read(input);

        session = new Session(publicState, nonce, serverClock.getTime().getBestTime(),
                (flags & HELLO_FLAG_BI_DIRECTIONAL) != 0,
                (flags & HELLO_FLAG_MORE_PUSH_RECORDS) != 0);
    }

    /**
     * The session the hello message opened; null before it.
     */
    public Session getSession() {
        return session;
    }

    /**
     * Sends one message to the lock and gets its answer.
     */
    public Promise<byte[]> exchangeAsync(byte[] message, CancellationToken cancellationToken) {
        if (session == null) {
            throw new IllegalStateException("No session: the hello message has not been processed.");
        }

        if (connected == null) {
            connected = messageConnection.connectAsync(cancellationToken);
        }
        return connected.continueAsyncOnUi(v -> messageConnection.exchangeAsync(message, cancellationToken));
    }
}
