package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.model.CommandResult;

import java.util.List;

import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.manager.Session;
import net.dalsalix.mc.tlcp.model.Command;
import net.dalsalix.mc.tlcp.model.PublicState;
import net.dalsalix.mc.tlcp.model.TapkeyRecord;

/**
 * Builds the records of commands for locks, and runs commands and lock syncs on a
 * {@link CommandTarget} with the crypt artifacts that the providers offer.
 */
public interface CommandProtocolManager {

	/**
	 * The providers of the signed-in users' crypt artifacts: first the cached ones, then ones
	 * asked from the server.
	 */
	List<CryptArtifactsProvider> createDefaultCryptArtifactsProvider();

	/** A provider that offers the given crypt artifacts, with no user. */
	List<CryptArtifactsProvider> createStaticCryptArtifactsProvider(CryptArtifacts cryptArtifacts);

	/**
	 * Builds the messages that carry the command for the lock in publicState, using the user's
	 * crypt artifacts. Failure is a CommandExecutionException.
	 */
	CryptArtifactsAndNdefMessages createCommandNdef(
			PublicState publicState,
			Command command,
			InternalUser user,
			CryptArtifacts cryptArtifacts,
			boolean notBound) throws CommandExecutionException;

	/** The command as a plain Command record, neither signed nor encrypted. */
	TapkeyRecord createSimpleCommandRecord(int protocolVersion, Command command) throws ProtocolException;

	/**
	 * Runs the command on the target in the session with crypt artifacts the providers offer. The
	 * promise carries the command's result.
	 */
	Promise<CommandResult> executeCommandAsync(
			CommandTarget commandTarget,
			Session session,
			Command command,
			List<CryptArtifactsProvider> cryptArtifactsProviders,
			CancellationToken cancellationToken);

	/** Pushes the providers' push packages to the lock and fetches its completed push records. */
	Promise<Void> syncLockAsync(
			CommandTarget commandTarget,
			Session session,
			List<CryptArtifactsProvider> cryptArtifactsProviders,
			CancellationToken cancellationToken);

	/** A user (null for none) and the crypt artifacts that a provider has for that user. */
	class UserCryptArtifacts {
		private final InternalUser user;
		/**
		 * May still be pending when the object is made; it carries the artifacts once known.
		 */
		private final Promise<CryptArtifactsResult> cryptArtifactsPromise;

		public UserCryptArtifacts(InternalUser user, Promise<CryptArtifactsResult> cryptArtifactsPromise) {
			this.user = user;
			this.cryptArtifactsPromise = cryptArtifactsPromise;
		}

		public InternalUser getUser() {
			return user;
		}

		public Promise<CryptArtifactsResult> getCryptArtifactsPromise() {
			return cryptArtifactsPromise;
		}

		/**
		 * The crypt artifacts (null for none), and whether they are nothing new against an earlier
		 * attempt.
		 */
		public static class CryptArtifactsResult {
			private final CryptArtifacts cryptArtifacts;
			/**
			 * True when these are the same artifacts as an earlier attempt, so trying them again
			 * can change nothing.
			 */
			private final boolean nothingNew;

			public CryptArtifactsResult(CryptArtifacts cryptArtifacts, boolean nothingNew) {
				this.cryptArtifacts = cryptArtifacts;
				this.nothingNew = nothingNew;
			}

			public CryptArtifacts getCryptArtifacts() {
				return cryptArtifacts;
			}

			public boolean isNothingNew() {
				return nothingNew;
			}
		}
	}

	/** The crypt artifacts a command was built with, and the messages to send for it. */
	interface CryptArtifactsAndNdefMessages {
		CryptArtifacts getCryptArtifacts();

		/**
		 * The target sends these one after the other in a single session.
		 */
		List<CommandNdefMessageProvider> getNdefMessages();
	}
}
