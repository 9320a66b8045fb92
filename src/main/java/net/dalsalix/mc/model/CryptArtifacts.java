package net.dalsalix.mc.model;

import java.util.Date;

/**
 * The crypt artifacts that let a user's mobile talk to one lock (Gson model, as the SDK server
 * sends it; stored per mobile id and lock id).
 * <p>
 * They hold the key shared with the lock; the server items, revocation list and mobile artifacts
 * that are passed through to the lock as the server made them; and the serial number of that
 * revocation list.
 */
public class CryptArtifacts {
	private String id;
	private String lockId;
	private String grantId;
	private SymmetricKey key;
	/**
	 * Each element is one server item, passed to the lock as the server made it.
	 */
	private byte[][] serverItems;
	private byte[] revocationList;
	/**
	 * This is the serial number of the list held in revocationList.
	 */
	private long rclSerialNumber;
	private byte[][] mobileArtifacts;
	/**
	 * Gson leaves this null when the JSON has no validBefore.
	 */
	private Date validBefore;

	public String getId() {
		return id;
	}

	/** The lock's id, Base64. */
	public String getLockId() {
		return lockId;
	}

	public String getGrantId() {
		return grantId;
	}

	/**
	 * The key shared with the lock; its keyRef names it on the wire.
	 */
	public SymmetricKey getKey() {
		return key;
	}

	public byte[][] getServerItems() {
		return serverItems;
	}

	public byte[] getRevocationList() {
		return revocationList;
	}

	public long getRclSerialNumber() {
		return rclSerialNumber;
	}

	public byte[][] getMobileArtifacts() {
		return mobileArtifacts;
	}

	public Date getValidBefore() {
		return validBefore;
	}
}
