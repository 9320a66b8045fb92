package net.dalsalix.mc.tlcp.model;

/**
 * The type of a {@link TapkeyRecord}. The ordinal is the record's wire code (TapkeyMessageCodec),
 * so the order here is the protocol's: it is chosen once in this declaration, new types go at the
 * end, and there must be fewer than 128.
 */
public enum RecordType {
	/**
	 * Command is code 0. Adding at the end keeps the earlier codes, while inserting shifts every
	 * type after it.
	 */
	Command,
	AuthRef,
	Message,
	CryptContainer,
	ControlEvent,
	/** The lock's answer, in the layout ResponseCodec reads. */
	Response
}
