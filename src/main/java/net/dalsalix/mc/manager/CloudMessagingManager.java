package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.Promise;

import net.dalsalix.mc.model.CloudMessage;
import net.dalsalix.mc.utils.AsyncObservable;

/**
 * Access to push messages and the device token of the Cloud Messaging service.
 */
public interface CloudMessagingManager {
    /**
     * Returns the observable to listen to async push messages through the Cloud Messaging
     * service.
     */
    AsyncObservable<CloudMessage> getAsyncMessageObservable();

    /**
     * Returns the async observable to listen to token changes of the Cloud Messaging
     * service.
     */
    AsyncObservable<String> getAsyncTokenChangedObservable();

    /**
     * Asynchronously returns the token of the Cloud Messaging service associated with
     * this device.
     */
    Promise<String> getCloudMessagingTokenAsync();

    /**
     * Notifies that the current token of the Cloud Messaging service has been released.
     */
    void cloudMessagingTokenReleased();
}
