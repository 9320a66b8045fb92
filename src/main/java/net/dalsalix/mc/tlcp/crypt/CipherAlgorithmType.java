package net.dalsalix.mc.tlcp.crypt;

/**
 * The cipher a symmetric key is used with.
 */
public enum CipherAlgorithmType {
	/** AES in CBC mode with PKCS#5 padding and a 16-byte IV. */
	AES_CBC
}
