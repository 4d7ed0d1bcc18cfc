/*
 * Turns the flat scan result into the three shapes the moments screen uses: a timeline with a date
 * header item before each day's files, one folder per app name, and the list of media ids. All
 * three are ordered newest first by date token; the grouping methods sort a copy of the input,
 * while getMediaIds sorts the given list itself. Date headers are MediaFile objects marked
 * VIEW_TYPE_DATE, which MomentsAdapter reads to choose the row kind.
 */
package com.oplus.games.mygames.ui.moments.album;

import android.content.Context;

import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.ui.moments.adapter.MomentsAdapter;
import com.oplus.games.mygames.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaListBuilder {

    /**
     * Orders folders by String.compareTo on the app name, which is case-sensitive; a null app name
     * throws here.
     */
    public static final Comparator<MediaFolder> APP_NAME_COMPARATOR = new Comparator<MediaFolder>() {
        @Override
        public int compare(MediaFolder lhs, MediaFolder rhs) {
            return lhs.getAppName().compareTo(rhs.getAppName());
        }
    };

    public static List<MediaFile> groupByDate(Context context, List<MediaFile> files) {
        List<MediaFile> dateItems = new ArrayList<>();
        if (CollectionUtils2.isEmpty(files)) {
            return dateItems;
        }
        Map<Long, List<MediaFile>> dateMap = new HashMap<>();
        List<MediaFile> copyFiles = new ArrayList<>();
        if (files != null) {
            copyFiles.addAll(files);
        }
        // Sorting first means each day's list is filled newest first, and the final stable sort
        // keeps that order among files with equal tokens.
        Collections.sort(copyFiles, (o1, o2) -> compareByDateTokenForDateGroups(o1, o2));

        if (!CollectionUtils2.isEmpty(copyFiles)) {
            for (int i = 0, length = copyFiles.size(); i < length; i++) {
                MediaFile item = copyFiles.get(i);
                // Files are keyed by the day parsed back from their date string, so all files
                // sharing a yyyy-MM-dd string share one group.
                long dateToken = TimeUtils.parseTimeMillis(item.getDateStr(), "yyyy-MM-dd");
                List<MediaFile> items = dateMap.get(dateToken);
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.add(item);
                dateMap.put(dateToken, items);
            }
        }

        // HashMap iteration order is arbitrary, so the list built here is put in order only by the
        // final sort.
        for (long key : dateMap.keySet()) {
            List<MediaFile> items = dateMap.get(key);
            if (CollectionUtils2.isEmpty(items)) {
                continue;
            }
            MediaFile date = new MediaFile();
            date.setDataType(MomentsAdapter.VIEW_TYPE_DATE);
            String dateStr = TimeUtils.formatTime("yyyy-MM-dd", key);
            date.setDateStr(dateStr);
            // The header's token comes from endOfDayMillis for its day; the final descending sort
            // places the header ahead of that day's files only when this token is not smaller than
            // theirs.
            date.setDateToken(TimeUtils.endOfDayMillis("yyyy-MM-dd", dateStr));
            date.setShowDateStr(TimeUtils.getDateLabel(context, key));
            dateItems.add(date);
            dateItems.addAll(items);
        }

        // Sorts headers and files together, newest first; Collections.sort is stable, so tied
        // items keep the order in which they were added.
        Collections.sort(dateItems, (o1, o2) -> compareByDateTokenForDateItems(o1, o2));

        return dateItems;
    }

    /**
     * Groups by app name alone; each folder takes its package name from the first file seen under
     * that name.
     */
    public static List<MediaFolder> groupByApp(Context context, List<MediaFile> files) {
        List<MediaFolder> foldersList = new ArrayList<>();
        if (CollectionUtils2.isEmpty(files)) {
            return foldersList;
        }

        Map<String, MediaFolder> folderMap = new HashMap<>();
        List<MediaFile> copyFiles = new ArrayList<>();
        if (files != null && files.size() > 0) {
            copyFiles.addAll(files);
        }

        // Newest first, so each folder's file list runs from newest to oldest and its first file
        // is its newest.
        Collections.sort(copyFiles, (o1, o2) -> compareByDateTokenForFolders(o1, o2));

        if (!CollectionUtils2.isEmpty(copyFiles)) {
            for (int i = 0, length = copyFiles.size(); i < length; i++) {
                MediaFile item = copyFiles.get(i);
                String appName = item.getAppName();
                MediaFolder folder = folderMap.get(appName);
                if (folder == null) {
                    folder = new MediaFolder(item.getAppName(), item.getPkgName(), new ArrayList<MediaFile>());
                }
                ArrayList<MediaFile> collect = folder.getMediaFileList();
                collect.add(item);
                folder.setMediaFileList(collect);
                folderMap.put(appName, folder);
            }
        }

        for (String appName : folderMap.keySet()) {
            foldersList.add(folderMap.get(appName));
        }
        // Folders end up ordered by app name whatever the map order was.
        Collections.sort(foldersList, APP_NAME_COMPARATOR);
        return foldersList;
    }

    public static ArrayList<String> getMediaIds(List<MediaFile> files) {
        ArrayList<String> mediaIds = new ArrayList<>();
        if (CollectionUtils2.isEmpty(files)) {
            return mediaIds;
        }
        // Sorts the caller's list in place, not a copy, so that list is also left newest first.
        Collections.sort(files, (o1, o2) -> compareByDateTokenForIds(o1, o2));
        if (!CollectionUtils2.isEmpty(files)) {
            for (int i = 0; i < files.size(); i++) {
                // Ids are written as decimal strings in the same newest-first order.
                mediaIds.add(Integer.toString(files.get(i).getId()));
            }
        }
        return mediaIds;
    }

    /**
     * Descending by date token: tokens 200 and 100 give −1, so 200 comes first; equal tokens give
     * 0.
     */
    private static int compareByDateTokenForDateGroups(MediaFile o1, MediaFile o2) {
        if (o1.getDateToken() > o2.getDateToken()) return -1;
        if (o1.getDateToken() < o2.getDateToken()) return 1;
        return 0;
    }

    private static int compareByDateTokenForDateItems(MediaFile o1, MediaFile o2) {
        if (o1.getDateToken() > o2.getDateToken()) return -1;
        if (o1.getDateToken() < o2.getDateToken()) return 1;
        return 0;
    }

    private static int compareByDateTokenForFolders(MediaFile o1, MediaFile o2) {
        if (o1.getDateToken() > o2.getDateToken()) return -1;
        if (o1.getDateToken() < o2.getDateToken()) return 1;
        return 0;
    }

    private static int compareByDateTokenForIds(MediaFile o1, MediaFile o2) {
        if (o1.getDateToken() > o2.getDateToken()) return -1;
        if (o1.getDateToken() < o2.getDateToken()) return 1;
        return 0;
    }
}
