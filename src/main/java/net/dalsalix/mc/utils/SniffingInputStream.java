package net.dalsalix.mc.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads from a source and, while enabled, copies every byte read into a sniff target. It reads
 * no further than its caller asks.
 */
public class SniffingInputStream extends FilterInputStream {
	private final OutputStream sniffTarget;
	private final boolean enabled;

	public SniffingInputStream(InputStream source, OutputStream sniffTarget, boolean enabled) {
		super(source);
		this.sniffTarget = sniffTarget;
		this.enabled = enabled;
	}

	/**
	 * FilterInputStream's read(byte[]) calls the three-argument read, so it is copied too. Bytes
	 * passed over by skip are not copied.
	 */
	@Override
	public int read() throws IOException {
		final int b = in.read();
		// -1 marks the end of the stream and is not copied.
		if (b >= 0 && enabled) {
			sniffTarget.write(b);
		}
		return b;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		final int n = in.read(buffer, offset, length);
		// n is -1 at the end and 0 when length is 0; only bytes actually read are copied.
		if (n > 0 && enabled) {
			sniffTarget.write(buffer, offset, n);
		}
		return n;
	}
}
