/*
 * Tests BitConverter's little-endian conversions between unsigned values and 2, 3, 4 and 6 bytes,
 * in both directions. The 32- and 48-bit forms use long, so values at the top of the range stay
 * positive. Decoding needs exactly the width's byte count, and encoding refuses values that do not
 * fit.
 */
package net.dalsalix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class BitConverterTest {

    @Test
    public void encodesAndDecodesLittleEndian() {
        assertArrayEquals(new byte[] {0x34, 0x12}, BitConverter.GetUInt16Bytes(0x1234));
        assertArrayEquals(new byte[] {0x56, 0x34, 0x12}, BitConverter.GetUInt24Bytes(0x123456));
        // GetUInt32Bytes takes a long, so 0xFFFFFFFF is accepted and gives four 0xFF bytes.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}, BitConverter.GetUInt32Bytes(0xFFFFFFFFL));
        assertArrayEquals(new byte[] {(byte) 0xBC, (byte) 0x9A, 0x78, 0x56, 0x34, 0x12}, BitConverter.GetUInt48Bytes(0x123456789ABCL));

        assertEquals(0xFEDC, BitConverter.ToUInt16(new byte[] {(byte) 0xDC, (byte) 0xFE}));
        assertEquals(0x123456, BitConverter.ToUInt24(new byte[] {0x56, 0x34, 0x12}));
        assertEquals(0xFFFFFFFEL, BitConverter.ToUInt32(new byte[] {(byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}));
        // A top byte of 0xFE gives 0xFE3456789ABC, so the high byte is not sign-extended.
        assertEquals(0xFE3456789ABCL, BitConverter.ToUInt48(new byte[] {(byte) 0xBC, (byte) 0x9A, 0x78, 0x56, 0x34, (byte) 0xFE}));
    }

    @Test
    public void rejectsWrongLengthsAndOverflow() {
        // Three bytes for a 16-bit value are refused; the length must match the width exactly.
        assertThrows(IllegalArgumentException.class, () -> BitConverter.ToUInt16(new byte[3]));
        assertThrows(IllegalArgumentException.class, () -> BitConverter.ToUInt32(new byte[2]));
        // 0x10000 needs 17 bits, -1 is negative and 1 << 48 needs 49 bits; only a RuntimeException
        // is asserted for these.
        assertThrows(RuntimeException.class, () -> BitConverter.GetUInt16Bytes(0x10000));
        assertThrows(RuntimeException.class, () -> BitConverter.GetUInt24Bytes(-1));
        assertThrows(RuntimeException.class, () -> BitConverter.GetUInt48Bytes(1L << 48));
    }
}
