package net.dalsalix.mc.tlcp.model;

/**
 * Binds the lock anew; only in admin mode. The lock answers with RebindCommand.ResponseData.
 */
public class RebindCommand extends Command {
	public RebindCommand(byte[] requestId) {
		// The lock must be in admin mode (true), and it may not defer its answer.
		super(requestId, true, false);
	}

	public static class ResponseData {
		private final byte[] newPubKey;
		private final byte[] accessProofNew;

		public ResponseData(byte[] newPubKey, byte[] accessProofNew) {
			this.newPubKey = newPubKey;
			this.accessProofNew = accessProofNew;
		}
	}
}
