package watcher;

import android.graphics.Bitmap;

public interface LoadWatcher {

    void onLoaded(Bitmap bitmap, int width, int height);
}
