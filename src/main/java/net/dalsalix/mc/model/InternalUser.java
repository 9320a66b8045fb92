package net.dalsalix.mc.model;

/**
 * A user signed in on this device, as the SDK stores it (Gson model; stored as JSON with "id" and "mobileId").
 */
public class InternalUser {
	private String id;
	/**
	 * The id the SDK server knows this user's mobile by; notification addresses are built from it.
	 */
	private String mobileId;

	public String getId() {
		return id;
	}

	public String getMobileId() {
		return mobileId;
	}
}
