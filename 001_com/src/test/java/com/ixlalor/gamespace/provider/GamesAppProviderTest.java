package com.ixlalor.gamespace.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older tree's providers answer only their trusted callers. */
@RunWith(RobolectricTestRunner.class)
public class GamesAppProviderTest {

    @Test
    public void gameListCallFromAnOtherPackageGetsNoAnswer() {
        Bundle result = RuntimeEnvironment.getApplication().getContentResolver()
                .call(GamesAppProvider.CONTENT_URI, "getGameAppList", null, null);
        assertNull(result);
    }

    @Test
    public void sortUpdateFromANonSystemCallerChangesNothing() {
        int rows = RuntimeEnvironment.getApplication().getContentResolver()
                .update(AppContentProvider.CONTENT_URI, new ContentValues(), null,
                        new String[] {"com.example.game", "10001"});
        assertEquals(0, rows);
    }
}
