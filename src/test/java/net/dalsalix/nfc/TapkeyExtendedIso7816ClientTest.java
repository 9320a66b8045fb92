/*
 * Tests TapkeyExtendedIso7816Client's custom WTX handling against SimCard. When enabled, connect
 * sends the 74 99 01 00 negotiation and sets customWtxEnabled from the card's answer. Each 7499
 * status the card returns is then answered with 74 99 02 00 until the real response arrives.
 * Without negotiation, the same status is an error.
 */
package net.dalsalix.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class TapkeyExtendedIso7816ClientTest {

    @Test
    public void negotiatesWtxAndAnswersItsRequests() throws IOException {
        SimCard card = new SimCard();
        card.wtx = true;
        // The second argument enables the negotiation on connect.
        TapkeyExtendedIso7816Client client = new TapkeyExtendedIso7816Client(card, true);
        client.connect();
        assertTrue(client.customWtxEnabled);

        // The card sends two WTX requests before it answers the select.
        card.wtxPending = 2;
        client.selectApplicationIso(SimCard.NDEF_AID);
        // The client answers each of the two requests with 74 99 02 00 and gets the select's 9000
        // after the second.
        assertEquals(Arrays.asList("74990100", "00A4040007D2760000850101", "74990200", "74990200"), card.log);
    }

    @Test
    public void withoutWtxRequestsAreErrors() throws IOException {
        SimCard card = new SimCard();
        TapkeyExtendedIso7816Client client = new TapkeyExtendedIso7816Client(card, true);
        // Even before connect, forceDisconnection sends 74 D0 00 00, the first entry in the card's
        // log.
        client.forceDisconnection(); // before connect
        client.connect();
        assertFalse(client.customWtxEnabled);

        card.wtxPending = 1;
        assertThrows(IOException.class, () -> client.selectApplicationIso(SimCard.NDEF_AID));

        SimCard plain = new SimCard();
        // With the flag false, connect sends no negotiation at all.
        new TapkeyExtendedIso7816Client(plain, false).connect();
        assertEquals(Arrays.asList(), plain.log);
        // The failed select is logged once, because the client does not answer the 7499 when WTX
        // is not enabled.
        assertEquals(Arrays.asList("74D00000", "74990100", "00A4040007D2760000850101"), card.log);
    }
}
