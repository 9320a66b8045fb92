package net.dalsalix.mc.model;

import net.dalsalix.mc.tlcp.crypt.CipherAlgorithmType;
import net.dalsalix.mc.tlcp.crypt.HashAlgorithmType;

/**
 * A symmetric key shared with a lock: the key reference that names it on the wire (in the layout
 * CryptContainerCodec reads), the key material, and the algorithms it is used with.
 */
public class SymmetricKey {
	private final byte[] keyRef;
	private final byte[] key;
	private final CipherAlgorithmType cipherAlgorithm;
	private final HashAlgorithmType hashAlgorithm;

	/**
	 * Stores the arrays as given, not copies, so later changes by the caller show through this
	 * key.
	 */
	public SymmetricKey(byte[] keyRef, byte[] key, CipherAlgorithmType cipherAlgorithm, HashAlgorithmType hashAlgorithm) {
		this.keyRef = keyRef;
		this.key = key;
		this.cipherAlgorithm = cipherAlgorithm;
		this.hashAlgorithm = hashAlgorithm;
	}

	public byte[] getKeyRef() {
		return keyRef;
	}

	/**
	 * The raw key material, as the stored array itself.
	 */
	public byte[] getKey() {
		return key;
	}

	public CipherAlgorithmType getCipherAlgorithm() {
		return cipherAlgorithm;
	}

	public HashAlgorithmType getHashAlgorithm() {
		return hashAlgorithm;
	}
}
