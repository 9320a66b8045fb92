package net.dalsalix.mc.relay;

import com.tapkey.mobile.concurrent.Promise;

/**
 * A recoverable relay to one card: it runs until it ends or fails, and resumes with the card of
 * the same id whenever that card is presented again after being lost.
 * @param <T> The type of the relay's result.
 */
public class NfcRelay<T> {

    /**
     * The card this relay resumes with, kept as given, not copied.
     */
    private final byte[] cardId;

    private final Promise<T> promise;

    private NfcRelay(byte[] cardId, Promise<T> promise) {
        this.cardId = cardId;
        this.promise = promise;
    }

    /**
     * The relay to the given card that ends as the given promise does.
     */
    public static <T> NfcRelay<T> fromPromise(byte[] cardId, Promise<T> promise) {
        return new NfcRelay<>(cardId, promise);
    }

    /**
     * The same relay without its result.
     */
    public NfcRelay<Void> asVoid() {
        // Keeps the same card id and settles when this relay does, with no value.
        return fromPromise(cardId, promise.asVoid());
    }

    /**
     * Settles when the relay ends or fails.
     */
    public Promise<T> getPromise() {
        return promise;
    }
}
