package com.nearme.cards.widget.card.impl.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.games.resource.ThreadDto;
import com.heytap.cdo.card.domain.dto.games.resource.UserDto;
import com.heytap.cdo.component.service.ServiceRegistry;
import com.nearme.cardcore.AppResources;
import com.nearme.common.util.AppUtil;
import com.nearme.imageloader.GlideImageLoader;
import com.nearme.imageloader.ImageLoader;
import com.nearme.widget.util.NumberFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The explore video card binds a thread: its title, read count and uploader show, and a click jumps to it. */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoCardTest {

    @Test
    public void bindsThreadAndJumpsOnClick() {
        Context app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        ServiceRegistry.register(ImageLoader.class, "default_service_key", GlideImageLoader.class, true);
        ImageVideoCard card = new ImageVideoCard(app);

        UserDto user = new UserDto();
        user.setUsername("Tester");
        ThreadDto thread = new ThreadDto();
        thread.setTid(42L);
        thread.setTitle("Season opener");
        thread.setHits(12345);
        thread.setThreadType((byte) 0);
        thread.setUser(user);
        thread.setDetailUrl("games://thread/42");
        final String[] jumped = new String[1];
        card.bindData(thread, null, (context, url, forResult, statParams) -> jumped[0] = url, null, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Season opener", ((TextView) card.findViewById(AppResources.IdRes.tv_title)).getText().toString());
        assertEquals(NumberFormatUtil.formatCount(12345), ((TextView) card.findViewById(AppResources.IdRes.tv_read_count)).getText().toString());
        TextView uploader = card.findViewById(AppResources.IdRes.tv_uploader);
        assertEquals("Tester", uploader.getText().toString());
        assertEquals(View.VISIBLE, uploader.getVisibility());
        assertEquals(View.GONE, card.findViewById(AppResources.IdRes.iv_video_tag).getVisibility());
        assertEquals(View.GONE, card.findViewById(AppResources.IdRes.iv_uploader_icon).getVisibility());
        assertEquals(42L, card.getTid());

        assertNull(jumped[0]);
        card.performClick();
        assertEquals("games://thread/42", jumped[0]);
    }
}
