/*
 * Background transaction that installs the bundled html.zip asset into files/html. It unzips on
 * the first run for each app versionName, and after that only when the asset "version" number is
 * higher than the one in files/html/version. onTask holds a class-wide lock for the whole
 * preparation and reports the outcome through notifySuccess or notifyFailed. Extraction first
 * empties the target directory, then streams each zip entry to disk. A shared-preference flag
 * keyed by the app version records a successful unzip. Static helpers also parse small version
 * files, and cache a downloaded template zip after recording its ids in TemplateVersionStore.
 */
package com.oplus.games.explore.webview;

import android.content.Context;
import android.util.Log;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.FileUtil;
import com.nearme.transaction.BaseTransaction;
import com.oplus.games.core.SharedPrefUtil;
import com.oplus.games.explore.remote.transaction.RequestTransaction;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TemplateInitTransaction extends RequestTransaction<Boolean> {
    private static final String TAG = "TemplateInitTransaction";

    public static int MIN_VERSION = 5;
    public static int CURRENT_VERSION = 6;

    /**
     * Matched anywhere in an entry name, not only as a prefix, so "a/../b" is skipped as well as
     * "../b".
     */
    private static final String PARENT_DIR_MARK = "../";

    public static final String HTML_DIR="html";
    /**
     * Being null, buildTypeKey returns HTML_DIR unchanged, so getHtmlSuffix yields "html".
     */
    public static final String DEFAULT_PLUGIN_TYPE=null;
    /**
     * Used as a file name directly under filesDir, giving "<filesDir>/.latest_template.zip".
     */
    public static final String TEMPLATE_ZIP_SUFFIX = ".latest_template.zip";
    /**
     * Not final: prepareHtmlResources appends the app versionName, so the flag starts over after
     * an app update. Until that runs in this process, isHtmlUnzipped reads the bare prefix key.
     */
    private static String UNZIPPED_PREF_KEY = "pref_key_ever_unzipped_html_res_";

    /**
     * Set only by prepareHtmlResources, which must run before checkAssetVersion or unzipIfClean
     * use it.
     */
    private String htmlDir;
    private int localVersion = 0;

    /**
     * Static, so onTask calls on different instances run one at a time.
     */
    private static final Object LOCK = new Object();

    public TemplateInitTransaction() {
        super(AppUtil.getAppContext(), 0, BaseTransaction.TransactionPriority.LOW);
    }

    @Override
    protected Boolean onTask() {
        synchronized (LOCK) {
            try {
                prepareHtmlResources(AppUtil.getAppContext());
                // Reached whenever no exception is thrown, including when nothing was extracted
                // because the asset was not newer or the directory could not be emptied.
                notifySuccess(true, 1);
                return  true;
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailed(0, false);
                return false;
            }
        }
    }

    /**
     * Runs on later launches. It compares the asset "version" with files/html/version (0 when that
     * file is missing or unreadable) and extracts only when the asset is strictly newer. For
     * example, asset 6 against local 5 extracts, while 6 against 6 does nothing.
     */
    private void checkAssetVersion(Context context) throws Exception {
        InputStream is = null;

        try {
            int assertHtmlVer;
            is = context.getAssets().open("version");
            assertHtmlVer = parseVersion(is);

            localVersion = readLocalVersion(context);

            Log.d(TAG, "checkAssertVersion  mCurVerison:"+localVersion+"  assertHtmlVer:"+assertHtmlVer);
            if (assertHtmlVer > localVersion) {
                if (unzipIfClean(context, context.getAssets().open("html.zip"), new File(htmlDir))) {
                    // On this path the flag is already true, because checkAssetVersion is reached
                    // only after it was read as set.
                    SharedPrefUtil.putBoolean(context,UNZIPPED_PREF_KEY,true);
                    Log.d(TAG, "unzipToTempDirAndRenameToHtmlDir:success");
                }
            }
        }finally {
            if(is != null){
                try{
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * A null argument is a no-op, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        }catch (IOException e) {
        }
    }

    /**
     * Returns true only if every delete succeeded. Because && short-circuits, once one deletion
     * fails the remaining entries are not attempted. A missing directory with deleteSelf false
     * returns true, which lets unzipIfClean go ahead on a first install. With deleteSelf true it
     * returns false, since dir.delete() fails.
     */
    public static boolean deleteDir(File dir, boolean deleteSelf) {
        boolean successFlg = true;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isDirectory()) // 需要先删除子文件夹, 因此递归时, 只有其下面所有目录都删除成功时, successFlg才是true, 再赋值则可能导致后面successFlg为true时掩盖了前面失败的状况
                        successFlg = successFlg && deleteDir(file, true);
                    else successFlg = successFlg && file.delete();
                }
            }
        }

        if (deleteSelf) successFlg = successFlg && dir.delete();
        return successFlg;
    }

    /**
     * The version and release ids are stored under the "html" type key before the copy. A copy
     * IOException is only logged, so the stored ids stay even if the zip was not copied.
     */
    public static void cacheTemplateZip(String zipPath
            ,int templateVersion,int versionId,int releaseId){

        TemplateVersionStore.setDownloadVersionId(getHtmlSuffix()
                ,versionId);
        TemplateVersionStore.setDownloadReleaseId(getHtmlSuffix()
                ,releaseId);

        File source = new File(zipPath);
        try {
            FileUtil.copyFileToDir(source, new File(getLatestZipPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The declared FileNotFoundException is caught by the IOException handler, as it is a
     * subclass. Any read or parse failure therefore yields 0.
     */
    public static int readLocalVersion(Context context) throws FileNotFoundException {
        File localVersionFile = new File(context.getFilesDir(), HTML_DIR + "/version");
        int localVersion = 0;
        if (localVersionFile.exists()) {
            try {
                FileInputStream in = new FileInputStream(localVersionFile);
                localVersion = parseVersion(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return localVersion;
    }

    public static int getCurrentVersion() {
        return CURRENT_VERSION;
    }

    public static String getHtmlSuffix(){
        return TemplateVersionStore.buildTypeKey(HTML_DIR,DEFAULT_PLUGIN_TYPE);
    }

    private static String getLatestZipPath(){
        return AppUtil.getAppContext().getFilesDir().getAbsolutePath()+"/"+TEMPLATE_ZIP_SUFFIX;
    }

    /**
     * Order matters: htmlDir and the versioned pref key must both be set before the flag is read
     * and extraction starts. If the package lookup throws, the key keeps whatever value it last
     * had.
     */
    private void prepareHtmlResources(Context context) throws Exception{
        htmlDir = context.getFilesDir().getAbsolutePath() + "/" + HTML_DIR;

        try {
            String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            UNZIPPED_PREF_KEY = "pref_key_ever_unzipped_html_res_" + appVersion;
        }catch(Exception e){
            e.printStackTrace();
        }

        boolean hasEverUnzippedHtmlRes = SharedPrefUtil.getBoolean(context, UNZIPPED_PREF_KEY, false);

        // First run for this app version: the asset is extracted without comparing version
        // numbers.
        if (!hasEverUnzippedHtmlRes) {
            if(unzipIfClean(context, context.getAssets().open("html.zip"), new File(htmlDir))) {
                Log.d(TAG, "unzipToTempDirAndRenameToHtmlDir:success");
                SharedPrefUtil.putBoolean(context,UNZIPPED_PREF_KEY,true);
            }
        } else {
            //本地已有zip，则验证一次是否需要覆盖
            checkAssetVersion(context);
        }
    }

    public static boolean isHtmlUnzipped(){
        return SharedPrefUtil.getBoolean(AppUtil.getAppContext(),UNZIPPED_PREF_KEY,false);
    }

    /**
     * The file stream is closed in finally even if reading throws.
     */
    private int readZipVersion(File latestZipFile) throws Exception {
        FileInputStream is = null;
        try {
            is = new FileInputStream(latestZipFile);
            return readVersionFromZip(is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Scans entries in order for one named exactly "version" at the zip root. It returns that
     * entry's parsed number, or 0 when there is no such entry or an IOException occurs.
     */
    private int readVersionFromZip(InputStream is) {
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(is);
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                if ("version".equals(zipEntry.getName())) {
                    int version = parseVersion(zis);
                    zis.closeEntry();
                    zis.close();
                    return version;
                } else {
                    zis.closeEntry();
                }
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            closeQuietly(zis);
        }
    }

    /**
     * Does a single read of at most 8 bytes, so longer content is cut off. Each byte is mapped to
     * a char, whitespace is stripped, and the result is parsed. For example, "6\n" gives "6" and
     * then 6. An empty stream makes read return -1, leaving the builder empty. parseInt then
     * throws, and the catch returns 0, as it does for non-digits.
     */
    public static int parseVersion(InputStream is) {
        try {
            byte[] buffer = new byte[8];
            int len = is.read(buffer);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                sb.append((char)buffer[i]);
            }
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(sb.toString());
            String currVer = m.replaceAll("");
            return Integer.parseInt(currVer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private boolean unzipStream(InputStream is, File finalOutputDir) {
        boolean success;
        success = unzipEntries(is, finalOutputDir);
        return success;
    }

    /**
     * Returns false without extracting if any deletion failed. The directory may be left partly
     * emptied in that case.
     */
    private boolean unzipIfClean(Context context, InputStream fis, File file) {
        if (deleteDir(file, false)){
            return unzipStream(fis, file);
        }
        return false;
    }

    /**
     * Directory entries become mkdirs, and file entries are copied through one 4 KB buffer reused
     * across entries. The first IOException ends the loop and returns false, leaving later entries
     * unwritten.
     */
    public boolean unzipEntries(InputStream fis, File outputDir) {
        ZipInputStream zis = null;
        try {
            byte[] bytes = new byte[4096];

            try {
                zis = new ZipInputStream(fis);
                if (!outputDir.exists())  outputDir.mkdirs();
                String entryName;
                BufferedOutputStream bos = null;
                File file;
                ZipEntry zipEntry;

                while ((zipEntry = zis.getNextEntry()) != null) {
                    entryName = zipEntry.getName();
                    // entries that climb out of the target directory are skipped
                    if (entryName.contains(PARENT_DIR_MARK)) {
                        continue;
                    }
                    if (zipEntry.isDirectory()) {
                        file = new File(outputDir, entryName);
                        file.mkdirs();
                        zis.closeEntry();
                        continue;
                    }

                    // The parent must already exist, created by outputDir or an earlier directory
                    // entry; otherwise createNewFile throws and extraction returns false.
                    file = new File(outputDir, entryName);
                    if (!file.exists()) file.createNewFile();
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(file));

                        int read;
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive.
                        while ((read = zis.read(bytes)) != -1) {
                            bos.write(bytes, 0, read);
                        }
                    } finally {
                        try{
                            if (bos != null)   {
                                bos.close();
                            }
                        }catch(IOException e){
                            e.printStackTrace();
                        }
                    }

                    zis.closeEntry();
                }

                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } finally {
           // Closing the ZipInputStream also closes the stream passed in, including the asset
           // stream from the caller.
           closeQuietly(zis);
        }
    }

}
