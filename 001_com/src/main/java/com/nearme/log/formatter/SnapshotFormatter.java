/*
 * Saves a Bitmap carried in a record's content as a PNG file in a fixed directory and returns a
 * plain-text line pointing to it. Before each save it lists the directory. Once the file count
 * reaches maxFiles, it deletes the file with the earliest modification time. The saved path is
 * then prefixed with the record's extras and passed to PlainTextFormatter through a new record.
 */
package com.nearme.log.formatter;

import android.graphics.Bitmap;

import com.nearme.log.LogUtils.FileUtils;
import com.nearme.log.core.LogRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SnapshotFormatter extends LogFormatter {

    //日志存放路径
    private String directory;

    //最大可存放的文件数，超过该值，会删除老的log文件
    private int maxFiles;

    private SnapshotFormatter(String directory, int maxFiles) {
        this.directory = directory;
        this.maxFiles = maxFiles;
    }

    /**
     * Null when FileUtils yields no directory or the listing fails; format then returns null
     * without saving.
     */
    private static File[] listSnapshotFiles(String directory) {
        File dir = FileUtils.getDirectory(directory);
        return dir == null ? null : dir.listFiles();
    }

    @Override
    public final String format(LogRecord logRecord) {
        //仅仅处理Bitmap
        if (logRecord.content == null
                || !(logRecord.content instanceof Bitmap))
            return null;

        /*
         * 日志文件数量的处理
         * 超过阈值，则删除最老的日志文件
         */
        File[] dirFiles = listSnapshotFiles(directory);
        if (dirFiles == null)
            return null;

        // Only one file is removed per call. With maxFiles 5 and five files present, one is
        // deleted and the new snapshot brings the count back to five.
        if (dirFiles.length >= maxFiles) {
            //删除最老的log文件
            long oldModified = 0;
            File oldFile = null;
            // A single scan keeps the first file with the smallest lastModified, so on a tie the
            // earlier entry in the listing is deleted.
            for (int i = 0; i < dirFiles.length; i++) {
                if(i==0) {
                    oldModified = dirFiles[0].lastModified();
                    oldFile = dirFiles[0];
                } else {
                    if(dirFiles[i].lastModified() < oldModified) {
                        oldModified = dirFiles[i].lastModified();
                        oldFile = dirFiles[i];
                    }
                }
            }
            if(oldFile != null)
                oldFile.delete();
        }

        //进行bitmap的保存
        String path = saveSnapshot(logRecord);
        String url = appendUrl(logRecord, path);
        if(url==null) return null;

        //绑定URL，作为Text格式化
        LogRecord urlRecord = new LogRecord(logRecord.tag,
                url,
                logRecord.level,
                Thread.currentThread().getName(),
                null);

        // The record passed here has no extras, because they are already inside url. It carries
        // the current thread's name rather than the original record's, giving output such as
        // "worker|RAMSize:1.5GB|url:<directory>/nearmelog_<time>".
        LogFormatter logFormatter = new PlainTextFormatter();
        return logFormatter.format(urlRecord);
    }

    private static String appendUrl(LogRecord logRecord, String url) {
        if(url==null) return null;
        StringBuilder result = new StringBuilder();
        String params = formatParams(logRecord);
        final String URL_TITLE = "url:";
        result.append(params).append(URL_TITLE).append(url);
        return result.toString();
    }

    private String saveSnapshot(LogRecord snapshotData) {
        //开始保存截图
        Bitmap bitmap = (Bitmap)snapshotData.content;
        StringBuilder str = new StringBuilder();
        // The name is completed with the record time, formatted to the second as
        // yyyy_MM_dd_HH_mm_ss.
        final String ImgFileName = "nearmelog_";
        str.append(directory).append(File.separator)
                .append(ImgFileName)
                .append(new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
                        .format(new Date(snapshotData.timestamp)));
        try {
            File imgFile = FileUtils.createFile(str.toString());
            BufferedOutputStream is = new BufferedOutputStream(new FileOutputStream(imgFile));
            // PNG is lossless, so Android ignores the quality value of 80.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, is);
            is.flush();
            is.close();
            // The bitmap is recycled after writing, so the caller must not draw or reuse it
            // afterward.
            bitmap.recycle();
        } catch (Throwable ee) {
            ee.printStackTrace();
            // On any failure this message is returned in place of a path, so it still reaches the
            // output after "url:".
            return "snapshot save failed!";
        }
        return str.toString();
    }
}
