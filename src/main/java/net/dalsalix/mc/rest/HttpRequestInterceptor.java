package net.dalsalix.mc.rest;

import java.io.IOException;

/** Changes a request before it is sent, e.g. to authenticate it. */
public interface HttpRequestInterceptor {

    /** Returns the request to send instead of the given one. */
    HttpRequest intercept(HttpRequest request) throws IOException;
}
