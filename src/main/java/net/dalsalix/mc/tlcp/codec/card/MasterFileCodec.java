/*
 * Serializes and parses card master files. Serializing writes a placeholder DataRef, appends each
 * artifact while recording a DataRef with its absolute offset and length, writes the lock entries,
 * and then patches the placeholder with the entry list's offset and length. Parsing reads the
 * header and the DataRef, rewinds the buffered stream to its start to skip to that offset, decodes
 * the entries from the referenced bytes, and builds one LockCryptArtifacts per entry. The master
 * flags value decides, for both directions, whether each entry carries its own flags byte.
 */
package net.dalsalix.mc.tlcp.codec.card;

import com.tapkey.mobile.utils.Action2;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.codec.AbstractTlcpCodec;
import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.tlcp.codec.ProtocolReader;
import net.dalsalix.mc.tlcp.codec.ProtocolWriter;
import net.dalsalix.mc.tlcp.model.card.DataRef;
import net.dalsalix.mc.tlcp.model.card.LockCryptArtifacts;
import net.dalsalix.mc.tlcp.model.card.MasterFile;

/**
 * Codec for card master files. The layout is a version byte, a flags byte (version 2 and later),
 * a data reference pointing to the lock entry list, the raw crypt artifact data and finally the
 * lock entries. If bit 0 of the flags byte is set, each lock entry starts with its own flags byte,
 * whose bit 0 marks an absent lock id.
 */
public class MasterFileCodec extends AbstractTlcpCodec<MasterFile> {
    public static final int VERSION_TWO = 2;
    /**
     * serialize sets this bit in every version 2 file, so version 2 output always has a flags byte
     * per entry.
     */
    private static final int FLAG_PRESENT = 0x01;
    /**
     * Clears only bit 0. It is applied to the master flags byte and to each entry flags byte, so
     * any other set bit makes parsing fail.
     */
    private static final int LEGACY_FLAGS_MASK = 0xFE;
    private static final int GROUP_FLAGS_MASK = 0xFE;
    private final int version;

    /**
     * Versions above 2 are rejected; serialize writes this value as the version byte.
     */
    public MasterFileCodec(int version) {
        this.version = version;

        if (version > VERSION_TWO) {
            throw new IllegalArgumentException();
        }
    }

    private static final int FLAG_LOCK_ID_ABSENT = 0x01;

    @Override
    public void write(OutputStream outputStream, MasterFile value)
            throws ProtocolException {
        // The whole file is built in memory first, because the DataRef near the start can only be
        // filled in after the entries are written.
        byte[] cf = serialize(value);
        try {
            outputStream.write(cf);
        } catch (IOException e) {
            throw new ProtocolException(0, e);
        }
    }

    @Override
    public MasterFile read(InputStream inputStream) throws ProtocolException {
        try {
            return parseMasterFile(inputStream);
        } catch (IOException e) {
            throw new ProtocolException(0, e);
        }
    }

    private List<LockCryptArtifacts> buildArtifacts(
            BufferedInputStream bufferedStream, List<Map.Entry<byte[], List<DataRef>>> dataRefs) {
        List<LockCryptArtifacts> result = new ArrayList<>();

        for (Map.Entry<byte[], List<DataRef>> dataRefsEntry : dataRefs) {
            result.add(new LockCryptArtifacts(dataRefsEntry.getKey(), null));
        }

        return result;
    }

    /**
     * Appends each artifact's bytes straight to outStream and pairs every lock id with DataRefs
     * that hold the absolute offset and length of its artifacts. A null list gives no entries, and
     * a lock with null artifacts gets an empty list.
     */
    private List<Map.Entry<byte[], List<DataRef>>> collectCryptArtifacts(
            final ByteArrayOutputStream outStream, List<LockCryptArtifacts> cryptArtifacts) {
        List<Map.Entry<byte[], List<DataRef>>> writeFileArgs = new ArrayList<>();

        if (cryptArtifacts == null) {
            return writeFileArgs;
        }

        for (LockCryptArtifacts lockData : cryptArtifacts) {
            List<DataRef> dataRefList = new ArrayList<>();

            if (lockData.getCryptArtifacts() != null) {
                for (byte[] data : lockData.getCryptArtifacts()) {
                    // The current size of the output is the write position, counted from the
                    // version byte, so the offsets are absolute within the file. Example: after 7
                    // bytes, a 20-byte artifact gets offset 7, length 20.
                    int ptr = outStream.toByteArray().length;
                    outStream.write(data, 0, data.length);
                    dataRefList.add(new DataRef(null, null, ptr, data.length));
                }
            }

            writeFileArgs.add(new AbstractMap.SimpleEntry(lockData.getLockId(), dataRefList));
        }
        return writeFileArgs;
    }

    /**
     * Reads entries until the data block is used up, because the entry list has no count; the
     * block must end exactly after the last entry.
     */
    private List<Map.Entry<byte[], List<DataRef>>> readEntries(byte[] data, int masterFileFlags) throws IOException {
        List<Map.Entry<byte[], List<DataRef>>> listEntry = new ArrayList<>();

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ProtocolReader reader = new ProtocolReader(in);

        while (in.available() > 0) {
            int flags = 0;
            if ((masterFileFlags & FLAG_PRESENT) != 0) {
                flags = reader.readByteValue();
                if ((flags & LEGACY_FLAGS_MASK) != 0) {
                    throw new IOException(new ProtocolException(0, "unexpected flags."));
                }
            }
            // Without a per-entry flags byte the lock id is always read.
            byte[] lockId = (((flags & FLAG_LOCK_ID_ABSENT) != 0)
                    ? null
                    : reader.readBlock16());

            // The DataRefs are read from the same ByteArrayInputStream that reader wraps, so each
            // one advances the shared position before the next entry is read.
            List<DataRef> dataRefs = reader.readList(DataRef.class, v -> {
                try {
                    return (new DataRefCodec()).read(in);
                } catch (ProtocolException e) {
                    throw new IOException(e);
                }
            });

            listEntry.add(new AbstractMap.SimpleEntry(lockId, dataRefs));
        }
        return listEntry;
    }

    /**
     * Writes the same layout readEntries reads. The flags byte is written only when master flags
     * bit 0 is set, and then a null lock id sets FLAG_LOCK_ID_ABSENT and skips the id block.
     * Without that bit, the id block is always written.
     */
    private void writeEntries(ProtocolWriter writer, List<Map.Entry<byte[], List<DataRef>>> entries, int masterFileFlags) throws IOException {
        for (Map.Entry<byte[], List<DataRef>> entry : entries) {
            int flags = 0;
            if ((masterFileFlags & FLAG_PRESENT) != 0) {
                if (entry.getKey() == null) {
                    flags |= FLAG_LOCK_ID_ABSENT;
                }
                writer.writeByte((byte) flags);
            }
            if (((flags & FLAG_LOCK_ID_ABSENT)) == 0) {
                writer.writeBlock16(entry.getKey());
            }
            writer.writeList(entry.getValue(), new Action2<DataRef, ProtocolWriter, IOException>() {
                @Override
                public void invoke(DataRef item, ProtocolWriter writer) throws IOException {
                    try {
                        // Each DataRef is first encoded to bytes by a fresh DataRefCodec, then
                        // copied to the writer.
                        writer.writeBytes(CodecUtils.Serialize(new DataRefCodec(), item));
                    } catch (ProtocolException e) {
                        throw new IOException(e);
                    }
                }
            });
        }
    }

    private byte[] serialize(MasterFile value) throws ProtocolException {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            ProtocolWriter writer = new ProtocolWriter(outStream);
            int masterFileFlags = 0;
            // The placeholder has offset and length present, so it encodes with the same flags and
            // fields as the final reference that overwrites it later.
            final DataRef dataRef = new DataRef(null, null, 0, 0);
            writer.writePrimitiveByte((byte) version);

            if (version >= VERSION_TWO) {
                masterFileFlags |= FLAG_PRESENT;
                writer.writeByte((byte) masterFileFlags);
            }

            // Position of the placeholder, needed for the overwrite at the end.
            int startDataRef = outStream.toByteArray().length;

            new DataRefCodec().write(outStream, dataRef);

            List<Map.Entry<byte[], List<DataRef>>> entries = collectCryptArtifacts(outStream, value.getCryptArtifacts());

            // Example: with 7 header bytes and 20 artifact bytes, begin is 27; if the entries take
            // 15 bytes, the patched reference holds offset 27 and length 15.
            int begin = outStream.toByteArray().length;

            // writer wraps the same outStream, so the entries land right after the artifact bytes
            // and begin and end bracket exactly them.
            writeEntries(writer, entries, masterFileFlags);

            int end = outStream.toByteArray().length;
            dataRef.setOffset(begin);
            dataRef.setLength(end - begin);

            byte[] offsetLengthBytes = CodecUtils.Serialize(new DataRefCodec(), dataRef);

            byte[] tmpOutDataArray = outStream.toByteArray();

            // Overwrite the placeholder data reference with the real offset and length.
            System.arraycopy(offsetLengthBytes, 0, tmpOutDataArray, startDataRef, offsetLengthBytes.length);

            return tmpOutDataArray;
        } catch (IOException e) {
            throw new ProtocolException(0, e);
        }
    }

    private MasterFile parseMasterFile(InputStream stream) throws IOException, ProtocolException {
        BufferedInputStream bufferedStream = new BufferedInputStream(stream);
        // The mark at the stream start allows a rewind, because the DataRef offset counts from the
        // version byte. BufferedInputStream may drop the mark once more than 100000 bytes are
        // read, and then reset fails.
        bufferedStream.mark(100000);
        ProtocolReader reader = new ProtocolReader(bufferedStream);

        byte parsedVersion = reader.readByte();
        // The version byte is signed, and only values above 2 are rejected; the version passed to
        // the constructor is not compared here.
        if (parsedVersion > VERSION_TWO) {
            throw new ProtocolException(0, "version mismatch");
        }

        int masterFileFlags = 0;
        if (parsedVersion >= VERSION_TWO) {
            masterFileFlags = reader.readByteValue();
            if ((masterFileFlags & LEGACY_FLAGS_MASK) != 0) {
                throw new ProtocolException(0, "unexpected flags.");
            }
        }

        DataRef dataRef = new DataRefCodec().read(bufferedStream);

        // Only a reference with an offset and a length, and with no aid or file id, can be
        // resolved within this stream.
        if (dataRef.getAid() != null || dataRef.getFileId() != null
                || dataRef.getOffset() == null || dataRef.getLength() == null) {
            throw new ProtocolException(0, "unsupported data ref");
        }

        // Rewind, then skip offset bytes, so that the entry list is read at its absolute position
        // and the artifact bytes before it are passed over.
        bufferedStream.reset();
        reader.readBytes(dataRef.getOffset());

        byte[] data = reader.readBytes(dataRef.getLength());

        List<Map.Entry<byte[], List<DataRef>>> listsDataRef = readEntries(data, masterFileFlags);

        List<LockCryptArtifacts> listLockC = buildArtifacts(bufferedStream, listsDataRef);

        return new MasterFile(listLockC);
    }
}
