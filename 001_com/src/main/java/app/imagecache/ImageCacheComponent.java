package app.imagecache;

import android.app.Activity;
import android.app.ActivityManager;

import com.heytap.cdo.component.annotation.RouterService;
import com.nearme.IComponent;
import com.nearme.cache.ICacheManager;
import com.nearme.common.util.AppUtil;

import app.cache.BitmapCache;
import app.cache.CacheManager;

/**
 * Registered as the ICacheManager service; the bitmap cache is created lazily on first request,
 * not at construction.
 */
@RouterService(interfaces = {ICacheManager.class})
public final class ImageCacheComponent extends CacheManager implements IComponent, ICacheManager {

  private BitmapCache mImageCache;
  private int mImageCacheSize = -1;

  @Override
  public BitmapCache getImageMemoryCache() {
    if (mImageCache == null) {
      // The size is computed once and kept, so trimMemory can halve the same budget later.
      if (-1 == mImageCacheSize) {
        // Low-memory devices get 12 percent instead of 25, halving the cache budget.
        int percentage = isLowMemoryDevice() ? 12 : 25;
        mImageCacheSize =
            AppUtil.getMemoryPercenter(AppUtil.getAppContext(), percentage);
      }

      mImageCache = new LruBitmapCache(mImageCacheSize);
    }
    return mImageCache;
  }

  @Override public void trimMemory(int level) {
    super.trimMemory(level);
    // Only levels of 20 and above trim; the cache keeps at most half its budget, and protected
    // entries may be evicted too.
    if (level >= 20) {
      if (mImageCache != null && (mImageCache instanceof LruBitmapCache)) {
        ((LruBitmapCache) mImageCache).trimToSize(mImageCacheSize / 2, false);
      }
    }
  }

  // Clears the cache before the parent release; the cache object itself is kept for reuse.
  @Override public void tryRelease() {
    if (mImageCache != null) {
      mImageCache.clear();
    }
    super.tryRelease();
  }

  @Override public String getComponentName() {
    return "cache";
  }

  private static boolean isLowMemoryDevice() {
    final ActivityManager am =
        (ActivityManager) AppUtil.getAppContext().getSystemService(Activity.ACTIVITY_SERVICE);

    // Without an ActivityManager the device is treated as low-memory, choosing the smaller cache.
    if (am == null) {
      return true;
    }

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      return am.isLowRamDevice();
    }

    // Below SDK 19 isLowRamDevice is unavailable, so only SDK 11 and above count as not
    // low-memory.
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? false : true;
  }
}
