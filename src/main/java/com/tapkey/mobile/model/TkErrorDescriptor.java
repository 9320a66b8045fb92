/*
 * Holds an error code, message and details in final fields; only the code and message have
 * getters, which TkException joins into its own message.
 */
package com.tapkey.mobile.model;

/** An error code with its message and optional details. */
public class TkErrorDescriptor {
    private final String code;
    private final String message;
    private final Object details;

    public TkErrorDescriptor(String code, String message, Object details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
