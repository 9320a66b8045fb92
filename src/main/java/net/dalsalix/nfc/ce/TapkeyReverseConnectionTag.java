/*
 * Lets the reader act as the card. Once the tag is selected, the first empty Tapkey
 * reverse-connection APDU creates a ReverseConnection, which is handed to the app as a
 * DisconnectableIsoDepConnection. When the app calls transceive, the command bytes are sent to the
 * reader as response data followed by 9000. The reader's next reverse-connection APDU then carries
 * the reply, which wakes transceive. connectionCount acts as a version number: each reselection or
 * deactivation increases it and drops the current connection, so frames from the old connection
 * fail with "Tag lost."
 */
package net.dalsalix.nfc.ce;

import java.io.IOException;

import net.dalsalix.nfc.APDU;
import net.dalsalix.nfc.DisconnectableIsoDepConnection;
import net.dalsalix.nfc.TapkeyApduContstants;

public class TapkeyReverseConnectionTag extends SelectableTag {

    public interface ConnectionCallback {
        void onNewConnection(DisconnectableIsoDepConnection connection);
    }

    /**
     * Read by the application thread inside sendFrame, and changed on select and on deactivation.
     */
    private volatile int connectionCount = 0;
    private ReverseConnection currentConnection;
    private final ConnectionCallback connectionCallback;

    public TapkeyReverseConnectionTag(byte[] aid, ConnectionCallback connectionCallback) {
        super(aid);
        this.connectionCallback = connectionCallback;
    }

    @Override
    protected void onSelected(APDU commandApdu) {
        super.onSelected(commandApdu);
        // The count is raised before the old connection is torn down, so any frame that connection
        // still sends fails the version check.
        connectionCount += 1;

        if (currentConnection != null) {
            currentConnection.onDeactivated();
            currentConnection = null;
        }
    }

    @Override
    protected boolean processCommandApduInternal(APDU commandApdu, final ResponseConsumer responseConsumer) {

        // Any other CLA/INS returns false, which the base class answers with
        // SW_FUNC_NOT_SUPPORTED.
        if (commandApdu.getCla() == TapkeyApduContstants.CLA && commandApdu.getIns() == TapkeyApduContstants.ReverseConnection_INS) {

            if (currentConnection != null) {
                // The data is the reply to the pending transceive. The command is rejected, and so
                // answered with SW_FUNC_NOT_SUPPORTED, unless a transceive is waiting.
                return currentConnection.processCommandApdu(commandApdu.getData());
            } else {

                // A request to open a connection must carry no data. Anything else is refused.
                if (commandApdu.getData() != null && commandApdu.getData().length != 0) {
                    return false;
                }

                // The version is captured at creation. Example: created while the count is 1;
                // after a deactivation the count is 2, so sendFrame(1, ...) throws.
                currentConnection = new ReverseConnection(connectionCount, new ReverseConnection.VersionedResponseConsumer() {

                    private void sendFrame(int version, byte[] data) throws IOException {

                        // A frame belongs to a connection that no longer exists once the tag was reselected or deactivated
                        if (connectionCount != version) {
                            throw new IOException("Tag lost.");
                        }

                        responseConsumer.sendResponseApdu(data);
                    }

                    @Override
                    public void sendResponseApdu(int responseVersion, byte[] responseData) throws IOException {

                        // Example: 3 reply bytes produce a 5-byte frame ending in 90 00.
                        byte[] successWord = ISO7816Constants.SW_NO_ERROR;
                        byte[] response = new byte[responseData.length + successWord.length];
                        System.arraycopy(responseData, 0, response, 0, responseData.length);
                        System.arraycopy(successWord, 0, response, responseData.length, successWord.length);

                        sendFrame(responseVersion, response);
                    }

                    @Override
                    public void forceDisconnection(int responseVersion) throws IOException {
                        sendFrame(responseVersion, TapkeyApduContstants.Response_UnreverseConnection);
                    }
                });

                // The callback runs on the thread that created the connection. That is the thread
                // ReverseConnection forbids for connect and transceive.
                if (connectionCallback != null) {
                    connectionCallback.onNewConnection(currentConnection);
                }
            }

            // True makes the base class return null, so the response goes out later through the
            // consumer.
            return true;
        }

        return false;
    }

    @Override
    public void onDeactivated(int reason) {
        super.onDeactivated(reason);

        connectionCount += 1;

        if (currentConnection != null) {
            currentConnection.onDeactivated();
            currentConnection = null;
        }
    }

    /**
     * Returns null while no reverse connection is open.
     */
    public DisconnectableIsoDepConnection getIsoDepConnection() {
        return this.currentConnection;
    }

    private static class ReverseConnection implements DisconnectableIsoDepConnection {

        public interface VersionedResponseConsumer {

            void sendResponseApdu(int version, byte[] data) throws IOException;

            void forceDisconnection(int version) throws IOException;
        }

        /**
         * The normal cycle runs NotConnected to Idle (connect), Idle to WaitingForData
         * (transceive), WaitingForData to DataAvailable (processCommandApdu), and back to Idle.
         * close returns to NotConnected. Deactivated is final.
         */
        private enum State {
            NotConnected, Idle, WaitingForData, DataAvailable, Deactivated
        }

        private final Object syncObject = new Object();
        private final int version;
        private final VersionedResponseConsumer responseConsumer;

        private State state;
        private int timeout;
        private byte[] data;
        /**
         * Records the thread that constructed the connection, which is the one running
         * processCommandApduInternal.
         */
        private final long mainThreadId;

        public ReverseConnection(int version, VersionedResponseConsumer responseConsumer) {
            this.version = version;
            this.responseConsumer = responseConsumer;
            this.state = State.NotConnected;
            this.mainThreadId = Thread.currentThread().getId();
            // Timeout in milliseconds for each transceive wait.
            this.timeout = 5000;
        }

        public boolean processCommandApdu(byte[] data) {

            if (data == null) {
                return false;
            }

            synchronized (syncObject) {
                // A frame is accepted only while transceive waits and no earlier frame is pending,
                // so replies can't be lost or reordered; any other frame is rejected.
                if (state != State.WaitingForData || this.data != null) {
                    return false;
                }

                this.data = data;
                this.state = State.DataAvailable;
                syncObject.notifyAll();
            }

            return true;
        }

        public void onDeactivated() {

            synchronized (syncObject) {
                this.state = State.Deactivated;
                // Drops any reply that has not yet been collected, so transceive cannot return it
                // after loss.
                this.data = null;
                syncObject.notifyAll();
            }
        }

        private void verifyThread() {
            // transceive blocks until processCommandApdu delivers the reply. Waiting on the thread
            // that feeds those APDUs would leave no thread to deliver it.
            if (Thread.currentThread().getId() == mainThreadId) {
                throw new IllegalStateException("Must not be called on main thread.");
            }
        }

        @Override
        public void connect() throws IOException {

            verifyThread();

            synchronized (syncObject) {

                if (state == State.Deactivated) {
                    throw new IOException("Tag lost.");
                }

                if (state != State.NotConnected) {
                    throw new IllegalStateException("Already connected.");
                }

                state = State.Idle;
            }
        }

        @Override
        public byte[] transceive(byte[] commandApdu) throws IOException {

            verifyThread();

            synchronized (syncObject) {

                if (state == State.Deactivated) {
                    throw new IOException("Tag lost.");
                }

                if (state != State.Idle) {
                    throw new IllegalStateException();
                }

                // The state changes before the frame is sent, so a reply that arrives at once is
                // accepted.
                state = State.WaitingForData;
            }

            try {
                responseConsumer.sendResponseApdu(version, commandApdu);
            } catch (IOException ex) {
                // A failed send ends the connection for good, so later calls get "Tag lost.".
                onDeactivated();
                throw ex;
            }

            synchronized (syncObject) {

                final long startedAt = System.currentTimeMillis();
                long elapsed = 0;

                // The loop repeats after spurious wakeups or a setTimeout notify and waits only
                // for the time left. Example: with timeout 5000 and a wakeup at 1200, it waits
                // another 3800.
                while (state == State.WaitingForData && elapsed < timeout) {

                    try {
                        syncObject.wait(timeout - elapsed);
                    } catch (InterruptedException e) {
                        throw new IOException("Interrupted.");
                    }

                    elapsed = System.currentTimeMillis() - startedAt;
                }

                switch (state) {

                    case DataAvailable:
                        byte[] currentData = this.data;
                        this.data = null;
                        state = State.Idle;
                        return currentData;

                    case WaitingForData:
                        // Returning to Idle allows another transceive. A late reply is then
                        // refused because the state is no longer WaitingForData.
                        state = State.Idle;
                        throw new IOException("Timeout.");

                    case Deactivated:
                        throw new IOException("Tag lost.");

                    // Reached when close is called while transceive waits.
                    case NotConnected:
                        throw new IOException("Connection closed.");

                    default:
                        throw new IllegalStateException();
                }
            }
        }

        @Override
        public void close() throws IOException {

            synchronized (syncObject) {

                if (state == State.Deactivated) {
                    return;
                }

                // Clears a reply that has not been collected if close interrupts an exchange.
                if (state != State.Idle) {
                    data = null;
                }

                // A later connect can reopen the connection.
                state = State.NotConnected;
                syncObject.notifyAll();
            }
        }

        @Override
        public int getTimeout() {
            return this.timeout;
        }

        @Override
        public void setTimeout(int timeout) {

            synchronized (syncObject) {
                this.timeout = timeout;
                // Wakes a waiting transceive so it rechecks against the new value. Because elapsed
                // is measured from the start, a timeout below the time already spent ends the wait
                // with "Timeout.".
                syncObject.notifyAll();
            }
        }

        @Override
        public String describe() {
            return "reverseCE(" + this.version + ")";
        }

        @Override
        public void forceDisconnection() throws IOException {

            synchronized (syncObject) {

                if (state == State.Deactivated) {
                    return;
                }

                this.state = State.Deactivated;
                this.data = null;
                syncObject.notifyAll();
            }

            // Called outside the lock. The consumer sends Response_UnreverseConnection only if
            // this version is still current, otherwise it throws IOException.
            responseConsumer.forceDisconnection(version);
        }
    }
}
