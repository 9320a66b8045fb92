package net.dalsalix.mc.relay;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Action1;

import net.dalsalix.mc.nfc.AsyncDataConnection;
import net.dalsalix.mc.rest.HttpRequestInterceptor;

/**
 * Relays HTTP requests to a TKG via NFC data connections.
 */
public interface DataConnectionRelay {

    /**
     * Relays an HTTP request (via the given NFC data connection to the TKG).
     * @param interceptor HTTP request interceptor to be applied for the relay operation.
     * @param dataConnection NFC data connection to use.
     * @param targetUrl The target URL, path relative to rest base path of the TKG.
     * @param timeoutMs HTTP timeout at TKG side (in milliseconds).
     * @param progressCallback Progress callback (can be null)
     * @param cancellationToken Cancels the operation.
     * @return HTTP response string.
     */
    Promise<String> relayAsync(
            HttpRequestInterceptor interceptor,
            AsyncDataConnection dataConnection,
            String targetUrl,
            Integer timeoutMs,
            Action1<Float, RuntimeException> progressCallback,
            CancellationToken cancellationToken);

    /**
     * Relays an HTTP request.
     * @param interceptor HTTP request interceptor to be applied for the relay operation.
     * @param cardId The id of the card to relay to; the relay starts, and starts again, when that card is presented.
     * @param targetUrl The target URL, path relative to the rest base path of the TKG.
     * @param progressCallback Progress callback (can be null)
     * @param cancellationToken Cancels the operation.
     * @return A recoverable relay.
     */
    NfcRelay<String> relayRecoverableAsync(
            HttpRequestInterceptor interceptor,
            byte[] cardId,
            String targetUrl,
            Action1<Float, RuntimeException> progressCallback,
            CancellationToken cancellationToken);
}
