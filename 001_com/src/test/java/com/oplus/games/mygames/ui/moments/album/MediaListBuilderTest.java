package com.oplus.games.mygames.ui.moments.album;

import static org.junit.Assert.assertEquals;

import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.ui.moments.adapter.MomentsAdapter;
import com.oplus.games.mygames.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The moments timeline: each day's header stands above that day's files, newest day first. */
@RunWith(RobolectricTestRunner.class)
public class MediaListBuilderTest {

    private static MediaFile file(int id, String time) {
        MediaFile file = new MediaFile();
        file.setId(id);
        file.setDataType(MomentsAdapter.VIEW_TYPE_CONTENT);
        file.setDateStr(time.substring(0, 10));
        file.setDateToken(TimeUtils.parseTimeMillis(time, "yyyy-MM-dd HH:mm"));
        return file;
    }

    @Test
    public void headersStandAboveTheirDays() {
        List<MediaFile> items = MediaListBuilder.groupByDate(RuntimeEnvironment.getApplication(), Arrays.asList(
                file(1, "2024-05-01 09:00"), file(2, "2024-05-02 10:00"), file(3, "2024-05-01 18:00")));

        assertEquals(5, items.size());
        assertEquals(MomentsAdapter.VIEW_TYPE_DATE, items.get(0).getDataType());
        assertEquals("2024-05-02", items.get(0).getDateStr());
        assertEquals(2, items.get(1).getId());
        assertEquals(MomentsAdapter.VIEW_TYPE_DATE, items.get(2).getDataType());
        assertEquals("2024-05-01", items.get(2).getDateStr());
        assertEquals(3, items.get(3).getId());
        assertEquals(1, items.get(4).getId());
    }
}
