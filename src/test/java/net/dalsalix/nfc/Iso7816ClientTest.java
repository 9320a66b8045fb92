/*
 * Drives Iso7816Client against SimCard, whose log records each command APDU as hex. The first test
 * checks the exact bytes of SELECT by AID, SELECT by file id, UPDATE BINARY, READ BINARY and the
 * disconnect command. The second test checks that any status word other than 9000 becomes an
 * IOException, and that out-of-range arguments are refused.
 */
package net.dalsalix.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class Iso7816ClientTest {

    @Test
    public void selectsReadsAndUpdates() throws IOException {
        SimCard card = new SimCard();
        card.files.put(0xE104, new byte[8]);
        Iso7816Client client = new Iso7816Client(card);
        client.connect();

        client.selectApplicationIso(SimCard.NDEF_AID);
        client.selectFileIso(0xE104);
        // The arguments are source array, source offset 1, count 3 and file offset 5. Bytes 2, 3,
        // 4 are written at offset 5, and the call returns the count 3.
        assertEquals(3, client.updateBinary(new byte[] {1, 2, 3, 4}, 1, 3, 5));
        // File bytes 4 to 6 are read: byte 4 was never written, and bytes 5 and 6 hold 2 and 3.
        assertArrayEquals(new byte[] {0, 2, 3}, client.readBinary(4, 3));
        // forceDisconnection sends the proprietary 74 D0 00 00, the last log entry.
        client.forceDisconnection();

        // The SELECT by file id uses P1 02 with the two-byte id E104. UPDATE puts the offset in P1
        // P2 (00 05).
        assertEquals(Arrays.asList("00A4040007D2760000850101", "00A4020002E104", "00D6000503020304",
                "00B0000403", "74D00000"), card.log);
    }

    @Test
    public void statusWordsOtherThan9000AreErrors() throws IOException {
        SimCard card = new SimCard();
        Iso7816Client client = new Iso7816Client(card);
        client.connect();

        IOException e = assertThrows(IOException.class, () -> client.selectApplicationIso(new byte[] {1, 2}));
        assertEquals("Error 6A82", e.getMessage());
        client.selectApplicationIso(SimCard.NDEF_AID);
        // The application is selected, but the card has no files, so the file select returns 6A82.
        e = assertThrows(IOException.class, () -> client.selectFileIso(0xE104));
        assertEquals("Error 6A82", e.getMessage());
        // Reading 0x100 bytes is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> client.readBinary(0, 0x100));
        // An update of zero bytes is refused in the same way.
        assertThrows(IllegalArgumentException.class, () -> client.updateBinary(new byte[0], 0, 0, 0));
    }
}
