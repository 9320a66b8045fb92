/*
 * Checks that BleUuidUtils expands a 16-bit Bluetooth UUID, given as four hex digits or as an int,
 * into the uppercase 128-bit base form. It also checks that a full UUID string turns into its 16
 * bytes in written order.
 */
package net.dalsalix.mc.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class BleUuidUtilsTest {
    private static final String DEVICE_INFORMATION = "0000180A-0000-1000-8000-00805F9B34FB";

    @Test
    public void expandsShortUuidsAndConvertsToBytes() {
        assertEquals(DEVICE_INFORMATION, BleUuidUtils.expandTo128BitUuid("180A"));
        assertEquals(DEVICE_INFORMATION, BleUuidUtils.expandTo128BitUuid(0x180A));
        // An int is padded to four uppercase hex digits, so 0x2A becomes 002A.
        assertEquals("0000002A-0000-1000-8000-00805F9B34FB", BleUuidUtils.expandTo128BitUuid(0x2A));
        assertEquals(DEVICE_INFORMATION, BleUuidUtils.expandTo128BitUuid(DEVICE_INFORMATION));
        assertArrayEquals(new byte[] {0, 0, 0x18, 0x0A, 0, 0, 0x10, 0, (byte) 0x80, 0, 0, (byte) 0x80, 0x5F,
                (byte) 0x9B, 0x34, (byte) 0xFB}, BleUuidUtils.getBytes(DEVICE_INFORMATION));
    }

    @Test
    public void rejectsMalformedUuids() {
        // A string must have exactly four digits, so "18A" fails. Ints above 0xFFFF or below zero
        // are rejected, and getBytes needs the full 128-bit form.
        assertThrows(IllegalArgumentException.class, () -> BleUuidUtils.expandTo128BitUuid("18A"));
        assertThrows(IllegalArgumentException.class, () -> BleUuidUtils.expandTo128BitUuid(0x10000));
        assertThrows(IllegalArgumentException.class, () -> BleUuidUtils.expandTo128BitUuid(-1));
        assertThrows(IllegalArgumentException.class, () -> BleUuidUtils.getBytes("0000180A"));
    }
}
