/*
 * Tests the TLCP codecs: ProtocolWriter and ProtocolReader primitives, TapkeyMessage framing,
 * CryptContainer encryption and error codes, PublicState, per-type Response decoding, small
 * decoders and AlternativesCodec. Input is built with Wire, which writes through ProtocolWriter so
 * each field of a structure is spelled out. readAll decodes it and asserts that no byte is left
 * over, which catches codecs that stop early. A CertificateStore that knows only KEY_REF supplies
 * KEY, and a store returning null is used for an unknown key. Failures are checked through the
 * code of ProtocolException in assertCode.
 */
package net.dalsalix.mc.tlcp.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import net.dalsalix.mc.model.SymmetricKey;
import net.dalsalix.mc.tlcp.CertificateStore;
import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.crypt.CipherAlgorithmType;
import net.dalsalix.mc.tlcp.crypt.HashAlgorithmType;
import net.dalsalix.mc.tlcp.model.AsyncResponseData;
import net.dalsalix.mc.tlcp.model.Entity;
import net.dalsalix.mc.tlcp.model.GetCustomCommandsDescriptorCommand;
import net.dalsalix.mc.tlcp.model.GetGroupInfosCommand;
import net.dalsalix.mc.tlcp.model.GetPushRecordsCommand;
import net.dalsalix.mc.tlcp.model.PassThroughRecord;
import net.dalsalix.mc.tlcp.model.PublicState;
import net.dalsalix.mc.tlcp.model.RebindCommand;
import net.dalsalix.mc.tlcp.model.RecordType;
import net.dalsalix.mc.tlcp.model.Response;
import net.dalsalix.mc.tlcp.model.TapkeyMessage;
import net.dalsalix.mc.tlcp.model.TapkeyRecord;
import net.dalsalix.mc.tlcp.model.TkDateTime;
import net.dalsalix.mc.tlcp.model.TriggerLockCommand;

public class TlcpCodecsTest {

	/** Builds wire bytes; byte blocks get the one raw length byte that the reader reads. */
	private static final class Wire {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final ProtocolWriter w = new ProtocolWriter(out);

		/**
		 * The cast keeps only the low 8 bits of each int, so b(200) writes the byte 0xC8.
		 */
		Wire b(int... values) throws IOException { for (int v : values) w.writeByte((byte) v); return this; }
		Wire u16(int v) throws IOException { w.writeUInt16(v); return this; }
		Wire u32(long v) throws IOException { w.writeUInt32(v); return this; }
		Wire u48(long v) throws IOException { w.writeUInt48(v); return this; }
		Wire block16(byte[] v) throws IOException { w.writeBlock16(v); return this; }
		/**
		 * The length goes out through b as one byte before the ASCII bytes; this is the form the
		 * codecs' text fields read.
		 */
		Wire text(String s) throws IOException { byte[] v = s.getBytes(StandardCharsets.US_ASCII); b(v.length); w.writeBytes(v); return this; }
		byte[] bytes() { return out.toByteArray(); }
	}

	/** Reads the bytes with the codec and checks that it consumed all of them. */
	private static <T> T readAll(AbstractTlcpCodec<T> codec, byte[] bytes) throws ProtocolException {
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		T result = codec.read(in);
		// ByteArrayInputStream.available gives the bytes remaining, so 0 means the codec consumed
		// the input exactly.
		assertEquals("bytes left unread", 0, in.available());
		return result;
	}

	/**
	 * Used only as an opaque reference: the codecs carry it and the store compares it by content.
	 */
	private static final byte[] KEY_REF = {
			2, 0, (byte) 0xAA, (byte) 0xBB, 1, 2, 3, 4,
			1, 0, (byte) 0xCC, 5, 6, 7, 8,
			0, 0, 9, 10, 11, 12};

	private static final SymmetricKey KEY = new SymmetricKey(KEY_REF,
			"0123456789abcdef".getBytes(StandardCharsets.US_ASCII), CipherAlgorithmType.AES_CBC, HashAlgorithmType.HMAC_SHA256);

	/**
	 * Arrays.equals compares contents, so a key reference read back from the wire still finds KEY;
	 * any other reference yields null.
	 */
	private static final CertificateStore STORE = keyRef -> Arrays.equals(keyRef, KEY_REF) ? KEY : null;

	@Test
	public void primitivesRoundTrip() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ProtocolWriter w = new ProtocolWriter(out);
		byte[] block200 = new byte[200];
		Arrays.fill(block200, (byte) 7);
		// Primitives of one to eight bytes; each reads back as readPrimitive(8) would give it,
		// zero-padded to 8 bytes, so {0x34, 0x12} becomes 0x34, 0x12 and six zeros.
		byte[][] primitives = {{0}, {0x7F}, {(byte) 0xC8}, {0x34, 0x12}, {1, 2, 3, 4, 5, 6, 7}, {1, 2, 3, 4, 5, 6, 7, 0x7F}};

		w.writeUInt16(0xFEDC);
		w.writeUInt32(0xFEDCBA98L);
		w.writeUInt48(0xFEDCBA987654L);
		w.writeBlock16(new byte[] {1, 2, 3});
		// A null block is written so that it reads back as an empty array, as checked below.
		w.writeBlock16(null);
		// A 200-byte block checks writeByteBlock beyond a single small length, alongside the
		// one-byte block after it.
		w.writeByteBlock(block200);
		w.writeByteBlock(new byte[] {9});
		for (byte[] p : primitives) {
			w.writePrimitive(p);
		}
		// 9000 days plus 1 ms; the trailing millisecond checks that writeDateTime keeps full
		// millisecond precision.
		w.writeDateTime(new TkDateTime(86_400_000L * 9000 + 1));
		w.writeMinuteTime(new TkDateTime(90_000));
		w.writeList(Arrays.asList("a", "bc"), (s, pw) -> pw.writeBlock16(s.getBytes(StandardCharsets.US_ASCII)));
		// A null list must not call the element writer, since fail() would throw; it reads back as
		// an empty list.
		w.writeList(null, (String s, ProtocolWriter pw) -> fail());

		byte[] bytes = out.toByteArray();
		// Little-endian integers, and a primitive of 128..255 as 0x80 and the value.
		assertArrayEquals(new byte[] {(byte) 0xDC, (byte) 0xFE}, Arrays.copyOfRange(bytes, 0, 2));
		ProtocolReader r = new ProtocolReader(new ByteArrayInputStream(bytes));
		assertEquals(0xFEDC, r.readUInt16());
		assertEquals(0xFEDCBA98L, r.readUInt32());
		assertEquals(0xFEDCBA987654L, r.readUInt48());
		assertArrayEquals(new byte[] {1, 2, 3}, r.readBlock16());
		assertArrayEquals(new byte[0], r.readBlock16());
		assertArrayEquals(block200, r.readByteBlock());
		assertArrayEquals(new byte[] {9}, r.readByteBlock());
		for (byte[] p : primitives) {
			// Each primitive reads back padded with zeros to 8 bytes.
			assertArrayEquals(Arrays.copyOf(p, 8), r.readPrimitive(8));
		}
		assertEquals(86_400_000L * 9000 + 1, r.readDateTime().getMillisSince2000());
		// 90,000 ms rounds to minute 2, which reads back as that minute.
		assertEquals(2 * 60_000, r.readMinuteTime().getMillisSince2000());
		List<String> list = r.readList(String.class, pr -> new String(pr.readBlock16(), StandardCharsets.US_ASCII));
		assertEquals(Arrays.asList("a", "bc"), list);
		assertTrue(r.readList(String.class, pr -> "x").isEmpty());
		// Nothing may remain once every value has been read, so the writes and reads above line up
		// byte for byte.
		assertEquals(0, r.available());

		ByteArrayOutputStream pOut = new ByteArrayOutputStream();
		new ProtocolWriter(pOut).writePrimitiveByte((byte) 200);
		assertArrayEquals(new byte[] {(byte) 0x80, (byte) 200}, pOut.toByteArray());
	}

	@Test
	public void messageWithSeveralRecordsRoundTrips() throws Exception {
		TapkeyMessage message = new TapkeyMessage(Arrays.asList(
				new TapkeyRecord(RecordType.AuthRef, new byte[] {1, 2}),
				new TapkeyRecord(RecordType.Command, 0, new byte[] {3}),
				new TapkeyRecord(RecordType.ControlEvent, new byte[0])));

		byte[] bytes = CodecUtils.Serialize(new TapkeyMessageCodec(), message);
		// Count, then each record as CodecUtils.SerializeRecord writes it.
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		// One count byte, 3, comes first; each record then appears exactly as SerializeRecord
		// encodes it on its own.
		expected.write(3);
		for (TapkeyRecord record : message.getRecords()) {
			expected.write(CodecUtils.SerializeRecord(record));
		}
		assertArrayEquals(expected.toByteArray(), bytes);

		List<TapkeyRecord> records = readAll(new TapkeyMessageCodec(), bytes).getRecords();
		assertEquals(3, records.size());
		for (int i = 0; i < 3; i++) {
			TapkeyRecord sent = message.getRecords().get(i);
			assertEquals(sent.getRecordType(), records.get(i).getRecordType());
			assertEquals(sent.getRelatesToRecordNo(), records.get(i).getRelatesToRecordNo());
			assertArrayEquals(sent.getPayload(), records.get(i).getPayload());
		}

		try {
			// This hand-made input must be refused with code 28.
			CodecUtils.deserialize(new byte[] {1, 0x7F, 0, 0}, new TapkeyMessageCodec());
			fail();
		} catch (ProtocolException e) {
			assertEquals(28, e.getCode());
		}
	}

	@Test
	public void cryptContainerRoundTripsAndRefusesBadInput() throws Exception {
		byte[] payload = "open the door".getBytes(StandardCharsets.US_ASCII);
		CryptContainerCodec codec = new CryptContainerCodec(STORE, 8);
		byte[] bytes = CodecUtils.Serialize(codec, new CryptContainer(true, true, KEY_REF, payload, null));

		// The plaintext must not occur anywhere in the output, so the payload was in fact
		// encrypted.
		assertEquals(-1, indexOf(bytes, payload));
		CryptContainer read = readAll(codec, bytes);
		assertArrayEquals(payload, read.getPayload());
		assertArrayEquals(KEY_REF, read.getKeyBlob());
		assertTrue(read.isSigned() && read.isEncrypted());

		// An unknown key gives null, after the whole container is consumed.
		assertNull(readAll(new CryptContainerCodec(keyRef -> null, 8), bytes));

		byte[] tampered = bytes.clone();
		// Flipping one bit of the last byte must be detected, with code 2.
		tampered[tampered.length - 1] ^= 1;
		assertCode(2, codec, tampered);
		// Two-byte headers yield codes 27 and 29, and a container cut to 20 bytes yields 28; the
		// test fixes only these numbers.
		assertCode(27, codec, new byte[] {2, 0x0E});
		assertCode(29, codec, new byte[] {1, 0x02});
		assertCode(28, codec, Arrays.copyOf(bytes, 20));

		try {
			// Writing a container whose key the store does not know fails with code 0.
			CodecUtils.Serialize(new CryptContainerCodec(keyRef -> null, 8), new CryptContainer(true, true, KEY_REF, payload, null));
			fail();
		} catch (ProtocolException e) {
			assertEquals(0, e.getCode());
		}
	}

	private static int indexOf(byte[] haystack, byte[] needle) {
		outer:
		for (int i = 0; i + needle.length <= haystack.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (haystack[i + j] != needle[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	private static void assertCode(int code, AbstractTlcpCodec<?> codec, byte[] bytes) {
		try {
			codec.read(new ByteArrayInputStream(bytes));
			// fail throws AssertionError, which the ProtocolException catch does not catch, so a
			// read that succeeds fails the test.
			fail("no error " + code);
		} catch (ProtocolException e) {
			assertEquals(code, e.getCode());
		}
	}

	private static byte[] publicStateV33() throws IOException {
		// Fields go in the codec's order; by the assertions in publicStateDecodes, block16 is the
		// id, u16(33) the protocol version, u48 the current time and u32(77) the revocation list
		// serial.
		return new Wire().b(0x63).block16(new byte[] {1, 2, 3, 4}).u16(33).u48(123_456_789L).u32(77)
				.b(2).b(1).u16(370).b(2).u16(65526)
				.b(5).u16(1)
				.b(0x7F).u16(9).u32(12345).text("1.0").text("hw").text("sku").text("mh").text("imu")
				.bytes();
	}

	@Test
	public void publicStateDecodes() throws Exception {
		PublicState state = readAll(new PublicStateCodec(), publicStateV33());
		assertArrayEquals(new byte[] {1, 2, 3, 4}, state.getId());
		assertEquals(33, state.getProtocolVersion());
		assertEquals(1, state.getLockMode());
		assertEquals(123_456_789L, state.getNow().getMillisSince2000());
		assertEquals(Long.valueOf(77), state.getRevocationListSerialNumber());

		// Before revision 32: flag 0x04 gives the mode, no index byte before 9, a legacy text, 0 = no serial.
		byte[] old = new Wire().b(0x0D).block16(new byte[] {5}).u16(8).u48(1).u32(0).block16("fw".getBytes()).bytes();
		PublicState oldState = readAll(new PublicStateCodec(), old);
		assertEquals(1, oldState.getLockMode());
		assertEquals(8, oldState.getProtocolVersion());
		assertNull(oldState.getRevocationListSerialNumber());
	}

	private static Response response(int type, byte[] blob) throws Exception {
		// The third byte is the status, as the refused case shows by putting STATUS_UNAUTHORIZED
		// there; the first block16 is carried along and the second is the type-specific data.
		byte[] bytes = new Wire().b(3).b(type).b(0).block16(new byte[] {0x11, 0x22}).block16(blob).bytes();
		return readAll(new ResponseCodec(), bytes);
	}

	@Test
	public void responsesDecodeByType() throws Exception {
		// Types 0, 1 and 3 keep their data as a raw byte array.
		for (int type : new int[] {0, 1, 3}) {
			assertArrayEquals(new byte[] {9, 9}, (byte[]) response(type, new byte[] {9, 9}).getExtraData());
		}
		assertTrue(response(2, new Wire().block16(new byte[] {1}).block16(new byte[] {2}).bytes()).getExtraData()
				instanceof RebindCommand.ResponseData);
		assertTrue(response(4, new Wire().block16(new byte[6]).b(0x04).u16(3).bytes()).getExtraData()
				instanceof GetPushRecordsCommand.ResponseData);
		assertArrayEquals(new byte[] {1, 2, 3, 4}, ((PublicState) response(5, publicStateV33()).getExtraData()).getId());
		assertTrue(response(6, new Wire().b(1).u16(42).b(0).b(2)
				.b(1).b(1).u16(7).text("Open").text("tag")
				.b(0).b(2).u16(8).text("").text("").bytes()).getExtraData()
				instanceof GetCustomCommandsDescriptorCommand.ResponseData);
		assertArrayEquals(new byte[] {(byte) 0xC1, (byte) 0xC2}, ((TriggerLockCommand.ResponseData) response(7,
				new Wire().b(0x07).block16(new byte[] {(byte) 0xC1, (byte) 0xC2}).b(1).b(2).bytes()).getExtraData()).getCustomData());
		assertTrue(response(8, new Wire().b(2).b(0).b(2)
				.b(0x03).block16(new byte[] {1}).u32(5).u16(6)
				.b(0x00).block16(new byte[] {2}).bytes()).getExtraData()
				instanceof GetGroupInfosCommand.ResponseData);
		assertTrue(response(9, new Wire().b(0x11).u16(4).text("acct").bytes()).getExtraData() instanceof AsyncResponseData);

		try {
			// Type 8 with too few bytes for its group data is refused with code 28.
			response(8, new Wire().b(3).b(0).b(0).bytes());
			fail();
		} catch (ProtocolException e) {
			assertEquals(28, e.getCode());
		}

		// A refusal carries no payload; an unknown type is a read error.
		Response refused = readAll(new ResponseCodec(), new Wire().b(1).b(7).b(Response.STATUS_UNAUTHORIZED).block16(new byte[] {0x11}).bytes());
		assertEquals(Response.STATUS_UNAUTHORIZED, refused.getStatusCode());
		assertNull(refused.getExtraData());
		assertCode(28, new ResponseCodec(), new Wire().b(0).b(10).b(0).bytes());
	}

	@Test
	public void smallDecodersRead() throws Exception {
		// The length prefix 2, 0 is little-endian, so exactly the two bytes 4, 5 form the nonce.
		assertArrayEquals(new byte[] {4, 5}, readAll(new NonceCodec(), new byte[] {2, 0, 4, 5}).getNonce());

		readAll(new CustomCommandDescriptorCodec(), new Wire().b(1).b(2).u16(3).text("ui").text("dev").bytes());
		// The same fields with a leading 0 instead of 1 are refused with code 28.
		assertCode(28, new CustomCommandDescriptorCodec(), new Wire().b(0).b(3).u16(3).text("").text("").bytes());

		// The pass-through codec takes every remaining byte as the payload and tags it with the
		// type it was built with.
		PassThroughRecord record = readAll(new PassThroughRecordCodec(RecordType.Message), new byte[] {1, 2, 3});
		assertEquals(RecordType.Message, record.getRecordType());
		assertArrayEquals(new byte[] {1, 2, 3}, record.getPayload());
	}

	@Test
	public void alternativesPickTheFirstThatReads() throws Exception {
		byte[] container = CodecUtils.Serialize(new CryptContainerCodec(STORE, 8),
				new CryptContainer(true, true, KEY_REF, new byte[] {1}, null));

		AlternativesCodec<Entity> known = new AlternativesCodec<>(
				new CryptContainerCodec(STORE, 8), new PassThroughRecordCodec(RecordType.CryptContainer));
		// The first alternative knows the key, so it reads the container.
		assertTrue(CodecUtils.deserialize(container, known) instanceof CryptContainer);

		// The unknown key reads to null, so the stream is reset and the whole of it passes through.
		AlternativesCodec<Entity> unknown = new AlternativesCodec<>(
				new CryptContainerCodec(keyRef -> null, 8), new PassThroughRecordCodec(RecordType.CryptContainer));
		Entity entity = CodecUtils.deserialize(container, unknown);
		// The first alternative returned null after consuming input; the stream is rewound, so the
		// pass-through payload equals the whole container.
		assertArrayEquals(container, ((PassThroughRecord) entity).getPayload());

		// When the only alternative reads null, the result is null rather than an error.
		assertNull(CodecUtils.deserialize(container, new AlternativesCodec<Entity>(new CryptContainerCodec(keyRef -> null, 8))));
	}
}
