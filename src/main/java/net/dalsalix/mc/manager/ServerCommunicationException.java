package net.dalsalix.mc.manager;

/**
 * The SDK server could not be reached, or answered with an error.
 */
public class ServerCommunicationException extends Exception {
	/**
	 * Keeps the underlying failure as the cause, so callers can see what went wrong.
	 */
	public ServerCommunicationException(String message, Throwable cause) {
		super(message, cause);
	}
}
