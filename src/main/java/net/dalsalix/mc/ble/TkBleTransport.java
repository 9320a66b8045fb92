/*
 * Passes frames to and from an AsyncIoConnection. Each received frame goes either straight to the
 * one waiting receive or into a queue for later receives. The queue, the waiting receive and the
 * connection-lost flag are shared with the connection's callbacks and are guarded by this object's
 * monitor. Promises are completed outside the lock. Only one receive may wait at a time, and
 * connectAsync resets the queue and the lost flag for a new session.
 */
package net.dalsalix.mc.ble;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseSource;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.CancellationException;

/**
 * Frames over an {@link AsyncIoConnection}: each frame goes in one write of at most the given
 * number of bytes, and the frames received wait in order until they are asked for.
 */
public class TkBleTransport {
    private final AsyncIoConnection ioConnection;
    private final int maxBytesPerIo;

    /**
     * Holds frames that arrived while no receive was waiting, oldest first, with no size bound.
     */
    private final Deque<byte[]> receivedFrames = new ArrayDeque<>();
    /**
     * At most one is set. Whichever comes first clears it: a frame arriving, the connection being
     * lost, or its token being cancelled.
     */
    private PromiseSource<byte[]> pendingReceive;
    /**
     * Once set, a receive on an empty queue fails until the next connectAsync.
     */
    private boolean connectionLost;

    public TkBleTransport(AsyncIoConnection ioConnection, int maxBytesPerIo) {
        this.ioConnection = ioConnection;
        this.maxBytesPerIo = maxBytesPerIo;

        ioConnection.getOnDataReceived().addObserver(this::onFrameReceived);
        ioConnection.getOnConnectionLost().addObserver(nothing -> onConnectionLost());
    }

    /**
     * The promise is completed after leaving the lock, so its continuations never run while
     * holding the monitor.
     */
    private void onFrameReceived(byte[] frame) {
        PromiseSource<byte[]> receive;
        synchronized (this) {
            receive = pendingReceive;
            pendingReceive = null;
            if (receive == null) {
                receivedFrames.add(frame);
                return;
            }
        }
        receive.trySetResult(frame);
    }

    /**
     * Frames already queued stay readable after the loss; only a receive that is waiting now, or
     * one that later finds the queue empty, fails.
     */
    private void onConnectionLost() {
        PromiseSource<byte[]> receive;
        synchronized (this) {
            connectionLost = true;
            receive = pendingReceive;
            pendingReceive = null;
        }
        if (receive != null) {
            receive.trySetException(new IOException("Connection lost."));
        }
    }

    public Promise<Void> connectAsync(CancellationToken cancellationToken) {
        synchronized (this) {
            // Clearing before connecting keeps frames and a loss from the previous session out of
            // the new one.
            receivedFrames.clear();
            connectionLost = false;
        }
        return ioConnection.connectAsync(cancellationToken);
    }

    public Promise<Void> closeAsync() {
        return ioConnection.closeAsync();
    }

    /**
     * The most bytes a frame may have: the given bound, or less if a write carries less.
     */
    public int getMaxFrameSize() {
        // For example, a bound of 100 with 244-byte writes gives 100, while before MTU negotiation
        // the 20-byte write size wins.
        return Math.min(maxBytesPerIo, ioConnection.getMaxWriteSize());
    }

    public Promise<Void> sendFrameAsync(byte[] frame, CancellationToken cancellationToken) {
        if (frame.length > getMaxFrameSize()) {
            return Async.PromiseFromException(new IllegalArgumentException(
                    "A frame of " + frame.length + " bytes exceeds " + getMaxFrameSize() + " bytes."));
        }
        // Cancellation is checked only before the write starts; a write already under way is not
        // cancelled.
        if (cancellationToken.isCancellationRequested()) {
            return Async.PromiseFromException(new CancellationException(cancellationToken.getMessage()));
        }
        return ioConnection.writeAsync(frame);
    }

    /**
     * The next frame received.
     */
    public Promise<byte[]> receiveFrameAsync(CancellationToken cancellationToken) {
        PromiseSource<byte[]> receive = new PromiseSource<>();
        synchronized (this) {
            if (!receivedFrames.isEmpty()) {
                // Queued frames are served before the lost flag is checked.
                return Async.PromiseFromResult(receivedFrames.poll());
            }
            if (connectionLost) {
                return Async.PromiseFromException(new IOException("Connection lost."));
            }
            if (pendingReceive != null) {
                return Async.PromiseFromException(new IllegalStateException("A receive is already under way."));
            }
            pendingReceive = receive;
        }

        // The registration is not kept. If the token fires after a frame has been delivered,
        // trySetException does nothing, and the identity check leaves a newer pending receive in
        // place.
        cancellationToken.register(() -> {
            synchronized (this) {
                if (pendingReceive == receive) {
                    pendingReceive = null;
                }
            }
            receive.trySetException(new CancellationException(cancellationToken.getMessage()));
        });
        return receive.getPromise();
    }
}
