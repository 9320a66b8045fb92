/*
 * Reads and writes an NDEF message held in ISO 7816 files through an Iso7816Client. The first
 * connect selects a fixed application and reads a 15-byte capability file to learn the NDEF file
 * ID, maximum size, per-command chunk sizes and write access. It then reads the message once to
 * fill the cache. ensureFileSelected tracks the current application and file selection so that
 * repeated SELECT commands are skipped, and close clears that tracking. The NDEF file starts with
 * a two-byte big-endian message length followed by the message bytes.
 */
package net.dalsalix.nfc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Type4NdefTagClient implements DisconnectableNdefConnection
{
    private static final byte[] AID_T4T_V2 = new byte[] {(byte)0xD2, 0x76, 0x00, 0x00, (byte)0x85, 0x01, 0x01};

    private static final int CC_FID = 0xE103;

    private final Iso7816Client connection;

    /**
     * Null means no file has been selected since the application was selected or the connection
     * was closed.
     */
    private Integer selectedFile;

    private boolean appSelected;
    private int ndefFileId;
    private int ndefMaxFileSize;
    /**
     * Largest data length per UPDATE BINARY, with mLe the same for READ BINARY; parseCC caps both
     * at 255.
     */
    private int mLc;
    private int mLe;
    private boolean writeable;

    /**
     * Once true, later connects skip capability parsing and the initial read, reusing the stored
     * fields.
     */
    private boolean wasInitialized = false;

    private byte[] cachedMessage;

    public Type4NdefTagClient(Iso7816Client connection)
    {
        this.connection = connection;
        this.wasInitialized = false;
        this.selectedFile = null;
        this.appSelected = false;
    }

    public Type4NdefTagClient(Iso7816Client connection, byte[] cachedNdefMessage)
    {
        this.connection = connection;
        this.cachedMessage = cachedNdefMessage;
        this.wasInitialized = false;
    }

    public void connect() throws IOException
    {
        connection.connect();
        try
        {
            if (!this.wasInitialized) {
                this.detectNdef();
                this.getNdefMessage(); // Read the message once to fill the cache.
                this.wasInitialized = true;
            }
        }
        catch (IOException ex)
        {
            connection.close();
            throw ex;
        }
    }


    private void ensureFileSelected(int fileId) throws IOException {
        if (!this.appSelected) {
            this.connection.selectApplicationIso(AID_T4T_V2);
            this.selectedFile = null;
            this.appSelected = true;
        }
        if (this.selectedFile == null || this.selectedFile != fileId) {
            this.connection.selectFileIso(fileId);
            this.selectedFile = fileId;
        }
    }

    private void detectNdef() throws IOException
    {
        ensureFileSelected(CC_FID);

        // read cc
        byte[] cc = this.connection.readBinary(0, 0x0F); // short-cut, assuming v2
        this.parseCC(cc);
    }

    private void parseCC(byte[] cc) throws IOException
    {
        if (cc.length < 0x0F)
        {
            throw new IOException("Invalid CC length.");
        }

        // CLEN is big-endian in bytes 0 and 1 and must be at least 15.
        int clen = (cc[0] & 0xFF) << 8 | (cc[1] & 0xFF);
        if (clen < 0x0F)
            throw new IOException("Invalid CLEN.");

        int version = cc[2];
        if (version != 0x20)
            throw new IOException("Invalid CC version.");

        // Bytes 3-4 give the read size and bytes 5-6 the write size; 00 3B gives 59, while 01 00
        // would give 256 and is capped to 255.
        mLe = Math.min(0xFF, (cc[3] & 0xFF) << 8 | (cc[4] & 0xFF));

        mLc = Math.min(0xFF, (cc[5] & 0xFF) << 8 | (cc[6] & 0xFF));

        // Bytes 7-8 must be tag 04 with length 06, followed by the file ID (bytes 9-10), maximum
        // size (11-12), read access (13) and write access (14).
        if (cc[7] != 0x04) throw new IOException("NDEF File Control TLV not found.");
        if (cc[8] != 0x06) throw new IOException("NDEF File Control TLV has invalid value length.");

        ndefFileId = (cc[9] & 0xFF) << 8 | (cc[10] & 0xFF);
        ndefMaxFileSize = (cc[11]& 0xFF) << 8 | (cc[12] & 0xFF);

        if (cc[13] != 0x00) throw new IOException("NDEF file not readable.");
        writeable = (cc[14] == 0x00); // 0x00 grants write access.
    }



    public void close() throws IOException
    {
        // Reset the selection state.
        this.selectedFile = null;
        this.appSelected = false;
        this.connection.close();
    }

    public byte[] getNdefMessage() throws IOException
    {
        ensureFileSelected(this.ndefFileId);

        // read the length field.
        byte[] rsp = this.connection.readBinary(0, 2);
        // The first two file bytes give the message length. For a 300-byte message with mLe 255,
        // the loop reads 255 bytes at file offset 2, then 45 bytes at offset 257.
        int ndefLength = ((rsp[0] & 0xFF) << 8) | (rsp[1] & 0xFF);

        ByteArrayOutputStream ms = new ByteArrayOutputStream(ndefLength);

        int offset = ms.size();

        while (offset < ndefLength)
        {
            int bytesToRead = Math.min(this.mLe, ndefLength - offset);

            byte[] ndefChunk = this.connection.readBinary(2 + offset, bytesToRead);

            // A chunk shorter than requested is kept, and the next read continues from the new
            // size; an empty or oversized chunk fails.
            if (ndefChunk == null || ndefChunk.length <= 0 || ndefChunk.length > bytesToRead)
            {
                throw new IOException("Couldn't read from NDEF file.");
            }

            ms.write(ndefChunk);
            offset = ms.size();
        }

        cachedMessage = ms.toByteArray();
        return cachedMessage;
    }

    public byte[] getCachedNdefMessage() {
        return cachedMessage;
    }

    public void writeNdefMessage(byte[] message) throws IOException
    {
        if(message == null)
        {
            throw new IllegalArgumentException();
        }

        if (!this.writeable)
        {
            throw new IOException("Tag not writeable.");
        }

        int messageLength = message.length;

        // Two bytes of the file hold the length, so a 50-byte file accepts at most a 48-byte
        // message.
        if (messageLength + 2 > this.ndefMaxFileSize)
        {
            throw new IOException("NDEF message too big.");
        }
        ensureFileSelected(this.ndefFileId);

        // clear
        byte[] zeroingBytes = new byte[2];
        // The length is zeroed first and set last, so if a later step fails the file reports an
        // empty message rather than a length covering partly written bytes; an empty message stops
        // here with length 0.
        this.connection.updateBinary(zeroingBytes, 0, 2, 0);

        if(messageLength > 0)
        {
            // Writing data
            this.connection.updateBinaryBurst(message, 0, messageLength, 2, this.mLc);

            // Updating the length field
            this.connection.updateBinary(Utils.toUInt16BytesBE(messageLength), 0, 2, 0);
        }
    }

    @Override
    public String describe() {
        return "Type4NdefTagClient(" + connection.describe() + ")";
    }

    @Override
    public int getMaxSize() {
        // Matches the writeNdefMessage limit: the file size minus the two-byte length, or 0.
        return ndefMaxFileSize <= 2 ? 0 : ndefMaxFileSize - 2;
    }

    @Override
    public void forceDisconnection() throws IOException {
        connection.forceDisconnection();
    }

    /**
     * Connecting once reads the capabilities and fills the cache. Closing then clears the
     * selection, so the returned client holds the cached message and can reconnect without
     * reparsing.
     */
    public static Type4NdefTagClient getInBackground(Iso7816Client isoConnection) throws IOException {
        Type4NdefTagClient ndefClient = new Type4NdefTagClient(isoConnection);
        ndefClient.connect();
        ndefClient.close();
        return ndefClient;
    }
}
