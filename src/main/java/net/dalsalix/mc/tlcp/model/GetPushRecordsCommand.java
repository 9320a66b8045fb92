package net.dalsalix.mc.tlcp.model;

/**
 * The get-push-records command; here only the data of its response.
 */
public class GetPushRecordsCommand {
	public static class ResponseData {
		private final boolean hasData;
		private final byte[] dateBytes;

		public ResponseData(boolean hasData, byte[] dateBytes) {
			this.hasData = hasData;
			this.dateBytes = dateBytes;
		}
	}
}
