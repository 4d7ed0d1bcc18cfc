package com.oplus.games.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.global.community.dto.res.achievement.AchievementCensusDto;
import com.heytap.global.community.dto.res.userspace.UserInformationDto;
import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.cdorouter.RouterUrlBuilder;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.explore.ExploreTestServer;
import com.oplus.games.explore.IdleUntilKt;
import com.oplus.games.usercenter.badge.AchievementsActivity;
import com.oplus.games.usercenter.edit.EditInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.explore.binding.AttainmentBinding;
import app.explore.binding.UcCollectItemBinding;

/**
 * The user profile route opens the user's page, which asks the local explore server for the user's
 * information and counts and shows them: the name under the user's UID, and the counts in the
 * achievement and collection cards; the achievement card opens the user's achievements. The user's
 * own page edits the introduction, and shows the one saved once the edit screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void theProfileRouteOpensTheUsersPageWithTheServedCounts() throws Exception {
        System.setProperty("games.channel", "1");
        AchievementCensusDto census = new AchievementCensusDto();
        census.setAwards(3);
        census.setArticalNum(4);
        census.setGameNum(5);
        census.setPostNum(6);
        UserInformationDto user = new UserInformationDto();
        user.setNickName("Ada");
        Map<String, Object> answers = new HashMap<>();
        answers.put("/games/achievement/v2/census", census);
        answers.put("/games/userspace/userInf/v2/information", user);
        ExploreTestServer server = new ExploreTestServer(answers);
        try {
            Application app = RuntimeEnvironment.getApplication();
            ApplicationInitMain.app = app;
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/user_profile", "user_id=42"), null));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(UserCenterActivity.class.getName(), started.getComponent().getClassName());

            Intent intent = new Intent(app, UserCenterActivity.class).putExtras(started.getExtras() != null ? started.getExtras() : new Bundle());
            UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
            RecyclerView cards = activity.getBinding().expandedHeaderLayout.rvUcFunction;
            long deadline = System.currentTimeMillis() + 15000;
            while ((cards.getAdapter().getItemCount() == 0
                    || activity.getBinding().expandedHeaderLayout.tvUcName.getText().length() == 0)
                    && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }

            assertEquals("UID：42", activity.getBinding().expandedHeaderLayout.tvUcUid.getText().toString());
            assertEquals(server.getPaths().toString(), "Ada", activity.getBinding().expandedHeaderLayout.tvUcName.getText().toString());
            assertEquals(server.getPaths().toString(), 2, cards.getAdapter().getItemCount());
            assertEquals(CardFactory.AttainmentCardType, cards.getAdapter().getItemViewType(0));
            assertEquals(CardFactory.CollectCardType, cards.getAdapter().getItemViewType(1));
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 600);
            AttainmentBinding attainment = AttainmentBinding.bind(cards.findViewHolderForAdapterPosition(0).itemView);
            assertTrue(attainment.tvAttainmentCount.getText().toString(), attainment.tvAttainmentCount.getText().toString().contains("3"));
            UcCollectItemBinding collect = UcCollectItemBinding.bind(cards.findViewHolderForAdapterPosition(1).itemView);
            assertEquals("4", collect.tvUcArtical.getText().toString());
            assertEquals("5", collect.tvUcGames.getText().toString());
            assertEquals("6", collect.tvUcPosts.getText().toString());

            // The achievement card opens the achievements of this page's user.
            attainment.getRoot().performClick();
            Intent achievements = shadowOf(app).getNextStartedActivity();
            assertEquals(AchievementsActivity.class.getName(), achievements.getComponent().getClassName());
            assertEquals("42", achievements.getBundleExtra("parma_all").getString("user_id"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theOwnPageShowsTheIntroductionSavedInTheEditScreen() throws Exception {
        System.setProperty("games.channel", "1");
        UserInformationDto before = new UserInformationDto();
        before.setIntroduction("Old intro");
        UserInformationDto after = new UserInformationDto();
        after.setIntroduction("New intro");
        // The server answers the new introduction once it took it.
        AtomicBoolean saved = new AtomicBoolean();
        Map<String, Object> answers = new HashMap<String, Object>() {
            @Override
            public Object get(Object key) {
                if ("/games/userspace/userInf/v2/introduction".equals(key)) {
                    saved.set(true);
                    return "ok";
                }
                return "/games/userspace/userInf/v2/information".equals(key) ? (saved.get() ? after : before) : super.get(key);
            }
        };
        ExploreTestServer server = new ExploreTestServer(answers);
        try {
            Application app = RuntimeEnvironment.getApplication();
            ApplicationInitMain.app = app;
            // No user named: the page is the signed-in user's own, with the header's edit button.
            UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, new Intent(app, UserCenterActivity.class)).setup().get();
            TextView synopsis = activity.getBinding().expandedHeaderLayout.tvUcSynopsis;
            IdleUntilKt.idleUntil(() -> "Old intro".contentEquals(synopsis.getText()));
            activity.getBinding().expandedHeaderLayout.tvUcEdit.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, started).setup().get();
            assertEquals("Old intro", edit.getBinding().etAboutYourself.getText().toString());
            edit.getBinding().etAboutYourself.setText("New intro");
            edit.getBinding().ivUcEditDone.performClick();
            IdleUntilKt.idleUntil(edit::isFinishing);
            shadowOf(activity).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            IdleUntilKt.idleUntil(() -> "New intro".contentEquals(synopsis.getText()));
            assertEquals(server.getPaths().toString(), "New intro", synopsis.getText().toString());
        } finally {
            server.stop();
        }
    }
}
