package settings

import com.bumptech.glide.Glide
import com.nearme.common.util.AppUtil

/**
 * Frees the image caches when the app goes to the background.
 */
object ImageCacheHelper {

    @JvmStatic
    fun clear() {
        Glide.get(AppUtil.getAppContext()).clearDiskCache()
    }
}
