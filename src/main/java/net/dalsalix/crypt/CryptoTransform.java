package net.dalsalix.crypt;

/**
 * One encryption or decryption, set up with its key and IV.
 */
public interface CryptoTransform {
	/**
	 * Transforms length bytes from offset in one call; the output length may differ from the
	 * input.
	 */
	byte[] doFinal(byte[] input, int offset, int length) throws CryptoException;
}
