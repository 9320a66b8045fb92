package net.dalsalix.mc.tlcp.model.card;

import java.util.List;

/**
 * The crypt artifacts a card holds for one lock.
 */
public class LockCryptArtifacts {
	private final byte[] lockId;
	private final List<byte[]> cryptArtifacts;

	/**
	 * Both the list and the arrays are stored as given. Each artifact is a raw byte array.
	 */
	public LockCryptArtifacts(byte[] lockId, List<byte[]> cryptArtifacts) {
		this.lockId = lockId;
		this.cryptArtifacts = cryptArtifacts;
	}

	public byte[] getLockId() {
		return lockId;
	}

	public List<byte[]> getCryptArtifacts() {
		return cryptArtifacts;
	}
}
