/*
 * Mirrors a list in a file on the device. It reads the file at mLocalPath as UTF-8 text when
 * constructed and, through writeContent, replaces that file with another list's text. The helper
 * uses this object both as the baseline that cloud or asset copies are compared against and as the
 * place a newer copy is written.
 */
package com.oplus.games.module.app.ruslistupdate;

import android.content.Context;

import com.oplus.games.utils.LogUtil2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class RusListLocal extends RusListBase {
    private static final String TAG = "RusListLocal";
    private String mLocalPath;

    /**
     * A missing file at construction is a normal case: readLocalFile returns null, nothing is
     * parsed, and the version stays null. That makes any candidate with a valid version count as
     * newer.
     */
    public RusListLocal(String localPath, Context context) {
        super(context);
        this.mLocalPath = localPath;
        this.mContext = context;
        this.mDataStr = loadContent();
        parseContent();
    }

    private String readLocalFile() {
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            // Opening a path that does not exist throws FileNotFoundException, a subtype of
            // IOException, so that case falls into the catch below.
            fileInputStream = new FileInputStream(this.mLocalPath);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuffer.append(readLine);
                stringBuffer.append("\n");
            }
            return stringBuffer.toString();
        } catch (IOException e) {
            // a missing or unreadable local file yields no content
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    LogUtil2.error(TAG, "Exception:" + e);
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtil2.error(TAG, "Exception:" + e);
                }
            }
        }
    }

    @Override // com.oplus.games.module.app.ruslistupdate.RusListBase
    public String loadContent() {
        return readLocalFile();
    }

    /**
     * Copies the other list's text into this object first, even when that text is null, and then
     * writes it to the file. Only the text is taken: parseContent is not called again, so this
     * object's version and filter fields keep their earlier values. Returns false for null text or
     * any file error, and true once the bytes are written.
     */
    public boolean writeContent(RusListBase rusListBase) {
        String sourceData = rusListBase.mDataStr;
        this.mDataStr = sourceData;
        if (sourceData == null) {
            LogUtil2.info(TAG, " updateLocalList mDataStr = null");
            return false;
        }
        LogUtil2.info(TAG, "updateLocalList: VersionDate = " + rusListBase.mVersionDate + " mDataStr = " + this.mDataStr);
        File file = new File(this.mLocalPath);
        FileOutputStream fileOutputStream = null;
        try {
            File parentFile = file.getParentFile();
            // Missing parent folders and the file itself are created first. Opening a
            // FileOutputStream without append then truncates any existing file, so the new text
            // replaces the old content instead of being added after it.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            String dataStr = this.mDataStr;
            if (dataStr != null) {
                fileOutputStream.write(dataStr.getBytes("UTF-8"));
            }
            return true;
        } catch (FileNotFoundException e) {
            LogUtil2.error(TAG, "Exception:" + e);
            return false;
        } catch (IOException e) {
            LogUtil2.error(TAG, "Exception:" + e);
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil2.error(TAG, "Exception:" + e);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "updateLocalList{mPathName='" + this.mLocalPath + "', mVersionDate='" + this.mVersionDate + "', mFilterName='" + this.mFilterName + "'}";
    }
}
