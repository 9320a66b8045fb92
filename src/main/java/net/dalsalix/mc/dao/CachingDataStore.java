/*
 * Keeps recently read or written values in an in-memory LRU map, keyed by store key and entry key,
 * in front of another DataStore. Writes and removals go to both, reads fill the cache on a miss,
 * and listAll and keys always go to the delegate.
 */
package net.dalsalix.mc.dao;

import android.net.Uri;
import android.util.LruCache;

import java.util.List;
import java.util.Set;

import net.dalsalix.mc.utils.Holder;

/**
 * Wraps another store in a write-through, LRU cache.
 */
public class CachingDataStore<T> implements DataStore<T> {

	private final DataStore<T> delegate;
	/**
	 * Values are wrapped in Holder so a null result from the delegate can be cached as well; the
	 * size limit counts entries.
	 */
	private final LruCache<String, Holder<T>> cache;

	public CachingDataStore(DataStore<T> delegate, int maxSize) {
		this.delegate = delegate;
		cache = new LruCache<>(maxSize);
	}

	private String cacheKey(String storeKey, String key) {
		// The store key is Uri-encoded, so ';' cannot occur in it and
		// separates both parts unambiguously.
		return Uri.encode(storeKey) + ";" + key;
	}

	@Override
	public List<T> listAll(String storeKey) {
		// not cached
		return delegate.listAll(storeKey);
	}

	@Override
	public void migrate(int fromVersion) {
		// Migration may rewrite the delegate's data, so cached values are dropped before it runs.
		cache.evictAll();
		delegate.migrate(fromVersion);
	}

	@Override
	public void remove(String storeKey, String key) {
		String cacheKey = cacheKey(storeKey, key);
		cache.remove(cacheKey);
		delegate.remove(storeKey, key);
	}

	@Override
	public void put(String storeKey, String key, T value) {
		String cacheKey = cacheKey(storeKey, key);
		// The delegate is written first, so a failing write leaves the cache untouched.
		delegate.put(storeKey, key, value);
		cache.put(cacheKey, new Holder<>(value));
	}

	@Override
	public T get(String storeKey, String key) {
		String cacheKey = cacheKey(storeKey, key);
		Holder<T> cached = cache.get(cacheKey);
		if (cached != null) return cached.value;
		T value = delegate.get(storeKey, key);
		cache.put(cacheKey, new Holder<>(value));
		return value;
	}

	@Override
	public Set<String> keys(String storeKey) {
		return delegate.keys(storeKey);
	}

	@Override
	public void clear(String storeKey) {
		// Evicts the cached entries of every store key, not only this one.
		cache.evictAll();
		delegate.clear(storeKey);
	}
}
