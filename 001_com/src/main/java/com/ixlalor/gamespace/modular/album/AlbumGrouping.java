/*
 * Turns a flat list of media files into the two shapes an album view uses: a date list where each
 * day's files follow a header row, and per-app folders. Both public methods copy the input into a
 * new list, treat null as empty, and sort the copy newest first by date token before bucketing it
 * in a HashMap, so each bucket's files stay newest first. The map's iteration order does not
 * matter, because each result is sorted again at the end: by date token for days and by app name
 * for folders.
 */
package com.ixlalor.gamespace.modular.album;

import android.content.Context;

import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumGrouping {

    /**
     * Orders folders by app name with String.compareTo, so the order follows UTF-16 code units and
     * is case-sensitive.
     */
    public static final Comparator<MediaFolder> APP_NAME_COMPARATOR = new Comparator<MediaFolder>() {
        @Override
        public int compare(MediaFolder folder1, MediaFolder folder2) {
            return folder1.getAppName().compareTo(folder2.getAppName());
        }
    };

    /**
     * Returns header rows and files interleaved in one list, newest day first. Example: files with
     * tokens 900 and 800 on day D1 and 500 on day D2 give [header D1 (900), 900, 800, header D2
     * (500), 500]. Header rows have data type 0 and carry the day key formatted back to a date
     * string, plus a display string.
     */
    public static List<MediaFile> groupByDate(Context context,List<MediaFile> mediaFiles) {
        Map<Long, List<MediaFile>> temp = new HashMap<>();
        List<MediaFile> tempMediaFiles = new ArrayList<>();
        if (mediaFiles != null){
            tempMediaFiles.addAll(mediaFiles);
        }
        Collections.sort(tempMediaFiles,(o1, o2)->compareDateDescForMedia(o1,o2));
        if (!CollectionUtils2.isEmpty(tempMediaFiles)){
            int length = tempMediaFiles.size();
            for (int i=0;i<length;i++){
                MediaFile media = tempMediaFiles.get(i);
                // Files whose date strings name the same day parse to one key, so they land in the
                // same bucket.
                long key = TimeUtils.parseDate(media.getDateStr(),"yyyy-MM-dd");
                List<MediaFile> files = temp.get(key);
                if (files == null){
                    files = new ArrayList<>();
                }
                files.add(media);
                temp.put(key,files);
            }
        }
        List<MediaFile> result = new ArrayList<>();
        for(Long key : temp.keySet()){
            List<MediaFile> files = temp.get(key);
            if (CollectionUtils2.isEmpty(files)){
                continue;
            }
            // The header row's date token is that of the day's newest file, so the stable descending
            // sort below places it before that day's files.
            MediaFile date = new MediaFile();
            date.setDataType(0);
            String dateStr = TimeUtils.formatDate("yyyy-MM-dd",key);
            date.setDateStr(dateStr);
            date.setDateToken(files.get(0).getDateToken());
            date.setShowDateStr(TimeUtils.formatShowDate(context,key));
            result.add(date);
            result.addAll(files);
        }
        Collections.sort(result,(o1,o2)->compareDateDescForDate(o1,o2));
        return result;
    }


    /**
     * Buckets files by app name. Each folder keeps the package name of the first file seen for
     * that name, which after the sort is the newest one, and its file list stays newest first. A
     * null or empty input gives an empty list.
     */
    public static List<MediaFolder> groupByApp(Context context,List<MediaFile> mediaFiles) {
        Map<String, MediaFolder> temp = new HashMap<>();
        List<MediaFile> tempMediaFiles = new ArrayList<>();
        if (mediaFiles != null){
            tempMediaFiles.addAll(mediaFiles);
        }
        Collections.sort(tempMediaFiles,(o1, o2)->compareDateDescForFolder(o1,o2));
        if (!CollectionUtils2.isEmpty(tempMediaFiles)){
            int length = tempMediaFiles.size();
            for (int i=0;i<length;i++){
                MediaFile media = tempMediaFiles.get(i);
                String key = media.getAppName();
                MediaFolder folder = temp.get(key);
                if (folder == null){
                    folder = new MediaFolder(media.getAppName(),media.getPkgName(),new ArrayList<>());
                }
                ArrayList<MediaFile> files = folder.getMediaFileList();
                files.add(media);
                folder.setMediaFileList(files);
                temp.put(key,folder);
            }
        }
        List<MediaFolder> result = new ArrayList<>();
        for(String key : temp.keySet()){
            result.add(temp.get(key));
        }
        Collections.sort(result,APP_NAME_COMPARATOR);
        return result;
    }

    /**
     * Sorts descending by date token. Comparing with > and < rather than subtracting keeps the
     * sign right for any two long values. Equal tokens give 0, and because Collections.sort is
     * stable those items keep their input order.
     */
    private static int compareDateDescForMedia(MediaFile file1, MediaFile file2) {
        if (file1.getDateToken() > file2.getDateToken()) {
            return -1;
        }
        if (file1.getDateToken() < file2.getDateToken()) {
            return 1;
        }
        return 0;
    }

    private static int compareDateDescForDate(MediaFile file1, MediaFile file2) {
        if (file1.getDateToken() > file2.getDateToken()) {
            return -1;
        }
        if (file1.getDateToken() < file2.getDateToken()) {
            return 1;
        }
        return 0;
    }

    private static int compareDateDescForFolder(MediaFile file1, MediaFile file2) {
        if (file1.getDateToken() > file2.getDateToken()) {
            return -1;
        }
        if (file1.getDateToken() < file2.getDateToken()) {
            return 1;
        }
        return 0;
    }
}
