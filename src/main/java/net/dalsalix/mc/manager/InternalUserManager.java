package net.dalsalix.mc.manager;

import java.util.List;

import net.dalsalix.mc.dao.DataStore;
import net.dalsalix.mc.dao.DataStoreProvider;
import net.dalsalix.mc.model.InternalUser;

/**
 * The users signed in on this device, as the user store holds them (store key "", one entry per
 * user id).
 */
public class InternalUserManager {
	/**
	 * Read on every getUsers call, so users added or removed in the store show up at the next
	 * call.
	 */
	private final DataStore<InternalUser> userStore;

	public InternalUserManager(DataStoreProvider dataStoreProvider) {
		this.userStore = dataStoreProvider.getUserStore();
	}

	/**
	 * Returns every user stored under the key "", with no filtering, in the order the store gives.
	 */
	public List<InternalUser> getUsers() {
		return userStore.listAll("");
	}
}
