package net.dalsalix.mc.utils;

/**
 * Base64 for ids on the wire: standard Base64 in, url-safe Base64 (no padding, no line breaks) out.
 * Built on android.util.Base64, which every API level this SDK runs on has.
 */
public final class Base64 {

    private Base64() {
    }

    /** Decodes standard Base64; throws IllegalArgumentException on bad input. */
    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    /** Encodes as standard Base64, without line breaks. */
    public static String encodeToString(byte[] data) {
        // NO_WRAP matters: without it, Android inserts a newline every 76 characters and ends the
        // output with one.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** Encodes as base64url: '-' and '_' instead of '+' and '/', without '=' padding. */
    public static String encodeToUrlSafeString(byte[] data) {
        // For example, the bytes 0xFB 0xFF encode as "-_8" here and as "+/8=" in standard Base64.
        return android.util.Base64.encodeToString(data,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
    }
}
