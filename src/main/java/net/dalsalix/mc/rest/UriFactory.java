package net.dalsalix.mc.rest;

import com.tapkey.mobile.TapkeyEndpointConfig;

import net.dalsalix.mc.utils.Base64;

/**
 * Helper class that provides factory methods to obtain REST endpoint URLs.
 */
public class UriFactory {

    /**
     * Specifies the version of the websocket protocol used.
     */
    private final String WebSocketProtocolVersion = "4";

    /**
     * Contains the endpoint config informations.
     */
    private final TapkeyEndpointConfig config;

    ///region Constructor

    /**
     * Initializes a new instance of the {@link UriFactory} class.
     * @param config A {@link TapkeyEndpointConfig} that provides configuration information such as the endpoint
     *               base URL.
     */
    public UriFactory(TapkeyEndpointConfig config) {
        this.config = config;
    }

    /**
     * Initializes a new instance of the {@link UriFactory} class.
     * @param apiBaseUrl The base URL of the Tapkey REST API.
     *                   It should be in the form 'scheme://host[:port][/path]'.
     */
    public UriFactory(String apiBaseUrl, String tenantId) {
        // Adapts the two plain values to the config interface so the rest of the class reads only
        // from config; both values are captured once and never change.
        this.config = new TapkeyEndpointConfig() {
            @Override
            public String getTenantId() { return tenantId; }

            @Override
            public String getBaseUri() {
                return apiBaseUrl;
            }
        };
    }

    ///endregion Constructor

    ///region Helper methods

    /**
     * Converts a base64 encoded parameter to base64url encoding.
     * @param data The base64 encoded parameter to convert.
     * @return The parameter base64url encoded.
     */
    private static String encodeBase64UrlParameter(String data) {
        // The input must be valid base64; it is decoded to bytes and re-encoded url-safe so ids
        // can sit in a path segment or query value without '+' or '/'.
        return encodeBase64UrlParameter(Base64.decode(data));
    }

    /**
     * Encodes a byte[] parameter to base64url encoding.
     * @param data The parameter to encode.
     * @return The parameter base64url encoded.
     */
    private static String encodeBase64UrlParameter(byte[] data) {
        // Every byte[] id (card uids) and every base64 lock id ends up here, so the server sees a
        // single url-safe encoding for all of them.
        return Base64.encodeToUrlSafeString(data);
    }

    /**
     * Gets a UriBuilder for the base api uri (including tenantId in query).
     * @return UriBuilder that can be used to further construct an uri.
     */
    private UriBuilder getBaseApiUriBuilder() {
        return this.getBaseApiUriBuilder(true);
    }

    /**
     * Gets a UriBuilder for the base api uri.
     * @param includeTenantId If true, appends the tenant id stored in the config as query parameter.
     * @return UriBuilder that can be used to further construct an uri.
     */
    private UriBuilder getBaseApiUriBuilder(boolean includeTenantId) {
        return this.getBaseUriBuilder(includeTenantId)
                .appendPath("api")
                .appendPath("v1");
    }

    /**
     * Gets the uri builder containing the uri of the backend.
     * @return UriBuilder that can be used to further construct an uri
     */
    private UriBuilder getBaseUriBuilder(boolean includeTenantId) {
        // A new builder is created on every call, so callers may append freely without affecting
        // other URIs.
        UriBuilder uriBuilder = new UriBuilder(this.config.getBaseUri());
        // A null tenant id omits the "t" parameter entirely rather than sending an empty value.
        if (includeTenantId && this.config.getTenantId() != null) {
            uriBuilder.appendQueryParameter("t", this.config.getTenantId());
        }
        return uriBuilder;
    }

    /**
     * Gets the uri builder containing the uri of a bound card of an owner.
     * @param ownerId The id of the owner.
     * @param cardId The id of the card to retrieve.
     * @return the uri builder
     */
    private UriBuilder getBoundCardBaseUri(String ownerId, String cardId) {
        return this.getOwnersBaseUri(ownerId)
                .appendPath("BoundCards")
                .appendPath(cardId);
    }

    /**
     * Gets the uri builder containing the uri of bound locks of an owner.
     * @param ownerId The id of the owner.
     * @return the uri builder
     */
    private UriBuilder getBoundLocksBaseUri(String ownerId) {
        return this.getOwnersBaseUri(ownerId)
                .appendPath("BoundLocks");
    }

    /**
     * Gets the base URI used for all LockSync related commands.
     * @return A {@link UriBuilder} that can be used to further construct an uri.
     */
    private UriBuilder getLockSyncBaseUri() {
        return getBaseApiUriBuilder()
                .appendPath("Direct")
                .appendPath("LockSync");
    }

    /**
     * Gets the uri of the manufacturer
     * @param manufacturerId The id of the manufacturer.
     * @return The uri
     */
    private UriBuilder getManufacturersBaseUri(String manufacturerId)
    {
        UriBuilder builder = this.getBaseApiUriBuilder()
                .appendPath("Manufacturers")
                .appendPath(manufacturerId);
        return builder;
    }

    /**
     * Gets the uri of the specified mobile.
     * @param mobileId The id of the mobile.
     * @return The uri.
     */
    private UriBuilder getMobileBaseUri(String mobileId)
    {
        // Mutating calls on the builder are used here, the same as the chained form elsewhere;
        // appendPath returns the builder it modifies.
        UriBuilder builder = this.getBaseApiUriBuilder();
        builder.appendPath("Mobiles");
        builder.appendPath(mobileId);
        return builder;
    }

    /**
     * The lock id is expected as base64 and is converted to base64url before becoming a path
     * segment.
     */
    private UriBuilder getMobileLockBaseUri(String mobileId, String lockId) {
        return this.getMobileBaseUri(mobileId)
                .appendPath("Locks")
                .appendPath(encodeBase64UrlParameter(lockId));
    }

    /**
     * Gets the base uri of owners.
     * @return the uri builder
     */
    private UriBuilder getOwnerBaseUriBuilder() {
        return this.getBaseApiUriBuilder().appendPath("Owners");
    }

    /**
     * Gets the uri builder containing the uri of an owner.
     * @param ownerId The id of the owner to retrieve.
     * @return the uri builder
     */
    private UriBuilder getOwnersBaseUri(String ownerId) {
        return this.getOwnerBaseUriBuilder().appendPath(ownerId);
    }

    /**
     * Gets the uir builder containing the uri of physical locks of an owner.
     * @param ownerId The id of the owner.
     * @return the uri builder
     */
    private UriBuilder getPhysicalLocksBaseUri(String ownerId) {
        return this.getOwnersBaseUri(ownerId)
                .appendPath("PhysicalLocks");
    }

    /**
     * Gets the user uri
     * @param userId The user id
     * @return The user uri
     */
    private UriBuilder getUserBaseUri(String userId) {
        UriBuilder builder = this.getBaseApiUriBuilder();
        builder.appendPath("Users");
        builder.appendPath(userId);
        return builder;
    }

    /**
     * Gets the mobile uri of a user.
     * @param userId The user to retrieve.
     * @return the uri.
     */
    private UriBuilder getUserMobileBaseUri(String userId) {
        return this.getUserBaseUri(userId)
                .appendPath("Mobiles");
    }

    ///endregion Helper methods

    ///region Public methods

    /**
     * Returns the Uri to retrieve the auth config.
     * @return the Uri
     */
    public String getAuthConfigUri() {
        // The doubled "Auth" segment is part of the path, not a duplicate; removing one changes
        // the endpoint.
        return this.getBaseApiUriBuilder()
                .appendPath("Auth")
                .appendPath("Auth")
                .appendPath("Config")
                .toString();
    }

    /**
     * Returns the Uri to retrieve a new session token.
     * @return the Uri
     */
    public String getAuthenticationUri() {
        return this.getBaseApiUriBuilder()
                .appendPath("Auth")
                .appendPath("Auth")
                .appendPath("Authenticate2")
                .toString();
    }

    /**
     * Returns the base api Uri without the tenant id.
     * @return the Uri
     */
    public String getBaseApiUriPath() {
        // Only this URI omits the tenant query parameter; every other public method includes it
        // when set.
        return this.getBaseApiUriBuilder(false).toString();
    }

    /**
     * Returns the base Uri.
     * The returned URI path should be in the form 'scheme://host[:port][/path]'.
     * @return The base Uri.
     */
    public String getBaseUri() {
        return this.config.getBaseUri();
    }

    /**
     * Gets the bind card Uri
     * @param ownerId The owner id
     * @param uid The uid of the card
     * @return The bind card Uri
     */
    public String getBindCardUri(String ownerId, byte[] uid) {
        String uidBase64 = encodeBase64UrlParameter(uid);
        // "$" is a literal path segment marking an action, not a resource id, e.g.
        // .../Owners/{ownerId}/BoundCards/$/Bind/{uid}.
        return this.getOwnersBaseUri(ownerId)
                .appendPath("BoundCards")
                .appendPath("$")
                .appendPath("Bind")
                .appendPath(uidBase64)
                .appendQueryParameter("pv", WebSocketProtocolVersion)
                .toString();
    }

    /**
     * Gets the boundcard erase action uri
     * @param ownerId The id of the owner.
     * @param boundCardId The id of the card.
     * @return The uri
     */
    public String getBoundCardEraseUri(String ownerId, String boundCardId) {
        return this.getBoundCardBaseUri(ownerId, boundCardId)
                .appendPath("Erase")
                .toString();
    }

    /**
     * Gets the boundcard uri
     * @param ownerId The id of the owner.
     * @param boundCardId The id of the card.
     * @return The uri
     */
    public String getBoundCardUri(String ownerId, String boundCardId) {
        return this.getBoundCardBaseUri(ownerId, boundCardId)
                .toString();
    }

    public String getBoundLocksUri(String ownerId) {
        return this.getBoundLocksBaseUri(ownerId)
                .toString();
    }

    public String getCardAvailableLocksUri(String ownerId, String cardId) {
        return this.getBoundCardBaseUri(ownerId, cardId)
                .appendPath("AvailableLocks")
                .toString();
    }

    /**
     * Returns the Uri to retrieve the backend config.
     * @return the Uri
     */
    public String getConfigUri() {
        return this.getBaseApiUriBuilder()
                .appendPath("Config")
                .toString();
    }

    /**
     * Gets the createMobile Uri
     * @param userId The user id
     * @return The createMobile Uri
     */
    public String getCreateMobileUri(String userId) {
        return this.getUserMobileBaseUri(userId)
                .toString();
    }

    public String getDeleteNotification(String mobileId, String notificationId, boolean fullDelete) {
        return this.getMobileBaseUri(mobileId)
                .appendPath("Notifications")
                .appendEncodedPath(notificationId)
                .appendQueryParameter("completed", Boolean.toString(fullDelete))
                .toString();
    }

    /**
     * Gets the download firmware uri
     * @param lockId the id of the lock
     * @param firmwareId the id of the firmware
     * @return the uri
     */
    public String getDownloadFirmwareUri(String lockId, String firmwareId){
        return this.getBaseApiUriBuilder()
                .appendPath("Firmwares")
                .appendPath(firmwareId)
                .appendPath("package")
                .appendQueryParameter("tlcpLockId", encodeBase64UrlParameter(lockId))
                .toString();
    }

    public String getFirmwareInfoUri(String firmwareId) {
        return this.getBaseApiUriBuilder()
                .appendPath("Firmwares")
                .appendPath(firmwareId)
                .toString();
    }

    public String getGetBoundCardGrantsUri(String ownerId, String boundCardId) {
        return this.getBoundCardBaseUri(ownerId, boundCardId)
                .appendPath("Grants")
                .toString();
    }

    /**
     * Gets the uri to retrieve a user's card specified by the uid.
     * @param userId The user id
     * @param uid The uid
     * @return The uri
     */
    public String getGetCardByUidUri(String userId, byte[] uid)
    {
        String uidBase64 = encodeBase64UrlParameter(uid);
        return this.getUserBaseUri(userId)
                .appendPath("CardUids")
                .appendPath(uidBase64)
                .toString();
    }

    public String getGetKeyUri(String mobileId, String keyId) {
        return this.getMobileBaseUri(mobileId)
                .appendPath("Keys")
                .appendEncodedPath(keyId)
                .toString();
    }

    public String getGetNotificationsUri(String mobileId) {
        return this.getMobileBaseUri(mobileId)
                .appendPath("Notifications")
                .toString();
    }

    public String getLockBindUri(String ownerId, String lockId, boolean markAsOwnedLock, boolean force) {
        UriBuilder builder = this.getPhysicalLocksBaseUri(ownerId)
                .appendPath("$")
                .appendPath("Bind");

        // With a null lock id the Bind segment is the last path element, so the server receives no
        // lock id.
        if (lockId != null) {
            builder.appendPath(encodeBase64UrlParameter(lockId));
        }

        // Both flags are always sent explicitly, even when false.
        builder.appendQueryParameter("authorizeOwner", markAsOwnedLock ? "true" : "false");
        builder.appendQueryParameter("force", force ? "true" : "false");

        builder.appendQueryParameter("pv", WebSocketProtocolVersion);

        return builder.toString();
    }

    /**
     * Gets the locksyncuri for all locks of the owner. (e.g. discovering the locks)
     * @param ownerId The owner id used for locking.
     * @return The desired uri.
     */
    public String getLockSyncUri(String ownerId) {
        UriBuilder builder = this.getLockSyncBaseUri()
                .appendPath("Synchronize")
                .appendQueryParameter("pv", WebSocketProtocolVersion);

        // The owner hint is optional; without it the sync URI carries only the protocol version.
        if (ownerId != null) {
            builder.appendQueryParameter("hint", ownerId);
        }

        return builder.toString();
    }

    /**
     * Gets the locksyncuri for unbinding, if lockId is specified, only the specified lock is unbound. (e.g. releasing card)
     * @param lockId The id of the lock to unbind, may be null.
     * @return The desired uri.
     */
    public String getLockUnbindUri(String lockId) {
        UriBuilder builder = this.getLockSyncBaseUri()
                .appendPath("Unbind")
                .appendQueryParameter("pv", WebSocketProtocolVersion);

        // Without a lock id the unbind request is not limited to a single lock.
        if (lockId != null) {
            builder.appendQueryParameter("lockId", encodeBase64UrlParameter(lockId));
        }

        return builder.toString();
    }

    public String getOwnerBaseUri() {
        return this.getOwnerBaseUriBuilder().toString();
    }

    public String getOwnerGrantsDeleteFromCardUri(String ownerId, String grantId) {
        return this.getOwnersBaseUri(ownerId)
                .appendPath("Grants")
                .appendPath(grantId)
                .appendPath("DeleteFromCard")
                .toString();
    }

    public String getOwnerGrantsUri(String ownerId) {
        return this.getOwnersBaseUri(ownerId)
                .appendPath("Grants")
                .toString();
    }

    public String getPassThroughUri() {
        return this.getBaseApiUriBuilder()
                .appendPath("Direct")
                .appendPath("Ttcp")
                .toString();
    }

    /**
     * Gets the provision uri for a card by the uid.
     * @param manufacturerId The manufacturer id.
     * @param uid The uid of the card.
     * @return The uri.
     */
    public String getProvisionCardUri(String manufacturerId, byte[] uid)
    {
        String uidBase64 = encodeBase64UrlParameter(uid);
        return this.getManufacturersBaseUri(manufacturerId)
                .appendPath("Provisioning")
                .appendPath("$")
                .appendPath("ProvisionCard")
                .appendPath(uidBase64)
                .appendQueryParameter("pv", this.WebSocketProtocolVersion)
                .toString();
    }

    public String getRefreshRclUri(String mobileId, String lockId, Long lastRcl) {
        UriBuilder builder = this.getMobileLockBaseUri(mobileId, lockId)
                .appendPath("Rcl");

        // lastRcl is omitted when null, so the server cannot tell an unknown value from none.
        if (lastRcl != null) {
            builder.appendQueryParameter("lastRcl", lastRcl.toString());
        }

        return builder.toString();
    }

    public String getRequestKeyUri(String mobileId, int maxProtocolVersion) {
        return this.getMobileBaseUri(mobileId)
                .appendPath("Keys")
                .appendPath("$")
                .appendPath("Request")
                .appendQueryParameter("maxProtocolVersion", Integer.toString(maxProtocolVersion))
                .toString();
    }

    /**
     * Gets the synchronize card uri.
     * @param uid The uid of the card.
     * @return The synchronize uri.
     */
    public String getSynchronizeCardUri(byte[] uid)
    {
        String uidBase64 = encodeBase64UrlParameter(uid);
        // "Cards" appears twice by design: once for the card collection keyed by uid and once
        // before the Synchronize action.
        return this.getBaseApiUriBuilder()
                .appendPath("Cards")
                .appendPath(uidBase64)
                .appendPath("Cards")
                .appendPath("$")
                .appendPath("Synchronize")
                .appendQueryParameter("pv", this.WebSocketProtocolVersion)
                .toString();
    }

    /**
     * Gets the unformat card uri.
     * @param manufacturerId The manufacturer id.
     * @param uid The uid of the card.
     * @return The uri.
     */
    public String getUnformatCardUri(String manufacturerId, byte[] uid) {
        String uidBase64 = encodeBase64UrlParameter(uid);
        return this.getManufacturersBaseUri(manufacturerId)
                .appendPath("Provisioning")
                .appendPath("$")
                .appendPath("UnformatCard")
                .appendPath(uidBase64)
                .appendQueryParameter("pv", this.WebSocketProtocolVersion)
                .toString();
    }

    /**
     * Gets the updateMobile Uri
     * @param userId The user id
     * @param mobileId The mobile id
     * @return The updateMobile Uri
     */
    public String getUpdateMobileUri(String userId, String mobileId) {
        return this.getUserMobileBaseUri(userId)
                .appendPath(mobileId)
                .toString();
    }

    public String getUpdatePushRecordsUri(String mobileId, String lockId) {
        return this.getMobileLockBaseUri(mobileId, lockId)
                .appendPath("PushPackages")
                .toString();
    }

    /**
     * Gets the usergrant uri
     * @param userId The user id
     * @param userGrantId The user grant id
     * @return The uri
     */
    public String getUserGrantUri(String userId, String userGrantId) {
        return this.getUserBaseUri(userId)
                .appendPath("UserGrants")
                .appendPath(userGrantId)
                .toString();
    }

    /**
     * Gets the userinfo uri
     * @return The uri
     */
    public String getUserInfoUri(boolean includeOwner) {
        UriBuilder uriBuilder = this.getBaseApiUriBuilder()
                .appendPath("Auth")
                .appendPath("Auth")
                .appendPath("UserInfo");
        // includeOwner is sent only when true; false means the parameter is left out, not sent as
        // "false".
        if (includeOwner) {
            uriBuilder.appendQueryParameter("includeOwner", "true");
        }
        return uriBuilder.toString();
    }

    ///endregion Public methods
}
