/*
 * Tests the three DataStore implementations with one shared scenario of puts, reads, removals and
 * clears across two store keys, then checks what each one leaves in SharedPreferences.
 * PlainDataStore writes Gson JSON into a preferences file named after the store name and the
 * URL-encoded store key. EncryptedDataStore must hide both keys and values, return nothing under a
 * wrong password and refuse values swapped between keys. CachingDataStore answers repeat reads
 * from its cache and writes through to the store below.
 */
package net.dalsalix.mc.dao;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.rest.GsonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataStoresTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds the user from JSON through Gson, so only id and mobileId are set; it is
	 * package-visible so StorageManagerTest can reuse it. The values are inlined without escaping,
	 * so they must not contain quotes.
	 */
	static InternalUser user(String id, String mobileId) {
		return GsonUtils.getInstance().fromJson("{\"id\":\"" + id + "\",\"mobileId\":\"" + mobileId + "\"}", InternalUser.class);
	}

	private static Set<String> set(String... values) {
		return new HashSet<>(Arrays.asList(values));
	}

	/** put, get, keys, listAll, remove and clear under one store key; another store key keeps its own entries. */
	private static void assertStoreJobs(DataStore<InternalUser> store) {
		store.put("alice-store", "first-key", user("first-user-id", "first-mobile-id"));
		store.put("alice-store", "second-key", user("second-user-id", "second-mobile-id"));
		// The slash in this store key shows that the key is encoded before it becomes part of a
		// file name; the plain store test reads it back from users-bob%2Fstore.
		store.put("bob/store", "first-key", user("third-user-id", "third-mobile-id"));

		assertEquals("first-mobile-id", store.get("alice-store", "first-key").getMobileId());
		assertEquals("third-user-id", store.get("bob/store", "first-key").getId());
		assertEquals(set("first-key", "second-key"), store.keys("alice-store"));
		Set<String> ids = new HashSet<>();
		for (InternalUser u : store.listAll("alice-store")) ids.add(u.getId());
		assertEquals(set("first-user-id", "second-user-id"), ids);

		// Removing one key leaves the other entry under the same store key.
		store.remove("alice-store", "first-key");
		assertNull(store.get("alice-store", "first-key"));
		assertEquals(set("second-key"), store.keys("alice-store"));

		// Clearing one store key must not touch the other, whose entry is read back below.
		store.clear("alice-store");
		assertTrue(store.keys("alice-store").isEmpty());
		assertNull(store.get("alice-store", "second-key"));
		assertEquals(set("first-key"), store.keys("bob/store"));
		assertEquals("third-mobile-id", store.get("bob/store", "first-key").getMobileId());
	}

	/**
	 * Joins the name and UTF-8 text of every SharedPreferences file, so tests can search the raw
	 * disk contents; the shared_prefs directory must already exist.
	 */
	private String sharedPrefsFilesText() throws Exception {
		StringBuilder text = new StringBuilder();
		File[] files = new File(context.getDataDir(), "shared_prefs").listFiles();
		for (File file : files) {
			text.append(file.getName()).append('\n').append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		}
		return text.toString();
	}

	@Test
	public void plainStoreKeepsGsonJsonPerStoreKey() {
		assertStoreJobs(new PlainDataStore<>(context, "users", InternalUser.class));

		// The file name is the store name, a hyphen and the URL-encoded store key, and the value
		// is Gson's compact JSON.
		SharedPreferences preferences = context.getSharedPreferences("users-bob%2Fstore", Context.MODE_PRIVATE);
		assertEquals("{\"id\":\"third-user-id\",\"mobileId\":\"third-mobile-id\"}", preferences.getString("first-key", null));
	}

	@Test
	public void encryptedStoreHidesKeysAndValuesAndNeedsItsPassword() throws Exception {
		// The last argument is the password that keys and values are encrypted with.
		EncryptedDataStore<InternalUser> store = new EncryptedDataStore<>(context, "users", InternalUser.class, "pwd-one");
		assertStoreJobs(store);

		String files = sharedPrefsFilesText();
		// The encrypted file shows its data_ marker, but none of the store keys, keys, ids or JSON
		// field names appear in plain text.
		assertTrue(files.contains("data_"));
		for (String plain : Arrays.asList("bob", "store", "first-key", "third-user-id", "third-mobile-id", "mobileId")) {
			assertFalse(plain, files.contains(plain));
		}

		// A store with the same name but another password finds nothing: a null value, no keys and
		// an empty list rather than an exception.
		EncryptedDataStore<InternalUser> other = new EncryptedDataStore<>(context, "users", InternalUser.class, "pwd-two");
		assertNull(other.get("bob/store", "first-key"));
		assertTrue(other.keys("bob/store").isEmpty());
		assertTrue(other.listAll("bob/store").isEmpty());
	}

	@Test
	public void encryptedStoreRefusesAValueMovedToAnotherKey() {
		// The app's start has written its own stores already: the store's file is the one it adds.
		File sharedPrefs = new File(context.getDataDir(), "shared_prefs");
		// Files that exist before the store writes are subtracted, which leaves exactly one new
		// file belonging to the store.
		List<String> before = Arrays.asList(sharedPrefs.list());
		EncryptedDataStore<InternalUser> store = new EncryptedDataStore<>(context, "users", InternalUser.class, "pwd-one");
		store.put("s", "a", user("user-a", "mobile-a"));
		store.put("s", "b", user("user-b", "mobile-b"));

		List<String> names = new ArrayList<>(Arrays.asList(sharedPrefs.list()));
		names.removeAll(before);
		assertEquals(1, names.size());
		// Swaps the two stored ciphertexts between their encrypted keys directly in the file, so
		// each value now sits under the other entry.
		SharedPreferences preferences = context.getSharedPreferences(names.get(0).replace(".xml", ""), Context.MODE_PRIVATE);
		Map<String, ?> entries = preferences.getAll();
		List<String> keys = Arrays.asList(entries.keySet().toArray(new String[0]));
		preferences.edit()
				.putString(keys.get(0), (String) entries.get(keys.get(1)))
				.putString(keys.get(1), (String) entries.get(keys.get(0)))
				.commit();

		// The store detects the moved value and throws rather than returning the other user.
		assertThrows(RuntimeException.class, () -> store.get("s", "a"));
	}

	@Test
	public void cachingStoreReadsFromCacheAfterTheFirstAndWritesThrough() {
		PlainDataStore<InternalUser> below = new PlainDataStore<>(context, "users", InternalUser.class);
		CachingDataStore<InternalUser> cached = new CachingDataStore<>(below, 10);
		assertStoreJobs(cached);

		below.put("s", "k", user("first", "m"));
		// The first read loads from below and caches the value; the next read returns the cached
		// value even though the store below has changed.
		assertEquals("first", cached.get("s", "k").getId());
		below.put("s", "k", user("changed-below", "m"));
		assertEquals("first", cached.get("s", "k").getId());

		// A write through the cache reaches the store below at once.
		cached.put("s", "k", user("written", "m"));
		assertEquals("written", below.get("s", "k").getId());

		below.put("s", "k", user("before-clear", "m"));
		// Clearing any store key, even one that holds nothing, drops the cache, so the next read
		// sees the newer value below.
		cached.clear("another-store-key");
		assertEquals("before-clear", cached.get("s", "k").getId());

		below.put("s", "k", user("before-migrate", "m"));
		// migrate also empties the cache, so the value written below is read again.
		cached.migrate(5);
		assertEquals("before-migrate", cached.get("s", "k").getId());
	}
}
