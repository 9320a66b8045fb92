/*
 * Tests StorageManager, which opens five typed stores in SharedPreferences and migrates stored
 * data up to version 6. The version is tracked by a dataVersion entry in the plain config store.
 * Tests seed old-format plain or encrypted stores directly and run the migration through
 * StorageManager.migrate or TapkeyServiceFactory's constructor. They then check the migrated
 * encrypted stores, the emptied legacy stores and the events a MigrationListener receives at
 * version 5.
 */
package net.dalsalix.mc.dao;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tapkey.mobile.TapkeyServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.Grant;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.PushPackage;
import net.dalsalix.mc.model.auth.AuthStorageData;
import net.dalsalix.mc.rest.GsonUtils;

import static net.dalsalix.mc.dao.DataStoresTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Records every event it gets, in order. */
	static class RecordingListener implements MigrationListener {
		/**
		 * Gets one entry per argument, so onVersion5RemovingAuthData adds two: the user JSONs,
		 * then the refresh tokens.
		 */
		final List<Object> events = new ArrayList<>();

		@Override
		public void onVersion5RemovingAuthData(List<String> legacyUserJsons, Map<String, String> refreshTokens) {
			events.add(legacyUserJsons);
			events.add(refreshTokens);
		}

		@Override
		public void onVersion5RemovingPreferences(Map<String, String> preferences) {
			events.add(preferences);
		}

		@Override
		public void onVersion5RemovingUserSettings(Map<String, Map<String, String>> userSettings) {
			events.add(userSettings);
		}
	}

	/**
	 * Opens a plain store under the given name, as the legacy data was kept.
	 */
	private <T> DataStore<T> plain(String name, Class<T> type) {
		return new PlainDataStore<>(context, name, type);
	}

	private <T> DataStore<T> encrypted(String name, Class<T> type) {
		// The password is pwd followed by the device's ANDROID_ID, so these helpers read and write
		// the same encrypted files that StorageManager uses.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return new EncryptedDataStore<>(context, name, type, "pwd" + androidId);
	}

	private static JsonObject json(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
	}

	/**
	 * The version is kept under key dataVersion with an empty store key in the plain config store.
	 */
	private String dataVersion() {
		return plain("config", String.class).get("", "dataVersion");
	}

	@Test
	public void buildsFiveSeparateStoresThatOutliveTheManager() {
		StorageManager first = new StorageManager(context);
		// migrate accepts a null listener; with no stored data it writes version 6.
		first.migrate(null);
		assertEquals("6", dataVersion());

		first.getUserStore().put("s", "user", user("u1", "m1"));
		first.getCryptArtifactsStore().put("s", "artifacts", new CryptArtifacts());
		first.getGrantStore().put("s", "grant", new Grant());
		first.getPushPackageStore().put("s", "push", new PushPackage.List());
		first.getAuthDataStore().put("s", "auth", new AuthStorageData("token"));

		// A second manager sees every entry written through the first, and each of the five stores
		// holds only its own key.
		StorageManager second = new StorageManager(context);
		assertEquals("m1", second.getUserStore().get("s", "user").getMobileId());
		assertEquals(Collections.singleton("user"), second.getUserStore().keys("s"));
		assertEquals(Collections.singleton("artifacts"), second.getCryptArtifactsStore().keys("s"));
		assertEquals(Collections.singleton("grant"), second.getGrantStore().keys("s"));
		assertEquals(Collections.singleton("push"), second.getPushPackageStore().keys("s"));
		assertEquals(Collections.singleton("auth"), second.getAuthDataStore().keys("s"));
		// The push package store round-trips an empty PushPackage.List.
		assertTrue(second.getPushPackageStore().get("s", "push").isEmpty());
	}

	@Test
	public void theServiceFactoryMigratesVersion2PlainStoresThroughEveryStep() {
		// Seeds version 2 data: a user JSON with ipUserName, artifacts under the mobile id, a
		// grant under the user id and a one-element push package list.
		plain("config", String.class).put("", "dataVersion", "2");
		plain("user", JsonObject.class).put("", "u1", json("{\"id\":\"u1\",\"mobileId\":\"m1\",\"ipUserName\":\"alice@example.com\"}"));
		plain("key", CryptArtifacts.class).put("m1", "lock1", new CryptArtifacts());
		plain("keyGrant", Grant.class).put("u1", "grant1", new Grant());
		PushPackage.List packages = new PushPackage.List();
		packages.add(new PushPackage());
		plain("pushPackage", PushPackage.List.class).put("", "lock1", packages);

		// Constructing the factory alone runs the whole migration; nothing else is called on it.
		new TapkeyServiceFactory(context, "http://127.0.0.1:1");

		StorageManager storage = new StorageManager(context);
		assertEquals("6", dataVersion());
		assertEquals("m1", storage.getUserStore().get("", "u1").getMobileId());
		// The migration renames ipUserName to identifier and copies the user into the encrypted
		// userE store.
		assertEquals(json("{\"id\":\"u1\",\"mobileId\":\"m1\",\"identifier\":\"alice@example.com\"}"),
				encrypted("userE", JsonObject.class).get("", "u1"));
		assertNotNull(storage.getCryptArtifactsStore().get("m1", "lock1"));
		assertNotNull(storage.getGrantStore().get("u1", "grant1"));
		assertEquals(1, storage.getPushPackageStore().get("", "lock1").size());
		// The user gets an auth entry under its id whose data is invalid-needs-refresh.
		assertEquals("{\"data\":\"invalid-needs-refresh\"}",
				GsonUtils.getInstance().toJson(storage.getAuthDataStore().get("", "u1")));
		// Each legacy plain store is left empty once its data has moved.
		assertTrue(plain("user", JsonObject.class).keys("").isEmpty());
		assertTrue(plain("key", CryptArtifacts.class).keys("m1").isEmpty());
		assertTrue(plain("keyGrant", Grant.class).keys("u1").isEmpty());
		assertTrue(plain("pushPackage", PushPackage.List.class).keys("").isEmpty());
	}

	@Test
	public void migratingVersion1DropsUsersWithTheirKeys() {
		// Version 1 data is not carried over: the user and the artifacts under its mobile id are
		// deleted, from both the new stores and the legacy plain ones.
		plain("config", String.class).put("", "dataVersion", "1");
		plain("user", InternalUser.class).put("", "u1", user("u1", "m1"));
		plain("key", CryptArtifacts.class).put("m1", "lock1", new CryptArtifacts());

		StorageManager storage = new StorageManager(context);
		storage.migrate(new NoOpMigrationListener());

		assertEquals("6", dataVersion());
		assertTrue(storage.getUserStore().listAll("").isEmpty());
		assertTrue(storage.getCryptArtifactsStore().keys("m1").isEmpty());
		assertTrue(plain("user", InternalUser.class).keys("").isEmpty());
		assertTrue(plain("key", CryptArtifacts.class).keys("m1").isEmpty());
	}

	@Test
	public void version5HandsWhatItRemovesToEveryListener() {
		plain("config", String.class).put("", "dataVersion", "4");
		// The second user has no id, so it is missing from the user JSONs handed to the listeners.
		encrypted("userE", JsonObject.class).put("", "u1", json("{\"id\":\"u1\",\"mobileId\":\"m1\",\"email\":\"a@example.com\"}"));
		encrypted("userE", JsonObject.class).put("", "no-id", json("{\"mobileId\":\"m9\"}"));
		encrypted("userSettingsE", String.class).put("u1", "language", "nl");
		encrypted("cookieE", String.class).put("", "session", "cookie");
		encrypted("auth0E", JsonObject.class).put("", "u1", json("{\"refresh_token\":\"rt1\"}"));
		encrypted("prefsE", String.class).put("", "sound", "on");

		RecordingListener one = new RecordingListener();
		RecordingListener two = new RecordingListener();
		// The composite forwards each event to every listener in its list, and the no-op listener
		// in the middle does not stop forwarding to the third.
		new StorageManager(context).migrate(
				new CompositeMigrationListener(Arrays.<MigrationListener>asList(one, new NoOpMigrationListener(), two)));

		// Expected order: user settings by user id, then the user JSONs and refresh tokens by user
		// id, then preferences; the session cookie is deleted without being reported.
		List<Object> expected = Arrays.<Object>asList(
				Collections.singletonMap("u1", Collections.singletonMap("language", "nl")),
				Collections.singletonList("{\"id\":\"u1\",\"mobileId\":\"m1\",\"email\":\"a@example.com\"}"),
				Collections.singletonMap("u1", "rt1"),
				Collections.singletonMap("sound", "on"));
		assertEquals(expected, one.events);
		assertEquals(expected, two.events);

		assertEquals(json("{\"id\":\"u1\",\"mobileId\":\"m1\",\"identifier\":\"a@example.com\"}"),
				encrypted("userE", JsonObject.class).get("", "u1"));
		// The cookie, auth0 and preference stores end up empty, as does the user settings store.
		for (String name : Arrays.asList("cookieE", "auth0E", "prefsE")) {
			assertTrue(name, encrypted(name, String.class).keys("").isEmpty());
		}
		assertTrue(encrypted("userSettingsE", String.class).keys("u1").isEmpty());
		assertEquals("6", dataVersion());
	}

	@Test
	public void refusesADowngrade() {
		// A stored version above 6 makes migrate throw, and the stored version stays unchanged.
		plain("config", String.class).put("", "dataVersion", "7");

		assertThrows(UnsupportedOperationException.class, () -> new StorageManager(context).migrate(null));
		assertEquals("7", dataVersion());
	}
}
