package com.oplus.games.mygames.widget.quickindexbar;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The letter bar beside the add games list. */
@RunWith(RobolectricTestRunner.class)
public class QuickIndexBarTest {

    @Test
    public void lettersSetByTheScreenReplaceTheDefaultOnes() {
        QuickIndexBar bar = new QuickIndexBar(RuntimeEnvironment.getApplication());
        IndexIndicator letters = IndexIndicator.createWithIndexer(0, 1,
                new SectionHeaderIndexer(new String[]{"...", "P"}, new int[2]));

        bar.setIndicators(letters, true);

        assertEquals(Collections.singletonList(letters), bar.getIndicators());
    }
}
