/*
 * Forwards headset operations to BluetoothHeadsetWrapper, passing the headset, any device and any
 * priority value straight through and returning the wrapper's result typed as Object, with no
 * state kept between calls.
 */
package com.oplus.compat.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.color.inner.bluetooth.BluetoothHeadsetWrapper;

public class BluetoothHeadsetNativeOplusCompat {
    public static Object getActiveDeviceForCompat(BluetoothHeadset headset) {
        return BluetoothHeadsetWrapper.getActiveDevice(headset);
    }

    public static Object connectForCompat(BluetoothHeadset headset, BluetoothDevice device) {
        return BluetoothHeadsetWrapper.connect(headset, device);
    }

    public static Object disconnectForCompat(BluetoothHeadset headset, BluetoothDevice device) {
        return BluetoothHeadsetWrapper.disconnect(headset, device);
    }

    public static Object getPriorityForCompat(BluetoothHeadset headset, BluetoothDevice device) {
        return BluetoothHeadsetWrapper.getPriority(headset, device);
    }

    /**
     * The priority int is passed on as given, with no range check here.
     */
    public static Object setPriorityForCompat(BluetoothHeadset headset, BluetoothDevice device, int value) {
        return BluetoothHeadsetWrapper.setPriority(headset, device, value);
    }
}
