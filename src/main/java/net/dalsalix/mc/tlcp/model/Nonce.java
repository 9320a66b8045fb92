package net.dalsalix.mc.tlcp.model;

/**
 * A nonce sent by the lock.
 */
public class Nonce extends Entity {
	private final byte[] nonce;

	/**
	 * The array is kept, not copied.
	 */
	public Nonce(byte[] nonce) {
		this.nonce = nonce;
	}

	public byte[] getNonce() {
		return nonce;
	}
}
