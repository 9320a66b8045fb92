package net.dalsalix.mc.tlcp.codec;

import java.io.IOException;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.AuthRef;

/**
 * Codec for {@link AuthRef}: the protocol version as a primitive, then the key reference as a
 * Block16.
 */
public class AuthRefCodec extends AbstractTlcpCodec<AuthRef>
{
	@Override
	protected void encode(ProtocolWriter writer, AuthRef authRef, int version) throws ProtocolException, IOException
	{
		// The version must lie between 0 and 255, because the cast keeps only the low 8 bits.
		writer.writePrimitiveByte((byte) authRef.getProtocolVersion());
		writer.writeBlock16(authRef.getKeyRef());
	}


	@Override
	protected AuthRef decode(ProtocolReader reader, int version) throws ProtocolException, IOException
	{
		// The mask reads the byte as unsigned, so 0xFF decodes as 255 rather than -1.
		final int protocolVersion = reader.readByte() & 0xFF;
		return new AuthRef(reader.readBlock16(), protocolVersion);
	}
}
