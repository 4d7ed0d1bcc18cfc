package gamespace.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.SortRecord;

/** The game space's app table: an app saved at the top comes first, above every app saved before it. */
@RunWith(RobolectricTestRunner.class)
public class AppDaoTest {

    private static SortRecord app(String pkgName, int uid) {
        SortRecord record = new SortRecord();
        record.setPkgName(pkgName);
        record.setUid(uid);
        return record;
    }

    @Test
    public void appSavedAtTopComesFirst() {
        Context context = RuntimeEnvironment.getApplication();
        AppDao dao = AppDao.getInstance(context);

        assertTrue(dao.saveAppAtTop(app("com.example.first", 0)));
        assertTrue(dao.saveAppAtTop(app("com.example.second", 10)));

        List<SortRecord> apps = dao.getAllApps();
        assertEquals(2, apps.size());
        assertEquals("com.example.second", apps.get(0).getPkgName());
        assertEquals(10, apps.get(0).getUid());
        assertEquals("com.example.first", apps.get(1).getPkgName());
        assertTrue(apps.get(0).getSortValue() > apps.get(1).getSortValue());

        // Saving an app that is already stored moves it back to the top.
        assertTrue(dao.saveAppAtTop(app("com.example.first", 0)));
        assertEquals("com.example.first", dao.getAllApps().get(0).getPkgName());
    }
}
