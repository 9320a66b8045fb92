package net.dalsalix.mc.tlcp.model.card;

import java.util.List;

/**
 * A card's master file: the crypt artifacts it holds, lock by lock.
 */
public class MasterFile {
	private final List<LockCryptArtifacts> cryptArtifacts;

	/**
	 * The list is stored as given, with one entry per lock.
	 */
	public MasterFile(List<LockCryptArtifacts> cryptArtifacts) {
		this.cryptArtifacts = cryptArtifacts;
	}

	public List<LockCryptArtifacts> getCryptArtifacts() {
		return cryptArtifacts;
	}
}
