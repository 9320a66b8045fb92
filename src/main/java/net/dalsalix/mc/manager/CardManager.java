/*
 * Card operations that run as NFC relays: taking ownership of a card for a user and synchronizing
 * a card's data, each reporting progress as a float and stoppable by a cancellation token.
 */
package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.utils.Action1;

import net.dalsalix.mc.relay.NfcRelay;

public interface CardManager {
    /**
     * Error code for an exceeded card capacity.
     */
    String ERROR_CODE__CARD_CAPACITY_EXCEEDED = "CardCapacityExceeded";

    /**
     * Binds the card to externalUserID, acting as idpUserId; capacity failures are expected to
     * carry ERROR_CODE__CARD_CAPACITY_EXCEEDED.
     */
    NfcRelay<Void> takeCardOwnershipAsync(final String idpUserId,
                                          String externalUserID,
                                          final byte[] cardId,
                                          final Action1<Float, RuntimeException> progressAction,
                                          CancellationToken cancellationToken);

    NfcRelay<Void> syncCardAsync(final String idpUserId,
                                 final byte[] cardId,
                                 Action1<Float, RuntimeException> progressAction,
                                 CancellationToken cancellationToken);
}
