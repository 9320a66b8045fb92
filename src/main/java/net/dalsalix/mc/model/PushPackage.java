package net.dalsalix.mc.model;

import java.util.ArrayList;

/**
 * A package of records to push to a lock (Gson model). The store keeps them per lock as a {@link List}.
 */
public class PushPackage {
	/** A TLCP record, serialized, that the lock takes as it is. */
	private byte[] record;

	/**
	 * Returns the array Gson filled, not a copy, so it must not be changed.
	 */
	public byte[] getRecord() {
		return record;
	}

	/** A concrete list type, so Gson knows the element type when reading it back. */
	public static class List extends ArrayList<PushPackage> {
	}
}
