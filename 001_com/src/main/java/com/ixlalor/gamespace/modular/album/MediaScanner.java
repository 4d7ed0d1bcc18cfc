/*
 * Finds screenshots and screen recordings in the device media store and assigns each one to a game
 * app. queryMedia asks MediaStore's external files table for every image and video, newest
 * DATE_TAKEN first. It keeps rows whose relative path starts with a screenshot or screen-recorder
 * folder, or with a path from a static table of per-package record folders. A kept row becomes one
 * MediaFile for the first app model whose package hash appears in the display name or whose table
 * paths match. The path table is built lazily once and shared by all instances.
 */
package com.ixlalor.gamespace.modular.album;

import android.content.ContentResolver;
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
import com.oplus.games.mygames.utils.TimeUtils;

import log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaScanner {

    private static final String TAG = "MediaScanner";
    private static final String SCREENSHOT_PICTURES_PATH = "Pictures/Screenshots";
    private static final String SCREENSHOTS_PATH = "Screenshots";
    private static final String SCREEN_RECORDER_PATH = "Movies/Screen Recorder";
    private List<MomentsAppModel> appModels;
    private Context context;
    /**
     * Maps a package name to the relative-path prefixes of its in-game record folders. It stays
     * null until the first path check, then every scanner shares it.
     */
    private static Map<String, List<String>> gamePathMap;

    public MediaScanner(Context context, List<MomentsAppModel> appModels) {
        this.context = context;
        this.appModels = appModels;
    }

    /**
     * Both capitalizations of each folder are listed because the checks use case-sensitive
     * startsWith. The second key's first two prefixes stop at a shared record folder, so they also
     * match the first key's files, which isPathForPackage then filters out.
     */
    private static Map<String, List<String>> buildGamePathMap() {
        Map<String, List<String>> gamePathMap = new HashMap<>();
        List<String> screenShotPath = new ArrayList<>();
        screenShotPath.add("Tencent/shouyoubao/JudgementScreenRecord/com.tencent.tmgp.pubgmhd");
        screenShotPath.add("Tencent/shouyoubao/ManualScreenRecord/com.tencent.tmgp.pubgmhd");
        screenShotPath.add("Tencent/shouyoubao/ScreenRecord/com.tencent.tmgp.pubgmhd");
        screenShotPath.add("tencent/shouyoubao/JudgementScreenRecord/com.tencent.tmgp.pubgmhd");
        screenShotPath.add("tencent/shouyoubao/ManualScreenRecord/com.tencent.tmgp.pubgmhd");
        screenShotPath.add("tencent/shouyoubao/ScreenRecord/com.tencent.tmgp.pubgmhd");
        gamePathMap.put("com.tencent.tmgp.pubgmhd", screenShotPath);

        List<String> screenShotPath2 = new ArrayList<>();
        screenShotPath2.add("Tencent/shouyoubao/JudgementScreenRecord");
        screenShotPath2.add("Tencent/shouyoubao/ManualScreenRecord");
        screenShotPath2.add("Tencent/shouyoubao/ScreenRecord/com.tencent.tmgp.sgame");
        screenShotPath2.add("tencent/shouyoubao/JudgementScreenRecord");
        screenShotPath2.add("tencent/shouyoubao/ManualScreenRecord");
        screenShotPath2.add("tencent/shouyoubao/ScreenRecord/com.tencent.tmgp.sgame");
        gamePathMap.put("com.tencent.tmgp.sgame", screenShotPath2);

        return gamePathMap;
    }


    /**
     * Builds the content Uri of one image from its media store id; videoUri does the same for
     * videos.
     */
    private Uri imageUri(int id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * The external volume's files table holds images and videos together, so one query returns
     * both.
     */
    private Uri filesUri() {
        return MediaStore.Files.getContentUri("external");
    }

    private Uri videoUri(int id) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * True when the path starts with any prefix of any package, whichever app it belongs to.
     * queryMedia uses it only to decide whether a row is worth matching at all.
     */
    private boolean isInGameScreenshotPath(String path) {
        if (gamePathMap == null) {
            gamePathMap = buildGamePathMap();
        }
        Set<Map.Entry<String, List<String>>> entrySet = gamePathMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            for (String temp : entry.getValue()) {
                if (path.startsWith(temp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the path starts with one of pkgName's own prefixes and passes that package's
     * filter. Example for the second key: a path under its shared JudgementScreenRecord folder
     * that contains the first key's package name returns false at once, without trying further
     * prefixes. An unknown or null pkgName matches no key and gives false.
     */
    private boolean isPathForPackage(String path, String pkgName) {
        if (gamePathMap == null) {
            gamePathMap = buildGamePathMap();
        }
        Set<Map.Entry<String, List<String>>> entrySet = gamePathMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            if (entry.getKey().equals(pkgName)) {
                for (String temp : entry.getValue()) {
                    if (path.startsWith(temp)) {
                        // shared record folders: drop paths of the other game and of record images
                        if (pkgName.equals("com.tencent.tmgp.sgame")) {
                            if (path.contains("com.tencent.tmgp.pubgmhd")) {
                                return false;
                            }
                            if (path.contains("ScreenRcordImg")) {
                                return false;
                            }
                            return true;
                        } else if (pkgName.equals("com.tencent.tmgp.pubgmhd")) {
                            if (path.contains("ScreenRcordImg")) {
                                return false;
                            }
                            return true;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Returns one MediaFile per matching row in query order. When appModels is empty it returns an
     * empty list without querying. Rows whose columns cannot be read are logged and skipped.
     */
    public List<MediaFile> queryMedia() {
        List<MediaFile> result = new LinkedList<>();
        if (CollectionUtils2.isEmpty(appModels)) {
            return result;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(filesUri(), projection(), selection(), selectionArgs(), sortOrder());
        // A null or empty cursor gives an empty result.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean interrupted = false;
            // An interrupt stops the scan after the current row, and the files found so far are
            // still returned.
            while (!cursor.isAfterLast() && !interrupted) {
                try {
                    String relativePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH));
                    if (!TextUtils.isEmpty(relativePath)) {
                        // Only screenshot, screen-recorder and in-game record folders pass; other
                        // rows are skipped without reading any more columns.
                        if (relativePath.startsWith(SCREENSHOT_PICTURES_PATH)
                                || relativePath.startsWith(SCREENSHOTS_PATH)
                                || relativePath.startsWith(SCREEN_RECORDER_PATH)
                                || isInGameScreenshotPath(relativePath)) {
                            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                            if (!TextUtils.isEmpty(displayName)) {
                                for (MomentsAppModel model : appModels) {
                                    // Thread.interrupted clears the thread's interrupt flag. It is
                                    // checked only for rows that pass the path and name tests, so
                                    // a long run of other rows is not cut short.
                                    if (Thread.interrupted()) {
                                        interrupted = true;
                                        break;
                                    }
                                    // The first model that matches wins, either through its
                                    // package hash in the file name or through its own record
                                    // folders. The break below keeps a file from being listed
                                    // under two apps.
                                    if (displayName.contains(Md5Utils.md5(model.getPkgName())) || isPathForPackage(relativePath, model.getPkgName())) {
                                        long time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN));
                                        // DATE_TAKEN is in milliseconds, but DATE_MODIFIED and
                                        // DATE_ADDED are in seconds, hence the * 1000L; a
                                        // DATE_MODIFIED of 1000 gives 1,000,000 ms. Each fallback
                                        // applies only while the time is still 0.
                                        if (time == 0) {
                                            time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000L;
                                        }
                                        if (time == 0) {
                                            time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)) * 1000L;
                                        }
                                        int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                                        MediaFile result01 = new MediaFile();
                                        String date = TimeUtils.formatDate("yyyy-MM-dd", time);
                                        result01.setDateStr(date);
                                        result01.setShowDateStr(TimeUtils.formatShowDate(context, time));

                                        result01.setDateToken(time);
                                        result01.setPath(relativePath);
                                        result01.setName(displayName);
                                        result01.setMediaType(mediaType);
                                        result01.setId(id);
                                        result01.setSize(size);
                                        result01.setDataType(1);
                                        result01.setAppName(model.getLabel());
                                        result01.setPkgName(model.getPkgName());
                                        Uri uri = null;
                                        // Duration is read only for videos. Images get an image
                                        // Uri, and any other type keeps a null Uri.
                                        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                                            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                                            result01.setDuration(duration);
                                            uri = videoUri(id);
                                        } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                                            uri = imageUri(id);
                                        }
                                        result01.setUri(uri);
                                        Log.d(TAG, "[queryMedia] pkgName:" + model.getPkgName() + ",date:" + date+",mediaType:"+mediaType);
                                        result.add(result01);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column;
                    // the row is logged, and the loop still advances below.
                    Logger.error(TAG, "queryMedia error:", e);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return result;
    }



    /**
     * Newest capture time first, and rows keep this order in the result list.
     */
    private String sortOrder() {
        return MediaStore.Files.FileColumns.DATE_TAKEN + " DESC";
    }

    /**
     * null asks the provider for every column, which the row loop needs because it reads the
     * duration and several date columns.
     */
    private String[] projection() {
        return null;
    }

    private String selection() {
        // Selects images or videos only; no placeholders are used, so selectionArgs returns null.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    }

    private String[] selectionArgs() {
        return null;
    }
}
