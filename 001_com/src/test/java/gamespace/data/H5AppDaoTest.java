package gamespace.data;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.H5App;

/** The game space's H5 game table. */
@RunWith(RobolectricTestRunner.class)
public class H5AppDaoTest {

    @Test
    public void anEntryIsRemovedByItsPackageName() {
        Context context = RuntimeEnvironment.getApplication();
        H5AppDao dao = H5AppDao.getInstance(context);
        assertTrue(dao.addApp(new H5App("h5.puzzle", "Puzzle", "https://example.com/puzzle", "icon")));

        assertTrue(dao.removeAppByPkgName("h5.puzzle"));
        assertNull(dao.getAppById("h5.puzzle"));
    }
}
