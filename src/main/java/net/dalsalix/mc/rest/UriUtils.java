package net.dalsalix.mc.rest;

import android.net.Uri;

/**
 * Provides methods to encode and decode url parameters.
 */
public class UriUtils {

    /**
     * Url decodes a parameter.
     */
    public static String urlDecode(String parameter) {
        // Delegates to android.net.Uri, so percent-decoding follows that class's rules.
        return Uri.decode(parameter);
    }

    /**
     * Url encodes a parameter.
     */
    public static String urlEncode(String parameter) {
        // Delegates to android.net.Uri.encode.
        return Uri.encode(parameter);
    }

}
