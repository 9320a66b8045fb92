package net.dalsalix.mc.tlcp.codec;

import net.dalsalix.mc.tlcp.model.Entity;

/**
 * Corresponds to CRYPT_CONTAINER.
 *
 */
public class CryptContainer extends Entity
{
	/**
	 * A container is a payload together with the key reference used to sign and/or encrypt it.
	 */
	private boolean signed;
	private boolean encrypted;
	private byte[] keyBlob;
	private byte[] payload;
	/**
	 * When set, the nonce goes into the signature computation; for protocol 7 and above it is also
	 * written as a block.
	 */
	private byte[] nonce;
	
	
	/**
	 * Initializes a new instance of {@link CryptContainer}.
	 */
	public CryptContainer(boolean signed, boolean encrypted, byte[] keyBlob, byte[] payload, byte[] nonce) {
		this.signed = signed;
		this.encrypted = encrypted;
		this.keyBlob = keyBlob;
		this.payload = payload;
		this.nonce = nonce;
	}
	
	/**
	 * @param encrypted the encrypted to set
	 */
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	
	/**
	 * @param keyBlob the keyBlob to set
	 */
	public void setKeyBlob(byte[] keyBlob) {
		this.keyBlob = keyBlob;
	}

	
	/**
	 * @return the keyBlob
	 */
	public byte[] getKeyBlob() {
		return keyBlob;
	}

	
	/**
	 * @param signed the signed to set
	 */
	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	
	/**
	 * @param nonce the nonce to set
	 */
	public void setNonce(byte[] nonce) {
		this.nonce = nonce;
	}

	
	/**
	 * @return the encrypted
	 */
	public boolean isEncrypted() {
		return encrypted;
	}

	
	/**
	 * @return the signed
	 */
	public boolean isSigned() {
		return signed;
	}

	
	/**
	 * @return the nonce
	 */
	public byte[] getNonce() {
		return nonce;
	}

	
	/**
	 * @return the payload
	 */
	public byte[] getPayload() {
		return payload;
	}
	
	
	/**
	 * @param payload the payload to set
	 */
	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
}
