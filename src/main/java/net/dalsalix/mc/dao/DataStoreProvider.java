package net.dalsalix.mc.dao;

import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.Grant;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.PushPackage;
import net.dalsalix.mc.model.auth.AuthStorageData;

/**
 * Hands out the typed stores used by the app, one per kind of data.
 */
public interface DataStoreProvider {
    /**
     * The "internal" user object
     */
    DataStore<InternalUser> getUserStore();

    /**
     * Push packages
     */
    DataStore<PushPackage.List> getPushPackageStore();

    /**
     * The user's crypto artifacts
     */
    DataStore<CryptArtifacts> getCryptArtifactsStore();

    /**
     * The stored grants
     */
    DataStore<Grant> getGrantStore();

    /**
     * The cached Authentication Data
     */
    DataStore<AuthStorageData> getAuthDataStore();
}
