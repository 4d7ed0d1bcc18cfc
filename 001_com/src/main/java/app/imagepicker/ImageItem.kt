/*
 * Holds one picked media item whose id, name and path are the only parceled data. It lazily builds
 * and caches its content, file and thumbnail URIs. getThumbnailUri depends on getUri, and getUri's
 * result depends on fromMediaProvider at its first call. Equality and hashing use only the path,
 * ignoring case.
 */
package app.imagepicker

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Size
import com.oplus.games.core.utils.Md5Utils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import media.PathUtils
import java.io.File

@Parcelize
@Suppress("MemberVisibilityCanBePrivate")
data class ImageItem(
    val id: Long,

    val name: String,

    val path: String

) : Parcelable {
    /**
     * Fields marked IgnoredOnParcel are not written to the parcel. After unparceling they return
     * to their defaults: no track params, position -1, fromMediaProvider true and no cached URIs.
     */
    @IgnoredOnParcel
    private var trackParams: HashMap<String, String>? = null
    @IgnoredOnParcel
    private var viewHolderPosition: Int = -1
    /**
     * When true, getUri builds a MediaStore URI from id; when false, it builds a file URI from
     * path. Set this before the first getUri call, because that result is cached and later changes
     * are ignored.
     */
    @IgnoredOnParcel
    private var fromMediaProvider = true
    @IgnoredOnParcel
    private var cachedContentUri: Uri? = null
    @IgnoredOnParcel
    private var cachedFileUri: Uri? = null
    @IgnoredOnParcel
    private var thumbnailUri: Uri? = null

    fun getViewHolderPosition(): Int {
        return viewHolderPosition
    }

    fun getTrackParams(): HashMap<String, String>? {
        return trackParams
    }

    fun setFromMediaProvider(fromMediaProvider: Boolean) {
        this.fromMediaProvider = fromMediaProvider
    }

    fun setTrackParams(trackParams: HashMap<String, String>?) {
        this.trackParams = trackParams
    }

    fun setViewHolderPosition(viewHolderPosition: Int) {
        this.viewHolderPosition = viewHolderPosition
    }

    fun getUriWithFileScheme(): Uri {
        return cachedFileUri
            ?: Uri.fromFile(File(path)).also { cachedFileUri = it }
    }

    /**
     * Loads a thumbnail of up to 1024x1024 through getUri and writes it as a JPEG file. It returns
     * that file's URI. On any failure the error is printed and null is returned; null is not kept,
     * so a later call tries again.
     */
    fun getThumbnailUri(context: Context): Uri? {
        if (this.thumbnailUri == null) {
            val contentResolver = context.contentResolver
            var uri: Uri? = null
            try {
                //根据Uri加载缩略图，对于video类型，获得的是该视频的一帧图片
                val videoBitmap =
                    contentResolver.loadThumbnail(getUri(), Size(1024, 1024), null)

                // The name is the MD5 of a fixed prefix plus path, so the same path always maps to
                // the same file and a new write overwrites it.
                val videoThumbFile = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    Md5Utils.getMD5("Video_Thumbnail_" + path) + ".jpg"
                )
                // Quality 100 keeps the full JPEG quality; the output stream is opened here and
                // closed once the bitmap is written.
                videoThumbFile.outputStream().use { out ->
                    videoBitmap.compress(
                        Bitmap.CompressFormat.JPEG, 100,
                        out
                    )
                }
                uri = Uri.fromFile(videoThumbFile)

            } catch (t: Throwable) {
                t.printStackTrace()
            }
            this.thumbnailUri = uri
        }
        return this.thumbnailUri
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || ImageItem::class.java != other.javaClass) {
            return false
        }
        // Only the path is compared, so items with different ids or names but the same path are
        // equal.
        return (other as ImageItem).path.equals(this.path, true)
    }

    /**
     * The hash uses only the case-folded path, matching equals, and does not change when
     * getUri fills the cache.
     */
    override fun hashCode(): Int {
        var result = 0
        for (c in path) {
            // Folding each char through upper then lower case matches how equals ignores case, so
            // "A.JPG" and "a.jpg" hash the same.
            result = 31 * result + c.uppercaseChar().lowercaseChar().hashCode()
        }
        return result
    }

    fun isFromMediaProvider() = fromMediaProvider

    /**
     * Returns the cached URI if one exists. Otherwise it picks the video or images collection and
     * appends id to it, or uses a file URI when not from the media provider.
     */
    fun getUri(): Uri {
        return when {
            this.cachedContentUri != null -> this.cachedContentUri!!
            !fromMediaProvider -> {
                this.cachedContentUri = Uri.fromFile(File(path))
                this.cachedContentUri!!
            }

            else -> {
                val contentUri = if (PathUtils.isVideo(this)) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                val uri = ContentUris.withAppendedId(
                    contentUri,
                    id
                )
                cachedContentUri = uri
                uri
            }
        }

    }

    override fun toString(): String {
        return "Image(id=$id, name=$name, path=$path)"
    }

}
