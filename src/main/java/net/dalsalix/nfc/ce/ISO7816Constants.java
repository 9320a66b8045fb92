/*
 * Defines the ISO 7816 instruction codes and status words that the card-emulation classes compare
 * against and return. Each status word is built once, when the class loads, by passing its 16-bit
 * value to Utils.toUInt16BytesBE.
 */
package net.dalsalix.nfc.ce;

import net.dalsalix.nfc.Utils;

public class ISO7816Constants {

    /**
     * The instruction codes are ints, so they compare directly with APDU.getIns(). SelectableTag
     * compares against INS_SELECT_FILE in exactly this way.
     */
    public static final int INS_UPDATE_BINARY = 0xD6;
    public static final int INS_READ_BINARY = 0xB0;
    public static final int INS_SELECT_FILE = 0xA4;
    public static final int INS_ISO_GETDATA = 0xCA;

    /**
     * These arrays are returned as whole responses or appended after response data, as
     * TapkeyReverseConnectionTag does with SW_NO_ERROR.
     */
    public static final byte[] SW_NO_ERROR = Utils.toUInt16BytesBE(0x9000);
    /**
     * The low byte is zero in this constant and in SW_CORRECT_LENGTH_00.
     */
    public static final byte[] SW_BYTES_REMAINING_00 = Utils.toUInt16BytesBE(0x6100);
    public static final byte[] SW_WRONG_LENGTH = Utils.toUInt16BytesBE(0x6700);
    public static final byte[] SW_SECURITY_STATUS_NOT_SATISFIED = Utils.toUInt16BytesBE(0x6982);
    public static final byte[] SW_FILE_INVALID = Utils.toUInt16BytesBE(0x6983);
    public static final byte[] SW_DATA_INVALID = Utils.toUInt16BytesBE(0x6984);
    public static final byte[] SW_CONDITIONS_NOT_SATISFIED = Utils.toUInt16BytesBE(0x6985);
    public static final byte[] SW_COMMAND_NOT_ALLOWED = Utils.toUInt16BytesBE(0x6986);
    public static final byte[] SW_APPLET_SELECT_FAILED = Utils.toUInt16BytesBE(0x6999);
    public static final byte[] SW_WRONG_DATA = Utils.toUInt16BytesBE(0x6A80);
    public static final byte[] SW_FUNC_NOT_SUPPORTED = Utils.toUInt16BytesBE(0x6A81);
    public static final byte[] SW_FILE_NOT_FOUND = Utils.toUInt16BytesBE(0x6A82);
    public static final byte[] SW_RECORD_NOT_FOUND = Utils.toUInt16BytesBE(0x6A83);
    public static final byte[] SW_INCORRECT_P1P2 = Utils.toUInt16BytesBE(0x6A86);
    public static final byte[] SW_WRONG_P1P2 = Utils.toUInt16BytesBE(0x6B00);
    public static final byte[] SW_CORRECT_LENGTH_00 = Utils.toUInt16BytesBE(0x6C00);
    public static final byte[] SW_INS_NOT_SUPPORTED = Utils.toUInt16BytesBE(0x6D00);
    public static final byte[] SW_CLA_NOT_SUPPORTED = Utils.toUInt16BytesBE(0x6E00);
    public static final byte[] SW_UNKNOWN = Utils.toUInt16BytesBE(0x6F00);
    public static final byte[] SW_FILE_FULL = Utils.toUInt16BytesBE(0x6A84);

    /**
     * In ISO 7816-4, the 0x68xx group reports CLA functions the card does not support.
     */
    public static final byte[] SW_LOGICAL_CHANNEL_NOT_SUPPORTED = Utils.toUInt16BytesBE(0x6881);
    public static final byte[] SW_SECURE_MESSAGING_NOT_SUPPORTED = Utils.toUInt16BytesBE(0x6882);

    /**
     * In ISO 7816-4, 0x6200 is a warning that carries no further information and leaves
     * non-volatile memory unchanged.
     */
    public static final byte[] SW_WARNING_STATE_UNCHANGED = Utils.toUInt16BytesBE(0x6200);

    public static final byte[] SW_LAST_COMMAND_EXPECTED = Utils.toUInt16BytesBE(0x6883);
    public static final byte[] SW_COMMAND_CHAINING_NOT_SUPPORTED = Utils.toUInt16BytesBE(0x6884);
}
