package imagepicker

import android.widget.ImageView
import app.imagepicker.ImageItem

/**
 * Implementations pick the placeholder from the image type.
 */
interface ImageLoader2 {

    /**
     * 加载图片
     *
     * @param image     图片
     * @param imageView 图片控件
     * @param imageType 图片类型
     */
    fun display(image : ImageItem, imageView: ImageView, imageType: ImageType)
}
