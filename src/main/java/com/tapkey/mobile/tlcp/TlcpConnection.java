package com.tapkey.mobile.tlcp;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.LoopResult;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.model.CommandResult.UserCommandResult;
import com.tapkey.mobile.model.CommandResult.UserCommandResult.UserCommandResultCode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalsalix.mc.manager.CommandNdefMessageProvider;
import net.dalsalix.mc.manager.CommandTarget;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.time.ServerClock;
import net.dalsalix.mc.tlcp.CertificateStore;
import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.TlcpMessageConnection;
import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.tlcp.codec.CryptContainer;
import net.dalsalix.mc.tlcp.codec.CryptContainerCodec;
import net.dalsalix.mc.tlcp.codec.NonceCodec;
import net.dalsalix.mc.tlcp.codec.ProtocolReader;
import net.dalsalix.mc.tlcp.codec.ProtocolWriter;
import net.dalsalix.mc.tlcp.codec.PublicStateCodec;
import net.dalsalix.mc.tlcp.codec.ResponseCodec;
import net.dalsalix.mc.tlcp.codec.TapkeyMessageCodec;
import net.dalsalix.mc.tlcp.manager.Session;
import net.dalsalix.mc.tlcp.model.Entity;
import net.dalsalix.mc.tlcp.model.GetPushRecordsCommand;
import net.dalsalix.mc.tlcp.model.Nonce;
import net.dalsalix.mc.tlcp.model.PublicState;
import net.dalsalix.mc.tlcp.model.RecordType;
import net.dalsalix.mc.tlcp.model.Response;
import net.dalsalix.mc.tlcp.model.TapkeyRecord;
import net.dalsalix.mc.tlcp.model.TransportChannel;
import net.dalsalix.mc.utils.Holder;

/**
 * A TLCP connection to a lock. The lock's hello message opens its session; messages are then
 * exchanged over the message connection, which is connected on the first exchange.
 * <p>
 * The hello message is laid out as:
 * <ul>
 * <li>a flags byte: {@link #HELLO_FLAG_BI_DIRECTIONAL}, {@link #HELLO_FLAG_MORE_PUSH_RECORDS};</li>
 * <li>the session nonce, as {@link NonceCodec} reads it (a UInt16 length, then the bytes);</li>
 * <li>the lock's public state, as {@link PublicStateCodec} reads it, up to the end.</li>
 * </ul>
 * As a {@link CommandTarget}, it sends a command's messages, each a TapkeyMessage of the
 * provider's records, and reads the lock's answer to each: a TapkeyMessage whose Response records
 * (RecordType.Response, in the layout ResponseCodec reads) may come in CryptContainer records,
 * which the provider's certificate store opens. The first Response's status is the user's result;
 * an answer to GetPushRecords sets whether the session's lock holds more completed push records.
 */
public class TlcpConnection implements CommandTarget {
    /**
     * Bits of the hello's first byte; a flags byte of 0x03 sets both.
     */
    public static final int HELLO_FLAG_BI_DIRECTIONAL = 0x01;
    public static final int HELLO_FLAG_MORE_PUSH_RECORDS = 0x02;

    private final ServerClock serverClock;
    private final TlcpMessageConnection messageConnection;
    private final TransportChannel transportChannel;

    private Session session;
    private Promise<Void> connected;
    /** The last command in the session: commands run one after the other. */
    private Promise<Void> lastCommand = Async.first();

    public TlcpConnection(ServerClock serverClock, TlcpMessageConnection messageConnection, TransportChannel transportChannel) {
        this.serverClock = serverClock;
        this.messageConnection = messageConnection;
        this.transportChannel = transportChannel;
    }

    /**
     * Opens the session from the lock's hello message.
     */
    public void processHelloMessage(byte[] helloMessage) throws ProtocolException {
        // The first byte is read as flags without a length check, so an empty message is refused
        // here.
        if (helloMessage == null || helloMessage.length == 0) {
            throw new ProtocolException(28, "Empty hello message.");
        }

        ByteArrayInputStream input = new ByteArrayInputStream(helloMessage);
        // Only the two flag bits are tested; other bits are ignored.
        int flags = input.read();
        // Order matters: the nonce, then the public state, each reading from where the previous
        // one stopped.
        Nonce nonce = new NonceCodec().read(input);
        PublicState publicState = new PublicStateCodec().read(input);

        session = new Session(publicState, nonce, serverClock.getTime().getBestTime(),
                (flags & HELLO_FLAG_BI_DIRECTIONAL) != 0,
                (flags & HELLO_FLAG_MORE_PUSH_RECORDS) != 0);
    }

    /**
     * The session the hello message opened; null before it.
     */
    public Session getSession() {
        return session;
    }

    /**
     * Sends one message to the lock and gets its answer.
     */
    public Promise<byte[]> exchangeAsync(byte[] message, CancellationToken cancellationToken) {
        // Thrown synchronously rather than as a failed promise.
        if (session == null) {
            throw new IllegalStateException("No session: the hello message has not been processed.");
        }

        // Connected once and reused: only the first exchange's token governs the connect; later
        // tokens only their own exchange.
        if (connected == null) {
            connected = messageConnection.connectAsync(cancellationToken);
        }
        // Every exchange waits for that one connect, so a failed connect becomes the failure of
        // every later exchange.
        return connected.continueAsyncOnUi(v -> messageConnection.exchangeAsync(message, cancellationToken));
    }

    @Override
    public Promise<UserCommandResult> executeCommandAsync(
            Session session,
            InternalUser user,
            List<CommandNdefMessageProvider> commandNdefMessages,
            CancellationToken cancellationToken) {

        // A null user gives a null userId in every result.
        final String userId = user == null ? null : user.getId();
        // Each step overwrites it, so the loop leaves the result of the message that broke it, or
        // of the last one.
        final Holder<UserCommandResult> result = new Holder<>();

        // Chained on the previous command, so messages of two commands never interleave on the
        // connection.
        Promise<UserCommandResult> command = lastCommand.continueAsyncOnUi((Void v) ->
                Async.foreachAsync(commandNdefMessages, provider -> {
                    // Records are built only when this step runs, after the earlier messages were
                    // confirmed.
                    byte[] message = buildMessage(provider.getCommandMessageRecords(
                            session, session.getPublicState().getProtocolVersion()));
                    return exchangeAsync(message, cancellationToken)
                            .continueOnUi(answer -> {
                                result.value = readAnswer(userId, provider, answer);
                                // A non-Ok answer stops the remaining messages, and this one is
                                // not confirmed.
                                if (result.value.getUserCommandResultCode() != UserCommandResultCode.Ok) {
                                    return LoopResult.Break;
                                }
                                // Confirmed only after the lock answered Ok; an exception here
                                // also lands in the catch step below.
                                provider.confirmCommand();
                                return LoopResult.Continue;
                            })
                            .catchOnUi(e -> {
                                // The lock didn't answer, or its answer can't be read.
                                result.value = new UserCommandResult(userId, UserCommandResultCode.LockCommunicationError, null);
                                // Breaks rather than rethrowing, so the command resolves with
                                // LockCommunicationError instead of rejecting.
                                return LoopResult.Break;
                            });
                }).continueOnUi(done -> result.value));

        // The queue goes on after success or failure alike, so one failed command doesn't hold
        // back later ones.
        lastCommand = command.continueOnUiWithAsyncResult(r -> (Void) null);
        return command;
    }

    /** A TapkeyMessage of records that are serialized already. */
    private static byte[] buildMessage(List<byte[]> records) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each record is written raw inside the list framing, as it is serialized already.
        new ProtocolWriter(out).writeList(records, (record, writer) -> writer.writeRaw(record));
        return out.toByteArray();
    }

    private UserCommandResult readAnswer(String userId, CommandNdefMessageProvider provider, byte[] answer) throws ProtocolException, IOException {
        List<Entity> entities = new ArrayList<>();
        // All records are read, so a GetPushRecords answer updates the session even when it isn't
        // the first Response.
        for (TapkeyRecord record : CodecUtils.deserialize(answer, new TapkeyMessageCodec()).getRecords()) {
            readRecord(record, provider.getCertificateStore(), entities);
        }

        // Only the first Response decides the status; all entities go to parseResponses.
        Response response = null;
        for (Entity entity : entities) {
            if (entity instanceof Response) {
                response = (Response) entity;
                break;
            }
        }
        if (response == null) {
            // Thrown into the catch step of executeCommandAsync, which turns it into
            // LockCommunicationError.
            throw new ProtocolException(28, "The lock's answer holds no response.");
        }

        return new UserCommandResult(userId, toUserCommandResultCode(response.getStatusCode()), provider.parseResponses(entities));
    }

    private void readRecord(TapkeyRecord record, CertificateStore certificateStore, List<Entity> entities) throws ProtocolException, IOException {
        // Records of other types are skipped.
        if (record.getRecordType() == RecordType.Response) {
            Response response = CodecUtils.deserialize(record.getPayload(), new ResponseCodec());
            if (response.getExtraData() instanceof GetPushRecordsCommand.ResponseData) {
                // Updates this connection's session, not the session passed to
                // executeCommandAsync.
                session.setHasMoreCompletedPushRecords(((GetPushRecordsCommand.ResponseData) response.getExtraData()).hasData());
            }
            entities.add(response);
        } else if (record.getRecordType() == RecordType.CryptContainer) {
            // Without a certificate store, container stays null and the same ProtocolException
            // follows.
            CryptContainer container = certificateStore == null ? null : CodecUtils.deserialize(record.getPayload(),
                    new CryptContainerCodec(certificateStore, session.getPublicState().getProtocolVersion()));
            if (container == null) {
                throw new ProtocolException(0, "The lock answered with a key this command doesn't have.");
            }
            // The opened payload holds one record, read recursively, so containers may nest.
            readRecord(TapkeyMessageCodec.readRecord(new ProtocolReader(new ByteArrayInputStream(container.getPayload()))),
                    certificateStore, entities);
        }
    }

    /**
     * Only the listed statuses are mapped; any other, known or not, becomes
     * LockCommunicationError, and TechnicalError is never produced here.
     */
    private static UserCommandResultCode toUserCommandResultCode(byte statusCode) {
        switch (statusCode) {
            case Response.STATUS_OK:
                return UserCommandResultCode.Ok;
            case Response.STATUS_UNAUTHORIZED:
                return UserCommandResultCode.Unauthorized;
            case Response.STATUS_UNAUTHORIZED_AT_THIS_TIME:
                return UserCommandResultCode.UnauthorizedAtThisTime;
            case Response.STATUS_TEMPORARILY_UNAUTHORIZED:
                return UserCommandResultCode.TemporarilyUnauthorized;
            case Response.STATUS_LOCK_DATE_TIME_INVALID:
                return UserCommandResultCode.LockDateTimeInvalid;
            case Response.STATUS_LOCK_NOT_FULLY_ASSEMBLED:
                return UserCommandResultCode.LockNotFullyAssembled;
            case Response.STATUS_BINDING_ERROR:
                return UserCommandResultCode.BindingError;
            default:
                return UserCommandResultCode.LockCommunicationError;
        }
    }
}
