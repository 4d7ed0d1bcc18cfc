/*
 * Binds each gallery item's image view to its ExposureMapper data. useThumbnail chooses between
 * two paths: a single load of the HD url with the normal url as a Glide thumbnail, or two
 * independent Glide requests into the same view. In the second path, view tags coordinate the
 * requests so a late result for a rebound row is dropped. The HD target also sets a flag that
 * stops the normal image from replacing the HD one.
 */
package com.oplus.games.gallery

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.oplus.common.ktx.loadImage
import com.oplus.games.base.BaseBindingAdapter
import com.oplus.games.explore.R
import com.oplus.games.ext.loadUrl
import log.Logger
import app.explore.binding.GalleryItemBinding

class GalleryAdapter : BaseBindingAdapter<ExposureMapper, GalleryItemBinding>() {

    /**
     * Re-reads getDatas() on each access; JvmName keeps this getter from clashing on the JVM with
     * the inherited getDatas().
     */
    private val datas @JvmName("itemDatas") get() = getDatas()


    override fun GalleryItemBinding.bindItem(pos: Int, size: Int, data: ExposureMapper) {
        if (data.useThumbnail()) ivImage.loadImage(data.hdUrl()) {
            thumbnail(Glide.with(ivImage.context).load(data.normalUrl()))
            loadUrl(data.hdUrl())
        } else ivImage.loadImage(datas[pos].hdUrl()).run {
            // A blank normal url skips the low-resolution request entirely.
            datas[pos].normalUrl().takeIf { it.isNotBlank() }?.let {
                // CustomTarget is not tied to the view, so this request does not cancel the HD
                // request on ivImage; the drawable is applied by hand below.
                Glide.with(ivImage.context).load(it).into(object : CustomTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The normal image is skipped once the HD image has been shown.
                        ivImage.getTag(R.id.explore_detail_image_url_tag)
                            ?.takeIf { it == datas[pos].normalUrl() }
                            ?.takeIf { ivImage.getTag(R.id.explore_detail_hd_load_tag) != true }
                            ?.let {
                                Log.i(
                                    TAG,
                                    "setResource: set normal resource."
                                )
                                ivImage.setImageDrawable(resource)
                            }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) = Unit

                })
            }
            // Skipped when blank or equal to the normal url; with both urls "a.jpg", only the
            // normal request runs.
            datas[pos].hdUrl().takeIf { it.isNotBlank() && it != datas[pos].normalUrl() }?.let {
                Glide.with(ivImage).load(it)
                    .into(object : DrawableImageViewTarget(ivImage) {

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            Logger.warn(TAG, "bind:load ${datas[pos].hdUrl()} fail")
                        }

                        override fun setResource(resource: Drawable?) {
                            // A result whose url no longer matches the view's HD tag belongs to an
                            // earlier binding and is dropped.
                            ivImage.getTag(R.id.explore_detail_hd_url_tag)
                                ?.takeIf { it == datas[pos].hdUrl() }
                                ?.run {
                                    resource?.let {
                                        Logger.d(TAG, "setResource: load hd resource")
                                        // Setting the flag before the drawable stops a slower
                                        // normal result from overwriting the HD image.
                                        ivImage.setTag(R.id.explore_detail_hd_load_tag, true)
                                        super.setResource(resource)
                                    }
                                }
                        }

                    })
            }.apply {
                // Null means the HD request was skipped.
                if (this == null)
                    Logger.warn(TAG, "bind: hd image url is ${datas[pos].hdUrl()}")
            }
        }
    }

    override fun createBinding(parent: ViewGroup) =
        GalleryItemBinding.inflate(parent.inflater, parent, false)

}
