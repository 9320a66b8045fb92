/*
 * Runs a BLE lock-opening scenario in Robolectric from a plain main method: it serves one key
 * through StandInSdkServer on the port of the manifest's server URI, starts StandInLockCommands
 * and StandInLock advertising, stores user u1, then scans, connects and sends TriggerLockCommand.
 * The scanner and communicator share one AndroidBluetoothStack, and the key manager reads the same
 * StorageManager the user was added to, so these setup steps must come before the scan.
 */
package com.raltarex.leisure

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper

import com.tapkey.mobile.ble.TapkeyBleAdvertisingFormat
import com.tapkey.mobile.ble.TapkeyBleGattServiceConfigProvider
import com.tapkey.mobile.concurrent.CancellationTokens
import com.tapkey.mobile.concurrent.PromiseAwait

import java.io.File
import java.time.Duration

import net.dalsalix.mc.ble.AndroidBluetoothStack
import net.dalsalix.mc.dao.StorageManager
import net.dalsalix.mc.manager.BleLockCommunicatorImpl
import net.dalsalix.mc.manager.BleLockScannerImpl
import net.dalsalix.mc.manager.CommandProtocolManagerImpl
import net.dalsalix.mc.manager.InternalKeyManager
import net.dalsalix.mc.manager.InternalUserManager
import net.dalsalix.mc.manager.LockStart
import net.dalsalix.mc.rest.UriFactory
import net.dalsalix.mc.time.ServerClock
import net.dalsalix.mc.tlcp.model.TriggerLockCommand
import net.dalsalix.mc.utils.Base64

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import standin.lock.StandInLock
import standin.lock.StandInLockCommands
import standin.server.StandInSdkServer

/**
 * The README's lock example: finds the stand-in lock over BLE and opens it with the key that the
 * SDK server stand-in (at the manifest's SDK_SERVER_URI) holds for the signed-in user. Robolectric
 * is the host, as for [StartExample]; not a test.
 */
object LockExample {
    @JvmStatic
    fun main(args: Array<String>) = StartExample.runHost(Host::class.java)

    @RunWith(RobolectricTestRunner::class)
    class Host {
        @Test
        fun findAndOpen() {
            val app = RuntimeEnvironment.getApplication()
            // Granted first so that the Bluetooth calls made by the scanner and the communicator
            // pass Android's permission checks.
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)

            // The stand-ins: the SDK server with user u1's key (mobile m1) for the lock, and the lock.
            val serverUri = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData.getString(LeisureApplication.SDK_SERVER_URI)!!
            val serverData = File.createTempFile("sdk-server", ".json").apply { deleteOnExit() }
            LockStart.serveKeys(serverData, "m1", LockStart.keyJson("k1", LockStart.LOCK_KEY))
            val server = StandInSdkServer(serverData)
            // Only the URI's port is used, so the manifest URI must name one explicitly;
            // Uri.getPort gives -1 when it has none.
            server.start(Uri.parse(serverUri).port)
            val lock = StandInLockCommands(LockStart.ADDRESS, LockStart.LOCK_ID, LockStart.LOCK_KEY)
            lock.serve()
            StandInLock(LockStart.LOCK_ID, LockStart.ADDRESS, -60).startAdvertising()

            val storage = StorageManager(app)
            // Pairs u1 with mobile id m1, the same id that serveKeys was given.
            LockStart.addUser(storage, "u1", "m1", null, null)

            val bluetooth = AndroidBluetoothStack(app)
            val scanner = BleLockScannerImpl(bluetooth, TapkeyBleAdvertisingFormat())
            val communicator = BleLockCommunicatorImpl(ServerClock(), bluetooth, TapkeyBleGattServiceConfigProvider(), null)
            val uriFactory = UriFactory(serverUri, null)
            val manager = CommandProtocolManagerImpl(ServerClock(), null,
                InternalUserManager(storage), InternalKeyManager(uriFactory, storage))

            val scan = scanner.startForegroundScan()
            // Scan callbacks run on the main looper, which is advanced by hand, one advertising
            // interval per pass, until the scanner lists a lock.
            while (scanner.locks.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInLock.ADVERTISING_INTERVAL_MS))
            }
            // The key of the first entry is the Bluetooth address used to connect below.
            val (address, found) = scanner.locks.entries.first()
            scan.close()
            val lockId = Base64.encodeToString(found.lockId)
            println("Lock found: $lockId")

            // The lambda receives the opened connection and hands it and its session to the
            // manager, which sends the trigger command with the default crypt artifacts;
            // PromiseAwait.get waits for the result on this thread.
            val result = PromiseAwait.get(communicator.executeCommandAsync(address, lockId, { tlcp ->
                manager.executeCommandAsync(tlcp, tlcp.session, TriggerLockCommand(null),
                    manager.createDefaultCryptArtifactsProvider(), CancellationTokens.None)
            }, CancellationTokens.None))
            println("Trigger lock: ${result.commandResultCode}")
            // Read from the lock object itself, so it shows whether the command reached the lock.
            println("Openings counted by the lock: ${lock.openCount}")
            server.stop()
        }
    }
}
