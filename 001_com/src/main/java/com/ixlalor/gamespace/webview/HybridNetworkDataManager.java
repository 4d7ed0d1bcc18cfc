package com.ixlalor.gamespace.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.transaction.TransactionEndListener;

import java.util.HashMap;

import lanrelin.core.Callback;

/**
 * @see HybridBridge
 */

public class HybridNetworkDataManager {
    private static final String TAG = "HybridNetworkDataManager";

    private Context context;
    private HashMap<String, NetworkDataListener> pendingListeners = new HashMap<>();

    public HybridNetworkDataManager(Context context) {
        this.context = context;
    }

    public void fetchData(String url, Callback<String> callback) {
        NetworkDataListener requestListener;
        requestListener = new NetworkDataListener(url, callback);
        pendingListeners.put(url, requestListener);
        WebTransactions.loadWithUrl(url, requestListener);
    }

    public void fetchDataWithBody(String url, String requestBody, Callback<String> callback) {
        NetworkDataListener requestListener;
        requestListener = new NetworkDataListener(url, callback);
        pendingListeners.put(url, requestListener);
        WebTransactions.loadWithUrlAndParam(url, requestBody, requestListener);
    }

    private void removePending(String url) {
        pendingListeners.remove(url);
    }

    private class NetworkDataListener implements TransactionEndListener<ResponseDto<String>> {
        private Callback callback;
        private String requestUrl;

        public NetworkDataListener(String requestUrl, Callback callback) {
            this.callback = callback;
            this.requestUrl = requestUrl;
        }

        @Override
        public void onTransactionSuccess(int businessCode, int callId, int resultCode, ResponseDto<String> data) {
            if (data != null && !TextUtils.isEmpty(data.getData())) {
                Log.d(TAG, "getHybridNetworkData Success:" + data.getData());
                callback.onSuccess(data.getData());
            } else {
                onTransactionFailed(-1, -1, -1, null);
            }
            removePending(requestUrl);
        }

        @Override
        public void onTransactionFailed(int businessCode, int callId, int resultCode, Object data) {
            if(data != null) {
                Log.e(TAG, "getHybridNetworkData Failed:" + data.toString());
            }
            callback.onError("pageError response");
            removePending(requestUrl);
        }
    }
}
