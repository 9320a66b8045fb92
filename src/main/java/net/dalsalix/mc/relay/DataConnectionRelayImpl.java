package net.dalsalix.mc.relay;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.LoopResult;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Action1;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.dalsalix.mc.concurrent.AsyncQueue;
import net.dalsalix.mc.nfc.AsyncDataConnection;
import net.dalsalix.mc.rest.GsonUtils;
import net.dalsalix.mc.rest.HttpRequest;
import net.dalsalix.mc.rest.HttpRequestInterceptor;
import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.utils.Holder;

/**
 * Relays over a web socket: the server drives the card with command APDUs and the phone carries
 * them to the card and carries back its answers. Each web socket message is a JSON object:
 * <ul>
 * <li>server to phone {"apdu": hex, "progress": 0..1}: send the APDU to the card;</li>
 * <li>phone to server {"apdu": hex}: the card's response;</li>
 * <li>server to phone {"result": text, "progress": 1}: the end, with the server's response;</li>
 * <li>server to phone {"error": text}: the server failed the operation.</li>
 * </ul>
 * Tapped cards reach the relays through {@link #presentCard}.
 */
public class DataConnectionRelayImpl implements DataConnectionRelay {

    private final WebSocketFactory webSocketFactory;

    /**
     * Keyed by the card id in hex, since byte arrays compare by identity; guarded by synchronizing
     * on the map itself.
     */
    private final Map<String, AsyncQueue<AsyncDataConnection>> presentedCards = new HashMap<>();

    public DataConnectionRelayImpl(WebSocketFactory webSocketFactory) {
        this.webSocketFactory = webSocketFactory;
    }

    /**
     * Hands a tapped card to the recoverable relay for its id, which starts or resumes with it.
     */
    public void presentCard(byte[] cardId, AsyncDataConnection card) {
        // A card may be presented before any relay waits for it; the queue holds it until a relay
        // dequeues it.
        cardsFor(cardId).enqueue(card);
    }

    private AsyncQueue<AsyncDataConnection> cardsFor(byte[] cardId) {
        // The lock makes get-then-put one step, so two callers for one id share one queue.
        synchronized (presentedCards) {
            AsyncQueue<AsyncDataConnection> cards = presentedCards.get(CodecUtils.toHex(cardId));
            if (cards == null) {
                cards = new AsyncQueue<>();
                presentedCards.put(CodecUtils.toHex(cardId), cards);
            }
            return cards;
        }
    }

    @Override
    public Promise<String> relayAsync(
            HttpRequestInterceptor interceptor,
            AsyncDataConnection dataConnection,
            String targetUrl,
            Integer timeoutMs,
            Action1<Float, RuntimeException> progressCallback,
            CancellationToken cancellationToken) {

        AsyncWebSocketConnection socket;
        try {
            // A failure to make the socket comes back as a failed promise, not as an exception
            // thrown to the caller.
            socket = AsyncWebSocketAdapter.create(webSocketFactory.withInterceptor(interceptor), new HttpRequest(targetUrl), timeoutMs);
        } catch (IOException e) {
            return Async.PromiseFromException(e);
        }

        // Filled only by the final message, the one that ends the loop.
        Holder<String> result = new Holder<>();

        // The card connects first, then the socket; each card step goes through onCard, so its
        // IOException becomes a CardLostException.
        return onCard(dataConnection.connectAsync(cancellationToken))
                .continueAsyncOnUi((nothing) -> socket.connectAsync(cancellationToken))
                .continueAsyncOnUi((nothing) -> Async.loopAsync(() -> socket.receiveAsync(cancellationToken)
                        .continueAsyncOnUi((text) -> {
                            // A null text means the server disconnected before it sent a result or
                            // an error.
                            if (text == null)
                                throw new IOException("relay server disconnected before the end");
                            RelayMessage message = GsonUtils.getInstance().fromJson(text, RelayMessage.class);
                            // An error fails the relay and wins over any apdu or result in the
                            // same message.
                            if (message.error != null)
                                throw new IOException("relay server failed: " + message.error);
                            // Progress is reported for every message that carries it, the final
                            // one included.
                            if (progressCallback != null && message.progress != null)
                                progressCallback.invoke(message.progress);
                            // Any message without an apdu is taken as the end, even one that
                            // carries no result.
                            if (message.apdu == null) {
                                result.value = message.result;
                                return Async.PromiseFromResult(LoopResult.Break);
                            }
                            // One round trip: the APDU goes to the card, the card's response goes
                            // back to the server as hex JSON, then the loop reads the next
                            // message.
                            return onCard(dataConnection.transmitAsync(CodecUtils.parseFromHex(message.apdu), cancellationToken))
                                    .continueAsyncOnUi((__) -> onCard(dataConnection.receiveAsync(cancellationToken)))
                                    .continueAsyncOnUi((response) -> {
                                        RelayMessage answer = new RelayMessage();
                                        answer.apdu = CodecUtils.toHex(response);
                                        return socket.transmitAsync(GsonUtils.getInstance().toJson(answer), cancellationToken);
                                    })
                                    .asConst(LoopResult.Continue);
                        })))
                .finallyAsyncOnUi(() -> socket.disconnectAsync().asVoid().catchOnUi((__) -> null))
                .finallyAsyncOnUi(() -> dataConnection.closeAsync().catchOnUi((__) -> null))
                .continueOnUi((nothing) -> result.value);
    }

    @Override
    public NfcRelay<String> relayRecoverableAsync(
            HttpRequestInterceptor interceptor,
            byte[] cardId,
            String targetUrl,
            Action1<Float, RuntimeException> progressCallback,
            CancellationToken cancellationToken) {

        // Taken before the loop, so cards presented before the relay starts, or while it runs,
        // reach it.
        AsyncQueue<AsyncDataConnection> cards = cardsFor(cardId);
        Holder<String> result = new Holder<>();

        // Each presented card starts the relay over; a card lost before the end waits for the next.
        Promise<String> promise = Async.loopAsync(() -> cards.dequeueAsync(null, cancellationToken)
                .continueAsyncOnUi((card) -> relayAsync(interceptor, card.value, targetUrl, null, progressCallback, cancellationToken))
                .continueOnUi((response) -> {
                    result.value = response;
                    return LoopResult.Break;
                })
                .catchOnUi((e) -> {
                    // Only a lost card restarts the loop, and only while not cancelled; socket or
                    // server failures end the relay.
                    if (e.getSyncSrcException() instanceof CardLostException && !cancellationToken.isCancellationRequested())
                        return LoopResult.Continue;
                    throw e;
                }))
                .finallyOnUi(() -> {
                    synchronized (presentedCards) {
                        // The queue for this id is dropped once the relay ends, so a later relay
                        // for the same card starts with a new queue.
                        presentedCards.remove(CodecUtils.toHex(cardId));
                    }
                })
                .continueOnUi((nothing) -> result.value);

        return NfcRelay.fromPromise(cardId, promise);
    }

    /** Marks a failed card I/O, so that it tells a lost card from a failed relay. */
    private static <T> Promise<T> onCard(Promise<T> cardOperation) {
        return cardOperation.catchOnUi((e) -> {
            // Only an IOException is marked; other failures pass through unchanged and never
            // restart the relay.
            if (e.getSyncSrcException() instanceof IOException)
                throw new CardLostException((IOException) e.getSyncSrcException());
            throw e;
        });
    }

    /**
     * Extends IOException, so code outside this class still sees an I/O failure.
     */
    private static class CardLostException extends IOException {
        CardLostException(IOException cause) {
            super("card lost", cause);
        }
    }

    /**
     * Gson fills the fields present in the JSON and leaves the rest null; toJson leaves null
     * fields out, so an answer carries only apdu.
     */
    private static class RelayMessage {
        String apdu;
        Float progress;
        String result;
        String error;
    }
}
