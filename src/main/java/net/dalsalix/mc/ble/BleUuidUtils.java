/*
 * Converts Bluetooth UUIDs between the 4-hex-digit short form and the 36-character 128-bit text
 * form by placing the short digits into a base UUID template. It also turns 128-bit text into raw
 * bytes through CodecUtils.
 */
package net.dalsalix.mc.ble;

import java.util.Objects;

import net.dalsalix.mc.tlcp.codec.CodecUtils;

public class BleUuidUtils {

    private static final String BLE_GATT_BASE_UUID = "0000xxxx-0000-1000-8000-00805F9B34FB";

    /**
     * Replaces characters 4 to 7 of the template with shortUuid. For example, "180F" with the base
     * template gives "0000180F-0000-1000-8000-00805F9B34FB". The template itself is not checked.
     */
    public static String expand16BitTo128BitUuid(String baseUuidTemplate, String shortUuid) {
        Objects.requireNonNull(shortUuid);

        if(shortUuid.length() != 4) {
            throw new IllegalArgumentException();
        }

        return baseUuidTemplate.substring(0, 4) + shortUuid + baseUuidTemplate.substring(8);
    }

    /// Returns a uuid as string in 8-4-4-4-12 format
    public static String expandTo128BitUuid(int shortUuid) {
        return expandTo128BitUuid(toString(shortUuid));
    }

    /// Returns a uuid as string in 8-4-4-4-12 format
    public static String expandTo128BitUuid(String uuid) {
        Objects.requireNonNull(uuid);

        // A 4-character string is expanded. A 36-character string is returned as is, without
        // checking its format. Any other length throws.
        switch(uuid.length()) {
            case 4: return expand16BitTo128BitUuid(BLE_GATT_BASE_UUID, uuid);
            case 36: return uuid;
        }

        throw new IllegalArgumentException();
    }

    public static byte[] getBytes(String textUuid) {
        // After the hyphens are removed, exactly 32 characters must remain, which are then passed
        // to CodecUtils.parseFromHex.
        String uuidWithoutHyphens = textUuid.replace("-", "");

        if(uuidWithoutHyphens.length() != 32) {
            throw new IllegalArgumentException();
        }

        return CodecUtils.parseFromHex(uuidWithoutHyphens);
    }

    public static String toString(int shortUuid) {
        /*
         * A 16 bit UUID must fit into the lower 16 bits of the int value
         */
        if (shortUuid < 0 || shortUuid > 0x0000FFFF) {
            throw new IllegalArgumentException();
        }

        // Formats the value as zero-padded uppercase hex of at least four digits; for example,
        // 0x2A gives "002A".
        return String.format("%1$04X", shortUuid);
    }
}
