package net.dalsalix.mc.tlcp.crypt;

import net.dalsalix.mc.model.SymmetricKey;
import net.dalsalix.mc.tlcp.ProtocolException;

/**
 * Computes the signature of a crypt container.
 */
public interface HashAlgorithm {
	/**
	 * Signs data, then the IV and the nonce (each when not null), with the key.
	 */
	byte[] computeSignature(SymmetricKey key, byte[] data, byte[] iv, byte[] nonce) throws ProtocolException;
}
