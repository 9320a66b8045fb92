/*
 * Opens the lock, with no lock mode required and no async answer allowed. ResponseData returns the
 * lock's custom data bytes as given.
 */
package net.dalsalix.mc.tlcp.model;

/**
 * Opens the lock. The lock answers with TriggerLockCommand.ResponseData.
 */
public class TriggerLockCommand extends Command {
	public TriggerLockCommand(byte[] requestId) {
		super(requestId, null, false);
	}

	public static class ResponseData {
		private final byte[] customData;

		public ResponseData(byte[] customData) {
			this.customData = customData;
		}

		public byte[] getCustomData() {
			return customData;
		}
	}
}
