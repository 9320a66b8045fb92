/*
 * An in-memory card that answers SELECT (A4), READ BINARY (B0), UPDATE BINARY (D6) and the
 * proprietary 74 D0 command. Each call to transceive logs the command, then parses it. A 74 99
 * command with P1 1 is answered at once, and every other non-74 99 command becomes the held
 * command. While wtxPending is above zero, each call returns 7499 and counts down. After that, the
 * held command is answered, so a 74 99 reply from the client brings back the answer to the command
 * it continues. Application selection and the selected file persist across calls, and a file can
 * only be selected after the NDEF application.
 */
package net.dalsalix.nfc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test stand-in for the caller's IsoDep connection: a simulated card with the NDEF application,
 * transparent files, and optionally the custom WTX. It logs every command APDU it gets as hex.
 */
class SimCard implements IsoDepConnection {
    static final byte[] NDEF_AID = {(byte) 0xD2, 0x76, 0x00, 0x00, (byte) 0x85, 0x01, 0x01};

    /**
     * Files are keyed by file id. UPDATE BINARY writes into these arrays in place, so tests can
     * inspect them afterwards.
     */
    final Map<Integer, byte[]> files = new HashMap<>();
    final List<String> log = new ArrayList<>();
    boolean wtx;     // accepts the WTX negotiation
    int wtxPending;  // WTX requests sent before the next answer
    /**
     * The last command that was not a 74 99 command; it is answered once no WTX requests are
     * pending.
     */
    private APDU held;
    private boolean appSelected;
    private byte[] file;
    private int timeout;

    @Override public void connect() {}
    @Override public void close() {}
    @Override public String describe() { return "sim"; }
    @Override public int getTimeout() { return timeout; }
    @Override public void setTimeout(int value) { timeout = value; }

    @Override
    public byte[] transceive(byte[] command) {
        log.add(Utils.getReadableUid(command));
        APDU a = APDU.parse(command);
        boolean wtxCommand = a.getCla() == 0x74 && a.getIns() == 0x99;
        // The negotiation command is answered directly and never changes the held command or the
        // pending count.
        if (wtxCommand && a.getP1() == 1) return sw(wtx ? 0x9000 : 0x6D00);
        // 74 99 replies do not replace the held command, so the command they continue is the one
        // answered.
        if (!wtxCommand) held = a;
        if (wtxPending > 0) {
            wtxPending--;
            return sw(0x7499);
        }
        return answer(held);
    }

    private byte[] answer(APDU a) {
        // Of the 74-class commands, only INS D0 succeeds; the rest get 6D00.
        if (a.getCla() == 0x74) return sw(a.getIns() == 0xD0 ? 0x9000 : 0x6D00);
        // P1 P2 form a big-endian offset, so 00 05 gives 5.
        int offset = a.getP1() << 8 | a.getP2();
        switch (a.getIns()) {
            case 0xA4:
                if (a.getP1() == 4) {
                    appSelected = Arrays.equals(a.getData(), NDEF_AID);
                    return sw(appSelected ? 0x9000 : 0x6A82);
                }
                // A file select needs the NDEF application selected and a two-byte id; otherwise
                // the selection is cleared and 6A82 returned.
                file = appSelected && a.getLc() == 2 ? files.get(Utils.fromUInt16BytesBE(a.getData())) : null;
                return sw(file != null ? 0x9000 : 0x6A82);
            case 0xB0:
                // Up to Le bytes are returned, clipped at the end of the file, followed by 9000.
                // With an 8-byte file, offset 4 and Le 3, that is bytes 4 to 6.
                return Utils.concatBytes(Arrays.copyOfRange(file, offset, Math.min(file.length, offset + a.getLe())), sw(0x9000));
            case 0xD6:
                // Lc data bytes are copied into the selected file at the offset.
                System.arraycopy(a.getData(), 0, file, offset, a.getLc());
                return sw(0x9000);
            default:
                return sw(0x6D00);
        }
    }

    /**
     * The status word is encoded big-endian, so 0x6A82 becomes 6A 82.
     */
    private static byte[] sw(int word) {
        return Utils.toUInt16BytesBE(word);
    }
}
