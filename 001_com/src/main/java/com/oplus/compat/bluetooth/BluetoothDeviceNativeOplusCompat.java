/*
 * Exposes static pass-through methods, each handing a BluetoothDevice (plus one extra argument for
 * the setters) straight to the matching static method of BluetoothDeviceWrapper and returning that
 * result typed as Object. The class keeps no state and needs no call order, so every method can be
 * called on its own.
 */
package com.oplus.compat.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.color.inner.bluetooth.BluetoothDeviceWrapper;

/**
 * Every method returns Object, so callers must cast the result to the type the wrapper call
 * yields; nothing here checks or converts the value.
 */
public class BluetoothDeviceNativeOplusCompat {
    public static Object cancelBondProcessForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.cancelBondProcess(device);
    }

    public static Object getAliasNameForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.getAliasName(device);
    }

    public static Object getBatteryLevelForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.getBatteryLevel(device);
    }

    public static Object getMessageAccessPermissionForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.getMessageAccessPermission(device);
    }

    public static Object getPhonebookAccessPermissionForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.getPhonebookAccessPermission(device);
    }

    public static Object isBluetoothDockForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.isBluetoothDock(device);
    }

    public static Object isBondingInitiatedLocallyForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.isBondingInitiatedLocally(device);
    }

    public static Object isConnectedForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.isConnected(device);
    }

    public static Object removeBondForCompat(BluetoothDevice device) {
        return BluetoothDeviceWrapper.removeBond(device);
    }

    /**
     * The alias string goes to the wrapper unchanged, with no null or empty check at this level.
     */
    public static Object setAliasForCompat(BluetoothDevice device, String alias) {
        return BluetoothDeviceWrapper.setAlias(device, alias);
    }

    /**
     * The int value is forwarded as given; any allowed range is decided by the wrapper, not here.
     */
    public static Object setMessageAccessPermissionForCompat(BluetoothDevice device, int value) {
        return BluetoothDeviceWrapper.setMessageAccessPermission(device, value);
    }

    public static Object setPhonebookAccessPermissionForCompat(BluetoothDevice device, int value) {
        return BluetoothDeviceWrapper.setPhonebookAccessPermission(device, value);
    }
}
