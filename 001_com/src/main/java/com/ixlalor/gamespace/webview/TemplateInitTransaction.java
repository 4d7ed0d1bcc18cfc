package com.ixlalor.gamespace.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.nearme.common.util.AppUtil;
import com.nearme.transaction.BaseTransaction;
import com.ixlalor.gamespace.domain.transaction.DomainTransaction;

import prefs.PrefUtil;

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

public class TemplateInitTransaction extends DomainTransaction<Boolean> {

    private static final String TAG = "TemplateInitTransaction";

    public static final String LATEST_TEMPLATE_ZIP_NAME = ".latest_template.zip";
    public static int RETRY_LIMIT = 5;
    public static int TEMPLATE_VERSION = 6;

    private static final String PARENT_DIR_PREFIX = "../";

    public  static final String HTML_DIR = "html";
    public static final String SUFFIX = null;
    private static String prefKeyUnzipped = "pref_key_ever_unzipped_html_res_";

    private String htmlDir;
    private int currentVersion = 0;

    private static final Object LOCK = new Object();

    public TemplateInitTransaction() {
        super(AppUtil.getAppContext(), 0, BaseTransaction.TransactionPriority.LOW);
    }

    private void checkAssetVersion(Context context) throws Exception {
            InputStream htmlVersionStream = null;
        try {
            htmlVersionStream = context.getAssets().open("version");
            int assetVersion = parseVersion(htmlVersionStream);
            currentVersion = readInstalledVersion(context);
            Log.d(TAG, "checkAssertVersion  mCurVerison:" + currentVersion + "  assertHtmlVer:" + assetVersion);
            if (assetVersion > currentVersion) {
                if (cleanAndUnzip(
                        context,
                        context.getAssets().open("html.zip"),
                        new File(htmlDir))) {
                    PrefUtil.putBoolean(context, prefKeyUnzipped, true);
                    Log.d(TAG, "unzipToTempDirAndRenameToHtmlDir:success");
                }
            }
        } finally {
            if (htmlVersionStream != null) {
                try {
                    htmlVersionStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Ignore IOExceptions
            }
        }
    }

    public static boolean deleteDir(File dir, boolean deleteRoot) {
        boolean success = true;
        if (dir.exists()) {
            File[] listFiles = dir.listFiles();
            if (null != listFiles) {
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].isDirectory()) {
                        success = success && deleteDir(listFiles[i], true);
                    } else {
                        success = success && listFiles[i].delete();
                    }
                }
            }
        }
        return deleteRoot ?
                success && dir.delete() : success;
    }

    public static int readInstalledVersion(Context context) throws FileNotFoundException {
        int installedVersion = 0;
        File deployedVersionFile = new File(context.getFilesDir(), HTML_DIR + "/version");
        if (deployedVersionFile.exists()) {
            InputStream deployVersionStream = null;
            try {
                deployVersionStream= new FileInputStream(deployedVersionFile);
                installedVersion = parseVersion(deployVersionStream);
                deployVersionStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return installedVersion;
    }

    public static int getTemplateVersion() {
        return TEMPLATE_VERSION;
    }

    public static String getHtmlPath() {
        return TemplatePrefs.buildKey(HTML_DIR, SUFFIX);
    }

    private static String getZipPath() {
        return AppUtil.getAppContext().getFilesDir().getAbsolutePath() +
                "/" + TemplateInitTransaction.LATEST_TEMPLATE_ZIP_NAME;
    }

    private void initTemplate(Context context) throws Exception {
        htmlDir = context.getFilesDir().getAbsolutePath() + "/" + HTML_DIR;
        try {
            PackageInfo pkgInfo = null;
            pkgInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
            );
            prefKeyUnzipped = "pref_key_ever_unzipped_html_res_" + pkgInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean everUnzipped = PrefUtil.getBoolean(context, prefKeyUnzipped, false);
        if (!everUnzipped) {
            InputStream htmlZipStream = null;
            htmlZipStream = context.getAssets().open("html.zip");
            boolean unzipSuccess = cleanAndUnzip(
                    context,
                    htmlZipStream,
                    new File(htmlDir) );
            if (unzipSuccess) {
                Log.d(TAG, "unzipToTempDirAndRenameToHtmlDir:success");
                PrefUtil.putBoolean(context, prefKeyUnzipped, true);
            }
        } else {
            checkAssetVersion(context);
        }
    }

    public static boolean isUnzipped() {
            return PrefUtil.getBoolean(AppUtil.getAppContext(), prefKeyUnzipped, false);
    }

    private int readVersionFromFile(File zipFile) throws Exception {
        InputStream in = null;
        try {
            in = new FileInputStream(zipFile);
            return readVersionFromStream(in);
        } finally {
            closeQuietly(in);
        }
    }

    private int readVersionFromStream(InputStream versionZipStream) {
        ZipInputStream zin = null;
        try {
            zin = new ZipInputStream(versionZipStream);
            for (ZipEntry entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry()) {
                if ("version".equals(entry.getName())) {
                    int version = parseVersion(zin);
                    zin.closeEntry();
                    zin.close();
                    return version;
                } else {
                    zin.closeEntry();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(zin);
        }
        return 0;
    }

    public static int parseVersion(InputStream in) {
        try {
            byte[] dat = new byte[8];
            int size = in.read(dat);
            String version = "";
            for (int i = 0; i < size; i++) {
                version += (char) dat[i];
            }
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(version);
            return Integer.parseInt(m.replaceAll(""));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private boolean unzipInto(InputStream zipStream, File destDir) {
        boolean unzipSuccess = unzipEntries(zipStream, destDir);
        return unzipSuccess;
    }

    private boolean cleanAndUnzip(Context context, InputStream zipStream, File destDir) {
        boolean cleaned = deleteDir(destDir, false);
        boolean unzipSuccess = false;
        if (cleaned) {
            unzipSuccess = unzipInto(zipStream, destDir);
        }
        return unzipSuccess;
    }

    @Override
    protected Boolean onTask() {
        synchronized (LOCK) {
            try {
                initTemplate(AppUtil.getAppContext());
                notifySuccess(true, 1);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyFailed(0, false);
            return false;
        }
    }

    public boolean unzipEntries(InputStream zipStream, File destDir) {
        boolean unzipSuccess = true;
        byte[] buffer = null;
        ZipInputStream zipIn = null;
        String entryName = null;
        try {
            buffer = new byte[4096];
            zipIn = new ZipInputStream(zipStream);
            destDir.mkdirs();
            ZipEntry entry = null;
            while ((entry = zipIn.getNextEntry()) != null) {
                entryName = entry.getName();
                if ( entryName.contains(PARENT_DIR_PREFIX)) continue;
                if (!entry.isDirectory()) {

                    File file = new File(destDir, entryName);
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                    for (int n; (n = zipIn.read(buffer)) != -1;)
                        out.write(buffer, 0, n);
                    out.close();
                } else {
                    new File(destDir, entryName).mkdirs();
                }
                zipIn.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            unzipSuccess = false;
        } finally {
            closeQuietly(zipIn);
        }
        return unzipSuccess;
    }
}
