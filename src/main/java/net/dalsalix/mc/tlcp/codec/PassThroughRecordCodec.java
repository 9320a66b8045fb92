/*
 * Wraps the rest of the input stream, unparsed, into a PassThroughRecord tagged with the record
 * type given at construction.
 */
package net.dalsalix.mc.tlcp.codec;

import java.io.IOException;
import java.io.InputStream;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.PassThroughRecord;
import net.dalsalix.mc.tlcp.model.RecordType;
import net.dalsalix.mc.utils.StreamUtils;

/**
 * Codec for {@link PassThroughRecord} objects.
 * 
 */
public class PassThroughRecordCodec extends AbstractTlcpCodec<PassThroughRecord>
{
	private final RecordType recordType;
	
	
	/**
	 * Initializes a new instance of {@link PassThroughRecordCodec}.
	 */
	public PassThroughRecordCodec(RecordType recordType) {
		this.recordType = recordType;
	}
	
	
	@Override
	public PassThroughRecord read(InputStream input) throws ProtocolException
	{
		byte[] bytes;
		try {
			// This reads the stream to its end, so nothing after the record is left for another
			// codec; a read failure becomes code 0 carrying the original message.
			bytes = StreamUtils.readToEnd(input);
		} catch (IOException e) {
			throw new ProtocolException(0, e.getMessage());
		}
		
		return new PassThroughRecord(recordType, bytes);
	}
}
