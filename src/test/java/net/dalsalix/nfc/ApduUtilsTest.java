/*
 * Tests APDU.parse across the ISO 7816-4 command cases in short and extended length form, and the
 * hex and byte helpers in Utils. The parse helper takes ints so bytes such as 0xAA need no casts.
 * assertApdu then checks Lc, data and Le together, where absent data is null and absent Le is 0.
 */
package net.dalsalix.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ApduUtilsTest {

    /**
     * Each int is narrowed to a byte, so 0xAA becomes (byte) 0xAA.
     */
    private static APDU parse(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        return APDU.parse(b);
    }

    /**
     * Absent data is expected as null, and an absent Le as 0.
     */
    private static void assertApdu(APDU a, int lc, byte[] data, int le) {
        assertEquals(lc, a.getLc());
        assertArrayEquals(data, a.getData());
        assertEquals(le, a.getLe());
    }

    @Test
    public void parsesTheFourCasesShortAndExtended() {
        // Case 1 is a bare four-byte header with no Lc, data or Le.
        APDU a = parse(0x74, 0x72, 0x01, 0x02);
        assertEquals(0x74, a.getCla());
        assertEquals(0x72, a.getIns());
        assertEquals(0x01, a.getP1());
        assertEquals(0x02, a.getP2());
        assertApdu(a, 0, null, 0);
        // Case 2 short: a single Le byte of 0 means 256.
        assertApdu(parse(0, 0xB0, 0, 0, 0), 0, null, 0x100);
        // Case 3 short: Lc 2 followed by exactly two data bytes and no Le.
        assertApdu(parse(0, 0xD6, 0, 0, 2, 0xAA, 0xBB), 2, new byte[] {(byte) 0xAA, (byte) 0xBB}, 0);
        // Case 4 short: Lc 1, one data byte, then Le 0x10.
        assertApdu(parse(0, 0xA4, 4, 0, 1, 0xAA, 0x10), 1, new byte[] {(byte) 0xAA}, 0x10);
        // Extended case 2: a 0 marker, then two Le bytes 00 00, which mean 65536.
        assertApdu(parse(0, 0xB0, 0, 0, 0, 0, 0), 0, null, 0x10000);
        // Extended case 3: the 0 marker, Lc 00 01, then one data byte.
        assertApdu(parse(0, 0xD6, 0, 0, 0, 0, 1, 0xAA), 1, new byte[] {(byte) 0xAA}, 0);
        // Extended case 4: the trailing two-byte Le 01 00 gives 256.
        assertApdu(parse(0, 0xD6, 0, 0, 0, 0, 1, 0xAA, 0x01, 0x00), 1, new byte[] {(byte) 0xAA}, 0x100);
    }

    @Test
    public void rejectsMalformedApdus() {
        // Three bytes are shorter than the four-byte header.
        assertThrows(IllegalArgumentException.class, () -> parse(0, 0xA4, 4));
        // Lc says 3, but only two data bytes follow.
        assertThrows(IllegalArgumentException.class, () -> parse(0, 0xA4, 4, 0, 3, 1, 2));
        // After Lc 1 and one data byte, two bytes remain, which is too many for a short one-byte
        // Le.
        assertThrows(IllegalArgumentException.class, () -> parse(0, 0xA4, 4, 0, 1, 1, 2, 3));
        // A two-byte body starting with 0 fits neither the short nor the extended layouts.
        assertThrows(IllegalArgumentException.class, () -> parse(0, 0xA4, 4, 0, 0, 0));
        // A four-byte body starting with 0 fits none of the extended layouts.
        assertThrows(IllegalArgumentException.class, () -> parse(0, 0xA4, 4, 0, 0, 0, 0, 1));
    }

    @Test
    public void hexAndByteHelpers() {
        byte[] b = {0x12, 0x34, 0x56, (byte) 0xAB};
        assertEquals("123456AB", Utils.bytesToHexString(b));
        assertEquals("123456AB", Utils.getReadableUid(b));
        assertArrayEquals(new byte[] {0x12, 0x34}, Utils.toUInt16BytesBE(0x1234));
        assertArrayEquals(new byte[] {0x34, 0x12}, Utils.toUInt16BytesLE(0x1234));
        assertArrayEquals(new byte[] {0x56, 0x34, 0x12}, Utils.toUInt24BytesLE(0x123456));
        // Only the first three bytes, 12 34 56, are read, and little-endian order gives 0x563412.
        assertEquals(0x563412, Utils.fromUInt24BytesLE(b, 0));
        assertEquals(0x1234, Utils.fromUInt16BytesBE(new byte[] {0x12, 0x34}));
        assertArrayEquals(new byte[] {0x12, 0x34, 0x56, (byte) 0xAB, 1}, Utils.concatBytes(b, new byte[] {1}));
        // 0x12^0x01 gives 0x13 and 0x34^0x02 gives 0x36; XOR with zero leaves the other bytes
        // unchanged.
        assertArrayEquals(new byte[] {0x13, 0x36, 0x56, (byte) 0xAB}, Utils.xor(b, new byte[] {1, 2, 0, 0}));
        // Arrays of different lengths are refused.
        assertThrows(IllegalArgumentException.class, () -> Utils.xor(b, new byte[1]));
    }
}
