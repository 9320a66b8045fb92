package com.tapkey.mobile;

import android.content.Context;

import com.tapkey.mobile.manager.NotificationManager;

import net.dalsalix.mc.dao.NoOpMigrationListener;
import net.dalsalix.mc.dao.StorageManager;
import net.dalsalix.mc.diagnostics.DiagnosticsHandler;
import net.dalsalix.mc.diagnostics.LogDiagnosticsHandler;
import net.dalsalix.mc.manager.InternalKeyManager;
import net.dalsalix.mc.manager.InternalUserManager;
import net.dalsalix.mc.manager.NotificationManagerImpl;
import net.dalsalix.mc.rest.UriFactory;

/**
 * Makes the SDK's services once, on the device's stores (migrated to the current version first)
 * and the SDK server at the given address.
 */
public class TapkeyServiceFactory {

    private final DiagnosticsHandler diagnosticsHandler;
    private final NotificationManager notificationManager;

    /**
     * @param baseUri The SDK server's base address, in the form 'scheme://host[:port][/path]'.
     */
    public TapkeyServiceFactory(Context context, String baseUri) {
        StorageManager storageManager = new StorageManager(context);
        // Migrated before any manager is built on this storage, so none reads data of an older
        // layout.
        storageManager.migrate(new NoOpMigrationListener());
        // One UriFactory serves both the key manager and the notification manager.
        UriFactory uriFactory = new UriFactory(baseUri, null);
        this.diagnosticsHandler = new LogDiagnosticsHandler();
        // The user and key managers share the one storage manager.
        this.notificationManager = new NotificationManagerImpl(
                uriFactory,
                new InternalUserManager(storageManager),
                new InternalKeyManager(uriFactory, storageManager));
    }

    public DiagnosticsHandler getDiagnosticsHandler() {
        return diagnosticsHandler;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }
}
