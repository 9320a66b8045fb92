/*
 * Requests the lock's group infos, needing no particular lock mode and allowing no async answer.
 * ResponseData holds a list of GroupInfo, each a group id with two boxed record values that may be
 * null.
 */
package net.dalsalix.mc.tlcp.model;

import java.util.List;

/**
 * Asks the lock for its group infos.
 */
public class GetGroupInfosCommand extends Command {
	public GetGroupInfosCommand(byte[] requestId) {
		super(requestId, null, false);
	}

	public static class ResponseData {
		private final List<GroupInfo> groupInfos;

		public ResponseData(List<GroupInfo> groupInfos) {
			this.groupInfos = groupInfos;
		}

		public static class GroupInfo {
			private final byte[] groupId;
			private final Long latestRecord;
			private final Integer latestCachedRecord;

			public GroupInfo(byte[] groupId, Long latestRecord, Integer latestCachedRecord) {
				this.groupId = groupId;
				this.latestRecord = latestRecord;
				this.latestCachedRecord = latestCachedRecord;
			}
		}
	}
}
