/*
 * Decodes a response frame into a Response: a flags byte, a type code, a status byte, then an
 * optional request id block and an optional payload block, each read only when its flag bit is
 * set. The type code is resolved through ResponseType.forCode, whose instances may carry a
 * deserializer. When one exists and a payload was read, the payload is replaced by the typed
 * object built by one of the private parse methods below; otherwise the raw bytes are kept. Each
 * parse method wraps the payload in its own ByteArrayInputStream and ProtocolReader, so its fields
 * are read from the payload's first byte, and its format checks fail with IOException.
 */
package net.dalsalix.mc.tlcp.codec;

import com.tapkey.mobile.utils.Func1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.model.AsyncResponseData;
import net.dalsalix.mc.tlcp.model.CustomCommandDescriptor;
import net.dalsalix.mc.tlcp.model.GetCustomCommandsDescriptorCommand;
import net.dalsalix.mc.tlcp.model.GetGroupInfosCommand;
import net.dalsalix.mc.tlcp.model.GetPushRecordsCommand;
import net.dalsalix.mc.tlcp.model.PublicState;
import net.dalsalix.mc.tlcp.model.RebindCommand;
import net.dalsalix.mc.tlcp.model.Response;
import net.dalsalix.mc.tlcp.model.TriggerLockCommand;
import net.dalsalix.mc.utils.Log;

public class ResponseCodec extends AbstractTlcpCodec<Response>
{
    private final static String TAG = ResponseCodec.class.getSimpleName();
    private static final int VERSION_ONE = 1;
    private static final int VERSION_TWO = 2;

	public ResponseCodec()
    {
    }

    @Override
    protected Response decode(ProtocolReader reader, int version) throws ProtocolException, IOException
    {
        // Bit 0 announces a request id and bit 1 a payload block; other bits are read but ignored.
        // Example: flags 0x02 gives a null request id and a payload, and 0x03 gives both.
        int flags = reader.readByteValue();

        // readByte yields a signed byte, so codes 0x80 and above reach forCode as negative ints
        // and, like any code over 9, give null.
        ResponseType responseType = ResponseType.forCode(reader.readByte());
        if (responseType == null) {
            // An unknown type stops decoding before the status byte is read, and it is reported as
            // an IOException rather than a ProtocolException.
            throw new IOException("unexpected response type");
        }

        byte statusCode = reader.readByte();

        byte[] requestId = ((flags & 1) != 0)
                ? reader.readBlock16()
                : null;

        byte[] blob = ((flags & 2) != 0)
                ? reader.readBlock16()
                : null;

        // Types without a deserializer, and any response without a blob, hand the raw blob
        // (possibly null) to the Response unchanged.
        Object data = (responseType.getDeserializer() != null && blob != null)
                ? responseType.getDeserializer().invoke(blob)
                : blob;

        // Data is a typed object, the raw payload, or null when flag bit 1 was clear.
        return new Response(statusCode, requestId, data);
    }

    /**
     * Pairs a response type code with an optional function that turns its payload bytes into a
     * typed object; instances exist only as the private constants below and are reached through
     * forCode.
     */
    public static class ResponseType
    {
        final Func1<byte[], ?, IOException> deserializer;

        private ResponseType()
        {
            this(null);
        }

        private ResponseType(Func1<byte[], ?, IOException> deserializer)
        {
            this.deserializer = deserializer;
        }

        /**
         * EMPTY, NO_DATA and NO_PAYLOAD have no deserializer, so decode hands any payload of these
         * types to the Response as a byte array.
         */
        private static final ResponseType EMPTY = new ResponseType();
        private static final ResponseType NO_DATA = new ResponseType();
        private static final ResponseType REBIND = new ResponseType(ResponseCodec::parseRebind);
        private static final ResponseType NO_PAYLOAD = new ResponseType();
        private static final ResponseType PUSH_RECORDS = new ResponseType(new Func1<byte[], Object, IOException>() {
            @Override
            public Object invoke(byte[] value) throws IOException
            {
                return parsePushRecords(value);
            }
        });
        private static final ResponseType PUBLIC_STATE = new ResponseType(new Func1<byte[], Object, IOException>() {
            @Override
            public Object invoke(byte[] value) throws IOException
            {
                return parsePublicState(value);
            }
        });
        private static final ResponseType GROUP_INFOS = new ResponseType(new Func1<byte[], Object, IOException>() {
            @Override
            public Object invoke(byte[] value) throws IOException
            {
                return parseGroupInfos(value);
            }
        });
        private static final ResponseType ASYNC = new ResponseType(ResponseCodec::parseAsyncResponse);
        private static final ResponseType CUSTOM_COMMANDS = new ResponseType(new Func1<byte[], Object, IOException>() {
            @Override
            public Object invoke(byte[] value) throws IOException
            {
                return parseCustomCommandsDescriptor(value);
            }
        });
        private static final ResponseType TRIGGER_LOCK = new ResponseType(new Func1<byte[], Object, IOException>() {
            @Override
            public Object invoke(byte[] value) throws IOException
            {
                return parseTriggerLock(value);
            }
        });

        /**
         * Codes 0 to 9 are known; any other code returns null, which decode reports as a read
         * error.
         */
        public static ResponseType forCode(int command)
        {
            switch (command)
            {
                case 0:
                    return EMPTY;
                case 1:
                    return NO_DATA;
                case 2:
                    return REBIND;
                case 3:
                    return NO_PAYLOAD;
                case 4:
                    return PUSH_RECORDS;
                case 5:
                    return PUBLIC_STATE;
                case 6:
                    return CUSTOM_COMMANDS;
                case 7:
                    return TRIGGER_LOCK;
                case 8:
                    return GROUP_INFOS;
                case 9:
                    return ASYNC;
                default:
                    return null;
            }
        }

        public Func1<byte[], ?, IOException> getDeserializer()
        {
            return deserializer;
        }
    }

    // region PushRecords
    private static final int PUSH_RECORDS_HAS_DATA = 0x01;
    /**
     * Bit 2 announces an explicit 16-bit record count; without it, bit 0 stands for a count of
     * one.
     */
    private static final int PUSH_RECORDS_HAS_COUNT = 0x04;
    /**
     * Reads a date block, a flags byte and an optional count, and reduces the count to a single
     * has-records boolean stored with the date bytes.
     */
    private static GetPushRecordsCommand.ResponseData parsePushRecords(byte[] value) throws IOException
    {
        // decode only calls this with a non-null payload, but an empty one ends here: it is logged
        // and the Response data becomes null.
        if (value == null || value.length == 0) {
            Log.i(TAG, "GetPushRecords response contained empty extra data");
            return null;
        }

        try (ByteArrayInputStream inStream = new ByteArrayInputStream(value))
        {
            ProtocolReader reader = new ProtocolReader(inStream);
            byte[] dateByte = reader.readBlock16();
            int flags = reader.readByteValue();
            boolean hasData = (flags & PUSH_RECORDS_HAS_DATA) != 0;
            // Example: flags 0x05 reads the uint16 count, so a count of 0 gives false even though
            // bit 0 is set; flags 0x01 gives a count of 1 and true; flags 0x00 gives false.
            int count = ((flags & PUSH_RECORDS_HAS_COUNT) != 0)
                    ? reader.readUInt16()
                    : (hasData) ? 1 : 0;
            return new GetPushRecordsCommand.ResponseData(count > 0, dateByte);
        }
    }
    // endregion

    // region PublicState
    private static PublicState parsePublicState(byte[] value) throws IOException
    {
        try
        {
            return CodecUtils.deserialize(value, new PublicStateCodec());
        }
        catch(ProtocolException protocolException)
        {
            // The ProtocolException is wrapped because the deserializer signature allows only
            // IOException.
            throw new IOException(protocolException);
        }
    }
    // endregion

    // region GroupInfos
    private static GetGroupInfosCommand.ResponseData parseGroupInfos(byte[] value) throws IOException
    {
        // Layout: a version byte, an inner flags byte, then a list of group entries whose shape
        // depends on the version.
        try (ByteArrayInputStream inStream = new ByteArrayInputStream(value))
        {
            ProtocolReader reader = new ProtocolReader(inStream);
            final int version = reader.readByteValue();
            int innerFlags = reader.readByteValue();

            // Version 1 needs inner flags of exactly 0, while version 2 lets only bits 0 and 1
            // pass the mask. Any other version fails. The inner flags are checked but not used
            // further.
            switch (version)
            {
                case VERSION_ONE:
                    if (innerFlags != 0)
                        throw new IOException("unexpected inner flags");
                    break;
                case VERSION_TWO:
                    if ((innerFlags & GROUP_VERSION_MASK) != 0)
                        throw new IOException("unexpected inner flags");
                    break;
                default:
                    throw new IOException("unexpected version");
            }

            List<GetGroupInfosCommand.ResponseData.GroupInfo> groupInfos = reader.readList(GetGroupInfosCommand.ResponseData.GroupInfo.class, v -> {
                int flags;
                // Version 1 entries have no flags byte and are read as if it held
                // GROUP_FLAG_HAS_LATEST_RECORD. Each one therefore has a group id and a 32-bit
                // latest record, but no cached record.
                if (version < VERSION_TWO)
                {
                    flags = GROUP_FLAG_HAS_LATEST_RECORD;
                }
                else
                {
                    flags = reader.readByteValue();
                }
                // Only bits 0 and 1 may be set; the implied version 1 flags always pass.
                if ((flags & GROUP_VERSION_MASK) != 0)
                {
                    throw new IOException("unexpected group flags");
                }

                byte[] groupId = reader.readBlock16();
                // Example: entry flags 0x03 read a group id block, then a uint32 latest record,
                // then a uint16 latest cached record; flags 0x00 read only the group id and leave
                // both numbers null.
                Long latestRecord = ((flags & GROUP_FLAG_HAS_LATEST_RECORD) != 0)
                        ? reader.readUInt32()
                        : null;
                Integer latestCachedRecord = ((flags & GROUP_FLAG_HAS_LATEST_CACHED_RECORD) != 0)
                        ? reader.readUInt16()
                        : null;

                return new GetGroupInfosCommand.ResponseData.GroupInfo(groupId, latestRecord, latestCachedRecord);
            });

            return new GetGroupInfosCommand.ResponseData(groupInfos);
        }
    }
    private static final int GROUP_VERSION_MASK = 0xFC; // Bits 2-7 must be zero

    /**
     * Bit 4 of the async flags byte, which parseAsyncResponse uses to announce a group data count.
     */
    private static final int GROUP_INFO_FLAG = 16;
    private static final int GROUP_FLAG_HAS_LATEST_RECORD = 1;
    private static final int GROUP_FLAG_HAS_LATEST_CACHED_RECORD = 1 << 1;
    // endregion

    // region Rebind
    private static RebindCommand.ResponseData parseRebind(byte[] value) throws IOException
    {
        // The payload holds two blocks in order: the new public key, then the new access proof.
        try (ByteArrayInputStream inStream = new ByteArrayInputStream(value))
        {
            ProtocolReader reader = new ProtocolReader(inStream);
            byte[] newPubKey = reader.readBlock16();
            byte[] accessProofNew = reader.readBlock16();
            return new RebindCommand.ResponseData(newPubKey, accessProofNew);
        }
    }
    // endregion

    // region TriggerLock
    private static TriggerLockCommand.ResponseData parseTriggerLock(byte[] value) throws IOException
    {
        try (ByteArrayInputStream inStream = new ByteArrayInputStream(value))
        {
            ProtocolReader reader = new ProtocolReader(inStream);
            // Bit 0 announces a custom data block, and bits 1 and 2 each announce one extra byte
            // after it. Example: flags 0x05 reads the block and then one byte.
            int flags = reader.readByteValue();
            byte[] customData = ((flags & TRIGGER_LOCK_HAS_DATA) != 0)
                    ? reader.readBlock16()
                    : null;
            // The following optional bytes are read but not used.
            if ((flags & TRIGGER_LOCK_HAS_FIELD_2) != 0)
            {
                reader.readByteValue();
            }
            if ((flags & TRIGGER_LOCK_HAS_FIELD_3) != 0)
            {
                reader.readByteValue();
            }
            return new TriggerLockCommand.ResponseData(customData);
        }
    }
    private static final int TRIGGER_LOCK_HAS_DATA = 1; // Bit 0
    private static final int TRIGGER_LOCK_HAS_FIELD_2 = 1 << 1;
    private static final int TRIGGER_LOCK_HAS_FIELD_3 = 1 << 2;
    // endregion

    // region Async
    private static final int ASYNC_VERSION_MASK = 0x0F;
    /**
     * The low four bits of the first byte hold the format version, and the higher bits hold
     * feature flags.
     */
    private static AsyncResponseData parseAsyncResponse(byte[] value) throws IOException
    {
        try (ByteArrayInputStream inStream = new ByteArrayInputStream(value))
        {
            ProtocolReader reader = new ProtocolReader(inStream);
            int flags = reader.readByteValue();
            // Example: flags 0x11 is version 1 with bit 4 set, so a uint16 count is read before
            // the correlator; 0x01 gives a count of 0; 0x02 is version 2 and fails.
            int version = flags & ASYNC_VERSION_MASK;
            switch (version)
            {
                case VERSION_ONE:
                    // Parse version 1.
                    Integer groupDataCount = ((flags & GROUP_INFO_FLAG) != 0)
                            ? reader.readUInt16()
                            : 0;

                    byte[] correlator = reader.readByteBlock();

                    return new AsyncResponseData(correlator, groupDataCount);
                default:
                    throw new IOException("unexpected version");
            }
        }
    }
    // endregion

    // region CustomCommandDescriptors
    private static GetCustomCommandsDescriptorCommand.ResponseData parseCustomCommandsDescriptor(byte[] value) throws IOException
    {
        // Expects outer flags of exactly 1, a 16-bit query id, inner flags of exactly 0, and then
        // a list of command descriptors; any other flag value fails before the list is read.
        try (ByteArrayInputStream inStream = new ByteArrayInputStream(value))
        {
            ProtocolReader reader = new ProtocolReader(inStream);
            int outerFlags = reader.readByteValue();
            if (outerFlags != 1)
            {
                throw new IOException("unexpected outer flags");
            }
            int queryId = reader.readUInt16();

            int innerFlags = reader.readByteValue();
            if (innerFlags != 0)
            {
                throw new IOException("unexpected inner flags");
            }

            List<CustomCommandDescriptor> descriptors = reader.readList(CustomCommandDescriptor.class, v -> {
                try
                {
                    // Each item is decoded from the list reader by a fresh
                    // CustomCommandDescriptorCodec at version 0, and its ProtocolException is
                    // wrapped to fit the IOException-only callback.
                    return new CustomCommandDescriptorCodec().decode(v, 0);
                }
                catch (ProtocolException exc)
                {
                    throw new IOException(exc);
                }
            });

            return new GetCustomCommandsDescriptorCommand.ResponseData(queryId, descriptors);
        }
    }
    // endregion
}
