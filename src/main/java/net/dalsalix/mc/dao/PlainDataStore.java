/*
 * Stores Gson-serialized values as plain strings in Android SharedPreferences, with one
 * preferences file per store key. Every operation opens that file through preferences(). Writes go
 * through an editor that is committed before returning, and reads parse the stored JSON back into
 * the class passed to the constructor.
 */
package net.dalsalix.mc.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalsalix.mc.rest.GsonUtils;

/**
 * Simple implementation of DataStore using SharedPreferences.
 * <p/>
 * Resides in memory, so care should be taken to keep the data sizes reasonable.
 */
public class PlainDataStore<T> implements DataStore<T> {

	private static String charset = "UTF-8";

	private final String name;
	private final Context context;
	private final Class<T> type;

	public PlainDataStore(Context context, String name, Class<T> type) {
		this.name = name;
		this.context = context;
		this.type = type;
	}

	private T deserialize(Gson gson, String value) {
		if (value == null) return null;
		return gson.fromJson(value, type);
	}

	/**
	 * Example: name "config" with store key "" gives the file "config-", and store key "a b" gives
	 * "config-a%20b".
	 */
	private String prefixedName(String storeKey) {
		return name + "-" + Uri.encode(storeKey);
	}

	private SharedPreferences preferences(String storeKey) {
		String prefixedName = prefixedName(storeKey);
		SharedPreferences preferences = context.getSharedPreferences(prefixedName, Context.MODE_PRIVATE);
		return preferences;
	}

	@Override
	public List<T> listAll(String storeKey) {
		Gson gson = GsonUtils.getInstance();
		SharedPreferences preferences = preferences(storeKey);
		Map<String,?> data = preferences.getAll();
		List<T> result = new ArrayList<>(data.size());
		for (Map.Entry<String,?> entry : data.entrySet()) {
			// Every value is expected to be a JSON string as written by put; entry keys are not
			// part of the result.
			result.add(deserialize(gson, (String)entry.getValue()));
		}
		return result;
	}

	@Override
	public void migrate(int fromVersion) {
		// no migration for plain text preferences
	}

	@Override
	public void remove(String storeKey, String key) {
		SharedPreferences preferences = preferences(storeKey);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		// commit() writes synchronously, so the removal is persisted when this returns.
		editor.commit();
	}

    @Override
    public void put(String storeKey, String key, T value) {
		Gson gson = GsonUtils.getInstance();
		// A null value becomes the JSON text "null", which get later parses back to null.
		String jsonValue = gson.toJson(value);
		SharedPreferences preferences = preferences(storeKey);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, jsonValue);
        editor.commit();
    }

	@Override
    public T get(String storeKey, String key) {
		Gson gson = GsonUtils.getInstance();
		SharedPreferences preferences = preferences(storeKey);
		// A missing key yields null rather than an exception.
		String value = preferences.getString(key, null);
		if (value == null) return null;
        return deserialize(gson, value);
    }

	@Override
	public Set<String> keys(String storeKey) {
		SharedPreferences preferences = preferences(storeKey);
		// The key set is copied, because the map from getAll() must not be modified, and callers
		// may then change the result freely.
		Set<String> result = new HashSet<>(preferences.getAll().keySet());
		return result;
	}

	@Override
	public void clear(String storeKey) {
		SharedPreferences preferences = preferences(storeKey);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
	}

}
