package net.dalsalix.mc.tlcp.model;

/**
 * The channel a TLCP connection runs over.
 */
public enum TransportChannel {
    /**
     * Bluetooth Low Energy, the only channel listed here.
     */
    BLE
}
