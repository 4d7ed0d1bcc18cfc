package com.nearme.cards.widget.card.impl.community.gamelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.heytap.cdo.card.domain.dto.tribe.TribeThreadDto;
import com.nearme.cardcore.widget.card.CardKey;
import com.nearme.common.util.AppUtil;
import com.oplus.games.mygames.ui.data.DataReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A recommended thread tile opens the thread's link when it is tapped. */
@RunWith(RobolectricTestRunner.class)
public class GameRecommendItemViewTest {

    @Test
    public void aTappedTileOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        GameRecommendItemView view = new GameRecommendItemView(app);
        TribeThreadDto thread = new TribeThreadDto();
        thread.setTitle("Tips");
        thread.setTid(5L);
        thread.setActionParam("oaps://games/toolkit/data");

        view.bindData(new CardKey("card", 0), thread, null, null, 0);
        view.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DataReportActivity.class.getName(), started.getComponent().getClassName());
    }
}
