package com.heytap.nearx.track.internal.storage.db;

import static org.junit.Assert.assertEquals;

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper;
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean;
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** A module's event database stores the events, hands them out in order and purges the overdue ones. */
@RunWith(RobolectricTestRunner.class)
public class TrackDataDbMainIOTest {

    private static TrackRealTimeBean event(String id, long time) {
        TrackRealTimeBean bean = new TrackRealTimeBean();
        bean.setEventId(id);
        bean.setEventType("page");
        bean.setEventTime(time);
        bean.setSequenceId(id + time);
        return bean;
    }

    private static List<TrackRealTimeBean> query(TrackDataDbMainIO io) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final List<TrackRealTimeBean> rows = new ArrayList<>();
        io.queryTrackMetaBeanList(0L, 10, TrackRealTimeBean.class, list -> {
            if (list != null) rows.addAll(list);
            done.countDown();
            return Unit.INSTANCE;
        });
        done.await(10, TimeUnit.SECONDS);
        return rows;
    }

    private static int await(java.util.function.Consumer<kotlin.jvm.functions.Function1<Integer, Unit>> call)
            throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] count = new int[1];
        call.accept(n -> {
            count[0] = n;
            done.countDown();
            return Unit.INSTANCE;
        });
        done.await(10, TimeUnit.SECONDS);
        return count[0];
    }

    @Test
    public void storesQueriesAndPurgesEvents() throws InterruptedException {
        GlobalConfigHelper.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        TrackDataDbMainIO io = new TrackDataDbMainIO(20297L);
        long now = System.currentTimeMillis();
        List<ITrackMetaBean> beans = Arrays.asList(event("open", now - 10L * 24 * 3600 * 1000), event("play", now));

        assertEquals(2, await(cb -> io.insertTrackMetaBeanList(beans, cb)));
        List<TrackRealTimeBean> rows = query(io);
        assertEquals(2, rows.size());
        assertEquals("open", rows.get(0).getEventId());
        assertEquals("play", rows.get(1).getEventId());

        // Events older than a week go.
        assertEquals(1, await(cb -> io.clearOverdueData(7L * 24 * 3600 * 1000, cb)));
        List<TrackRealTimeBean> left = query(io);
        assertEquals(1, left.size());
        assertEquals("play", left.get(0).getEventId());

        io.updateUploadtryCount(new ArrayList<>(left), null);
        assertEquals(1, query(io).get(0).getUploadTryCount());
        assertEquals(1, await(cb -> io.removeTrackMetaBeanList(new ArrayList<>(left), cb)));
        assertEquals(0, query(io).size());
    }
}
