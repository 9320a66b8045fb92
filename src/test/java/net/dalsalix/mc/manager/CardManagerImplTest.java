/*
 * Drives CardManagerImpl against a StandInRelayServer through a DataConnectionRelayImpl, with a
 * StandInCard presented as an IsoDepAsyncDataConnection. setUp starts the server, gives it the
 * card's UID and content, creates the card file, and stores a token for user-1.
 * HttpAuthenticationProvider turns that token into the bearer header that the server records in
 * authorizations. Each test must call presentCard before the operation so the relay has a card
 * connection, then waits on the promise with PromiseAwait and checks the card file, the recorded
 * authorizations and the progress values.
 */
package net.dalsalix.mc.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.PromiseAwait;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.dalsalix.mc.dao.StorageManager;
import net.dalsalix.mc.model.auth.AuthStorageData;
import net.dalsalix.mc.nfc.IsoDepAsyncDataConnection;
import net.dalsalix.mc.relay.AndroidWebSocketFactory;
import net.dalsalix.mc.relay.DataConnectionRelayImpl;
import net.dalsalix.mc.relay.NfcRelay;
import net.dalsalix.mc.rest.UriFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.card.StandInCard;
import standin.relay.StandInRelayServer;

/** Card operations relayed between the stand-in relay server and the stand-in card. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerImplTest {
    /**
     * The only UID the server is given content for; the error test uses a different one to get a
     * refusal.
     */
    private static final byte[] UID = {0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66};
    private static final byte[] CONTENT = "grants of the card, version 0002".getBytes(StandardCharsets.UTF_8);

    private final StandInRelayServer server = new StandInRelayServer();
    private final StandInCard card = new StandInCard();
    private final List<Float> progress = Collections.synchronizedList(new ArrayList<>());
    private DataConnectionRelayImpl relay;
    private CardManager cardManager;

    @Before
    public void setUp() throws Exception {
        server.startAndWait();
        server.setContent(UID, CONTENT);
        // 64 bytes is enough for CONTENT, which is 32 bytes of UTF-8.
        card.createFile(StandInRelayServer.FILE_ID, 64);
        StorageManager storage = new StorageManager(RuntimeEnvironment.getApplication());
        // A token is stored only for user-1, so user-2 fails authentication before any request
        // reaches the server.
        storage.getAuthDataStore().put("", "user-1", new AuthStorageData("token-1"));
        relay = new DataConnectionRelayImpl(new AndroidWebSocketFactory(null));
        cardManager = new CardManagerImpl(new UriFactory(server.getBaseUri(), "tenant"), relay, new HttpAuthenticationProvider(storage));
    }

    @After
    public void tearDown() throws Exception {
        server.stop(1000);
    }

    /**
     * The card file holds 64 bytes, so copying to a given length compares only the prefix the
     * operation wrote.
     */
    private byte[] cardFile(int length) {
        return Arrays.copyOf(card.readFile(StandInRelayServer.FILE_ID), length);
    }

    @Test
    public void syncRelaysTheServersWritesToTheCardAsTheUser() throws Exception {
        relay.presentCard(UID, new IsoDepAsyncDataConnection(card.tap()));
        NfcRelay<Void> sync = cardManager.syncCardAsync("user-1", UID, progress::add, CancellationTokens.None);

        PromiseAwait.get(sync.getPromise());
        assertArrayEquals(CONTENT, cardFile(CONTENT.length));
        // One sync makes exactly one authorized request, carrying user-1's token as a bearer
        // header.
        assertEquals(Collections.singletonList("Bearer token-1"), server.authorizations);
        // Seven progress reports that strictly increase and end at exactly 1.
        assertEquals(7, progress.size());
        assertEquals(1f, progress.get(6), 0f);
        for (int i = 1; i < progress.size(); i++)
            assertTrue(progress.get(i) > progress.get(i - 1));
    }

    @Test
    public void takeOwnershipBindsTheCardAndFailsWithoutOwner() throws Exception {
        relay.presentCard(UID, new IsoDepAsyncDataConnection(card.tap()));
        // The progress listener may be null. The owner id is written to the start of the card
        // file, so its 7 bytes are compared.
        PromiseAwait.get(cardManager.takeCardOwnershipAsync("user-1", "owner-7", UID, null, CancellationTokens.None).getPromise());
        assertArrayEquals("owner-7".getBytes(StandardCharsets.UTF_8), cardFile(7));

        // A null owner fails with IllegalArgumentException without reaching the server: the count
        // stays at the single request made by the first call.
        Exception noOwner = PromiseAwait.failure(cardManager.takeCardOwnershipAsync("user-1", null, UID, null, CancellationTokens.None).getPromise());
        assertTrue(noOwner instanceof IllegalArgumentException);
        assertEquals(1, server.authorizations.size());
    }

    @Test
    public void failedAuthenticationAndServerErrorsFailTheRelay() throws Exception {
        // user-2 has no token, so the promise fails with an IOException and nothing is recorded.
        Exception auth = PromiseAwait.failure(cardManager.syncCardAsync("user-2", UID, null, CancellationTokens.None).getPromise());
        assertTrue(auth instanceof IOException);
        assertTrue(server.authorizations.isEmpty());

        // The server knows no such card: its error ends the relay instead of waiting for the card again.
        byte[] unknown = {0x01, 0x02};
        // A fresh card is presented so the relay has a connection; the failure then comes from the
        // server's refusal of the UID.
        relay.presentCard(unknown, new IsoDepAsyncDataConnection(new StandInCard().tap()));
        Exception refused = PromiseAwait.failure(cardManager.syncCardAsync("user-1", unknown, null, CancellationTokens.None).getPromise());
        assertTrue(refused.getMessage(), refused.getMessage().contains("unknown card"));
    }

    @Test
    public void cardLostMidRelayRecoversWhenItComesBack() throws Exception {
        // The first connection drops partway through (tapBriefly), and the second, full tap lets
        // the relay resume.
        relay.presentCard(UID, new IsoDepAsyncDataConnection(card.tapBriefly(4)));
        relay.presentCard(UID, new IsoDepAsyncDataConnection(card.tap()));

        PromiseAwait.get(cardManager.syncCardAsync("user-1", UID, null, CancellationTokens.None).getPromise());
        assertArrayEquals(CONTENT, cardFile(CONTENT.length));
        // Recovery opens a second authorized request, so the server records two authorizations.
        assertEquals(2, server.authorizations.size());
    }
}
