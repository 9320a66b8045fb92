package net.dalsalix.mc.tlcp.codec;

import java.io.IOException;

import net.dalsalix.mc.tlcp.model.Nonce;

/**
 *	Reads a {@link Nonce} entity from the input stream.
 */
public class NonceCodec extends AbstractTlcpCodec<Nonce> {
	@Override
	protected Nonce decode(ProtocolReader reader, int protocolVersion) throws IOException {
		// Reads a nonce, a length-prefixed block with a UInt16 length.
		return new Nonce(reader.readBlock16());
	}
}
