/*
 * Combines NdefConnection and Disconnectable into one type without adding members.
 */
package net.dalsalix.nfc;

public interface DisconnectableNdefConnection extends NdefConnection, Disconnectable
{
}
