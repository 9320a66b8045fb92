package net.dalsalix.mc.rest;

import android.net.Uri;

/**
 * Builds an address from a base address. Every append changes this builder in place and returns
 * it, so calls may be chained or made one by one.
 */
public class UriBuilder {

    private final Uri.Builder builder;

    public UriBuilder(String baseUri) {
        // buildUpon gives a new builder, so builders from one base address never affect each
        // other.
        this.builder = Uri.parse(baseUri).buildUpon();
    }

    /** Appends a path segment, escaping it. */
    public UriBuilder appendPath(String segment) {
        builder.appendPath(segment);
        return this;
    }

    /** Appends a path segment that is already escaped, as it is. */
    public UriBuilder appendEncodedPath(String segment) {
        builder.appendEncodedPath(segment);
        return this;
    }

    /** Appends a query parameter, escaping its name and value. */
    public UriBuilder appendQueryParameter(String name, String value) {
        builder.appendQueryParameter(name, value);
        return this;
    }

    @Override
    public String toString() {
        // Builds anew on each call, so toString may be called between appends.
        return builder.build().toString();
    }
}
