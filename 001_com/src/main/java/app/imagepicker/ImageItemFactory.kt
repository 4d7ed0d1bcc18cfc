/*
 * Wraps one URI and path into a single-item list, taking the id from the URI's last path segment
 * and the name from the path.
 */
package app.imagepicker

import android.content.ContentUris
import android.net.Uri
import annotations.Exported
import media.PathUtils

object ImageItemFactory {

    @Exported
    @JvmStatic
    fun fromUriAndPath(uri: Uri, path: String): List<ImageItem> {
        return listOf(
            ImageItem(
                id = ContentUris.parseId(uri),
                name = PathUtils.getName(path),
                path = path
            )
        )
    }
}
