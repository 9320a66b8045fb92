package net.dalsalix.mc.tlcp.model;

/**
 * A command sent to a lock, as CommandEnvelopeCodec wraps it: an optional request id that the
 * lock's response repeats, the lock mode the command needs, and whether the lock may answer it
 * later (with AsyncResponseData, fetched by GetAsyncResponseCommand).
 */
public abstract class Command extends Entity {
	private final byte[] requestId;
	/**
	 * A Boolean rather than a boolean, so that null can stand for "either lock mode".
	 */
	private final Boolean requiresAdminMode;
	private final boolean allowAsyncResponse;

	/**
	 * Subclasses fix requiresAdminMode and allowAsyncResponse themselves. Only the request id
	 * comes from their callers.
	 */
	protected Command(byte[] requestId, Boolean requiresAdminMode, boolean allowAsyncResponse) {
		this.requestId = requestId;
		this.requiresAdminMode = requiresAdminMode;
		this.allowAsyncResponse = allowAsyncResponse;
	}

	public byte[] getRequestId() {
		return requestId;
	}

	/**
	 * True when the lock must be in admin mode, false when it must not be, null for either.
	 */
	public Boolean getRequiresAdminMode() {
		return requiresAdminMode;
	}

	public boolean isAllowAsyncResponse() {
		return allowAsyncResponse;
	}
}
