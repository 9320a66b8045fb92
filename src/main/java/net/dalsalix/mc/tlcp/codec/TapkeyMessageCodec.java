/*
 * Encodes and decodes a TapkeyMessage as a list of records whose count is a one-byte primitive.
 * Each record is a type byte, an optional flags byte with a related record number, and a payload
 * with a UInt16 length. The static readRecord and writeRecord handle one record each and are
 * wrapped in anonymous callbacks passed to ProtocolReader.readList and ProtocolWriter.writeList.
 */
package net.dalsalix.mc.tlcp.codec;

import com.tapkey.mobile.utils.Action2;
import com.tapkey.mobile.utils.Func1;

import java.io.IOException;
import java.util.List;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.RecordType;
import net.dalsalix.mc.tlcp.model.TapkeyMessage;
import net.dalsalix.mc.tlcp.model.TapkeyRecord;

/**
 * Codec for {@link TapkeyMessage} objects.
 * 
 */
public class TapkeyMessageCodec extends AbstractTlcpCodec<TapkeyMessage>
{
	private static final int CODEC_VERSION = 1;

	
	/**
	 * Reads a record from the input stream.
	 */
	public static TapkeyRecord readRecord(ProtocolReader reader) throws IOException
	{
		final int type = reader.readByteValue();
		
		final RecordType[] recordTypes = RecordType.values();
		// The low seven bits index RecordType by ordinal, so the enum's declaration order is part
		// of the wire format; an index past the last constant throws.
		final int recordTypeIndex = type&0b01111111;
		if (recordTypeIndex >= recordTypes.length) {
			throw new IOException("Unknown record type " + recordTypeIndex + ".");
		}
		final RecordType recordType = recordTypes[recordTypeIndex];
		// The high bit of the type byte announces a flags byte, and bit 0 of that byte announces a
		// one-byte related record number.
		final int flags = (type&0b10000000) != 0 ? reader.readByteValue() : 0;
		
		final Integer relatesToRecordNo;
		if ((flags & (1 << 0)) != 0) {
			relatesToRecordNo = reader.readByteValue();
		} else {
			relatesToRecordNo = null;
		}
		
		final byte[] payload = reader.readBlock16();
		
		final TapkeyRecord record = new TapkeyRecord(recordType, relatesToRecordNo, payload);
		return record;
	}
	
	
	/**
	 * Writes a {@link TapkeyRecord} to the given stream.
	 */
	public static void writeRecord(ProtocolWriter writer, TapkeyRecord record) throws IOException
	{
		// A record without a type is written as its bare payload, with no type byte and no length
		// prefix.
		if (record.getRecordType() != null)
		{
			final boolean hasRelation = record.getRelatesToRecordNo() != null;
			
			final int type = record.getRecordType().ordinal();
			writer.writeByte((byte)(hasRelation ? (type|0b10000000) : type));
			
			if (hasRelation) {
				writer.writeByte((byte)(hasRelation ? 0b00000001 : 0b00000000));
				// The related number is cut to one byte and written only when a relation exists,
				// matching readRecord, which reads it only when flag bit 0 is set.
				writer.writeByte((byte)record.getRelatesToRecordNo().intValue());
			}
			
			writer.writeBlock16(record.getPayload());
		}
		else
		{
			writer.writeBytes(record.getPayload());
		}
	}


	@Override
	protected void encode(ProtocolWriter writer,
			TapkeyMessage entity, int protocolVersion) throws ProtocolException,
			IOException
	{
		final Action2<TapkeyRecord, ProtocolWriter, IOException> recordWriter =
				new Action2<TapkeyRecord, ProtocolWriter, IOException>() {
			@Override
			public void invoke(TapkeyRecord arg1, ProtocolWriter arg2)
					throws IOException {
				writeRecord(arg2, arg1);
			}
		};
		
		writer.writeList(entity.getRecords(), recordWriter);
	}

	
	@Override
	protected TapkeyMessage decode(ProtocolReader reader, int messageFormatVersion)
			throws ProtocolException
	{
		final Func1<ProtocolReader, TapkeyRecord, IOException> recordReader =
				new Func1<ProtocolReader, TapkeyRecord, IOException>() {
					@Override
					public TapkeyRecord invoke(ProtocolReader arg1)
							throws IOException {
						return readRecord(arg1);
					}			
		};
		
		try {
			final List<TapkeyRecord> records = reader.readList(TapkeyRecord.class, recordReader);
			return new TapkeyMessage(records);
		} catch (IOException e) {
			// Any failure while reading records, an unknown record type included, becomes
			// ProtocolException code 28.
			throw new ProtocolException(28, e);
		}
	}
}
