package net.dalsalix.mc.tlcp.model;

/**
 * Asks the lock for the push records it has completed.
 */
public class GetPushRecordsCommand extends Command {
	public GetPushRecordsCommand(byte[] requestId) {
		// Accepts either lock mode, and the lock may not defer its answer.
		super(requestId, null, false);
	}

	public static class ResponseData {
		/**
		 * False when the answer handed over no completed records.
		 */
		private final boolean hasData;
		private final byte[] dateBytes;

		public ResponseData(boolean hasData, byte[] dateBytes) {
			this.hasData = hasData;
			this.dateBytes = dateBytes;
		}

		/** Whether the answer handed over completed push records: the lock may hold more. */
		public boolean hasData() {
			return hasData;
		}
	}
}
