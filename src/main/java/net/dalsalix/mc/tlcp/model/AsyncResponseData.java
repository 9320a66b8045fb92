package net.dalsalix.mc.tlcp.model;

/**
 * Data of a response that the lock will complete later: its account state and the number of
 * group data items.
 */
public class AsyncResponseData {
	private final byte[] accountState;
	private final Integer groupDataCount;

	public AsyncResponseData(byte[] accountState, Integer groupDataCount) {
		this.accountState = accountState;
		this.groupDataCount = groupDataCount;
	}

	/**
	 * The account state names the pending response, so it is what GetAsyncResponseCommand asks for.
	 */
	public byte[] getCorrelator() {
		return accountState;
	}
}
