/*
 * Gathers whatever a stream still holds into one byte array.
 */
package net.dalsalix.mc.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public final class StreamUtils {
	private StreamUtils() {
	}

	/**
	 * Reads everything left in the stream.
	 */
	public static byte[] readToEnd(InputStream input) throws IOException {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final byte[] buffer = new byte[4096];
		int n;
		// Only the n bytes just read are copied, so a last read of 100 bytes adds 100, not 4096. A
		// read of -1 marks the end of the stream.
		while ((n = input.read(buffer)) >= 0) {
			output.write(buffer, 0, n);
		}
		return output.toByteArray();
	}
}
