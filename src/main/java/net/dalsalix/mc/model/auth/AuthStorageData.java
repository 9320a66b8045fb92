package net.dalsalix.mc.model.auth;

/**
 * The authentication data the SDK keeps for a user (Gson model, stored per user id).
 */
public class AuthStorageData {
	/**
	 * Kept as an opaque string; this class never parses it.
	 */
	private String data;

	public AuthStorageData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
