package com.nearme.lanrelin;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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

    @Test
    public void anExpiresHeaderWithoutCacheControlSetsTheCacheAge() {
        RuntimeEnvironment.getApplication();
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String expires = format.format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        long age = URLUtil2.getCacheMaxAge(Collections.singletonMap("Expires", expires));
        assertTrue(age > 3600L * 1000 && age < 2L * 24 * 3600 * 1000);
    }

    @Test
    public void anExpiresTimeAtNoonIsReadAsNoon() {
        RuntimeEnvironment.getApplication();
        String expires = "Wed, 21 Oct 2037 12:30:00 GMT";
        long untilExpires = 2139741000000L - System.currentTimeMillis();
        assertTrue(URLUtil2.getCacheMaxAge(Collections.singletonMap("Expires", expires)) >= untilExpires);
    }
}
