/*
 * Decodes a custom command descriptor from an options byte, a command-type byte, a UInt16 command
 * id and two strings with byte length prefixes, read in that order. Bit 0 of the options byte
 * becomes the descriptor's boolean argument.
 */
package net.dalsalix.mc.tlcp.codec;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.CustomCommandDescriptor;

/**
 * Codec for {@link CustomCommandDescriptor}
 *
 */
public class CustomCommandDescriptorCodec extends AbstractTlcpCodec<CustomCommandDescriptor>
{
	private static final int CODEC_VERSION = 1;
	
	/**
	 * Maps the wire command-type byte to its enum; any other byte, 0 included, makes decode throw
	 * code 28.
	 */
	private static final Map<Integer, CustomCommandDescriptor.CustomCommandType> commandTypes =
			new HashMap<Integer, CustomCommandDescriptor.CustomCommandType>();
	
	static
	{
		commandTypes.put(1, CustomCommandDescriptor.CustomCommandType.OwnerMode);
		commandTypes.put(2, CustomCommandDescriptor.CustomCommandType.Unauthenticated);
	}
	
	
	@Override
	protected CustomCommandDescriptor decode(ProtocolReader reader, int protocolVersion) throws ProtocolException, IOException
	{
		final int options = reader.readByteValue();
		final CustomCommandDescriptor.CustomCommandType commandType = commandTypes.get(reader.readByteValue());
		if (commandType == null) {
			throw new ProtocolException(28);
		}
		
		final int commandId = reader.readUInt16();

		// These strings use the platform default charset, while PublicStateCodec decodes its
		// strings as US-ASCII.
		final String userInterfaceText = new String(reader.readByteBlock());
		final String deviceTag = new String(reader.readByteBlock());
		
		final CustomCommandDescriptor customCommandDescriptor = new CustomCommandDescriptor(
				commandType, commandId, (options & 0x01) != 0, userInterfaceText, deviceTag);

		return customCommandDescriptor;
	}
		
}
