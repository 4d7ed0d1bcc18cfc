package preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oplus.games.mygames.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HQV preview pager shows its two preview images, each page added to and removed from the pager. */
@RunWith(RobolectricTestRunner.class)
public class HqvPreviewPagerAdapterTest {

    @Test
    public void pagesShowThePreviewImages() {
        Context context = RuntimeEnvironment.getApplication();
        HqvPreviewPagerAdapter adapter = new HqvPreviewPagerAdapter(context);
        FrameLayout pager = new FrameLayout(context);

        assertEquals(2, adapter.getCount());
        Object page = adapter.instantiateItem(pager, 1);
        assertEquals(1, pager.getChildCount());
        assertTrue(adapter.isViewFromObject(pager.getChildAt(0), page));
        ImageView image = ((View) page).findViewById(AppResources.Id.iv_preview);
        assertNotNull(image.getDrawable());

        adapter.destroyItem(pager, 1, page);
        assertEquals(0, pager.getChildCount());
    }
}
