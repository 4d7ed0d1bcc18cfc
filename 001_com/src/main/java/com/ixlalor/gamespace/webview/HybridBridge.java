package com.ixlalor.gamespace.webview;

import android.util.Log;

import com.nearme.common.util.AppUtil;
import com.ixlalor.gamespace.webview.nativeapi.NativeApiDispatcher;

import org.json.JSONObject;

import lanrelin.core.Callback;
import hybrid.HybridApp;

public class HybridBridge implements HybridApp {
    private HybridNetworkDataManager dataManager = new HybridNetworkDataManager(AppUtil.getAppContext());
    private NativeApiDispatcher nativeApi;

    public HybridBridge(WebViewContract.WebViewHost dispatcher) {
        nativeApi = new NativeApiDispatcher(dispatcher);
    }

    @Override
    public void requestWithParams(final String url, String requestBody, Callback<String> callback) {
        dataManager.fetchDataWithBody(url, requestBody, callback);
    }

    @Override
    public String callNativeApi(JSONObject appInfo) {
        String result = null;
        try {
            result = nativeApi.dispatch(appInfo);
        } catch(Throwable tr) {
            tr.printStackTrace();
        }
        Log.v("HybridApp", "callNativeApi result:" + result);
        return result;

    }

    @Override
    public void requestUrl(final String url, Callback<String> callback) {
        dataManager.fetchData(url, callback);
    }
    public NativeApiDispatcher getNativeApi() {
        return nativeApi;
    }

}
