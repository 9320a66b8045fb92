/*
 * Round-trip tests for two card codecs: DataRefCodec with CodecUtils.Serialize and
 * CodecUtils.deserialize, and MasterFileCodec in versions 1 and 2. The MasterFile test writes with
 * Serialize but reads back with the codec's own read on a stream.
 */
package net.dalsalix.mc.tlcp.codec.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.tlcp.model.card.DataRef;
import net.dalsalix.mc.tlcp.model.card.LockCryptArtifacts;
import net.dalsalix.mc.tlcp.model.card.MasterFile;

public class CardCodecsTest {

	@Test
	public void dataRefRoundTrips() throws Exception {
		// The arguments are aid, file id, offset and length, matching the getters compared below.
		DataRef full = new DataRef(new byte[] {(byte) 0xD2, 0x76}, 0xE104, 300, 40);
		// Offset 300 (0x012C) is written little-endian as 44, 1 and length 40 as 40, 0. File id
		// 0xE104 becomes 4, 0xE1, and the aid is written as its two-byte length 2, 0 followed by
		// its bytes. With all four fields set, the flags byte is 0.
		byte[] bytes = CodecUtils.Serialize(new DataRefCodec(), full);
		// Flags, then offset, length, file id and aid.
		assertArrayEquals(new byte[] {0, 44, 1, 40, 0, 4, (byte) 0xE1, 2, 0, (byte) 0xD2, 0x76}, bytes);
		DataRef read = CodecUtils.deserialize(bytes, new DataRefCodec());
		assertArrayEquals(full.getAid(), read.getAid());
		assertEquals(full.getFileId(), read.getFileId());
		assertEquals(full.getOffset(), read.getOffset());
		assertEquals(full.getLength(), read.getLength());

		// Only the file id is set here, and the null fields must come back as null rather than
		// zero. The codec therefore has to record which fields are absent.
		DataRef sparse = CodecUtils.deserialize(CodecUtils.Serialize(new DataRefCodec(), new DataRef(null, 5, null, null)), new DataRefCodec());
		assertNull(sparse.getAid());
		assertEquals(Integer.valueOf(5), sparse.getFileId());
		assertNull(sparse.getOffset());
		assertNull(sparse.getLength());
	}

	@Test
	public void masterFileRoundTrips() throws Exception {
		// Artifacts beyond the 8 KB a BufferedInputStream first buffers put the entry list far in.
		List<LockCryptArtifacts> locks = Arrays.asList(
				new LockCryptArtifacts(new byte[] {1, 1}, Arrays.asList(new byte[9000], new byte[] {7, 7, 7})),
				new LockCryptArtifacts(null, Collections.singletonList(new byte[] {8})),
				new LockCryptArtifacts(new byte[] {3}, null));

		// Version 1 gets only the artifacts that have a lock id. Version 2 also carries the one
		// whose lock id is null.
		for (int version : new int[] {1, 2}) {
			MasterFile file = new MasterFile(version == 2 ? locks : Arrays.asList(locks.get(0), locks.get(2)));
			byte[] bytes = CodecUtils.Serialize(new MasterFileCodec(version), file);
			// Reading from a ByteArrayInputStream goes through the stream path that the 9000-byte
			// artifact pushes beyond the first buffered block.
			MasterFile read = new MasterFileCodec(version).read(new ByteArrayInputStream(bytes));
			assertEquals(file.getCryptArtifacts().size(), read.getCryptArtifacts().size());
			for (int i = 0; i < file.getCryptArtifacts().size(); i++) {
				// Only lock ids are compared; the artifact byte lists are not checked after
				// reading.
				assertArrayEquals(file.getCryptArtifacts().get(i).getLockId(), read.getCryptArtifacts().get(i).getLockId());
			}
		}
	}
}
