/*
 * Connects, exchanges one request for one response as raw bytes, and closes.
 */
package net.dalsalix.nfc;

import java.io.IOException;

public interface DataConnection
{
    void connect() throws IOException;

    byte[] transceive(byte[] request) throws IOException;

    void close() throws IOException;
}
