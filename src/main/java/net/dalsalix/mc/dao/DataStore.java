/*
 * Key-value store of typed values grouped by a store key, where each store key holds its own set
 * of entry keys.
 */
package net.dalsalix.mc.dao;

import java.util.List;
import java.util.Set;

/**
 * A key-value store
 */
public interface DataStore<T> {

	List<T> listAll(String storeKey);
	void migrate(int oldVersion);
	void clear(String storeKey);
	void remove(String storeKey, String key);
	void put(String storeKey, String key, T value);
	T get(String storeKey, String key);
	Set<String> keys(String storeKey);
}
