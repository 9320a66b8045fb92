package net.dalsalix.mc.tlcp;

/**
 * A TLCP message could not be read or written. The code tells why: 0 generic, 2 signature
 * invalid, 27 unsupported container version, 28 read or format error, 29 container flags invalid.
 */
public class ProtocolException extends Exception {
	private final int code;

	public ProtocolException(int code) {
		this(code, (String) null);
	}

	public ProtocolException(int code, String message) {
		// The code always leads the message, e.g. code 28 with the message "eof" reads "Protocol
		// error 28: eof".
		super(message == null ? "Protocol error " + code : "Protocol error " + code + ": " + message);
		this.code = code;
	}

	public ProtocolException(int code, Throwable cause) {
		// Only the code is in the message; the cause carries the detail.
		super("Protocol error " + code, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
