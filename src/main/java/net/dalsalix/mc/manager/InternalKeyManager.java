package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsalix.mc.dao.DataStore;
import net.dalsalix.mc.dao.DataStoreProvider;
import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.Grant;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.PushPackage;
import net.dalsalix.mc.model.QueryCryptArtifactsResult;
import net.dalsalix.mc.rest.GsonUtils;
import net.dalsalix.mc.rest.UriFactory;
import net.dalsalix.mc.utils.StreamUtils;

/**
 * The keys (crypt artifacts), grants and push packages of this device's users.
 * <p>
 * Keys are stored per mobile id, one a lock (the lock id in Base64 is the key); the device's own
 * keys, which belong to no user, under the store key "". Grants are stored per user id, push
 * packages per lock under the store key "". New keys and grants come from the SDK server, at the
 * addresses that {@link UriFactory} builds.
 */
public class InternalKeyManager {
	/** The highest lock protocol version this SDK speaks; the server issues keys for it. */
	public static final int MAX_PROTOCOL_VERSION = 9;

	/**
	 * Store key for what belongs to the device rather than to a user, and for push packages.
	 */
	private static final String DEVICE_STORE_KEY = "";
	/**
	 * In milliseconds; applies to connecting and to each read separately.
	 */
	private static final int TIMEOUT_MS = 15000;

	private final UriFactory uriFactory;
	private final DataStore<CryptArtifacts> cryptArtifactsStore;
	private final DataStore<Grant> grantStore;
	private final DataStore<PushPackage.List> pushPackageStore;

	public InternalKeyManager(UriFactory uriFactory, DataStoreProvider dataStoreProvider) {
		this.uriFactory = uriFactory;
		this.cryptArtifactsStore = dataStoreProvider.getCryptArtifactsStore();
		this.grantStore = dataStoreProvider.getGrantStore();
		this.pushPackageStore = dataStoreProvider.getPushPackageStore();
	}

	public List<PushPackage> getPushPackages(String lockId) {
		return pushPackageStore.get(DEVICE_STORE_KEY, lockId);
	}

	public void deletePushPackages(String lockId) {
		pushPackageStore.remove(DEVICE_STORE_KEY, lockId);
	}

	public CryptArtifacts getCryptArtifactsFromCache(InternalUser user, String lockId) {
		return cryptArtifactsStore.get(user.getMobileId(), lockId);
	}

	/**
	 * The device's own key for the lock when user is null, else the user's.
	 */
	public CryptArtifacts getCryptArtifactsForDevice(InternalUser user, String lockId) {
		return cryptArtifactsStore.get(user == null ? DEVICE_STORE_KEY : user.getMobileId(), lockId);
	}

	/**
	 * Drops the key, unless another one has replaced it in the meantime.
	 */
	public void deleteKey(String userId, String mobileId, String lockId, String keyId) {
		// A null mobileId means the device's own key.
		String storeKey = mobileId == null ? DEVICE_STORE_KEY : mobileId;
		CryptArtifacts stored = cryptArtifactsStore.get(storeKey, lockId);
		// Comparing key ids keeps a key that replaced this one since the caller read it. A null
		// keyId never deletes.
		if (stored != null && keyId != null && keyId.equals(stored.getId())) {
			cryptArtifactsStore.remove(storeKey, lockId);
		}
	}

	/**
	 * Asks the server for the user's key for the lock and caches it. The result tells whether the
	 * server gave the key already cached; it holds no key when the user has none for the lock.
	 * Fails with {@link ServerCommunicationException} when the server can't be asked.
	 */
	public Promise<QueryCryptArtifactsResult> queryNewOrRenewCryptArtifactsAsync(
			final String userId,
			final String mobileId,
			final String lockId,
			final Long rclSerialNumber,
			final Date lockTime,
			final CancellationToken cancellationToken) {

		final Map<String, Object> request = new LinkedHashMap<>();
		request.put("lockId", lockId);
		request.put("lastRcl", rclSerialNumber);
		// lockTime is sent as milliseconds since the epoch.
		request.put("lockTime", lockTime == null ? null : lockTime.getTime());

		return Async.executeAsync(() -> {
			// Checked only before the request; a cancel while it runs doesn't stop it.
			cancellationToken.throwIfCancellationRequested();
			String json = send("POST", uriFactory.getRequestKeyUri(mobileId, MAX_PROTOCOL_VERSION),
					GsonUtils.getInstance().toJson(request));
			// A 404 means the server has no key of this user for the lock. The cache is left
			// untouched.
			if (json == null) {
				return new QueryCryptArtifactsResult(false, null);
			}

			CryptArtifacts cryptArtifacts = GsonUtils.getInstance().fromJson(json, CryptArtifacts.class);
			CryptArtifacts cached = cryptArtifactsStore.get(mobileId, lockId);
			// Same key id as the cached key: the cached object is kept and reported as already
			// known.
			if (cached != null && cached.getId() != null && cached.getId().equals(cryptArtifacts.getId())) {
				return new QueryCryptArtifactsResult(true, cached);
			}
			// A key with a new id replaces the cached one for the lock.
			cryptArtifactsStore.put(mobileId, lockId, cryptArtifacts);
			return new QueryCryptArtifactsResult(false, cryptArtifacts);
		});
	}

	/**
	 * The user's grant: the stored one when useCache allows and there is one, else the server's,
	 * which is then stored. Fails with {@link ServerCommunicationException} when the server can't
	 * be asked; gives null when the server knows no such grant.
	 */
	public Promise<Grant> queryKeyGrantAsync(
			final String userId,
			final String grantId,
			final boolean useCache,
			final CancellationToken cancellationToken) {

		// With useCache false the server is always asked, and its answer replaces the stored
		// grant.
		if (useCache) {
			Grant stored = grantStore.get(userId, grantId);
			if (stored != null) {
				return Async.PromiseFromResult(stored);
			}
		}

		return Async.executeAsync(() -> {
			cancellationToken.throwIfCancellationRequested();
			String json = send("GET", uriFactory.getUserGrantUri(userId, grantId), null);
			// A 404 leaves any stored grant in place.
			if (json == null) {
				return null;
			}
			Grant grant = GsonUtils.getInstance().fromJson(json, Grant.class);
			grantStore.put(userId, grantId, grant);
			return grant;
		});
	}

	/**
	 * One JSON request to the server; the answer's body, or null for 404 (nothing there).
	 */
	static String send(String method, String uri, String body) throws ServerCommunicationException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestProperty("Accept", "application/json");
			if (body != null) {
				// Only a request with a body sends one, encoded as UTF-8.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}

			// This sends the request and reads the status. An IOException here also becomes a
			// ServerCommunicationException.
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_NOT_FOUND) {
				return null;
			}
			// Every status outside 2xx except 404 is an error, for example 401 or 500.
			if (status / 100 != 2) {
				throw new ServerCommunicationException(method + " " + uri + " gave HTTP " + status, null);
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(StreamUtils.readToEnd(in), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new ServerCommunicationException(method + " " + uri + " failed", e);
		} finally {
			// Disconnects on every outcome, success or failure.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
