package com.tapkey.mobile.ble;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.tlcp.TlcpConnection;
import com.tapkey.mobile.utils.Func1;

/**
 * Runs commands on a lock over BLE.
 */
public interface BleLockCommunicator {
    /**
     * Connects to the lock at bluetoothAddress, runs command on the TLCP connection to it and
     * closes the connection again. With an expectedRemoteId (Base64) that the lock's id does not
     * match, the command is not run and the result is null.
     */
    <TOut> Promise<TOut> executeCommandAsync(String bluetoothAddress, String expectedRemoteId,
                                             Func1<TlcpConnection, Promise<TOut>, RuntimeException> command,
                                             CancellationToken cancellationToken);
}
