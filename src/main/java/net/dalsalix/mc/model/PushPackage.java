package net.dalsalix.mc.model;

import java.util.ArrayList;

/**
 * A package of records to push to a lock (Gson model). The store keeps them per lock as a {@link List}.
 * Its fields come with the code that reads them ([sdk-commands]).
 */
public class PushPackage {

	/** A concrete list type, so Gson knows the element type when reading it back. */
	public static class List extends ArrayList<PushPackage> {
	}
}
