package net.dalsalix.mc.tlcp.model;

/**
 * One record of a TLCP message: its type, the number of the record it relates to (if any) and its
 * payload.
 */
public class TapkeyRecord extends Entity {
	private final RecordType recordType;
	/**
	 * An Integer, so that null can mark a record that relates to no other.
	 */
	private final Integer relatesToRecordNo;
	private final byte[] payload;

	/**
	 * For records that relate to no other record.
	 */
	public TapkeyRecord(RecordType recordType, byte[] payload) {
		this(recordType, null, payload);
	}

	public TapkeyRecord(RecordType recordType, Integer relatesToRecordNo, byte[] payload) {
		this.recordType = recordType;
		this.relatesToRecordNo = relatesToRecordNo;
		this.payload = payload;
	}

	public RecordType getRecordType() {
		return recordType;
	}

	public Integer getRelatesToRecordNo() {
		return relatesToRecordNo;
	}

	public byte[] getPayload() {
		return payload;
	}
}
