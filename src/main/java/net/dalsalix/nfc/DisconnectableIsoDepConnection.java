/*
 * Combines IsoDepConnection and Disconnectable into one type without adding members.
 */
package net.dalsalix.nfc;

public interface DisconnectableIsoDepConnection extends IsoDepConnection, Disconnectable
{
}
