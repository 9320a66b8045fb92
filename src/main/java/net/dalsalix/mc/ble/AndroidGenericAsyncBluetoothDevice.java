/*
 * Adapts an AsyncBluetoothDevice, which speaks Android GATT types, to the generic device
 * interface. Service and characteristic lookups go to the current BluetoothGatt and are wrapped as
 * generic objects. Each Characteristic wrapper keeps its own value, and writeCharacteristicAsync
 * copies that value into the Android characteristic just before the write. Enabling notifications
 * sets the flag on the local client and then writes the device's configuration descriptor.
 * Observables are re-exposed by adding one inner observer for each outer observer, and the inner
 * registration is handed back.
 */
package net.dalsalix.mc.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.utils.Observable;

import java.io.IOException;
import java.util.UUID;

/**
 * {@link GenericAsyncBluetoothDevice} over an {@link AsyncBluetoothDevice}: it turns the Android
 * GATT types into the generic ones.
 */
public class AndroidGenericAsyncBluetoothDevice implements GenericAsyncBluetoothDevice {
    /**
     * The Client Characteristic Configuration descriptor, which switches notifications on.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * This context is only passed to the inner connect.
     */
    private final Context context;
    private final AsyncBluetoothDevice inner;

    public AndroidGenericAsyncBluetoothDevice(Context context, AsyncBluetoothDevice inner) {
        this.context = context;
        this.inner = inner;
    }

    /**
     * A characteristic with its own value: the value of a notification is taken when it comes.
     */
    private static class Characteristic implements GenericBluetoothGattCharacteristic {
        private final BluetoothGattCharacteristic characteristic;
        /**
         * Only setValue changes this. The Android characteristic takes the value at write time.
         */
        private byte[] value;

        Characteristic(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
            this.value = characteristic.getValue();
        }

        @Override
        public String getUuid() {
            return characteristic.getUuid().toString();
        }

        @Override
        public byte[] getValue() {
            return value;
        }

        @Override
        public void setValue(byte[] value) {
            this.value = value;
        }
    }

    private static BluetoothGattCharacteristic unwrap(GenericBluetoothGattCharacteristic characteristic) {
        // Only wrappers made by this class are accepted. Any other implementation fails with
        // ClassCastException.
        return ((Characteristic) characteristic).characteristic;
    }

    @Override
    public Promise<Void> connectAsync() {
        return inner.connectAsync(context);
    }

    @Override
    public Promise<Void> disconnectAsync() {
        return inner.disconnectAsync();
    }

    @Override
    public Promise<Void> discoverServicesAsync() {
        return inner.discoverServicesAsync();
    }

    @Override
    public GenericBluetoothGattService getService(String uuid) {
        BluetoothGatt gatt = inner.getGatt();
        // Before the first connect there is no client, and the lookup yields null as for an
        // unknown service. A malformed UUID string makes UUID.fromString throw
        // IllegalArgumentException.
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(uuid));
        if (service == null) {
            return null;
        }
        // Each lookup builds a new wrapper, so two lookups of one characteristic do not share a
        // value.
        return characteristicUuid -> {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUuid));
            return characteristic == null ? null : new Characteristic(characteristic);
        };
    }

    @Override
    public Observable<GenericBluetoothGattCharacteristic> getOnCharacteristicChanged() {
        // Each notification gets a new wrapper holding the value it carried. The inner
        // registration is returned, so closing it removes the inner observer.
        return observer -> inner.getOnCharacteristicChanged().addObserver(
                characteristic -> observer.invoke(new Characteristic(characteristic)));
    }

    @Override
    public Observable<Void> getOnConnectionLost() {
        return observer -> inner.getOnConnectionStateChanged().addObserver(state -> {
            // Only STATE_DISCONNECTED counts as a lost connection; other state changes are
            // dropped.
            if (state == BluetoothProfile.STATE_DISCONNECTED) {
                observer.invoke(null);
            }
        });
    }

    @Override
    public Observable<Integer> getOnMtuSizeChanged() {
        return inner.getOnMtuSizeChangedChanged();
    }

    @Override
    public Promise<Void> enableCharacteristicNotificationAsync(GenericBluetoothGattCharacteristic characteristic) {
        return Async.firstAsync(() -> {
            BluetoothGattCharacteristic c = unwrap(characteristic);
            BluetoothGatt gatt = inner.getGatt();
            // The local flag makes the client deliver notifications, and the descriptor write then
            // asks the device to send them. A missing client or a refused flag fails the promise
            // before any write.
            if (gatt == null || !gatt.setCharacteristicNotification(c, true)) {
                throw new IOException("Notifications of " + c.getUuid() + " could not be enabled.");
            }
            BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                throw new IOException("Characteristic " + c.getUuid() + " has no notification switch.");
            }
            // This is the notification value, not the indication value.
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return inner.writeDescriptorAsync(descriptor);
        });
    }

    @Override
    public Promise<Void> writeCharacteristicAsync(GenericBluetoothGattCharacteristic characteristic) {
        return Async.firstAsync(() -> {
            BluetoothGattCharacteristic c = unwrap(characteristic);
            // The wrapper's value is copied at the moment of the write, so a setValue after this
            // call does not reach this write.
            c.setValue(characteristic.getValue());
            return inner.writeCharacteristicAsync(c);
        });
    }

    @Override
    public Promise<Integer> requestMtuAsync(int mtu) {
        return inner.requestMtuAsync(mtu);
    }

    @Override
    public Promise<Void> requestConnectionPriorityAsync(ConnectionPriority priority) {
        int androidPriority;
        // High and LowPower map to their Android constants. Balanced and any other value map to
        // BALANCED.
        switch (priority) {
            case High:
                androidPriority = BluetoothGatt.CONNECTION_PRIORITY_HIGH;
                break;
            case LowPower:
                androidPriority = BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER;
                break;
            default:
                androidPriority = BluetoothGatt.CONNECTION_PRIORITY_BALANCED;
                break;
        }
        return inner.requestConnectionPriorityAsync(androidPriority).continueOnUi(taken -> {
            // False means the stack did not take the request, which fails the promise; true
            // resolves it with null.
            if (!taken) {
                throw new IOException("Connection priority " + priority + " was not taken.");
            }
            return null;
        });
    }
}
