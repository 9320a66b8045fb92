/*
 * Gates command APDUs behind a SELECT by AID. Until a matching SELECT arrives, every other command
 * is answered with file-not-found. After that, commands go to processCommandApduInternal for
 * subclasses to handle. onDeactivated clears the selection again.
 */
package net.dalsalix.nfc.ce;

import java.util.Arrays;

import net.dalsalix.nfc.APDU;

public class SelectableTag {

    public interface ResponseConsumer {

        void sendResponseApdu(byte[] responseApdu);
    }

    private boolean appSelected;
    private final byte[] aid;

    public SelectableTag(byte[] aid){
        this.aid = aid;
    }

    protected void onSelected(APDU commandApdu) {

    }

    public byte[] processCommandApdu(byte[] commandApduBytes, ResponseConsumer responseConsumer) {

        APDU cmd = APDU.parse(commandApduBytes);

        // The SELECT must be by name (P1 0x04) and must ask for the first or only occurrence (the
        // low two bits of P2 are zero). Its data must equal the AID byte for byte.
        if (cmd.getCla() == 0x00 && cmd.getIns() == ISO7816Constants.INS_SELECT_FILE && cmd.getP1() == 0x04 && (cmd.getP2() & 0x3) == 0x00 && Arrays.equals(cmd.getData(), aid)) {
            this.appSelected = true;
            onSelected(cmd);
            return ISO7816Constants.SW_NO_ERROR;
        }

        if (!this.appSelected) {
            return ISO7816Constants.SW_FILE_NOT_FOUND;
        }

        // A null result means the subclass took the command and answers later through
        // responseConsumer. Otherwise the reply is SW_FUNC_NOT_SUPPORTED.
        return !processCommandApduInternal(cmd, responseConsumer) ? ISO7816Constants.SW_FUNC_NOT_SUPPORTED : null;
    }

    protected boolean processCommandApduInternal(APDU commandApdu, ResponseConsumer responseConsumer) {
        return false;
    }

    public void onDeactivated(int reason) {
        this.appSelected = false;
    }
}
