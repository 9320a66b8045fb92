package net.dalsalix.mc.relay;

/** How a web socket connection was closed. */
public class DisconnectMessage {

    /**
     * Stored as given; -1 marks a close that came without a code.
     */
    private final int closeCode;

    private final String closeReason;

    /** @param closeCode The peer's close code, or -1 when it sent none. */
    public DisconnectMessage(int closeCode, String closeReason) {
        this.closeCode = closeCode;
        this.closeReason = closeReason;
    }
}
