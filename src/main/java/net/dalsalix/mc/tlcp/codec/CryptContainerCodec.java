/*
 * Reads and writes a CryptContainer as a version primitive, a flags byte, a key reference, an IV
 * block, an optional nonce block, a payload block and, when signed, a signature block. The
 * CertificateStore turns the key reference into a SymmetricKey, whose cipher and hash algorithms
 * drive encryption and the signature. On write, every byte goes to an in-memory buffer first, so
 * the signature can cover everything before it. On read, a sniffing stream keeps a copy of the
 * incoming bytes so the same span can be checked. Read returns a container only when it is fixed,
 * signed and encrypted and its key is known.
 */
package net.dalsalix.mc.tlcp.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import net.dalsalix.crypt.CipherAlgorithm;
import net.dalsalix.crypt.CryptoException;
import net.dalsalix.crypt.CryptoTransform;
import net.dalsalix.mc.model.SymmetricKey;
import net.dalsalix.mc.tlcp.CertificateStore;
import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.crypt.AlgorithmFactory;
import net.dalsalix.mc.utils.SniffingInputStream;
import net.dalsalix.nfc.Utils;

/**
 * Codec for {@link CryptContainer} objects.
 * 
 */
public class CryptContainerCodec extends AbstractTlcpCodec<CryptContainer>
{	
	/**
	 * The expected value of the leading version primitive, not a bit of the flags byte; read
	 * throws code 27 for any other value.
	 */
	private static final int FLAG_VERSION		= 1;
	
	/**
	 * Bits of the flags byte. Write always sets FLAG_FIXED, and read throws
	 * UnsupportedOperationException when FLAG_FIXED is clear or either reserved bit is set.
	 */
	private static final int FLAG_FIXED			= 2;
	private static final int FLAG_ENCRYPTED		= 4;
	private static final int FLAG_SIGNED		= 8;
	private static final int FLAG_NONCE			= 16;
	private static final int FLAG_RESERVED_20	= 32;
	private static final int FLAG_RESERVED_40	= 64;
	
	
	private final CertificateStore certificateStore;
	/**
	 * Only write uses this: at 7 and above the nonce is sent as its own block, and below 7 it only
	 * enters the signature.
	 */
	private final int protocolVersion; 
	
	
	/**
	 * Initializes a new instance of {@link CryptContainerCodec}.
	 * @param certificateStore Interface for reading the symmetric required key using its key reference.
	 * @param protocolVersion The protocol version which shall be used.
	 */
	public CryptContainerCodec(CertificateStore certificateStore, int protocolVersion) {
		this.certificateStore = certificateStore;
		this.protocolVersion = protocolVersion;
	}

	
	private CipherAlgorithm createAlgorithm(SymmetricKey key, byte[] iv) throws ProtocolException
	{
		final CipherAlgorithm algorithm = AlgorithmFactory.createCipherAlgorithm(key.getCipherAlgorithm());
		algorithm.setKey(key.getKey());
		algorithm.setIv(iv);
		
		return algorithm;
	}
	
	
	@Override
	public CryptContainer read(InputStream input) throws ProtocolException
	{
		try {
			// Buffered reading for signature verification. Copy of everything until the signature.
			final ByteArrayOutputStream buffer = new ByteArrayOutputStream();		
			// Copying starts at the version byte, the same place write's signed buffer starts, so
			// both sides sign identical spans.
			final SniffingInputStream sniffingInput = new SniffingInputStream(input, buffer, true);
			final ProtocolReader reader = new ProtocolReader(sniffingInput);

			// readByte decodes a variable-length primitive to match writePrimitiveByte, while the
			// flags are one raw byte to match writeByte.
			final byte versionLocal = reader.readByte();
			
			if (versionLocal != FLAG_VERSION) {
				throw new ProtocolException(27, "Unsupported symmetric key version " + versionLocal);
			}
			
			final int flags = reader.readByteValue() & 0xFF;
			
			final boolean fixed = (flags & FLAG_FIXED) != 0;
			final boolean signed = (flags & FLAG_SIGNED) != 0;
			final boolean nonce = (flags & FLAG_NONCE) != 0;
			final boolean enc = (flags & FLAG_ENCRYPTED) != 0;
			final boolean res20 = (flags & FLAG_RESERVED_20) != 0;
			final boolean res40 = (flags & FLAG_RESERVED_40) != 0;
			
			if (!signed && !enc && !res20) {
				throw new ProtocolException(29, "A crpyt container must be used for signature, encryption or message digest.");
			}
			
			if (res20) {
				throw new UnsupportedOperationException();
			}
			
			if (res40) {
				throw new UnsupportedOperationException();
			}
			
			if (!signed && !enc) {
				throw new UnsupportedOperationException();
			}
			
			if (!fixed) {
				throw new UnsupportedOperationException();
			}

			return decryptAndVerify(reader, buffer, signed, enc, nonce);
		} catch (IOException e) {
			// Reading errors are converted to protocol exceptions.
			throw new ProtocolException(28);
		}
	}


	private CryptContainer decryptAndVerify(ProtocolReader reader, ByteArrayOutputStream sniffedData,
			boolean signed, boolean encrypted, boolean nonce) throws IOException, ProtocolException
	{
		// The key reference keeps its raw wire bytes, length prefixes included, so the same bytes
		// can go to the certificate store and into the result as the key blob.
		final byte[] keyRef = readSymmetricKeyBlob(reader);
		final SymmetricKey key = certificateStore.readSymmetricKey(keyRef);

		final byte[] iv = reader.readBlock16();
		// The nonce block that write puts before the payload; it is covered by the signature.
		if (nonce) {
			reader.readBlock16();
		}
		final byte[] blob = reader.readBlock16();
		// The copy is taken before the signature block is read, so the signed span runs from the
		// version byte through the payload block and leaves the signature out.
		final byte[] signedBytes = signed ? sniffedData.toByteArray() : null;
		final byte[] signature = signed ? reader.readBlock16() : null;
		
		// Every block has been consumed by this point, so an unknown key leaves the stream after
		// the whole container and gives null rather than an exception.
		if (key == null) {
			return null;
		}
		
		final CipherAlgorithm algorithm = createAlgorithm(key, iv);

		if (!signed || !encrypted) {
			throw new ProtocolException(0, "Must sign AND encrypt.");
		}
		
		if (signed) {
			// The nonce argument is null here because a nonce block, when present, is already
			// inside the sniffed bytes.
			final byte[] mySig = AlgorithmFactory.createHashAlgorithm(key.getHashAlgorithm())
					.computeSignature(key, signedBytes, iv, null);
			if (!Arrays.equals(signature, mySig)) {
				throw new ProtocolException(2, "Signature invalid.");
			}
		}
		
		if (encrypted) {
			final CryptoTransform decrypter;
			try {
				decrypter = algorithm.createDecrypter();
			} catch (CryptoException e) {
				throw new IOException(e);
			}
			
			final byte[] decrypted;
			try {
				decrypted = decrypter.doFinal(blob, 0, blob.length);
			} catch (CryptoException e) {
				throw new IOException(e);
			}
			
			// The result holds the decrypted payload and the key reference but no nonce, even when
			// a nonce block was read.
			return new CryptContainer(signed, encrypted, keyRef, decrypted, null);
		}
		
		return new CryptContainer(signed, encrypted, keyRef, blob, null);
	}
	
	
	private void writeBody(CryptContainer entity, SymmetricKey key, ByteArrayOutputStream signatureOutput, ProtocolWriter writer)
			throws ProtocolException, IOException {
		// Each container gets a fresh IV, written unencrypted as the first body block; read uses
		// that block to rebuild the cipher.
		final byte[] iv = AlgorithmFactory.generateIv(key.getCipherAlgorithm());
		final CipherAlgorithm algorithm = createAlgorithm(key, iv);
		
		final CryptoTransform encrypter;
		try {
			encrypter = algorithm.createEncrypter();
		} catch (CryptoException e) {
			throw new ProtocolException(0, e);
		}
		
		writer.writeBlock16(iv);
		
		final byte[] nonce;
		if (protocolVersion >= 7) {
			if (entity.getNonce() != null) {
				// Protocol >= 7 we write the nonce as a block before the payload.
				// Also we don't add it to the signature bytes at the end.
				writer.writeBlock16(entity.getNonce());
			}
			nonce = null;
		} else {
			// Protocol < 7 the nonce is not written, it is only passed to the signature computation.
			nonce = entity.getNonce();
		}
		
		
		byte[] payload = entity.getPayload();
		
		if (entity.isEncrypted())
		{
			try {
				payload = encrypter.doFinal(payload, 0, payload.length);
			} catch (Exception e) {
				throw new ProtocolException(28, e);
			}
		}
		
		writer.writeBlock16(payload);
		
		if (entity.isSigned())
		{
			// This buffer holds everything written so far, from the version primitive through the
			// payload block, which is the span read checks.
			final byte[] signedBytes = signatureOutput.toByteArray();
			final byte[] signature = AlgorithmFactory.createHashAlgorithm(key.getHashAlgorithm())
					.computeSignature(key, signedBytes, iv, nonce);
			writer.writeBlock16(signature);
		}
	}

	
	/**
	 * Returns the two-byte little-endian length prefix together with the content; for example,
	 * prefix bytes 0x00 0x01 mean 256 content bytes, and 258 bytes are returned.
	 */
	private static byte[] readSizedBlock(ProtocolReader reader) throws IOException {
		byte[] b1 = reader.readBytes(2);
		// Little-endian unsigned length.
		int length = (b1[0] & 0xFF) + (b1[1] & 0xFF) * 256;
		byte[] b2 = reader.readBytes(length);
		return Utils.concatBytes(b1, b2);
	}
	
	
	private static byte[] readKeyBlock(ProtocolReader reader) throws IOException {
		byte[] b1 = readSizedBlock(reader);
		byte[] b2 = reader.readBytes(4);
		return Utils.concatBytes(b1, b2);
	}

	
	/**
	 * Two key blocks, then a sized block, then four fixed bytes, joined so that the result is
	 * exactly the span of wire bytes.
	 */
	private static byte[] readSymmetricKeyBlob(ProtocolReader reader) throws IOException {
		byte[] b1 = readKeyBlock(reader);
		byte[] b2 = readKeyBlock(reader);
		byte[] b3 = readSizedBlock(reader);
		byte[] b4 = reader.readBytes(4);
		return Utils.concatBytes(b1, b2, b3, b4);
	}

	
	@Override
	public void write(OutputStream out, CryptContainer entity) throws ProtocolException
	{
		// The entity's key blob is looked up in the certificate store; an unknown key fails with
		// code 0 before any byte is produced.
		final SymmetricKey key = certificateStore.readSymmetricKey(entity.getKeyBlob());
		
		if (key == null) {
			throw new ProtocolException(0);
		}
		
		final ByteArrayOutputStream signatureOutput = new ByteArrayOutputStream();
		final ProtocolWriter writer = new ProtocolWriter(signatureOutput);
		
		// The nonce flag depends only on whether a nonce is present, whatever protocolVersion is.
		int flags = 0 | FLAG_FIXED;
		
		flags |= entity.isEncrypted() ? FLAG_ENCRYPTED : 0;
		flags |= entity.isSigned() ? FLAG_SIGNED : 0;
		flags |= entity.getNonce() != null ? FLAG_NONCE : 0;

		try {
			writer.writePrimitiveByte((byte)FLAG_VERSION);
			writer.writeByte((byte)flags);
			writer.writeBytes(key.getKeyRef());
			writeBody(entity, key, signatureOutput, writer);
			// The buffer reaches out only after the body and signature are complete, so a failure
			// part way through leaves out untouched.
			signatureOutput.writeTo(out);
		} catch (IOException e) {
			throw new ProtocolException(28, e);
		}
	}

}
