/*
 * Tests Type4NdefTagClient over Iso7816Client against SimCard tags built by tag. The client reads
 * the capability container in file E103 and uses the NDEF file it names, E104. That file holds a
 * two-byte big-endian message length followed by the message. The first test writes a long message
 * and reads it back through getInBackground; the second checks that a wrong container version, an
 * oversized message and a read-only file are refused.
 */
package net.dalsalix.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.Arrays;

import net.dalsalix.ndef.NdefRecord;
import net.dalsalix.ndef.NdefUtils;
import org.junit.Test;

public class Type4NdefTagClientTest {

    /** A card whose capability container names NDEF file E104 of the given size and access byte. */
    private static SimCard tag(int maxLe, int maxLc, int fileSize, int writeAccess) {
        SimCard card = new SimCard();
        // Following the NFC Forum Type 4 layout, the bytes are: container length 15, version 0x20,
        // maximum read and write lengths, and a TLV of tag 4 and length 6. The TLV holds the file
        // id E104, the file size, read access 0 and the given write access byte.
        card.files.put(0xE103, new byte[] {0, 0x0F, 0x20, (byte) (maxLe >> 8), (byte) maxLe, (byte) (maxLc >> 8), (byte) maxLc,
                4, 6, (byte) 0xE1, 0x04, (byte) (fileSize >> 8), (byte) fileSize, 0, (byte) writeAccess});
        card.files.put(0xE104, new byte[fileSize]);
        return card;
    }

    @Test
    public void writesAndReadsAMessageInChunks() throws IOException {
        // The maximum write length is 0x100, while the message is 3 + 3 + 600 + 3 = 609 bytes, so
        // it cannot go out in one command.
        SimCard card = tag(0xFFFF, 0x0100, 0x400, 0);
        byte[] payload = new byte[600];
        Arrays.fill(payload, (byte) 0x5A);
        byte[] message = NdefUtils.serializeNdefMessage(new NdefRecord(2, payload, null, "a/b".getBytes()));

        Type4NdefTagClient writer = new Type4NdefTagClient(new Iso7816Client(card));
        writer.connect();
        // A new file is all zeros, so the length prefix is 0 and the cached message is empty.
        assertEquals(0, writer.getCachedNdefMessage().length);
        // Two bytes of the 0x400-byte file hold the length prefix, leaving 1022 for the message.
        assertEquals(0x400 - 2, writer.getMaxSize());
        writer.writeNdefMessage(message);
        writer.close();

        byte[] file = card.files.get(0xE104);
        // The first two file bytes hold the message length in big-endian order.
        assertEquals(message.length, (file[0] & 0xFF) << 8 | file[1] & 0xFF);

        // getInBackground returns a client whose cached message was read from the card, without a
        // separate connect call here.
        Type4NdefTagClient reader = Type4NdefTagClient.getInBackground(new Iso7816Client(card));
        assertArrayEquals(message, reader.getCachedNdefMessage());
        assertArrayEquals(payload, NdefUtils.parseMessage(reader.getCachedNdefMessage())[0].getPayload());
    }

    @Test
    public void refusesBadContainersAndWrites() throws IOException {
        SimCard badVersion = tag(0xFF, 0xFF, 0x40, 0);
        // Byte 2 is the mapping version, which is changed here to 0x10.
        badVersion.files.get(0xE103)[2] = 0x10;
        assertThrows(IOException.class, () -> new Type4NdefTagClient(new Iso7816Client(badVersion)).connect());

        Type4NdefTagClient small = new Type4NdefTagClient(new Iso7816Client(tag(0xFF, 0xFF, 0x10, 0)));
        small.connect();
        // A 0x10-byte file allows 14 message bytes, so 15 bytes is too many.
        assertThrows(IOException.class, () -> small.writeNdefMessage(new byte[15]));

        Type4NdefTagClient readOnly = new Type4NdefTagClient(new Iso7816Client(tag(0xFF, 0xFF, 0x40, 0xFF)));
        readOnly.connect();
        // Write access 0xFF makes the file read-only, so even one byte is refused.
        assertThrows(IOException.class, () -> readOnly.writeNdefMessage(new byte[1]));
    }
}
