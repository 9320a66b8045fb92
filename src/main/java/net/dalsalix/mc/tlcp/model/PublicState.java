package net.dalsalix.mc.tlcp.model;

import java.util.List;

/**
 * The state a lock makes public, as PublicStateCodec decodes it.
 * <p>
 * Which getter reads which decoded field is chosen here, by type and by how the codec and
 * CommandProtocolManagerImpl use them: the id is the leading block (the lock's id); the protocol
 * version is the value the codec gates its layout on (9, 32); the lock mode is the value that
 * flag 0x04 sets to 1 before version 32 (1 = admin mode); the clock is the UInt48 date-time; and
 * the revocation list serial number is the UInt32 where 0 means none.
 */
public class PublicState extends Entity {
	private final byte[] id;
	private final int protocolVersion;
	private final int sequenceIndex;
	private final int lockMode;
	private final TkDateTime now;
	private final Boolean flagBit;
	/**
	 * A Long, because a UInt32 goes up to 4294967295, beyond int. A value of 0 means no list.
	 */
	private final Long revocationListSerialNumber;
	private final List<Measurement> measurements;
	private final Integer extensionUInt16Value;
	private final String imu;
	private final Long serialNumber;
	private final String fwVersion;
	private final String hwVersion;
	private final String sku;
	private final String magneticHallTouchV2;

	/**
	 * The arguments are positional, and several share a type (five Strings, two Longs, three
	 * ints). A swap in the caller still compiles and silently mixes up fields.
	 */
	public PublicState(byte[] id, int protocolVersion, int sequenceIndex, int lockMode, TkDateTime now,
			Boolean flagBit, Long revocationListSerialNumber, List<Measurement> measurements,
			Integer extensionUInt16Value, String imu, Long serialNumber, String fwVersion, String hwVersion,
			String sku, String magneticHallTouchV2) {
		this.id = id;
		this.protocolVersion = protocolVersion;
		this.sequenceIndex = sequenceIndex;
		this.lockMode = lockMode;
		this.now = now;
		this.flagBit = flagBit;
		this.revocationListSerialNumber = revocationListSerialNumber;
		this.measurements = measurements;
		this.extensionUInt16Value = extensionUInt16Value;
		this.imu = imu;
		this.serialNumber = serialNumber;
		this.fwVersion = fwVersion;
		this.hwVersion = hwVersion;
		this.sku = sku;
		this.magneticHallTouchV2 = magneticHallTouchV2;
	}

	public byte[] getId() {
		return id;
	}

	public int getProtocolVersion() {
		return protocolVersion;
	}

	public int getLockMode() {
		return lockMode;
	}

	public TkDateTime getNow() {
		return now;
	}

	/**
	 * It may be null, since it is a Long, and 0 means none. Callers need to check for both.
	 */
	public Long getRevocationListSerialNumber() {
		return revocationListSerialNumber;
	}
}
