package net.dalsalix.mc.tlcp.model;

/**
 * Data of a response that the lock will complete later: its correlator and the number of
 * group data items.
 */
public class AsyncResponseData {
	private final byte[] correlator;
	private final Integer groupDataCount;

	/**
	 * Both values are stored as given, so the correlator array is shared with the caller.
	 */
	public AsyncResponseData(byte[] correlator, Integer groupDataCount) {
		this.correlator = correlator;
		this.groupDataCount = groupDataCount;
	}

	/**
	 * The correlator names the pending response, so it is what GetAsyncResponseCommand asks for.
	 */
	public byte[] getCorrelator() {
		return correlator;
	}
}
