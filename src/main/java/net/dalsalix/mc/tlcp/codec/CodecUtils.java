package net.dalsalix.mc.tlcp.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.TapkeyRecord;
import net.dalsalix.nfc.Utils;

/**
 * Serializes and deserializes entities through their codecs, and converts bytes to and from hex.
 */
public final class CodecUtils
{
	private CodecUtils() {
	}


	/**
	 * Decodes one entity from the start of data. Nothing checks for bytes left over after the
	 * codec is done.
	 */
	public static <T> T deserialize(byte[] data, AbstractTlcpCodec<T> codec) throws ProtocolException
	{
		return codec.read(new ByteArrayInputStream(data));
	}


	/**
	 * Fills a fresh buffer, so the result holds only this entity.
	 */
	public static <T> byte[] Serialize(AbstractTlcpCodec<T> codec, T entity) throws ProtocolException
	{
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		codec.write(output, entity);
		return output.toByteArray();
	}


	/**
	 * Writes one record as {@link TapkeyMessageCodec#writeRecord} lays it out.
	 */
	public static byte[] SerializeRecord(TapkeyRecord record) throws ProtocolException
	{
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			// writeRecord is called directly rather than through a codec, so its IOException is
			// wrapped here the same way read and write wrap theirs.
			TapkeyMessageCodec.writeRecord(new ProtocolWriter(output), record);
		} catch (IOException e) {
			throw new ProtocolException(28, e);
		}
		return output.toByteArray();
	}


	/**
	 * Upper-case hex, two digits a byte; null gives "null".
	 */
	public static String toHex(byte[] bytes)
	{
		return bytes == null ? "null" : Utils.bytesToHexString(bytes);
	}


	/**
	 * Parses hex digits of either case, two a byte.
	 *
	 * @throws IllegalArgumentException on an odd length or a character that is no hex digit.
	 */
	public static byte[] parseFromHex(String hex)
	{
		// This check runs first so that the loop never reads past the end. "abc" fails here, not
		// with an index error, and "" gives an empty array.
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("Odd number of hex digits.");
		}

		final byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; ++i) {
			// Character.digit returns -1 for any character that is not a hex digit, and the check
			// below catches that.
			final int high = Character.digit(hex.charAt(2 * i), 16);
			final int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IllegalArgumentException("Not a hex digit in " + hex);
			}
			// For example, 'A' and 'f' give 10 and 15, and (10 << 4) | 15 = 0xAF, stored as the
			// byte -81.
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}
}
