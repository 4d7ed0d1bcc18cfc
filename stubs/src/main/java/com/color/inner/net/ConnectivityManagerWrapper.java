/*
 * Stand-in for the device vendor's framework class com.color.inner.net.ConnectivityManagerWrapper,
 * which only exists on the vendor's devices. Tethering goes to the platform's ConnectivityManager;
 * the ARP table is read from /proc/net/arp, one line a entry (none where it cannot be read).
 */
package com.color.inner.net;

import android.net.ConnectivityManager;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConnectivityManagerWrapper {

    public interface OnStartTetheringCallbackWrapper {
        void onTetheringStarted();

        void onTetheringFailed();
    }

    public static List<String> readArpFile(ConnectivityManager connectivityManager) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            lines.clear();
        }
        return lines;
    }

    public static void startTethering(ConnectivityManager connectivityManager, int type, boolean showProvisioningUi,
            final OnStartTetheringCallbackWrapper callback, Handler handler) {
        connectivityManager.startTethering(type, showProvisioningUi, new ConnectivityManager.OnStartTetheringCallback() {
            @Override
            public void onTetheringStarted() {
                callback.onTetheringStarted();
            }

            @Override
            public void onTetheringFailed() {
                callback.onTetheringFailed();
            }
        }, handler);
    }

    public static void stopTethering(ConnectivityManager connectivityManager, int type) {
        connectivityManager.stopTethering(type);
    }
}
