package net.dalsalix.mc.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.dalsalix.mc.rest.GsonUtils;

/**
 * Stores a data store with encrypted values and keys. The same "password" must be used for accessing the same
 * data again.
 * <p/>
 * Current algorithm:
 * - derives the encryption keys for value and key from the password and the data store name.
 *   (SHA256)
 * - values are encrypted using "AES/CBC/PKCS5Padding" with a fixed IV (16x0)
 * - keys are encrypted using "AES/CBC/PKCS5Padding" with a fixed IV (16x0)
 * - encrypted output encoded as url-safe, no padding, no wrap Base64
 * - "validation" is done by prefixing input (key or value) with an unique identifier before encrypting.
 * - on decrypting the prefix is removed, then checked for "equality".
 */
public class EncryptedDataStore<T> implements DataStore<T> {

	/**
	 * Used to derive keys and encrypt. Changing it makes existing entries unreadable.
	 */
	private static String charset = "UTF-8";

	private final String name;
	private final Context context;
	private final Class<T> type;
	private final SecretKey nameKey;
	private final SecretKey valueKey;

	public EncryptedDataStore(Context context, String name, Class<T> type, String password) {
		// Without this check, a null password would be concatenated as text into the key
		// derivation.
		if (password == null) throw new IllegalArgumentException();

		// Encoded so ';' cannot occur in the name and the prefixes split unambiguously. Key
		// derivation below uses the unencoded name.
		this.name = Uri.encode(name);
		this.context = context;
		this.type = type;
		SecretKey[] keys = deriveKeys(name, password);
		this.nameKey = keys[0];
		this.valueKey = keys[1];
	}

	private T deserialize(Gson gson, String storeKey, String key, String value) {
		value = decryptValue(storeKey, key, value);
		// A missing entry is handled by the caller. decryptValue itself either returns text or
		// throws.
		if (value == null) return null;
		return gson.fromJson(value, type);
	}

	private String decryptValue(String storeKey, String key, String value) {
		try {
			String prefix = entryPrefix(storeKey, key);
			return decrypt(valueKey, prefix, value);
		} catch(Exception e) {
			throw new RuntimeException(e); // should not happen
		}
	}

	private String decrypt(SecretKey key, String prefix, String valueBase64) {
		try {
			Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE);
			// Flags must match those used in encrypt.
			byte[] valueBytes = Base64.decode(valueBase64, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
			byte[] decryptedBytes = cipher.doFinal(valueBytes);
			String result = new String(decryptedBytes, charset);
			// A prefix mismatch means the ciphertext belongs to another store, store key or entry
			// key. It throws rather than return that data.
			if (result.startsWith(prefix)) {
				return result.substring(prefix.length());
			} else {
				throw new RuntimeException();
			}
		} catch(Exception e) {
			throw new RuntimeException(e); // should not happen
		}
	}

	private Cipher createCipher(SecretKey key, int mode) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

			// fixed zero IV, so equal input always yields the same output,
			// which the lookup by encrypted key relies on.
			byte[] ivData = new byte[16];
			IvParameterSpec iv = new IvParameterSpec(ivData);
			cipher.init(mode, key, iv);

			return cipher;
		} catch(Exception e) {
			throw new RuntimeException(e); // should not happen
		}
	}

	private String encryptValue(String storeKey, String key, String value) {
		String prefix = entryPrefix(storeKey, key);
		String result = encrypt(valueKey, prefix, value);
		return result;
	}

	private String encrypt(SecretKey key, String prefix, String value) {
		try {
			Cipher cipher = createCipher(key, Cipher.ENCRYPT_MODE);
			// The prefix binds the ciphertext to the store name, store key and entry key.
			byte[] valueBytes = (prefix + value).getBytes(charset);
			byte[] encryptedBytes = cipher.doFinal(valueBytes);
			String result = Base64.encodeToString(encryptedBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
			return result;
		} catch(Exception e) {
			throw new RuntimeException(e); // should not happen
		}
	}

	private SecretKey[] deriveKeys(String name, String password) {
		try {
			// The first 128 bits of the SHA-256 digest become the name key, the remaining
			// 128 bits the value key.
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// The "pwd" prefix, the raw name and the password all feed both keys. Changing any of
			// them leaves existing files and entries unreadable.
			digest.update(("pwd" + name + password).getBytes(charset));
			byte[] data = digest.digest();
			SecretKey nameKey = new SecretKeySpec(data, 0, 16, "AES");
			SecretKey valueKey = new SecretKeySpec(data, 16, 16, "AES");
			return new SecretKey[] { nameKey, valueKey };
		} catch(Exception e) {
			throw new RuntimeException(e); // should not happen
		}
	}

	private String preferencesName(String storeKey) {
		// One preferences file per storeKey. The deterministic encryption maps the same storeKey
		// to the same file name every time.
		return "data_" + Uri.encode(encrypt(nameKey, name, storeKey));
	}

	private String decryptKey(String storeKey, String key) {
		// Must build exactly the same prefix as encryptKey.
		String prefix = name + ";" + Uri.encode(storeKey) + ";";
		return decrypt(nameKey, prefix, key);
	}

	private SharedPreferences preferences(String storeKey) {
		String prefixedName = preferencesName(storeKey);
		SharedPreferences preferences = context.getSharedPreferences(prefixedName, Context.MODE_PRIVATE);
		return preferences;
	}

	private String encryptKey(String storeKey, String key) {
		String prefix = name + ";" + Uri.encode(storeKey) + ";";
		return encrypt(nameKey, prefix, key);
	}

	/**
	 * Includes the entry key, so a value copied under another key fails the prefix check.
	 */
	private String entryPrefix(String storeKey, String key) {
		return name + ";" + Uri.encode(storeKey) + ";" + key + ";";
	}

	@Override
	public List<T> listAll(String storeKey) {
		Gson gson = GsonUtils.getInstance();
		SharedPreferences preferences = preferences(storeKey);
		Map<String,?> data = preferences.getAll();
		List<T> result = new ArrayList<>(data.size());
		for (Map.Entry<String,?> entry : data.entrySet()) {
			// The plain key is needed to rebuild the prefix the value was encrypted with.
			String key = decryptKey(storeKey, entry.getKey());
			result.add(deserialize(gson, storeKey, key, (String) entry.getValue()));
		}
		return result;
	}

	@Override
	public void migrate(int fromVersion) {
		// no migration for encrypted preferences
	}

	@Override
	public void remove(String storeKey, String key) {
		SharedPreferences preferences = preferences(storeKey);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(encryptKey(storeKey, key));
		// commit writes synchronously before returning.
		editor.commit();
	}

    @Override
    public void put(String storeKey, String key, T value) {
		Gson gson = GsonUtils.getInstance();
		String jsonValue = gson.toJson(value);
		jsonValue = encryptValue(storeKey, key, jsonValue);
		SharedPreferences preferences = preferences(storeKey);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(encryptKey(storeKey, key), jsonValue);
        editor.commit();
    }

	@Override
    public T get(String storeKey, String key) {
		Gson gson = GsonUtils.getInstance();
		String encryptedKey = encryptKey(storeKey, key);
		SharedPreferences preferences = preferences(storeKey);
		// Lookup by encrypted key works only because equal input always encrypts to the same text.
		String value = preferences.getString(encryptedKey, null);
		if (value == null) return null;
        return deserialize(gson, storeKey, key, value);
    }

	@Override
	public Set<String> keys(String storeKey) {
		SharedPreferences preferences = preferences(storeKey);
		Set<String> encryptedKeys = preferences.getAll().keySet();
		Set<String> keys = new HashSet<>();
		for (String encryptedKey : encryptedKeys) {
			String key = decryptKey(storeKey, encryptedKey);
			keys.add(key);
		}
		return keys;
	}

	@Override
	public void clear(String storeKey) {
		SharedPreferences preferences = preferences(storeKey);
        SharedPreferences.Editor editor = preferences.edit();
        // Clears only the file of this storeKey. Other store keys keep their entries.
        editor.clear();
        editor.commit();
	}
}
