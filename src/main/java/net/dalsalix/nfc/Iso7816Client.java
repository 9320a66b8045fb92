package net.dalsalix.nfc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import net.dalsalix.nfc.ce.ISO7816Constants;

/**
 * A class for communication with ISO 7816 cards.
 * The class provides functionality to select, read and write data and to request a
 * forced disconnection. The subclass TapkeyExtendedIso7816Client adds the custom
 * WTX mechanism.
 */
public class Iso7816Client implements Disconnectable {
    private final boolean iso7816Compliant;


    /**
     * The underlying DataConnection.
     */
    private final DataConnection tag;


    /**
     * Construct Iso7816Client from tag.
     * @param tag The tag to build on
     */
    public Iso7816Client(DataConnection tag) {
        iso7816Compliant = true;
        this.tag = tag;
    }


    /**
     * Opens the connection. Causes low level communication to the counterpart.
     *
     * @throws IOException
     */
    public void connect() throws IOException {
        tag.connect();
    }


    /**
     * Closes the connection, causes low-level communication to the counterpart.
     *
     * @throws IOException
     */
    public void close() throws IOException {
        tag.close();
    }


    /**
     * Sends raw data to the card.
     *
     * @param apdu The bytes to send to the card.
     * @return The card's response.
     * @throws IOException
     */
    protected byte[] transceive(byte[] apdu) throws IOException {
        return this.tag.transceive(apdu);
    }


    /**
     * Selects an ISO 7816 Card Application.
     * @param aid Application identifier.
     * @throws IOException
     */
    public void selectApplicationIso(byte[] aid) throws IOException {
        selectIsoFile(aid, true);
    }


    /**
     * Selects an ISO 7816 Card File.
     * @param fid File identifier.
     * @throws IOException
     */
    public void selectFileIso(int fid) throws IOException {
        selectIsoFile(Utils.toUInt16BytesBE(fid), false);
    }


    private void selectIsoFile(byte[] identifier, boolean isApp) throws IOException {

        verifyIso7816Compliant();

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        bo.write(0x00);
        bo.write(ISO7816Constants.INS_SELECT_FILE);
        if (isApp) {
            bo.write(0x04);
        } else {
            bo.write(0x02);
        }
        bo.write((byte) 0x00); // first or only occurrence
        bo.write((byte) identifier.length); // length
        bo.write(identifier); // data

        byte[] ret = transceive(bo.toByteArray());
        verifyIsoResponseSuccess(ret);
    }


    private void verifyIsoResponseSuccess(byte[] resp) throws IOException {
        // The trailing status word must be 90 00.
        if (resp.length < 2) {
            throw new IOException("Error, response too short.");
        }
        int sw1Idx = resp.length - 2;
        int sw2Idx = resp.length - 1;
        if (resp[sw1Idx] != (byte)0x90
                || resp[sw2Idx] != 0x00) {
            throw new IOException("Error "+ Utils.bytesToHexString(new byte[] { resp[sw1Idx], resp[sw2Idx] }));
        }
    }

    /**
     * Reads from the currently selected ISO7816 File. The user has to verify the correct
     * behaviour of the card/command interaction and field access rights.
     *
     * @param offset The absolute offset within the file to read.
     * @param length The length of the bytes to read.
     */
    public byte[] readBinary(int offset, int length) throws IOException {
        verifyIso7816Compliant();

        if (offset > 0x7FFF || offset < 0)
            throw new IllegalArgumentException();
        if (length > 0xFF)
            throw new IllegalArgumentException();

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        bo.write(0x00);
        bo.write(ISO7816Constants.INS_READ_BINARY);
        bo.write((offset >> 8) & 0xFF);
        bo.write((offset >> 0) & 0xFF);
        bo.write((byte) length);
        byte[] response = transceive(bo.toByteArray());
        verifyIsoResponseSuccess(response);
        return Arrays.copyOfRange(response, 0, response.length - 2); // remove trailing SW
    }


    /**
     * Updates the data on the currently selected ISO7816 card file.
     *
     * @param data Byte array to copy update data from.
     * @param offsSrc Offset within data.
     * @param length Number of bytes to write.
     * @param offsetDst Offset within the file.
     * @return The number of bytes written.
     * @throws IOException
     */
    public int updateBinary(byte[] data, int offsSrc, int length, int offsetDst) throws IOException {
        verifyIso7816Compliant();

        if (offsetDst > 0x7FFF)
            throw new IllegalArgumentException();
        if (length > 0xFF)
            throw new IllegalArgumentException();
        if (length == 0)
            throw new IllegalArgumentException();

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        bo.write(0x00);
        bo.write(ISO7816Constants.INS_UPDATE_BINARY);
        bo.write(offsetDst >> 8);
        bo.write(offsetDst & 0xFF);
        bo.write((byte) length);
        bo.write(data, offsSrc, length);

        byte[] response = transceive(bo.toByteArray());
        verifyIsoResponseSuccess(response);

        return length;
    }

    private void verifyIso7816Compliant()
    {
        if(!iso7816Compliant)
        {
            throw new UnsupportedOperationException("Iso7816Client is not Iso7816Client compliant");
        }
    }

    public int updateBinaryBurst(byte[] srcData, int offsSrc, int length, int ofsDst, int maxDataPerTransmission) throws IOException {
        if (maxDataPerTransmission <= 0) {
            throw new IOException();
        }
        int written = 0;
        while (written < length) {
            written += updateBinary(srcData, offsSrc + written, Math.min(length - written, maxDataPerTransmission), ofsDst + written);
        }

        return written;
    }


    /**
     * Sends a forced disconnection request as defined by Tapkey.
     * @throws IOException
     */
    @Override
    public void forceDisconnection() throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        bo.write(TapkeyApduContstants.CLA);
        bo.write(TapkeyApduContstants.ForceDisconnection_INS);
        bo.write(0);
        bo.write(0);

        final byte[] response = transceive(bo.toByteArray());
        verifyIsoResponseSuccess(response);
    }

    public String describe() {
        return "Iso7816Client(" + (tag instanceof IsoDepConnection ? ((IsoDepConnection)tag).describe() : tag.toString()) + ")";
    }
}
