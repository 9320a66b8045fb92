/*
 * Builds the app's data stores and upgrades their stored data between layout versions. The config
 * store is plain text. Every other store is encrypted with a password derived from the device's
 * ANDROID_ID. All of them are wrapped in 100-entry LRU caches. migrate(MigrationListener) reads
 * the stored data version and runs each upgrade step above it in ascending order, using raw,
 * uncached store instances. It then calls migrate on every store and records the current version.
 * Legacy data removed in the version 5 step is also handed to the optional listener.
 */
package net.dalsalix.mc.dao;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.Grant;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.PushPackage;
import net.dalsalix.mc.model.auth.AuthStorageData;

/**
 * Manages data stores. Handles migration of the stores if the version changes.
 */
public class StorageManager implements DataStoreProvider {

	/**
	 * Raising this needs a matching "fromVersion < N" step in the private migrate; the public
	 * migrate stores this value once the steps have run.
	 */
	private final static int CURRENT_VERSION = 6;

	/**
	 * Entry key, under store key "" of the config store, holding the data version as a decimal
	 * string.
	 */
	private static final String DATA_VERSION_KEY = "dataVersion";

	// stores
	private final DataStore<String> configStore;
	private final DataStore<InternalUser> userStore;
	private final DataStore<CryptArtifacts> cryptArtifactsStore;
	private final DataStore<Grant> grantStore;
	private final DataStore<PushPackage.List> pushPackageStore;
	private final DataStore<AuthStorageData> authDataStore;

	/**
	 * Each store receives migrate(version) after the upgrade steps; for the caching wrappers this
	 * evicts their caches.
	 */
	private final List<DataStore<?>> allStores;

	// store availability
	private final String password;

	// store infrastructure
	private final Context context;

	/**
	 * The encrypted stores derive their keys from the password in their constructors, so the
	 * password is computed before any of them is created.
	 */
	public StorageManager(Context context) {
		this.context = context;

		// config data is stored as plain text in the app's preferences
		// lru cache so that not all entries are kept in memory
		configStore = new CachingDataStore<>(new PlainDataStore<>(context, "config", String.class), 100);

		// derive a pseudo password from the device's Android ID
		password = derivePassword(context, configStore);

		// init all stores
		userStore = new CachingDataStore<>(new EncryptedDataStore<>(context, "userE", InternalUser.class, password), 100);
		cryptArtifactsStore = new CachingDataStore<>(new EncryptedDataStore<>(context, "keyE", CryptArtifacts.class, password), 100);
		grantStore = new CachingDataStore<>(new EncryptedDataStore<>(context, "keyGrantE", Grant.class, password), 100);
		pushPackageStore = new CachingDataStore<>(new EncryptedDataStore<>(context, "pushPackageE", PushPackage.List.class, password), 100);
		authDataStore = new CachingDataStore<>(new EncryptedDataStore<>(context, "authData", AuthStorageData.class, password), 100);

		allStores = Arrays.asList(configStore, userStore, cryptArtifactsStore, grantStore, pushPackageStore, authDataStore);
	}

	/**
	 * Derives a "password" to be used for encrypted data stores. This uses "only" data that is stored locally,
	 * so it is not really a strong password, but at least the "secrets" are not stored in plain text on the device.
	 */
	private static String derivePassword(Context context, DataStore<String> configStore) {
		// The encrypted stores can only be read back while this returns the same value, since
		// their file names and keys are derived from the password.
		String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return "pwd" + androidID;
	}

	/**
	 * Steps are cumulative: every "fromVersion < N" block runs for any older version, so version 0
	 * runs all four blocks in order, while version 4 runs only the blocks for 5 and 6.
	 */
	private void migrate(Context context, int fromVersion, String password, MigrationListener migrationListener) {

		if (fromVersion < 2) {
			// drop all users together with their key artifacts (before version 3 they lived in the plain stores)
			DataStore<InternalUser> oldUser = new PlainDataStore<>(context, "user", InternalUser.class);
			DataStore<CryptArtifacts> oldKey = new PlainDataStore<>(context, "key", CryptArtifacts.class);
			// A legacy user's mobile id is also the store key of its key artifacts, so those are
			// cleared before the users themselves.
			for (InternalUser user : oldUser.listAll("")) {
				oldKey.clear(user.getMobileId());
			}
			oldUser.clear("");
		}

		if (fromVersion < 3) {
			// move the entries of the old plain stores into the encrypted stores
			DataStore<String> oldConfig = new PlainDataStore<>(context, "config", String.class);
			DataStore<JsonObject> oldUser = new PlainDataStore<>(context, "user", JsonObject.class);
			// A "userE" store typed as JsonObject reaches the same files and entries as userStore,
			// because the encrypted names and keys depend only on store name and password, so
			// users can be copied as raw JSON.
			DataStore<JsonObject> newUser = new EncryptedDataStore<>(context, "userE", JsonObject.class, password);
			DataStore<CryptArtifacts> oldKey = new PlainDataStore<>(context, "key", CryptArtifacts.class);
			DataStore<Grant> oldKeyGrant = new PlainDataStore<>(context, "keyGrant", Grant.class);
			DataStore<PushPackage.List> oldPushPackage = new PlainDataStore<>(context, "pushPackage", PushPackage.List.class);
			Set<String> configKeys = new HashSet<>(oldConfig.keys(""));
			configKeys.remove(DATA_VERSION_KEY); // this will be overwritten in any case.
			// Users are moved first, because the loop below lists them from userStore to find the
			// per-user store keys of artifacts and grants.
			migrateStore(oldUser, newUser, "");
			migrateStore(oldKey, cryptArtifactsStore, "");
			migrateStore(oldKeyGrant, grantStore, "");
			migrateStore(oldPushPackage, pushPackageStore, "");
			for (InternalUser user : userStore.listAll("")) {
				migrateStore(oldKey, cryptArtifactsStore, user.getMobileId());
				// Artifacts are keyed by the user's mobile id, grants by the user id.
				migrateStore(oldKeyGrant, grantStore, user.getId());
			}
		}


		if (fromVersion < 5) {
			DataStore<String> oldUserSettings = new EncryptedDataStore<>(context, "userSettingsE", String.class, password);
			DataStore<String> oldCookies = new EncryptedDataStore<>(context, "cookieE", String.class, password);
			DataStore<JsonObject> oldUser = new EncryptedDataStore<>(context, "userE", JsonObject.class, password);
			DataStore<JsonObject> oldAuth0 = new EncryptedDataStore<>(context, "auth0E", JsonObject.class, password);
			DataStore<String> oldPrefs = new EncryptedDataStore<>(context, "prefsE", String.class, password);

			List<JsonObject> oldUserJsons;

			{
				// migrate user settings

				Map<String, Map<String, String>> oldUserSettingsList = new HashMap<>();

				// Cookies are dropped without being passed to any listener.
				oldCookies.clear("");

				oldUserJsons = oldUser.listAll("");

				for (JsonObject oldUserJson : oldUserJsons) {
					if (oldUserJson == null) continue;

					// JSON without an "id" field is skipped, so no settings are read or cleared
					// for it.
					String userId = oldUserJson.has("id") ? oldUserJson.get("id").getAsString() : null;
					if (userId == null) continue;

					Map<String, String> userSettings = new HashMap<>();
					for (String key : oldUserSettings.keys(userId)) {
						String value = oldUserSettings.get(userId, key);
						userSettings.put(key, value);
					}
					if(!userSettings.isEmpty()) {
						oldUserSettingsList.put(userId, userSettings);
					}
					// The settings are cleared inside the loop, before the listener runs, so the
					// listener only gets the copy in oldUserSettingsList.
					oldUserSettings.clear(userId);
				}

				// This callback fires only when at least one user had settings; the auth and
				// preference callbacks below fire even with empty data.
				if (!oldUserSettingsList.isEmpty() && migrationListener != null) {
					migrationListener.onVersion5RemovingUserSettings(oldUserSettingsList);
				}
			}

			{
				// drop auth data, keep the users

				List<String> oldUserJsonStrings = new ArrayList<>();

				// Reuses the JsonObjects listed in the first block and changes them in place.
				for (JsonObject oldUserJson : oldUserJsons) {
					if (oldUserJson == null) continue;

					String userId = oldUserJson.has("id") ? oldUserJson.get("id").getAsString() : null;

					if (userId == null) continue;

					// Example: {"id":"u1","ipUserName":"a"} is reported as
					// {"id":"u1","ipUserName":"a","email":"a"} and stored back as
					// {"id":"u1","email":"a"}.
					if (oldUserJson.has("ipUserName")) {
						oldUserJson.add("email", oldUserJson.get("ipUserName"));
					}

					// The string is taken before ipUserName is removed, so the listener sees both
					// fields.
					oldUserJsonStrings.add(oldUserJson.toString());

					// remove deprecated data
					if (oldUserJson.has("ipUserName")) {
						oldUserJson.remove("ipUserName");
					}

					oldUser.put("", userId, oldUserJson);

					// Every kept user gets a placeholder auth entry, written through the cached
					// authDataStore.
					AuthStorageData authData = new AuthStorageData("invalid-needs-refresh");
					authDataStore.put("", userId, authData);
				}

				Map<String, String> oldAuthDataStrings = new HashMap<>();

				// Collects each auth0 entry's refresh_token string, keyed by that entry's key.
				for (String key : oldAuth0.keys("")) {
					JsonObject obj = oldAuth0.get("", key);

					String refreshToken = obj.get("refresh_token").getAsString();
					oldAuthDataStrings.put(key, refreshToken);
				}

				if (migrationListener != null) {
					migrationListener.onVersion5RemovingAuthData(oldUserJsonStrings, oldAuthDataStrings);
				}
			}

			// Runs whether or not a listener is present.
			oldAuth0.clear("");

			{
				// hand the old preferences over to the listener, then drop them

				HashMap<String, String> oldPrefsStrings = new HashMap<>();

				Set<String> oldPrefsKeys = oldPrefs.keys("");

				for (String key : oldPrefsKeys) {
					String value = oldPrefs.get("", key);
					oldPrefsStrings.put(key, value);
				}

				if (migrationListener != null) {
					migrationListener.onVersion5RemovingPreferences(oldPrefsStrings);
				}

				// Preferences are cleared only after the listener has received its copy.
				oldPrefs.clear("");
			}
		}


		if (fromVersion < 6) {
			// move the email into the identifier where no identifier is set

			DataStore<JsonObject> oldUser = new EncryptedDataStore<>(context, "userE", JsonObject.class, password);
			List<JsonObject> oldUserJsons = oldUser.listAll("");
			for (JsonObject oldUserJson : oldUserJsons) {
				if (oldUserJson == null) continue;

				String userId = oldUserJson.has("id") ? oldUserJson.get("id").getAsString() : null;

				if (userId == null) continue;

				// Example: {"id":"u1","email":"a"} becomes {"id":"u1","identifier":"a"}; a user
				// that already has an identifier keeps its email.
				if(!oldUserJson.has("identifier") && oldUserJson.has("email")) {
					oldUserJson.add("identifier",  oldUserJson.get("email"));
					oldUserJson.remove("email");
				}

				// Every user with an id is written back, whether changed or not.
				oldUser.put("", userId, oldUserJson);
			}
		}
	}

	/**
	 * Copies all entries of one store key from source to target, then clears the source's store
	 * key, so any entries not returned by keys() are dropped too.
	 */
	private <T> void migrateStore(DataStore<T> source, DataStore<T> target, String storeKey) {
		Set<String> keys = source.keys(storeKey);
		copyEntries(source, target, storeKey, keys);
		source.clear(storeKey);
	}

	/**
	 * A null key set copies nothing; each entry is removed from the source right after it is
	 * written to the target.
	 */
	private <T> void copyEntries(DataStore<T> source, DataStore<T> target, String storeKey, Set<String> keys) {
		if (keys == null) return;
		for (String key : keys) {
			T value = source.get(storeKey, key);
			target.put(storeKey, key, value);
			source.remove(storeKey, key);
		}
	}

	@Override
	public DataStore<InternalUser> getUserStore() {
		return userStore;
	}

	@Override
	public DataStore<PushPackage.List> getPushPackageStore() {
		return pushPackageStore;
	}

	@Override
	public DataStore<CryptArtifacts> getCryptArtifactsStore() {
		return cryptArtifactsStore;
	}

	@Override
	public DataStore<Grant> getGrantStore() {
		return grantStore;
	}

	@Override
	public DataStore<AuthStorageData> getAuthDataStore() {
		return authDataStore;
	}

	/**
	 *
	 * @param migrationListener an optional MigrationListener
	 */
	public void migrate(MigrationListener migrationListener) {
		// The version lives in the plain config store; if it is absent the version counts as 0, so
		// every step runs.
		String versionString = configStore.get("", DATA_VERSION_KEY);
		// A stored value that is not a number makes parseInt throw NumberFormatException.
		int version = versionString == null ? 0 : Integer.parseInt(versionString);
		if (version < CURRENT_VERSION) {
			migrate(context, version, password, migrationListener);
			// Runs only when steps ran; the caching wrappers evict their entries, so no value
			// cached before or during the steps is kept.
			for (DataStore<?> store : allStores) {
				store.migrate(version);
			}
		} else if (version > CURRENT_VERSION) {
			// A newer stored version throws before the version is rewritten, so it stays
			// unchanged.
			throw new UnsupportedOperationException("Cannot downgrade storage.");
		}
		// Written on every call, including when the stored version was already current.
		configStore.put("", DATA_VERSION_KEY, String.valueOf(CURRENT_VERSION));
	}
}
