/*
 * Reads and writes whole NDEF messages as raw bytes, exposes a cached copy of the message, and
 * reports the maximum message size.
 */
package net.dalsalix.nfc;

import java.io.IOException;

public interface NdefConnection
{
    void connect() throws IOException;

    byte[] getNdefMessage() throws IOException;
    byte[] getCachedNdefMessage();

    void writeNdefMessage(byte[] ndefMessageData) throws IOException;

    void close() throws IOException;

    String describe();

    int getMaxSize();
}
