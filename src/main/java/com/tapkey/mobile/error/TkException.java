/*
 * Wraps a TkErrorDescriptor in an unchecked exception whose message joins the descriptor's code
 * and message with ": "; a null descriptor makes the constructor throw NullPointerException.
 */
package com.tapkey.mobile.error;

import com.tapkey.mobile.model.TkErrorDescriptor;

/** An SDK error described by a TkErrorDescriptor. */
public class TkException extends RuntimeException {
    private final TkErrorDescriptor errorDescriptor;

    public TkException(TkErrorDescriptor errorDescriptor) {
        super(errorDescriptor.getCode() + ": " + errorDescriptor.getMessage());
        this.errorDescriptor = errorDescriptor;
    }

    public TkErrorDescriptor getErrorDescriptor() {
        return errorDescriptor;
    }
}
