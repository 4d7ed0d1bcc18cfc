/*
 * Finds screenshots and screen recordings in the external media store and tags each with the game
 * it belongs to. queryMedia runs one query for image and video rows, newest first, keeps rows
 * whose relative path starts with one of four capture folders, and matches each display name
 * against the hashed package names of the given app models. Each match becomes a MediaFile filled
 * with date, type, size, id, content URI and the game's label and package, ready for
 * MediaListBuilder. If the running thread is interrupted, the scan stops and returns what it has
 * gathered so far.
 */
package com.oplus.games.mygames.ui.moments.album;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.Md5Utils;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MomentsAppModel;
import com.oplus.games.mygames.ui.moments.adapter.MomentsAdapter;
import com.oplus.games.mygames.utils.TimeUtils;

import log.Logger;

import java.util.LinkedList;
import java.util.List;

public class MediaScanner {
    private static final String TAG = "MediaScanner";
    /**
     * Relative-path prefixes that mark a file as a capture; a path starting with any one of them
     * passes.
     */
    private static final String PICTURES_SCREENSHOTS_DIR = "Pictures/Screenshots";
    private static final String SCREENSHOTS_DIR = "Screenshots";
    private static final String SCREEN_RECORDER_DIR = "Movies/Screen Recorder";
    private static final String DCIM_SCREENSHOTS_DIR = "DCIM/Screenshots";
    private Context appContext;
    /**
     * Games to match files against; with none, queryMedia returns an empty list without querying.
     */
    private List<MomentsAppModel> appModels;

    public MediaScanner(Context context, List<MomentsAppModel> infos) {
        this.appContext = context.getApplicationContext();
        this.appModels = infos;
    }

    /**
     * Content URI of an image row with this id, used to load the thumbnail.
     */
    private Uri getImageUri(int mediaId) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
    }

    private Uri getFilesUri() {
        // MediaStore.Files on the external volume holds images and videos together, so one query
        // covers both.
        return MediaStore.Files.getContentUri("external");
    }

    /**
     * Content URI of a video row with this id.
     */
    private Uri getVideoUri(int mediaId) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
    }

    public List<MediaFile> queryMedia() {
        List<MediaFile> mediaItems = new LinkedList<>();
        if (CollectionUtils2.isEmpty(appModels)) {
            return mediaItems;
        }

        // A null projection returns every column, so each column read by name below is present.
        Cursor cursor = appContext.getContentResolver().query(getFilesUri(), getProjection(), getSelection(), getSelectionArgs(), getSortOrder());

        // A missing or empty cursor ends the scan with an empty list, closing the cursor when
        // there is one.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return mediaItems;
        }
        cursor.moveToFirst();
        boolean interrupted = false;
        // interrupted is set only inside the game loop below, so the row in progress is dropped
        // and the loop ends right after the cursor advances.
        while (!cursor.isAfterLast() && (!interrupted)) {
            try {
                String relativePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH));
                if (TextUtils.isEmpty(relativePath)) {
                    cursor.moveToNext();
                    continue;
                }
                boolean isScreenShot = relativePath.startsWith(PICTURES_SCREENSHOTS_DIR)
                        || relativePath.startsWith(SCREENSHOTS_DIR)
                        || relativePath.startsWith(DCIM_SCREENSHOTS_DIR)
                        || relativePath.startsWith(SCREEN_RECORDER_DIR);
                if (!isScreenShot) {
                    cursor.moveToNext();
                    continue;
                }
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                if (TextUtils.isEmpty(name)) {
                    cursor.moveToNext();
                    continue;
                }
                for (MomentsAppModel model : appModels) {
                    // Thread.interrupted also clears the thread's interrupt status.
                    if (Thread.interrupted()) {
                        interrupted = true;
                        break;
                    }
                    // the file belongs to the game whose hashed package name appears in its display name
                    if (!name.contains(Md5Utils.md5(model.getPkgName()))) {
                        continue;
                    }
                    // Timestamp fallback: DATE_TAKEN is in milliseconds, while DATE_MODIFIED and
                    // DATE_ADDED are in seconds and are scaled, so a modified time of 1,000 s
                    // becomes 1,000,000 ms; a row with all three at 0 keeps token 0.
                    long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN));
                    if (dateTaken == 0) {
                        dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000;
                    }
                    if (dateTaken == 0) {
                        dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)) * 1000;
                    }
                    int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    int mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    MediaFile item = new MediaFile();
                    // The day string and display label come from the same timestamp that becomes
                    // the date token, so grouping and ordering agree.
                    String dateStr = TimeUtils.formatTime("yyyy-MM-dd", dateTaken);
                    item.setDateStr(dateStr);
                    item.setShowDateStr(TimeUtils.getDateLabel(appContext, dateTaken));
                    item.setDateToken(dateTaken);
                    item.setPath(relativePath);
                    item.setName(name);
                    item.setMediaType(mediaType);
                    item.setId(mediaId);
                    item.setSize(size);
                    item.setDataType(MomentsAdapter.VIEW_TYPE_CONTENT);
                    item.setAppName(model.getLabel());
                    item.setPkgName(model.getPkgName());
                    Uri uri = null;
                    // Images and videos are the only types that get a URI, matching the selection;
                    // videos also carry their duration for the adapter's overlay.
                    if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION));
                        item.setDuration(duration);
                        uri = getVideoUri(mediaId);
                    } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                        uri = getImageUri(mediaId);
                    }
                    item.setUri(uri);
                    Log.d(TAG, "[queryMedia] pkgName:" + model.getPkgName() + ",date:" + dateStr + ",mediaType:" + mediaType);
                    mediaItems.add(item);
                    // The first matching game claims the file, so each file is added once even if
                    // several hashes appear in its name.
                    break;
                }
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "queryMedia error:", e);
            } catch (IllegalStateException e) {
                Logger.error(TAG, "queryMedia error:", e);
            } catch (Throwable e) {
                Logger.error(TAG, "queryMedia error:", e);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return mediaItems;
    }

    private String getSortOrder() {
        // Rows arrive newest first by DATE_TAKEN; the builder methods sort again by the computed
        // token, which can fall back to other columns.
        return MediaStore.Files.FileColumns.DATE_TAKEN + " DESC";
    }

    private String[] getProjection() {
        return null;
    }

    private String getSelection() {
        // Limits rows to images and videos; the path filter in queryMedia then narrows them to
        // capture folders.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    }

    private String[] getSelectionArgs() {
        // No placeholders are used in the selection, so no arguments are needed.
        return null;
    }

}
