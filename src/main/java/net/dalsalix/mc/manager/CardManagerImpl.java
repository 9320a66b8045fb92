/*
 * Implements card operations by relaying NFC traffic to a server URI through DataConnectionRelay.
 * Each call first obtains an authentication interceptor for the given user, then starts a
 * recoverable relay to the URI from UriFactory for the card and discards the relay's result.
 * Errors that occur before relaying begins are returned as failed relays bound to the card ID, not
 * thrown.
 */
package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.utils.Action1;

import net.dalsalix.mc.relay.DataConnectionRelay;
import net.dalsalix.mc.relay.NfcRelay;
import net.dalsalix.mc.rest.HttpRequestInterceptor;
import net.dalsalix.mc.rest.UriFactory;

public class CardManagerImpl implements CardManager {
    private final UriFactory uriFactory;
    private final DataConnectionRelay dataConnectionRelay;
    private final HttpAuthenticationProvider authenticationProvider;

    public CardManagerImpl(UriFactory uriFactory,
                           DataConnectionRelay dataConnectionRelay,
                           HttpAuthenticationProvider authenticationProvider) {
        this.uriFactory = uriFactory;
        this.dataConnectionRelay = dataConnectionRelay;
        this.authenticationProvider = authenticationProvider;
    }

    @Override
    public NfcRelay<Void> syncCardAsync(final String idpUserId,
                                        final byte[] cardId,
                                        Action1<Float, RuntimeException> progressAction,
                                        CancellationToken cancellationToken) {
        HttpRequestInterceptor interceptor;
        try {
            // Failures here, such as an unknown user, become a failed NfcRelay so callers handle
            // every error through the returned relay.
            interceptor = authenticationProvider.getAuthenticationInterceptor(idpUserId);
        } catch (Exception e) {
            return NfcRelay.fromPromise(cardId, Async.PromiseFromException(e));
        }

        // asVoid drops the relay result, leaving only completion or failure.
        return dataConnectionRelay.relayRecoverableAsync(interceptor, cardId, uriFactory.getSynchronizeCardUri(cardId), progressAction, cancellationToken).asVoid();
    }

    @Override
    public NfcRelay<Void> takeCardOwnershipAsync(final String idpUserId,
                                                 String externalUserID,
                                                 final byte[] cardId,
                                                 final Action1<Float, RuntimeException> progressAction,
                                                 CancellationToken cancellationToken) {
        // Checked before authentication, so a missing owner fails without looking up the user; the
        // message names the parameter ownerId.
        if (externalUserID == null) {
            return NfcRelay.fromPromise(cardId, Async.PromiseFromException(new IllegalArgumentException("ownerId must not be null")));
        }

        HttpRequestInterceptor interceptor;
        try {
            interceptor = authenticationProvider.getAuthenticationInterceptor(idpUserId);
        } catch (Exception e) {
            return NfcRelay.fromPromise(cardId, Async.PromiseFromException(e));
        }

        return dataConnectionRelay.relayRecoverableAsync(interceptor, cardId, uriFactory.getBindCardUri(externalUserID, cardId), progressAction, cancellationToken).asVoid();
    }
}
