package standin.lock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.dalsalix.mc.model.SymmetricKey;
import net.dalsalix.mc.tlcp.CertificateStore;
import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.tlcp.codec.CommandEnvelopeCodec;
import net.dalsalix.mc.tlcp.codec.ControlEventCodec;
import net.dalsalix.mc.tlcp.codec.CryptContainer;
import net.dalsalix.mc.tlcp.codec.CryptContainerCodec;
import net.dalsalix.mc.tlcp.codec.ProtocolReader;
import net.dalsalix.mc.tlcp.codec.ProtocolWriter;
import net.dalsalix.mc.tlcp.codec.TapkeyMessageCodec;
import net.dalsalix.mc.tlcp.model.Command;
import net.dalsalix.mc.tlcp.model.ControlEvent;
import net.dalsalix.mc.tlcp.model.GetPushRecordsCommand;
import net.dalsalix.mc.tlcp.model.RecordType;
import net.dalsalix.mc.tlcp.model.Response;
import net.dalsalix.mc.tlcp.model.TapkeyMessage;
import net.dalsalix.mc.tlcp.model.TapkeyRecord;
import net.dalsalix.mc.tlcp.model.TriggerLockCommand;

/**
 * STAND-IN for a lock's command side: the lock is a device and is not rebuilt here. Test code.
 * It holds its own symmetric key, and answers each message (a TapkeyMessage) with one Response
 * record in the layout ResponseCodec reads, for the last record that asks something of it:
 * <ul>
 * <li>a CryptContainer, read with its key through the project's codec: a key it doesn't know or
 * a bad signature gets the refusal (status Unauthorized); else the record inside is carried out,
 * and the answer goes back in a CryptContainer under the same key;</li>
 * <li>a Message (an AuthRef and a Command), or a Command: a trigger-lock command opens the lock
 * (it records that) when it came encrypted, or in admin mode, and is refused otherwise; a
 * get-push-records command (it counts them) hands over one of the completed push records that it
 * holds, and says that it has data, or says that it has none;</li>
 * <li>any other record (control events, the records pushed or passed through) is taken and
 * recorded, with status Ok.</li>
 * </ul>
 * A message it can't read, or any message while {@link #setAnsweringProtocolErrors} is on, gets
 * the status protocol error.
 */
public class StandInLockCommands extends StandInLockGatt {
	private static final int TYPE_EMPTY = 0;
	private static final int TYPE_NO_DATA = 1;
	private static final int TYPE_PUSH_RECORDS = 4;
	private static final int TYPE_TRIGGER_LOCK = 7;

	private final SymmetricKey key;
	private final CertificateStore keyStore;
	private boolean answeringProtocolErrors;
	private int openCount;
	private int pushRecordQueries;
	private final List<byte[]> takenRecords = new ArrayList<>();
	private final List<ControlEvent.EventType> controlEvents = new ArrayList<>();

	public StandInLockCommands(String address, byte[] lockId, SymmetricKey key) {
		super(address, lockId);
		this.key = key;
		this.keyStore = keyRef -> Arrays.equals(keyRef, key.getKeyRef()) ? key : null;
	}

	public void setAnsweringProtocolErrors(boolean answeringProtocolErrors) {
		this.answeringProtocolErrors = answeringProtocolErrors;
	}

	/** How often the lock opened. */
	public synchronized int getOpenCount() {
		return openCount;
	}

	/** The records it took as they came (serialized), oldest first. */
	public synchronized List<byte[]> getTakenRecords() {
		return new ArrayList<>(takenRecords);
	}

	/** How many get-push-records commands it answered. */
	public synchronized int getPushRecordQueries() {
		return pushRecordQueries;
	}

	public synchronized List<ControlEvent.EventType> getControlEvents() {
		return new ArrayList<>(controlEvents);
	}

	@Override
	protected synchronized byte[] answer(byte[] message) {
		try {
			return CodecUtils.Serialize(new TapkeyMessageCodec(), new TapkeyMessage(Collections.singletonList(answerTo(message))));
		} catch (ProtocolException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The one record that answers a message. */
	private TapkeyRecord answerTo(byte[] message) throws IOException {
		if (answeringProtocolErrors) {
			return response(TYPE_EMPTY, Response.STATUS_PROTOCOL_ERROR, null);
		}
		TapkeyRecord answer = response(TYPE_NO_DATA, Response.STATUS_OK, null);
		try {
			for (TapkeyRecord record : CodecUtils.deserialize(message, new TapkeyMessageCodec()).getRecords()) {
				TapkeyRecord recordAnswer = carryOut(record, false);
				if (recordAnswer != null) {
					answer = recordAnswer;
				}
			}
		} catch (ProtocolException e) {
			return response(TYPE_EMPTY, Response.STATUS_PROTOCOL_ERROR, null);
		}
		return answer;
	}

	/** The answer to a record that asks something, or null for one that is only taken. */
	private TapkeyRecord carryOut(TapkeyRecord record, boolean authenticated) throws ProtocolException, IOException {
		switch (record.getRecordType()) {
			case CryptContainer: {
				CryptContainer container;
				try {
					container = CodecUtils.deserialize(record.getPayload(), new CryptContainerCodec(keyStore, protocolVersion));
				} catch (ProtocolException e) {
					container = null;
				}
				if (container == null) {
					return response(TYPE_EMPTY, Response.STATUS_UNAUTHORIZED, null);
				}
				TapkeyRecord inner = TapkeyMessageCodec.readRecord(new ProtocolReader(new ByteArrayInputStream(container.getPayload())));
				TapkeyRecord answer = carryOut(inner, true);
				if (answer == null) {
					return null;
				}
				return new TapkeyRecord(RecordType.CryptContainer, CodecUtils.Serialize(new CryptContainerCodec(keyStore, protocolVersion),
						new CryptContainer(true, true, key.getKeyRef(), CodecUtils.SerializeRecord(answer), null)));
			}
			case Message: {
				TapkeyRecord answer = null;
				for (TapkeyRecord inner : CodecUtils.deserialize(record.getPayload(), new TapkeyMessageCodec()).getRecords()) {
					TapkeyRecord innerAnswer = carryOut(inner, authenticated);
					answer = innerAnswer != null ? innerAnswer : answer;
				}
				return answer;
			}
			case Command:
				return carryOut(CodecUtils.deserialize(record.getPayload(), new CommandEnvelopeCodec(protocolVersion)), authenticated);
			case ControlEvent:
				controlEvents.add(CodecUtils.deserialize(record.getPayload(), new ControlEventCodec()).getEventType());
				return null;
			default:
				takenRecords.add(CodecUtils.SerializeRecord(record));
				return null;
		}
	}

	private TapkeyRecord carryOut(Command command, boolean authenticated) throws IOException {
		if (command instanceof TriggerLockCommand) {
			if (!authenticated && !adminMode) {
				return response(TYPE_EMPTY, Response.STATUS_UNAUTHORIZED, null);
			}
			openCount++;
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			ProtocolWriter writer = new ProtocolWriter(data);
			writer.writeByte((byte) 0x01);
			writer.writeBlock16(lockId);
			return response(TYPE_TRIGGER_LOCK, Response.STATUS_OK, data.toByteArray());
		} else if (command instanceof GetPushRecordsCommand) {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			ProtocolWriter writer = new ProtocolWriter(data);
			pushRecordQueries++;
			writer.writeBlock16(new byte[0]);
			writer.writeByte((byte) (completedPushRecords > 0 ? 0x01 : 0x00));
			completedPushRecords = Math.max(0, completedPushRecords - 1);
			return response(TYPE_PUSH_RECORDS, Response.STATUS_OK, data.toByteArray());
		}
		return response(TYPE_EMPTY, Response.STATUS_PROTOCOL_ERROR, null);
	}

	/** A Response record: flags, type, status, then the data block if there is one. */
	private static TapkeyRecord response(int type, byte status, byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ProtocolWriter writer = new ProtocolWriter(out);
		writer.writeByte((byte) (data != null ? 0x02 : 0x00));
		writer.writePrimitiveByte((byte) type);
		writer.writePrimitiveByte(status);
		if (data != null) {
			writer.writeBlock16(data);
		}
		return new TapkeyRecord(RecordType.Response, out.toByteArray());
	}
}
