package net.dalsalix.mc.tlcp.model;

import java.util.List;

/**
 * A TLCP message: a list of records.
 */
public class TapkeyMessage extends Entity {
	private final List<TapkeyRecord> records;

	/**
	 * The list is kept as given, so later changes to it show in the message.
	 */
	public TapkeyMessage(List<TapkeyRecord> records) {
		this.records = records;
	}

	public List<TapkeyRecord> getRecords() {
		return records;
	}
}
