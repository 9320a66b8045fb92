/*
 * Checks TkBtStream framing. toFrames splits a message into frames of at most the given size, each
 * led by one header byte. FrameReader joins the frames back, returning null until the last one
 * arrives, and rejects frames out of sequence.
 */
package net.dalsalix.mc.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

public class TkBtStreamTest {
    @Test
    public void aMessageGoesInFramesOfTheGivenSizeAndComesBackWhole() throws Exception {
        byte[] message = new byte[70];
        for (int i = 0; i < message.length; i++) {
            message[i] = (byte) i;
        }

        // Each 34-byte frame carries 33 message bytes after its header, so 70 bytes split into 33
        // + 33 + 4 over three frames. The headers are 0x80, 0x81 and 0x02, so the low bits count
        // the frames and the high bit is set on all but the last.
        List<byte[]> frames = TkBtStream.toFrames(message, 34);

        assertEquals(3, frames.size());
        assertEquals(34, frames.get(0).length);
        assertEquals((byte) 0x80, frames.get(0)[0]);
        assertEquals((byte) 0x81, frames.get(1)[0]);
        assertArrayEquals(new byte[]{0x02, 66, 67, 68, 69}, frames.get(2));
        TkBtStream.FrameReader reader = new TkBtStream.FrameReader();
        assertNull(reader.add(frames.get(0)));
        assertNull(reader.add(frames.get(1)));
        assertArrayEquals(message, reader.add(frames.get(2)));
        // An empty message still yields one frame, and that frame reads back as an empty array.
        assertArrayEquals(new byte[0], new TkBtStream.FrameReader().add(TkBtStream.toFrames(new byte[0], 34).get(0)));
    }

    @Test
    public void aLostOrRepeatedFrameIsAnInconsistency() throws Exception {
        // 50 bytes at size 20 give three frames. Skipping frame 1, or starting a fresh reader at
        // frame 1, throws BleInconsistencyException.
        List<byte[]> frames = TkBtStream.toFrames(new byte[50], 20);
        TkBtStream.FrameReader reader = new TkBtStream.FrameReader();
        reader.add(frames.get(0));

        assertThrows(BleInconsistencyException.class, () -> reader.add(frames.get(2)));
        assertThrows(BleInconsistencyException.class, () -> new TkBtStream.FrameReader().add(frames.get(1)));
    }
}
