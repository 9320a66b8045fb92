package net.dalsalix.mc.ble;

/** One advertisement seen by a scan: the sender's address, its RSSI and the raw advertising bytes. */
public class GenericScanResult {
    private final String address;
    private final int rssi;
    private final byte[] advertisingData;

    /**
     * The array is stored as given, not copied, so later changes by the caller show through
     * getAdvertisingData.
     */
    public GenericScanResult(String address, int rssi, byte[] advertisingData) {
        this.address = address;
        this.rssi = rssi;
        this.advertisingData = advertisingData;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    /** The advertisement's AD structures, or null if the scan gave none. */
    public byte[] getAdvertisingData() {
        return advertisingData;
    }
}
