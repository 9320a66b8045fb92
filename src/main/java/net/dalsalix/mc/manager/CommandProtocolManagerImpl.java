/*
 * Builds the NDEF record lists that carry commands to a lock and runs them through a
 * CommandTarget, drawing per-user crypt artifacts from an ordered list of CryptArtifactsProviders.
 * In admin lock mode a command is sent once without artifacts. Otherwise, for each provider in
 * turn, its push records are sent, completed push records are queried, and the command runs for
 * all its users in parallel. Per-user outcomes fold into one CommandResult by priority, and the
 * walk stops at the first Ok, lock communication error or last provider, then sends a closing
 * control event. Holder objects carry each round's per-user results into the next.
 */
package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.AsyncException;
import com.tapkey.mobile.concurrent.AsyncResult;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.LoopResult;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.model.CommandResult;
import com.tapkey.mobile.model.CommandResult.CommandResultCode;
import com.tapkey.mobile.model.CommandResult.UserCommandResult;
import com.tapkey.mobile.utils.Func1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsalix.mc.diagnostics.DiagnosticsHandler;
import net.dalsalix.mc.model.CryptArtifacts;
import net.dalsalix.mc.model.Grant;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.PushPackage;
import net.dalsalix.mc.model.QueryCryptArtifactsResult;
import net.dalsalix.mc.model.SymmetricKey;
import net.dalsalix.mc.time.ServerClock;
import net.dalsalix.mc.tlcp.CertificateStore;
import net.dalsalix.mc.tlcp.ProtocolException;
import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.tlcp.codec.AuthRefCodec;
import net.dalsalix.mc.tlcp.codec.CommandEnvelopeCodec;
import net.dalsalix.mc.tlcp.codec.ControlEventCodec;
import net.dalsalix.mc.tlcp.codec.CryptContainerCodec;
import net.dalsalix.mc.tlcp.codec.CryptContainer;
import net.dalsalix.mc.tlcp.codec.TapkeyMessageCodec;
import net.dalsalix.mc.tlcp.manager.Session;
import net.dalsalix.mc.tlcp.model.AsyncResponseData;
import net.dalsalix.mc.tlcp.model.AuthRef;
import net.dalsalix.mc.tlcp.model.Command;
import net.dalsalix.mc.tlcp.model.ControlEvent;
import net.dalsalix.mc.tlcp.model.Entity;
import net.dalsalix.mc.tlcp.model.GetAsyncResponseCommand;
import net.dalsalix.mc.tlcp.model.GetPushRecordsCommand;
import net.dalsalix.mc.tlcp.model.PublicState;
import net.dalsalix.mc.tlcp.model.RebindCommand;
import net.dalsalix.mc.tlcp.model.RecordType;
import net.dalsalix.mc.tlcp.model.Response;
import net.dalsalix.mc.tlcp.model.TapkeyMessage;
import net.dalsalix.mc.tlcp.model.TapkeyRecord;
import net.dalsalix.mc.tlcp.model.TriggerLockCommand;
import net.dalsalix.mc.utils.Base64;
import net.dalsalix.mc.utils.Holder;
import net.dalsalix.mc.utils.Log;

/**
 * Creates the command records sent to locks and executes commands using the crypt artifacts
 * of the available users.
 */

public class CommandProtocolManagerImpl implements CommandProtocolManager {

	/**
	 * Log tag shared by every Log call in this class, taken from the class's simple name.
	 */
	private static final String TAG = CommandProtocolManagerImpl.class.getSimpleName();

	/**
	 * Supplies the best-known current time that analyzeUserAsyncResultAsync compares against a
	 * grant's start, to tell a not-yet-valid grant from a plain refusal.
	 */
	private final ServerClock serverClock;
	/**
	 * May be null; every use checks for null before reporting a handled exception.
	 */
	private final DiagnosticsHandler diagnosticsHandler;
	/**
	 * Source of the users whose crypt artifacts the default providers look up.
	 */
	private final InternalUserManager userManager;
	/**
	 * Looks up, fetches and deletes crypt artifacts and push packages, and queries grants; both
	 * default providers and the grant check in analyzeUserAsyncResultAsync go through it.
	 */
	private final InternalKeyManager keyManager;

	public CommandProtocolManagerImpl(
			ServerClock serverClock,
			DiagnosticsHandler diagnosticsHandler,
			InternalUserManager userManager,
			InternalKeyManager keyManager) {

		this.serverClock = serverClock;
		this.diagnosticsHandler = diagnosticsHandler;
		this.userManager = userManager;
		this.keyManager = keyManager;
	}

	/**
	 * Returns two providers whose order matters. executeCommandPerUserAsync tries them in list
	 * order, so the first, which only reads artifacts already held locally, runs before the
	 * second, which asks the key manager for new or renewed artifacts. The user list is read once
	 * here, so users added later are not seen by these providers.
	 */
	@Override
	public List<CryptArtifactsProvider> createDefaultCryptArtifactsProvider() {

		// Captured by both anonymous providers below; getUsers is called only at this point.
		final List<InternalUser> users = userManager.getUsers();

		return Arrays.<CryptArtifactsProvider>asList(
				new CryptArtifactsProvider() {

					@Override
					public List<PushPackage> getPushRecords(byte[] lockId) {
						// The lock id bytes are encoded to a string because the key manager keys
						// its push packages by that string form.
						String encodedLockId = Base64.encodeToString(lockId);

						return keyManager.getPushPackages(encodedLockId);
					}

					@Override
					public void confirmPushRecords(byte[] lockId) {
						String encodedLockId = Base64.encodeToString(lockId);

						// Reached through confirmCommand of the push message built by
						// createPushRecordCommands, removing every stored push package for this
						// lock.
						keyManager.deletePushPackages(encodedLockId);
					}

					// Collects only artifacts already available: one entry per user with cached
					// artifacts, plus one device-level entry with a null user, each wrapped in an
					// already resolved promise. Users without cached artifacts are left out rather
					// than given an empty entry, so this list can be shorter than the user list,
					// or empty.
					@Override
					public List<UserCryptArtifacts> getUserCryptArtifacts(
							final byte[] lockId,
							final Long rclSerialNumber,
							final Session session,
							final CancellationToken cancellationToken) {

						final String encodedLockId = Base64.encodeToString(lockId);

						// One slot more than the user count leaves room for the device-level entry
						// added after the loop.
						List<UserCryptArtifacts> perUserCryptArtifactsList = new ArrayList<>(users.size() + 1);

						for (final InternalUser user : users) {
							CryptArtifacts cryptArtifacts = keyManager.getCryptArtifactsFromCache(user, encodedLockId);
							if (cryptArtifacts != null) {
								// Flagged false, the same value the second provider gives freshly
								// fetched artifacts.
								perUserCryptArtifactsList.add(
										new UserCryptArtifacts(
												user,
												Async.PromiseFromResult(
														new UserCryptArtifacts.CryptArtifactsResult(
																cryptArtifacts,
																false))));
							}
						}

						// A null first argument asks for artifacts not tied to a user; the entry
						// gets a null user, so executeCommandPerUserAsync looks up no earlier
						// result for it and executeCommandAsyncInner works with a null user id.
						CryptArtifacts cryptArtifacts = keyManager.getCryptArtifactsForDevice(null, encodedLockId);
						if (cryptArtifacts != null) {
							perUserCryptArtifactsList.add(
									new UserCryptArtifacts(
											null,
											Async.PromiseFromResult(
													new UserCryptArtifacts.CryptArtifactsResult(
															cryptArtifacts,
															false))));
						}

						return perUserCryptArtifactsList;
					}

					// Removes the stored key for these artifacts; a null user, as for the
					// device-level entry, turns into null user and mobile ids.
					@Override
					public void invalidateCryptArtifacts(
							InternalUser user,
							CryptArtifacts cryptArtifacts) {

						keyManager.deleteKey(
								user == null ? null : user.getId(),
								user == null ? null : user.getMobileId(),
								cryptArtifacts.getLockId(),
								cryptArtifacts.getId());

					}
				},
				new CryptArtifactsProvider() {
					// Returns no push records, so createPushRecordCommands sends nothing for this
					// provider.
					@Override
					public List<PushPackage> getPushRecords(byte[] lockId) {
						return null;
					}

					@Override
					public void confirmPushRecords(byte[] lockId) {
					}

					// Starts an asynchronous new-or-renew query for every user, so unlike the
					// first provider each user gets an entry whether or not artifacts turn up; the
					// promise resolves later inside executeCommandAsyncInner.
					@Override
					public List<UserCryptArtifacts> getUserCryptArtifacts(
							byte[] lockId,
							Long rclSerialNumber,
							Session session,
							CancellationToken cancellationToken) {

						// The lock's own time from the session's public state goes into the query;
						// without a session or public state the query gets null instead.
						Date now =
								(session != null && session.getPublicState() != null) ?
										session.getPublicState().getNow().toDate() : null;

						String encodedLockId = Base64.encodeToString(lockId);

						List<UserCryptArtifacts> perUserCryptArtifactsList = new ArrayList<>(users.size());

						for (final InternalUser user : users) {
							Promise<UserCryptArtifacts.CryptArtifactsResult> promise
									= keyManager
									.queryNewOrRenewCryptArtifactsAsync(
											user.getId(),
											user.getMobileId(),
											encodedLockId,
											rclSerialNumber,
											now,  // lock time
											cancellationToken)
									.continueOnUi(new Func1<QueryCryptArtifactsResult, UserCryptArtifacts.CryptArtifactsResult, Exception>() {
										// Maps the key manager's answer onto the provider result;
										// a null answer stays null, which executeCommandAsyncInner
										// treats like a missing artifacts entry.
										public UserCryptArtifacts.CryptArtifactsResult invoke(QueryCryptArtifactsResult result) throws Exception {
											if (result == null) {
												return null;
											}

											// A cache hit is flagged true and freshly fetched
											// artifacts false; apart from that flag both cases
											// pass the artifacts through unchanged.
											if (result.isFromCache()) {
												return new UserCryptArtifacts.CryptArtifactsResult(
														result.getCryptArtifacts(), true);
											} else {
												return new UserCryptArtifacts.CryptArtifactsResult(
														result.getCryptArtifacts(), false);
											}
										}
									});

							perUserCryptArtifactsList.add(
									new UserCryptArtifacts(
											user,
											promise));
						}

						return perUserCryptArtifactsList;
					}

					// Deletes the key behind artifacts the lock rejected with a binding error;
					// reached from processUserCommandResult.
					@Override
					public void invalidateCryptArtifacts(InternalUser user, CryptArtifacts cryptArtifacts) {
						keyManager.deleteKey(
								user == null ? null : user.getId(),
								user.getMobileId(),
								cryptArtifacts.getLockId(),
								cryptArtifacts.getId());

					}
				}
		);
	}


	/**
	 * Wraps one fixed set of artifacts in a single provider with no user. Push records,
	 * confirmation and invalidation do nothing, so a binding error leaves these artifacts
	 * untouched.
	 */
	@Override
	public List<CryptArtifactsProvider> createStaticCryptArtifactsProvider(final CryptArtifacts cryptArtifacts) {
		return Arrays.<CryptArtifactsProvider>asList(
				new CryptArtifactsProvider() {

					@Override
					public List<PushPackage> getPushRecords(byte[] lockId) {
						return null;
					}

					@Override
					public void confirmPushRecords(byte[] lockId) {
					}

					@Override
					public List<UserCryptArtifacts> getUserCryptArtifacts(
							final byte[] lockId,
							final Long rclSerialNumber,
							final Session session,
							final CancellationToken cancellationToken) {

						// Every call returns the same artifacts regardless of lock id, serial
						// number or session, flagged false like freshly fetched artifacts.
						return Collections.singletonList(
								new UserCryptArtifacts(
										null,
										Async.PromiseFromResult(
												new UserCryptArtifacts.CryptArtifactsResult(
														cryptArtifacts,
														false))));
					}

					@Override
					public void invalidateCryptArtifacts(
							InternalUser user,
							CryptArtifacts cryptArtifacts) {

					}
				}
		);
	}

	/**
	 * Pairs the given artifacts with their message providers. Any failure while building the
	 * messages is logged, reported to the diagnostics handler if present, and rethrown as a
	 * CommandExecutionException with TechnicalError, which analyzeUserAsyncResultAsync later turns
	 * into a user result.
	 */
	@Override
	public CryptArtifactsAndNdefMessages createCommandNdef(
			PublicState publicState,
			Command command,
			InternalUser user,
			CryptArtifacts cryptArtifacts,
			boolean notBound)
			throws CommandExecutionException {

		// Lock mode 1 is the value this class treats as admin mode, here, in executeCommandAsync
		// and in queryAsyncResponse.
		boolean adminMode = publicState.getLockMode() == 1;

		if (cryptArtifacts != null) {
			try {
				return new CryptArtifactsAndNdefMessagesImpl(
						cryptArtifacts,
						createCommandNdefMessages(
								adminMode,
								publicState.getProtocolVersion(),
								cryptArtifacts,
								command,
								publicState.getRevocationListSerialNumber()));
			} catch (Exception e) {
				if (diagnosticsHandler != null) {
					diagnosticsHandler.logHandledException(
							"Couldn't create command NDEF message.", e);
				}
				Log.e(TAG, "Couldn't create command NDEF message.", e);
				// The exception names the user so analyzeUserAsyncResultAsync can attach that
				// user's id to the TechnicalError result.
				throw new CommandExecutionException(user, null, CommandResult.UserCommandResult.UserCommandResultCode.TechnicalError);
			}
		} else {
			try {
				return new CryptArtifactsAndNdefMessagesImpl(
						null,
						createCommandNdefMessages(
								adminMode,
								publicState.getProtocolVersion(),
								null,
								command,
								publicState.getRevocationListSerialNumber()));

			} catch (Exception e) {
				if (diagnosticsHandler != null) {
					diagnosticsHandler.logHandledException(
							"Couldn't create command NDEF message.", e);
				}
				Log.e(TAG, "Couldn't create command NDEF message.", e);
				// Without artifacts no user is attached, so the resulting user command result
				// carries no user id.
				throw new CommandExecutionException(null, null, CommandResult.UserCommandResult.UserCommandResultCode.TechnicalError);
			}
		}
	}

	/**
	 * Serializes the command in the envelope format of the given protocol version and wraps it as
	 * a plain Command record, with no encryption or auth reference.
	 */
	@Override
	public TapkeyRecord createSimpleCommandRecord(int protocolVersion, Command command)
			throws ProtocolException {

		byte[] commandRecordData = CodecUtils.Serialize(
				new CommandEnvelopeCodec(protocolVersion),
				command);

		TapkeyRecord commandRecord = new TapkeyRecord(RecordType.Command, commandRecordData);

		return commandRecord;
	}

	/**
	 * Chooses between a single admin-mode send and the per-provider walk; a mode mismatch ends at
	 * once with WrongLockMode and no command is sent.
	 */
	@Override
	public Promise<CommandResult> executeCommandAsync(
			final CommandTarget commandTarget,
			final Session session,
			final Command command,
			final List<CryptArtifactsProvider> cryptArtifactsProviders,
			final CancellationToken cancellationToken) {


		final boolean adminMode = session.getPublicState().getLockMode() == 1;

		// A null requirement lets the command run in either mode; otherwise, for example, a
		// command requiring admin mode on a lock not in mode 1 returns WrongLockMode.
		if (command.getRequiresAdminMode() != null
				&& adminMode != command.getRequiresAdminMode()) {
			// the lock mode doesn't match the mode required by the command.
			return Async.PromiseFromResult(
					new CommandResult(
							session.getPublicState().getNow().toDate(),
							session.getInitiatedTime(),
							CommandResult.CommandResultCode.WrongLockMode,
							null,
							null,
							session.getPublicState()));

		}
		if (adminMode) {
			// Admin mode skips the providers: executeCommandAsyncInner gets no artifacts, so the
			// command record goes out unencrypted and without server items, and isLastUser is true
			// because no further attempt follows.
			return executeCommandAsyncInner(commandTarget, session, command, null, null, true, cancellationToken)
					.continueOnUi(new Func1<CryptArtifactsAndUserCommandResult, CommandResult, Exception>() {
						@Override
						public CommandResult invoke(final CryptArtifactsAndUserCommandResult result) throws Exception {
							// Only an Ok user code maps to Ok; any other user code is reported as
							// LockCommunicationError, and the user's response data is passed
							// through.
							final CommandResult.CommandResultCode commandResultCode =
									(result != null && result.getUserCommandResult().getUserCommandResultCode() == UserCommandResult.UserCommandResultCode.Ok)
											? CommandResult.CommandResultCode.Ok
											: CommandResult.CommandResultCode.LockCommunicationError;

							return new CommandResult(
									session.getPublicState().getNow().toDate(),
									session.getInitiatedTime(),
									commandResultCode,
									result.getUserCommandResult().getResponseData(),
									null,
									session.getPublicState());
						}
					});

		} else {
			return executeCommandPerUserAsync(commandTarget, session, command, cryptArtifactsProviders, cancellationToken);
		}
	}

	/**
	 * Sends the push records of all providers in one command exchange, then keeps asking the lock
	 * for completed push records; no user command is run and no control event is sent.
	 */
	@Override
	public Promise<Void> syncLockAsync(
			final CommandTarget commandTarget,
			final Session session,
			final List<CryptArtifactsProvider> cryptArtifactsProviders,
			final CancellationToken cancellationToken) {

		List<CommandNdefMessageProvider> pushMessages = new ArrayList<>();

		if (cryptArtifactsProviders != null) {
			try {
				for (CryptArtifactsProvider cryptArtifactsProvider : cryptArtifactsProviders) {
					// A ProtocolException from any provider ends the sync before anything is sent,
					// as a failed promise.
					List<CommandNdefMessageProvider> providerPushMessages = createPushRecordCommands(session, cryptArtifactsProvider);
					if (providerPushMessages != null) {
						pushMessages.addAll(providerPushMessages);
					}
				}
			} catch (ProtocolException e) {
				return Async.PromiseFromException(e);
			}
		}

		Promise<Void> promise;
		// With no push records the exchange is skipped and the chain moves straight to querying
		// completed records.
		if (pushMessages.size() > 0) {
			promise = commandTarget
					.executeCommandAsync(session, null, pushMessages, cancellationToken)
					.asVoid();
		} else {
			promise = Async.PromiseFromResult((Void) null);
		}

		return promise.continueAsyncOnUi(new Func1<Void, Promise<Void>, Exception>() {
			@Override
			public Promise<Void> invoke(Void v) throws Exception {
				// A null iteration places no cap on the query rounds, unlike the per-user walk,
				// which passes 0 and so stops after one round.
				return queryCompletedPushRecordsFromLock(commandTarget, session, null, cancellationToken);
			}
		});
	}


	/**
	 * Walks the providers one at a time, stopping early on success or a lock communication error.
	 * Each round sends that provider's push records, queries completed push records once, runs the
	 * command for all its users and decides whether to continue; the CommandResult of the round
	 * that broke the loop is returned.
	 */
	private Promise<CommandResult> executeCommandPerUserAsync(
			final CommandTarget commandTarget,
			final Session session,
			final Command command,
			final List<CryptArtifactsProvider> cryptArtifactsProviders,
			final CancellationToken cancellationToken) {

		final int cryptArtifactProviderCount = cryptArtifactsProviders.size();
		// A 1-based running count: with two providers the first round sees 1 and the second sees
		// 2, which equals the count and marks it last.
		final Holder<Integer> cryptArtifactProviderIndex = new Holder<>(0);
		// Per-user results of the previous round keyed by user id; null before the first round.
		final Holder<Map<String, UserCommandResult>> lastCommandResultPerUser = new Holder<>();
		// Written only when the loop breaks, and read after foreachAsync finishes.
		final Holder<CommandResult> lastCommandResultHolder = new Holder<>();

		return Async.foreachAsync(
				cryptArtifactsProviders,
				new Func1<CryptArtifactsProvider, Promise<LoopResult>, Exception>() {
					@Override
					public Promise<LoopResult> invoke(CryptArtifactsProvider cryptArtifactsProvider) {

						Integer i = cryptArtifactProviderIndex.value + 1;
						cryptArtifactProviderIndex.value = i;
						// The last provider must end the walk whatever its result, so its result
						// is the one returned even when it is an error.
						final boolean isLastCryptArtifactProvider = i == cryptArtifactProviderCount;

						Log.d(TAG, "Iterating crypt artifacts: Next");

						List<CommandNdefMessageProvider> pushMessages;
						try {
							// A ProtocolException while building this provider's push records
							// fails the whole walk.
							pushMessages = createPushRecordCommands(session, cryptArtifactsProvider);
						} catch (ProtocolException e) {
							return Async.PromiseFromException(e);
						}

						Promise<Void> promise;
						if (pushMessages != null && pushMessages.size() > 0) {
							promise = commandTarget
									.executeCommandAsync(session, null, pushMessages, cancellationToken)
									.asVoid();
						} else {
							promise = Async.PromiseFromResult((Void) null);
						}

						return promise
								.continueAsyncOnUi(new Func1<Void, Promise<Void>, Exception>() {
									public Promise<Void> invoke(Void v) {
										// Iteration 0 with MAX_PRE_COMMAND_QUERY_ITERATIONS of 1
										// allows exactly one query round here: after an Ok reply,
										// 0 + 1 reaches the limit and the recursion stops.
										return queryCompletedPushRecordsFromLock(commandTarget, session, 0, cancellationToken);
									}
								})
								.continueAsyncOnUi(new Func1<Void, Promise<CommandResult>, Exception>() {
									public Promise<CommandResult> invoke(Void v) {
										return executeCommandPerUserAsync(commandTarget, session, command, cryptArtifactsProvider,
												lastCommandResultPerUser.value,
												isLastCryptArtifactProvider,
												cancellationToken);
									}
								})
								.continueAsyncOnUi(new Func1<CommandResult, Promise<LoopResult>, RuntimeException>() {
									@Override
									public Promise<LoopResult> invoke(CommandResult commandResult) {

										Log.d(TAG, "Iterating crypt artifacts: result: " + commandResult.getCommandResultCode());

										// Ok and LockCommunicationError end the walk early; other
										// codes, such as Unauthorized, move on to the next
										// provider unless this one was last.
										if (commandResult.getCommandResultCode() == CommandResultCode.Ok
												|| commandResult.getCommandResultCode() == CommandResultCode.LockCommunicationError
												|| isLastCryptArtifactProvider) {

											Log.d(TAG, "Iterating crypt artifacts: completed; sending control event: completed");

											final CommandResult finalCommandResult = commandResult;

											// The control event reports how the interaction ended;
											// its outcome is ignored, so a failed send still
											// breaks the loop with the command's result.
											return sendControlEventAsync(
													session,
													commandTarget,
													getControlEventType(commandResult),
													session.isBiDirectional(), cancellationToken)
													.continueOnUiWithAsyncResult(
															new Func1<AsyncResult<Void>, LoopResult, RuntimeException>() {

																@Override
																public LoopResult invoke(AsyncResult<Void> result) {
																	Log.d(TAG, "Iterating crypt artifacts: completed; control event sucessfully sent.");
																	lastCommandResultHolder.value = finalCommandResult;
																	return LoopResult.Break;
																}
															});

										} else {
											Log.d(TAG, "Iterating crypt artifacts: try next");

											// Rebuilt from scratch each round so only the latest
											// round's outcomes are carried forward; results
											// without a user id are dropped and cannot be reused.
											Map<String, CommandResult.UserCommandResult> newLastCommandResultPerUser = new HashMap<>();

											if (commandResult.getUserCommandResults() != null) {
												for (CommandResult.UserCommandResult userCommandResult : commandResult.getUserCommandResults()) {
													if (userCommandResult.getUserId() != null) {
														newLastCommandResultPerUser.put(userCommandResult.getUserId(), userCommandResult);
													}
												}
											}

											lastCommandResultPerUser.value = newLastCommandResultPerUser;

											return Async.PromiseFromResult(LoopResult.Continue);
										}
									}
								});

					}
				})
				.continueOnUi(new Func1<Void, CommandResult, Exception>() {
					@Override
					public CommandResult invoke(Void v) {
						// Null if the loop ended without a Break.
						return lastCommandResultHolder.value;
					}
				});
	}

	/**
	 * Runs one provider's round: fetches its per-user artifact entries, starts the command for
	 * each entry at once, waits for all of them, then folds the outcomes into one CommandResult. A
	 * synchronous exception anywhere in setting up the round comes back as a failed promise.
	 */
	private Promise<CommandResult> executeCommandPerUserAsync(
			final CommandTarget commandTarget,
			final Session session,
			final Command command,
			final CryptArtifactsProvider cryptArtifactsProvider,
			final Map<String, UserCommandResult> lastCommandResultPerUser,
			final boolean isLastCryptArtifactsProvider,
			final CancellationToken cancellationToken) {

		try {
			final List<UserCryptArtifacts> perUserCryptArtifactsList =
					cryptArtifactsProvider
							.getUserCryptArtifacts(session.getPublicState().getId(), session.getPublicState().getRevocationListSerialNumber(), session, cancellationToken);

			List<Promise<CryptArtifactsAndUserCommandResult>> executePromises = new ArrayList<>(perUserCryptArtifactsList.size());

			int perUserCryptArtifactsListSize = perUserCryptArtifactsList.size();
			int perUserCryptArtifactsIndex = 0;
			for (final CommandProtocolManager.UserCryptArtifacts perUserCryptArtifacts : perUserCryptArtifactsList) {

				UserCommandResult lastUserCommandResult = null;
				// Only entries with a user can reuse an earlier result; the device-level entry
				// gets none.
				if (lastCommandResultPerUser != null
						&& perUserCryptArtifacts.getUser() != null) {
					lastUserCommandResult = lastCommandResultPerUser.get(perUserCryptArtifacts.getUser().getId());
				}

				// isLastUser is true only for the final entry of the last provider; with two
				// providers holding three and two entries, only the second entry of the second
				// provider gets true.
				executePromises.add(
						executeCommandAsyncInner(
								commandTarget,
								session,
								command,
								perUserCryptArtifacts,
								lastUserCommandResult,
								isLastCryptArtifactsProvider && perUserCryptArtifactsIndex == (perUserCryptArtifactsListSize - 1),
								cancellationToken)
								.continueOnUi(new Func1<CryptArtifactsAndUserCommandResult, CryptArtifactsAndUserCommandResult, Exception>() {
									@Override
									public CryptArtifactsAndUserCommandResult invoke(CryptArtifactsAndUserCommandResult commandResult) {
										// Runs after each user's attempt and before aggregation,
										// so a BindingError invalidates that user's artifacts
										// through the provider that supplied them.
										processUserCommandResult(
												cryptArtifactsProvider,
												perUserCryptArtifacts,
												commandResult.getUserCommandResult());

										return commandResult;
									}
								}));

				perUserCryptArtifactsIndex++;

			}

			// whenAllWithAsyncResults keeps each outcome as an AsyncResult, so one user's failure
			// does not hide the others. They are then analyzed one after another in list order,
			// which matters because on equal codes the first user's response data is kept.
			return Async.whenAllWithAsyncResults(executePromises).continueAsyncOnUi(new Func1<List<AsyncResult<CryptArtifactsAndUserCommandResult>>, Promise<CommandResult>, Exception>() {
				@Override
				public Promise<CommandResult> invoke(List<AsyncResult<CryptArtifactsAndUserCommandResult>> artifactsResults) {

					// Shared by the sequential analysis of every user outcome: the best code so
					// far, and the response data of the user that produced it.
					final Holder<CommandResultCode> commandResultCodeHolder = new Holder<>();
					final Holder<Object> responseDataHolder = new Holder<>();
					final List<UserCommandResult> finalUserCommandResults = new ArrayList<>();

					return Async.foreachAsync(
							artifactsResults,
							new Func1<AsyncResult<CryptArtifactsAndUserCommandResult>, Promise<Void>, Exception>() {
								@Override
								public Promise<Void> invoke(AsyncResult<CryptArtifactsAndUserCommandResult> commandResult) {
									return analyzeUserAsyncResultAsync(
											commandResult,
											commandResultCodeHolder, responseDataHolder, cancellationToken)
											.continueOnUi(new Func1<UserCommandResult, Void, Exception>() {
												@Override
												public Void invoke(UserCommandResult commandResult) {
													finalUserCommandResults.add(commandResult);
													return null;
												}
											});
								}
							})
							.continueOnUi(new Func1<Void, CommandResult, Exception>() {
								@Override
								public CommandResult invoke(Void v) {
									// A null code means no entry produced one, as when the
									// provider returned no entries at all; the round then reports
									// UserSpecificError.
									if (commandResultCodeHolder.value == null) {
										commandResultCodeHolder.value = CommandResultCode.UserSpecificError;
									}
									return new CommandResult(
											session.getPublicState().getNow().toDate(),
											session.getInitiatedTime(),
											commandResultCodeHolder.value,
											responseDataHolder.value,
											finalUserCommandResults,
											session.getPublicState());
								}
							});
				}
			});

		} catch (Exception ex) {
			return Async.PromiseFromException(ex);
		}

	}

	/**
	 * Resolves one user's artifacts and either answers without contacting the lock or builds and
	 * sends the command. A result marked nothing new reuses the previous round's outcome, or gives
	 * TechnicalError when there was none, and a result without artifacts gives Unauthorized. A
	 * null entry, as in admin mode, skips these checks and sends the command without artifacts.
	 */
	private Promise<CryptArtifactsAndUserCommandResult> executeCommandAsyncInner(
			final CommandTarget commandTarget,
			final Session session,
			final Command command,
			final UserCryptArtifacts userAndCryptArtifacts,
			final UserCommandResult preCommandResult,
			final boolean isLastUser,
			final CancellationToken cancellationToken) {

		final InternalUser user = (userAndCryptArtifacts == null) ? null : userAndCryptArtifacts.getUser();
		final String userId = user != null ? user.getId() : null;

		Promise<UserCryptArtifacts.CryptArtifactsResult> cryptArtifactsPromise = userAndCryptArtifacts != null ?
				userAndCryptArtifacts.getCryptArtifactsPromise() :
				Async.PromiseFromResult(null);

		return cryptArtifactsPromise
				.continueAsyncOnUi(
						new Func1<UserCryptArtifacts.CryptArtifactsResult, Promise<CryptArtifactsAndUserCommandResult>, Exception>() {
							@Override
							public Promise<CryptArtifactsAndUserCommandResult> invoke(final UserCryptArtifacts.CryptArtifactsResult cryptArtifactsResult) throws Exception {
								CryptArtifacts cryptArtifacts = null;

								if (cryptArtifactsResult != null) {

									cryptArtifacts = cryptArtifactsResult.getCryptArtifacts();

									// For example, if the previous round recorded Unauthorized for
									// this user, that same result is returned again without
									// contacting the lock.
									if (cryptArtifactsResult.isNothingNew()) {
										if (preCommandResult != null) {
											// no new crypt artifacts, so reuse the result of the previous attempt.

											return Async.PromiseFromResult(new CryptArtifactsAndUserCommandResultImpl(
													cryptArtifacts,
													preCommandResult));
										} else {
											// no new crypt artifacts and no previous result to fall back to.
											return Async.PromiseFromResult(new CryptArtifactsAndUserCommandResultImpl(
													cryptArtifacts,
													new UserCommandResult(
															userId,
															UserCommandResult.UserCommandResultCode.TechnicalError,
															null)));

										}
									} else if (cryptArtifacts == null) {
										// there are no crypt artifacts for this user.

										return Async.PromiseFromResult(new CryptArtifactsAndUserCommandResultImpl(
												cryptArtifacts,
												new UserCommandResult(userId, UserCommandResult.UserCommandResultCode.Unauthorized, null)));
									}
								}


								// Failures here throw CommandExecutionException, which fails this
								// user's promise and is mapped later by
								// analyzeUserAsyncResultAsync.
								CommandProtocolManager.CryptArtifactsAndNdefMessages cryptArtifactsAndNdefMessages =
										createCommandNdef(
												session.getPublicState(),
												command,
												user,
												cryptArtifacts,
												isLastUser);

								if (cryptArtifactsAndNdefMessages == null) {
									return Async.PromiseFromResult(new CryptArtifactsAndUserCommandResultImpl(
											cryptArtifacts,
											new UserCommandResult(
													userId,
													UserCommandResult.UserCommandResultCode.TechnicalError,
													null)));
								}

								{
									final List<CommandNdefMessageProvider> commandNdefMessages =
											cryptArtifactsAndNdefMessages.getNdefMessages();
									final CryptArtifacts outerCryptArtifacts = cryptArtifacts;
									// Kept as a function so queryAsyncResponse can send follow-up
									// messages for the same user through the same command target.
									final Func1<List<CommandNdefMessageProvider>, Promise<UserCommandResult>, RuntimeException> executeCommand =
											new Func1<List<CommandNdefMessageProvider>, Promise<UserCommandResult>, RuntimeException>() {
												@Override
												public Promise<UserCommandResult> invoke(List<CommandNdefMessageProvider> commandNdefMessages) {
													return commandTarget.executeCommandAsync(session, user, commandNdefMessages, cancellationToken);
												}
											};

									return Async.firstAsync(
											() -> executeCommand.invoke(commandNdefMessages))
											.continueAsyncOnUi(new Func1<UserCommandResult, Promise<UserCommandResult>, Exception>() {
												@Override
												public Promise<UserCommandResult> invoke(final UserCommandResult commandResult) {
													// Only commands that allow an asynchronous response
													// are polled; the rest return the lock's first
													// answer.
													if (command.isAllowAsyncResponse()) {
														return queryAsyncResponse(session, outerCryptArtifacts, executeCommand, commandResult);
													}
													return Async.PromiseFromResult(commandResult);
												}
											})
											.continueOnUi(new Func1<UserCommandResult, CryptArtifactsAndUserCommandResult, Exception>() {
												@Override
												public CryptArtifactsAndUserCommandResult invoke(UserCommandResult commandResult) {
													// The outcome is paired with the artifacts used, so
													// analyzeUserAsyncResultAsync can look up their
													// grant.
													return new CryptArtifactsAndUserCommandResultImpl(
															outerCryptArtifacts,
															commandResult);
												}
											});
								}
							}
						});
	}

	/**
	 * Polls the lock while the latest response carries AsyncResponseData. Each round builds a
	 * GetAsyncResponseCommand with that response's correlator, encrypted with the same artifacts,
	 * sends it through executeCommand and replaces the held result. The first response without
	 * AsyncResponseData ends the loop and is returned; a response that is not asynchronous from
	 * the start is returned unchanged, with no extra send.
	 */
	private Promise<UserCommandResult> queryAsyncResponse(
			final Session session,
			final CryptArtifacts outerCryptArtifacts,
			final Func1<List<CommandNdefMessageProvider>, Promise<UserCommandResult>, RuntimeException> executeCommand,
			final UserCommandResult commandResult) {
		final Holder<UserCommandResult> holder = new Holder<>(commandResult);
		return Async.loopAsync(() -> {
			if (!(holder.value.getResponseData() instanceof AsyncResponseData)) {
				return Async.PromiseFromResult(LoopResult.Break);
			}

			final List<CommandNdefMessageProvider> commandNdefMessages;
			try {
				AsyncResponseData asyncResponseData = (AsyncResponseData) holder.value.getResponseData();
				GetAsyncResponseCommand asyncCommand = new GetAsyncResponseCommand(
						null,
						asyncResponseData.getCorrelator(),
						1000);
				// Mode, protocol version and revocation serial are read from the session again on
				// each round.
				commandNdefMessages = createCommandNdefMessages(
						session.getPublicState().getLockMode() == 1,
						session.getPublicState().getProtocolVersion(),
						outerCryptArtifacts,
						asyncCommand,
						session.getPublicState().getRevocationListSerialNumber());
			} catch (Exception e) {
				return Async.PromiseFromException(e);
			}
			return Async.firstAsync(() -> executeCommand.invoke(commandNdefMessages))
					.continueOnUi(new Func1<UserCommandResult, Void, RuntimeException>() {
				@Override
				public Void invoke(UserCommandResult nextResult) {
					holder.value = nextResult;
					return null;
				}
			}).asConst(LoopResult.Continue);
		}).continueOnUi(new Func1<Void, UserCommandResult, RuntimeException>() {
			@Override
			public UserCommandResult invoke(Void arg) {
				return holder.value;
			}
		});
	}

	/**
	 * Acts only on BindingError; every other code, and a null result or code, leaves the artifacts
	 * alone.
	 */
	private void processUserCommandResult(
			final CryptArtifactsProvider cryptArtifactsProvider,
			final UserCryptArtifacts userAndCryptArtifacts,
			final UserCommandResult commandResult) {

		if (commandResult == null
				|| commandResult.getUserCommandResultCode() == null) {
			return;
		}

		switch (commandResult.getUserCommandResultCode()) {
			case BindingError:
				try {
					// The artifacts promise is the one executeCommandAsyncInner already continued
					// from, so its result is read directly; an AsyncException from it is rethrown
					// unchecked.
					cryptArtifactsProvider.invalidateCryptArtifacts(
							userAndCryptArtifacts.getUser(),
							userAndCryptArtifacts.getCryptArtifactsPromise().getResult().get().getCryptArtifacts());
				} catch (AsyncException e) {
					throw new RuntimeException(e);
				}
				break;
		}
	}

	/**
	 * Asks the lock for completed push records while the session is bidirectional and reports more
	 * of them. Each round is one GetPushRecords exchange, and a non-Ok reply ends the chain
	 * without error. A null iteration recurses with no limit, while a number counts rounds against
	 * MAX_PRE_COMMAND_QUERY_ITERATIONS.
	 */
	private Promise<Void> queryCompletedPushRecordsFromLock(
			final CommandTarget commandTarget,
			final Session session,
			final Integer iteration,
			final CancellationToken cancellationToken) {

		final Integer MAX_ITERATIONS = MAX_PRE_COMMAND_QUERY_ITERATIONS;

		boolean hasMoreCompletedPushRecords = session.isBiDirectional() && session.isHasMoreCompletedPushRecords();
		if (hasMoreCompletedPushRecords) {
			// The message provider has no certificate store, parses nothing and confirms nothing;
			// it only carries the request record built for the protocol version the lock reports.
			return commandTarget.executeCommandAsync(
					session,
					null, // user is not relevant
					Collections.singletonList(new CommandNdefMessageProvider() {
						@Override
						public List<byte[]> getCommandMessageRecords(Session session, Integer protocolVersion) throws Exception {
							return Collections.singletonList(CodecUtils.SerializeRecord(
									createGetPushRecordsCommandRecord(session.getPublicState().getProtocolVersion())));
						}

						@Override
						public CertificateStore getCertificateStore() {
							return null;
						}

						@Override
						public Object parseResponses(List<? extends Entity> entities) {
							return null;
						}

						@Override
						public void confirmCommand() {
						}
					}),
					cancellationToken)
					.continueAsyncOnUi(new Func1<UserCommandResult, Promise<Void>, Exception>() {
						@Override
						public Promise<Void> invoke(UserCommandResult userCommandResult) throws Exception {
							if (userCommandResult.getUserCommandResultCode() != UserCommandResult.UserCommandResultCode.Ok)
								return Async.PromiseFromResult((Void) null);

							Integer nextIteration = null;
							if (iteration != null) {
								// With the limit of 1, a call at iteration 0 stops here after its
								// first Ok reply.
								if (iteration + 1 >= MAX_ITERATIONS)
									return Async.PromiseFromResult((Void) null);
								nextIteration = iteration + 1;
							}
							// The next round re-reads the session flag, which ends an unlimited
							// chain once the session reports no more records.
							return queryCompletedPushRecordsFromLock(commandTarget, session, nextIteration, cancellationToken);
						}
					});

		} else {
			return Async.PromiseFromResult((Void) null);
		}
	}

	/**
	 * Sends one message holding a ControlEvent record, followed by a GetPushRecords request when
	 * the link is bidirectional and the protocol version is 8 or higher. Encoding errors are
	 * logged and yield a resolved promise, so they do not fail the caller.
	 */
	private Promise<Void> sendControlEventAsync(
			final Session session,
			final CommandTarget commandTarget,
			final ControlEvent.EventType eventType,
			boolean biDirectional,
			final CancellationToken cancellationToken) {
		try {
			List<byte[]> commandNdefMessage = new ArrayList<>(2);
			byte[] controlEvent = CodecUtils.Serialize(new ControlEventCodec(), new ControlEvent(eventType));
			commandNdefMessage.add(CodecUtils.SerializeRecord(new TapkeyRecord(RecordType.ControlEvent, controlEvent)));

			// For example, a bidirectional session on protocol 7 sends only the control event.
			if (biDirectional
					&& session.getPublicState().getProtocolVersion() >= 8) {
				commandNdefMessage.add(CodecUtils.SerializeRecord(
						createGetPushRecordsCommandRecord(session.getPublicState().getProtocolVersion())));
			}

			return commandTarget.executeCommandAsync(
					session,
					null, // user is not relevant
					Collections.singletonList(identity(commandNdefMessage)), cancellationToken)
					.asVoid();
		} catch (Exception e) {
			Log.e(TAG, "Couldn't send control event " + eventType + ".", e);
			return Async.PromiseFromResult((Void) null);
		}
	}

	/**
	 * Cap on query rounds for callers that pass a numbered iteration; with 1,
	 * queryCompletedPushRecordsFromLock stops after the round at iteration 0.
	 */
	public static final int MAX_PRE_COMMAND_QUERY_ITERATIONS = 1;

	/**
	 * Builds up to three message providers in order: the artifacts' server items, the revocation
	 * list when the lock needs it, and finally the command itself. The first two are fixed record
	 * lists, while the command provider builds its records when asked, so it can use the session
	 * nonce and protocol version known at send time.
	 */
	private List<CommandNdefMessageProvider> createCommandNdefMessages(
			boolean adminMode,
			int targetFwVersion,
			final CryptArtifacts cryptArtifacts,
			final Command command,
			Long revocationListSerialNumberOnLock) throws ProtocolException, IOException {

		final List<CommandNdefMessageProvider> ndefMessageProviders = new ArrayList<>();

		List<byte[]> passThroughRecords = new ArrayList<>();

		if (cryptArtifacts != null) {

			// Server items go first, as their own message, and only when there are any.
			addPassThroughRecords(passThroughRecords, cryptArtifacts.getServerItems());
			if (passThroughRecords.size() > 0) {
				ndefMessageProviders.add(identity(passThroughRecords));
			}
			// Reusing the list is fine because identity copies it.
			passThroughRecords.clear();

			if (cryptArtifacts.getRevocationList() != null) {
				// send the revocation list only if the lock's serial number is unknown or older.

				if (revocationListSerialNumberOnLock == null ||
						revocationListSerialNumberOnLock < cryptArtifacts.getRclSerialNumber()) {

					// For example, a lock reporting serial 5 is sent a list with serial 7, one
					// reporting 7 is sent nothing, and a lock with an unknown serial always
					// receives it.
					addPassThroughRecords(passThroughRecords, new byte[][]{
							cryptArtifacts.getRevocationList()
					});
					if (passThroughRecords.size() > 0) {
						ndefMessageProviders.add(identity(passThroughRecords));
					}
					passThroughRecords.clear();
				}
			}
		}

		// Serialized once for the target firmware version; each call to getCommandMessageRecords
		// wraps the same bytes.
		final byte[] commandRecordData = CodecUtils.Serialize(
				new CommandEnvelopeCodec(
						targetFwVersion),
				command);

		ndefMessageProviders.add(
				new CommandNdefMessageProvider() {

					// One store per command provider, answering only for the key of these
					// artifacts.
					private final CertificateStore certificateStore = getCertificateStoreForCryptArtifacts(cryptArtifacts);

					@Override
					public void confirmCommand() {

					}

					// Mobile artifacts come first in the same message as the command; the command
					// record itself stays plain in admin mode and is sealed in a crypt container
					// otherwise.
					public List<byte[]> getCommandMessageRecords(
							Session session,
							Integer protocolVersion) throws Exception {

						List<byte[]> messageRecords = new ArrayList<>();

						if (cryptArtifacts != null) {
							addPassThroughRecords(messageRecords, cryptArtifacts.getMobileArtifacts());
						}

						{
							TapkeyRecord commandRecord = new TapkeyRecord(RecordType.Command, commandRecordData);

							// Outside admin mode cryptArtifacts must not be null, because its key
							// ref is read below.
							if (!adminMode) {

								// encrypt and sign command into crypt-container:

								if (protocolVersion != null) {
									// With a known protocol version, the command is first bundled
									// with an AuthRef naming the key into a Message record, and
									// that Message is what gets sealed; without a version the bare
									// command is sealed.
									AuthRef authRef = new AuthRef(cryptArtifacts.getKey().getKeyRef(), protocolVersion);

									byte[] authRefRecordData = CodecUtils.Serialize(new AuthRefCodec(), authRef);

									TapkeyRecord authRefRecord = new TapkeyRecord(RecordType.AuthRef, authRefRecordData);

									TapkeyMessage tapkeyMessage = new TapkeyMessage(Arrays.asList(authRefRecord, commandRecord));
									byte[] messageData = CodecUtils.Serialize(new TapkeyMessageCodec(), tapkeyMessage);

									commandRecord = new TapkeyRecord(RecordType.Message, messageData);
								}

								// The container carries the key ref and, when a session is given,
								// that session's nonce.
								CryptContainer cryptContainer = new CryptContainer(
										true,
										true,
										cryptArtifacts.getKey().getKeyRef(),
										CodecUtils.SerializeRecord(commandRecord),
										session == null ? null : session.getSessionNonce().getNonce());

								// The codec gets this provider's certificate store, which yields
								// the artifacts' symmetric key for the matching key ref.
								byte[] cryptContainerData = CodecUtils.Serialize(new CryptContainerCodec(certificateStore, targetFwVersion), cryptContainer);

								commandRecord = new TapkeyRecord(RecordType.CryptContainer, cryptContainerData);
							}

							messageRecords.add(CodecUtils.SerializeRecord(commandRecord));
						}

						Log.d(TAG, "Created command NDEF messages. Crypt artifacts valid before " + (cryptArtifacts == null ? "-" : cryptArtifacts.getValidBefore()));

						return messageRecords;
					}

					@Override
					public CertificateStore getCertificateStore() {
						return certificateStore;
					}

					// Returns data from the first Response whose extra data is a known type: the
					// custom data of a trigger response, or a rebind or async response object as
					// is; anything else gives null.
					@Override
					public Object parseResponses(List<? extends Entity> entities) {

						for (Entity entity : entities) {
							if (entity instanceof Response) {

								Response response = (Response) entity;
								if (response.getExtraData() instanceof TriggerLockCommand.ResponseData) {
									TriggerLockCommand.ResponseData triggerCommandResponseData = (TriggerLockCommand.ResponseData) response.getExtraData();
									return triggerCommandResponseData.getCustomData();
								} else if (response.getExtraData() instanceof RebindCommand.ResponseData) {
									return response.getExtraData();
								} else if (response.getExtraData() instanceof AsyncResponseData) {
									return response.getExtraData();
								}
							}
						}

						return null;
					}
				});

		return ndefMessageProviders;
	}

	/**
	 * Ok maps to completed, both unauthorized codes to completed-unauthorized, and everything
	 * else, including TemporarilyUnauthorized, to completed-with-error.
	 */
	private ControlEvent.EventType getControlEventType(CommandResult commandResult) {
		switch (commandResult.getCommandResultCode()) {
			case Ok:
				return ControlEvent.EventType.UserInteractionCompleted;

			case Unauthorized:
			case Unauthorized_NotYetValid:
				return ControlEvent.EventType.UserInteractionCompletedUnauthorized;

			default:
				return ControlEvent.EventType.UserInteractionCompletedWithError;
		}
	}

	/**
	 * Returns null when the provider has nothing for this lock, otherwise one message provider
	 * carrying every push package record plus, when the session reports more, a GetPushRecords
	 * request. Confirming the command tells the provider to drop the pushed packages.
	 */
	private List<CommandNdefMessageProvider> createPushRecordCommands(
			final Session session,
			final CryptArtifactsProvider finalCryptArtifactsProvider) throws ProtocolException {


		// Packages are read now, while their records are copied into the message only when
		// getCommandMessageRecords runs.
		final List<PushPackage> pushPackages =
				finalCryptArtifactsProvider.getPushRecords(session.getPublicState().getId());

		if (pushPackages == null || pushPackages.size() == 0) {
			return null;
		}

		return Collections.singletonList(new CommandNdefMessageProvider() {
			@Override
			public CertificateStore getCertificateStore() {
				return null;
			}

			@Override
			public void confirmCommand() {
				finalCryptArtifactsProvider.confirmPushRecords(session.getPublicState().getId());
			}

			@Override
			public List<byte[]> getCommandMessageRecords(Session session, Integer protocolVersion) throws Exception {

				List<byte[]> messageRecords = new ArrayList<>();

				for (PushPackage pushPackage : pushPackages) {
					messageRecords.add(pushPackage.getRecord());
				}

				// Reads the session passed at send time, which shadows the one given to this
				// method.
				if (session.isHasMoreCompletedPushRecords()) {

					messageRecords.add(
							CodecUtils.SerializeRecord(
									createGetPushRecordsCommandRecord(
											session.getPublicState().getProtocolVersion())));
				}

				return messageRecords;

			}

			@Override
			public Object parseResponses(List<? extends Entity> entities) {
				return null;
			}

		});
	}

	/*
	 * Creates a command record that requests the completed push records from the lock.
	 */
	private TapkeyRecord createGetPushRecordsCommandRecord(int protcolVersion) throws ProtocolException {
		// Uses the same envelope encoding as createSimpleCommandRecord.
		GetPushRecordsCommand command = new GetPushRecordsCommand(null);

		byte[] commandRecordData = CodecUtils.Serialize(
				new CommandEnvelopeCodec(protcolVersion),
				command);

		return new TapkeyRecord(RecordType.Command, commandRecordData);
	}

	/**
	 * Answers key lookups only for the key of the given artifacts; with no artifacts or a
	 * different key ref it returns null.
	 */
	private CertificateStore getCertificateStoreForCryptArtifacts(final CryptArtifacts cryptArtifacts) {

		return new CertificateStore() {
			@Override
			public SymmetricKey readSymmetricKey(byte[] keyRef) {

				if (cryptArtifacts == null) {
					return null;
				}

				if (!Arrays.equals(cryptArtifacts.getKey().getKeyRef(), keyRef)) {
					return null;
				}

				SymmetricKey symmetricOutKey = cryptArtifacts.getKey();
				if (symmetricOutKey == null) {
					return null;
				}

				return symmetricOutKey;
			}
		};
	}

	/**
	 * Appends the records in order; a null array adds nothing.
	 */
	private static void addPassThroughRecords(List<byte[]> list, byte[][] passThroughRecords) {
		if (passThroughRecords == null) {
			return;
		}
		list.addAll(Arrays.asList(passThroughRecords));
	}

	/**
	 * Wraps fixed records in a provider with no certificate store, no response parsing and no
	 * confirmation.
	 */
	private static CommandNdefMessageProvider identity(final List<byte[]> records) {

		// clone the list to avoid later manipulation from the outside
		final List<byte[]> localRecords = new ArrayList<>(records);

		return new CommandNdefMessageProvider() {
			@Override
			public void confirmCommand() {

			}

			public List<byte[]> getCommandMessageRecords(Session session, Integer protocolVersion) throws Exception {
				return localRecords;
			}

			@Override
			public CertificateStore getCertificateStore() {
				return null;
			}

			@Override
			public Object parseResponses(List<? extends Entity> entities) {
				return null;
			}
		};
	}

	/**
	 * Immutable pair returned by createCommandNdef.
	 */
	private class CryptArtifactsAndNdefMessagesImpl implements CommandProtocolManager.CryptArtifactsAndNdefMessages {
		private final CryptArtifacts cryptArtifacts;
		private final List<CommandNdefMessageProvider> ndefMessages;

		public CryptArtifactsAndNdefMessagesImpl(
				CryptArtifacts cryptArtifacts,
				List<CommandNdefMessageProvider> ndefMessages) {
			this.cryptArtifacts = cryptArtifacts;
			this.ndefMessages = ndefMessages;
		}

		@Override
		public CryptArtifacts getCryptArtifacts() {
			return cryptArtifacts;
		}

		@Override
		public List<CommandNdefMessageProvider> getNdefMessages() {
			return ndefMessages;
		}
	}

	/**
	 * Immutable pair of a user's outcome and the artifacts it was produced with.
	 */
	private class CryptArtifactsAndUserCommandResultImpl implements CryptArtifactsAndUserCommandResult {
		private final CryptArtifacts cryptArtifacts;
		private final UserCommandResult userCommandResult;

		public CryptArtifactsAndUserCommandResultImpl(
				CryptArtifacts cryptArtifacts,
				UserCommandResult userCommandResult) {
			this.cryptArtifacts = cryptArtifacts;
			this.userCommandResult = userCommandResult;
		}

		@Override
		public CryptArtifacts getCryptArtifacts() {
			return cryptArtifacts;
		}

		@Override
		public UserCommandResult getUserCommandResult() {
			return userCommandResult;
		}
	}

	/**
	 * Turns one user's AsyncResult into its UserCommandResult while updating the shared best code
	 * and response data. A failed attempt is mapped by exception type: CommandExecutionException
	 * keeps its own codes, ServerCommunicationException gives ServerCommunicationError, and
	 * anything else gives TechnicalError with UserSpecificError as the round code. Failures carry
	 * no artifacts, so only successful attempts can trigger the grant lookup.
	 */
	private Promise<UserCommandResult> analyzeUserAsyncResultAsync(
			final AsyncResult<? extends CryptArtifactsAndUserCommandResult> cryptArtifactsResult,
			Holder<CommandResultCode> commandResultCodeHolder,
			Holder<Object> responseDataHolder, CancellationToken cancellationToken) {

		try {
			CryptArtifacts cryptArtifacts;
			UserCommandResult commandResult;
			CommandResultCode defaultCommandResultCode;

			try {
				CryptArtifactsAndUserCommandResult cryptArtifactsAndUserCommandResult = cryptArtifactsResult.get();
				commandResult = cryptArtifactsAndUserCommandResult.getUserCommandResult();
				cryptArtifacts = cryptArtifactsAndUserCommandResult.getCryptArtifacts();
				defaultCommandResultCode = null;

			} catch (AsyncException ex) {

				UserCommandResult userCommandResult;

				Log.i(TAG, "communication error: ", ex);

				Exception syncSrcException = ex.getSyncSrcException();
				if (syncSrcException instanceof CommandExecutionException) {

					CommandExecutionException commandExecutionEx = (CommandExecutionException) syncSrcException;

					// A non-null code from the exception overrides the mapping from the user code
					// further down.
					defaultCommandResultCode = commandExecutionEx.getCommandResultCode();

					userCommandResult = new UserCommandResult(
							commandExecutionEx.getUser() != null ? commandExecutionEx.getUser().getId() : null,
							commandExecutionEx.getUserCommandResultCode(),
							null);

					cryptArtifacts = null;

				} else if (syncSrcException instanceof ServerCommunicationException) {

					if (diagnosticsHandler != null) {
						diagnosticsHandler.logHandledException(
								"Server communication error during command execution", ex);
					}

					defaultCommandResultCode = CommandResultCode.ServerCommunicationError;

					userCommandResult = new UserCommandResult(
							null,
							UserCommandResult.UserCommandResultCode.ServerCommunicationError,
							null);

					cryptArtifacts = null;

				} else {

					if (diagnosticsHandler != null) {
						diagnosticsHandler.logHandledException(
								"Unexpected exception during command execution", ex);
					}

					defaultCommandResultCode = CommandResultCode.UserSpecificError;

					userCommandResult = new UserCommandResult(
							null,
							UserCommandResult.UserCommandResultCode.TechnicalError,
							null);

					cryptArtifacts = null;

				}

				commandResult = userCommandResult;
			}

			UserCommandResult.UserCommandResultCode userCommandResultCode =
					commandResult == null ? null : commandResult.getUserCommandResultCode();

			final String userCommandResultUserId =
					commandResult != null ? commandResult.getUserId() : null;

			// The grant is queried only when a user id, artifacts, a grant id and the
			// UnauthorizedAtThisTime code are all present.
			final boolean isUnauthorizedAtThisTime =
					userCommandResultUserId != null
							&& cryptArtifacts != null
							&& cryptArtifacts.getGrantId() != null
							&& userCommandResultCode
							== CommandResult.UserCommandResult.UserCommandResultCode.UnauthorizedAtThisTime;

			Promise<Grant> grantInfoPromise = isUnauthorizedAtThisTime
					? keyManager.queryKeyGrantAsync(userCommandResultUserId, cryptArtifacts.getGrantId(), false, cancellationToken)
					: Async.PromiseFromResult((Grant) null);

			final CommandResultCode finalDefaultCommandResultCode = defaultCommandResultCode;
			final UserCommandResult.UserCommandResultCode finalUserCommandResultCode = userCommandResultCode;
			final UserCommandResult finalUserCommandResult = commandResult;

			return grantInfoPromise.continueOnUi(new Func1<Grant, UserCommandResult, Exception>() {
				@Override
				public UserCommandResult invoke(Grant grantInfo) {

					final CommandResultCode commandResultCode;

					// A non-null exception-derived code wins; otherwise the user code is
					// translated one to one, with codes not listed becoming UserSpecificError.
					if (finalDefaultCommandResultCode != null) {
						commandResultCode = finalDefaultCommandResultCode;
					} else if (finalUserCommandResultCode == null) {
						commandResultCode = null;
					} else {
						switch (finalUserCommandResultCode) {
							case Ok:
								commandResultCode = CommandResult.CommandResultCode.Ok;
								break;
							case LockDateTimeInvalid:
								commandResultCode = CommandResult.CommandResultCode.LockDateTimeInvalid;
								break;
							case LockCommunicationError:
								commandResultCode = CommandResult.CommandResultCode.LockCommunicationError;
								break;
							case ServerCommunicationError:
								commandResultCode = CommandResult.CommandResultCode.ServerCommunicationError;
								break;
							case Unauthorized:
								commandResultCode = CommandResult.CommandResultCode.Unauthorized;
								break;
							case TemporarilyUnauthorized:
								commandResultCode = CommandResult.CommandResultCode.TemporarilyUnauthorized;
								break;
							case LockNotFullyAssembled:
								commandResultCode = CommandResult.CommandResultCode.LockNotFullyAssembled;
								break;
							case UnauthorizedAtThisTime:

								// For example, a grant that starts tomorrow by the server clock's
								// best time gives Unauthorized_NotYetValid; a missing grant or
								// start date, or a start already past, gives Unauthorized.
								if (grantInfo != null
										&& grantInfo.getValidFrom() != null
										&& serverClock.getTime().getBestTime().before(grantInfo.getValidFrom())) {

									commandResultCode = CommandResult.CommandResultCode.Unauthorized_NotYetValid;
								} else {
									commandResultCode = CommandResult.CommandResultCode.Unauthorized;
								}
								break;
							default:
								commandResultCode = CommandResult.CommandResultCode.UserSpecificError;
								break;
						}
					}

					// now pick the result that has the highest priority (i.e. the one with the "lowest" error code)
					if ((commandResultCodeHolder.value == null)
							|| (commandResultCode != null && commandResultCode.ordinal() < commandResultCodeHolder.value.ordinal())) {

						// Equal codes keep the first user's response data, and a null code only
						// fills an empty holder.
						commandResultCodeHolder.value = commandResultCode;
						responseDataHolder.value = finalUserCommandResult.getResponseData();
					}

					return finalUserCommandResult;
				}
			});
		} catch (Exception ex) {
			// Exceptions thrown while setting up, such as from the grant query, come back as a
			// failed promise.
			return Async.PromiseFromException(ex);
		}
	}
}
