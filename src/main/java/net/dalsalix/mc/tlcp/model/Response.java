package net.dalsalix.mc.tlcp.model;

/**
 * The lock's answer to a command: a status code, the request id it answers and the data decoded
 * from its payload.
 */
public class Response extends Entity {
	/** Status codes of a response: the command was carried out, or why not. */
	public static final byte STATUS_OK = 0;
	public static final byte STATUS_UNAUTHORIZED = 1;
	public static final byte STATUS_UNAUTHORIZED_AT_THIS_TIME = 2;
	public static final byte STATUS_TEMPORARILY_UNAUTHORIZED = 3;
	public static final byte STATUS_LOCK_DATE_TIME_INVALID = 4;
	public static final byte STATUS_LOCK_NOT_FULLY_ASSEMBLED = 5;
	public static final byte STATUS_BINDING_ERROR = 6;
	/** The lock could not read the message. */
	public static final byte STATUS_PROTOCOL_ERROR = 7;

	private final byte statusCode;
	private final byte[] requestId;
	private final Object extraData;

	/**
	 * The type of extraData depends on the command answered, for example
	 * TriggerLockCommand.ResponseData. Check its type before casting. The status code is kept as
	 * it came, with no range check.
	 */
	public Response(byte statusCode, byte[] requestId, Object extraData) {
		this.statusCode = statusCode;
		this.requestId = requestId;
		this.extraData = extraData;
	}

	public byte getStatusCode() {
		return statusCode;
	}

	public Object getExtraData() {
		return extraData;
	}
}
