package net.dalsalix.mc.model;

/**
 * What the SDK server gave for a request for crypt artifacts: the artifacts (null when the user
 * has none for the lock), and whether they are the ones already cached.
 */
public class QueryCryptArtifactsResult {
	private final boolean fromCache;
	/**
	 * Null when the user has none for the lock, so callers check it before use.
	 */
	private final CryptArtifacts cryptArtifacts;

	public QueryCryptArtifactsResult(boolean fromCache, CryptArtifacts cryptArtifacts) {
		this.fromCache = fromCache;
		this.cryptArtifacts = cryptArtifacts;
	}

	public boolean isFromCache() {
		return fromCache;
	}

	public CryptArtifacts getCryptArtifacts() {
		return cryptArtifacts;
	}
}
