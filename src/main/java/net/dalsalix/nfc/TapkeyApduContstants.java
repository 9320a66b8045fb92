/*
 * Byte constants for custom command APDUs and two-byte response codes. The response arrays are
 * built big-endian through Utils.toUInt16BytesBE.
 */
package net.dalsalix.nfc;

public class TapkeyApduContstants
{
    // For custom APDUs.
    public final static byte CLA = 0x74;

    public final static byte WTX_INS = (byte)0x99;
    public final static byte WTX_Possible_P1 = 0x01;
    public final static byte WTX_Continue_P1 = 0x02;
    /**
     * A card reply exactly equal to these two bytes makes the extended client send the continue
     * APDU and wait for another reply.
     */
    public static final byte[] WTX_RequestWtxResponse = Utils.toUInt16BytesBE(0x7499);

    public final static byte ForceDisconnection_INS = (byte)0xD0;
    public final static byte ReverseConnection_INS = 0x72;

    public final static byte[] Response_UnreverseConnection = Utils.toUInt16BytesBE(0x74D1);
}
