package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.CancellationToken;

import java.util.List;

import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.PushPackage;
import net.dalsalix.mc.tlcp.manager.Session;

/**
 * Offers crypt artifacts for a lock, per user, and the push packages waiting for it.
 */
public interface CryptArtifactsProvider {
	/** The push packages for the lock; null or empty for none. */
	List<PushPackage> getPushRecords(byte[] lockId);

	/** The lock took the push packages: they need not be pushed again. */
	void confirmPushRecords(byte[] lockId);

	/**
	 * One entry per user the provider has crypt artifacts for. Each entry's promise may still be
	 * pending when the list is returned.
	 */
	List<CommandProtocolManager.UserCryptArtifacts> getUserCryptArtifacts(
			byte[] lockId,
			Long rclSerialNumber,
			Session session,
			CancellationToken cancellationToken);

	/** The lock refused the crypt artifacts: they are not to be offered again. */
	void invalidateCryptArtifacts(InternalUser user, CryptArtifacts cryptArtifacts);
}
