package com.cocos.game.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The instant games' app provider stores a game row and answers it by list and by id. */
@RunWith(RobolectricTestRunner.class)
public class AppProviderTest {

    @Test
    public void insertedGameIsAnsweredByListAndById() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri apps = Uri.parse("content://" + AppProvider.AUTHORITY + "/apps");
        ContentValues values = new ContentValues();
        values.put("name", "Snake");
        Uri row = resolver.insert(apps, values);
        assertNotNull(row);

        try (Cursor all = resolver.query(apps, null, null, null, null)) {
            assertEquals(1, all.getCount());
        }
        try (Cursor one = resolver.query(row, new String[]{"name"}, null, null, null)) {
            assertTrue(one.moveToFirst());
            assertEquals("Snake", one.getString(0));
        }
        assertEquals(1, resolver.delete(ContentUris.withAppendedId(apps, ContentUris.parseId(row)), null, null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownUriIsRefused() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .getType(Uri.parse("content://" + AppProvider.AUTHORITY + "/users"));
    }
}
