package com.tapkey.mobile.ble;

import android.bluetooth.le.ScanFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * How a lock advertises: a manufacturer specific data field (AD type 0xFF) with the company id
 * {@link #MANUFACTURER_ID}, whose bytes after the company id are the lock id. The scan filter and
 * the parser both follow this.
 */
public class TapkeyBleAdvertisingFormat {
    /** The Bluetooth SIG's company id for tests. */
    public static final int MANUFACTURER_ID = 0xFFFF;

    private static final int AD_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    public List<ScanFilter> getScanFilters() {
        return Collections.singletonList(new ScanFilter.Builder()
                .setManufacturerData(MANUFACTURER_ID, new byte[0])
                .build());
    }

    public TapkeyBleAdvertisingParser getAdvertisingParser() {
        return this::parse;
    }

    /** Walks the advertisement's AD structures: a length byte, then the type and its data. */
    private TapkeyAdvertisingData parse(byte[] advertisingData) {
        int i = 0;
        while (i < advertisingData.length) {
            // The length counts the type byte and its data, not itself.
            int length = advertisingData[i] & 0xFF;
            // A 0 length ends the data, and a structure running past the end stops parsing rather
            // than reading out of bounds.
            if (length == 0 || i + 1 + length > advertisingData.length) {
                break;
            }
            int type = advertisingData[i + 1] & 0xFF;
            int dataStart = i + 2;
            int end = i + 1 + length;
            // More than 2 data bytes: the 2-byte company id and at least one lock id byte.
            if (type == AD_TYPE_MANUFACTURER_SPECIFIC_DATA && end - dataStart > 2) {
                // Little-endian: bytes 0x34, 0x12 give 0x1234.
                int companyId = (advertisingData[dataStart] & 0xFF) | ((advertisingData[dataStart + 1] & 0xFF) << 8);
                if (companyId == MANUFACTURER_ID) {
                    // The first match wins. Example: 05 FF FF FF 0A 0B gives lock id 0A 0B.
                    return new TapkeyAdvertisingData(Arrays.copyOfRange(advertisingData, dataStart + 2, end));
                }
            }
            i = end;
        }
        return null;
    }
}
