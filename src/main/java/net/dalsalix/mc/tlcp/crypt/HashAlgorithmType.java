package net.dalsalix.mc.tlcp.crypt;

/**
 * The keyed hash a symmetric key signs with.
 */
public enum HashAlgorithmType {
	/**
	 * HMAC with SHA-256, which gives a 32-byte signature.
	 */
	HMAC_SHA256
}
