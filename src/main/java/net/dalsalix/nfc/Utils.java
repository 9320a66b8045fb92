package net.dalsalix.nfc;

import java.util.Arrays;
import java.util.Formatter;

import net.dalsalix.util.BitConverter;

/**
 * A class that provides utility methods for NFC processing and communication.
 */
public class Utils
{
    /**
     * Copies len bytes of src starting at srcOffs into dst starting at dstOffs.
     */
    public static void copyBytes(byte[] src, int srcOffs, byte[] dst, int dstOffs, int len)
    {
        for(int i = 0; i < len; ++i)
        {
            dst[dstOffs + i] = src[srcOffs + i];
        }
    }

    /* Copies len bytes of src starting at offs into dst starting at offs2. */
    public static void copyBytes(byte[] src, int offs, int len, byte[] dst, int offs2)
    {
        for(int i = 0; i < len; ++i)
        {
            dst[offs2 + i] = src[offs + i];
        }
    }


    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Formats each byte of the array and concatenates the results.
     *
     * @param bytes Array of Bytes.
     * @return String that contains conversion result.
     */
    public static String bytesToHexString(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        Formatter f = new Formatter(sb);
        for(byte b : bytes) {
            f.format("%02X", b);
        }
        f.close();
        return sb.toString();
    }


    /**
     * Xors two byte arrays of same length.
     *
     * @param a Array a.
     * @param b Array b.
     * @return Array containing the xor of "a" and "b".
     */
    public static byte[] xor(byte[] a, byte[] b) {
        byte[] res = Arrays.copyOf(a, a.length);
        xorIp(res, b);
        return res;
    }


    /**
     * Xors two byte arrays of equal length "in-place".
     *
     * @param dst byte array to store the xor results in.
     * @param src byte array to xor.
     */
    public static void xorIp(byte[] dst, byte[] src) {
        int len = dst.length;
        if (len != src.length) {
            throw new IllegalArgumentException();
        }
        for(int i = 0; i < len; ++i) {
            dst[i] ^= src[i];
        }
    }


    /**
     * Concats two or more byte arrays to one.
     *
     * @param arrays The byte arrays to be concated.
     * @return The concat result.
     */
    public static byte[] concatBytes(byte[]... arrays)
    {
        int dstLen = 0;
        for (byte[] src : arrays)
        {
            dstLen += src.length;
        }

        byte[] dst = new byte[dstLen];
        int dstOffs = 0;
        for (byte[] src : arrays)
        {
            copyBytes(src, 0, dst, dstOffs, src.length);
            dstOffs += src.length;
        }
        return dst;
    }


    public static int fromUInt16BytesBE(byte[] value)
    {
        if(value.length != 2) throw new NumberFormatException();
        return ((value[0] & 0xFF) << 8) | (value[1] & 0xFF);
    }


    public static int fromUInt24BytesLE(byte[] src, int offs)
    {
        byte[] fixedSrc = Arrays.copyOfRange(src, offs, offs + 3);
        return BitConverter.ToUInt24(fixedSrc);

    }

    /**
     * Converts a byte array to a readable, hex-coded String.
     * Use this method instead of {@link Utils#bytesToHexString}.
     * @param buffer Buffer to convert.
     * @return Hex-coded string.
     */
    public static String getReadableUid(byte[] buffer) {
        char[] hexChars = new char[buffer.length * 2];
        for ( int j = 0; j < buffer.length; j++ )
        {
            int v = buffer[j] & 0xFF;
            hexChars[j*2] = hexArray[v >>> 4];
            hexChars[j*2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Converts an integer to a UInt16 (2 Bytes) byte array in big-endian format.
     *
     * @param value Integer value
     * @return Result byte array.
     */
    public static byte[] toUInt16BytesBE(int value)
    {
        // big-endian
        return new byte[] {(byte)((value >> 8) & 0xFF), (byte)(value & 0xFF)};
    }


    /**
     * Converts an integer to a UInt16 (2 Bytes) byte array in little-endian format.
     *
     * @param value Integer value
     * @return Result byte array.
     */
    public static byte[] toUInt16BytesLE(int value)
    {
        // little-endian
        return new byte[] {(byte)(value & 0xFF), (byte)((value >> 8) & 0xFF)};
    }


    public static byte[] toUInt24BytesLE(int value)
    {
        return new byte[] {(byte)(value & 0xFF), (byte)((value >> 8) & 0xFF), (byte)((value >> 16) & 0xFF)};
    }
}
