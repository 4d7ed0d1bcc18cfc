package com.oplus.games.explore.webview;

import android.text.TextUtils;
import android.util.Log;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;
import com.oplus.games.explore.webview.nativeapi.NativeApiDispatcher;

import org.json.JSONObject;

import hybrid.HybridApp;
import lanrelin.core.Callback;

/**
 * The explore web page's side of the hybrid web view: the page's native API calls go to the
 * {@link NativeApiDispatcher} of its presenter, its data requests to {@link HybridRequests}.
 */
public class HybridApiBridge implements HybridApp {
    private static final String TAG = "HybridApiBridge";

    private final NativeApiDispatcher nativeApi;

    public HybridApiBridge(HybridWebPresenter presenter) {
        nativeApi = new NativeApiDispatcher(presenter);
    }

    @Override
    public void requestWithParams(String url, String requestBody, Callback<String> callback) {
        HybridRequests.requestPost(url, requestBody, new DataListener(url, callback));
    }

    @Override
    public String callNativeApi(JSONObject appInfo) {
        String result = null;
        try {
            result = nativeApi.callApi(appInfo);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        Log.v(TAG, "callNativeApi result:" + result);
        return result;
    }

    @Override
    public void requestUrl(String url, Callback<String> callback) {
        HybridRequests.requestString(url, new DataListener(url, callback));
    }

    public NativeApiDispatcher getNativeApi() {
        return nativeApi;
    }

    private static class DataListener implements TransactionEndListener<ResponseDto<String>> {
        private final String url;
        private final Callback<String> callback;

        DataListener(String url, Callback<String> callback) {
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void onTransactionSuccess(int businessCode, int callId, int resultCode, ResponseDto<String> data) {
            if (data != null && !TextUtils.isEmpty(data.getData())) {
                callback.onSuccess(data.getData());
            } else {
                callback.onError(url);
            }
        }

        @Override
        public void onTransactionFailed(int businessCode, int callId, int resultCode, Object data) {
            callback.onError(url);
        }
    }
}
