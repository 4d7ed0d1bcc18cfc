package platform.vs.sdk.game.task;

import android.os.Handler;
import android.os.Looper;

import com.cocos.vs.game.bean.HomeInfoBean;

import framework.core.lib.game.cache.HomeInfoCache;

/**
 * Run when the home could not reach the server: reads the last home page kept (HomeInfoCache)
 * off the main thread and hands it (null if there is none) to the callback on the main thread.
 */
public class NetErrorTask {
    public interface Callback {
        void onCacheLoaded(HomeInfoBean result);
    }

    private final Callback callback;

    public NetErrorTask(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HomeInfoBean homeInfo = HomeInfoCache.getHomeInfo();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheLoaded(homeInfo);
                    }
                });
            }
        }, "NetErrorTask").start();
    }
}
