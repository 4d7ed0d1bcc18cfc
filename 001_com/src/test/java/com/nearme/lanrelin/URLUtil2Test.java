package com.nearme.lanrelin;

import static org.junit.Assert.assertTrue;

import com.nearme.lanrelin.util.URLUtil2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A file link that the URI parser cannot read is no entry page, so the web views refuse it. */
@RunWith(RobolectricTestRunner.class)
public class URLUtil2Test {

    @Test
    public void fileLinksTheParserRejectsAreIllegal() {
        RuntimeEnvironment.getApplication();
        assertTrue(URLUtil2.isIllegalFileUrl(null, " file:///data/data/app/shared_prefs/prefs.xml"));
        assertTrue(URLUtil2.isIllegalFileUrl(null, "file:///sdcard/my page.html"));
    }
}
