package net.dalsalix.crypt;

/**
 * A cryptographic operation failed.
 */
public class CryptoException extends Exception {
	/**
	 * Per Throwable, the message becomes the cause's toString.
	 */
	public CryptoException(Throwable cause) {
		super(cause);
	}
}
