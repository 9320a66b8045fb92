package net.dalsalix.mc.tlcp.codec;

import java.io.IOException;
import java.io.InputStream;

import net.dalsalix.mc.tlcp.ProtocolException;

/**
 * The codec tries to read a certain type of object
 * using multiple (alternative) codecs.
 * 
 * @param <T> The type of object which is read.
 */
public class AlternativesCodec<T> extends AbstractTlcpCodec<T>
{
	private final AbstractTlcpCodec<? extends T>[] codecs;
	
	
	/**
	 * Initializes a new instance of {@link AlternativesCodec}
	 * @param alternatives The different alternatives which should be tried.
	 */
	@SuppressWarnings("unchecked")
	public AlternativesCodec(AbstractTlcpCodec<? extends T>... alternatives) {
		this.codecs = alternatives;
	}

	
	@Override
	public T read(InputStream input) throws ProtocolException
	{
		// A codec that reads more than this before returning null makes the mark invalid, so the
		// next reset can fail.
		final int maxBytesReadFromInput = 10000; 
		// Requires a stream that supports mark; each alternative starts from this same position.
		input.mark(maxBytesReadFromInput);
		
		for (AbstractTlcpCodec<? extends T> c : codecs)
		{
			try {
				input.reset();
			} catch (IOException e) {
				throw new ProtocolException(0);
			}
			
			// A codec signals no match by returning null; an exception stops the loop, so no later
			// alternative is tried.
			final T result = c.read(input);
			if (result != null) {
				return result;
			}
		}
		
		return null;
	}
}
