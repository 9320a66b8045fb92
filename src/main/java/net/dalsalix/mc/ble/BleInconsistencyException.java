package net.dalsalix.mc.ble;

import java.io.IOException;

/**
 * The Bluetooth stack did something it cannot do when it works right, such as losing or repeating
 * a frame of a connection. Retrying does not help; restarting Bluetooth may.
 */
public class BleInconsistencyException extends IOException {
    /**
     * Extends IOException, so callers catching I/O errors catch this too.
     */
    public BleInconsistencyException(String message) {
        super(message);
    }
}
