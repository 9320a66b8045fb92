package net.dalsalix.mc.tlcp.model;

/**
 * The trigger-lock command; here only the data of its response.
 */
public class TriggerLockCommand {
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
