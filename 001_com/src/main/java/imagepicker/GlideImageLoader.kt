/*
 * Loads an ImageItem's URI into an ImageView with Glide, choosing the placeholder by image type.
 */
package imagepicker

import android.widget.ImageView
import app.imagepicker.ImageItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideImageLoader : ImageLoader2 {
    override fun display(image : ImageItem, imageView: ImageView, imageType: ImageType) {
        val requestBuilder = Glide.with(imageView.context).load(image.getUri())
        // The same drawable serves as placeholder and error image, so a failed load leaves the
        // placeholder shown.
        val placeholderId: Int =
            if (imageType == ImageType.FOLDER) R.drawable.ef_folder_placeholder else R.drawable.ef_image_placeholder
        requestBuilder.apply(RequestOptions.placeholderOf(placeholderId)
            .error(placeholderId))
            .into(imageView)
    }
}
