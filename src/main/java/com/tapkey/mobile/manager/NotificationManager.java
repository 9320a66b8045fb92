package com.tapkey.mobile.manager;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;

/**
 * The notifications the SDK server keeps for this device's users.
 */
public interface NotificationManager {
    /**
     * Fetches and handles the pending notifications of every user on this device, deleting each
     * one at the server once handled. Resolves to whether there were any.
     */
    Promise<Boolean> pollForNotificationsAsync(CancellationToken cancellationToken);
}
