/*
 * Wraps a single remote-config request in a high-priority transaction. The constructor builds a
 * RemoteConfigRequest for the stat category from the current app id, channel and network type.
 * onTask runs that request synchronously on the supplied NetworkClient and reports the outcome
 * through the listener rather than through its return value, which is always null.
 */
package com.nearme.network.config;

import com.nearme.network.NetworkClient;
import com.nearme.network.httpdns.HttpDnsTransaction;
import com.nearme.network.monitor.NetStateMonitor;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;
import com.nearme.transaction.BaseTransaction;
import com.nearme.transaction.TransactionListener;

import configproto.ConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class NetConfigTransaction extends HttpDnsTransaction<ConfigResponse> {

    NetworkClient netService;

    RemoteConfigRequest request2;

    /** 空 */
    public static final String EMPTY = "";

    public NetConfigTransaction(NetworkClient netService, TransactionListener<ConfigResponse> listener) {
        super(0, BaseTransaction.TransactionPriority.HIGH);
        this.netService = netService;
        setListener(listener);
        int networkType = NetStateMonitor.getInstance().getNetworkType();
        List<String> categorys = new ArrayList<String>();
        categorys.add(RemoteConfigManager.STAT_CATEGORY);
        // The host name is the empty string EMPTY. The request is built once here, so it carries
        // the network type seen at construction, not the one at execution.
        request2 = new RemoteConfigRequest(EMPTY, NetAppUtil.getAppId(), NetAppUtil.getChannel(), networkType,
                categorys);
    }
    
    @Override
    public NetworkClient getNetworkEngine() {
        return this.netService;
    }

    @Override
    protected ConfigResponse onTask() {
        boolean success = false;
        ConfigResponse respons = null;
        try {
            respons = getNetworkEngine().executeSync(request2);
            if (respons != null) {
                success = true;
            }
        } catch (Exception e) {
            LogUtility.info("httpdns", "HttpDnsTransaction, Fail, exception: " + e);
            e.printStackTrace();
        }

        // A non-null response counts as success. A null response or any exception ends in
        // notifyFailed with code 0 and an empty message.
        if (success) {
            notifySuccess(respons, 0);
        } else {
            notifyFailed(0, EMPTY);
        }
        return null;
    }
}
