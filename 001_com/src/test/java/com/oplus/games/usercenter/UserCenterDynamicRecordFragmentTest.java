package com.oplus.games.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.global.community.dto.res.userspace.UserActionDto;
import com.heytap.global.community.dto.res.userspace.UserActionListDto;
import com.heytap.global.community.dto.res.userspace.UserGameActionDto;
import com.heytap.global.community.dto.res.userspace.UserInformationDto;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.explore.ExploreTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's page shows the user's moments in its tabs: the first tab asks the local explore server
 * for the user's moments and lists them, with the user's name and introduction in the header.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterDynamicRecordFragmentTest {

    @Test
    public void theFirstTabListsTheUsersMoments() throws Exception {
        System.setProperty("games.channel", "1");
        UserGameActionDto review = new UserGameActionDto();
        review.setAppName("Space Race");
        review.setReviewContent("Fast and fun");
        review.setReviewPoint(8);
        UserActionDto action = new UserActionDto();
        action.setActionType(1);
        action.setUserGameActionDto(review);
        UserActionListDto page = new UserActionListDto();
        page.setUserActionDtoList(Collections.singletonList(action));
        page.setIsEnd(1);
        UserInformationDto user = new UserInformationDto();
        user.setNickName("Ada");
        user.setIntroduction("I play racing games");
        Map<String, Object> answers = new HashMap<>();
        answers.put("/games/userspace/action/list", page);
        answers.put("/games/userspace/userInf/v2/information", user);
        ExploreTestServer server = new ExploreTestServer(answers);
        try {
            showsTheServedMoment(server);
        } finally {
            server.stop();
        }
    }

    private void showsTheServedMoment(ExploreTestServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInitMain.app = app;
        Intent intent = new Intent(app, UserCenterActivity.class).putExtra("user_id", "42");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();

        RecyclerView list = null;
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
            if (page instanceof UserCenterDynamicRecordFragment && page.getView() != null) {
                list = ((UserCenterDynamicRecordFragment) page).getView().findViewById(
                        com.oplus.games.explore.ExploreResources.Id.exp_recycle);
                if (list.getAdapter().getItemCount() > 1
                        && activity.getBinding().expandedHeaderLayout.tvUcName.getText().length() > 0) break;
            }
            Thread.sleep(10);
        }

        assertNotNull(server.getPaths().toString(), list);
        assertEquals(3, activity.getBinding().tabUcLayout.getTabCount());
        // the review, then the foot
        assertEquals(server.getPaths().toString(), 2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        UserCenterDynamicRecordFragment.RecordHolder row =
                (UserCenterDynamicRecordFragment.RecordHolder) list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals("Space Race", row.getBinding().tvGameTitle.getText().toString());
        assertEquals("Fast and fun", row.getBinding().tvItemGameComment.getText().toString());
        assertEquals(server.getPaths().toString(), "Ada", activity.getBinding().expandedHeaderLayout.tvUcName.getText().toString());
        assertTrue(activity.getBinding().expandedHeaderLayout.tvUcSynopsis.getText().toString().contains("racing"));
    }
}
