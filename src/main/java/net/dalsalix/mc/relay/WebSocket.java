package net.dalsalix.mc.relay;

import net.dalsalix.mc.model.ValidityError;

/** A web socket. Its events arrive at the Listener it was made with. */
public interface WebSocket {

    /** Starts connecting; the Listener learns the outcome. */
    void connect();

    void disconnect();

    void send(String message);

    /** Receives a web socket's events, on the socket's threads. */
    interface Listener {
        /**
         * Listener methods may run on the socket's threads, off the UI thread, so any state they
         * share needs guarding.
         */
        void onConnect();

        /** @param closeCode The peer's close code, or -1 when it sent none. */
        void onDisconnect(int closeCode, String closeReason);

        void onError(ValidityError error);

        void onMessage(String message);
    }
}
