package net.dalsalix.mc.tlcp.model;

import java.util.Date;

/**
 * A point in time as the lock protocol counts it: milliseconds since 2000-01-01 00:00.
 */
public class TkDateTime {
	/** 2000-01-01 00:00 UTC in Java's milliseconds since 1970. */
	private static final long MILLIS_1970_TO_2000 = 946684800000L;

	private final long millisSince2000;

	public TkDateTime(long millisSince2000) {
		this.millisSince2000 = millisSince2000;
	}

	public long getMillisSince2000() {
		return millisSince2000;
	}

	public Date toDate() {
		// For example, 0 gives the Date 946684800000, and 86400000 (one day later) gives
		// 946771200000.
		return new Date(MILLIS_1970_TO_2000 + millisSince2000);
	}
}
