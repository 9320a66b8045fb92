/*
 * Holds three integer code constants; the interface declares no methods.
 */
package net.dalsalix.nfc;

public interface TkTagTechnology
{
    int ISO_DEP = 3;
    int NDEF = 6;

    int PENDING_TLCP_COMMAND = 1001;
}
