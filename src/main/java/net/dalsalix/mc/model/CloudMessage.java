package net.dalsalix.mc.model;

/**
 * A push message received through the Cloud Messaging service. Its fields come with the code that
 * reads them; nothing does yet.
 */
public class CloudMessage {
}
