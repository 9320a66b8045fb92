package net.dalsalix.mc.rest;

import java.util.List;

/** An HTTP request to open, e.g. as a web socket: its address and headers. */
public class HttpRequest {

    private final String uri;

    /**
     * Null when the request is made without headers, not an empty list, so readers must check for
     * null.
     */
    private final List<HttpHeader> httpHeaders;

    /** A request without headers. */
    public HttpRequest(String uri) {
        this(uri, null);
    }

    public HttpRequest(String uri, List<HttpHeader> httpHeaders) {
        this.uri = uri;
        this.httpHeaders = httpHeaders;
    }

    public String getUri() {
        return uri;
    }

    /** The headers, or null when the request has none. */
    public List<HttpHeader> getHttpHeaders() {
        return httpHeaders;
    }
}
