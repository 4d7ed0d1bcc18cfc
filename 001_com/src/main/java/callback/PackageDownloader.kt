package callback

import com.oplus.offlineres.OfflinePackageEntity
import java.io.File

/** Downloads an offline package in place of the manager's own download: the zip and its md5. */
interface PackageDownloader {
    fun download(entity: OfflinePackageEntity): Pair<File, String>
}
