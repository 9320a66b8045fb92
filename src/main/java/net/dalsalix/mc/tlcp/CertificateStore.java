package net.dalsalix.mc.tlcp;

import net.dalsalix.mc.model.SymmetricKey;

/**
 * Finds the symmetric key that a key reference names.
 */
public interface CertificateStore {
	/**
	 * @return the key, or null when the reference names no key this store knows.
	 */
	SymmetricKey readSymmetricKey(byte[] keyRef);
}
