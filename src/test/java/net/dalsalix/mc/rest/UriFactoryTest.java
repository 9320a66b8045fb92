/*
 * Checks the URIs that UriFactory builds for each backend endpoint, and the escaping done by
 * UriUtils. Every endpoint goes through check, which asserts two factories against written-out
 * strings. One factory comes from a TapkeyEndpointConfig with tenant t1, and the other from BASE
 * with a null tenant. So each path is verified both with and without the tenant parameter. Tests
 * are grouped by endpoint family, with one test on how ids and query values are escaped.
 */
package net.dalsalix.mc.rest;

import static org.junit.Assert.assertEquals;

import com.tapkey.mobile.TapkeyEndpointConfig;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriFactoryTest {

    /**
     * No trailing slash here; the factories append "/api/v1/" themselves.
     */
    private static final String BASE = "https://api.example.test/tk";
    /**
     * API ends in a slash, so each expected path in the checks starts without one.
     */
    private static final String API = BASE + "/api/v1/";

    /** From the config, with tenant t1. */
    private final UriFactory withTenant = new UriFactory(new TapkeyEndpointConfig() {
        @Override
        public String getTenantId() { return "t1"; }

        @Override
        public String getBaseUri() { return BASE; }
    });

    /** From the two values, without a tenant. */
    private final UriFactory withoutTenant = new UriFactory(BASE, null);

    /** lockId "+/8=" in base64 is the bytes fb ff, "-_8" in base64url. */
    private static final String LOCK = "+/8=";
    /**
     * The same two bytes as LOCK, so card-uid segments built from raw bytes and lock-id segments
     * built from the base64 string both expect "-_8", that is base64url without padding.
     */
    private static final byte[] UID = {(byte) 0xfb, (byte) 0xff};

    /** Both factories give API + path, the tenant one with "t=t1" as the first query parameter. */
    private void check(String path, String query, Function<UriFactory, String> uri) {
        // Tenant case: "t=t1" always comes first and any other query follows after "&"; for
        // example "Config" with a null query gives API + "Config?t=t1".
        assertEquals(API + path + "?t=t1" + (query == null ? "" : "&" + query), uri.apply(withTenant));
        // Without a tenant the query, if any, starts with "?", and a null query adds no "?" at
        // all.
        assertEquals(API + path + (query == null ? "" : "?" + query), uri.apply(withoutTenant));
    }

    @Test
    public void authAndConfigUris() {
        check("Auth/Auth/Config", null, UriFactory::getAuthConfigUri);
        check("Auth/Auth/Authenticate2", null, UriFactory::getAuthenticationUri);
        check("Auth/Auth/UserInfo", "includeOwner=true", f -> f.getUserInfoUri(true));
        // includeOwner appears only when true; false leaves the query out instead of writing
        // "includeOwner=false".
        check("Auth/Auth/UserInfo", null, f -> f.getUserInfoUri(false));
        check("Config", null, UriFactory::getConfigUri);
        // The base api path never carries the tenant.
        assertEquals(BASE + "/api/v1", withTenant.getBaseApiUriPath());
        assertEquals(BASE, withTenant.getBaseUri());
        assertEquals(BASE, withoutTenant.getBaseUri());
    }

    @Test
    public void userAndMobileUris() {
        check("Users/u1/Mobiles", null, f -> f.getCreateMobileUri("u1"));
        check("Users/u1/Mobiles/m1", null, f -> f.getUpdateMobileUri("u1", "m1"));
        check("Users/u1/UserGrants/g1", null, f -> f.getUserGrantUri("u1", "g1"));
        check("Users/u1/CardUids/-_8", null, f -> f.getGetCardByUidUri("u1", UID));
        check("Mobiles/m1/Keys/k1", null, f -> f.getGetKeyUri("m1", "k1"));
        // A literal "$" segment, percent-escaped as %24, stands in the key-id position, and the
        // protocol argument goes to maxProtocolVersion.
        check("Mobiles/m1/Keys/%24/Request", "maxProtocolVersion=3", f -> f.getRequestKeyUri("m1", 3));
        check("Mobiles/m1/Notifications", null, f -> f.getGetNotificationsUri("m1"));
        check("Mobiles/m1/Notifications/n1", "completed=true", f -> f.getDeleteNotification("m1", "n1", true));
        check("Mobiles/m1/Locks/-_8/Rcl", "lastRcl=7", f -> f.getRefreshRclUri("m1", LOCK, 7L));
        // lastRcl is added only for a non-null value.
        check("Mobiles/m1/Locks/-_8/Rcl", null, f -> f.getRefreshRclUri("m1", LOCK, null));
        check("Mobiles/m1/Locks/-_8/PushPackages", null, f -> f.getUpdatePushRecordsUri("m1", LOCK));
    }

    @Test
    public void ownerUris() {
        check("Owners", null, UriFactory::getOwnerBaseUri);
        check("Owners/o1/Grants", null, f -> f.getOwnerGrantsUri("o1"));
        check("Owners/o1/Grants/g1/DeleteFromCard", null, f -> f.getOwnerGrantsDeleteFromCardUri("o1", "g1"));
        check("Owners/o1/BoundLocks", null, f -> f.getBoundLocksUri("o1"));
        check("Owners/o1/BoundCards/c1", null, f -> f.getBoundCardUri("o1", "c1"));
        check("Owners/o1/BoundCards/c1/Erase", null, f -> f.getBoundCardEraseUri("o1", "c1"));
        check("Owners/o1/BoundCards/c1/AvailableLocks", null, f -> f.getCardAvailableLocksUri("o1", "c1"));
        check("Owners/o1/BoundCards/c1/Grants", null, f -> f.getGetBoundCardGrantsUri("o1", "c1"));
        // "pv=4" comes from the factory itself; no argument supplies it.
        check("Owners/o1/BoundCards/%24/Bind/-_8", "pv=4", f -> f.getBindCardUri("o1", UID));
        // The query order is fixed at authorizeOwner, force, then pv, with the flags written as
        // true or false.
        check("Owners/o1/PhysicalLocks/%24/Bind/-_8", "authorizeOwner=true&force=false&pv=4",
                f -> f.getLockBindUri("o1", LOCK, true, false));
        // A null lockId drops the trailing lock segment but keeps all the flags.
        check("Owners/o1/PhysicalLocks/%24/Bind", "authorizeOwner=false&force=true&pv=4",
                f -> f.getLockBindUri("o1", null, false, true));
    }

    @Test
    public void cardSyncFirmwareAndPassThroughUris() {
        check("Cards/-_8/Cards/%24/Synchronize", "pv=4", f -> f.getSynchronizeCardUri(UID));
        check("Manufacturers/f1/Provisioning/%24/ProvisionCard/-_8", "pv=4", f -> f.getProvisionCardUri("f1", UID));
        check("Manufacturers/f1/Provisioning/%24/UnformatCard/-_8", "pv=4", f -> f.getUnformatCardUri("f1", UID));
        // hint follows pv only when an owner id is passed; null gives just "pv=4".
        check("Direct/LockSync/Synchronize", "pv=4&hint=o1", f -> f.getLockSyncUri("o1"));
        check("Direct/LockSync/Synchronize", "pv=4", f -> f.getLockSyncUri(null));
        check("Direct/LockSync/Unbind", "pv=4&lockId=-_8", f -> f.getLockUnbindUri(LOCK));
        check("Direct/LockSync/Unbind", "pv=4", f -> f.getLockUnbindUri(null));
        check("Firmwares/fw1", null, f -> f.getFirmwareInfoUri("fw1"));
        // For firmware downloads the lock id goes into the query as tlcpLockId, base64url like in
        // paths.
        check("Firmwares/fw1/package", "tlcpLockId=-_8", f -> f.getDownloadFirmwareUri(LOCK, "fw1"));
        check("Direct/Ttcp", null, UriFactory::getPassThroughUri);
    }

    @Test
    public void escapesIdsAsItDoes() {
        // Path ids and query values are escaped; notification and key ids go in as they are.
        check("Users/a%20b%2Fc/Mobiles/m%3F1", null, f -> f.getUpdateMobileUri("a b/c", "m?1"));
        // In query values "&" and "+" are escaped and a space becomes %20, not "+".
        check("Direct/LockSync/Synchronize", "pv=4&hint=o%261%20%2B", f -> f.getLockSyncUri("o&1 +"));
        // Key ids are inserted unescaped, so "k/1" turns into two path segments.
        check("Mobiles/m1/Keys/k/1", null, f -> f.getGetKeyUri("m1", "k/1"));
        // The notification id goes in verbatim, so the already-escaped "n%201" is not escaped a
        // second time.
        check("Mobiles/m1/Notifications/n%201", "completed=false", f -> f.getDeleteNotification("m1", "n%201", false));
        // The tenant value is escaped as well, so "a&b" cannot add a query parameter.
        assertEquals(API + "Config?t=a%26b", new UriFactory(BASE, "a&b").getConfigUri());
    }

    @Test
    public void uriUtilsEncodeAndDecode() {
        // Unreserved characters "-_.~" stay as they are, and "ä" becomes its two UTF-8 bytes,
        // %C3%A4.
        assertEquals("a%20b%2Fc%3F%26%3D%C3%A4-_.~", UriUtils.urlEncode("a b/c?&=ä-_.~"));
        assertEquals("a b/c?&=ä-_.~", UriUtils.urlDecode("a%20b%2Fc%3F%26%3D%C3%A4-_.~"));
        // A plus stays a plus.
        assertEquals("a+b+", UriUtils.urlDecode("a+b%2B"));
    }
}
