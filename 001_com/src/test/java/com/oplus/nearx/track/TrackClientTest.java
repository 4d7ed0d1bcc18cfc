package com.oplus.nearx.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oplus.nearx.track.internal.db.EventRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A module's track client hands its records to the handler set, else to the statistics SDK. */
@RunWith(RobolectricTestRunner.class)
public class TrackClientTest {

    @After
    public void clearHandler() {
        TrackHandler.setInstance(null);
    }

    @Test
    public void submitGoesToTheSetHandlerThenFallsBack() {
        TrackClient client = TrackClient.create(RuntimeEnvironment.getApplication(), 20297);
        EventRecord record = new EventRecord();
        record.moduleId = 20297;
        record.exception = "boom";

        final List<EventRecord> taken = new ArrayList<>();
        TrackHandler.setInstance(new TrackHandler() {
            @Override
            public boolean dispatch(EventRecord r) {
                taken.add(r);
                return true;
            }
        });
        assertTrue(client.submit(record));
        assertEquals(1, taken.size());
        assertEquals("boom", taken.get(0).exception);

        TrackHandler.setInstance(new TrackHandler() {
            @Override
            public boolean dispatch(EventRecord r) {
                taken.add(r);
                return false;
            }
        });
        // Refused by the handler, the record goes to the statistics dispatcher, which sends it.
        assertTrue(client.submit(record));
        assertEquals(2, taken.size());
    }
}
