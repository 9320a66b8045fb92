/*
 * A DataConnection that can also describe itself and get or set a timeout.
 */
package net.dalsalix.nfc;

public interface IsoDepConnection extends DataConnection
{
    String describe();

    int getTimeout();

    void setTimeout(int value);
}
