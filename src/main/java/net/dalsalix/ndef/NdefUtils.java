/*
 * Converts between an NDEF message byte array and an array of NdefRecord objects, handling only
 * unchunked records. parseMessage walks the buffer one record at a time. For each record it reads
 * a flags byte, the type length, a one-byte or four-byte big-endian payload length and an optional
 * ID length, then the type, ID and payload. It stops after the record that carries the ME flag.
 * serializeNdefMessage writes the same fields in the same order, setting MB on the first record
 * and ME on the last. Both treat a zero-length message as zero records, and parse errors surface
 * as NumberFormatException.
 */
package net.dalsalix.ndef;

import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class NdefUtils {


    /**
     * Bits of a record's first header byte; the lowest three bits carry the TNF.
     */
    private static final int FLAG_MB = 0x80;
    private static final int FLAG_ME = 0x40;
    private static final int FLAG_CF = 0x20;
    private static final int FLAG_SR = 0x10;
    private static final int FLAG_IL = 0x08;
    private static final int MASK_TNF = 0x07;

    public static NdefRecord[] parseMessage(byte[] data) {

        if (data.length == 0) {
            // Special case: NDEF supports empty messages (without records).
            return new NdefRecord[0];
        }

        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);

        ArrayList<NdefRecord> records = new ArrayList<NdefRecord>();

        try {
            int recordFlags;
            do {
                // get() returns a signed byte, so recordFlags can be negative, but only its low
                // eight bits are ever masked.
                recordFlags = bb.get();

                boolean isMB = (recordFlags & FLAG_MB) != 0;

                // We do not support chunk flag!
                boolean isCF = (recordFlags & FLAG_CF) != 0;
                boolean isSR = (recordFlags & FLAG_SR) != 0;
                boolean isIL = (recordFlags & FLAG_IL) != 0;
                int tnf = recordFlags & MASK_TNF;

                // True only when MB is set exactly on the record at index 0; an MB on a later
                // record, or none on the first, is rejected.
                if (isMB != (records.size() == 0)) { // Message Begin must be set in the first record only.
                    throw new NumberFormatException("first record not marked with 'MB' flag.");
                }

                if (isCF) {
                    throw new NumberFormatException("CF not supported");
                }

                int typeLength = bb.get() & 255;

                // With SR the length is one unsigned byte, otherwise a big-endian four-byte int. A
                // length with the top bit set reads as negative and is rejected, like anything
                // above 131072.
                int payloadLength = isSR ? bb.get() & 255 : bb.getInt();
                if (payloadLength > 128 * 1024 || payloadLength < 0) {
                    throw new NumberFormatException();
                }
                int idLength = 0;
                if (isIL) {
                    idLength = bb.get() & 255;
                }
                byte[] type = new byte[typeLength];
                if (typeLength > 0)
                    bb.get(type);
                // id stays null when IL is clear but is an array, possibly empty, when IL is set;
                // the serializer sets IL only for a non-null ID, so this distinction survives a
                // round trip.
                byte[] id = null;
                if (isIL) {
                    id = new byte[idLength];
                }
                if (idLength > 0) {
                    bb.get(id);
                }
                byte[] payload = new byte[payloadLength];
                if (payloadLength > 0) {
                    bb.get(payload);
                }
                records.add(new NdefRecord(tnf, payload, id, type));
            } while ((recordFlags & FLAG_ME) == 0);
        } catch (BufferUnderflowException ex) {
            // The data ended in the middle of a record.
            throw new NumberFormatException();
        }

        if (bb.hasRemaining()) {
            // Data after the record marked with 'ME' is not supported.
            throw new NumberFormatException("bytes remaining after last record");
        }

        return records.toArray(new NdefRecord[records.size()]);
    }


    public static byte[] serializeNdefMessage(NdefRecord... ndefRecords) {


        if (ndefRecords.length == 0) {
            // Special case: NDEF supports empty messages (without records).
            return new byte[0];
        }

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        for(int i = 0; i< ndefRecords.length; i++) {
            NdefRecord ndefRecord = ndefRecords[i];

            int payloadLength = ndefRecord.getPayload() == null ? 0 : ndefRecord.getPayload().length;
            // Payloads up to 255 bytes use the one-byte short length; a 300-byte payload gets SR
            // clear and the four length bytes 00 00 01 2C.
            boolean isSR = payloadLength <= 255;
            int idLength = ndefRecord.getId() != null ? ndefRecord.getId().length : 0;
            boolean isIL = ndefRecord.getId() != null;
            int typeLength = ndefRecord.getType() != null ? ndefRecord.getType().length : 0;

            // TNF must fit the three low bits, so 0 to 7 pass and 8 is rejected.
            if ((ndefRecord.getTnf() & MASK_TNF) != ndefRecord.getTnf()) {
                throw new IllegalArgumentException("invalid TNF");
            }

            // A single record gets both MB and ME, e.g. flags 0xD1 for TNF 1 with a short payload
            // and no ID.
            int recordFlags = 0
            | ((i == 0) ? FLAG_MB: 0)
            | ((i == ndefRecords.length -1) ? FLAG_ME: 0)
            | ((isSR) ? FLAG_SR: 0)
            | ((isIL) ? FLAG_IL: 0)
            | ndefRecord.getTnf()
            ;
            // Dont set Chunk Flag. Non-chunked records only.

            bo.write((byte)recordFlags);

            bo.write(typeLength);

            if (isSR) {
                bo.write(payloadLength);
            }
            else {
                byte[] tempBuf = new byte[4];
                ByteBuffer bb = ByteBuffer.wrap(tempBuf).order(ByteOrder.BIG_ENDIAN);
                bb.putInt(payloadLength);
                bo.write(tempBuf, 0, 4);
            }
            if (isIL) {
                bo.write(idLength);
            }

            // Write TYPE
            if (typeLength > 0) {
                bo.write(ndefRecord.getType(), 0, ndefRecord.getType().length);
            }
            // write id
            if (idLength > 0) {
                bo.write(ndefRecord.getId(), 0, ndefRecord.getId().length);
            }
            // write payload
            if (payloadLength > 0) {
                bo.write(ndefRecord.getPayload(), 0, ndefRecord.getPayload().length);
            }

        }
        return bo.toByteArray();
    }
}
