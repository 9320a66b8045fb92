package net.dalsalix.mc.tlcp.model;

/**
 * A record whose payload is kept as it came, undecoded.
 */
public class PassThroughRecord extends TapkeyRecord {
	/**
	 * Adds nothing to TapkeyRecord. The subclass only marks a payload that stays undecoded.
	 */
	public PassThroughRecord(RecordType recordType, byte[] payload) {
		super(recordType, payload);
	}
}
