package com.oplus.games.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The interface provider as another process calls it: its own methods and the shared preference calls it hands on. */
@RunWith(RobolectricTestRunner.class)
public class InterfaceProviderTest {

    private static final String AUTHORITY = "com.oplus.games.provider.InterfaceProvider";
    private static final Uri URI = Uri.parse("content://" + AUTHORITY + "/interface");

    @Test
    public void sharedPreferenceEditThenQueryThroughTheProvider() {
        Robolectric.setupContentProvider(InterfaceProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        Bundle put = new Bundle();
        put.putInt("key_op_type", 2);
        put.putString("key_key", "volume");
        put.putInt("key_value_type", 2);
        put.putInt("key_value", 7);
        ArrayList<Bundle> ops = new ArrayList<>();
        ops.add(put);
        Bundle edit = new Bundle();
        edit.putString("key_share_preference_name", "dock_prefs");
        edit.putParcelableArrayList("key_results", ops);
        edit.putInt("key_op_type", 5);
        Bundle committed = resolver.call(URI, "method_shared_preference_edit", null, edit);
        assertTrue(committed.getBoolean("key_results"));

        Bundle query = new Bundle();
        query.putString("key_share_preference_name", "dock_prefs");
        query.putString("key_key", "volume");
        query.putInt("key_value_type", 2);
        assertEquals(7, resolver.call(URI, "method_shared_preference_query", null, query).getInt("key_value"));

        assertEquals(0, resolver.call(URI, "get_game_dnd_state", null, null).getInt("game_dnd_state", -1));
        assertTrue(resolver.call(URI, "get_game_dock_state", null, null).containsKey("game_dock_state"));
    }

    @Test
    public void setGameDndStateIsApplied() {
        Robolectric.setupContentProvider(InterfaceProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int state : new int[]{1, 0}) {
            Bundle set = new Bundle();
            set.putInt("game_dnd_state", state);
            resolver.call(URI, "set_game_dnd_state", null, set);
            assertEquals(state, resolver.call(URI, "get_game_dnd_state", null, null).getInt("game_dnd_state", -1));
        }
    }
}
