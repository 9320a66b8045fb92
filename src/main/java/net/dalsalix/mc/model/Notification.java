package net.dalsalix.mc.model;

/**
 * A notification the SDK server keeps for a user's mobile (Gson model): it tells what changed at
 * the server, e.g. that the mobile's key for a lock was renewed ("KeyChanged"), or revoked
 * ("KeyDeleted", with the key's id), or that a grant changed ("GrantChanged").
 */
public class Notification {
	private String id;
	/**
	 * Matched against exact type names; any other value, or none, gets the notification dropped
	 * unhandled.
	 */
	private String type;
	private String lockId;
	/**
	 * Read only for "KeyDeleted" notifications.
	 */
	private String keyId;
	private String grantId;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getLockId() {
		return lockId;
	}

	public String getKeyId() {
		return keyId;
	}

	public String getGrantId() {
		return grantId;
	}
}
