package net.dalsalix.mc.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static net.dalsalix.mc.manager.LockStart.ADDRESS;
import static net.dalsalix.mc.manager.LockStart.B64_LOCK_ID;
import static net.dalsalix.mc.manager.LockStart.LOCK_ID;
import static net.dalsalix.mc.manager.LockStart.LOCK_KEY;
import static net.dalsalix.mc.manager.LockStart.addUser;
import static net.dalsalix.mc.manager.LockStart.cryptArtifacts;
import static net.dalsalix.mc.manager.LockStart.key;
import static net.dalsalix.mc.manager.LockStart.keyJson;
import static net.dalsalix.mc.manager.LockStart.serveKeys;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.tapkey.mobile.ble.TapkeyBleGattServiceConfigProvider;
import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationTokens;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.concurrent.PromiseAwait;
import com.tapkey.mobile.model.CommandResult;
import com.tapkey.mobile.model.CommandResult.CommandResultCode;
import com.tapkey.mobile.model.CommandResult.UserCommandResult.UserCommandResultCode;
import com.tapkey.mobile.tlcp.TlcpConnection;
import com.tapkey.mobile.utils.Func1;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.dalsalix.mc.ble.AndroidBluetoothStack;
import net.dalsalix.mc.dao.StorageManager;
import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.PushPackage;
import net.dalsalix.mc.model.SymmetricKey;
import net.dalsalix.mc.rest.GsonUtils;
import net.dalsalix.mc.rest.UriFactory;
import net.dalsalix.mc.time.ServerClock;
import net.dalsalix.mc.tlcp.codec.CodecUtils;
import net.dalsalix.mc.tlcp.codec.CommandEnvelopeCodec;
import net.dalsalix.mc.tlcp.codec.CryptContainer;
import net.dalsalix.mc.tlcp.codec.CryptContainerCodec;
import net.dalsalix.mc.tlcp.codec.ProtocolReader;
import net.dalsalix.mc.tlcp.codec.TapkeyMessageCodec;
import net.dalsalix.mc.tlcp.codec.AuthRefCodec;
import net.dalsalix.mc.tlcp.model.ControlEvent;
import net.dalsalix.mc.tlcp.model.GetPushRecordsCommand;
import net.dalsalix.mc.tlcp.model.RebindCommand;
import net.dalsalix.mc.tlcp.model.RecordType;
import net.dalsalix.mc.tlcp.model.TapkeyRecord;
import net.dalsalix.mc.tlcp.model.TriggerLockCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.lock.StandInLockCommands;
import standin.server.StandInSdkServer;

/** Commands on a stand-in lock, with keys from the stores and the stand-in SDK server. */
@RunWith(RobolectricTestRunner.class)
public class CommandProtocolManagerImplTest {
	/** The lock's key reference with other key material: its signature fails. */
	private static final SymmetricKey FORGED_KEY = key(1, "fedcba9876543210");
	/** A key the lock doesn't know. */
	private static final SymmetricKey UNKNOWN_KEY = key(2, "0123456789abcdef");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StorageManager storage;
	private File serverData;
	private StandInSdkServer server;
	private StandInLockCommands lock;
	private CommandProtocolManagerImpl manager;
	private BleLockCommunicatorImpl communicator;

	@Before
	public void setUp() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		communicator = new BleLockCommunicatorImpl(new ServerClock(), new AndroidBluetoothStack(application),
				new TapkeyBleGattServiceConfigProvider(), null);

		storage = new StorageManager(RuntimeEnvironment.getApplication());
		serverData = folder.newFile("server.json");
		// Called with no pairs, serveKeys writes an empty key list, so the server knows no key
		// until a test rewrites the file.
		serveKeys(serverData);
		server = new StandInSdkServer(serverData);
		UriFactory uriFactory = new UriFactory(server.start(), "tenant");

		// The lock accepts only commands authenticated with LOCK_KEY; UNKNOWN_KEY and FORGED_KEY
		// both end Unauthorized.
		lock = new StandInLockCommands(ADDRESS, LOCK_ID, LOCK_KEY);
		lock.serve();
		// The key and user managers use the same storage that addUser fills, so users added by a
		// test are what the default provider sees.
		manager = new CommandProtocolManagerImpl(new ServerClock(), null,
				new InternalUserManager(storage), new InternalKeyManager(uriFactory, storage));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Connects to the stand-in lock over BLE and runs fn on the connection. */
	private <T> T onLock(Func1<TlcpConnection, Promise<T>, RuntimeException> fn) throws Exception {
		// Blocks until the promise returned by fn settles on the BLE connection; a failure is
		// thrown from PromiseAwait.get.
		return PromiseAwait.get(communicator.executeCommandAsync(ADDRESS, B64_LOCK_ID, fn, CancellationTokens.None));
	}

	private CommandResult trigger(List<CryptArtifactsProvider> providers) throws Exception {
		// Every trigger uses a TriggerLockCommand with a null request id, and the caller passes in
		// the key provider.
		return onLock(tlcp -> manager.executeCommandAsync(tlcp, tlcp.getSession(), new TriggerLockCommand(null), providers, CancellationTokens.None));
	}

	@Test
	public void userWithValidKeyOpensTheLock() throws Exception {
		addUser(storage, "u1", "m1", "k1", LOCK_KEY);

		CommandResult result = trigger(manager.createDefaultCryptArtifactsProvider());

		assertEquals(CommandResultCode.Ok, result.getCommandResultCode());
		assertEquals(1, lock.getOpenCount());
		assertEquals("u1", result.getUserCommandResults().get(0).getUserId());
		// The lock answers a trigger with its own id as response data.
		assertArrayEquals(LOCK_ID, (byte[]) result.getResponseData());
		assertEquals(Collections.singletonList(ControlEvent.EventType.UserInteractionCompleted), lock.getControlEvents());
	}

	@Test
	public void keyWithBadSignatureIsUnauthorizedAndTheLockStaysShut() throws Exception {
		addUser(storage, "u1", "m1", "k1", FORGED_KEY);
		// The server is given the same forged key, so a fetch from it would not yield working key
		// material either.
		serveKeys(serverData, "m1", keyJson("k1", FORGED_KEY));

		CommandResult result = trigger(manager.createDefaultCryptArtifactsProvider());

		assertEquals(CommandResultCode.Unauthorized, result.getCommandResultCode());
		assertEquals(0, lock.getOpenCount());
		assertEquals(Collections.singletonList(ControlEvent.EventType.UserInteractionCompletedUnauthorized), lock.getControlEvents());
	}

	@Test
	public void twoUsersCombineIntoTheBestResult() throws Exception {
		// u1's key is unknown to the lock, but u2's works. The overall result is Ok with one entry
		// per user, and u1's entry is Unauthorized.
		addUser(storage, "u1", "m1", "k1", UNKNOWN_KEY);
		addUser(storage, "u2", "m2", "k2", LOCK_KEY);

		CommandResult result = trigger(manager.createDefaultCryptArtifactsProvider());

		assertEquals(CommandResultCode.Ok, result.getCommandResultCode());
		assertEquals(1, lock.getOpenCount());
		assertEquals(2, result.getUserCommandResults().size());
		for (CommandResult.UserCommandResult userResult : result.getUserCommandResults()) {
			assertEquals(userResult.getUserId().equals("u1") ? UserCommandResultCode.Unauthorized : UserCommandResultCode.Ok,
					userResult.getUserCommandResultCode());
		}
	}

	@Test
	public void withoutCachedKeyTheServerIsAsked() throws Exception {
		// With a null key nothing is cached, so the default provider must fetch from the server.
		// The fetched key is then stored under mobile id m1 and the lock id.
		addUser(storage, "u1", "m1", null, null);
		serveKeys(serverData, "m1", keyJson("k1", LOCK_KEY));

		CommandResult result = trigger(manager.createDefaultCryptArtifactsProvider());

		assertEquals(CommandResultCode.Ok, result.getCommandResultCode());
		assertEquals(1, lock.getOpenCount());
		assertEquals("k1", storage.getCryptArtifactsStore().get("m1", B64_LOCK_ID).getId());
	}

	@Test
	public void staticProviderUsesItsKey() throws Exception {
		// No user is stored; the static provider's key alone gets the lock to open.
		CommandResult result = trigger(manager.createStaticCryptArtifactsProvider(cryptArtifacts("k1", LOCK_KEY)));

		assertEquals(CommandResultCode.Ok, result.getCommandResultCode());
		assertEquals(1, lock.getOpenCount());
	}

	@Test
	public void syncPushesTheStoredPackagesAndConfirmsThem() throws Exception {
		// One push package is built whose record is a serialized AuthRef record. Arrays.toString
		// gives a JSON number array such as [1, 2, 3] that Gson reads back as bytes.
		byte[] record = CodecUtils.SerializeRecord(new TapkeyRecord(RecordType.AuthRef, new byte[] {1, 2, 3}));
		PushPackage.List packages = GsonUtils.getInstance().fromJson(
				"[{\"record\":" + Arrays.toString(record) + "}]", PushPackage.List.class);
		storage.getPushPackageStore().put("", B64_LOCK_ID, packages);

		onLock(tlcp -> manager.syncLockAsync(tlcp, tlcp.getSession(), manager.createDefaultCryptArtifactsProvider(), CancellationTokens.None));

		assertArrayEquals(record, lock.getTakenRecords().get(0));
		// After the lock takes the record, the package is removed from the store.
		assertNull(storage.getPushPackageStore().get("", B64_LOCK_ID));
	}

	@Test
	public void syncFetchesTheCompletedPushRecordsUntilTheLockHasNoMore() throws Exception {
		lock.setCompletedPushRecords(2);

		// A null provider is passed, and syncing push records still completes.
		onLock(tlcp -> manager.syncLockAsync(tlcp, tlcp.getSession(), null, CancellationTokens.None));

		// One query for each record, then the one that the lock answers with no data.
		assertEquals(3, lock.getPushRecordQueries());
	}

	@Test
	public void recordsReadBack() throws Exception {
		InternalUser user = addUser(storage, "u1", "m1", "k1", LOCK_KEY);
		// Builds the NDEF messages for a trigger with request id {7} and takes the records of the
		// last message. The same 9 is passed to the codecs below to read the records back.
		List<byte[]> records = onLock(tlcp -> {
			try {
				List<CommandNdefMessageProvider> messages = manager.createCommandNdef(tlcp.getSession().getPublicState(),
						new TriggerLockCommand(new byte[] {7}), user, cryptArtifacts("k1", LOCK_KEY), false).getNdefMessages();
				return Async.PromiseFromResult(messages.get(messages.size() - 1).getCommandMessageRecords(tlcp.getSession(), 9));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});

		TapkeyRecord containerRecord = readRecord(records.get(records.size() - 1));
		assertEquals(RecordType.CryptContainer, containerRecord.getRecordType());
		// The key resolver returns LOCK_KEY only for its own key reference. The container's
		// payload is a Message record that holds an AuthRef record followed by a command envelope.
		CryptContainer container = CodecUtils.deserialize(containerRecord.getPayload(),
				new CryptContainerCodec(keyRef -> Arrays.equals(keyRef, LOCK_KEY.getKeyRef()) ? LOCK_KEY : null, 9));
		TapkeyRecord messageRecord = readRecord(container.getPayload());
		assertEquals(RecordType.Message, messageRecord.getRecordType());
		List<TapkeyRecord> inner = CodecUtils.deserialize(messageRecord.getPayload(), new TapkeyMessageCodec()).getRecords();
		assertArrayEquals(LOCK_KEY.getKeyRef(), CodecUtils.deserialize(inner.get(0).getPayload(), new AuthRefCodec()).getKeyRef());
		TriggerLockCommand command = (TriggerLockCommand) CodecUtils.deserialize(inner.get(1).getPayload(), new CommandEnvelopeCodec(9));
		assertArrayEquals(new byte[] {7}, command.getRequestId());

		// A simple command record is not wrapped in a container, so its payload decodes straight
		// to the command.
		TapkeyRecord simple = manager.createSimpleCommandRecord(9, new GetPushRecordsCommand(null));
		assertEquals(RecordType.Command, simple.getRecordType());
		assertTrue(CodecUtils.deserialize(simple.getPayload(), new CommandEnvelopeCodec(9)) instanceof GetPushRecordsCommand);
	}

	/**
	 * Parses the first record found in the given bytes.
	 */
	private static TapkeyRecord readRecord(byte[] bytes) throws Exception {
		return TapkeyMessageCodec.readRecord(new ProtocolReader(new ByteArrayInputStream(bytes)));
	}

	@Test
	public void lockProtocolErrorIsLockCommunicationError() throws Exception {
		addUser(storage, "u1", "m1", "k1", LOCK_KEY);
		// When the lock answers with protocol errors, the result is LockCommunicationError and the
		// lock stays shut.
		lock.setAnsweringProtocolErrors(true);

		assertEquals(CommandResultCode.LockCommunicationError, trigger(manager.createDefaultCryptArtifactsProvider()).getCommandResultCode());
		assertEquals(0, lock.getOpenCount());
	}

	@Test
	public void failingServerIsServerCommunicationError() throws Exception {
		addUser(storage, "u1", "m1", null, null);
		// The user has no cached key and the server is stopped, so the key fetch fails and the
		// result is ServerCommunicationError.
		server.stop();

		assertEquals(CommandResultCode.ServerCommunicationError, trigger(manager.createDefaultCryptArtifactsProvider()).getCommandResultCode());
		assertEquals(0, lock.getOpenCount());
	}

	@Test
	public void lockModeDecidesHowCommandsGo() throws Exception {
		// A command for admin mode goes to no lock in user mode.
		CommandResult wrongMode = onLock(tlcp -> manager.executeCommandAsync(tlcp, tlcp.getSession(), new RebindCommand(null),
				manager.createDefaultCryptArtifactsProvider(), CancellationTokens.None));
		assertEquals(CommandResultCode.WrongLockMode, wrongMode.getCommandResultCode());
		assertTrue(lock.getControlEvents().isEmpty());

		// In admin mode, a command goes without keys.
		lock.setAdminMode(true);
		assertEquals(CommandResultCode.Ok, trigger(manager.createDefaultCryptArtifactsProvider()).getCommandResultCode());
		assertEquals(1, lock.getOpenCount());
	}
}
