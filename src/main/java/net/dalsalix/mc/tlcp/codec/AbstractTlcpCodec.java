package net.dalsalix.mc.tlcp.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.dalsalix.mc.tlcp.ProtocolException;

/**
 * Base of the TLCP codecs. A codec either overrides {@link #read}/{@link #write} to work on the
 * stream itself, or {@link #decode}/{@link #encode} to work on the protocol primitives.
 *
 * @param <T> The type of object which is read and written.
 */
public abstract class AbstractTlcpCodec<T>
{
	/**
	 * The format version handed to decode and encode; no codec reads it.
	 */
	private static final int FORMAT_VERSION = 0;


	/**
	 * Wraps the stream and decodes one entity, giving decode the fixed FORMAT_VERSION. An
	 * IOException comes back wrapped in a ProtocolException, so callers only have to handle that
	 * one type.
	 */
	public T read(InputStream input) throws ProtocolException
	{
		try {
			return decode(new ProtocolReader(input), FORMAT_VERSION);
		} catch (IOException e) {
			throw new ProtocolException(28, e);
		}
	}


	/**
	 * The same as read, in the writing direction: an IOException comes back wrapped in a
	 * ProtocolException.
	 */
	public void write(OutputStream output, T entity) throws ProtocolException
	{
		try {
			encode(new ProtocolWriter(output), entity, FORMAT_VERSION);
		} catch (IOException e) {
			throw new ProtocolException(28, e);
		}
	}


	/**
	 * This default serves codecs that only write. read does not catch the
	 * UnsupportedOperationException, so it reaches the caller as it is.
	 */
	protected T decode(ProtocolReader reader, int version) throws ProtocolException, IOException
	{
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot read.");
	}


	protected void encode(ProtocolWriter writer, T entity, int protocolVersion) throws ProtocolException, IOException
	{
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot write.");
	}
}
