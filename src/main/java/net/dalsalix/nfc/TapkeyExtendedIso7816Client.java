package net.dalsalix.nfc;

import java.io.IOException;
import java.util.Arrays;

/**
 * An extension of Iso7816Client with a custom Waiting Time Extension (WTX).
 */
public class TapkeyExtendedIso7816Client extends Iso7816Client {

    private final static byte[] WTX_POSSIBLE_APDU = new byte[] {TapkeyApduContstants.CLA, TapkeyApduContstants.WTX_INS, TapkeyApduContstants.WTX_Possible_P1, 0x00};
    private final static byte[] WTX_RESPONSE_APDU = new byte[] {TapkeyApduContstants.CLA, TapkeyApduContstants.WTX_INS, TapkeyApduContstants.WTX_Continue_P1, 0x00};

    public final boolean customWtx;

    public Boolean customWtxEnabled = null;

    /**
     * Creates a client on top of the given connection.
     * @param tag The connection to build on.
     * @param customWtx Whether the custom WTX mechanism should be negotiated on connect.
     */
    public TapkeyExtendedIso7816Client(IsoDepConnection tag, boolean customWtx) {
        super(tag);
        this.customWtx = customWtx;
    }

    @Override
    public void connect() throws IOException {
        super.connect();
        try {
            if (customWtx) {
                byte[] possibleResp = super.transceive(WTX_POSSIBLE_APDU);
                customWtxEnabled = possibleResp[0] == (byte)0x90 && possibleResp[1] == 0x00;
            } else {
                customWtxEnabled = false;
            }
        } catch (IOException ex) {
            super.close();
            throw ex;
        } catch(RuntimeException ex) {
            super.close();
            throw ex;
        }
    }


    @Override
    protected byte[] transceive(byte[] apdu) throws IOException {

        byte[] response = super.transceive(apdu);

        if (Boolean.TRUE.equals(customWtxEnabled)) {
            while (Arrays.equals(response, TapkeyApduContstants.WTX_RequestWtxResponse)) {
                response = super.transceive(WTX_RESPONSE_APDU);
            }
        }

        return response;
    }

}
