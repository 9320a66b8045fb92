package net.dalsalix.mc.manager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.dalsalix.mc.dao.StorageManager;
import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.SymmetricKey;
import net.dalsalix.mc.rest.GsonUtils;
import net.dalsalix.mc.tlcp.crypt.CipherAlgorithmType;
import net.dalsalix.mc.tlcp.crypt.HashAlgorithmType;
import net.dalsalix.mc.utils.Base64;

/**
 * The stand-in lock's id, address and key, the SDK server stand-in's data file of keys, and users
 * signed in to the stores: for the lock tests and the README's lock example.
 */
public final class LockStart {
	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private LockStart() {}

	/**
	 * StandInLockCommands serves at this address, and onLock connects to it.
	 */
	public static final String ADDRESS = "AA:BB:CC:DD:EE:02";
	public static final byte[] LOCK_ID = {0x4C, 0x6F, 0x63, 0x6B, 0x2D, 0x32};
	/**
	 * Used as the lock id in every store key and key JSON below.
	 */
	public static final String B64_LOCK_ID = Base64.encodeToString(LOCK_ID);

	/**
	 * FORGED_KEY uses the same id 1, so it gets the same reference with other material.
	 */
	public static final SymmetricKey LOCK_KEY = key(1, "0123456789abcdef");

	/** A key whose reference has the layout CryptContainerCodec reads. */
	public static SymmetricKey key(int id, String material) {
		// Only the fourth byte varies, holding id cast to a byte, so ids 1 and 257 give the same
		// reference. Sixteen ASCII characters give 16 bytes, an AES-128 key length.
		byte[] keyRef = {2, 0, (byte) 0xAA, (byte) id, 1, 2, 3, 4, 1, 0, (byte) 0xCC, 5, 6, 7, 8, 0, 0, 9, 10, 11, 12};
		return new SymmetricKey(keyRef, material.getBytes(StandardCharsets.US_ASCII), CipherAlgorithmType.AES_CBC, HashAlgorithmType.HMAC_SHA256);
	}

	/**
	 * The shape cryptArtifacts reads back as CryptArtifacts and serveKeys nests under "key".
	 */
	public static JsonObject keyJson(String keyId, SymmetricKey key) {
		JsonObject json = new JsonObject();
		json.addProperty("id", keyId);
		json.addProperty("lockId", B64_LOCK_ID);
		json.add("key", GsonUtils.getInstance().toJsonTree(key));
		return json;
	}

	public static CryptArtifacts cryptArtifacts(String keyId, SymmetricKey key) {
		// Built through Gson, so tests get the same object form the server's JSON yields.
		return GsonUtils.getInstance().fromJson(keyJson(keyId, key), CryptArtifacts.class);
	}

	/** Signs a user in, with the key cached (or none). */
	public static InternalUser addUser(StorageManager storage, String userId, String mobileId, String keyId, SymmetricKey key) {
		// Built by concatenation without escaping: ids must not hold quotes or backslashes. A null
		// mobileId becomes the string "null".
		InternalUser user = GsonUtils.getInstance().fromJson("{\"id\":\"" + userId + "\",\"mobileId\":\"" + mobileId + "\"}", InternalUser.class);
		storage.getUserStore().put("", userId, user);
		// With a null key nothing is cached and keyId is ignored.
		if (key != null) {
			storage.getCryptArtifactsStore().put(mobileId, B64_LOCK_ID, cryptArtifacts(keyId, key));
		}
		return user;
	}

	/** Writes the SDK server stand-in's data file with its keys: pairs of mobile id and key JSON. */
	public static void serveKeys(File serverData, Object... mobileIdsAndKeys) throws Exception {
		JsonArray keys = new JsonArray();
		// Takes pairs. A trailing odd argument is ignored, and a wrong type fails with
		// ClassCastException.
		for (int i = 0; i + 1 < mobileIdsAndKeys.length; i += 2) {
			JsonObject entry = new JsonObject();
			entry.addProperty("mobileId", (String) mobileIdsAndKeys[i]);
			entry.addProperty("lockId", B64_LOCK_ID);
			entry.add("key", (JsonObject) mobileIdsAndKeys[i + 1]);
			keys.add(entry);
		}
		JsonObject data = new JsonObject();
		data.add("keys", keys);
		// Replaces the whole file, so keys written earlier are gone.
		Files.write(serverData.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
	}
}
