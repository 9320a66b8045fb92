package net.dalsalix.mc.tlcp.codec;

import com.tapkey.mobile.utils.Func1;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.dalsalix.mc.tlcp.model.TkDateTime;
import net.dalsalix.util.BitConverter;

/**
 * Utility for decoding TLCP records.
 * 
 */
public class ProtocolReader {
	private final DataInputStream input;

	/**
	 * Initializes a new instance of {@link ProtocolReader}.
	 * 
	 * @param input
	 *            The stream from which the primitives should be read.
	 */
	public ProtocolReader(InputStream input) {
		this.input = new DataInputStream(input);
	}
	
	public byte readByte() throws IOException {
		return readPrimitive(1)[0];
	}

	/**
	 * Reads a list of elements from the stream.
	 * 
	 * @param reader
	 *            A func which reads an object from the stream.
	 */
	public <T> List<T> readList(Class<T> cls,
			Func1<ProtocolReader, T, ? extends IOException> reader)
			throws IOException {
		// The list count is a single byte taken as 0..255; the writer encodes it as a primitive,
		// which for counts under 128 is that same byte.
		final int length = readByte() & 0xFF;
		final List<T> result = new ArrayList<T>(length);

		for (int i = 0; i < length; ++i) {
			final T elem = reader.invoke(this);
			result.add(elem);
		}

		return result;
	}

	/**
	 * Reads exactly the specified number of bytes from the stream.
	 * 
	 * @param numBytes
	 *            The number of bytes which shall be read.
	 * @throws IOException
	 *             Read error.
	 */
	public byte[] readBytes(int numBytes) throws IOException {
		final byte[] bytes = new byte[numBytes];
		input.readFully(bytes);
		return bytes;
	}

	/**
	 * Reads a block which starts with a leading UInt16 basically telling the
	 * length of the block. The block itself follows after that.
	 */
	public byte[] readBlock16() throws IOException {
		int numBytes = readUInt16();
		return readBytes(numBytes);
	}

	/**
	 * Reads a variable-length primitive into a buffer of the given capacity.
	 */
	public byte[] readPrimitive(int capacity) throws IOException {
		int numBytes = 0;
		int numFollowingBytes = 0;

		int leadingZeroes = 0;
		byte mask = 0;
		byte b = 0;

		do {
			b = input.readByte();

			// Each 0xFF byte adds eight more following bytes and continues the prefix.
			if (b != (byte) 255) {

				mask = 1;

				while (mask < 8) {
					// Counts the leading one bits of the lead byte; mask ends at the position of
					// the first zero bit.
					if ((b & (1 << 8 - mask)) == 0)
						break;

					mask++;
				}

				numFollowingBytes = leadingZeroes * 8 + mask - leadingZeroes - 1;
				numBytes = numFollowingBytes;

				// Strips the prefix bits, so only the value bits of the lead byte remain.
				b &= (byte) ((1 << 8 - mask) - 1);

				if (b != 0)
					numBytes++;

				if (numBytes > capacity)
					throw new IOException("Primitive doesn't fit in expected size (" + numBytes + "/" + capacity + ")."); 
				
				break;
			} else
				leadingZeroes++;
		} while (true);

		// Little-endian result; the value bits of the lead byte are the most significant byte.
		final byte[] buffer = new byte[capacity];

		if (b != 0) {
			buffer[numBytes - 1] = b;
		}

		for (int i = 0; i < numFollowingBytes; ++i) {
			// Following bytes arrive most significant first and are stored in little-endian order.
			buffer[numFollowingBytes - i - 1] = input.readByte();
		}

		return buffer;
	}

	/**
	 * Reads a date of kind MinuteTime (4 byte) from the stream.
	 * @exception IOException
	 */
	public TkDateTime readMinuteTime() throws IOException {
		return MinuteTimeConverter.fromMinutes(readUInt32());
	}

	/**
	 * Reads exactly the specified number of bytes from the stream.
	 * 
	 * @param numBytes
	 *            The number of bytes which shall be read.
	 * @throws IOException
	 *             Read error.
	 */
	public byte[] readFixedBytes(int numBytes) throws IOException {
		return readBytes(numBytes);
	}

	/**
	 * Reads a UInt48 value which represents the number of milliseconds elapsed
	 * since Jan 1, 2000 at 00:00.
	 * 
	 * @exception IOException
	 */
	public TkDateTime readDateTime() throws IOException {
		return new TkDateTime(readUInt48());
	}

	/**
	 * Reads a block which starts with a leading byte basically telling the
	 * length of the block. The block itself follows after that.
	 */
	public byte[] readByteBlock() throws IOException {
		int numBytes = readByteValue() & 0xFF;
		return readBytes(numBytes);
	}

	public int readByteValue() throws IOException {
		// The byte is sign-extended, so values of 0x80 and above come back negative unless the
		// caller masks them.
		return readFixedBytes(1)[0];
	}

	public int readUInt16() throws IOException {
		return BitConverter.ToUInt16(readFixedBytes(2));
	}

	public long readUInt32() throws IOException {
		return BitConverter.ToUInt32(readFixedBytes(4));
	}

	public long readUInt48() throws IOException {
		return BitConverter.ToUInt48(readFixedBytes(6));
	}

	public int available() throws IOException {
		return input.available();
	}
}
