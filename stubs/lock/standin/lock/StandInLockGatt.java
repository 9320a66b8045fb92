package standin.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.tapkey.mobile.ble.TapkeyBleGattServiceConfigProvider;
import com.tapkey.mobile.tlcp.TlcpConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalsalix.mc.ble.BleInconsistencyException;
import net.dalsalix.mc.ble.TkBtStream;
import net.dalsalix.mc.tlcp.codec.ProtocolWriter;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for a lock's GATT side: the lock is a device and is not rebuilt here. Test code. It
 * serves the lock's service ({@link TapkeyBleGattServiceConfigProvider}) at its address through
 * Robolectric's Bluetooth shadows: {@link ShadowBluetoothDevice#setGattConnectionInterceptor}
 * gives it each GATT client the phone opens, and it stands between that client and the phone's
 * callback, so that it gets the phone's writes and sends its frames as notifications. Messages
 * are framed as {@link TkBtStream} frames them. It answers an empty message with its hello
 * ({@link TlcpConnection} describes the layout), and other messages through {@link #answer}.
 * Its callbacks come on the main looper, as radio events would come later than the call.
 */
public class StandInLockGatt {
    /** The most bytes of a frame the lock sends. */
    public static final int FRAME_SIZE = 20;

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long MILLIS_1970_TO_2000 = 946684800000L;

    private final String address;
    protected final byte[] lockId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean answering = true;
    protected int protocolVersion = 9;
    protected boolean adminMode;
    /** The completed push records the lock holds and has not handed over yet. */
    protected int completedPushRecords;
    private final List<BluetoothGatt> connections = new ArrayList<>();

    public StandInLockGatt(String address, byte[] lockId) {
        this.address = address;
        this.lockId = lockId;
    }

    /** Whether the lock answers connects; one that doesn't lets the stack report status 133. */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setAdminMode(boolean adminMode) {
        this.adminMode = adminMode;
    }

    public void setCompletedPushRecords(int completedPushRecords) {
        this.completedPushRecords = completedPushRecords;
    }

    /** The GATT clients the phone opened to this lock, oldest first. */
    public synchronized List<BluetoothGatt> getConnections() {
        return new ArrayList<>(connections);
    }

    /** Starts serving at the address. */
    public void serve() {
        ShadowBluetoothDevice device = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        device.setGattConnectionInterceptor(this::onNewGattConnection);
    }

    /** The answer to a message that is not empty; null sends none. */
    protected byte[] answer(byte[] message) {
        // Unless a subclass overrides this, only the empty message gets an answer and every other
        // message gets none, whereas a real lock answers the commands it is sent.
        return null;
    }

    /** The hello: flags, the session nonce, then the public state as PublicStateCodec reads it. */
    protected byte[] hello(byte[] nonce) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtocolWriter writer = new ProtocolWriter(out);
        writer.writeByte((byte) (TlcpConnection.HELLO_FLAG_BI_DIRECTIONAL
                | (completedPushRecords > 0 ? TlcpConnection.HELLO_FLAG_MORE_PUSH_RECORDS : 0)));
        writer.writeBlock16(nonce);
        writer.writeByte((byte) (adminMode ? 0x04 : 0x00));
        writer.writeBlock16(lockId);
        writer.writeUInt16(protocolVersion);
        // The lock's time here is read from the test machine's clock, so it always matches the
        // phone's, whereas a real lock keeps its own clock, which can differ.
        writer.writeUInt48(System.currentTimeMillis() - MILLIS_1970_TO_2000);
        writer.writeUInt32(0);
        return out.toByteArray();
    }

    private synchronized void onNewGattConnection(BluetoothGatt gatt) {
        connections.add(gatt);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattCallback phone = shadowGatt.getGattCallback();

        if (!answering) {
            handler.post(() -> phone.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }

        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(TapkeyBleGattServiceConfigProvider.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                UUID.fromString(TapkeyBleGattServiceConfigProvider.WRITE_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString(TapkeyBleGattServiceConfigProvider.NOTIFY_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);

        byte[] nonce = new byte[16];
        new java.util.Random().nextBytes(nonce);
        shadowGatt.setGattCallback(new Link(phone, notify, nonce));
        handler.post(() -> shadowGatt.notifyConnection(address));
    }

    /** Passes the stack's callbacks on to the phone, and reads the frames the phone writes. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback phone;
        private final BluetoothGattCharacteristic notify;
        private final byte[] nonce;
        private TkBtStream.FrameReader reader = new TkBtStream.FrameReader();

        Link(BluetoothGattCallback phone, BluetoothGattCharacteristic notify, byte[] nonce) {
            this.phone = phone;
            this.notify = notify;
            this.nonce = nonce;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue();
            phone.onCharacteristicWrite(gatt, characteristic, status);
            try {
                byte[] message = reader.add(frame);
                if (message == null) {
                    return;
                }
                reader = new TkBtStream.FrameReader();
                byte[] answer = message.length == 0 ? hello(nonce) : answer(message);
                if (answer != null) {
                    for (byte[] f : TkBtStream.toFrames(answer, FRAME_SIZE)) {
                        handler.post(() -> {
                            notify.setValue(f);
                            phone.onCharacteristicChanged(gatt, notify, f);
                        });
                    }
                }
            } catch (BleInconsistencyException e) {
                reader = new TkBtStream.FrameReader();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            phone.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            phone.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            phone.onMtuChanged(gatt, mtu, status);
        }
    }
}
