package net.dalsalix.mc.tlcp.codec;

import net.dalsalix.mc.tlcp.model.TkDateTime;

/**
 * Converts minute times.
 * 
 */
public class MinuteTimeConverter
{
	/**
	 * @param value The {@link TkDateTime} which shall be converted.
	 * @return The minute representation of the time.
	 */
	public static long toMinutes(TkDateTime value) {
		// Rounds to the nearest minute: 89,999 ms gives 1 and 90,000 ms gives 2.
		return (value.getMillisSince2000() + 30 * 1000) / (60 * 1000);
	}
	
	
	/**
	 * Converts the given minute time to an {@link TkDateTime}.
	 */
	public static TkDateTime fromMinutes(long value) {
		// Maps a minute to its start, so toMinutes(fromMinutes(m)) equals m; for example 1 becomes
		// 60,000 ms.
		return new TkDateTime(value * 60 * 1000);
	}
}
