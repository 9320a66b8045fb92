package net.dalsalix.crypt;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A block cipher of the JDK (javax.crypto), given its key and IV before each transform is made.
 */
public class CipherAlgorithm {
	private final String keyAlgorithm;
	private final String transformation;
	private byte[] key;
	private byte[] iv;

	/**
	 * @param keyAlgorithm   The JCA key algorithm, e.g. "AES".
	 * @param transformation The JCA transformation, e.g. "AES/CBC/PKCS5Padding".
	 */
	public CipherAlgorithm(String keyAlgorithm, String transformation) {
		// Key and IV are not given here; setKey and setIv must come before a transform is created.
		this.keyAlgorithm = keyAlgorithm;
		this.transformation = transformation;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}

	public void setIv(byte[] iv) {
		this.iv = iv;
	}

	public CryptoTransform createEncrypter() throws CryptoException {
		return createTransform(Cipher.ENCRYPT_MODE);
	}

	public CryptoTransform createDecrypter() throws CryptoException {
		return createTransform(Cipher.DECRYPT_MODE);
	}

	/**
	 * The key and IV are read only here, so setKey or setIv later affects only transforms created
	 * afterwards.
	 */
	private CryptoTransform createTransform(int mode) throws CryptoException {
		final Cipher cipher;
		try {
			cipher = Cipher.getInstance(transformation);
			cipher.init(mode, new SecretKeySpec(key, keyAlgorithm), new IvParameterSpec(iv));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			// A missing or empty key makes SecretKeySpec throw IllegalArgumentException; it is
			// wrapped like the JCA errors.
			throw new CryptoException(e);
		}

		return (input, offset, length) -> {
			try {
				return cipher.doFinal(input, offset, length);
			} catch (GeneralSecurityException e) {
				throw new CryptoException(e);
			}
		};
	}
}
