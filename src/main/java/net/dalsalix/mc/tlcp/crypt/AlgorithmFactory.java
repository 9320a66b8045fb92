package net.dalsalix.mc.tlcp.crypt;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.dalsalix.crypt.CipherAlgorithm;
import net.dalsalix.mc.tlcp.ProtocolException;

/**
 * Makes the cipher and signature algorithms a symmetric key names; the JDK does the work.
 */
public class AlgorithmFactory {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static CipherAlgorithm createCipherAlgorithm(CipherAlgorithmType type) {
		// AES_CBC is the only cipher type.
		return new CipherAlgorithm("AES", "AES/CBC/PKCS5Padding");
	}

	/**
	 * @return a fresh random IV for the cipher.
	 */
	public static byte[] generateIv(CipherAlgorithmType type) {
		// 16 bytes is the AES block size, the IV length that CBC requires. One shared SecureRandom
		// gives a new value on each call.
		final byte[] iv = new byte[16];
		RANDOM.nextBytes(iv);
		return iv;
	}

	public static HashAlgorithm createHashAlgorithm(HashAlgorithmType type) {
		// HMAC_SHA256 is the only hash type.
		return (key, data, iv, nonce) -> {
			try {
				// A new Mac is made on each call because a Mac instance keeps state and is not
				// safe to share between threads.
				final Mac mac = Mac.getInstance("HmacSHA256");
				mac.init(new SecretKeySpec(key.getKey(), "HmacSHA256"));
				mac.update(data);
				// The order of the updates is part of the signature: data, then iv, then nonce. A
				// null part is skipped, not replaced.
				if (iv != null) {
					mac.update(iv);
				}
				if (nonce != null) {
					mac.update(nonce);
				}
				return mac.doFinal();
			} catch (GeneralSecurityException | IllegalArgumentException e) {
				throw new ProtocolException(0, e);
			}
		};
	}
}
