package net.dalsalix.mc.manager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalsalix.mc.dao.DataStoreProvider;
import net.dalsalix.mc.model.auth.AuthStorageData;
import net.dalsalix.mc.rest.HttpHeader;
import net.dalsalix.mc.rest.HttpRequest;
import net.dalsalix.mc.rest.HttpRequestInterceptor;

/**
 * Authenticates requests as a user with the auth data stored for that user.
 */
public class HttpAuthenticationProvider {

    private final DataStoreProvider dataStoreProvider;

    public HttpAuthenticationProvider(DataStoreProvider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * An interceptor that adds the user's stored auth data to each request as its Authorization
     * header.
     * @throws IOException when no auth data is stored for the user.
     */
    public HttpRequestInterceptor getAuthenticationInterceptor(String userId) throws IOException {
        // Read once, here: the interceptor keeps using this auth data even if the store changes
        // later.
        AuthStorageData authData = dataStoreProvider.getAuthDataStore().get("", userId);
        if (authData == null)
            throw new IOException("no auth data for user " + userId);

        return (request) -> {
            List<HttpHeader> headers = new ArrayList<>();
            // A new list, so the original request's headers stay as they were. A null header list
            // counts as none.
            if (request.getHttpHeaders() != null)
                headers.addAll(request.getHttpHeaders());
            // Appended after the request's own headers as a bearer token.
            headers.add(new HttpHeader("Authorization", "Bearer " + authData.getData()));
            return new HttpRequest(request.getUri(), headers);
        };
    }
}
