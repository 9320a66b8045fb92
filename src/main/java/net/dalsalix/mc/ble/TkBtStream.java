package net.dalsalix.mc.ble;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.LoopResult;
import com.tapkey.mobile.concurrent.Promise;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.dalsalix.mc.nfc.AsyncDataConnection;
import net.dalsalix.mc.utils.Holder;

/**
 * Whole messages over the frames of a {@link TkBleTransport}.
 * <p>
 * The framing, which the lock uses too: a message goes in one or more frames. Each frame is a
 * header byte and then up to (frame size - 1) bytes of the message. The header's bit 7
 * ({@link #FLAG_MORE}) says that more frames of the message follow; its bits 0-6 count the frames
 * of the message from 0 (modulo 128). An empty message is the single frame {@code 0x00}.
 */
public class TkBtStream implements AsyncDataConnection {
    public static final int FLAG_MORE = 0x80;
    private static final int INDEX_MASK = 0x7F;

    private final TkBleTransport transport;

    public TkBtStream(TkBleTransport transport) {
        this.transport = transport;
    }

    /**
     * The frames of one message.
     */
    public static List<byte[]> toFrames(byte[] message, int maxFrameSize) {
        // One byte of each frame is the header, so maxFrameSize must be at least 2 for a non-empty
        // message, else offset never moves. Example: 45 bytes at frame size 20 give 19, 19 and 7
        // bytes under headers 0x80, 0x81 and 0x02.
        int chunk = maxFrameSize - 1;
        List<byte[]> frames = new ArrayList<>();
        int offset = 0;
        // A do-while, so an empty message still yields one frame, 0x00.
        do {
            int length = Math.min(chunk, message.length - offset);
            boolean more = offset + length < message.length;
            byte[] frame = new byte[1 + length];
            // The index wraps: the 129th frame has index 0 again.
            frame[0] = (byte) ((more ? FLAG_MORE : 0) | (frames.size() & INDEX_MASK));
            System.arraycopy(message, offset, frame, 1, length);
            frames.add(frame);
            offset += length;
        } while (offset < message.length);
        return frames;
    }

    /**
     * Puts the frames of one message together again.
     */
    public static class FrameReader {
        private final ByteArrayOutputStream message = new ByteArrayOutputStream();
        private int nextIndex;

        /**
         * Takes the next frame; returns the message once its last frame came, else null.
         *
         * @throws BleInconsistencyException on a frame that is empty or out of order, which means
         *                                   the stack lost or repeated one.
         */
        public byte[] add(byte[] frame) throws BleInconsistencyException {
            if (frame == null || frame.length == 0) {
                throw new BleInconsistencyException("Empty frame received.");
            }
            int index = frame[0] & INDEX_MASK;
            // Compared modulo 128 like the sender's index, so messages of more than 128 frames
            // still read.
            if (index != (nextIndex & INDEX_MASK)) {
                throw new BleInconsistencyException("Frame " + index + " received where frame " + (nextIndex & INDEX_MASK) + " was due.");
            }
            nextIndex++;
            message.write(frame, 1, frame.length - 1);
            // Serves one message only: neither the buffer nor nextIndex is reset after the last
            // frame.
            return (frame[0] & FLAG_MORE) != 0 ? null : message.toByteArray();
        }
    }

    @Override
    public Promise<Void> connectAsync(CancellationToken cancellationToken) {
        return transport.connectAsync(cancellationToken);
    }

    @Override
    public Promise<Void> transmitAsync(byte[] data, CancellationToken cancellationToken) {
        // The frame size is read once per message, when it is split.
        return Async.firstAsync(() -> Async.foreachAsync(
                toFrames(data, transport.getMaxFrameSize()),
                frame -> transport.sendFrameAsync(frame, cancellationToken)));
    }

    /**
     * Reads frames until one without FLAG_MORE; the message is their payloads in order. A
     * BleInconsistencyException from the reader fails the whole receive.
     */
    @Override
    public Promise<byte[]> receiveAsync(CancellationToken cancellationToken) {
        // A fresh reader per call, so a failed receive leaves no partial message for the next one.
        FrameReader reader = new FrameReader();
        Holder<byte[]> message = new Holder<>();
        return Async.loopAsync(() -> transport.receiveFrameAsync(cancellationToken).continueOnUi(frame -> {
            message.value = reader.add(frame);
            return message.value == null ? LoopResult.Continue : LoopResult.Break;
        })).continueOnUi(v -> message.value);
    }

    @Override
    public Promise<Void> closeAsync() {
        return transport.closeAsync();
    }
}
