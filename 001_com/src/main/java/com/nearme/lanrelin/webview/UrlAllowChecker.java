/*
 * Tells a background caller whether the WebView's current URL is whitelisted. It posts the check
 * to the main thread and blocks until the check completes. lock admits one caller at a time.
 */
package com.nearme.lanrelin.webview;

import androidx.annotation.NonNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.heytap.tbl.webkit.WebView;
import com.nearme.lanrelin.util.WhiteListManager;

public class UrlAllowChecker {

    private Object lock = new Object();
    private Object waitLock = new Object();
    private boolean allowed = true;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            allowed = WhiteListManager.getInstance().isSafeUrl(webView.getUrl());
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }
    };
    private WebView webView;

    public UrlAllowChecker(WebView webView) {
        this.webView = webView;
    }

    public boolean isAllowed() {
        synchronized (lock) {
            // 等待主线程任务完成
            synchronized (waitLock) {
                // The message is posted while waitLock is held, and the handler needs waitLock to
                // notify. The notify therefore cannot come before wait releases the monitor.
                handler.sendEmptyMessageDelayed(0, 10);
                try {
                    waitLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If the wait is interrupted, the previous result is returned, which is true at first.
            return allowed;
        }
    }

}
