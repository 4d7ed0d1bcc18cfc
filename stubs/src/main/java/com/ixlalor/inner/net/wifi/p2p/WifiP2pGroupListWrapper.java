/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.net.wifi.p2p.WifiP2pGroupListWrapper (the saved Wi-Fi Direct groups as the
 * vendor opens them to its apps), which only exists on the vendor's devices. It holds the
 * platform's WifiP2pGroupList.
 */
package com.ixlalor.inner.net.wifi.p2p;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pGroupList;

import java.util.Collection;

public class WifiP2pGroupListWrapper {

    private final WifiP2pGroupList groupList;

    WifiP2pGroupListWrapper(WifiP2pGroupList groupList) {
        this.groupList = groupList;
    }

    public Collection<WifiP2pGroup> getGroupList() {
        return groupList.getGroupList();
    }
}
