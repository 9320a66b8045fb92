/*
 * Decodes a public state: a flags byte, then an id block, a protocol version, the current time, a
 * revocation list serial number, optional measurements, an optional sequence index and a tail that
 * depends on the version. The protocol version read from the record, not the messageFormatVersion
 * argument, decides which fields follow, so some flag bits are only interpreted after that version
 * is known. Below 32, the tail is an optional US-ASCII text block. From 32 on, it is a UInt16 lock
 * mode and an optional extension byte whose bits select further fields in a fixed order.
 */
package net.dalsalix.mc.tlcp.codec;

import com.tapkey.mobile.utils.Func1;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.Measurement;
import net.dalsalix.mc.tlcp.model.PublicState;
import net.dalsalix.mc.tlcp.model.TkDateTime;

/**
 * Codec for reading {@link PublicState} objects.
 * 
 */
public class PublicStateCodec extends AbstractTlcpCodec<PublicState>
{
	/**
	 * Bits of the first byte. FLAG_HAS_TEXT_LEGACY is checked only below version 32;
	 * FLAG_HAS_EXTENSION and FLAG_HAS_FLAG_BIT only from 32 on; bit 0x10 is never tested.
	 */
	private final static int FLAG_HAS_SEQUENCE					= 0x01;
	private final static int FLAG_HAS_MEASUREMENTS 				= 0x02;
	private final static int FLAG_ADMIN_MODE		 			= 0x04;	
	private final static int FLAG_HAS_TEXT_LEGACY				= 0x08;
	private final static int FLAG_HAS_EXTENSION 				= 0x20;
	private final static int FLAG_HAS_FLAG_BIT 					= 0x40;
	
	/**
	 * Bits of the extension byte, each adding one field in ascending bit order: 1 a UInt16, 2 a
	 * UInt32 serial number, and 4 through 64 strings with byte length prefixes.
	 */
	private final static int EXT_FLAG_1							= 0x01; 
	private final static int EXT_FLAG_2							= 0x02;
	private final static int EXT_FLAG_4							= 0x04;
	private final static int EXT_FLAG_8							= 0x08;
	private final static int EXT_FLAG_16						= 0x10;
	private final static int EXT_FLAG_32						= 0x20;
	private final static int EXT_FLAG_64						= 0x40;
	
	
	/**
	 * A negative scale marks a signed reading. Battery voltage raw 350 becomes 3.5, temperature
	 * raw 0xFFEC is taken as -20 and becomes -2.0, and null or other types keep the raw value.
	 */
	private static double scaleFor(Measurement.MeasurementType type) {
		if (type == null) {
			return 1.;
		} else if (type.getIntValue() == Measurement.MeasurementType.BatteryVoltage.getIntValue()) {
			return .01;
		} else if (type.getIntValue() == Measurement.MeasurementType.Temperature.getIntValue()) {
			return -0.1;
		} else {
			return 1.;
		}
	}
	
	
	@Override
	public PublicState read(InputStream input) throws ProtocolException
	{
		return super.read(input);
	}

	
	@Override
	protected PublicState decode(ProtocolReader reader, int messageFormatVersion)
			throws ProtocolException, IOException {
		final int flagsRaw = reader.readByteValue();
		
		final boolean hasSequence = (flagsRaw & FLAG_HAS_SEQUENCE) != 0;
		final boolean hasMeasurements = (flagsRaw & FLAG_HAS_MEASUREMENTS) != 0;		
		// Flag value for protocol versions below 32, replaced by a UInt16 from version 32 on.
		int lockMode = (flagsRaw & FLAG_ADMIN_MODE) != 0 ? 1 : 0;		
		
		final byte[] lockId = reader.readBlock16();
		// This version from the record, not messageFormatVersion, controls every version-dependent
		// branch below.
		final int protocolVersion = reader.readUInt16();
		final TkDateTime now = reader.readDateTime();
		
		final Boolean flagBit;
		// The flag bit is only meaningful from protocol version 32 on; earlier versions give null.
		if (protocolVersion >= 32) {
			flagBit = (flagsRaw & FLAG_HAS_FLAG_BIT) != 0;
		} else {
			flagBit = null;
		}
		
		// The UInt32 is always present, and 0 means no revocation list serial number.
		Long revocationListSerialNumber = reader.readUInt32();
		
		if (revocationListSerialNumber == 0) {
			revocationListSerialNumber = null;
		}
		
		// Stays null, not an empty list, when the measurements flag is clear.
		List<Measurement> measurements = null;
		
		if (hasMeasurements)
		{
			measurements = reader.readList(Measurement.class,
					new Func1<ProtocolReader, Measurement, IOException>() {
						@Override
						public Measurement invoke(ProtocolReader arg1) throws IOException {
							final Measurement.MeasurementType measurementType =
									Measurement.MeasurementType.fromIntValue(arg1.readByteValue());
							
							final int rawValue = arg1.readUInt16();

							double scale = scaleFor(measurementType);
							final double value;
							if (scale >= 0) {
								value = rawValue;
							} else {
								// For a negative scale, the UInt16 is reinterpreted as a signed
								// 16-bit value, and the scale is made positive before multiplying.
								value = (short)rawValue;
								scale = -scale;
							}
							
							final Measurement measurement = new Measurement(measurementType, value*scale);
							return measurement;
						}
			});
		}
		
		int sequenceIndex = 0;
		
		if (hasSequence)
		{
			// Protocol versions before 9 have no index byte, so the index is fixed at 1.
			if (protocolVersion < 9)	
			{
				sequenceIndex = 1;
			} 
			else 
			{
				// readByteValue returns the byte as signed, so an index above 127 comes out
				// negative.
				sequenceIndex = reader.readByteValue();
			}
		}
		
		// Each of these stays null unless its bit is set; below version 32, only fwVersion can be
		// filled, from the legacy text block.
		Integer extensionUInt16Value = null;
		String fwVersion = null;
		Long serialNumber = null;
		String hwVersion = null;
		String sku = null;
		String magneticHallTouchV2 = null;
		String imu = null;
		
		if (protocolVersion < 32)
		{
			if ((flagsRaw & FLAG_HAS_TEXT_LEGACY) != 0)
			{
				byte[] data = reader.readBlock16();
				fwVersion = new String(data, "US-ASCII");
			}
		}
		else
		{
			lockMode = reader.readUInt16();				
			
			if ((flagsRaw & FLAG_HAS_EXTENSION) != 0)
			{
				// Fields are read in the order the bits are tested below, so an added field must
				// come after imu to keep the earlier ones in place.
				final int extensionFlags = reader.readByteValue();
				
				if ((extensionFlags & EXT_FLAG_1) != 0)
					extensionUInt16Value = reader.readUInt16();
				
				if ((extensionFlags & EXT_FLAG_2) != 0)
					serialNumber = reader.readUInt32();	
							
				if ((extensionFlags & EXT_FLAG_4) != 0)
					fwVersion = new String(reader.readByteBlock(), "US-ASCII");
				
				if ((extensionFlags & EXT_FLAG_8) != 0)
					hwVersion = new String(reader.readByteBlock(), "US-ASCII");
				
				if ((extensionFlags & EXT_FLAG_16) != 0)
					sku = new String(reader.readByteBlock(), "US-ASCII");
				
				if ((extensionFlags & EXT_FLAG_32) != 0)
					magneticHallTouchV2 = new String(reader.readByteBlock(), "US-ASCII");
				
				if ((extensionFlags & EXT_FLAG_64) != 0)
					imu = new String(reader.readByteBlock(), "US-ASCII");
			}			
		}
		
		// The constructor's argument order differs from the reading order; imu, for example, is
		// passed before the serial number and version strings.
		final PublicState publicState = new PublicState(
										lockId,
										protocolVersion,
										sequenceIndex,
										lockMode,
										now,
										flagBit,
										revocationListSerialNumber,
										measurements,										
										extensionUInt16Value,
										imu,
										serialNumber,
										fwVersion,
										hwVersion,
										sku,
										magneticHallTouchV2);
		
		return publicState;
	}
}
