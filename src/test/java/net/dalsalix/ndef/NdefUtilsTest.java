/*
 * Tests for NDEF message serialization and parsing. serializeNdefMessage writes records with MB on
 * the first and ME on the last, choosing the short or long payload-length form per record.
 * parseMessage must give the records back, and it throws NumberFormatException on bad framing.
 */
package net.dalsalix.ndef;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class NdefUtilsTest {

    @Test
    public void serializesAndParsesShortAndLongRecords() {
        byte[] longPayload = new byte[300];
        Arrays.fill(longPayload, (byte) 7);
        // Constructor order is TNF, payload, id, type, as the getters below confirm. The first
        // record has a 2-byte payload and an id; the second has a 300-byte payload and no id.
        byte[] data = NdefUtils.serializeNdefMessage(
                new NdefRecord(1, new byte[] {0, 'a'}, new byte[] {9}, new byte[] {'U'}),
                new NdefRecord(4, longPayload, null, "x:y".getBytes()));

        // MB|SR|IL|TNF 1, type length, payload length, id length, type, id, payload
        assertArrayEquals(new byte[] {(byte) 0x99, 1, 2, 1, 'U', 9, 0, 'a'}, Arrays.copyOf(data, 8));
        // ME|TNF 4 with a four-byte payload length
        assertArrayEquals(new byte[] {0x44, 3, 0, 0, 1, 44}, Arrays.copyOfRange(data, 8, 14));
        // 14 header bytes, the 3-byte type "x:y" and the 300-byte payload give 317.
        assertEquals(14 + 3 + 300, data.length);

        NdefRecord[] records = NdefUtils.parseMessage(data);
        assertEquals(2, records.length);
        assertEquals(1, records[0].getTnf());
        assertArrayEquals(new byte[] {'U'}, records[0].getType());
        assertArrayEquals(new byte[] {9}, records[0].getId());
        assertArrayEquals(new byte[] {0, 'a'}, records[0].getPayload());
        assertEquals(4, records[1].getTnf());
        assertArrayEquals("x:y".getBytes(), records[1].getType());
        // A record serialized without an id parses back with a null id, not an empty array.
        assertNull(records[1].getId());
        assertArrayEquals(longPayload, records[1].getPayload());

        // Zero records serialize to zero bytes, and zero bytes parse to zero records without an
        // error.
        assertEquals(0, NdefUtils.serializeNdefMessage().length);
        assertEquals(0, NdefUtils.parseMessage(new byte[0]).length);
    }

    @Test
    public void rejectsMalformedMessages() {
        byte[] one = NdefUtils.serializeNdefMessage(new NdefRecord(1, new byte[] {1, 2, 3}, null, new byte[] {'T'}));
        // Dropping the last payload byte leaves the declared payload length unmet.
        assertThrows(NumberFormatException.class, () -> NdefUtils.parseMessage(Arrays.copyOf(one, one.length - 1)));
        // A trailing byte after the ME record is refused rather than ignored.
        assertThrows(NumberFormatException.class, () -> NdefUtils.parseMessage(Arrays.copyOf(one, one.length + 1)));
        // 0x51 is ME|SR|TNF 1 with MB missing on the first record.
        assertThrows(NumberFormatException.class, () -> NdefUtils.parseMessage(new byte[] {0x51, 0, 0}));        // no MB
        // 0xF1 has the CF bit 0x20 set, so chunked records are refused.
        assertThrows(NumberFormatException.class, () -> NdefUtils.parseMessage(new byte[] {(byte) 0xF1, 0, 0})); // CF
        // TNF 8 does not fit the three TNF bits. Serializing throws IllegalArgumentException,
        // unlike the NumberFormatException from parsing.
        assertThrows(IllegalArgumentException.class,
                () -> NdefUtils.serializeNdefMessage(new NdefRecord(8, null, null, null)));
    }
}
