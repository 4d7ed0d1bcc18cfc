package gamespace.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.H5App;
import model.SortRecord;

/** The game space's H5 game table. */
@RunWith(RobolectricTestRunner.class)
public class H5AppDaoTest {

    /** The DAOs' database outlives each test, so the rows a test adds are removed after it. */
    @After
    public void removeRows() {
        Context context = RuntimeEnvironment.getApplication();
        AppDao.getInstance(context).deleteGameSpaceApp("com.example.game", 0);
        H5AppDao.getInstance(context).removeAppByPkgName("h5.chess");
    }

    @Test
    public void anEntryIsRemovedByItsPackageName() {
        Context context = RuntimeEnvironment.getApplication();
        H5AppDao dao = H5AppDao.getInstance(context);
        assertTrue(dao.addApp(new H5App("h5.puzzle", "Puzzle", "https://example.com/puzzle", "icon")));

        assertTrue(dao.removeAppByPkgName("h5.puzzle"));
        assertNull(dao.getAppById("h5.puzzle"));
    }

    @Test
    public void aGameMovedToTheTopGoesAboveTheRegularApps() {
        Context context = RuntimeEnvironment.getApplication();
        H5AppDao dao = H5AppDao.getInstance(context);
        assertTrue(dao.addApp(new H5App("h5.chess", "Chess", "https://example.com/chess", "icon")));
        SortRecord app = new SortRecord();
        app.setPkgName("com.example.game");
        assertTrue(AppDao.getInstance(context).saveAppAtTop(app));
        int appSortValue = AppDao.getInstance(context).getApps(1).get(0).getSortValue();

        assertTrue(dao.updateAppSortValue("h5.chess"));
        assertEquals(appSortValue + 1, dao.getAppById("h5.chess").getSortValue());
    }
}
