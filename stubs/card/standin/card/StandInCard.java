package standin.card;

import android.nfc.TagLostException;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.dalsalix.nfc.APDU;
import net.dalsalix.nfc.IsoDepConnection;
import net.dalsalix.nfc.ce.ISO7816Constants;

/**
 * STAND-IN for a contactless card, which is a device and is not rebuilt here. Test code: an
 * ISO 7816-4 card with one application ({@link #AID}) holding a small file system of transparent
 * files, answering SELECT (by AID, by file id), READ BINARY and UPDATE BINARY with the status
 * words a card gives. Each tap is a new ISO-DEP connection that starts with nothing selected; a
 * brief tap leaves the field after a given number of APDUs, as a card pulled away does.
 */
public class StandInCard {
    public static final byte[] AID = {(byte) 0xF0, 0x54, 0x4B, 0x43, 0x41, 0x52, 0x44};

    private final Map<Integer, byte[]> files = new HashMap<>();

    /** Creates a zero-filled file of the given size in the application. */
    public synchronized void createFile(int fileId, int size) {
        files.put(fileId, new byte[size]);
    }

    public synchronized byte[] readFile(int fileId) {
        return files.get(fileId).clone();
    }

    /** The card held in the field until the test ends. */
    public IsoDepConnection tap() {
        return tapBriefly(Integer.MAX_VALUE);
    }

    /** The card taken out of the field after the given number of APDUs. */
    public IsoDepConnection tapBriefly(int apdusBeforeLoss) {
        return new IsoDepConnection() {
            private int apdusLeft = apdusBeforeLoss;
            private boolean appSelected;
            private Integer selectedFile;
            private int timeout;

            @Override
            public void connect() throws IOException {
                if (apdusLeft <= 0)
                    throw new TagLostException("Tag was lost.");
            }

            @Override
            public byte[] transceive(byte[] request) throws IOException {
                if (apdusLeft-- <= 0)
                    throw new TagLostException("Tag was lost.");
                synchronized (StandInCard.this) {
                    return answer(APDU.parse(request));
                }
            }

            private byte[] answer(APDU a) {
                if (a.getCla() != 0x00)
                    return sw(0x6E00);
                int offset = a.getP1() << 8 | a.getP2();
                switch (a.getIns()) {
                    case ISO7816Constants.INS_SELECT_FILE:
                        if (a.getP1() == 0x04) {
                            appSelected = Arrays.equals(a.getData(), AID);
                            selectedFile = null;
                            return sw(appSelected ? 0x9000 : 0x6A82);
                        }
                        if (!appSelected || a.getLc() != 2)
                            return sw(0x6A82);
                        int fileId = (a.getData()[0] & 0xFF) << 8 | (a.getData()[1] & 0xFF);
                        selectedFile = files.containsKey(fileId) ? fileId : null;
                        return sw(selectedFile != null ? 0x9000 : 0x6A82);
                    case ISO7816Constants.INS_READ_BINARY: {
                        if (selectedFile == null)
                            return sw(0x6986);
                        byte[] file = files.get(selectedFile);
                        if (offset > file.length)
                            return sw(0x6B00);
                        byte[] data = Arrays.copyOfRange(file, offset, Math.min(file.length, offset + a.getLe()));
                        byte[] response = Arrays.copyOf(data, data.length + 2);
                        response[data.length] = (byte) 0x90;
                        return response;
                    }
                    case ISO7816Constants.INS_UPDATE_BINARY: {
                        if (selectedFile == null)
                            return sw(0x6986);
                        byte[] file = files.get(selectedFile);
                        if (offset + a.getLc() > file.length)
                            return sw(0x6A84);
                        System.arraycopy(a.getData(), 0, file, offset, a.getLc());
                        return sw(0x9000);
                    }
                    default:
                        return sw(0x6D00);
                }
            }

            @Override
            public void close() {
            }

            @Override
            public String describe() {
                return "StandInCard";
            }

            @Override
            public int getTimeout() {
                return timeout;
            }

            @Override
            public void setTimeout(int value) {
                timeout = value;
            }
        };
    }

    private static byte[] sw(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }
}
