/*
 * An IOException that also carries the ValidityError saying why the web socket failed, next to the
 * usual message.
 */
package net.dalsalix.mc.relay;

import java.io.IOException;

import net.dalsalix.mc.model.ValidityError;

/** A web socket failed. */
public class WebSocketException extends IOException {

    private final ValidityError error;

    public WebSocketException(ValidityError error, String message) {
        super(message);
        this.error = error;
    }
}
