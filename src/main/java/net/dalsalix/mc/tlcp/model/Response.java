package net.dalsalix.mc.tlcp.model;

/**
 * The lock's answer to a command: a status code, the request id it answers and the data decoded
 * from its payload.
 */
public class Response extends Entity {
	private final byte statusCode;
	private final byte[] requestId;
	private final Object extraData;

	public Response(byte statusCode, byte[] requestId, Object extraData) {
		this.statusCode = statusCode;
		this.requestId = requestId;
		this.extraData = extraData;
	}

	public Object getExtraData() {
		return extraData;
	}
}
