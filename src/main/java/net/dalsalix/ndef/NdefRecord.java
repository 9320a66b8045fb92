package net.dalsalix.ndef;

/**
 * One NDEF record, as {@link NdefUtils} parses and serializes it. The id may be null.
 */
public class NdefRecord {

    private final int tnf;
    private final byte[] payload;
    private final byte[] id;
    private final byte[] type;

    /**
     * The arrays are kept and returned as passed, not copied, so a caller's later change shows
     * through.
     */
    public NdefRecord(int tnf, byte[] payload, byte[] id, byte[] type) {
        this.tnf = tnf;
        this.payload = payload;
        this.id = id;
        this.type = type;
    }

    public int getTnf() {
        return tnf;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte[] getId() {
        return id;
    }

    public byte[] getType() {
        return type;
    }
}
