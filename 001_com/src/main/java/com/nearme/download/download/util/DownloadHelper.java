/*
 * Derives local file names and paths for download tasks, deletes the downloaded files, and adds a
 * type query parameter to download URLs. A file name is the task's id plus an extension chosen
 * from its MIME type. The path builders put that name under the task's own save directory or a
 * given default, and the delete methods rebuild the same path before removing the file, so naming
 * and deletion stay in step.
 */
package com.nearme.download.download.util;

import android.text.TextUtils;

import com.nearme.download.inner.model.DownloadInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    public static final String MIME_APK = "application/vnd.android.package-archive";
    public static final String MIME_OBB = "application/vnd.android.obb";
	public static final String MIME_RING = "audio/mpeg";
	public static final String MIME_PROFILE = "application/vnd.android.dm";

	public static final String APK_TYPE = "apk";
    public static final String OBB_TYPE = "obb";
    public static final String RING_TYPE = "mp3";
	public static final String PROFILE_TYPE = "dm";

    /**
     * 根据下载的任务获取本地文件名称
     *
     * @param info
     * @return
     */
    public static String generateApkDownloadFileName(DownloadInfo info) {
        if (info == null) {
            return "";
        }
        // Example: id "123" with MIME_OBB gives "123.obb". The MIME type must be non-null, since a
        // switch on a null String throws NullPointerException.
        return new StringBuilder(getId(info)).append(".").append(parserMimeType(info.getMimeType())).toString();
    }

    /**
     * 根据下载的任务获取增量更新的文件的名称
     *
     * @param info
     * @return
     */
    public static String generateApkDownloadPatchFileName(DownloadInfo info) {
        if (info == null) {
            return "";
        }
        String mimeType = parserMimeType(info.getMimeType());
        // Only an apk-typed delta update gets a separate name, the id plus ".patch" (e.g.
        // "123.patch"); every other task shares the full file's name.
        if (info.isDeltaUpdate() && APK_TYPE.equals(mimeType)) {
            return new StringBuilder(getId(info)).append(".").append("patch").toString();
        } else {
            return generateApkDownloadFileName(info);
        }
    }

    public static String parserMimeType(String mime) {
        // Any MIME type not listed, for example "text/plain", falls through with the apk extension
        // preset here.
        String type = APK_TYPE;
        switch (mime) {
            case MIME_APK:
                type = APK_TYPE;
                break;
            case MIME_OBB:
                type = OBB_TYPE;
                break;
            case MIME_RING:
                type = RING_TYPE;
                break;
			case MIME_PROFILE:
				type = PROFILE_TYPE;
        }
        return type;
    }

    /**
     * 根据下载的任务，获取下载apk存储的文件路径
     *
     * @param file_path 下载文件的默认路径
     * @param info
     * @return
     */
    public static String generateFilePath(String file_path, DownloadInfo info) {
        if (info == null) {
            return "";
        }
        String downloadSaveDir = info.getSaveDir();

        // A null or empty per-task directory falls back to file_path; e.g. file_path "/sdcard/dl",
        // id "123" and apk type give "/sdcard/dl/123.apk".
        if (TextUtils.isEmpty(downloadSaveDir)) {
            downloadSaveDir = file_path;
        }
        return downloadSaveDir + File.separator + generateApkDownloadFileName(info);
    }

    /**
     * 根据下载的任务，获取下载patch存储的文件路径
     *
     * @param file_path 下载路径的默认路径
     * @param info
     * @return
     */
    public static String generateFilePatchPath(String file_path, DownloadInfo info) {
        if (info == null) {
            return "";
        }
        String downloadSaveDir = info.getSaveDir();
        if (TextUtils.isEmpty(downloadSaveDir)) {
            downloadSaveDir = file_path;
        }
        return downloadSaveDir + File.separator + generateApkDownloadPatchFileName(info);
    }

    /**
     * 删除apk文件
     *
     * @param file_path 下载文件的默认路径
     * @param info
     * @return
     */
    public static boolean deleteApkFile(String file_path, DownloadInfo info) {

        if (info == null) {
            return false;
        }

        // Rebuilds the path with the same rules used to name the file, so the task's save
        // directory, id and MIME type must still match what they were when the file was written,
        // or a different path is targeted.
        String filePath = generateFilePath(file_path, info);

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return deleteFile(file);
    }

    /**
     * 删除patch文件
     *
     * @param file_path 下载patch文件的默认路径
     * @param info
     * @return
     */
    public static boolean deletePatchFile(String file_path, DownloadInfo info) {
        if (info == null) {
            return false;
        }

        String filePath = generateFilePatchPath(file_path, info);

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return deleteFile(file);
    }

    /**
     * 删除文件，先尝试直接删除，删不了文件时，先重命名，再删除。
     *
     * @param file 待操作的文件
     * @return
     */
    private static boolean deleteFile(File file) {
        boolean success = false;
        if (file.exists()) {
            success = file.delete();
        }
        //直接删除失败时，重命名后再删除
        if (!success && file.isFile() && file.exists()) {
            // A missing file returns false without a retry. When a plain delete fails, the file is
            // renamed to the same path with the current time in milliseconds appended, and that
            // copy is deleted; the result reflects only that second delete.
            File fileCopy = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(fileCopy);
            success = fileCopy.delete();
        }

        return success;
    }

    public static String getId(DownloadInfo downloadinfo) {
        // There is no null check here, unlike in the public name builders, so callers must pass a
        // non-null task.
        return downloadinfo.getId();
    }

    public static String getOptDownloadUrl(String originUrl, int versionPathType) {
        String realUrl = originUrl;
        // A null or empty URL is returned unchanged.
        if (!TextUtils.isEmpty(realUrl)) {
            StringBuilder builder = new StringBuilder(realUrl);
            int index = realUrl.lastIndexOf("?");
            // Without "?", the parameter starts a query: "x/a.apk" with type 2 becomes
            // "x/a.apk?type=2". A trailing "?" just gets "type=2" with no separator.
            if (index == -1) {
                builder.append("?type=" + versionPathType);
            } else if (index == realUrl.length() - 1) {
                builder.append("type=" + versionPathType);
            } else {
                // Only the text after the last "?" is parsed, and pairs with nothing after "=" are
                // skipped, so "?type=" counts as missing and gets "&type=2" appended. An existing
                // non-empty type is kept: "x/a?type=1" stays unchanged, while "x/a?k=1" becomes
                // "x/a?k=1&type=2".
                String[] params = realUrl.substring(index + 1).split("&");
                if (params == null) {
                    builder.append("&type=" + versionPathType);
                } else {
                    String value = null;
                    Map<String, String> paramsMap = new HashMap<>();
                    for (String param : params) {
                        String[] kv = param.split("=");
                        if (kv != null && kv.length > 1) {
                            paramsMap.put(kv[0], kv[1]);
                        }
                    }
                    value = paramsMap.get("type");
                    if (TextUtils.isEmpty(value)) {
                        builder.append("&type=" + versionPathType);
                    }
                }

            }
            realUrl = builder.toString();
        }
        return realUrl;
    }

}
