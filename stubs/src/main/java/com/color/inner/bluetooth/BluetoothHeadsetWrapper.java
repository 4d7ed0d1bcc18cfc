/*
 * Stand-in for the device vendor's framework class com.color.inner.bluetooth.BluetoothHeadsetWrapper,
 * which only exists on the vendor's devices. It passes each call to the platform's BluetoothHeadset
 * (the priority is the platform's connection policy).
 */
package com.color.inner.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

public class BluetoothHeadsetWrapper {

    public static BluetoothDevice getActiveDevice(BluetoothHeadset headset) {
        return headset.getActiveDevice();
    }

    public static boolean connect(BluetoothHeadset headset, BluetoothDevice device) {
        return headset.connect(device);
    }

    public static boolean disconnect(BluetoothHeadset headset, BluetoothDevice device) {
        return headset.disconnect(device);
    }

    public static int getPriority(BluetoothHeadset headset, BluetoothDevice device) {
        return headset.getConnectionPolicy(device);
    }

    public static boolean setPriority(BluetoothHeadset headset, BluetoothDevice device, int value) {
        return headset.setConnectionPolicy(device, value);
    }
}
