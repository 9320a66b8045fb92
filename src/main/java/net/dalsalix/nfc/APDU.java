/*
 * Holds the fields of an ISO 7816 command APDU and decodes raw command bytes into them. parse
 * reads the four header bytes, then tells the short and extended length cases apart by total
 * length and by whether the fifth byte is zero. It also checks that Lc matches the bytes present.
 * Le is stored as the expected response length, with an encoded 0 turned into 256 (short) or 65536
 * (extended). Commands without a data field get Lc 0 and null data. The constructor and getData
 * hand out the caller's array itself, not a copy.
 */
package net.dalsalix.nfc;

import java.util.Arrays;

public class APDU {
    private final int cla;
    private final int ins;
    private final int p1;
    private final int p2;
    private final int lc;
    private final byte[] data;
    private final int le;

    public APDU(int cla, int ins, int p1, int p2, int lc, byte[] data, int le) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
        this.lc = lc;
        this.data = data;
        this.le = le;
    }

    public int getCla() {
        return cla;
    }

    public int getIns() {
        return ins;
    }

    public int getP1() {
        return p1;
    }

    public int getP2() {
        return p2;
    }

    public int getLc() {
        return lc;
    }

    public byte[] getData() {
        return data;
    }

    public int getLe() {
        return le;
    }

    public static APDU parse(byte[] apduBytes)
    {
        // Fewer than four bytes cannot hold CLA, INS, P1 and P2.
        if(apduBytes.length < 4)
        {
            throw new IllegalArgumentException("APDU too short.");
        }

        final int cla = apduBytes[0] & 0xFF;
        final int ins = apduBytes[1] & 0xFF;
        final int p1 = apduBytes[2] & 0xFF;
        final int p2 = apduBytes[3] & 0xFF;

        if(apduBytes.length == 4)
        {
            // Case 1 APDU
            return new APDU(cla, ins, p1, p2, 0, null, 0);
        }
        else if(apduBytes.length == 5)
        {
            // Case 2 APDU with short Le field.
            final int le = apduBytes[4] & 0xFF;
            // A short Le of 0 requests up to 256 bytes, so 00 B0 00 00 00 yields Le 0x100.
            return new APDU(cla, ins, p1, p2, 0, null, le == 0 ? 0x100 : le);
        }
        else if(apduBytes[4] != 0)
        {
            // Case 3 or 4 APDU with short Lc field.
            final int lc = apduBytes[4] & 0xFF;

            // Lc must not exceed the bytes after the header and Lc byte. For example, a 9-byte
            // APDU with Lc 4 has data in bytes 5 to 8 and is case 3, while a 10-byte one adds a
            // one-byte Le.
            if(lc > apduBytes.length - 5)
            {
                throw new IllegalArgumentException("APDU has invalid format.");
            }

            final byte[] data = Arrays.copyOfRange(apduBytes, 5, 5 + lc);

            if(apduBytes.length == 5 + lc)
            {
                // Case 3 APDU with short Lc field.
                return new APDU(cla, ins, p1, p2, lc, data, 0);
            }
            else if(apduBytes.length == 5 + lc + 1)
            {
                // Case 4 APDU with short Le field.
                final int le = apduBytes[5 + lc] & 0xFF;

                return new APDU(cla, ins, p1, p2, lc, data, le == 0 ? 0x100 : le);
            }
            else
            {
                throw new IllegalArgumentException("APDU has invalid format.");
            }
        }
        else
        {
            // Case 2, 3 or 4 APDU with extended length fields.
            if(apduBytes.length < 7)
            {
                throw new IllegalArgumentException("APDU has invalid format.");
            }

            // Bytes 5 and 6 form a big-endian 16-bit value, e.g. 01 00 gives 256; with exactly
            // seven bytes it is Le rather than Lc.
            final int lc = ((apduBytes[5] & 0xFF) << 8) | (apduBytes[6] & 0xFF);

            if(apduBytes.length == 7)
            {
                // Case 2 APDU with extended Le length field.
                final int le = lc;
                // An extended Le of 0 means 65536.
                return new APDU(cla, ins, p1, p2, 0, null, le == 0 ? 0x10000 : le);
            }
            else
            {
                // When data follows, an extended Lc of 0 is invalid and Lc must fit in the
                // remaining bytes.
                if(lc == 0 || lc > apduBytes.length - 7)
                {
                    throw new IllegalArgumentException("APDU has invalid format.");
                }

                final byte[] data = Arrays.copyOfRange(apduBytes, 7, 7 + lc);

                if(apduBytes.length == 7 + lc)
                {
                    // Case 3 APDU with extended Lc length field, no Le field.
                    return new APDU(cla, ins, p1, p2, lc, data, 0);
                }
                else if(apduBytes.length == 7 + lc + 2)
                {
                    // Case 4 APDU with extended Lc length field, and with Le field.

                    final int le = ((apduBytes[7 + lc] & 0xFF) << 8)
                            | (apduBytes[7 + lc + 1] & 0xFF);

                    return new APDU(cla, ins, p1, p2, lc, data, le == 0 ? 0x10000 : le);
                }
                else
                {
                    throw new IllegalArgumentException("APDU has invalid format.");
                }
            }
        }
    }
}
