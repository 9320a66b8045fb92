package com.tapkey.mobile;

/** Where the SDK finds its server: the base address and the tenant it acts for. */
public interface TapkeyEndpointConfig {
    /** The tenant id, or null for none. */
    String getTenantId();

    /** The server's base address, in the form 'scheme://host[:port][/path]'. */
    String getBaseUri();
}
