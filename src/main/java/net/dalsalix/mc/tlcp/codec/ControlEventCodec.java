/*
 * Maps a control event to one wire byte and back: encode writes the type's ordinal plus one, and
 * decode checks the byte against the enum's size before it indexes the values.
 */
package net.dalsalix.mc.tlcp.codec;

import java.io.IOException;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.ControlEvent;

/**
 * Codec for {@link ControlEvent}: the event type as a primitive, 1 + its position in
 * {@link ControlEvent.EventType}.
 */
public class ControlEventCodec extends AbstractTlcpCodec<ControlEvent>
{
	@Override
	protected void encode(ProtocolWriter writer, ControlEvent event, int version) throws ProtocolException, IOException
	{
		// The wire code follows declaration order, so reordering EventType changes what is sent.
		writer.writePrimitiveByte((byte) (event.getEventType().ordinal() + 1));
	}


	@Override
	protected ControlEvent decode(ProtocolReader reader, int version) throws ProtocolException, IOException
	{
		final int code = reader.readByte() & 0xFF;
		final ControlEvent.EventType[] types = ControlEvent.EventType.values();
		// Only 1 to 3 pass, and 0 is rejected; code 2 becomes types[1],
		// UserInteractionCompletedUnauthorized.
		if (code < 1 || code > types.length) {
			throw new ProtocolException(28, "Unknown control event " + code);
		}
		return new ControlEvent(types[code - 1]);
	}
}
