/*
 * Writes TLCP primitives to a wrapped stream: fixed-width integers and raw bytes, length-prefixed
 * blocks, lists with a primitive count, and a variable-length primitive encoding. The private bit
 * helpers measure a little-endian value for writePrimitive, which emits whole 0xFF bytes and a
 * lead byte whose high one-bits count the bytes that follow.
 */
package net.dalsalix.mc.tlcp.codec;

import com.tapkey.mobile.utils.Action2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import net.dalsalix.mc.tlcp.model.TkDateTime;
import net.dalsalix.util.BitConverter;

/**
 * Utility for encoding TLCP records.
 * 
 */
public class ProtocolWriter
{
	private final DataOutputStream output;
	
	
	/**
	 * Initializes a new instance of {@link ProtocolWriter}.
	 * @param output The stream to which the primitives should be written.
	 */
	public ProtocolWriter(OutputStream output) {
		this.output = new DataOutputStream(output);
	}

	
	/**
	 * Returns the 1-based position of the highest set bit, or 0 for a zero byte; for 0x05 it
	 * returns 3.
	 */
	private static int msbPosition(byte byteValue)
	{
		int b = 8;
		
		while (b > 0)
		{
			if ((byteValue & (1 << b - 1)) != 0) {
				break;
			}
			b--;
		}
		
		return b;
	}
	
	
	/**
	 * Bit length of the little-endian value, ignoring high zero bytes; {0x2C, 0x01} gives 8 + 1 =
	 * 9.
	 */
	private static int bitLength(byte[] b)
	{
		int significantLength = significantLength(b);
		
		if (significantLength == 0) {
			return 0;
		}
		
		return (significantLength - 1)*8 + msbPosition(b[significantLength - 1]);
	}
	
	
	private static int significantLength(byte[] b)
	{
		int n = b.length;
		while (n > 0 && b[n - 1] == 0) {
			n--;
		}
		return n;
	}

	
	public void writePrimitiveByte(byte value) throws IOException
	{
		writePrimitive(new byte[] {  value });
	}
	
	
	public void writeUInt16(int value) throws IOException
	{
		byte[] bytes = BitConverter.GetUInt16Bytes(value);
		writeRaw(bytes);
	}
	
	
	public void writeUInt32(long value) throws IOException
	{
		byte[] bytes = BitConverter.GetUInt32Bytes(value);
		writeRaw(bytes);
	}	

	
	/**
	 * A null list is written as count 0, the same as an empty list; the count is cast to a single
	 * byte.
	 */
	public <T> void writeList(List<T> list, Action2<T, ProtocolWriter, ? extends IOException> writer) throws IOException
	{
		if (list == null)
		{
			writePrimitiveByte((byte)0);
			return;
		}
		
		writePrimitiveByte((byte)list.size());
		
		for (T entry : list) {
			writer.invoke(entry, this);
		}
	}
	

	public void writeMinuteTime(TkDateTime dateTime) throws IOException
	{
		writeUInt32(MinuteTimeConverter.toMinutes(dateTime));
	}
	
	
	/**
	 * Null is written as an empty block, so a reader cannot tell it apart from an empty array.
	 */
	public void writeBlock16(byte[] value) throws IOException
	{
		if (value == null)
		{
			writeUInt16(0);
			return;
		}
		
		writeUInt16(value.length);
		writeBytes(value);
	}
	
	
	public void writeByte(byte value) throws IOException
	{
		writeRaw(new byte[] { value });
	}
	

	public void writeUInt48(long value) throws IOException
	{
		byte[] bytes = BitConverter.GetUInt48Bytes(value);
		writeRaw(bytes);
	}		


	public void writeDateTime(TkDateTime dateTime) throws IOException
	{
		writeUInt48(dateTime.getMillisSince2000());
	}

	
	public void writeBytes(byte[] bytes) throws IOException
	{
		output.write(bytes);
	}

	
	public void writePrimitive(byte[] value) throws IOException
	{
		int remaining = bitLength(value);
		
		if (remaining == 0)
		{
			output.write((byte)0);
			return;
		}
		
		// n is the total number of encoded bytes at seven value bits each. For {0x2C, 0x01}, 9
		// bits give n = 2, and the output is lead 0x81 followed by 0x2C.
		int n = (remaining + 6)/7;
		
		// Each full group of eight extra bytes is announced by a whole 0xFF byte; the remainder
		// becomes high one-bits in the lead byte, which is how readPrimitive counts them.
		int leadingFfCount = (n - 1)/8;
		
		for (int i = 0; i < leadingFfCount; ++i) {
			output.write((byte)255);
		}

		int leadingFfRemainder = (n - 1)%8 + 1;
		
		leadingFfRemainder--;
		
		int mask = (1 << (leadingFfRemainder)) - 1;
		mask <<= 8 - (leadingFfRemainder);
		
		// offset is the number of bytes after the lead; the lead also takes value[offset] when it
		// exists, and the lower bytes follow from most to least significant.
		final int offset = n - leadingFfCount - 1;
		
		final byte lead;
		if (value.length > offset) {
			lead = (byte)(mask | (int)value[offset]);
		} else {
			lead = (byte)mask;
		}
		
		output.write(lead);
		
		for (int i = 0; i < offset; ++i) {
			output.write(value[offset - i - 1]);
		}
	}
	
	
	public void writeRaw(byte[] bytes) throws IOException {
		output.write(bytes);
	}
	
	
	/**
	 * A null array becomes a zero primitive, the single byte 0, which reads back as an empty
	 * block; arrays longer than 255 bytes are refused.
	 */
	public void writeByteBlock(byte[] data) throws IOException
	{
		if (data == null)
		{
			writePrimitiveByte((byte)0);
			return;
		}
		
		if (data.length > 255) {
			throw new IOException();
		}
		
		writeByte((byte)data.length);
		writeBytes(data);
	}
}
