/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.net.wifi.p2p.WifiP2pManagerWrapper (Wi-Fi Direct calls the vendor opens to its
 * apps), which only exists on the vendor's devices. Each call goes to the platform's
 * WifiP2pManager.
 */
package com.ixlalor.inner.net.wifi.p2p;

import android.net.wifi.p2p.WifiP2pGroupList;
import android.net.wifi.p2p.WifiP2pManager;

public class WifiP2pManagerWrapper {

    public static void setWifiP2pChannels(WifiP2pManager manager, WifiP2pManager.Channel channel,
                                          int lc, int oc, WifiP2pManager.ActionListener listener) {
        manager.setWifiP2pChannels(channel, lc, oc, listener);
    }

    public static void requestPersistentGroupInfo(WifiP2pManager manager, WifiP2pManager.Channel channel,
                                                  final PersistentGroupInfoListenerWrapper listener) {
        manager.requestPersistentGroupInfo(channel, new WifiP2pManager.PersistentGroupInfoListener() {
            @Override
            public void onPersistentGroupInfoAvailable(WifiP2pGroupList groups) {
                listener.a(new WifiP2pGroupListWrapper(groups));
            }
        });
    }

    public static void deletePersistentGroup(WifiP2pManager manager, WifiP2pManager.Channel channel,
                                             int netId, WifiP2pManager.ActionListener listener) {
        manager.deletePersistentGroup(channel, netId, listener);
    }

    /** Receives the saved groups. */
    public interface PersistentGroupInfoListenerWrapper {
        void a(WifiP2pGroupListWrapper groups);
    }
}
