package net.dalsalix.mc.tlcp.codec;

import java.io.IOException;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.Command;
import net.dalsalix.mc.tlcp.model.GetAsyncResponseCommand;
import net.dalsalix.mc.tlcp.model.GetCustomCommandsDescriptorCommand;
import net.dalsalix.mc.tlcp.model.GetGroupInfosCommand;
import net.dalsalix.mc.tlcp.model.GetPushRecordsCommand;
import net.dalsalix.mc.tlcp.model.RebindCommand;
import net.dalsalix.mc.tlcp.model.TriggerLockCommand;

/**
 * Codec for the envelope of a {@link Command}, the payload of a Command record.
 * <p>
 * Layout: the command code as a primitive (the code of the response type that ResponseCodec
 * reads for it); a flags byte ({@link #FLAG_REQUEST_ID}, {@link #FLAG_ASYNC_RESPONSE}); the
 * request id as a Block16 if flagged; then the command's own fields: for GetAsyncResponse the
 * correlator as a Block16 and the timeout in ms as a UInt16; the other commands have none.
 */
public class CommandEnvelopeCodec extends AbstractTlcpCodec<Command>
{
	/**
	 * These are the wire values. codeOf and decode must map each command class to the same code.
	 */
	public static final int CODE_REBIND = 2;
	public static final int CODE_GET_PUSH_RECORDS = 4;
	public static final int CODE_GET_CUSTOM_COMMANDS = 6;
	public static final int CODE_TRIGGER_LOCK = 7;
	public static final int CODE_GET_GROUP_INFOS = 8;
	public static final int CODE_GET_ASYNC_RESPONSE = 9;

	/**
	 * Bits of the flags byte. Every other bit is written as 0.
	 */
	private static final int FLAG_REQUEST_ID = 0x01;
	private static final int FLAG_ASYNC_RESPONSE = 0x02;

	/**
	 * The lock's protocol version; every version this SDK speaks has the same envelope.
	 */
	private final int protocolVersion;


	public CommandEnvelopeCodec(int protocolVersion)
	{
		this.protocolVersion = protocolVersion;
	}


	/**
	 * The first matching instanceof wins. An unknown subclass fails here, before encode has
	 * written anything.
	 */
	private static int codeOf(Command command) throws ProtocolException
	{
		if (command instanceof TriggerLockCommand) {
			return CODE_TRIGGER_LOCK;
		} else if (command instanceof RebindCommand) {
			return CODE_REBIND;
		} else if (command instanceof GetPushRecordsCommand) {
			return CODE_GET_PUSH_RECORDS;
		} else if (command instanceof GetCustomCommandsDescriptorCommand) {
			return CODE_GET_CUSTOM_COMMANDS;
		} else if (command instanceof GetGroupInfosCommand) {
			return CODE_GET_GROUP_INFOS;
		} else if (command instanceof GetAsyncResponseCommand) {
			return CODE_GET_ASYNC_RESPONSE;
		}
		throw new ProtocolException(0, "Unknown command " + command.getClass().getSimpleName());
	}


	@Override
	protected void encode(ProtocolWriter writer, Command command, int version) throws ProtocolException, IOException
	{
		// The code goes first because decode picks the command by it before reading anything else.
		writer.writePrimitiveByte((byte) codeOf(command));

		int flags = 0;
		// The bit must agree with the presence of the request id, since decode reads the Block16
		// only when the bit is set.
		flags |= command.getRequestId() != null ? FLAG_REQUEST_ID : 0;
		flags |= command.isAllowAsyncResponse() ? FLAG_ASYNC_RESPONSE : 0;
		writer.writeByte((byte) flags);

		if (command.getRequestId() != null) {
			writer.writeBlock16(command.getRequestId());
		}

		// Only GetAsyncResponse has fields after the header. They follow the request id,
		// correlator first and then timeout, the order decode reads them in.
		if (command instanceof GetAsyncResponseCommand) {
			GetAsyncResponseCommand asyncCommand = (GetAsyncResponseCommand) command;
			writer.writeBlock16(asyncCommand.getCorrelator());
			// A UInt16 holds 0 to 65535, so the timeout must lie in that range of milliseconds.
			writer.writeUInt16(asyncCommand.getTimeoutMs());
		}
	}


	@Override
	protected Command decode(ProtocolReader reader, int version) throws ProtocolException, IOException
	{
		final int code = reader.readByte() & 0xFF;
		// Only FLAG_REQUEST_ID is tested. After decoding, allowAsyncResponse comes from each
		// command's constructor, not from the async bit.
		final int flags = reader.readByteValue();
		// The request id is read before the switch because it comes before the command's own
		// fields for every code.
		final byte[] requestId = (flags & FLAG_REQUEST_ID) != 0 ? reader.readBlock16() : null;

		switch (code) {
			case CODE_TRIGGER_LOCK:
				return new TriggerLockCommand(requestId);
			case CODE_REBIND:
				return new RebindCommand(requestId);
			case CODE_GET_PUSH_RECORDS:
				return new GetPushRecordsCommand(requestId);
			case CODE_GET_CUSTOM_COMMANDS:
				return new GetCustomCommandsDescriptorCommand(requestId);
			case CODE_GET_GROUP_INFOS:
				return new GetGroupInfosCommand(requestId);
			case CODE_GET_ASYNC_RESPONSE:
				// Java evaluates arguments left to right, so the correlator is read before the
				// timeout, matching encode.
				return new GetAsyncResponseCommand(requestId, reader.readBlock16(), reader.readUInt16());
			default:
				throw new ProtocolException(28, "Unknown command code " + code);
		}
	}
}
