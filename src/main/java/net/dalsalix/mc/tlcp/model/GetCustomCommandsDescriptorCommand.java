/*
 * Requests the lock's custom command list, needing no particular lock mode and allowing no async
 * answer. ResponseData pairs a query id with the descriptors the lock returned.
 */
package net.dalsalix.mc.tlcp.model;

import java.util.List;

/**
 * Asks a lock for its custom commands.
 */
public class GetCustomCommandsDescriptorCommand extends Command {
	public GetCustomCommandsDescriptorCommand(byte[] requestId) {
		super(requestId, null, false);
	}

	public static class ResponseData {
		private final int queryId;
		private final List<CustomCommandDescriptor> descriptors;

		public ResponseData(int queryId, List<CustomCommandDescriptor> descriptors) {
			this.queryId = queryId;
			this.descriptors = descriptors;
		}
	}
}
