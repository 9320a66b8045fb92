package net.dalsalix.mc.tlcp.model;

import java.util.List;

/**
 * The command that asks a lock for its custom commands; here only the data of its response.
 */
public class GetCustomCommandsDescriptorCommand {
	public static class ResponseData {
		private final int queryId;
		private final List<CustomCommandDescriptor> descriptors;

		public ResponseData(int queryId, List<CustomCommandDescriptor> descriptors) {
			this.queryId = queryId;
			this.descriptors = descriptors;
		}
	}
}
