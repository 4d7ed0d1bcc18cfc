/*
 * Serves a WebView's requests from offline packages listed by cloud configuration. init sets up a
 * link folder and a zip folder under the app's files directory and builds the CloudConfigCtrl. The
 * observe methods query that controller and pass the package list to refreshPackages, which starts
 * IO coroutines to download each unexpired package not yet installed, then removes directories no
 * longer listed. downloadFile and checkAndUnZip fetch each zip, check its MD5 and extract it into
 * a folder named by that MD5, symlinking each file into the link folder. shouldInterceptRequest
 * looks up a request by the MD5 of its URL, and init must run first because the paths and
 * controller start empty.
 */
package com.oplus.offlineres

import android.content.Context
import android.os.StatFs
import android.system.Os
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import callback.PackageDownloader
import callback.UsageReporter
import com.oplus.nearx.cloudconfig.CloudConfigCtrl
import com.oplus.nearx.cloudconfig.bean.ConfigQuery
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

object OfflineResManager {

    private const val TAG = "OfflineResManager"
    /**
     * Only gates log output; when true, messages go to Log.d under TAG.
     */
    var debug = false
    private fun log(msg: String) {
        if (debug) Log.d(TAG, msg)
    }

    /**
     * Derives all three paths from filesDir and defaultPath, so defaultPath must be set before
     * this call. A folder failure only sets initRootFail, which later makes refreshPackages refuse
     * work, and the controller is still built. Any other failure is reported as a failed init
     * step, and the method returns whatever cloudConfig already held, which is null on a first
     * call.
     */
    fun init(context: Context, build: (CloudConfigCtrl.Builder) -> CloudConfigCtrl.Builder): CloudConfigCtrl? {
        var failMsg = ""
        try {
            parentFilePath =
                context.filesDir.absolutePath + File.separator + defaultPath
            linkPath = parentFilePath + File.separator + LINK_NAME
            zipPath = parentFilePath + File.separator + ZIP_NAME

            try {
                val file = File(linkPath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // noLink is true when the link folder is empty or cannot be listed. While it stays
                // true, shouldInterceptRequest returns null for every request, until an unzip
                // creates a link.
                noLink = file.list().isNullOrEmpty()
                val zipFile = File(zipPath)
                if (!zipFile.exists()) {
                    zipFile.mkdirs()
                }
            } catch (e: Throwable) {
                initRootFail = true
                failMsg = e.stackTraceToString()
            }
            val cloudConfigBuilder = CloudConfigCtrl.Builder()
            // The builder returned by build is ignored, so the lambda must change the builder it
            // receives.
            build(cloudConfigBuilder)
            cloudConfig = cloudConfigBuilder.build(context)

            log("init done initRootFail=$initRootFail")

            resRecord?.report(buildReport("init", !initRootFail, failMsg))
        } catch (e: Throwable) {
            resRecord?.report(
                buildReport(
                    "init", false, e.stackTraceToString(),
                )
            )
        }
        return cloudConfig
    }

    private var initRootFail = false
    /**
     * Folder name under filesDir; it is read only in init.
     */
    var defaultPath = "offlineRes"

    /**
     * 最小空间100m
     */
    var minBlock = 100

    /**
     * When set, PackageDownloadTask downloads through it instead of downloadFile.
     */
    var downloadImpl: PackageDownloader? = null

    /**
     * Receives every step map built by buildReport; while null, nothing is reported.
     */
    var resRecord: UsageReporter? = null

    private var cloudConfig: CloudConfigCtrl? = null
    private var noLink = true
    /**
     * Set while a cleanup deletes folders; shouldInterceptRequest returns null meanwhile instead
     * of opening files.
     */
    private var deleting = false
    /**
     * Created lazily by hashUrl and reset before each digest.
     */
    private var messageDigest: MessageDigest? = null
    /**
     * MD5s of packages being downloaded, so a second refresh does not start a duplicate download.
     */
    private val downLoadingList = Collections.synchronizedSet(HashSet<String>())
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    /**
     * MD5s of the unexpired packages from the latest refresh. Downloads check it before starting
     * and again after finishing, so packages dropped in between are discarded.
     */
    private var effectiveRes = ArrayList<String>()

    private const val LINK_NAME = "softLink"
    private const val ZIP_NAME = "zips"
    private var parentFilePath: String = ""
    private var linkPath: String = ""
    private var zipPath: String = ""

    /**
     * 离线包的版本号
     */
    val offlineVersion: String
        get() {
            // Joins the two parts of productVersion with a colon, so a pair ("abc", 5) gives
            // "abc:5"; it is empty before init.
            return cloudConfig?.productVersion()?.let {
                "${it.first}:${it.second}"
            } ?: ""
        }

    /**
     * Does nothing before init or when query returns null. The return value of customQuery is
     * ignored, so it must change the query in place. The loaded list goes to refreshPackages, and
     * a failure is reported as pull_dispatch_info.
     */
    fun observeOfflinePackages(
        id: String,
        customQuery: (ConfigQuery) -> ConfigQuery = { it },
    ) {
        cloudConfig?.query(id)?.let { query ->
            customQuery(query)
            query.entitiesOf(
                OfflinePackageEntity::class.java
            )?.load(
                {
                    log("offline package load success: ")
                    refreshPackages(it.value)
                }, { e ->
                    log("offline package load error: ${e.message}")
                    e.printStackTrace()
                    resRecord?.report(
                        buildReport(
                            "pull_dispatch_info", false, e.stackTraceToString(),
                        )
                    )
                })
        }
    }

    /**
     * Same flow as observeOfflinePackages, but it calls loadFromServer instead of load.
     */
    fun observeOfflinePackageUpdates(
        id: String,
        customQuery: (ConfigQuery) -> ConfigQuery = { it },
    ) {
        cloudConfig?.query(id)?.let { query ->
            customQuery(query)
            query.entitiesOf(
                OfflinePackageEntity::class.java
            )?.loadFromServer({
                log("offline package load success: ")
                refreshPackages(it.value)
            }, { e ->
                log("offline package load error: ${e.message}")
                e.printStackTrace()
                resRecord?.report(
                    buildReport(
                        "pull_dispatch_info", false, e.stackTraceToString(),
                    )
                )
            })
        }
    }

    /**
     * 查询的本地res资源包
     */
    fun shouldInterceptRequest(
        pageUrl: String, request: WebResourceRequest?
    ): WebResourceResponse? {
        val url =
            request?.url?.toString()?.substringBefore("?") ?: ""
        if (noLink) {
            return null
        }
        if (deleting) {
            return null
        }

        try {
            // Returns the lowercase hex MD5 of the URL, or "" if hashing threw. An empty result
            // skips the lookup.
            val hashedUrl = hashUrl(url)
            if (hashedUrl.isNotEmpty()) {
                val responseMineType = MimeTypeMap.getSingleton()?.getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(url)
                ) ?: "*/*"
                val fileName = hashedUrl + "." + url.substringAfterLast(".")
                val file = File(linkPath, fileName)
                log("find url=$url file=${file.parentFile?.name}/${file.name}")
                // File.exists follows the symlink, so a link whose target was deleted counts as
                // missing.
                if (file.exists()) {
                    resRecord?.report(buildReport("use_local").apply {
                        put("file_name", file.name)
                        put("url", url)
                        put("page_url", pageUrl)
                    })
                    // The response owns the opened file stream. The block is only stored as a
                    // field; this method does not call it.
                    return WebResourceResponseWithBlock(
                        responseMineType,
                        "UTF-8",
                        FileInputStream(file)
                    ) {
                        log("use local page=$pageUrl")
                    }
                }
            }
        } catch (e: Throwable) {
        }
        // Any exception above also ends here, and a null result lets the WebView load the resource
        // normally.
        return null
    }

    /**
     * A WebResourceResponse that also carries a callback; it is a data class, so equality compares
     * the four fields.
     */
    data class WebResourceResponseWithBlock(
        val mime: String, val encode: String, val inputStream: InputStream,
        val block: () -> Unit
    ) :
        WebResourceResponse(mime, encode, inputStream)

    /**
     * A case-insensitive MD5 mismatch returns early and leaves the zip on disk. Otherwise entries
     * are extracted under parentFilePath/checkMd5, and each file is linked into linkPath by its
     * base name only. Entries with the same name in different zip folders therefore share one
     * link, and the last one wins.
     */
    private fun checkAndUnZip(file: File, fileMD5: String, checkMd5: String) {
        log("checkAndUnZip file=${file.absolutePath}, fileMD5=$fileMD5, checkMd5=$checkMd5")
        val isEqualsMD5 = fileMD5.equals(checkMd5, true)
        resRecord?.report(buildReport("check_md5", isEqualsMD5, "file_md5=$fileMD5").apply {
            put("md5", checkMd5)
        })
        if (!isEqualsMD5) return
        var lastEntityName = ""
        try {
            val zipInputStream = ZipInputStream(FileInputStream(file))
            // An empty zip creates no folder or marker, yet the zip is still deleted and reported
            // as unzipped.
            var entry = zipInputStream.nextEntry
            if (entry != null) {
                // Named by the expected MD5, which is the folder name refreshPackages keeps and
                // checks for its marker.
                val unzipParent = File(parentFilePath, checkMd5)
                if (!unzipParent.exists()) {
                    unzipParent.mkdirs()
                }
                val bytes = ByteArray(8192)
                while (entry != null) {
                    val name: String? = entry.name
                    // entries that point outside the target directory are skipped
                    if (name != null && !name.contains("../")) {
                        if (entry.isDirectory) {
                            // Directory entries are created both in the package folder and in the
                            // link folder.
                            File(unzipParent, name).mkdirs()
                            File(linkPath, name).mkdirs()
                        } else {
                            val uFile = File(unzipParent, name)
                            FileOutputStream(uFile).use { fileOutputStream ->
                                var size = zipInputStream.read(bytes)
                                while (size != -1) {
                                    fileOutputStream.write(bytes, 0, size)
                                    size = zipInputStream.read(bytes)
                                }
                            }

                            val linkFilePath = Paths.get(linkPath, uFile.name)
                            try {
                                // An existing link is removed first, because Files.exists follows
                                // links and would miss a dangling one. Each removal step prints
                                // and ignores its own error, so the symlink is still attempted.
                                if (Files.isSymbolicLink(linkFilePath)) {
                                    Os.remove(linkFilePath.toString())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                if (Files.exists(linkFilePath)) Files.deleteIfExists(linkFilePath)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                // Os.symlink takes the target first and the link path second.
                                Os.symlink(uFile.absolutePath, linkFilePath.toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Enables interception from now on.
                            noLink = false
                        }
                        // Kept so that a failure report shows the last entry processed before the
                        // error.
                        lastEntityName = name
                    }
                    entry = zipInputStream.nextEntry
                }

                // Writes the marker parentFilePath/md5/md5 that refreshPackages treats as
                // "installed". It is written only after every entry, so an interrupted unzip is
                // retried on the next refresh.
                File(unzipParent, checkMd5).createNewFile()
            }
            // Reached only when extraction did not throw; after an exception the zip stays on
            // disk.
            file.delete()
            resRecord?.report(buildReport("unzip").apply { put("md5", fileMD5) })
        } catch (e: Throwable) {
            log("unzip fail file=${file.absolutePath}, fileMD5=$fileMD5, checkMd5=$checkMd5, error=${e.stackTraceToString()}")
            resRecord?.report(
                buildReport(
                    "unzip", false, e.stackTraceToString(),
                ).apply {
                    put("md5", fileMD5)
                    put("lastEntityName", lastEntityName)
                })
        }
    }

    /**
     * Uses integer megabytes, so 150 MB free against 100 gives true. Before init there is no
     * context, and the result is false.
     */
    private fun hasEnoughSpace(): Boolean {
        cloudConfig?.context()?.let { context ->
            context.filesDir?.let { file ->
                val df = StatFs(file.absolutePath)
                return (df.availableBytes / 1024 / 1024) > minBlock
            }
        }
        return false
    }

    private fun buildReport(
        step: String,
        success: Boolean = true,
        errorMsg: String = "",
    ): HashMap<String, String> {
        // Every report carries these four keys; callers add step-specific entries with apply.
        return hashMapOf(
            "step" to step,
            "success" to success.toString(),
            "error_msg" to errorMsg,
            "offline_version" to offlineVersion
        )
    }

    /**
     * Deletes children before their parent, because File.delete fails on a non-empty directory.
     * Errors are swallowed, so whatever could not be removed stays.
     */
    private fun deleteRecursively(file: File?) {
        if (file == null) return
        try {
            if (!file.exists()) return
            if (file.isDirectory) {
                file.listFiles()?.forEach {
                    deleteRecursively(it)
                }
            }
            file.delete()
        } catch (e: Throwable) {

        }
    }

    private fun downloadFile(url: String, md5: String) {
        // The prefix test ignores case, so https passes too. An MD5 must be exactly 32 characters,
        // the length of a hex MD5.
        if (!url.startsWith("http", true) || md5.length != 32) {
            val errorMsg = "error download url and md5 url=$url, md5=$md5"
            resRecord?.report(buildReport("download", false, errorMsg).apply {
                put("download_url", url)
                put("md5", md5)
            })
            log(errorMsg)
            return
        }
        // Skips packages that a newer refresh has already dropped.
        if (!effectiveRes.contains(md5)) return
        if (downLoadingList.contains(md5)) return
        downLoadingList += md5
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // execute blocks, so this runs only on the IO coroutines that refreshPackages
            // launches.
            val client = OkHttpClient()
            val call = client.newCall(
                Request.Builder().url(url).build()
            )
            val response = call.execute()

            log("response[code=${response.code()},message=${response.message()},length=${response.body()?.contentLength()}] ")
            var fileMD5 = ""
            // Streams to md5.temp and hashes the same bytes while writing, so the file is never
            // read twice. A null body leaves fileMD5 as "", which then fails the check in
            // checkAndUnZip.
            val tempFile = File(zipPath, "$md5.temp")
            response.body()?.byteStream()?.use { inputStream ->
                FileOutputStream(tempFile).use { fos ->
                    val md = MessageDigest.getInstance("MD5")
                    val buffer = ByteArray(8192)
                    var len = inputStream.read(buffer)
                    while (len != -1) {
                        fos.write(buffer, 0, len)
                        md.update(buffer, 0, len)
                        len = inputStream.read(buffer)
                    }
                    // Each byte becomes two lowercase hex digits: byte -1 gives "ff" and 10 gives
                    // "0a", so 16 digest bytes give 32 characters.
                    fileMD5 = md.digest().joinToString("") { eachByte ->
                        "%02x".format(eachByte)
                    }
                }
            }


            log("response success, use time=${System.currentTimeMillis() - currentTimeMillis},msg=${response.message()},md5=$md5 ")
            val unzipFile = File(zipPath, "$md5.zip")
            // Uses the md5.zip name that PackageDownloadTask looks for when reusing a downloaded
            // zip.
            tempFile.renameTo(unzipFile)
            // Checked again because a refresh during the download may have dropped this package.
            if (effectiveRes.contains(md5)) {
                resRecord?.report(buildReport("download").apply {
                    put("download_url", url)
                    put("md5", md5)
                    put("useTime", (System.currentTimeMillis() - currentTimeMillis).toString())
                })
                checkAndUnZip(
                    unzipFile, fileMD5, md5
                )
            } else {
                unzipFile.delete()
            }
        } catch (e: Throwable) {
            log("response error,msg=${e.message},md5=$md5 ")
            resRecord?.report(buildReport("download", false, e.stackTraceToString()).apply {
                put("download_url", url)
                put("md5", md5)
            })
        } finally {
            // Runs on success and failure alike, so a failed package can be downloaded again on
            // the next refresh.
            downLoadingList -= md5
        }

    }

    /**
     * Synchronized on the object, so refreshes from different callbacks run one at a time. The
     * coroutines it launches still run concurrently with the next refresh.
     */
    @Synchronized
    private fun refreshPackages(list: List<OfflinePackageEntity>) {
        // If the folders could not be created, nothing is downloaded or deleted.
        if (initRootFail) {
            "Failed to initialize the storage path parentFilePath=$parentFilePath".let {
                resRecord?.report(buildReport("download", false, it))
                log(it)
            }
            return
        }
        effectiveRes.clear()
        // Top-level folders to keep: the link folder, the zip folder and each unexpired package's
        // MD5.
        val deleteWhiteList = ArrayList<String>().apply {
            add(LINK_NAME)
            add(ZIP_NAME)
        }
        list.forEach { fileEntity ->
            try {
                // A deadline earlier than now skips the package entirely, so the cleanup below
                // removes its folder. A deadline that is null or cannot be parsed keeps the
                // package.
                dateFormat.parse(fileEntity.deadline)?.let {
                    if (it.before(Date())) return@forEach
                }
            } catch (e: Throwable) {
            }
            deleteWhiteList.add(fileEntity.md5)
            effectiveRes.add(fileEntity.md5)
            // This path is the marker written by checkAndUnZip at the end of a full unzip.
            val file =
                File(parentFilePath, fileEntity.md5 + File.separator + fileEntity.md5)
            if (!file.exists()) {
                if (hasEnoughSpace()) {
                    GlobalScope.launch(Dispatchers.IO) {
                        downloadFile(fileEntity.url, fileEntity.md5)
                    }
                } else {
                    resRecord?.report(
                        buildReport(
                            "download", false,
                            "free space is less than $minBlock M"
                        )
                    )
                }
            }
        }

        // Runs alongside the downloads and touches only directories, so stray files in
        // parentFilePath stay. Links into removed folders become dangling, and
        // shouldInterceptRequest then treats them as missing.
        GlobalScope.launch(Dispatchers.IO) {
            deleting = true
            try {
                File(parentFilePath).listFiles()?.forEach {
                    if (it.isDirectory) {
                        if (!deleteWhiteList.contains(it.name)) {
                            deleteRecursively(it)
                        }
                    }
                }
            } finally {
                deleting = false
            }
        }
    }

    /**
     * 计算文件的md5，失败时返回异常堆栈字符串
     */
    private fun computeFileMd5(file: File): String {
        return try {
            FileInputStream(file).use { inputStream ->
                val md = MessageDigest.getInstance("MD5")
                val buffer = ByteArray(8192)
                var len = inputStream.read(buffer)
                while (len != -1) {
                    md.update(buffer, 0, len)
                    len = inputStream.read(buffer)
                }
                md.digest().joinToString("") { eachByte ->
                    "%02x".format(eachByte)
                }
            }
        } catch (error: Throwable) {
            error.stackTraceToString()
        }
    }

    /**
     * Caches one hash per distinct URL, and entries are never removed.
     */
    private val md5Map = HashMap<String, String>()
    /**
     * The digest is reused across calls and reset first, so one URL always hashes to the same 32
     * hex characters. Any exception leaves the result as "".
     */
    private fun hashUrl(url: String): String {
        var hashedUrl = ""
        runCatching {
            if (messageDigest == null) {
                messageDigest = MessageDigest.getInstance("MD5")
            }
            hashedUrl = md5Map.getOrElse(url) {
                var result = ""
                messageDigest?.let { md5 ->
                    md5.reset()
                    result = md5.digest(url.toByteArray()).joinToString("") { eachByte ->
                        "%02x".format(eachByte)
                    }
                }
                md5Map[url] = result
                result
            }
        }
        return hashedUrl
    }


    /**
     * Formats a byte as two lowercase hex digits, so -1 gives "ff"; the next two objects do
     * exactly the same.
     */
    internal object ByteHexFormatter : (Byte) -> CharSequence {
        override fun invoke(p1: Byte): CharSequence = java.lang.String.format("%02x", p1)
    }

    internal object HexByteFormatter : (Byte) -> CharSequence {
        override fun invoke(p1: Byte): CharSequence = java.lang.String.format("%02x", p1)
    }

    internal object HexByteMapper : (Byte) -> CharSequence {
        override fun invoke(p1: Byte): CharSequence = java.lang.String.format("%02x", p1)
    }

    /**
     * Returns the query unchanged, like the default customQuery; the next object is identical.
     */
    internal object CloudConfigIdentity : (ConfigQuery) -> ConfigQuery {
        override fun invoke(p1: ConfigQuery): ConfigQuery = p1
    }

    internal object CloudConfigIdentityCopy : (ConfigQuery) -> ConfigQuery {
        override fun invoke(p1: ConfigQuery): ConfigQuery = p1
    }

    /**
     * Deletes files in the zip folder whose name, minus its last extension, is not listed, so
     * "abc.zip" and "abc.temp" survive when "abc" is listed. It also deletes any top-level entry
     * of parentFilePath not listed. The link and zip folder names must therefore be in names, or
     * those folders go too.
     */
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
            deleting = true
            val list = names
            try {
                val zipCleanup = File(zipPath).listFiles { file -> isUnlistedBaseName(list, file) }
                zipCleanup?.forEach { it.delete() }
                val sourceCleanup = File(parentFilePath).listFiles { file -> isUnlistedName(list, file) }
                var deletedAny = false
                sourceCleanup?.forEach { file ->
                    deleteRecursively(file)
                    resRecord?.report(buildReport("delete", true, file.name))
                    deletedAny = true
                }
                if (deletedAny) {
                    val linkCleanup = File(linkPath).listFiles()
                    // exists is false for a symlink whose target was deleted, so only dangling
                    // links are removed. noLink is then recomputed from what remains.
                    linkCleanup?.forEach { link -> if (!link.exists()) link.delete() }
                    val remaining = File(linkPath).list()
                    noLink = remaining == null || remaining.isEmpty()
                }
            } catch (error: Throwable) {
                resRecord?.report(buildReport("delete", false, error.stackTraceToString()))
            }
            // Reached on every path, because the catch above handles every Throwable.
            deleting = false
        }
    }

    /**
     * Reuses an existing md5.zip after hashing it. If there is none, it uses downloadImpl, whose
     * pair gives the file and its MD5, and otherwise falls back to downloadFile. Any failure is
     * reported as a failed download.
     */
    private class PackageDownloadTask(
        private val entity: OfflinePackageEntity
    ) {
        fun invoke() {
            val entity = entity
            try {
                val zipFile = File(zipPath, "${entity.md5}.zip")
                if (zipFile.exists()) {
                    checkAndUnZip(zipFile, computeFileMd5(zipFile), entity.md5)
                    return
                }

                val downloadImpl = downloadImpl
                if (downloadImpl != null) {
                    val startTime = System.currentTimeMillis()
                    val result = downloadImpl.download(entity)
                    resRecord?.report(
                        buildReport("download", true)
                            .apply {
                                put("download_url", entity.url)
                                put("md5", entity.md5)
                                put("useTime", (System.currentTimeMillis() - startTime).toString())
                            }
                    )
                    if (effectiveRes.contains(entity.md5)) {
                        checkAndUnZip(result.first, result.second, entity.md5)
                    }
                    return
                }

                downloadFile(entity.url, entity.md5)
            } catch (throwable: Throwable) {
                resRecord?.report(
                    buildReport("download", false, throwable.stackTraceToString()).apply {
                        put("download_url", entity.url)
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
            // Reports nothing while resRecord is null.
            val reporter = resRecord ?: return
            val event = buildReport("use_local_page", true).apply {
                put("page_url", pageUrl)
            }
            reporter.report(event)
        }
    }

    /**
     * Reports a successful query and hands the list to refreshPackages.
     */
    private object SubscribeSuccessHandler : (List<OfflinePackageEntity>) -> Unit {
        override fun invoke(it: List<OfflinePackageEntity>) {
            log("subscribe success version=${offlineVersion} data=${it.toTypedArray().contentToString()} " +
                ",thread=${Thread.currentThread()}")
            resRecord?.report(buildReport("query", true))
            refreshPackages(it)
        }
    }

    private object SubscribeErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Refreshing with an empty list clears effectiveRes, so the cleanup removes every
            // package folder except the link and zip folders.
            refreshPackages(emptyList())
            resRecord?.report(buildReport("query", false, "error=${error.stackTraceToString()} "))
            log("subscribe fail version=${offlineVersion} error=${error.stackTraceToString()} ," +
                "thread=${Thread.currentThread()}")
        }
    }

    private object SubscribeOnceSuccessHandler : (List<OfflinePackageEntity>) -> Unit {
        /**
         * Same as SubscribeSuccessHandler, apart from the log text.
         */
        override fun invoke(it: List<OfflinePackageEntity>) {
            log("subscribeOnce success version=${offlineVersion} data=${it.toTypedArray().contentToString()} " +
                ",thread=${Thread.currentThread()}")
            resRecord?.report(buildReport("query", true))
            refreshPackages(it)
        }
    }

    private object SubscribeOnceErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // As in SubscribeErrorHandler, this also removes every installed package folder.
            refreshPackages(emptyList())
            resRecord?.report(buildReport("query", false, "error=${error.stackTraceToString()} "))
            log("subscribeOnce fail version=${offlineVersion} error=${error.stackTraceToString()} ,thread=${Thread.currentThread()}")
        }
    }
}
