package net.dalsalix.mc.tlcp.model.card;

/**
 * Points at data on a card: an application (aid), a file in it, and an offset and length in that
 * file. A null field is absent.
 */
public class DataRef {
	private final byte[] aid;
	private final Integer fileId;
	/**
	 * Unlike aid and fileId, these are not final, so they can be set after construction. The
	 * setters take an int, so they cannot set a value back to null.
	 */
	private Integer offset;
	private Integer length;

	public DataRef(byte[] aid, Integer fileId, Integer offset, Integer length) {
		this.aid = aid;
		this.fileId = fileId;
		this.offset = offset;
		this.length = length;
	}

	public byte[] getAid() {
		return aid;
	}

	public Integer getFileId() {
		return fileId;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
