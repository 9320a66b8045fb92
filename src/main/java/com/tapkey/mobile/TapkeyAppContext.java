package com.tapkey.mobile;

/**
 * Implemented by the app's Application: it hands the SDK's services to the SDK's Android
 * services, which the system creates.
 */
public interface TapkeyAppContext {
    /**
     * The factory's getters give the same instances each time, made once in its constructor.
     */
    TapkeyServiceFactory getTapkeyServiceFactory();
}
