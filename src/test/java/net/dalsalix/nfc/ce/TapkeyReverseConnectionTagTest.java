/*
 * Tests TapkeyReverseConnectionTag. The tag receives reader commands through processCommandApdu,
 * and it hands a new DisconnectableIsoDepConnection to the consumer for the worker thread to use
 * as a card connection. Before SELECT of its AID, OPEN (74 72 00 00) gets 6A82. After SELECT,
 * other commands and an unexpected 74 72 with data get 6A81. OPEN then returns null and delivers a
 * connection. A transceive on that connection sends its command plus 9000 to the reader through
 * the sender. The reader answers with 74 72 carrying the response as data, and processCommandApdu
 * returns null for that too. Deactivation or a new SELECT fails any pending transceive with "Tag
 * lost.".
 */
package net.dalsalix.nfc.ce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.dalsalix.nfc.DisconnectableIsoDepConnection;
import net.dalsalix.nfc.Iso7816Client;
import net.dalsalix.nfc.Utils;
import org.junit.After;
import org.junit.Test;

/** The test plays the reader (the HCE thread) and a worker thread that uses the reverse connection as a card client. */
public class TapkeyReverseConnectionTagTest {

    private static final byte[] AID = {(byte) 0xF0, 1, 2, 3};
    private static final byte[] SELECT = {0, (byte) 0xA4, 4, 0, 4, (byte) 0xF0, 1, 2, 3};
    private static final byte[] OPEN = {0x74, 0x72, 0, 0};

    /**
     * Receives each connection the tag opens; it is polled right after OPEN without waiting, so
     * delivery happens during that call.
     */
    private final BlockingQueue<DisconnectableIsoDepConnection> connections = new LinkedBlockingQueue<>();
    /**
     * Frames that the tag pushes to the reader through the sender rather than as a return value.
     */
    private final BlockingQueue<byte[]> sent = new LinkedBlockingQueue<>();
    private final TapkeyReverseConnectionTag tag = new TapkeyReverseConnectionTag(AID, connections::add);
    /**
     * The client side runs here because transceive blocks until the reader thread answers.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void stop() {
        // shutdownNow interrupts a worker still blocked in transceive, so it does not outlive the
        // test.
        worker.shutdownNow();
    }

    private byte[] reader(byte[] command) {
        // Returns the tag's immediate answer, or null when the answer will come later through
        // sent.
        return tag.processCommandApdu(command, sent::add);
    }

    private String nextSent() throws InterruptedException {
        // Waits up to 5 s for the next frame the tag sent to the reader, as hex.
        return Utils.getReadableUid(sent.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void runsCommandsThroughTheReader() throws Exception {
        // Before SELECT the tag refuses OPEN with 6A82.
        assertEquals("6A82", Utils.getReadableUid(reader(OPEN)));
        assertEquals("9000", Utils.getReadableUid(reader(SELECT)));
        // Commands other than OPEN after SELECT get 6A81.
        assertEquals("6A81", Utils.getReadableUid(reader(new byte[] {0, (byte) 0xB0, 0, 0, 0})));
        // 74 72 with data while no transceive is waiting is also refused.
        assertEquals("6A81", Utils.getReadableUid(reader(new byte[] {0x74, 0x72, 0, 0, 1, 5})));
        // A null return means the open was accepted and a connection has been handed to the
        // consumer.
        assertNull(reader(OPEN));
        DisconnectableIsoDepConnection connection = connections.poll();

        Iso7816Client client = new Iso7816Client(connection);
        Future<?> selected = worker.submit(() -> {
            client.connect();
            client.selectApplicationIso(new byte[] {1, 2});
            return null;
        });
        // The client's SELECT reaches the reader with 9000 appended.
        assertEquals("00A40400020102" + "9000", nextSent());
        // The reader returns the card's status 90 00 as the data of 74 72, which completes the
        // worker's select.
        assertNull(reader(new byte[] {0x74, 0x72, 0, 0, 2, (byte) 0x90, 0}));
        selected.get(5, TimeUnit.SECONDS);

        Future<byte[]> read = worker.submit(() -> client.readBinary(0, 2));
        assertEquals("00B0000002" + "9000", nextSent());
        // Deactivation while the read waits for an answer makes its transceive fail.
        tag.onDeactivated(0);
        ExecutionException e = assertThrowsExecution(read);
        assertEquals("Tag lost.", e.getCause().getMessage());
    }

    @Test
    public void reselectEndsTheConnectionAndForcedDisconnectionTellsTheReader() throws Exception {
        reader(SELECT);
        reader(OPEN);
        DisconnectableIsoDepConnection old = connections.poll();
        worker.submit(() -> { old.connect(); return null; }).get(5, TimeUnit.SECONDS);
        // A second SELECT ends the open connection, so its later transceive fails.
        reader(SELECT);
        ExecutionException e = assertThrowsExecution(worker.submit(() -> old.transceive(new byte[] {0, (byte) 0xB0, 0, 0, 1})));
        assertEquals("Tag lost.", e.getCause().getMessage());
        // The failed transceive sent nothing to the reader.
        assertTrue(sent.isEmpty());
        // The reselect let a new connection open; a frame that no transceive waits for is refused.
        assertNull(reader(OPEN));
        assertNotNull(connections.poll());
        // The new connection has no transceive waiting, so a 74 72 frame with data is refused.
        assertEquals("6A81", Utils.getReadableUid(reader(new byte[] {0x74, 0x72, 0, 0, 1, 5})));

        tag.onDeactivated(0);
        reader(SELECT);
        assertNull(reader(OPEN));
        DisconnectableIsoDepConnection connection = connections.poll();
        worker.submit(() -> {
            connection.connect();
            connection.forceDisconnection();
            return null;
        }).get(5, TimeUnit.SECONDS);
        // Forced disconnection is sent to the reader as the two bytes 74 D1.
        assertEquals("74D1", nextSent());
    }

    /**
     * Returns the ExecutionException and fails if the future completes normally. A timeout
     * propagates as TimeoutException.
     */
    private static ExecutionException assertThrowsExecution(Future<?> future) throws Exception {
        try {
            future.get(5, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e;
        }
        throw new AssertionError("no exception");
    }
}
