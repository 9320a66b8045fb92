package net.dalsalix.mc.tlcp.model;

/**
 * The rebind command; here only the data of its response.
 */
public class RebindCommand {
	public static class ResponseData {
		private final byte[] newPubKey;
		private final byte[] accessProofNew;

		public ResponseData(byte[] newPubKey, byte[] accessProofNew) {
			this.newPubKey = newPubKey;
			this.accessProofNew = accessProofNew;
		}
	}
}
