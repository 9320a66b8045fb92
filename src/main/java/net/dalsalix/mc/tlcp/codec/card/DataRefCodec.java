/*
 * Encodes and decodes a DataRef as one flags byte followed by only the fields that are present,
 * where a set bit marks a field as absent. The fields are ordered offset, length, file id, aid,
 * which is not the bit order, and read mirrors write exactly, so both must change together.
 */
package net.dalsalix.mc.tlcp.codec.card;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.codec.AbstractTlcpCodec;
import net.dalsalix.mc.tlcp.codec.ProtocolReader;
import net.dalsalix.mc.tlcp.codec.ProtocolWriter;
import net.dalsalix.mc.tlcp.model.card.DataRef;

public class DataRefCodec extends AbstractTlcpCodec<DataRef>
{
    /**
     * A set bit means absent, so flags 0x00 announce all four fields and 0x0F announce none.
     */
    private static final int AID_ABSENT_FLAG = 0x01;
    private static final int FILE_ID_ABSENT_FLAG = 0x02;
    private static final int OFFSET_ABSENT_FLAG = 0x04;
    private static final int LENGTH_ABSENT_FLAG = 0x08;

    @Override
    public void write(OutputStream outStream, DataRef value) throws ProtocolException
    {
        ProtocolWriter writer = new ProtocolWriter(outStream);
        int flags = 0;

        if (value.getAid() == null)
        {
            flags |= AID_ABSENT_FLAG;
        }

        if (value.getFileId() == null)
        {
            flags |= FILE_ID_ABSENT_FLAG;
        }

        if (value.getOffset() == null)
        {
            flags |= OFFSET_ABSENT_FLAG;
        }

        if (value.getLength() == null)
        {
            flags |= LENGTH_ABSENT_FLAG;
        }

        try
        {
            writer.writeByte((byte) (flags & 0xFF));

            // Example: DataRef(null, null, 27, 15) writes flags 0x03, then 27 and 15 as uint16
            // values, with no file id and no aid.
            if (value.getOffset() != null)
            {
                writer.writeUInt16(value.getOffset());
            }

            if (value.getLength() != null)
            {
                writer.writeUInt16(value.getLength());
            }

            if (value.getFileId() != null)
            {
                writer.writeUInt16(value.getFileId());
            }

            if (value.getAid() != null)
            {
                writer.writeBlock16(value.getAid());
            }
        }
        catch (IOException e)
        {
            // I/O failures are reported as ProtocolException with code 0; read does the same.
            throw new ProtocolException(0, e);
        }
    }

    @Override
    public DataRef read(InputStream inputStream) throws ProtocolException
    {
        try
        {
            ProtocolReader reader = new ProtocolReader(inputStream);
            int flags = reader.readByteValue();

            // Each field is read only when its absent bit is clear, in the same order that write
            // uses.
            Integer offset = ((flags & OFFSET_ABSENT_FLAG) == 0)
                    ? reader.readUInt16()
                    : null;

            Integer length = ((flags & LENGTH_ABSENT_FLAG) == 0)
                    ? reader.readUInt16()
                    : null;

            Integer fileId = ((flags & FILE_ID_ABSENT_FLAG) == 0)
                    ? reader.readUInt16()
                    : null;

            byte[] aid = ((flags & AID_ABSENT_FLAG) == 0)
                    ? reader.readBlock16()
                    : null;

            return new DataRef(aid, fileId, offset, length);
        }
        catch (IOException e)
        {
            throw new ProtocolException(0, e);
        }
    }
}
