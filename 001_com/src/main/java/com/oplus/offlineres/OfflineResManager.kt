package com.oplus.offlineres

import com.oplus.nearx.cloudconfig.bean.k_2
import java.io.File

internal object OfflineResManager {

    internal object ByteHexFormatter : (Byte) -> CharSequence {
        override fun invoke(p1: Byte): CharSequence = java.lang.String.format("%02x", p1)
    }

    internal object HexByteFormatter : (Byte) -> CharSequence {
        override fun invoke(p1: Byte): CharSequence = java.lang.String.format("%02x", p1)
    }

    internal object HexByteMapper : (Byte) -> CharSequence {
        override fun invoke(p1: Byte): CharSequence = java.lang.String.format("%02x", p1)
    }

    internal object CloudConfigIdentity : (k_2) -> k_2 {
        override fun invoke(p1: k_2): k_2 = p1
    }

    internal object CloudConfigIdentityCopy : (k_2) -> k_2 {
        override fun invoke(p1: k_2): k_2 = p1
    }

    private class StaleFileCleanupTask(
        private val names: ArrayList<String>
    ) {
        private fun isUnlistedBaseName(list: ArrayList<String>, file: File): Boolean {
            val baseName = file.name.substringBeforeLast(".")
            return !list.contains(baseName)
        }

        private fun isUnlistedName(list: ArrayList<String>, file: File): Boolean {
            return !list.contains(file.name)
        }

        fun invoke() {
            // The deleting flag stays true for the whole pass and is reset after the try block on
            // both the success and failure paths.
            setDeleting(true)
            val list = names
            try {
                // Zip archives are kept only when their name without the last extension (e.g.
                // "abc.zip" -> "abc") is in the list; any other zip is deleted.
                val zipCleanup = File(getZipPath()).listFiles { file -> isUnlistedBaseName(list, file) }
                zipCleanup?.forEach { it.delete() }
                // Unpacked entries are matched on their full name, so these must be named exactly
                // as the list entries, with no extension.
                val sourceCleanup = File(getParentFilePath()).listFiles { file -> isUnlistedName(list, file) }
                var deletedAny = false
                sourceCleanup?.forEach { file ->
                    deleteDirectory(file)
                    getResRecord()?.report(buildReport("delete", true, file.name))
                    deletedAny = true
                }
                // Link entries are pruned only after at least one unpacked entry was deleted;
                // exists() is false for a link whose target is gone, so only broken links are
                // removed.
                if (deletedAny) {
                    val linkCleanup = File(getLinkPath()).listFiles()
                    linkCleanup?.forEach { link -> if (!link.exists()) link.delete() }
                    val remaining = File(getLinkPath()).list()
                    // The no-link flag is set when the link directory is empty or cannot be listed
                    // (null).
                    setNoLink(remaining == null || remaining.isEmpty())
                }
            } catch (error: Throwable) {
                getResRecord()?.report(buildReport("delete", false, error.stackTraceToString()))
            }
            setDeleting(false)
        }
    }

    private class PackageDownloadTask(
        private val entity: OfflinePackageEntity
    ) {
        fun invoke() {
            val entity = entity
            try {
                val zipFile = File(getZipPath(), "${entity.md5}.zip")
                // A zip already named by its md5 is verified and unpacked without downloading it
                // again.
                if (zipFile.exists()) {
                    checkAndUnZip(zipFile, computeFileMd5(zipFile), entity.md5)
                    return
                }

                // A registered download implementation takes priority; the built-in downloadFile
                // is used only when none is set.
                val downloadImpl = getDownloadImpl()
                if (downloadImpl != null) {
                    val startTime = System.currentTimeMillis()
                    val result = downloadImpl.download(entity)
                    getResRecord()?.report(
                        buildReport("download", true)
                            .apply {
                                put("download_url", entity.downUrl)
                                put("md5", entity.md5)
                                // Elapsed time in milliseconds, e.g. a start at 1000 and an end at
                                // 1850 records "850".
                                put("useTime", (System.currentTimeMillis() - startTime).toString())
                            }
                    )
                    // The result is unpacked only while its md5 is still among the effective
                    // resources, so a package dropped during the download is not extracted.
                    if (getEffectiveRes().contains(entity.md5)) {
                        checkAndUnZip(result.first, result.second, entity.md5)
                    }
                    return
                }

                downloadFile(entity.downUrl, entity.md5)
            } catch (throwable: Throwable) {
                getResRecord()?.report(
                    buildReport("download", false, throwable.stackTraceToString()).apply {
                        put("download_url", entity.downUrl)
                        put("md5", entity.md5)
                    }
                )
            }
        }
    }

    private class UseLocalPageReport(
        private val pageUrl: String
    ) : () -> Unit {
        override fun invoke() {
            // Nothing is built or reported when no record sink is set.
            val reporter = getResRecord() ?: return
            val event = buildReport("use_local_page", true).apply {
                put("page_url", pageUrl)
            }
            reporter.report(event)
        }
    }

    private object SubscribeSuccessHandler : (List<OfflinePackageEntity>) -> Unit {
        override fun invoke(it: List<OfflinePackageEntity>) {
            log("subscribe success version=${getOfflineVersion()} data=${it.toTypedArray().contentToString()} " +
                ",thread=${Thread.currentThread()}")
            getResRecord()?.report(buildReport("query", true))
            refreshPackages(it)
        }
    }

    private object SubscribeErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // On a query error the packages are refreshed with an empty list, just as a successful
            // query returning no packages would be.
            refreshPackages(emptyList())
            getResRecord()?.report(buildReport("query", false, "error=${error.stackTraceToString()} "))
            log("subscribe fail version=${getOfflineVersion()} error=${error.stackTraceToString()} ," +
                "thread=${Thread.currentThread()}")
        }
    }

    private object SubscribeOnceSuccessHandler : (List<OfflinePackageEntity>) -> Unit {
        override fun invoke(it: List<OfflinePackageEntity>) {
            log("subscribeOnce success version=${getOfflineVersion()} data=${it.toTypedArray().contentToString()} " +
                ",thread=${Thread.currentThread()}")
            getResRecord()?.report(buildReport("query", true))
            refreshPackages(it)
        }
    }

    private object SubscribeOnceErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Like the subscribe error path, a failed one-time query refreshes with an empty list
            // before reporting.
            refreshPackages(emptyList())
            getResRecord()?.report(buildReport("query", false, "error=${error.stackTraceToString()} "))
            log("subscribeOnce fail version=${getOfflineVersion()} error=${error.stackTraceToString()} ,thread=${Thread.currentThread()}")
        }
    }
}
