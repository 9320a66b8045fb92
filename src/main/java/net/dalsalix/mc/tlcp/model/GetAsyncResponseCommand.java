package net.dalsalix.mc.tlcp.model;

/**
 * Fetches the response that the lock announced with AsyncResponseData: the correlator names it,
 * and the lock waits up to the given time for it.
 */
public class GetAsyncResponseCommand extends Command {
	private final byte[] correlator;
	private final int timeoutMs;

	public GetAsyncResponseCommand(byte[] requestId, byte[] correlator, int timeoutMs) {
		// This is the only command that allows an async answer. It accepts either lock mode.
		super(requestId, null, true);
		this.correlator = correlator;
		this.timeoutMs = timeoutMs;
	}

	public byte[] getCorrelator() {
		return correlator;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}
}
