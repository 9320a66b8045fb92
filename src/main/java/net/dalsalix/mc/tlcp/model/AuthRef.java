package net.dalsalix.mc.tlcp.model;

/**
 * Names the key that a message is authenticated with, and the protocol version it is written in.
 */
public class AuthRef extends Entity {
	private final byte[] keyRef;
	private final int protocolVersion;

	/**
	 * The argument order is key reference first, then version. That is the reverse of the wire
	 * order AuthRefCodec writes.
	 */
	public AuthRef(byte[] keyRef, int protocolVersion) {
		this.keyRef = keyRef;
		this.protocolVersion = protocolVersion;
	}

	public byte[] getKeyRef() {
		return keyRef;
	}

	public int getProtocolVersion() {
		return protocolVersion;
	}
}
