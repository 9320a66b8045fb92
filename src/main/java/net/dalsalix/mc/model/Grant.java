package net.dalsalix.mc.model;

import java.util.Date;

/**
 * A grant that gives a user access to a lock (Gson model, as the SDK server sends it; stored per
 * user id).
 */
public class Grant {
	/**
	 * Set only by Gson when it reads the JSON; there is no constructor or setter.
	 */
	private String id;
	private Date validFrom;

	/** From when the grant gives access; null when it always did. */
	public Date getValidFrom() {
		return validFrom;
	}
}
